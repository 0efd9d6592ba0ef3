package com.game.btsy.adapter.helper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the app's list adapters: keeps the RecyclerView and the Context the rows are built in,
 * and reports a tap on a row to the listener set on it.
 */
public abstract class AbsRecyclerViewAdapter extends RecyclerView.Adapter<AbsRecyclerViewAdapter.ClickableViewHolder> {

    private Context context;
    protected RecyclerView mRecyclerView;
    private OnItemClickListener itemClickListener;

    public AbsRecyclerViewAdapter(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
    }

    public void bindContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return this.context;
    }

    @Override
    public abstract ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    /**
     * Subclasses call this after filling the row; it hooks the row up to the item click listener. The
     * position is the one in this adapter's own list.
     */
    @Override
    public void onBindViewHolder(ClickableViewHolder holder, final int position) {
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(v -> itemClickListener.onItemClick(position, holder));
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, ClickableViewHolder holder);
    }

    public class ClickableViewHolder extends RecyclerView.ViewHolder {

        public ClickableViewHolder(View itemView) {
            super(itemView);
        }

        public <T extends View> T $(int id) {
            return itemView.findViewById(id);
        }
    }
}
