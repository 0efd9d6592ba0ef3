/*
 * Banner record with public id, image, link and title fields.
 */
package com.game.btsy.widget.banner;

public class BannerEntity {
    public int id;
    public String img;
    public String link;
    public String title;

    /**
     * Argument order is id, link, title, img, so the image comes last.
     */
    public BannerEntity(int id, String link, String title, String img) {
        this.id = id;
        this.link = link;
        this.title = title;
        this.img = img;
    }
}
