/*
 * Shows a gift code for a gift pack. launch passes a code and a package name as extras. initViews
 * puts the code on screen at once and then asks the server for the user's CDK with that code as
 * the pack id. The reply replaces the text: the CDK, "暂无" if the data is null, or a failure
 * message. Both of the last two hide the copy button. The copy button copies whatever the code
 * view currently shows, and the gift button opens the user's gift list.
 */
package com.game.btsy.module.common;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.game.btsy.R;
import com.game.btsy.base.RxBaseActivity;
import com.game.btsy.module.libao.MyGiftActivity;
import com.game.btsy.network.RetrofitHelper;
import com.game.btsy.utils.ConstantUtil;
import com.game.btsy.utils.ToastUtil;

import entity.libao.LibaoGetInfo;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LibaoGetActivity extends RxBaseActivity {

    // 礼包信息
    private String libao_code;
    /**
     * Read from the intent but not used by any code shown here.
     */
    private String apk_baoming;

    @BindView(R.id.tv_card_code)
    TextView m_tv_card_code;
    @BindView(R.id.tv_copy)
    TextView m_tv_copy;
    @BindView(R.id.tv_open_game)
    TextView m_tv_open_game;


    @Override
    public int getLayoutId() {
        return R.layout.layout_dialog_get_gift;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            libao_code = intent.getStringExtra("LibaoInfo_libao_code");
            apk_baoming = intent.getStringExtra("LibaoInfo_apk_baoming");
        }
        // The passed code stays on screen until the reply, or its failure, replaces it.
        m_tv_card_code.setText(libao_code);
        loadGetData(libao_code);
    }

    @Override
    public void initToolBar() {
    }

    public static void launch(Activity startActivity, String libao_code, String apk_baoming) {
        Intent intent = new Intent(startActivity, LibaoGetActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("LibaoInfo_libao_code", libao_code);
        intent.putExtra("LibaoInfo_apk_baoming", apk_baoming);
        startActivity.startActivity(intent);
    }

    protected void loadGetData(String packid) {
        // Appending "" turns the uid into a String. Missing user data throws here, before any
        // request is made.
        String uid = ConstantUtil.user_data.getData().getUid() + "";
        // A null packid becomes the literal text "null" in the request rather than failing.
        String id = "" + packid;
        // bindToLifecycle ends the subscription with the activity, so no callback touches views
        // after they are gone. The request runs on the io scheduler and the result comes back on
        // the main thread, where the views may be changed.
        RetrofitHelper.getXLAppAPI()
                .getLibaoCDKInfo(uid, id)
                .compose(bindToLifecycle())
                .map(LibaoGetInfo::getData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultBeans -> {
                    // A reply with no data shows "暂无" and hides the copy button, so a placeholder
                    // cannot be copied.
                    if (resultBeans != null) {
                        m_tv_card_code.setText(resultBeans.getCdk());
                    } else {
                        m_tv_card_code.setText("暂无");
                        m_tv_copy.setVisibility(View.GONE);
                    }
                }, throwable -> {
                    // The passed code is the pack id, not a gift code: it must not stay to be copied.
                    m_tv_card_code.setText("领取失败");
                    m_tv_copy.setVisibility(View.GONE);
                    ToastUtil.ShortToast("领取礼包失败,请检查网络是否链接");
                });
    }

    @OnClick({R.id.tv_close, R.id.tv_gift, R.id.tv_copy})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_close:
                onBackPressed();
                break;
            case R.id.tv_gift:
                // Opens the gift list on top of this screen and leaves this screen open.
                MyGiftActivity.launch(this);
                break;
            case R.id.tv_copy:
                // Copies whatever the card code view shows, either the fetched CDK or, before the
                // reply, the passed code.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("text", m_tv_card_code.getText()));
                ToastUtil.ShortToast("复制礼包码成功~");
                break;
        }
    }

}
