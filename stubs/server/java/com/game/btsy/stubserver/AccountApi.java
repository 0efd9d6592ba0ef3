/*
 * Stand-in for the sign-in service of the SDK base (index.php?m=p&c=login|index&a=…, /chkuser.php):
 * accounts of stubdata.json "users" (md5 passwords, bound phone, real-name and Alipay state,
 * gold, money, support QQ), SMS codes issued per phone (no SMS is sent: code(server, phone)
 * reads the last one), one-time login codes, access tokens and uids, all kept in the server's data.
 *
 * Every answer is {"status":1,"data":{…}} or {"status":0,"data":{"msgCode":…}}:
 *   login_ordin  account, accounttype (2 phone, 1 username), md5Password → the profile (username,
 *                phonecode "0" when unbound, nauth, aauth, gold, money, cusqq) + code, codeExpire;
 *                Info_Error, Account_Not_Exist, Account_Password_Error
 *   getatoken    code → accessToken; Info_Error            chkuser.php  accessToken → uid; Info_Error
 *   regVefCode / cpwdVefCode / bindVefCode  phonecode → expire; Info_Error,
 *                isv.BUSINESS_LIMIT_CONTROL (again within 60 s while the last code is unused),
 *                Phone_Send_Number_Max (6th of a day)
 *   register     account, accounttype, md5Password (+ phonecode, vefCode when 2) → username;
 *                Info_Error, Account_Existed, ValidateCode_Error
 *   changePasswd phonecode, vefCode, newpassword; changpwd account, zyOldPassword, newpassword
 *   bindPhone / bindUnPhone  account, phonecode, vefCode → phonecode (the number, or "0")
 *   bindAliZfb   account, realname, aliAccount, phonecode, vefCode → aauth 2
 *   nameAuth     account, realname, idcard (18 characters) → nauth 2; Info_Error
 *   logout       userid → ends that uid's tokens
 * A wrong SMS code answers Error (ValidateCode_Error on register), one older than 5 minutes Expire.
 */
package com.game.btsy.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Map;
import java.util.Random;

public class AccountApi {

    static final int CODE_EXPIRE = 300;
    static final String CUSQQ = "800000001";
    private static final Random random = new Random();

    public static void register(StubServer server) {
        server.register("login_ordin", r -> login(server, r));
        server.register("getatoken", r -> token(server, r));
        server.register("chkuser.php", r -> chkuser(server, r));
        server.register("regVefCode", r -> sendCode(server, r));
        server.register("cpwdVefCode", r -> sendCode(server, r));
        server.register("bindVefCode", r -> sendCode(server, r));
        server.register("register", r -> register(server, r));
        server.register("changePasswd", r -> changePasswd(server, r));
        server.register("changpwd", r -> changpwd(server, r));
        server.register("bindPhone", r -> bindPhone(server, r, true));
        server.register("bindUnPhone", r -> bindPhone(server, r, false));
        server.register("bindAliZfb", r -> bindAlipay(server, r));
        server.register("nameAuth", r -> nameAuth(server, r));
        server.register("logout", r -> logout(server, r));
    }

    /** The last SMS code issued to phone, or null. */
    public static String code(StubServer server, String phone) {
        synchronized (server.data()) {
            JsonObject c = state(server, "codes").getAsJsonObject(phone);
            return c == null ? null : c.get("code").getAsString();
        }
    }

    /** The account called name (username), or null. */
    public static JsonObject user(StubServer server, String name) {
        synchronized (server.data()) {
            return find(server, "username", name);
        }
    }

    private static JsonObject find(StubServer server, String key, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (JsonElement e : server.data().getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (value.equals(HomeApi.str(u, key))) {
                return u;
            }
        }
        return null;
    }

