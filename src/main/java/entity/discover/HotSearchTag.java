/*
 * Holds the hot search response: a code and a list of entries, each carrying one keyword string.
 * There is no logic here; fields stay null or zero until set.
 */
package entity.discover;

import java.util.List;

/**
 * Hot search keywords (a=resou).
 */
public class HotSearchTag {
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
     * Each list element is an object with a keyword field, not a bare string.
     */
    public static class ListBean {
        private String keyword;

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }
    }
}
