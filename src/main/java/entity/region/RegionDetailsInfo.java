/*
 * Holds an integer code and a list of RegionBean entries shaped for Gson, which maps the JSON key
 * "goto" onto gotoX through @SerializedName. Each entry carries string cover and text values,
 * fuli1 to fuli8, and an integer id. Only fuli5 gets special handling. Both its setter and its
 * getter turn an empty value into a fixed placeholder string, and the getter also covers null.
 */
package entity.region;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RegionDetailsInfo {
    private int code;
    private List<RegionBean> result;

    public List<RegionBean> getResult() {
        return result;
    }

    public void setResult(List<RegionBean> result) {
        this.result = result;
    }

    public static class RegionBean {
        private String cover;
        private String param;
        private String title;
        private String zhaiyao;
        private String stime;
        private String fuli1;
        private String fuli2;
        private String fuli3;
        private String fuli4;
        private String fuli5;
        private String fuli6;
        private String fuli7;
        private String fuli8;
        /**
         * Primitive int, so an entry without an id reads as 0.
         */
        private int id;
        private String style;
        /**
         * goto is a reserved word in Java and cannot name a field, so the field is gotoX and the
         * annotation ties it to the JSON key.
         */
        @SerializedName("goto")
        private String gotoX;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getStyle() {
            return style;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getParam() {
            return param;
        }

        public void setParam(String param) {
            this.param = param;
        }

        public String getGotoX() {
            return gotoX;
        }

        public void setGotoX(String gotoX) {
            this.gotoX = gotoX;
        }


        /**
         * These accessors use a lowercase letter after get, as in getstime and getfuli1, so
         * callers must use these exact names rather than getStime.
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
        /**
         * Returns the placeholder text in place of an empty or missing value. This check is needed
         * even with the setter, because Gson fills fields directly and never calls setfuli5.
         */
        public String getfuli5() {
            // The null test comes first so equals is never called on null. null gives the
            // placeholder, "" gives the placeholder, and "abc" is returned unchanged.
            return fuli5 == null || fuli5.equals("")?"无返利":fuli5;
        }
        public void setfuli5(String fuli5) {
            // Only the empty string is replaced. Passing null stores null, and getfuli5 then still
            // returns the placeholder.
            if ("".equals(fuli5)) {
              this.fuli5 = "无返利";
           }else {
                this.fuli5 = fuli5;
            }
        }
        public String getfuli6() {
            return fuli6;
        }
        public void setfuli6(String fuli6) {
            this.fuli6 = fuli6;
        }
        public String getfuli7() {
            return fuli7;
        }
        public void setfuli7(String fuli7) {
            this.fuli7 = fuli7;
        }
        public String getfuli8() {
            return fuli8;
        }
        public void setfuli8(String fuli8) {
            this.fuli8 = fuli8;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getZhaiyao() {
            return zhaiyao;
        }

        public void setZhaiyao(String zhaiyao) {
            this.zhaiyao = zhaiyao;
        }


    }
}
