/*
 * RecyclerView adapter for the saved-favourites list, which shows one ShoucangInfo per row.
 * onCreateViewHolder inflates the shared game-row layout, and ButterKnife fills the
 * ItemViewHolder's fields through its generated binding. onBindViewHolder fills the texts and
 * badges, opens the game details screen from the button and deletes the entry on a long press of
 * the cover. The list passed to the constructor is used directly and shrinks when a row is
 * deleted, so the caller's list and the database stay in step with what is shown.
 */
package com.game.btsy.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.game.btsy.R;
import com.game.btsy.adapter.helper.AbsRecyclerViewAdapter;
import com.game.btsy.module.game.GameDetailsActivity;
import com.game.btsy.utils.DBShoucangHelper;
import com.game.btsy.utils.ToastUtil;

import entity.libao.ShoucangInfo;

import java.util.List;

public class MyShoucangListItemAdapter extends AbsRecyclerViewAdapter {

    private String my_cdk;
    private String apk_code;
    private String code_id;
    /**
     * Database helper given by the caller and used only to delete favourites by game id.
     */
    public DBShoucangHelper ShoucangHelper;
    /**
     * The same list object the caller passed in, which delShoucang changes in place.
     */
    private List<ShoucangInfo> mResultBean;

    private Context mContext;

