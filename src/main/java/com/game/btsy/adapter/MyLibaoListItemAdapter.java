/*
 * Lists the user's claimed gift codes, one row per record from the constructor's list. Each row
 * shows the game image loaded by Glide, a title joined from the record's title and name, its time
 * and its code. Rows whose record has no name are collapsed rather than removed, so getItemCount
 * still counts them and positions stay aligned with the list. The copy button on each visible row
 * puts that record's code on the system clipboard and confirms with a toast.
 */
package com.game.btsy.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.game.btsy.R;
import com.game.btsy.adapter.helper.AbsRecyclerViewAdapter;
import com.game.btsy.utils.ToastUtil;

import entity.libao.LibaoMylistInfo;

import java.util.List;

public class MyLibaoListItemAdapter extends AbsRecyclerViewAdapter {
    private List<LibaoMylistInfo.ResultBean> mResultBean   ;
    private Context                mContext;
    private String                 apk_code;
    private String                 code_id;
    private String                 my_cdk;

    /**
     * apk_baoming is stored in apk_code; the list is kept by reference, so later changes to it
     * show on the next bind or count.
     */
    public MyLibaoListItemAdapter(RecyclerView recyclerView,List<LibaoMylistInfo.ResultBean> r_bean,String apk_baoming) {
        super(recyclerView);
        mContext = recyclerView.getContext();
        mResultBean = r_bean;
        apk_code = apk_baoming;
    }


    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        bindContext(parent.getContext());
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate
                (R.layout.item_my_gift, parent, false));
    }

    @Override
    public void onBindViewHolder(ClickableViewHolder holder, int position) {
        // Cast without an instanceof check, so a holder not built by this adapter's
        // onCreateViewHolder would throw ClassCastException here.
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        final LibaoMylistInfo.ResultBean tempvalue = mResultBean.get(position);
        // entries without a name are hidden
        if (tempvalue.getName() == null){
            // Only the inner root goes GONE; the row still holds its position and still counts
            // toward getItemCount.
            itemViewHolder.m_ll_item_my_gift_root.setVisibility(View.GONE);
            super.onBindViewHolder(holder, position);
        }
        else {
            // Set back to VISIBLE because a recycled holder may have been hidden earlier for a
            // nameless record at another position.
            itemViewHolder.m_ll_item_my_gift_root.setVisibility(View.VISIBLE);
            // DiskCacheStrategy.ALL caches both the source and the transformed image on disk, the
            // placeholder shows until loading ends, and dontAnimate skips the fade-in.
            Glide.with(getContext())
                    .load(tempvalue.getThumb())
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.bili_default_image_tv)
                    .dontAnimate()
                    .into(itemViewHolder.m_iv_game_image);
            // Title and name are joined with no separator, so "A" and "B" give "AB"; a null title
            // shows as "null" through string concatenation.
            itemViewHolder.mtv_my_gift_game_name.setText(tempvalue.getTitle()+tempvalue.getName());
            itemViewHolder.mtv_my_gift_time.setText(tempvalue.getTime());
            itemViewHolder.m_tv_my_gift_code.setText(tempvalue.getLogcdk());
            // The lambda captures this position's record, so the copied code and the toast text
            // match the tapped row; the clipboard service is fetched at tap time through mContext,
            // the RecyclerView's context.
            itemViewHolder.m_tv_copy.setOnClickListener(v -> {
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("text", tempvalue.getLogcdk()));//将内容放入粘贴管理器,在别的地方长按选择"粘贴"即可
                ToastUtil.ShortToast("复制礼包码"+tempvalue.getLogcdk()+"成功~");
            });
            // super.onBindViewHolder runs in both branches, so hidden rows also go through the
            // base binding.
            super.onBindViewHolder(holder, position);
        }


    }
    void onCopyClick() {
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", my_cdk));//将内容放入粘贴管理器,在别的地方长按选择"粘贴"即可
        ToastUtil.ShortToast("复制礼包码成功~");

    }


    @Override
    public int getItemCount() {
        return mResultBean.size() ;
    }

    /**
     * Each $ lookup runs once per holder, after super(itemView) returns.
     */
    public class ItemViewHolder extends ClickableViewHolder {
        TextView mtv_my_gift_game_name = $(R.id.tv_my_gift_game_name);
        TextView mtv_my_gift_time = $(R.id.tv_my_gift_time);
        TextView m_tv_my_gift_code = $(R.id.tv_my_gift_code);
        ImageView m_iv_game_image = $(R.id.iv_my_gift_image);
        TextView m_tv_copy = $(R.id.tv_copy);
        TextView m_tv_my_gift_time;
        LinearLayout m_ll_item_my_gift_root = $(R.id.ll_item_my_gift_root);


        public ItemViewHolder (View itemView) {
            super(itemView);
        }
    }

}
