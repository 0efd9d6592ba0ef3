/*
 * Holds a parsed category answer: a code and a list of categories, each with a numeric tid, a name
 * and a list of child categories of the same type, so the data can nest into a tree of any depth.
 */
package entity.region;

import java.io.Serializable;
import java.util.List;

/**
 * Game categories of the recommend page grid.
 */
public class RegionTypesInfo {
    private int code;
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
     * Serializable with a fixed serialVersionUID; the nested children are DataBean too, so a whole
     * subtree can be serialized along with its root.
     */
    public static class DataBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private int tid;
        private String name;
        /**
         * There is no setter, so this stays null unless it is filled by reflection.
         */
        private List<DataBean> children;

        public int getTid() {
            return tid;
        }

        public void setTid(int tid) {
            this.tid = tid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<DataBean> getChildren() {
            return children;
        }
    }
}