    /**
     * Takes its context from the RecyclerView, and that context is later cast to Activity, so the
     * list must live in an Activity.
     */
    public MyShoucangListItemAdapter(DBShoucangHelper dbhelper,
                                     RecyclerView recyclerView, List<ShoucangInfo> r_bean, String apk_baoming) {
        super(recyclerView);
        mContext = recyclerView.getContext();
        ShoucangHelper = dbhelper;
        mResultBean = r_bean;
        apk_code = apk_baoming;
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Records the parent's context in the base class before getContext() is used for
        // inflating.
        bindContext(parent.getContext());
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.layout_home_recommend_general_body, parent, false));
    }

    @Override
    public void onBindViewHolder(ClickableViewHolder holder, final int position) {
        {
            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            final ShoucangInfo bodyBean = mResultBean.get(position);
            // The cover string is parsed into a Uri, and the stock placeholder shows while the
            // image loads or if it fails.
            Glide.with(mContext).load(Uri.parse(bodyBean.cover)).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.bili_default_image_tv).dontAnimate()
                    .into(itemViewHolder.mIconImg);
            // fuli5 feeds both this VIP badge and mfuli_title6 further down, so one empty value
            // hides both.
            if (TextUtils.isEmpty(bodyBean.fuli5)){
                itemViewHolder.mitem_icon_vip.setVisibility(View.GONE);
            }else {
                itemViewHolder.mitem_icon_vip.setText(bodyBean.fuli5);
                itemViewHolder.mitem_icon_vip.setVisibility(View.VISIBLE);

            }
            itemViewHolder.mGame_title.setText(bodyBean.title);
            // The first-release line is never shown in this list.
            itemViewHolder.mshoufa_title.setVisibility(View.GONE);
            itemViewHolder.mfuli_title1.setText("官方BT服");
            itemViewHolder.mfuli_title2.setText(bodyBean.fuli1);
            // Both branches set visibility explicitly because holders are recycled: a row that was
            // hidden for one item has to be shown again for the next.
            if (TextUtils.isEmpty(bodyBean.zhaiyao)) {
                itemViewHolder.mitem_general_game_jieshao.setVisibility(View.GONE);
            } else {
                itemViewHolder.mitem_general_game_jieshao.setText(bodyBean.zhaiyao);
                itemViewHolder.mitem_general_game_jieshao.setVisibility(View.VISIBLE);

            }

            if (TextUtils.isEmpty(bodyBean.fuli2))
                itemViewHolder.mfuli_title3.setVisibility(View.GONE);
            else {
                itemViewHolder.mfuli_title3.setText(bodyBean.fuli2);
                itemViewHolder.mfuli_title3.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(bodyBean.fuli3))
                itemViewHolder.mfuli_title4.setVisibility(View.GONE);
            else {
                itemViewHolder.mfuli_title4.setText(bodyBean.fuli3);
                itemViewHolder.mfuli_title4.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(bodyBean.fuli4))
                itemViewHolder.mfuli_title5.setVisibility(View.GONE);
            else {
                itemViewHolder.mfuli_title5.setText(bodyBean.fuli4);
                itemViewHolder.mfuli_title5.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(bodyBean.fuli5))
                itemViewHolder.mfuli_title6.setVisibility(View.GONE);
            else {
                itemViewHolder.mfuli_title6.setText(bodyBean.fuli5);
                itemViewHolder.mfuli_title6.setVisibility(View.VISIBLE);
            }

            itemViewHolder.mGame_xiazai.setText("申请\n返利");
            // The id and cover are captured from this item, so the details screen opens for the
            // row that was bound.
            itemViewHolder.mGame_xiazai.setOnClickListener(v -> {
                GameDetailsActivity.launch((Activity) mContext, bodyBean.game_id, bodyBean.cover);
            });
            // Long press on the cover removes the game from the favourites
            itemViewHolder.mIconImg.setOnLongClickListener(v -> delShoucang(bodyBean.game_id, position));


        }
        // Runs after this class has filled the row and set its own listeners.
        super.onBindViewHolder(holder, position);
    }

    /**
     * Removes the favourite in three places: the database, the backing list and the on-screen row.
     * It returns true so that the long press counts as handled.
     */
    private boolean delShoucang(int game_id,int position) {

        // game_id + "" turns the int id into the String the helper expects, for example 42 becomes
        // "42".
        ShoucangHelper.DeleteShoucang(game_id + "");
        mResultBean.remove(position);

        // notifyDataSetChanged after the removal rebinds the visible rows, so each long-press
        // listener picks up its row's new position. For example, after removing position 1, the
        // item that was at 2 is rebound with position 1.
        notifyItemRemoved(position);
        notifyDataSetChanged();
        return true;
    }


    /**
     * Puts my_cdk on the system clipboard as plain text labelled "text", then shows a short toast.
     */
    void onCopyClick() {
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setPrimaryClip(ClipData.newPlainText("text", my_cdk));
        ToastUtil.ShortToast("复制礼包码成功~");
    }

    @Override
    public int getItemCount() {
        // Reads the size of the shared list, so a row removed by delShoucang is no longer counted.
        return mResultBean.size();
    }


    /**
     * Public with package-visible fields so that the generated binding class in this package can
     * assign them.
     */
    public class ItemViewHolder extends AbsRecyclerViewAdapter.ClickableViewHolder {
        @BindView(R.id.item_general_icon)
        ImageView mIconImg;
        @BindView(R.id.item_general_game_title)
        TextView mGame_title;
        @BindView(R.id.item_general_game_title2)
        TextView mshoufa_title;
        @BindView(R.id.item_general_game_title2_1)
        TextView mfuli_title1;
        @BindView(R.id.item_general_game_title2_2)
        TextView mfuli_title2;
        @BindView(R.id.item_general_game_title2_3)
        TextView mfuli_title3;
        @BindView(R.id.item_general_game_title3_1)
        TextView mfuli_title4;
        @BindView(R.id.item_general_game_title3_2)
        TextView mfuli_title5;
        @BindView(R.id.item_general_game_title3_3)
        TextView mfuli_title6;
        @BindView(R.id.item_general_game_xiazai)
        TextView mGame_xiazai;

        @BindView(R.id.item_icon_vip)
        TextView mitem_icon_vip;
        @BindView(R.id.item_general_game_jieshao)
        TextView mitem_general_game_jieshao;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Runs the generated binding, which throws if any annotated id is missing from the
            // inflated layout.
            ButterKnife.bind(this, itemView);
        }
    }

}
