/*
 * Models a search response of a numeric code, a message and a list of archive entries, using a
 * Gson annotation. Each entry in the list is a nested DataBean holding strings plus an int id. The
 * classes only store and return values. None of them copies lists, checks ranges or supplies
 * defaults.
 */
package entity.search;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchArchiveInfo {

    private int code;
    /**
     * This field has no getter or setter here, so only field-level reflection can fill or read it.
     */
    private String message;
    /**
     * This list stays null until set, and setArchive keeps the caller's list reference rather than
     * a copy.
     */
    private List<DataBean> archive;

    public List<DataBean> getArchive() {
        return archive;
    }

    public void setArchive(List<DataBean> archive) {
        this.archive = archive;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public static class DataBean {

        private String title;//游戏名
        private String cover;
        private String uri;
        /**
         * Java reserves goto as a keyword, so the JSON key "goto" is mapped onto the field gotoX.
         */
        @SerializedName("goto")
        private String gotoX;
        private String stime;
        private String fuli1;
        private String fuli2;
        private String fuli3;
        private String fuli4;
        private String fuli5;
        /**
         * id is 0 when never set.
         */
        private int id;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }
        public String getUri() {
            return uri;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }
        public String getGotoX() {
            return gotoX;
        }

        public void setGotoX(String gotoX) {
            this.gotoX = gotoX;
        }
        /**
         * These accessors use a lowercase letter after get or set. Gson maps by field, so the JSON
         * mapping is unaffected by this spelling.
         */
        public String getstime() {
            return stime;
        }

        public void setstime(String stime) {
            this.stime = stime;
        }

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

        public String getfuli4() {
            return fuli4;
        }

        public void setfuli4(String fuli4) {
            this.fuli4 = fuli4;
        }

        public String getfuli5() {
            return fuli5;
        }

        public void setfuli5(String fuli5) {
            this.fuli5 = fuli5;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

    }
}
