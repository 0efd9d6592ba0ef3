/*
 * Holds a recommend answer as three levels of plain beans: a code, a list of sections (ResultBean)
 * each with a type and a title, and in each section a list of rows (BodyBean) made only of string
 * fields. Nothing is checked or converted here. Each getter returns the last value set, or null (0
 * for code) when no setter has run, and the lists are held by reference, not copied.
 */
package entity.recommend;

import java.util.List;

/**
 * Recommended games (a=index, a=jingpin): sections, each with its rows in body.
 */
public class RecommendInfo {
    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the stored list itself, so a change made through one caller's reference is seen by
     * every other holder.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One section; its type string is stored as given, and nothing in this class branches on it.
     */
    public static class ResultBean {
        private String type;
        private String title;
        private List<BodyBean> body;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<BodyBean> getBody() {
            return body;
        }

        /**
         * Keeps the caller's list reference, so later edits to that list show through getBody.
         */
        public void setBody(List<BodyBean> body) {
            this.body = body;
        }

        /**
         * One row of a section. Every field is a String, including id, which is an int in the
         * banner entries, so comparing ids across the two classes needs a conversion.
         */
        public static class BodyBean {
            private String id;
            private String title;
            private String cover;
            private String tjimg;
            private String gametype;
            private String daxiao;
            private String zhaiyao;
            /**
             * The numbered fields run fuli1 to fuli5 and then fuli7; there is no fuli6 field or
             * accessor.
             */
            private String fuli1;
            private String fuli2;
            private String fuli3;
            private String fuli4;
            private String fuli5;
            private String fuli7;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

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

            public String getTjimg() {
                return tjimg;
            }

            public void setTjimg(String tjimg) {
                this.tjimg = tjimg;
            }

            public String getGametype() {
                return gametype;
            }

            public void setGametype(String gametype) {
                this.gametype = gametype;
            }

            public String getDaxiao() {
                return daxiao;
            }

            public void setDaxiao(String daxiao) {
                this.daxiao = daxiao;
            }

            public String getZhaiyao() {
                return zhaiyao;
            }

            public void setZhaiyao(String zhaiyao) {
                this.zhaiyao = zhaiyao;
            }

            /**
             * These accessors keep the field's lowercase spelling (getfuli1, setfuli1), unlike the
             * capitalised getTitle and setTitle above, so callers must use exactly these names.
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

            public String getfuli7() {
                return fuli7;
            }

            public void setfuli7(String fuli7) {
                this.fuli7 = fuli7;
            }
        }
    }
}
