/*
 * Stand-in for the points (积分) part of the SDK base (index.php?m=p&c=index&a=…): the shop items of
 * stubdata.json "shop", each account's points (gold, money in "users", shared with AccountApi), its
 * points history "goldlog" (uid, day relative to today, money "+N"/"-N", type 1..7) and the
 * invites it holds "invites" (uid of the inviter, invitee, gold earned). shopBuy changes the
 * balance and adds to the history.
 *
 * Answers:
 *   shopList        → {"status":"1","data":{"lists":[{"id","price","additem","type2"}]}}
 *   newItg  userid  → {"status":"1","data":{"gold","money"}}; unknown uid: status "0", nulls
 *   shopBuy account, itemid → {"status":1,"data":{"gold","needgold","money","needmoney","msgCode":"Success","state"}};
 *                   status 0 with msgCode Gold_Not_Enough (balance unchanged) or Error
 *   goldLogList account, t2 (2 income, else spending), page (from 1), psize
 *                   → {"status":"1","data":{"lists":[{"ts","money","type"}]}}, newest first; [] past the
 *                   end; lists null when the account has no such record at all
 *   pushStatistics account → {"status":0,"data":{"pushnum","pushgold","msgCode":"Success"}};
 *                   unknown account: status -1, msgCode Error
 */
package com.game.btsy.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class JifenApi {

    public static void register(StubServer server) {
        server.register("shopList", r -> shopList(server));
        server.register("newItg", r -> newItg(server, r));
        server.register("shopBuy", r -> shopBuy(server, r));
        server.register("goldLogList", r -> goldLogList(server, r));
        server.register("pushStatistics", r -> pushStatistics(server, r));
    }

    private static JsonObject answer(Object status, JsonObject data) {
        JsonObject o = new JsonObject();
        if (status instanceof Integer) {
            o.addProperty("status", (Integer) status);
        } else {
            o.addProperty("status", (String) status);
        }
        o.add("data", data);
        return o;
    }

    /** The last element of a comma list ("100,200" → "200"), as the app reads prices. */
    private static String last(String list) {
        String[] parts = list.split(",");
        return parts[parts.length - 1];
    }

    static JsonElement shopList(StubServer server) {
        JsonArray lists = new JsonArray();
        for (JsonElement e : server.data().getAsJsonArray("shop")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "price", "additem", "type2"}) {
                o.addProperty(k, HomeApi.str(s, k));
            }
            lists.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("lists", lists);
        return answer("1", data);
    }

    static JsonElement newItg(StubServer server, StubServer.Request r) {
        JsonObject u = AccountApi.byUid(server, r.param("userid"));
        JsonObject data = new JsonObject();
        data.addProperty("gold", u == null ? null : HomeApi.str(u, "gold"));
        data.addProperty("money", u == null ? null : String.valueOf(u.get("money").getAsInt()));
        return answer(u == null ? "0" : "1", data);
    }

    static JsonElement shopBuy(StubServer server, StubServer.Request r) {
        JsonObject u = AccountApi.user(server, r.param("account"));
        JsonObject item = null;
        for (JsonElement e : server.data().getAsJsonArray("shop")) {
            if (HomeApi.str(e.getAsJsonObject(), "id").equals(r.param("itemid"))) {
                item = e.getAsJsonObject();
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("state", r.param("state"));
        if (u == null || item == null) {
            data.addProperty("msgCode", "Error");
            return answer(0, data);
        }
        int gold = Integer.parseInt(HomeApi.str(u, "gold"));
        int price = Integer.parseInt(last(HomeApi.str(item, "price")));
        boolean enough = gold >= price;
        if (enough) {
            gold -= price;
            u.addProperty("gold", String.valueOf(gold));
            JsonObject log = new JsonObject();
            log.addProperty("uid", u.get("uid").getAsInt());
            log.addProperty("day", 0);
            log.addProperty("money", "-" + price);
            log.addProperty("type", "6");
            server.data().getAsJsonArray("goldlog").add(log);
        }
        data.addProperty("gold", String.valueOf(gold));
        data.addProperty("needgold", String.valueOf(price));
        data.addProperty("money", String.valueOf(u.get("money").getAsInt()));
        data.addProperty("needmoney", "0");
        data.addProperty("msgCode", enough ? "Success" : "Gold_Not_Enough");
        return answer(enough ? 1 : 0, data);
    }

    static JsonElement goldLogList(StubServer server, StubServer.Request r) {
        JsonObject u = AccountApi.user(server, r.param("account"));
        boolean income = "2".equals(r.param("t2"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : server.data().getAsJsonArray("goldlog")) {
            JsonObject g = e.getAsJsonObject();
            if (u != null && g.get("uid").getAsInt() == u.get("uid").getAsInt()
                    && income != HomeApi.str(g, "money").startsWith("-")) {
                rows.add(0, g);
            }
        }
        // newest first; among the same day the later record first (rows is in reverse order)
        rows.sort((a, b) -> Integer.compare(b.get("day").getAsInt(), a.get("day").getAsInt()));
        JsonObject data = new JsonObject();
        if (rows.isEmpty()) {
            data.add("lists", null);
            return answer("1", data);
        }
        int psize = Math.max(1, r.intParam("psize", 10));
        int from = (Math.max(1, r.intParam("page", 1)) - 1) * psize;
        long now = System.currentTimeMillis() / 1000;
        JsonArray lists = new JsonArray();
        for (int i = from; i < rows.size() && i < from + psize; i++) {
            JsonObject g = rows.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("ts", String.valueOf(now + g.get("day").getAsInt() * 86400L));
            o.addProperty("money", HomeApi.str(g, "money"));
            o.addProperty("type", HomeApi.str(g, "type"));
            lists.add(o);
        }
        data.add("lists", lists);
        return answer("1", data);
    }

    static JsonElement pushStatistics(StubServer server, StubServer.Request r) {
        JsonObject u = AccountApi.user(server, r.param("account"));
        JsonObject data = new JsonObject();
        if (u == null) {
            data.addProperty("msgCode", "Error");
            return answer(-1, data);
        }
        int num = 0;
        int gold = 0;
        for (JsonElement e : server.data().getAsJsonArray("invites")) {
            JsonObject i = e.getAsJsonObject();
            if (i.get("uid").getAsInt() == u.get("uid").getAsInt()) {
                num++;
                gold += i.get("gold").getAsInt();
            }
        }
        data.addProperty("pushnum", String.valueOf(num));
        data.addProperty("pushgold", String.valueOf(gold));
        data.addProperty("msgCode", "Success");
        return answer(0, data);
    }
}
