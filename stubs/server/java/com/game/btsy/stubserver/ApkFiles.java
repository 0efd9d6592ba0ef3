/*
 * Stand-in for the game APK downloads (body.android = <base>apk/<baoming>.apk): each game's file is
 * a few hundred KB of bytes computed from its own entry in stubdata.json. The request must carry the
 * header aaa:111 and the parameter bbb=222 the app adds (else 400); "Range: bytes=N-" gives 206 with
 * the rest of the file; an unknown package gives 404. The body is sent in paced blocks, like a
 * network, so a pause can land in the middle. The update's file (data "update" apk, the download link of
 * UpdateApi) is served the same way to any GET, as a browser makes it, without aaa/bbb.
 */
package com.game.btsy.stubserver;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;

class ApkFiles {

    static StubServer.Reply apk(StubServer server, String name, Map<String, String> query, Map<String, String> headers) {
        JsonObject update = server.data().getAsJsonObject("update");
        boolean app = HomeApi.str(update, "apk").equals(name);
        if (!app && (!"111".equals(headers.get("aaa")) || !"222".equals(query.get("bbb")))) {
            return StubServer.Reply.text(400, "missing aaa:111 or bbb=222");
        }
        byte[] file = app ? bytes(update) : null;
        for (JsonObject g : HomeApi.games(server)) {
            if ((HomeApi.str(g, "baoming") + ".apk").equals(name)) {
                file = bytes(g);
            }
        }
        if (file == null) {
            return StubServer.Reply.text(404, "no apk " + name);
        }
        String range = headers.get("range");
        int from = range != null && range.startsWith("bytes=") && range.endsWith("-")
                ? Integer.parseInt(range.substring(6, range.length() - 1)) : 0;
        if (from >= file.length) {
            return StubServer.Reply.text(416, "range not satisfiable");
        }
        byte[] body = new byte[file.length - from];
        System.arraycopy(file, from, body, 0, body.length);
        StubServer.Reply reply = new StubServer.Reply(range == null ? 200 : 206, "application/vnd.android.package-archive", body);
        reply.headers = "Accept-Ranges: bytes\r\n"
                + (range == null ? "" : "Content-Range: bytes " + from + "-" + (file.length - 1) + "/" + file.length + "\r\n");
        reply.paced = true;
        return reply;
    }

    /** The game's (or the update's) file: 300 KB plus 4 KB per id step, filled from a seed of its data. */
    static byte[] bytes(JsonObject game) {
        byte[] file = new byte[300 * 1024 + (game.has("id") ? game.get("id").getAsInt() % 25 : 0) * 4096];
        new Random(game.toString().hashCode()).nextBytes(file);
        return file;
    }
}
