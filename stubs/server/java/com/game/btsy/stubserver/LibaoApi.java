/*
 * Stand-in for the app's backend, game page area (XL base, index.php?m=content&c=index_app&a=…):
 * packlq hands out gift codes.
 *
 * Answer shapes:
 *   packlq&userid&packid → LibaoGetInfo {"status":1,"data":{"title","packid","cdk"}}: the next free
 *       code of the pack (codes of the game's gifts in stubdata.json), taken out of the pool and
 *       logged in data "packlog" as {uid, packid, cdk, time, title (game), name (pack), thumb
 *       (game cover name)}. An account gets one code per pack: asking again answers the same
 *       code. An empty pool or an unknown pack → {"status":0,"data":null}.
 *   mbpack&userid → LibaoMylistInfo {"status":1,"data":[{"title" (game),"name" (pack),"thumb","time",
 *       "logcdk"}]}: the codes of "packlog" claimed by that account, newest first.
 */
package com.game.btsy.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LibaoApi {

    public static void register(StubServer server) {
        server.register("packlq", r -> packlq(server, r));
        server.register("mbpack", r -> mbpack(server, r));
    }

    static JsonElement packlq(StubServer server, StubServer.Request r) {
        String uid = String.valueOf(r.param("userid"));
        String packid = String.valueOf(r.param("packid"));
        JsonArray log = server.data().getAsJsonArray("packlog");
        if (log == null) {
            log = new JsonArray();
            server.data().add("packlog", log);
        }
        JsonObject answer = new JsonObject();
        for (JsonElement e : log) {
            JsonObject claim = e.getAsJsonObject();
            if (HomeApi.str(claim, "uid").equals(uid) && HomeApi.str(claim, "packid").equals(packid)) {
                answer.addProperty("status", 1);
                answer.add("data", data(HomeApi.str(claim, "name"), packid, HomeApi.str(claim, "cdk")));
                return answer;
            }
        }
        for (JsonObject g : HomeApi.games(server)) {
            for (JsonElement e : g.getAsJsonArray("gifts")) {
                JsonObject pack = e.getAsJsonObject();
                JsonArray codes = pack.getAsJsonArray("codes");
                if (HomeApi.str(pack, "id").equals(packid) && codes.size() > 0) {
                    String cdk = codes.remove(0).getAsString();
                    JsonObject claim = new JsonObject();
                    claim.addProperty("uid", uid);
                    claim.addProperty("packid", packid);
                    claim.addProperty("cdk", cdk);
                    claim.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date()));
                    claim.addProperty("title", HomeApi.str(g, "title"));
                    claim.addProperty("name", HomeApi.str(pack, "name"));
                    claim.addProperty("thumb", HomeApi.str(g, "cover"));
                    log.add(claim);
                    answer.addProperty("status", 1);
                    answer.add("data", data(HomeApi.str(pack, "name"), packid, cdk));
                    return answer;
                }
            }
        }
        answer.addProperty("status", 0);
        answer.add("data", JsonNull.INSTANCE);
        return answer;
    }

    /** The codes account userid claimed (data "packlog"), newest first. */
    static JsonElement mbpack(StubServer server, StubServer.Request r) {
        JsonArray list = new JsonArray();
        JsonArray log = server.data().getAsJsonArray("packlog");
        for (int i = log == null ? -1 : log.size() - 1; i >= 0; i--) {
            JsonObject claim = log.get(i).getAsJsonObject();
            if (HomeApi.str(claim, "uid").equals(String.valueOf(r.param("userid")))) {
                JsonObject o = new JsonObject();
                o.addProperty("title", HomeApi.str(claim, "title"));
                o.addProperty("name", HomeApi.str(claim, "name"));
                o.addProperty("thumb", server.img(HomeApi.str(claim, "thumb")));
                o.addProperty("time", HomeApi.str(claim, "time"));
                o.addProperty("logcdk", HomeApi.str(claim, "cdk"));
                list.add(o);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 1);
        answer.add("data", list);
        return answer;
    }

    private static JsonObject data(String title, String packid, String cdk) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("packid", packid);
        o.addProperty("cdk", cdk);
        return o;
    }
}
