/*
 * Stand-in for the app's backend, rebate (返利) area: the SDK calls userAppList and appLoginList
 * (API base, index.php?m=p&c=index&a=…) and the content calls forms, edit_form and fanlist (XL base,
 * index.php?m=content&c=index_app&a=…), computed from stubdata.json and the applications kept there.
 *
 * Data: a game's "roles" are the accounts' (uid) roles with their recharge total (money) on a day
 * relative to today; "fanli" holds the applications (uid, day of the recharge, the form's fields,
 * status "0" pending / "1" processed / "2" rejected, cause). New ones are added to it.
 *
 * Answer shapes:
 *   userAppList&userid → {"status":1,"data":{"list":[{"appid","appname"}]}}: the games the account
 *                        has roles in; unknown account → {"status":0,"data":{"list":null}}
 *   appLoginList&userid&appcode&logindt → {"status":1,"data":{"list":[{"serverid","servername",
 *                        "roleid","rolename","money"}]}}: the account's roles in that game that
 *                        recharged on logindt ([] none that day); an account or game it has no roles
 *                        in, or a date that is not yyyy-MM-dd or still to come → status 0, list null
 *   forms&czyx&yxzh&fwq&jsid&jsnc&czje&czsj&lxfs&beizhu&userid → {"status":0} stored as pending;
 *                        2 when userid is unknown or yxzh is not its account; 1 when a needed field
 *                        is empty, czje is not a number of at least 100, czsj is not a past or present
 *                        day, or the role's recorded recharge that day is less than czje
 *   edit_form (the same + dataid) → the same checks, and 1 unless dataid is a rejected application of
 *                        that account; then it is updated and pending again
 *   fanlist&userid&pages&pagesize → {"status":1,"data":[application]}: the account's applications,
 *                        newest first, page pages (from 0) of pagesize (10)
 */
