/*
 * Full-screen image viewer for the URL list in the intent's "image" extra, opening at the
 * zero-based position in "page". One inflated page view per URL is kept in pageview, and an inline
 * PagerAdapter attaches and detaches those same views as the ViewPager asks. The start page gets
 * its picture in onCreate. Each later page gets its picture only when it is selected, which also
 * updates the "n/total" counter and attaches a tap listener that closes the screen. init must run
 * first because the adapter setup and the counter use the views it looks up.
 */
package com.lc.distribution.guosenshop.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lc.distribution.guosenshop.R;
import com.zcx.helper.glide.GlideLoader;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoActivity extends BaseActivity {
    private PhotoView img;
    private ViewPager viewPager;
    private PagerAdapter mPagerAdapter;
    /**
     * Replaced by the intent's list in onCreate; positions in this list match positions in
     * pageview.
     */
    private List<String> list=new ArrayList<>();
    /**
     * Start page, defaulting to 0 when the "page" extra is absent.
     */
    private int index;
    private TextView tv_page;
    private List<View> pageview=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        init();
        list=getIntent().getStringArrayListExtra("image");
        index= getIntent().getIntExtra("page",0);
        // Exactly one view per URL is created, so getCount equals the number of images.
        for (int i=0;i<list.size();i++){
            // Inflated without a parent because instantiateItem attaches it to the pager later.
            pageview.add(getLayoutInflater().inflate(R.layout.show_photo,null));
        }
        //设置适配器
        mPagerAdapter = new PagerAdapter() {

            @Override
            public int getCount() {
                return pageview.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so identity comparison
                // is enough.
                return view == object;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object
                    object) {
                // Detaching only removes the view from the pager; it stays in pageview and is
                // re-added later with whatever image it already holds.
                container.removeView(pageview.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pageview.get(position));
                return pageview.get(position);
            }
        };
        viewPager.setAdapter(mPagerAdapter);
        // The page-change listener is registered only after this call, so onPageSelected does not
        // run for the start page; the lines below load it by hand.
        viewPager.setCurrentItem(index);

        img= pageview.get(index).findViewById(R.id.img_photo);
        img.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                PhotoActivity.this.finish();
            }
        });
        // Counter is one-based: index 2 in a list of 5 shows "3/5".
        tv_page.setText((index+1)+"/"+list.size());
        GlideLoader.getInstance().get(this,list.get(index),img );
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tv_page.setText((position+1)+"/"+list.size());
                // img is repointed to the newly selected page, and its tap-to-close listener is
                // attached again.
                img= pageview.get(position).findViewById(R.id.img_photo);
                img.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(View view, float x, float y) {
                        PhotoActivity.this.finish();
                    }
                });
                // Loads on every selection, including pages that were shown before.
                GlideLoader.getInstance().get(PhotoActivity.this,list.get(position),img );
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void init() {
        viewPager=findViewById(R.id.viewpager);
        tv_page=findViewById(R.id.tv_page);
    }

}
