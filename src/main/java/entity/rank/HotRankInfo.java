/*
 * Holds both ranking responses in one shape: an integer code and a list object whose data field
 * holds the ranked games. Each game has an id, title, cover, stime and five fuli fields, all
 * strings. Callers reach the entries through getList().getData(), and any level can be null if it
 * was never filled.
 */
package entity.rank;

import java.util.List;

/**
 * Hot and new game rankings (a=remen, a=xinyou).
 */
public class HotRankInfo {
    private int code;
    /**
     * Despite its name, list is a single object; the games sit one level down, in its data field.
     */
    private ListBean list;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Nested inside ListBean, unlike the other classes, where entry classes are direct members
         * of the outer class.
         */
        public static class DataBean {
            private String id;
            private String title;
            private String cover;
            private String stime;
            private String fuli1;
            private String fuli2;
            private String fuli3;
            private String fuli4;
            /**
             * The five fuli values are separate fields, not a list, so a sixth would need its own
             * field and accessors.
             */
            private String fuli5;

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

            /**
             * These accessors keep the field name in lowercase after get and set, as in getstime
             * and getfuli1, so callers must use these exact names.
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
        }
    }
}
