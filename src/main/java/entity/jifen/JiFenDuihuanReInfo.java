/*
 * Holds an integer status and one ResultBean whose values are all Strings, including gold, money
 * and their needed amounts.
 */
package entity.jifen;

public class JiFenDuihuanReInfo {
    private int status;
    private ResultBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ResultBean getData() {
        return data;
    }

    public void setData(ResultBean data) {
        this.data = data;
    }

    /**
     * Amounts are Strings, so ordering them needs parsing first. As text, "100".compareTo("20") is
     * negative because '1' sorts before '2'.
     */
    public static class ResultBean {
        private String gold;
        private String needgold;
        private String money;
        private String needmoney;
        /**
         * msgCode and state are Strings kept apart from the outer integer status. None of the
         * three is derived from another here.
         */
        private String msgCode;
        private String state;

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getNeedgold() {
            return needgold;
        }

        public void setNeedgold(String needgold) {
            this.needgold = needgold;
        }

        public String getGold() {
            return gold;
        }

        public void setGold(String gold) {
            this.gold = gold;
        }

        public String getNeedmoney() {
            return needmoney;
        }

        public void setNeedmoney(String needmoney) {
            this.needmoney = needmoney;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getMsgCode() {
            return msgCode;
        }

        public void setMsgCode(String msgCode) {
            this.msgCode = msgCode;
        }
    }
}
