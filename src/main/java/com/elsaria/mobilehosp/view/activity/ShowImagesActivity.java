/*
 * Full-screen image viewer. Intent extras supply the image paths, the starting index and whether
 * the delete button shows. After the views are bound, the pager is built over the path list with a
 * listener that updates the page label and current position as the user swipes, and the toolbar's
 * navigation icon and the delete button are wired to separate listener classes that receive this
 * activity.
 */
package com.elsaria.mobilehosp.view.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.view.ui.photoview.ImagePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShowImagesActivity extends BaseActivity {
    @Bind(R.id.toolbarShowImages)
    Toolbar toolbarShowImages;

    @Bind(R.id.btnDelete)
    ImageButton btnDelete;
    @Bind(R.id.textPageIndex)
    TextView textPageIndex;

    @Bind(R.id.pager)
    ViewPager pager;

    /**
     * Set from the "IsFromSysImage" extra; it decides both whether the delete button shows and
     * which mode the image adapter runs in.
     */
    private boolean fromSysImage = false;
    private int imageId;
    List<String> imageList = new ArrayList<>();
    int currentPosition;

    private List<View> pageViews = null;
    ImagePagerAdapter imageAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_images);
        ButterKnife.bind(this);

        // Data must load before the views, because initView reads the flag, the start index and
        // the list.
        initData();
        initView();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Without extras the defaults stay: no delete button, start at index 0 and an empty list.
        if (getIntent().getExtras() != null) {
            fromSysImage = getIntent().getBooleanExtra("IsFromSysImage", false);
            imageId = getIntent().getIntExtra("ImageId", 0);
            imageList = getIntent().getStringArrayListExtra("ImageList");
        }
    }

    /**
     * 初始化UI
     */
    private void initView() {
        btnDelete.setVisibility(fromSysImage ? View.VISIBLE : View.GONE);

        toolbarShowImages.setNavigationIcon(R.mipmap.ic_cancel_normal);
        toolbarShowImages.setNavigationOnClickListener(new ShowImagesFinishListener(ShowImagesActivity.this));

        btnDelete.setOnClickListener(new ShowImagesDeleteListener(ShowImagesActivity.this));

        // 显示所有的图片信息
        imageAdapter = new ImagePagerAdapter(ShowImagesActivity.this, imageList, fromSysImage);
        // 当页面切换的时候，设置页码
        imageAdapter.setPageChangeListener(new ImagePageSelectedListener(ShowImagesActivity.this));
        // 设置缓存页面 设置9，保证9个图片不清空，防止再次加载
        pager.setOffscreenPageLimit(9);
        // 设置适配器
        pager.setAdapter(imageAdapter);
        // 设置初始的页面 加载传入的当前点击的imageview的position
        pager.setCurrentItem(imageId);
    }
}
