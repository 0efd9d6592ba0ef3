/*
 * Models a game detail result: an integer code and a list of ResultBean entries. Each entry holds
 * one DataBean body plus five lists of small inner records. The body is read through getters,
 * while the five lists are public ArrayList fields read directly. DataBean keeps five separate
 * image fields and builds a list from them on demand through getImageList, which fills a private
 * imagelist field anew on each call. The inner record classes expose their values mostly as public
 * fields and have no methods.
 */
package entity.game;

import java.util.ArrayList;
import java.util.List;

public class GameDetailsInfo {
    private int code;
    /**
     * Returned as stored by getResult, and null until it is set.
     */
    private List<ResultBean> result;
    private String downlink;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * The public list fields start as null, so iterating one that was never assigned throws
     * NullPointerException.
     */
    public static class ResultBean {
        private String type;
        /**
         * Reached only through getBody and setBody, unlike the list fields below.
         */
        private DataBean body;
        /**
         * Each list holds one kind of inner record defined below. The lists are independent of
         * body and of one another.
         */
        public ArrayList<HDList> hdbody;
        public ArrayList<FLList> fanlibody;
        public ArrayList<LBList> libaobody;
        public ArrayList<XHList> xhbody;
        public ArrayList<KFList> kaifubody;

        public DataBean getBody() {
            return body;
        }

        public void setBody(DataBean body) {
            this.body = body;
        }

        /**
         * Most values are Strings with getters and setters. game_id alone is a public int, which
         * reads as 0 when never assigned.
         */
        public static class DataBean {
            private String title;
            private String android;
            private String cover;
            private String fuli1;
            private String fuli2;
            private String fuli3;
            private String fuli4;
            private String fuli5;
            private String fuli6;
            private String fuli;
            private String fltitle;
            public int game_id;
            private String image1;
            private String image2;
            private String image3;
            private String image4;
            private String image5;
            /**
             * Overwritten by every getImageList call, so any value placed here beforehand is
             * discarded on the first call.
             */
            private ArrayList<String> imagelist;
            private String jieshao;
            private String gametype;
            private String daxiao;
            private String content;
            private String zhaiyao;
            private String appid;
            private String baoming;
            private String ledou;
            private String jifen;

            /**
             * Returns five entries in the order image1 to image5, keeping nulls. With only image1
             * and image2 set, the list is [image1, image2, null, null, null] and its size is 5.
             * Callers that want only present images must skip the null slots themselves.
             */
            public ArrayList<String> getImageList() {
                // Drops the list handed out by the previous call; a caller still holding that list
                // keeps its entries.
                if (imagelist != null) {
                    imagelist = null;
                }
                // A new list is built each time, so the result reflects the image fields as they
                // are at the moment of the call.
                imagelist = new ArrayList<>();
                imagelist.add(image1);
                imagelist.add(image2);
                imagelist.add(image3);
                imagelist.add(image4);
                imagelist.add(image5);

                return imagelist;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getAndroid() {
                return android;
            }

            public void setAndroid(String downlink) {
                this.android = downlink;
            }



            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getFuli1() {
                return fuli1;
            }

            public void setFuli1(String fuli1) {
                this.fuli1 = fuli1;
            }

            public String getFuli2() {
                return fuli2;
            }

            public void setFuli2(String fuli2) {
                this.fuli2 = fuli2;
            }

            public String getFuli3() {
                return fuli3;
            }

            public void setFuli3(String fuli3) {
                this.fuli3 = fuli3;
            }

            public String getFuli4() {
                return fuli4;
            }

            public void setFuli4(String fuli4) {
                this.fuli4 = fuli4;
            }

            public String getFuli5() {
                return fuli5;
            }

            public void setFuli5(String fuli5) {
                this.fuli5 = fuli5;
            }

            public String getFuli6() {
                return fuli6;
            }

            public void setFuli6(String fuli6) {
                this.fuli6 = fuli6;
            }

            public String getAppid() {
                return appid;
            }

            public void setAppid(String appid) {
                this.appid = appid;
            }

            public String getBaoming() {
                return baoming;
            }

            public void setBaoming(String baoming) {
                this.baoming = baoming;
            }

            public String getLedou() {
                return ledou;
            }

            public void setLedou(String ledou) {
                this.ledou = ledou;
            }

            public String getJifen() {
                return jifen;
            }

            public void setJifen(String jifen) {
                this.jifen = jifen;
            }

            public String getZhaiyao() {
                return zhaiyao;
            }

            public void setZhaiyao(String zhaiyao) {
                this.zhaiyao = zhaiyao;
            }

            public String getDaxiao() {
                return daxiao;
            }

            public void setDaxiao(String daxiao) {
                this.daxiao = daxiao;
            }

            public String getGametype() {
                return gametype;
            }

            public void setGametype(String gametype) {
                this.gametype = gametype;
            }

            public String getImage1() {
                return image1;
            }

            public void setImage1(String image1) {
                this.image1 = image1;
            }

            public String getImage2() {
                return image2;
            }

            public void setImage2(String image2) {
                this.image2 = image2;
            }

            public String getImage3() {
                return image3;
            }

            public void setImage3(String image3) {
                this.image3 = image3;
            }

            public String getImage4() {
                return image4;
            }

            public void setImage4(String image4) {
                this.image4 = image4;
            }

            public String getImage5() {
                return image5;
            }

            public void setImage5(String image5) {
                this.image5 = image5;
            }

            public String getJieshao() {
                return jieshao;
            }

            public void setJieshao(String jieshao) {
                this.jieshao = jieshao;
            }

            public String getFuli() {
                return fuli;
            }

            public void setFuli(String fuli) {
                this.fuli = fuli;
            }

            public String getFltitle() {
                return fltitle;
            }

            public void setFltitle(String fltitle) {
                this.fltitle = fltitle;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
        /**
         * This and the following record classes are inner, not static, classes. Creating one in
         * Java code therefore needs an enclosing ResultBean instance, as in resultBean.new
         * LBList().
         */
        public class LBList {
            public String id;
            public String duihuan;
            public String coutnum;
            public String lbcon;
            public String name;
        }
        public class FLList {
            public String title;
            public String content;
        }
        public class HDList{
            public String id;
            public String title;
            public String catid;

        }
        public class XHList{
            public String id;
            public String title;
            private String android;
            public String cover;
            public String fuli4;
            public String gametype;
            public String daxiao;

        }
        public class KFList{
            public String fuwu;
            public String quzu;
            public String gametime;
            /**
             * An int, unlike the string fields around it, so it reads as 0 when unset.
             */
            public int status;

        }

    }
}
