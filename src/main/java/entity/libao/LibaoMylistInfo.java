/*
 * Holds the user's claimed gift codes: an integer status and a data field that is the list itself.
 * Each entry has title, name, thumb, time and logcdk, all strings.
 */
package entity.libao;

import java.util.List;

/**
 * Gift codes the user has claimed (a=mbpack).
 */
public class LibaoMylistInfo {
    private int status;
    /**
     * Unlike the fanli classes, there is no wrapper object here; data is the list itself.
     */
    private List<ResultBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<ResultBean> getData() {
        return data;
    }

    public void setData(List<ResultBean> data) {
        this.data = data;
    }

    public static class ResultBean {
        private String title;
        private String name;
        private String thumb;
        /**
         * Kept as the string received; it is not parsed here.
         */
        private String time;
        private String logcdk;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getLogcdk() {
            return logcdk;
        }

        public void setLogcdk(String logcdk) {
            this.logcdk = logcdk;
        }
    }
}
