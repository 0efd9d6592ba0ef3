/*
 * Holds the server and role response for a game: an integer status and a data object wrapping a
 * list. Each entry pairs a server id and name with a role id and name, plus an amount of money. It
 * has the same shape as the played-games response, with the entries reached through
 * getData().getList().
 */
package entity.fanli;

import java.util.List;

/**
 * Servers and roles of the user in a game on a day (appLoginList).
 */
public class FanliRequestGetServerListInfo {
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ResultBean> list;

        public List<ResultBean> getList() {
            return list;
        }

        public void setList(List<ResultBean> list) {
            this.list = list;
        }
    }

    /**
     * One server and role pair; every value is kept as a string.
     */
    public static class ResultBean {
        private String serverid;
        private String servername;
        private String roleid;
        private String rolename;
        /**
         * Kept as a string, so parse it before doing any sums.
         */
        private String money;

        public String getServerid() {
            return serverid;
        }

        public void setServerid(String serverid) {
            this.serverid = serverid;
        }

        public String getServername() {
            return servername;
        }

        public void setServername(String servername) {
            this.servername = servername;
        }

        public String getRoleid() {
            return roleid;
        }

        public void setRoleid(String roleid) {
            this.roleid = roleid;
        }

        public String getRolename() {
            return rolename;
        }

        public void setRolename(String rolename) {
            this.rolename = rolename;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
