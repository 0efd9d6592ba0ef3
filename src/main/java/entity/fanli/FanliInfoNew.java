/*
 * Pairs an integer status with a list of ResultBean entries. Each entry is a flat set of string
 * values, reached only through getters and setters. The getters return the stored references as
 * they are, so changing the list obtained from getData alters this object. data stays null until
 * setData is called.
 */
package entity.fanli;

import java.util.List;

public class FanliInfoNew {
    private int status;
    private List<ResultBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<ResultBean> getData() {
        return data;
    }

    /**
     * Stores the given list itself, so later changes made by the caller show up here.
     */
    public void setData(List<ResultBean> data) {
        this.data = data;
    }

    /**
     * Every value in an entry is a String, even status. That status is kept apart from the outer
     * integer status, so code comparing the two must convert one side.
     */
    public static class ResultBean {
        private String czje;
        private String fwq;
        private String jsnc;
        private String jsid;
        private String userid;
        private String czyx;
        private String dataid;
        private String datetime;

        /**
         * These accessors come before the cause field's declaration. Java lets methods use an
         * instance field that is declared later in the class.
         */
        public String getCause() {
            return cause;
        }

        public void setCause(String cause) {
            this.cause = cause;
        }

        private String cause;
        private String status;
        private String yxzh;
        private String lxfs;
        private String czsj;
        private String beizhu;

        public String getDataid() {
            return dataid;
        }

        public void setDataid(String dataid) {
            this.dataid = dataid;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getCzyx() {
            return czyx;
        }

        public void setCzyx(String czyx) {
            this.czyx = czyx;
        }

        public String getCzje() {
            return czje;
        }

        public void setCzje(String czje) {
            this.czje = czje;
        }

        public String getDatetime() {
            return datetime;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getYxzh() {
            return yxzh;
        }

        public void setYxzh(String yxzh) {
            this.yxzh = yxzh;
        }

        public String getFwq() {
            return fwq;
        }

        public void setFwq(String fwq) {
            this.fwq = fwq;
        }

        public String getJsid() {
            return jsid;
        }

        public void setJsid(String jsid) {
            this.jsid = jsid;
        }

        public String getJsnc() {
            return jsnc;
        }

        public void setJsnc(String jsnc) {
            this.jsnc = jsnc;
        }

        public String getCzsj() {
            return czsj;
        }

        public void setCzsj(String czsj) {
            this.czsj = czsj;
        }

        public String getBeizhu() {
            return beizhu;
        }

        public void setBeizhu(String beizhu) {
            this.beizhu = beizhu;
        }
    }
}
