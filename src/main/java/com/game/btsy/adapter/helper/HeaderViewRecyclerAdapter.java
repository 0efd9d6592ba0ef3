/*
 * Puts header views above the wrapped adapter's rows and footer views below them. Positions are
 * laid out as headers first, then wrapped rows, then footers. View types map headers and footers
 * into two reserved ranges so that onCreateViewHolder can tell them apart from the wrapped types.
 * An observer on the wrapped adapter re-announces each change shifted down by the header count.
 * Header and footer views are shown as given and are never bound.
 */
package com.game.btsy.adapter.helper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list adapter to show header views above its rows and footer views (e.g. a load-more
 * row) below them. Changes the wrapped adapter announces are passed on, moved down by the number
 * of headers, so callers can keep notifying the wrapped adapter only.
 */
public class HeaderViewRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header view types are this base plus the header index; footer types start 10000 higher, so
     * only the first 10000 headers get distinct types.
     */
    private static final int HEADERS_START = Integer.MIN_VALUE;
    /**
     * Wrapped view types must stay out of both reserved ranges, or onCreateViewHolder would build
     * a header or footer for them.
     */
    private static final int FOOTERS_START = Integer.MIN_VALUE + 10000;

    private final RecyclerView.Adapter mWrappedAdapter;
    private final List<View> mHeaderViews = new ArrayList<>();
    private final List<View> mFooterViews = new ArrayList<>();

    public HeaderViewRecyclerAdapter(RecyclerView.Adapter adapter) {
        mWrappedAdapter = adapter;
        // Forwards every change of the wrapped adapter, with positions shifted by the current
        // header count, so the outer list stays in step.
        mWrappedAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + getHeaderCount(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getHeaderCount(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // Each moved item is forwarded as its own move; with 2 headers, moving 3 items
                // from 0 to 5 gives moves 2 to 7, 3 to 8 and 4 to 9.
                for (int i = 0; i < itemCount; i++) {
                    notifyItemMoved(fromPosition + getHeaderCount() + i, toPosition + getHeaderCount() + i);
                }
            }
        });
    }

    private int getHeaderCount() {
        return mHeaderViews.size();
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        // The new header is the last header, so its index is also its position in the combined
        // list.
        notifyItemInserted(mHeaderViews.size() - 1);
    }

    /** Adds a footer below the rows; a view that is already a footer is not added twice. */
    public void addFooterView(View view) {
        // The same view is never listed twice, so asking again for a footer already shown does
        // nothing.
        if (mFooterViews.contains(view)) {
            return;
        }
        mFooterViews.add(view);
        // The new footer goes after all rows and earlier footers; with 1 header, 20 rows and no
        // footer, it lands at position 21.
        notifyItemInserted(getHeaderCount() + mWrappedAdapter.getItemCount() + mFooterViews.size() - 1);
    }

    /** Takes away the footer views. */
    public void removeFootView() {
        // Every footer is removed in one range that begins right after the last wrapped row; with
        // no footers nothing is announced.
        int count = mFooterViews.size();
        if (count > 0) {
            mFooterViews.clear();
            notifyItemRangeRemoved(getHeaderCount() + mWrappedAdapter.getItemCount(), count);
        }
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + mWrappedAdapter.getItemCount() + mFooterViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderCount();
        int items = mWrappedAdapter.getItemCount();
        // With 2 headers and 5 rows, position 1 is type HEADERS_START+1, position 4 takes the
        // wrapped type of row 2, and position 7 is FOOTERS_START.
        if (position < headers) {
            return HEADERS_START + position;
        } else if (position < headers + items) {
            return mWrappedAdapter.getItemViewType(position - headers);
        } else {
            return FOOTERS_START + position - headers - items;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The type alone picks the view: it must fall inside the range of headers or footers that
        // exist now, otherwise the wrapped adapter builds the holder.
        if (viewType >= HEADERS_START && viewType < HEADERS_START + mHeaderViews.size()) {
            return new StaticViewHolder(fullWidth(mHeaderViews.get(viewType - HEADERS_START)));
        } else if (viewType >= FOOTERS_START && viewType < FOOTERS_START + mFooterViews.size()) {
            return new StaticViewHolder(fullWidth(mFooterViews.get(viewType - FOOTERS_START)));
        }
        return mWrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int headers = getHeaderCount();
        // Only wrapped rows are bound, shifted back by the header count; header and footer holders
        // keep their views unchanged.
        if (position >= headers && position < headers + mWrappedAdapter.getItemCount()) {
            mWrappedAdapter.onBindViewHolder(holder, position - headers);
        }
    }

    private static View fullWidth(View view) {
        // Views without layout params get full width and their own height; params that are already
        // set are left alone.
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    private static class StaticViewHolder extends RecyclerView.ViewHolder {
        StaticViewHolder(View itemView) {
            super(itemView);
        }
    }
}