    /** The account with that uid, or null. */
    static JsonObject byUid(StubServer server, String uid) {
        for (JsonElement e : server.data().getAsJsonArray("users")) {
            if (String.valueOf(e.getAsJsonObject().get("uid").getAsInt()).equals(uid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A map of the server's state (codes, login codes, tokens), made on first use. */
    private static JsonObject state(StubServer server, String name) {
        JsonObject o = server.data().getAsJsonObject("_" + name);
        if (o == null) {
            o = new JsonObject();
            server.data().add("_" + name, o);
        }
        return o;
    }

    private static JsonObject ok(JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.add("data", data);
        return o;
    }

    private static JsonObject fail(String msgCode) {
        JsonObject data = new JsonObject();
        data.addProperty("msgCode", msgCode);
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.add("data", data);
        return o;
    }

    private static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    private static boolean isPhone(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    /** The profile every login answer carries. */
    private static JsonObject profile(JsonObject u) {
        JsonObject d = new JsonObject();
        d.addProperty("username", HomeApi.str(u, "username"));
        d.addProperty("phonecode", HomeApi.str(u, "phonecode"));
        d.addProperty("nauth", u.get("nauth").getAsInt());
        d.addProperty("aauth", u.get("aauth").getAsInt());
        d.addProperty("gold", HomeApi.str(u, "gold"));
        d.addProperty("money", u.get("money").getAsInt());
        d.addProperty("cusqq", HomeApi.str(u, "cusqq"));
        return d;
    }

    static JsonElement login(StubServer server, StubServer.Request r) {
        String account = r.param("account");
        String md5 = r.param("md5Password");
        if (account == null || account.isEmpty() || md5 == null || md5.isEmpty()) {
            return fail("Info_Error");
        }
        JsonObject u = "2".equals(r.param("accounttype")) ? find(server, "phonecode", account) : find(server, "username", account);
        if (u == null) {
            return fail("Account_Not_Exist");
        }
        if (!md5.equalsIgnoreCase(HomeApi.str(u, "md5Password"))) {
            return fail("Account_Password_Error");
        }
        String code = digits(16);
        state(server, "logincodes").addProperty(code, u.get("uid").getAsInt());
        JsonObject d = profile(u);
        d.addProperty("code", code);
        d.addProperty("codeExpire", CODE_EXPIRE);
        d.addProperty("state", r.param("state"));
        return ok(d);
    }

    static JsonElement token(StubServer server, StubServer.Request r) {
        String code = r.param("code");
        JsonElement uid = code == null ? null : state(server, "logincodes").remove(code);
        if (uid == null) {
            return fail("Info_Error");
        }
        String token = digits(32);
        state(server, "tokens").add(token, uid);
        JsonObject d = new JsonObject();
        d.addProperty("accessToken", token);
        return ok(d);
    }

    static JsonElement chkuser(StubServer server, StubServer.Request r) {
        String token = r.param("accessToken");
        JsonElement uid = token == null ? null : state(server, "tokens").get(token);
        if (uid == null) {
            return fail("Info_Error");
        }
        JsonObject d = new JsonObject();
        d.addProperty("uid", uid.getAsInt());
        return ok(d);
    }

    static JsonElement sendCode(StubServer server, StubServer.Request r) {
        String phone = r.param("phonecode");
        if (!isPhone(phone)) {
            return fail("Info_Error");
        }
        long now = System.currentTimeMillis();
        String today = StubServer.dayTime(0, "").trim();
        JsonObject c = state(server, "codes").getAsJsonObject(phone);
        int sent = c != null && today.equals(c.get("day").getAsString()) ? c.get("count").getAsInt() : 0;
        if (c != null && !c.get("code").getAsString().isEmpty() && now - c.get("time").getAsLong() < 60000) {
            return fail("isv.BUSINESS_LIMIT_CONTROL");
        }
        if (sent >= 5) {
            return fail("Phone_Send_Number_Max");
        }
        c = new JsonObject();
        c.addProperty("code", digits(6));
        c.addProperty("time", now);
        c.addProperty("day", today);
        c.addProperty("count", sent + 1);
        state(server, "codes").add(phone, c);
        JsonObject d = new JsonObject();
        d.addProperty("expire", CODE_EXPIRE);
        return ok(d);
    }

    /** null when vefCode is the live code of phone (it is then used up), else the failure code. */
    private static String checkCode(StubServer server, String phone, String vefCode, String wrong) {
        JsonObject c = phone == null ? null : state(server, "codes").getAsJsonObject(phone);
        if (c == null || vefCode == null || !vefCode.equals(c.get("code").getAsString())) {
            return wrong;
        }
        if (System.currentTimeMillis() - c.get("time").getAsLong() > CODE_EXPIRE * 1000L) {
            return "Expire";
        }
        c.addProperty("code", "");
        return null;
    }

    static JsonElement register(StubServer server, StubServer.Request r) {
        String account = r.param("account");
        String md5 = r.param("md5Password");
        boolean byPhone = "2".equals(r.param("accounttype"));
        if (account == null || md5 == null || md5.isEmpty()
                || (byPhone ? !isPhone(account) : !account.matches("[a-zA-Z].{5,15}"))) {
            return fail("Info_Error");
        }
        if (find(server, "username", account) != null || find(server, "phonecode", account) != null) {
            return fail("Account_Existed");
        }
        if (byPhone) {
            String bad = checkCode(server, account, r.param("vefCode"), "ValidateCode_Error");
            if (bad != null) {
                return fail(bad);
            }
        }
        int uid = 1000;
        for (JsonElement e : server.data().getAsJsonArray("users")) {
            uid = Math.max(uid, e.getAsJsonObject().get("uid").getAsInt());
        }
        JsonObject u = new JsonObject();
        u.addProperty("uid", uid + 1);
        u.addProperty("username", account);
        u.addProperty("md5Password", md5.toLowerCase());
        u.addProperty("phonecode", byPhone ? account : "0");
        u.addProperty("nauth", 0);
        u.addProperty("aauth", 0);
        u.addProperty("gold", "0");
        u.addProperty("money", 0);
        u.addProperty("cusqq", CUSQQ);
        server.data().getAsJsonArray("users").add(u);
        JsonObject d = new JsonObject();
        d.addProperty("username", account);
        return ok(d);
    }

    static JsonElement changePasswd(StubServer server, StubServer.Request r) {
        String phone = r.param("phonecode");
        String md5 = r.param("newpassword");
        JsonObject u = find(server, "phonecode", phone);
        if (u == null || md5 == null || md5.isEmpty()) {
            return fail("Error");
        }
        String bad = checkCode(server, phone, r.param("vefCode"), "Error");
        if (bad != null) {
            return fail(bad);
        }
        u.addProperty("md5Password", md5.toLowerCase());
        return ok(new JsonObject());
    }

    static JsonElement changpwd(StubServer server, StubServer.Request r) {
        JsonObject u = find(server, "username", r.param("account"));
        String old = r.param("zyOldPassword");
        String md5 = r.param("newpassword");
        if (u == null) {
            return fail("Account_Not_Exist");
        }
        if (old == null || !old.equalsIgnoreCase(HomeApi.str(u, "md5Password"))) {
            return fail("Password_Error");
        }
        if (md5 == null || md5.isEmpty()) {
            return fail("Error");
        }
        u.addProperty("md5Password", md5.toLowerCase());
        return ok(new JsonObject());
    }

    static JsonElement bindPhone(StubServer server, StubServer.Request r, boolean bind) {
        JsonObject u = find(server, "username", r.param("account"));
        String phone = r.param("phonecode");
        if (u == null || !isPhone(phone)) {
            return fail("Error");
        }
        if (bind ? !"0".equals(HomeApi.str(u, "phonecode")) || find(server, "phonecode", phone) != null
                : !phone.equals(HomeApi.str(u, "phonecode"))) {
            return fail("Error");
        }
        String bad = checkCode(server, phone, r.param("vefCode"), "Error");
        if (bad != null) {
            return fail(bad);
        }
        u.addProperty("phonecode", bind ? phone : "0");
        JsonObject d = new JsonObject();
        d.addProperty("phonecode", HomeApi.str(u, "phonecode"));
        return ok(d);
    }

    static JsonElement bindAlipay(StubServer server, StubServer.Request r) {
        JsonObject u = find(server, "username", r.param("account"));
        String ali = r.param("aliAccount");
        String name = r.param("realname");
        if (u == null || ali == null || ali.isEmpty() || name == null || name.isEmpty()) {
            return fail("Error");
        }
        String bad = checkCode(server, r.param("phonecode"), r.param("vefCode"), "Error");
        if (bad != null) {
            return fail(bad);
        }
        u.addProperty("aliAccount", ali);
        u.addProperty("aauth", 2);
        return ok(new JsonObject());
    }

    static JsonElement nameAuth(StubServer server, StubServer.Request r) {
        JsonObject u = find(server, "username", r.param("account"));
        String name = r.param("realname");
        String id = r.param("idcard");
        if (u == null) {
            return fail("Error");
        }
        if (name == null || name.isEmpty() || id == null || !id.matches("\\d{17}[\\dXx]")) {
            return fail("Info_Error");
        }
        u.addProperty("realname", name);
        u.addProperty("nauth", 2);
        return ok(new JsonObject());
    }

    static JsonElement logout(StubServer server, StubServer.Request r) {
        String uid = r.param("userid");
        if (byUid(server, uid) == null) {
            return fail("Error");
        }
        JsonObject tokens = state(server, "tokens");
        for (Map.Entry<String, JsonElement> e : new ArrayList<>(tokens.entrySet())) {
            if (e.getValue().getAsString().equals(uid)) {
                tokens.remove(e.getKey());
            }
        }
        return ok(new JsonObject());
    }
}
