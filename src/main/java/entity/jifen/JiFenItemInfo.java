/*
 * Holds the points shop listing: a status string and a data object wrapping the items. Each item
 * has an id, a price, additem and type2, all strings. The wrapped field is named lists, not list
 * as in the fanli classes.
 */
package entity.jifen;

import java.util.List;

/**
 * Points shop items (a=shopList).
 */
public class JiFenItemInfo {
    /**
     * Status is a String here, so compare it as text.
     */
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
        /**
         * The getter and setter names follow the plural field name.
         */
        private List<ResultBean> lists;

        public List<ResultBean> getLists() {
            return lists;
        }

        public void setLists(List<ResultBean> lists) {
            this.lists = lists;
        }
    }

    public static class ResultBean {
        private String id;
        /**
         * Price is a string; parse it before comparing it with a points balance.
         */
        private String price;
        private String additem;
        private String type2;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getAdditem() {
            return additem;
        }

        public void setAdditem(String additem) {
            this.additem = additem;
        }

        public String getType2() {
            return type2;
        }

        public void setType2(String type2) {
            this.type2 = type2;
        }
    }
}
