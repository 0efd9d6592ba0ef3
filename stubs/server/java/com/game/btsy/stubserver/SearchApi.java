/*
 * Stand-in for the app's backend, search and lists (XL base, index.php?m=content&c=index_app&a=…):
 * search, remen, xinyou, gamelist and huodong, computed from stubdata.json and the request.
 *
 * Answer shapes (rows as HomeApi.row: id (int), title, cover, stime, zhaiyao, fuli1..fuli8, …):
 *   search&keyword → SearchArchiveInfo {"code","message":"","archive":[row]}: the games whose title,
 *                                        gametype, fuli or tags hold the word
 *   remen, xinyou → HotRankInfo        {"code","list":{"data":[row]}}: by "hot", by "newdays"
 *   gamelist&mold&id → RegionDetailsInfo {"code","result":[row]}: the games of category id (0: all),
 *                                        by "hot"; mold is the category group (the one of region.json)
 *   huodong&pages&pagesize → ActivityCenterInfo {"code","list":[{"id","gameid","title"}]}: every
 *                                        activity, newest first, page pages (from 1) of pagesize
 */
package com.game.btsy.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchApi {

    public static void register(StubServer server) {
        server.register("search", r -> search(server, r));
        server.register("remen", r -> rank(server, "hot"));
        server.register("xinyou", r -> rank(server, "newdays"));
        server.register("gamelist", r -> gamelist(server, r));
        server.register("huodong", r -> huodong(server, r));
    }

    /** The games, highest figure key first. */
    private static List<JsonObject> gamesBy(StubServer server, String key) {
        List<JsonObject> list = HomeApi.games(server);
        Collections.sort(list, (a, b) -> Integer.compare(b.get(key).getAsInt(), a.get(key).getAsInt()));
        return list;
    }

    static JsonElement search(StubServer server, StubServer.Request r) {
        String word = r.param("keyword") == null ? "" : r.param("keyword").trim();
        JsonArray archive = new JsonArray();
        for (JsonObject g : gamesBy(server, "hot")) {
            String text = HomeApi.str(g, "title") + " " + HomeApi.str(g, "gametype") + " " + HomeApi.str(g, "fuli")
                    + " " + g.get("tags");
            if (!word.isEmpty() && text.contains(word)) {
                archive.add(HomeApi.row(server, g));
            }
        }
        JsonObject o = HomeApi.envelope("archive", archive);
        o.addProperty("message", "");
        return o;
    }

    static JsonElement rank(StubServer server, String key) {
        JsonArray data = new JsonArray();
        for (JsonObject g : gamesBy(server, key)) {
            data.add(HomeApi.row(server, g));
        }
        JsonObject list = new JsonObject();
        list.add("data", data);
        JsonObject o = new JsonObject();
        o.addProperty("code", data.size() > 0 ? 1 : 0);
        o.add("list", list);
        return o;
    }

    static JsonElement gamelist(StubServer server, StubServer.Request r) {
        int id = r.intParam("id", 0);
        JsonArray result = new JsonArray();
        for (JsonObject g : gamesBy(server, "hot")) {
            boolean in = id == 0;
            for (JsonElement c : g.getAsJsonArray("catids")) {
                in |= c.getAsInt() == id;
            }
            if (in) {
                result.add(HomeApi.row(server, g));
            }
        }
        return HomeApi.envelope(result);
    }

    static JsonElement huodong(StubServer server, StubServer.Request r) {
        int page = Math.max(1, r.intParam("pages", 1));
        int size = Math.max(1, r.intParam("pagesize", 10));
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : server.data().getAsJsonArray("activities")) {
            all.add(e.getAsJsonObject());
        }
        Collections.sort(all, (a, b) -> Integer.compare(b.get("day").getAsInt(), a.get("day").getAsInt()));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < all.size() && i < page * size; i++) {
            JsonObject a = all.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("id", HomeApi.str(a, "id"));
            o.addProperty("gameid", HomeApi.str(a, "gameid"));
            o.addProperty("title", HomeApi.str(a, "title"));
            list.add(o);
        }
        return HomeApi.envelope("list", list);
    }
}
