/*
 * Holds the points income records: a status string and a data object wrapping lists of entries.
 * Each entry has ts, money and type, all strings. The wrapper has the same shape as in
 * JiFenItemInfo.
 */
package entity.jifen;

import java.util.List;

/**
 * Points income records (a=goldLogList).
 */
public class JiFenMingXiInfo {
    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ResultBean> lists;

        public List<ResultBean> getLists() {
            return lists;
        }

        public void setLists(List<ResultBean> lists) {
            this.lists = lists;
        }
    }

    public static class ResultBean {
        /**
         * Kept as the raw string received; any formatting is left to the caller.
         */
        private String ts;
        private String money;
        /**
         * A plain string, given no meaning in this class.
         */
        private String type;

        public String getTs() {
            return ts;
        }

        public void setTs(String ts) {
            this.ts = ts;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
