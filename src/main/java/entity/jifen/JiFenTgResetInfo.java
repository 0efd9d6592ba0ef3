package entity.jifen;

/**
 * Promotion statistics (a=pushStatistics): status 0 is success.
 */
public class JiFenTgResetInfo {
    /**
     * An int here, unlike the String status in the other jifen classes.
     */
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
        private String pushnum;
        private String pushgold;
        /**
         * A separate string inside data, apart from the top-level status.
         */
        private String msgCode;

        public String getPushnum() {
            return pushnum;
        }

        public void setPushnum(String pushnum) {
            this.pushnum = pushnum;
        }

        public String getPushgold() {
            return pushgold;
        }

        public void setPushgold(String pushgold) {
            this.pushgold = pushgold;
        }

        public String getMsgCode() {
            return msgCode;
        }

        public void setMsgCode(String msgCode) {
            this.msgCode = msgCode;
        }
    }
}
