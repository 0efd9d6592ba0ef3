/*
 * Holds one page of the activity centre response: a numeric code and a list of entries. Each entry
 * has an id, the id of its game and a title. There are only getters and setters; fields stay null
 * or zero until something sets them.
 */
package entity.discover;

import java.util.List;

/**
 * Activity centre list (a=huodong&pages&pagesize): a page of every game's activities, newest first.
 */
public class ActivityCenterInfo {
    /**
     * Result code that comes with the list; nothing in this class checks it.
     */
    private int code;
    private List<ListBean> list;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One activity entry; every field is a string, ids included.
     */
    public static class ListBean {
        private String id;
        private String gameid;
        private String title;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGameid() {
            return gameid;
        }

        public void setGameid(String gameid) {
            this.gameid = gameid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
