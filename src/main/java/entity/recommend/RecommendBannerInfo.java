/*
 * Holds a parsed banner answer: an int code and a list of banner entries, each with an id, a
 * title, an image and a link string, stored and returned exactly as the setters were given them.
 */
package entity.recommend;

import java.util.List;

/**
 * Banner pictures of the recommend page (a=banner).
 */
public class RecommendBannerInfo {
    private int code;
    /**
     * Stays null until setData is called, and code stays 0 until setCode is called.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One banner entry; no field is checked, so null or empty strings pass through unchanged.
     */
    public static class DataBean {
        private int id;
        private String title;
        private String img;
        private String link;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
