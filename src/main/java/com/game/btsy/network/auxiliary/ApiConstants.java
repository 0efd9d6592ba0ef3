/*
 * Holds the base addresses and the request paths of the account, rebate and points services as
 * string constants. Each path starts with a slash and ends in ? or &, so a caller can append its
 * own key=value pairs directly. The login path is the same one XLApiService uses, with a leading
 * slash added.
 */
package com.game.btsy.network.auxiliary;

/**
 * Every field is static, so all callers read one shared copy.
 */
public class ApiConstants {
    /**
     * These two base addresses are not final, so code can reassign them at run time, but Share_URL
     * and Share_Game_URL below are built once at class initialisation and do not follow a later
     * change to XL_BASE_URL.
     */
    public static String XL_BASE_URL = "http://www.portal.example/";
    public static String API_BASE_URL = "https://appsdk.sdkhost.example/";  //核心接口
    /**
     * Relies on XL_BASE_URL being declared above, since static fields initialise in text order;
     * Share_URL becomes XL_BASE_URL followed by tglogin/index.html.
     */
    public static String Share_URL = XL_BASE_URL + "tglogin/index.html";//推广链接地址
    public static String Share_Game_URL = XL_BASE_URL + "tglogin/game.html";//分享游戏下载地址


    public static final String COMMON_UA_STR = "1";

    // ↓------------------------------接口----------------------------------↓

    //登录
    public static final String LOGIN_API = "/index.php?m=p&c=login&a=login_ordin&";
    //获取用户id
    public static final String LOGIN_USERID_API = "/chkuser.php?";

    //注销
    public static final String LOGIN_OUT_API = "/index.php?m=p&c=index&a=logout&";
    //获取新token
    public static final String LOGIN_TOKEN_API = "/index.php?m=p&c=index&a=getatoken&";


    //注册账号
    public static final String REGISTER_ACCOUNT_API = "/index.php?m=p&c=login&a=register&";
    //注册手机
    public static final String REGISTER_PHONE_API = "/index.php?m=p&c=login&a=register&";
    //注册获取验证码
    public static final String REGISTER_PHONE_GETCODE_API = "/index.php?m=p&c=login&a=regVefCode&";

    //修改账号密码
    public static final String CHANGER_ACCOUNT_PASSWORD_API = "/index.php?m=p&c=index&a=changpwd&";

    //绑定手机
    public static final String BIND_PHONE_API = "/index.php?m=p&c=index&a=bindPhone&";
    //绑定手机获取验证码
    public static final String BIND_PHONE_GETCODE_API = "/index.php?m=p&c=index&a=bindVefCode&";

    //解绑手机
    public static final String BIND_UN_PHONE_API = "/index.php?m=p&c=index&a=bindUnPhone&";

    //修改手机密码
    public static final String CHANGER_PHONE_PASSWORD_API = "/index.php?m=p&c=index&a=changePasswd&";
    //修改手机密码获取验证码
    public static final String CHANGER_PHONE_PASSWORD_CODE_API = "/index.php?m=p&c=index&a=cpwdVefCode&";

    //绑定支付宝
    public static final String BIND_ALIPAY_API = "/index.php?m=p&c=index&a=bindAliZfb&";

    //实名认证
    public static final String CERTIFICATION_AUTH_API = "/index.php?m=p&c=index&a=nameAuth&";

    //返利 选角色列表
    public static final String FANLI_SELECT_GAME_LIST_API = "/index.php?m=p&c=index&a=userAppList&";
    //返利 选服务器列表
    public static final String FANLI_SELECT_SERVER_LIST_API = "/index.php?m=p&c=index&a=appLoginList&";

    //积分商城 获取积分
    public static final String JIFEN_SHOP_RESET_JIFEN_API = "/index.php?m=p&c=index&a=newItg&";
    //积分商城 兑换商品列表
    public static final String JIFEN_SHOP_LIST_API = "/index.php?m=p&c=index&a=shopList&";
    //积分商城 兑换
    public static final String JIFEN_SHOP_DUIHUAN_API = "/index.php?m=p&c=index&a=shopBuy&";
    //积分商城 明细
    public static final String JIFEN_SHOP_MINGXI_API = "/index.php?m=p&c=index&a=goldLogList&";

    //积分 推广中心
    public static final String JIFEN_TG_JIFEN_API = "/index.php?m=p&c=index&a=pushStatistics&";
    // ↑------------------------------接口----------------------------------↑
}
