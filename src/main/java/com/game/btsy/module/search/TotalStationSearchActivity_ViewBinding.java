/*
 * Wires the search screen's views into a TotalStationSearchActivity and later releases them. The
 * constructor finds seven views by id in the source view and stores each in a field of the target,
 * then hooks clicks on the back view to the target's OnBack. unbind reverses all of this and can
 * run only once per binding.
 */
package com.game.btsy.module.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.game.btsy.R;
import com.game.btsy.widget.NoScrollViewPager;

public class TotalStationSearchActivity_ViewBinding<T extends TotalStationSearchActivity> implements Unbinder {
    protected T target;
    /**
     * Kept so that unbind can detach the listener from the same view it was set on.
     */
    private View searchBackView;

    @UiThread
    public TotalStationSearchActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NoScrollViewPager.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.iv_search_loading, "field 'mLoadingView'", ImageView.class);
        target.mSearchBtn = Utils.findRequiredViewAsType(source, R.id.search_img, "field 'mSearchBtn'", ImageView.class);
        target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'mSearchEdit'", EditText.class);
        target.mSearchTextClear = Utils.findRequiredViewAsType(source, R.id.search_text_clear, "field 'mSearchTextClear'", ImageView.class);
        target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'mSearchLayout'", LinearLayout.class);
        // This is a required lookup: if the layout has no search_back view, Butter Knife fails
        // here with a message naming method 'OnBack', rather than handing back null.
        View view = Utils.findRequiredView(source, R.id.search_back, "method 'OnBack'");
        searchBackView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid
        // double tap calls OnBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind stops here, because the last step below sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSlidingTabLayout = null;
        target.mViewPager = null;
        target.mLoadingView = null;
        target.mSearchBtn = null;
        target.mSearchEdit = null;
        target.mSearchTextClear = null;
        target.mSearchLayout = null;

        // The listener is removed first, so the view no longer holds the anonymous listener that
        // captures target.
        searchBackView.setOnClickListener(null);
        searchBackView = null;

        this.target = null;
    }
}
