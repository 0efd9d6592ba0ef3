/*
 * Holds the user panel menu: a list of entries, each with an int state, a title and des. Unlike
 * the server response classes, it has no code or status field.
 */
package entity.main;

import java.util.List;

/**
 * Entries of the user panel menu; state is the value posted on RxBus when one is tapped.
 */
public class MainUeserMenuInfo {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private int state;
        private String title;
        private String des;

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }
    }
}
