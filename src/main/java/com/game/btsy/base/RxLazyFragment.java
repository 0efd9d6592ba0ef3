/*
 * Base for the app's fragments. onCreateView inflates the layout given by getLayoutResId and binds
 * the views, then onViewCreated calls finishCreateView. Each time the pager marks the fragment
 * visible, setUserVisibleHint calls lazyLoad. The other hooks do nothing here and are left for
 * subclasses to fill.
 */
package com.game.btsy.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle.components.support.RxFragment;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments: inflates getLayoutResId(), binds the views and calls
 * finishCreateView once the view exists. lazyLoad() runs each time the fragment becomes visible in
 * a pager.
 */
public abstract class RxLazyFragment extends RxFragment {

    protected boolean isPrepared;

    /**
     * Follows the last visibility hint given by the pager.
     */
    protected boolean isVisible;

    public abstract int getLayoutResId();

    public abstract void finishCreateView(Bundle state);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        finishCreateView(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // lazyLoad runs on every hint that turns the page visible, not only the first. The hint
        // can arrive before onCreateView, when no views are bound yet.
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    protected void lazyLoad() {
    }

    protected void initRecyclerView() {
    }

    protected void initRefreshLayout() {
    }

    protected void loadData() {
    }

    protected void finishTask() {
    }

    protected void hideProgressBar() {
    }

    public Context getApplicationContext() {
        // Returns null while the fragment is not attached to an activity.
        return getActivity() == null ? null : getActivity().getApplicationContext();
    }
}
