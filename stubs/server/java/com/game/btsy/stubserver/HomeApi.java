/*
 * Stand-in for the app's backend, home area (XL base, index.php?m=content&c=index_app&a=…):
 * index, banner, jingpin, resou, kaifu and show, computed from stubdata.json and the request.
 *
 * Answer shapes:
 *   index, jingpin → RecommendInfo   {"code":1,"result":[{"type","title","body":[row]}]}
 *       row: id (int), title, cover, tjimg, gametype, daxiao, zhaiyao, fuli1..fuli8
 *   banner&catid&num → RecommendBannerInfo {"code":1,"data":[{"id" (game id),"title","img","link"}]}
 *   resou&num → HotSearchTag       {"code":1,"list":[{"id","keyword"}]}
 *   kaifu → ServerlistInfo         {"code":1,"result":[{"id","title","cover","android","gametime","fuwu","goto",
 *                                   "fuli1","fuli2","fuli3","quzu","daxiao"}]}
 *   show&id → GameDetailsInfo      {"code":1,"downlink","result":[5 × {type, body, kaifubody, hdbody,
 *                                   libaobody, xhbody, fanlibody}]}; unknown id → {"code":0,"result":null}
 */
package com.game.btsy.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HomeApi {

    public static void register(StubServer server) {
        server.register("index", r -> index(server));
        server.register("banner", r -> banner(server, r));
        server.register("jingpin", r -> jingpin(server));
        server.register("resou", r -> resou(server, r));
        server.register("kaifu", r -> kaifu(server));
        server.register("show", r -> show(server, r));
    }

    /** The games of the data file. */
    static List<JsonObject> games(StubServer server) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : server.data().getAsJsonArray("games")) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** The game with this id, or null. */
    static JsonObject game(StubServer server, int id) {
        for (JsonObject g : games(server)) {
            if (g.get("id").getAsInt() == id) {
                return g;
            }
        }
        return null;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static JsonObject envelope(JsonArray result) {
        return envelope("result", result);
    }

    static JsonObject envelope(String key, JsonArray list) {
        JsonObject o = new JsonObject();
        o.addProperty("code", list.size() > 0 ? 1 : 0);
        o.add(key, list);
        return o;
    }

    /** A game as a list row (RecommendInfo body, search and region lists read the same keys). */
    static JsonObject row(StubServer server, JsonObject g) {
        JsonObject o = new JsonObject();
        o.addProperty("id", g.get("id").getAsInt());
        o.addProperty("title", str(g, "title"));
        o.addProperty("cover", server.img(str(g, "cover")));
        o.addProperty("tjimg", server.img(str(g, "tjimg")));
        o.addProperty("gametype", str(g, "gametype"));
        o.addProperty("daxiao", str(g, "daxiao"));
        o.addProperty("zhaiyao", str(g, "zhaiyao"));
        o.addProperty("stime", StubServer.dayTime(g.get("newdays").getAsInt(), "10:00").substring(0, 10));
        for (int i = 1; i <= 8; i++) {
            o.addProperty("fuli" + i, str(g, "fuli" + i));
        }
        return o;
    }

    private static JsonObject section(StubServer server, String type, String title, List<JsonObject> games) {
        JsonArray body = new JsonArray();
        for (JsonObject g : games) {
            body.add(row(server, g));
        }
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("title", title);
        o.add("body", body);
        return o;
    }

    private static Comparator<JsonObject> by(String key) {
        return (a, b) -> Integer.compare(b.get(key).getAsInt(), a.get(key).getAsInt());
    }

    /** Recommended games by popularity, the newest ones, and those with a VIP badge (fuli5). */
    static JsonElement index(StubServer server) {
        List<JsonObject> hot = new ArrayList<>();
        List<JsonObject> vip = new ArrayList<>();
        for (JsonObject g : games(server)) {
            if (g.get("tuijian").getAsBoolean()) {
                hot.add(g);
            }
            if (!str(g, "fuli5").isEmpty()) {
                vip.add(g);
            }
        }
        Collections.sort(hot, by("hot"));
        List<JsonObject> fresh = games(server);
        Collections.sort(fresh, by("newdays"));
        fresh = fresh.subList(0, Math.min(4, fresh.size()));
        JsonArray result = new JsonArray();
        result.add(section(server, "hot", "热门推荐", hot));
        result.add(section(server, "new", "新游上架", fresh));
        result.add(section(server, "vip", "VIP福利", vip));
        return envelope(result);
    }

    /** Banners of the requested catid, at most num of them. */
    static JsonElement banner(StubServer server, StubServer.Request r) {
        int catid = r.intParam("catid", 17);
        int num = r.intParam("num", 5);
        JsonArray result = new JsonArray();
        for (JsonElement e : server.data().getAsJsonArray("banners")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("catid").getAsInt() != catid || result.size() >= num) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", b.get("gameid").getAsInt());
            o.addProperty("title", str(b, "title"));
            o.addProperty("img", server.img(str(b, "img")));
            o.addProperty("link", server.getBaseUrl() + "index.php?m=content&c=index_app&a=show&id=" + b.get("gameid").getAsInt());
            result.add(o);
        }
        return envelope("data", result);
    }

    /** The premium ("jingpin") games by popularity. */
    static JsonElement jingpin(StubServer server) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : games(server)) {
            if (g.get("jingpin").getAsBoolean()) {
                list.add(g);
            }
        }
        Collections.sort(list, by("hot"));
        JsonArray result = new JsonArray();
        result.add(section(server, "jingpin", "精品推荐", list));
        return envelope(result);
    }

    /** The num most searched keywords. */
    static JsonElement resou(StubServer server, StubServer.Request r) {
        int num = r.intParam("num", 10);
        List<JsonObject> words = new ArrayList<>();
        for (JsonElement e : server.data().getAsJsonArray("hotwords")) {
            words.add(e.getAsJsonObject());
        }
        Collections.sort(words, by("hits"));
        JsonArray result = new JsonArray();
        for (int i = 0; i < words.size() && i < num; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("id", i + 1);
            o.addProperty("keyword", str(words.get(i), "keyword"));
            result.add(o);
        }
        return envelope("list", result);
    }

    /** Every server opening of every game, dated around today, in time order. */
    static JsonElement kaifu(StubServer server) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : games(server)) {
            for (JsonElement e : g.getAsJsonArray("servers")) {
                JsonObject s = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("id", g.get("id").getAsInt());
                o.addProperty("title", str(g, "title"));
                o.addProperty("cover", server.img(str(g, "cover")));
                o.addProperty("android", apk(server, g));
                o.addProperty("gametime", StubServer.dayTime(s.get("day").getAsInt(), str(s, "time")));
                o.addProperty("fuwu", str(s, "fuwu"));
                o.addProperty("goto", "game");
                o.addProperty("fuli1", str(g, "fuli1"));
                o.addProperty("fuli2", str(g, "fuli2"));
                o.addProperty("fuli3", str(g, "fuli3"));
                o.addProperty("quzu", str(s, "quzu"));
                o.addProperty("daxiao", str(g, "daxiao"));
                rows.add(o);
            }
        }
        Collections.sort(rows, (a, b) -> str(a, "gametime").compareTo(str(b, "gametime")));
        JsonArray result = new JsonArray();
        for (JsonObject o : rows) {
            result.add(o);
        }
        return envelope(result);
    }

    static String apk(StubServer server, JsonObject g) {
        return server.getBaseUrl() + "apk/" + str(g, "baoming") + ".apk";
    }

    /** One game's page: every list in every result element; an unknown id gives result null. */
    static JsonElement show(StubServer server, StubServer.Request r) {
        JsonObject g = game(server, r.intParam("id", -1));
        JsonObject answer = new JsonObject();
        answer.addProperty("downlink", "");
        if (g == null) {
            answer.addProperty("code", 0);
            answer.add("result", JsonNull.INSTANCE);
            return answer;
        }
        JsonObject body = new JsonObject();
        for (String key : new String[]{"title", "baoming", "zhaiyao", "daxiao", "gametype", "fuli1", "fuli2",
                "fuli3", "fuli4", "fuli5", "fuli6", "jifen", "jieshao", "fuli", "fltitle", "content", "appid", "ledou"}) {
            body.addProperty(key, str(g, key));
        }
        body.addProperty("android", apk(server, g));
        body.addProperty("cover", server.img(str(g, "cover")));
        JsonArray images = g.getAsJsonArray("images");
        for (int i = 0; i < images.size(); i++) {
            body.addProperty("image" + (i + 1), server.img(images.get(i).getAsString()));
        }

        JsonArray kaifu = new JsonArray();
        String now = StubServer.dayTime(0, new java.text.SimpleDateFormat("HH:mm").format(new java.util.Date()));
        for (JsonElement e : g.getAsJsonArray("servers")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("fuwu", str(s, "fuwu"));
            o.addProperty("quzu", str(s, "quzu"));
            String time = StubServer.dayTime(s.get("day").getAsInt(), str(s, "time"));
            o.addProperty("gametime", time);
            o.addProperty("status", time.compareTo(now) <= 0 ? 1 : 0);
            kaifu.add(o);
        }
        JsonArray hd = new JsonArray();
        for (JsonElement e : server.data().getAsJsonArray("activities")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("gameid").getAsInt() == g.get("id").getAsInt()) {
                JsonObject o = new JsonObject();
                o.addProperty("id", str(a, "id"));
                o.addProperty("title", str(a, "title"));
                o.addProperty("catid", str(a, "catid"));
                hd.add(o);
            }
        }
        JsonArray libao = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("gifts")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("id", str(p, "id"));
            o.addProperty("name", str(p, "name"));
            o.addProperty("lbcon", str(p, "lbcon"));
            o.addProperty("duihuan", str(p, "duihuan"));
            o.addProperty("coutnum", String.valueOf(p.getAsJsonArray("codes").size()));
            libao.add(o);
        }
        JsonArray xh = new JsonArray();
        for (JsonObject other : games(server)) {
            if (other != g && shareCategory(g, other)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", String.valueOf(other.get("id").getAsInt()));
                o.addProperty("title", str(other, "title"));
                o.addProperty("android", apk(server, other));
                o.addProperty("cover", server.img(str(other, "cover")));
                o.addProperty("fuli4", str(other, "fuli4"));
                o.addProperty("gametype", str(other, "gametype"));
                o.addProperty("daxiao", str(other, "daxiao"));
                xh.add(o);
            }
        }
        JsonArray fanli = new JsonArray();
        if (!str(g, "content").isEmpty()) {
            JsonObject o = new JsonObject();
            o.addProperty("title", str(g, "fltitle"));
            o.addProperty("content", str(g, "content"));
            fanli.add(o);
        }
        String[] types = {"body", "kaifu", "libao", "huodong", "xihuan"};
        JsonArray result = new JsonArray();
        for (String type : types) {
            JsonObject o = new JsonObject();
            o.addProperty("type", type);
            o.add("body", body);
            o.add("kaifubody", kaifu);
            o.add("hdbody", hd);
            o.add("libaobody", libao);
            o.add("xhbody", xh);
            o.add("fanlibody", fanli);
            result.add(o);
        }
        answer.addProperty("code", 1);
        answer.add("result", result);
        return answer;
    }

    private static boolean shareCategory(JsonObject a, JsonObject b) {
        for (JsonElement x : a.getAsJsonArray("catids")) {
            for (JsonElement y : b.getAsJsonArray("catids")) {
                if (x.getAsInt() == y.getAsInt()) {
                    return true;
                }
            }
        }
        return false;
    }
}
