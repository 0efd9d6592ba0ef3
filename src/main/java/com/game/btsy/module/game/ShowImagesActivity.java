/*
 * Full-screen viewer that pages through a list of image URLs, starting at a chosen index. launch
 * packs the start index and URL list into the intent. initViews reads them and stretches the
 * window to the configured screen size; initView then creates the page and title lists, which
 * initData fills with one zoomable PhotoView per URL, each loaded by Glide. A single tap listener
 * shared by every page closes the activity, and the "current/total" label follows the selected
 * page.
 */
package com.game.btsy.module.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.game.btsy.R;
import com.game.btsy.adapter.helper.ShowImagesAdapter;
import com.game.btsy.base.RxBaseActivity;
import com.game.btsy.utils.Config;
import com.game.btsy.utils.ConstantUtil;
import com.game.btsy.utils.SystemBarHelper;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ShowImagesActivity extends RxBaseActivity {
    @BindView(R.id.vp_images)
    ShowImagesViewPager mViewPager;

    @BindView(R.id.tv_image_index)
    TextView mIndexText;

    private ArrayList<View> mViews;
    private ArrayList<String> mTitles;
    private ArrayList<String> mImgUrls;
    private int showpage;
    private ShowImagesAdapter mAdapter;
    private View mView;
    private Context mContext;

    @Override
    public int getLayoutId() {
        return R.layout.activity_images_brower;
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null){
            // When the extra is absent the start page is 1, which is the second image. mImgUrls
            // must be present because initData iterates over it.
            showpage = intent.getIntExtra(ConstantUtil.GAME_IMG_PAGE_NUM, 1);
            mImgUrls =  intent.getStringArrayListExtra(ConstantUtil.GAME_IMG_URL_LIST);
        }
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();

        // An origin of 0,0, the configured exact screen width and height, and centred gravity
        // together make the window cover the whole screen.
        wl.x = 0;
        wl.y = 0;

        //设置窗口高度
        wl.height = Config.EXACT_SCREEN_HEIGHT;

        //设置窗口宽度
        wl.width = Config.EXACT_SCREEN_WIDTH;

        wl.gravity = Gravity.CENTER;

        window.setAttributes(wl);


        SystemBarHelper.immersiveStatusBar(this);
        // initView must run before initData because initData adds into the lists that initView
        // creates.
        initView();
        initData();
    }

    private void initView(){
        mTitles = new ArrayList<>();
        mViews = new ArrayList<>();
    }

    /**
     * Launch this activity with given image urls and position in the images list.
     * @param activity given activity
     * @param pagenum The position of dispalying image on the list.
     * @param imageUrls picture url lists.
     */
    public static void launch(Activity activity, int pagenum, ArrayList<String> imageUrls) {
        Intent intent = new Intent(activity, ShowImagesActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(ConstantUtil.GAME_IMG_PAGE_NUM, pagenum);
        intent.putStringArrayListExtra(ConstantUtil.GAME_IMG_URL_LIST, imageUrls);
        activity.startActivity(intent);
    }

    private void initData() {

        // One listener is shared by every page, so tapping any photo ends the activity.
        PhotoViewAttacher.OnPhotoTapListener listener =   new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float v, float v1) {
                finish();
            }
        };

        for (int i = 0; i < mImgUrls.size(); i++) {

            final PhotoView photoView = new PhotoView(getApplication());
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            photoView.setLayoutParams(layoutParams);

            photoView.setOnPhotoTapListener(listener);
            photoView.setScaleType(ImageView.ScaleType.FIT_XY);

            // Glide is given the application context, so the load is not tied to this activity's
            // lifecycle. The SimpleTarget sets the drawable on the PhotoView itself once it is
            // ready.
            Glide.with(getApplication()).load(mImgUrls.get(i)).error(R.mipmap.ic_launcher).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    photoView.setImageDrawable(resource);
                }
            });
            mViews.add(photoView);
            // Page titles are the zero-based indexes as strings, for example "0", "1" and "2" for
            // three URLs.
            mTitles.add("" + i);
        }

        mAdapter = new ShowImagesAdapter(mViews, mTitles);

        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(showpage);
        // The addition runs before the string concatenation, so a start page of 2 with 5 URLs
        // shows "3/5".
        mIndexText.setText(showpage+1+"/" + mImgUrls.size());
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                mIndexText.setText(i+1+"/" + mImgUrls.size());

                // Walks only the pages the pager currently holds as children and attaches a fresh
                // PhotoViewAttacher to each, restoring FIT_XY scaling and the closing tap
                // listener. A failure on one child is printed and the loop goes on to the next.
                int count = mViewPager.getChildCount();
                for (int m = 0; m < count; m++) {
                    View childView = mViewPager.getChildAt(m);
                    if (childView != null) {
                        try {
                            if (childView instanceof PhotoView) {
                                PhotoView view =  (PhotoView)(childView);
                                PhotoViewAttacher mAttacher = new PhotoViewAttacher(view);
                                mAttacher.setScaleType(ImageView.ScaleType.FIT_XY);
                                mAttacher.setOnPhotoTapListener(listener);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }
}
