/*
 * Holds the played-games response: an integer status and a data object that wraps the list of
 * games, each with an app id and a name. Callers reach the games through getData().getList(), and
 * either level can be null if it was never filled.
 */
package entity.fanli;

import java.util.List;

/**
 * Games the user has played (userAppList).
 */
public class FanliRequestGetGameListInfo {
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

    /**
     * Wrapper level between the response and its list.
     */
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
     * Declared directly in the outer class rather than inside DataBean, though DataBean's list
     * holds it.
     */
    public static class ResultBean {
        private String appid;
        private String appname;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getAppname() {
            return appname;
        }

        public void setAppname(String appname) {
            this.appname = appname;
        }
    }
}
