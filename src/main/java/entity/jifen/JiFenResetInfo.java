/*
 * Holds the user's current balances: a status string and a single data object, not a list, with
 * gold and money strings.
 */
package entity.jifen;

/**
 * Current points and money of the user (a=newItg).
 */
public class JiFenResetInfo {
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
         * Both values are strings, so parse them before comparing or adding.
         */
        private String gold;
        private String money;

        public String getGold() {
            return gold;
        }

        public void setGold(String gold) {
            this.gold = gold;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
