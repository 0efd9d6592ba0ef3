/*
 * Stand-in for the app's update server (the base URL MainActivity.checkUpdate gives
 * CretinAutoUpdateUtils, "https://www.update-host.example/app", whose host the replacement points at
 * this server through CretinAutoUpdateUtils.host): the path "app" answers the newest version from
 * data "update".
 *
 * Answer shape (UpdateModel): {"versionCode":int,"versionName","updateLog","downurl" (<base>apk/<apk>),
 *     "isForceUpdate":int (0: may be declined)}
 */
package com.game.btsy.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class UpdateApi {

    public static void register(StubServer server) {
        server.register("app", r -> update(server));
    }

    static JsonElement update(StubServer server) {
        JsonObject u = server.data().getAsJsonObject("update");
        JsonObject o = new JsonObject();
        o.addProperty("versionCode", u.get("versionCode").getAsInt());
        o.addProperty("versionName", HomeApi.str(u, "versionName"));
        o.addProperty("updateLog", HomeApi.str(u, "updateLog"));
        o.addProperty("downurl", server.getBaseUrl() + "apk/" + HomeApi.str(u, "apk"));
        o.addProperty("isForceUpdate", u.get("isForceUpdate").getAsInt());
        return o;
    }
}
