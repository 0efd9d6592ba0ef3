/*
 * Shows the home screen: a toolbar, a search field and a tabbed pager of child pages. The base
 * class calls finishCreateView once the layout is bound. That method creates a Glide request
 * manager tied to this fragment, then sets up the toolbar, the search icon and the pager, in that
 * order. The toolbar step needs the Glide manager, so it must already exist. Taps on the user area
 * and on the search text open their own activities. The options menu opens the offline download
 * screen.
 */
package com.game.btsy.module.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.flyco.tablayout.SlidingTabLayout;
import com.game.btsy.R;
import com.game.btsy.adapter.pager.HomePagerAdapter;
import com.game.btsy.base.RxLazyFragment;
import com.game.btsy.module.common.MainActivity;
import com.game.btsy.module.common.MainUserActivity;
import com.game.btsy.module.entry.OffLineDownloadActivity;
import com.game.btsy.module.search.TotalStationSearchActivity;
import com.game.btsy.utils.ConstantUtil;
import com.game.btsy.widget.CircleImageView;

/**
 * The layout comes from getLayoutResId, and the fields below are filled from it by ButterKnife
 * before finishCreateView runs.
 */
public class HomePageFragment extends RxLazyFragment {

    private RequestManager glide;

    @BindView(R.id.toolbar_user_avatar)
    CircleImageView mCircleImageView;
    @BindView(R.id.sliding_tabs)
    SlidingTabLayout mSlidingTab;
    @BindView(R.id.toolbar_search_game)
    TextView mTextView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;


    public static HomePageFragment newInstance() {
        return new HomePageFragment();
    }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_home_pager;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // Must be set before initToolBar, which uses glide to load the header image. Because it is
        // bound to this fragment, the load follows the fragment's lifecycle.
        glide = Glide.with(this);
        // Without this call the system never calls onCreateOptionsMenu or onOptionsItemSelected
        // for this fragment.
        setHasOptionsMenu(true);
        initToolBar();
        initSearchView();
        initViewPager();
    }

    private void initToolBar() {
        mToolbar.setTitle("");
        ((MainActivity) getActivity()).setSupportActionBar(mToolbar);

        // An empty top URL skips the load, so the tab strip keeps the background from its layout.
        if(!ConstantUtil.PreEnterAppData.getTopurl().equals("")) {

            // The tab strip background changes only when the bitmap arrives. If the load fails,
            // nothing changes.
            glide.load(ConstantUtil.PreEnterAppData.getTopurl()).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    Drawable drawable = new BitmapDrawable(resource);
                    mSlidingTab.setBackground(drawable);
                }
            });
        }
    }

    private void initSearchView() {
        Drawable icon = getResources().getDrawable(R.drawable.ic_toolbar_menu_search);
        // setCompoundDrawables draws the icon at the bounds it already has, not its natural size,
        // so the icon shows as a 40 by 40 pixel square.
        icon.setBounds(0, 0, 40, 40);
        mTextView.setCompoundDrawables(icon, null, null, null);
    }

    private void initViewPager() {
        HomePagerAdapter mHomeAdapter = new HomePagerAdapter(getChildFragmentManager(), getApplicationContext());
        // Keeps up to three pages on each side of the current one alive, so nearby pages are not
        // rebuilt while swiping.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(mHomeAdapter);
        // The adapter must be set first, because the tab strip reads the page count and titles
        // from the pager.
        mSlidingTab.setViewPager(mViewPager);
        // The screen opens on the second page (index 1) rather than the first.
        mViewPager.setCurrentItem(1);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu,MenuInflater inflater) {
        // Clears any items already in the menu before inflating, so they are not added twice.
        menu.clear();
        inflater.inflate(R.menu.menu_main, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.id_action_download:

                startActivity(new Intent(getActivity(), OffLineDownloadActivity.class));

                break;

            default:
                break;
        }
        // The download case still returns the parent's result, so this method does not itself
        // report the item as handled.
        return super.onOptionsItemSelected(item);
    }

    /**
     * An empty override, so any result sent to this fragment is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @OnClick(R.id.toolbar_user)
    void startMainUserActivity() {
        startActivity(new Intent(getActivity(),MainUserActivity.class));
    }

    @OnClick(R.id.toolbar_search_game)
    void startSearchActivity() {
        startActivity(new Intent(getActivity(), TotalStationSearchActivity.class));
    }
}
