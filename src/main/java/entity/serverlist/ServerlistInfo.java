/*
 * Models a server-list response of a numeric code and a list of result entries. Each entry is its
 * own nested DataBean, distinct from the identically named class in the search package, so imports
 * must pick the intended one. Gson's SerializedName maps a reserved-word key. Everything else is
 * plain storage with no checks or defaults.
 */
package entity.serverlist;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServerlistInfo {

    /**
     * code has no accessor in this class, so only field-level reflection can set or read it.
     */
    private int code;
    private List<DataBean> result;

    public List<DataBean> getResult() {
        return result;
    }

    /**
     * Replaces the whole result list.
     */
    public void setResult(List<DataBean> result) {
        // The caller's list reference is stored directly, so later changes made through that list
        // are visible via getResult. Passing null leaves getResult returning null.
        this.result = result;
    }

    public static class DataBean {

        private String title;//游戏名
        private String cover;
        private String android;
        private String gametime;
        private String fuwu;
        /**
         * The JSON key "goto" cannot be a Java field name, so it is bound to gotoX here.
         */
        @SerializedName("goto")
        private String gotoX;
        private String fuli1;
        private String fuli2;
        private String fuli3;
        private String quzu;
        private String daxiao;
        /**
         * As an int, id reads 0 when the source data omits it.
         */
        private int id;

        public String getTitle() {
            return title;
        }


        public void setTitle(String title) {
            this.title = title;
        }

        public String getGametime() {
            return gametime;
        }

        public void setGametime(String gametime) {
            this.gametime = gametime;
        }

        public String getCover() {
            return cover;
        }


        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getFuwu() {
            return fuwu;
        }

        public void setFuwu(String fuwu) {
            this.fuwu = fuwu;
        }

        public String getGotoX() {
            return gotoX;
        }

        public void setGotoX(String gotoX) {
            this.gotoX = gotoX;
        }

        public String getQuzu() {
            return quzu;
        }

        public void setQuzu(String quzu) {
            this.quzu = quzu;
        }

        /**
         * As in the search package, these accessors spell get and set with a lowercase letter
         * following, which does not change Gson's field-based mapping.
         */
        public String getfuli1() {
            return fuli1;
        }

        public void setfuli1(String fuli1) {
            this.fuli1 = fuli1;
        }

        public String getfuli2() {
            return fuli2;
        }

        public void setfuli2(String fuli2) {
            this.fuli2 = fuli2;
        }

        public String getfuli3() {
            return fuli3;
        }

        public void setfuli3(String fuli3) {
            this.fuli3 = fuli3;
        }

        public String getDaxiao() {
            return daxiao;
        }

        public void setDaxiao(String daxiao) {
            this.daxiao= daxiao;
        }

        public int getId() {
            return id;
        }


        public void setId(int id) {
            this.id = id;
        }

    }
}
