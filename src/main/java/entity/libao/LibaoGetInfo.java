/*
 * Pairs an integer status with one ResultBean that holds a title, a packid and a cdk string.
 */
package entity.libao;

public class LibaoGetInfo {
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
     * All three values are Strings with plain accessors. data stays null until setData is called,
     * so getData can return null.
     */
    public static class ResultBean {
        private String title;
        private String packid;
        private String cdk;

        public String getPackid() {
            return packid;
        }

        public void setPackid(String packid) {
            this.packid = packid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCdk() {
            return cdk;
        }

        public void setCdk(String cdk) {
            this.cdk = cdk;
        }
    }
}
