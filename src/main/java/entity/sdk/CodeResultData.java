/*
 * Carries the values of one SDK result as a plain mutable bean with no logic, so each getter
 * returns exactly what was last stored. Nothing here validates or converts values. The int fields
 * read as 0 and most String fields read as null until set. The exceptions are phonecode, shopOpen
 * and gold, which start as empty strings. loginUserName is the only public field and has no
 * accessor.
 */
package entity.sdk;

public class CodeResultData {
    private String code;
    private String msgCode;
    private String state;
    /**
     * Like the other int fields, expire is 0 until a setter or mapper assigns it. A stored 0
     * therefore cannot be told apart from a value that was never supplied.
     */
    private int expire;
    private int codeExpire;
    private int money;
    private int uid;
    private int nauth;
    private String username;
    private String accessToken;
    private int aauth;
    /**
     * No getter or setter exists for this field, so callers read and write it directly.
     */
    public String loginUserName;
    private String tmpUserName;
    private String cusTel;
    private String cusqq;
    private int guest;
    private String appAddress;
    /**
     * Because of the initializers, getPhonecode, getShopOpen and getGold return "" rather than
     * null until set. Their setters still store null if given it.
     */
    private String phonecode = "";
    private String shopOpen = "";
    private String gold = "";

    public String getShopOpen() {
        return shopOpen;
    }

    public void setShopOpen(String shopOpen) {
        this.shopOpen = shopOpen;
    }

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public int getExpire() {
        return expire;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    public String getPhonecode() {
        return phonecode;
    }

    public void setPhonecode(String phonecode) {
        this.phonecode = phonecode;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public int getAauth() {
        return aauth;
    }

    public void setAauth(int aauth) {
        this.aauth = aauth;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTmpUserName() {
        return tmpUserName;
    }

    public void setTmpUserName(String tmpUserName) {
        this.tmpUserName = tmpUserName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getCodeExpire() {
        return codeExpire;
    }

    public void setCodeExpire(int codeExpire) {
        this.codeExpire = codeExpire;
    }

    public String getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getNauth() {
        return nauth;
    }

    public void setNauth(int nauth) {
        this.nauth = nauth;
    }

    public String getCusqq() {
        return cusqq;
    }

    public void setCusqq(String cusqq) {
        this.cusqq = cusqq;
    }

    public String getCusTel() {
        return cusTel;
    }

    public void setCusTel(String cusTel) {
        this.cusTel = cusTel;
    }

    public int getGuest() {
        return guest;
    }

    public void setGuest(int guest) {
        this.guest = guest;
    }

    public String getAppAddress() {
        return appAddress;
    }

    /**
     * The parameter is spelled appaddress but is written to the appAddress field.
     */
    public void setAppAddress(String appaddress) {
        this.appAddress = appaddress;
    }
}