package com.game.btsy.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FanliApi {

    private static final String[] FIELDS = {"czyx", "yxzh", "fwq", "jsid", "jsnc", "czje", "czsj", "lxfs", "beizhu"};

    public static void register(StubServer server) {
        server.register("userAppList", r -> userAppList(server, r));
        server.register("appLoginList", r -> appLoginList(server, r));
        server.register("forms", r -> form(server, r, null));
        server.register("edit_form", r -> form(server, r, r.param("dataid")));
        server.register("fanlist", r -> fanlist(server, r));
    }

    /** The account's uid. */
    private static int uid(JsonObject u) {
        return u.get("uid").getAsInt();
    }

    /** "yyyy-MM-dd" of today plus days. */
    private static String day(int days) {
        return StubServer.dayTime(days, "").trim();
    }

    /** The roles of the account in game g. */
    private static List<JsonObject> roles(JsonObject g, JsonObject u) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : g.getAsJsonArray("roles")) {
            if (e.getAsJsonObject().get("uid").getAsInt() == uid(u)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static JsonObject list(int status, JsonElement list) {
        JsonObject data = new JsonObject();
        data.add("list", list);
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.add("data", data);
        return o;
    }

    private static JsonObject status(int status) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        return o;
    }

    static JsonElement userAppList(StubServer server, StubServer.Request r) {
        JsonObject u = AccountApi.byUid(server, r.param("userid"));
        if (u == null) {
            return list(0, JsonNull.INSTANCE);
        }
        JsonArray games = new JsonArray();
        for (JsonObject g : HomeApi.games(server)) {
            if (!roles(g, u).isEmpty()) {
                JsonObject o = new JsonObject();
                o.addProperty("appid", HomeApi.str(g, "appid"));
                o.addProperty("appname", HomeApi.str(g, "title"));
                games.add(o);
            }
        }
        return list(1, games);
    }

    /** True when date is a "yyyy-MM-dd" day that is not after today. */
    private static boolean pastDay(String date) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        f.setLenient(false);
        try {
            return date != null && date.length() == 10 && !f.parse(date).after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }

    static JsonElement appLoginList(StubServer server, StubServer.Request r) {
        JsonObject u = AccountApi.byUid(server, r.param("userid"));
        String date = r.param("logindt");
        JsonObject game = null;
        for (JsonObject g : HomeApi.games(server)) {
            if (HomeApi.str(g, "appid").equals(r.param("appcode"))) {
                game = g;
            }
        }
        if (u == null || game == null || roles(game, u).isEmpty() || !pastDay(date)) {
            return list(0, JsonNull.INSTANCE);
        }
        JsonArray result = new JsonArray();
        for (JsonObject role : roles(game, u)) {
            if (day(role.get("day").getAsInt()).equals(date)) {
                JsonObject o = role.deepCopy();
                o.remove("uid");
                o.remove("day");
                result.add(o);
            }
        }
        return list(1, result);
    }

    /** The recorded recharge of the role named in the form, or -1 when none is recorded. */
    private static double recorded(StubServer server, JsonObject u, StubServer.Request r) {
        for (JsonObject g : HomeApi.games(server)) {
            if (!HomeApi.str(g, "title").equals(r.param("czyx"))) {
                continue;
            }
            for (JsonObject role : roles(g, u)) {
                if (HomeApi.str(role, "servername").equals(r.param("fwq"))
                        && HomeApi.str(role, "rolename").equals(r.param("jsnc"))
                        && day(role.get("day").getAsInt()).equals(r.param("czsj"))) {
                    return Double.parseDouble(HomeApi.str(role, "money"));
                }
            }
        }
        return -1;
    }

    /** forms (dataid null) and edit_form. */
    static JsonElement form(StubServer server, StubServer.Request r, String dataid) {
        JsonObject u = AccountApi.byUid(server, r.param("userid"));
        if (u == null || !HomeApi.str(u, "username").equals(r.param("yxzh"))) {
            return status(2);
        }
        for (String key : new String[]{"czyx", "fwq", "jsnc", "czje"}) {
            if (r.param(key) == null || r.param(key).trim().isEmpty()) {
                return status(1);
            }
        }
        double amount;
        try {
            amount = Double.parseDouble(r.param("czje"));
        } catch (NumberFormatException e) {
            return status(1);
        }
        double recorded = recorded(server, u, r);
        if (amount < 100 || !pastDay(r.param("czsj")) || (recorded >= 0 && amount > recorded)) {
            return status(1);
        }
        JsonArray all = server.data().getAsJsonArray("fanli");
        JsonObject app = null;
        if (dataid == null) {
            app = new JsonObject();
            app.addProperty("dataid", String.valueOf(all.size() + 1));
            app.addProperty("uid", uid(u));
            all.add(app);
        } else {
            for (JsonElement e : all) {
                JsonObject a = e.getAsJsonObject();
                if (HomeApi.str(a, "dataid").equals(dataid) && a.get("uid").getAsInt() == uid(u)
                        && "2".equals(HomeApi.str(a, "status"))) {
                    app = a;
                }
            }
            if (app == null) {
                return status(1);
            }
        }
        for (String key : FIELDS) {
            app.addProperty(key, r.param(key) == null ? "" : r.param(key));
        }
        app.addProperty("datetime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date()));
        app.addProperty("status", "0");
        app.addProperty("cause", "");
        app.remove("day");
        return status(0);
    }

    static JsonElement fanlist(StubServer server, StubServer.Request r) {
        JsonObject u = AccountApi.byUid(server, r.param("userid"));
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : server.data().getAsJsonArray("fanli")) {
            JsonObject a = e.getAsJsonObject();
            if (u != null && a.get("uid").getAsInt() == uid(u)) {
                mine.add(0, a);
            }
        }
        int size = r.intParam("pagesize", 10);
        int from = r.intParam("pages", 0) * size;
        JsonArray data = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + size, mine.size()); i++) {
            JsonObject a = mine.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("dataid", HomeApi.str(a, "dataid"));
            o.addProperty("userid", String.valueOf(uid(u)));
            for (String key : FIELDS) {
                o.addProperty(key, HomeApi.str(a, key));
            }
            // seeded applications give the day of their recharge; they were sent the day after
            if (a.has("day")) {
                o.addProperty("czsj", day(a.get("day").getAsInt()));
                o.addProperty("datetime", StubServer.dayTime(a.get("day").getAsInt() + 1, "10:00"));
            } else {
                o.addProperty("datetime", HomeApi.str(a, "datetime"));
            }
            o.addProperty("status", HomeApi.str(a, "status"));
            o.addProperty("cause", HomeApi.str(a, "cause"));
            data.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.add("data", data);
        return o;
    }
}
