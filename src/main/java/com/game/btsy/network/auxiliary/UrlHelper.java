package com.game.btsy.network.auxiliary;

public class UrlHelper {

    private static final String HDSLB_HOST = "http://i2.hdslb.com";

    public static String getGameFuliUrl(String url) {
        String newUrl = url;
        if (newUrl.contains("<div>")) {
            newUrl = newUrl.replace("<div>", "");
        }
        if (newUrl.contains("</div>")) {
            newUrl = newUrl.replace("</div>", "");
        }
        if (newUrl.contains("&nbsp;")) {
            newUrl = newUrl.replace("&nbsp;", "");
        }
        if (newUrl.contains("&middot;")) {
            newUrl = newUrl.replace("&middot;", "");
        }
        if (newUrl.contains("&amp;")) {
            newUrl = newUrl.replace("&amp;", "");
        }
        if (newUrl.contains("&quot;")) {
            newUrl = newUrl.replace("&quot;", "");
        }
        if (newUrl.contains("&ldquo;")) {
            newUrl = newUrl.replace("&ldquo;", "");
        }
        if (newUrl.contains("&rdquo;")) {
            newUrl = newUrl.replace("&rdquo;", "");
        }

        return newUrl;
    }


}
