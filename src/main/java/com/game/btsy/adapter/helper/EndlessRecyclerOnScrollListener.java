package com.game.btsy.adapter.helper;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Asks for the next page when the list is scrolled down to its last row, or when a layout leaves
 * the last row shown on a screen it doesn't fill. It asks once per page:
 * the next request waits until the list has grown. refresh() starts again from page 1.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    private int previousTotal = 0;
    private boolean loading = true;
    private int currentPage = 1;
    private LinearLayoutManager mLinearLayoutManager;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager linearLayoutManager) {
        this.mLinearLayoutManager = linearLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy < 0) {
            return;
        }
        int totalItemCount = mLinearLayoutManager.getItemCount();
        int lastVisibleItem = mLinearLayoutManager.findLastVisibleItemPosition();
        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }
        // The list cannot go further down once its end is on screen, which also covers an empty
        // last row (the hidden load-more footer) that counts as not visible. After a layout (dy 0)
        // only a shown last row counts, so an empty list, or one holding just the hidden footer,
        // asks for nothing.
        View last = mLinearLayoutManager.findViewByPosition(totalItemCount - 1);
        boolean atEnd = dy > 0 ? lastVisibleItem >= totalItemCount - 1 || !recyclerView.canScrollVertically(1)
                : lastVisibleItem >= totalItemCount - 1 && last != null && last.getVisibility() == View.VISIBLE;
        if (!loading && atEnd) {
            currentPage++;
            onLoadMore(currentPage);
            loading = true;
        }
    }

    public void refresh() {
        previousTotal = 0;
        loading = true;
        currentPage = 1;
    }

    public abstract void onLoadMore(int currentPage);
}
