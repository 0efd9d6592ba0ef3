/*
 * Gathers the string keys used for Intent extras and activity results, the int request codes for
 * startActivityForResult and the int event codes posted through RxBus, plus static fields that
 * carry state between screens: the logged-in user, the game page's details and the rebate form's
 * choices. The statics live for the life of the process, and any screen may read or overwrite
 * them.
 */
package com.game.btsy.utils;

import java.util.ArrayList;
import java.util.List;

import entity.fanli.FanliRequestGetGameListInfo;
import entity.fanli.FanliRequestGetServerListInfo;
import entity.game.GameDetailsInfo;
import entity.sdk.LoginInfo;
import entity.sdk.PreEnterApp;

/**
 * Shared constants and the app-wide state kept in memory.
 */
public class ConstantUtil {

    // Intent extra keys
    public static final String EXTRA_GAME_ID = "extra_game_id";
    public static final String EXTRA_IMG_URL = "extra_img_url";
    public static final String GAME_IMG_PAGE_NUM = "game_img_page_num";
    public static final String GAME_IMG_URL_LIST = "game_img_url_list";
    public static final String REGISTER_ACCOUNT = "register_account";
    public static final String REGISTER_PASSWORD = "register_password";
    public static final String RESULT_LOGIN_ACCOUNT_DATA = "result_login_account_data";
    public static final String RESULT_LOGIN_ACCOUNT_PASSWORD_DATA = "result_login_account_password_data";
    public static final String RESULT_BIND_PHONE_DATA = "result_bind_phone_data";
    public static final String RESULT_BIND_ALIPAY_DATA = "result_bind_alipay_data";
    public static final String RESULT_CERTIFICATION_DATA = "result_certification_data";
    /**
     * The RESULT_FANLI_* keys carry the game, server, player and pay-sum choices of the rebate
     * form back to the screen that asked for them.
     */
    public static final String RESULT_FANLI_SELECT_GAME_ID_DATA = "result_fanli_select_game_id_data";
    public static final String RESULT_FANLI_SELECT_GAME_NAME_DATA = "result_fanli_select_game_name_data";
    public static final String RESULT_FANLI_SELECT_GAME_SERVER_ID_DATA = "result_fanli_select_game_server_id_data";
    public static final String RESULT_FANLI_SELECT_GAME_SERVER_NAME_DATA = "result_fanli_select_game_server_name_data";
    public static final String RESULT_FANLI_SELECT_GAME_PLAYER_ID_DATA = "result_fanli_select_game_player_id_data";
    public static final String RESULT_FANLI_SELECT_GAME_PLAYER_NAME_DATA = "result_fanli_select_game_player_name_data";
    public static final String RESULT_FANLI_SELECT_GAME_PAY_SUM_DATA = "result_fanli_select_game_pay_sum_data";

    // Request and result codes of startActivityForResult (16 bits at most)
    public static final int UPDATE_LOGIN_DATA = 1001;
    public static final int UPDATE_LOGIN_ACCOUNT_DATA = 1002;
    public static final int UPDATE_BIND_PHONE_DATA = 1003;
    public static final int UPDATE_BIND_ALIPAY_DATA = 1004;
    public static final int UPDATE_CERTIFICATION_DATA = 1005;
    public static final int UPDATE_FANLI_SELECT_GAME_DATA = 1006;
    public static final int UPDATE_FANLI_SELECT_SERVER_DATA = 1007;

    // RxBus events (the user menu posts its states 1..6, so these stay apart from them)
    public static final int UPDATE_FANLI_VIEW = 101;
    public static final int UPDATE_MAIN_USER_VIEW = 102;
    public static final int LOGIN_OUT_VIEW = 103;
    public static final int UPDATE_BIND_PHONE_RESULT = 104;
    public static final int UPDATE_JIFEN_DUIHUAN_RESULT = 105;
    public static final int UPDATE_FANLI_DETAILS_GAME_NAME = 106;

    // Logged-in user; null when logged out
    public static LoginInfo user_data;

    /**
     * Starts as an empty string, not null, so it can be read before anything sets it.
     */
    public static String xl_kefu = "";

    /**
     * Built up front, so readers get an object, not null, until something replaces it.
     */
    public static PreEnterApp PreEnterAppData = new PreEnterApp();

    // Game page being shown
    public static GameDetailsInfo.ResultBean.DataBean Details_cur_data;
    /**
     * Null until a game page sets it; each newly shown page overwrites the previous one's values.
     */
    public static ArrayList<GameDetailsInfo.ResultBean.HDList> Details_hd_list;

    // Rebate form
    public static List<FanliRequestGetGameListInfo.ResultBean> Fanli_request_game_list;
    /**
     * Null until the rebate form loads its game and server lists.
     */
    public static List<FanliRequestGetServerListInfo.ResultBean> Fanli_request_server_list;
    /**
     * The game chosen for the rebate request; null until a choice is made.
     */
    public static String cur_apply_game_id;
    public static String cur_apply_game_name;
}
