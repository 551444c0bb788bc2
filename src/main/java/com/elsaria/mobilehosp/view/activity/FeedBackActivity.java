/*
 * Feedback screen where the user types text, picks photos and sends both to the server in one
 * request. onCreate binds the views, then initData creates the image list and initView attaches
 * the back, submit and add-photo listeners. Picked photos come back through onActivityResult,
 * which redraws the thumbnail grid and stores the chosen file paths. submitFeedback later turns
 * those paths into base64 thumbnails with file names and posts them with the text and the user id.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jiongbull.jlog.JLog;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.model.Image;
import com.elsaria.mobilehosp.logic.utils.BitmapUtils;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedBackActivity extends BaseActivity {

    @Bind(R.id.toolbarFeedBack)
    Toolbar toolbarFeedBack;
    @Bind(R.id.btnSubmit)
    Button btnSubmit;
    @Bind(R.id.textContext)
    EditText textContext;
    @Bind(R.id.imgAdd)
    ImageView imgAdd;
    @Bind(R.id.layoutImage)
    GridLayout layoutImage;

    /**
     * Request code matched in onActivityResult to recognise the photo picker's result.
     */
    int requestCode = 1;

    int maxImages = 8;

    /**
     * Incremented once for every cell drawn in showImages and never reset, so ids keep rising
     * across redraws; each thumbnail takes the current value as its view id.
     */
    private int nextViewId = 0;

    List<Uri> selectedUris = new ArrayList<>();
    /**
     * File paths of the latest picker selection, replaced as a whole on each result and read by
     * buildImageList.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();

    private List<Image> images;

    /**
     * Must run after initData, because buildImageList clears the images list and would throw on
     * null. The loading dialog is shown before the request is sent, and FeedBackCallback receives
     * the response.
     */
    public void submitFeedback(String context) {

        buildImageList();

        Map<String, Object> map = new HashMap<>();
        map.put("UserId", ThisApp.userInfo.getUserId());
        map.put("Content", context);
        // With no photos the List entry is still sent, as an empty list, rather than left out.
        if (images.size() == 0)
            map.put("List", new ArrayList<>());
        else
            map.put("List", images);
        RequestBase requestBase = ThisApp.createRequest("CrmUserFeedBack", map);
        JLog.d(requestBase.toString());

        LoadingDialogUtils.showLoading(this, R.string.progress_loading);
        // The whole request is turned into a string with toString and posted as a single
        // requestData form field.
        OkHttpUtils
                .post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", requestBase.toString())
                .build()
                .execute(new FeedBackCallback(this));
    }

    public void initData() {
        images = new ArrayList<>();
    }

    public void initView() {
        toolbarFeedBack.setNavigationIcon(R.drawable.btn_back);
        // 返回
        toolbarFeedBack.setNavigationOnClickListener(new FeedBackCloseListener(this));

        btnSubmit.setOnClickListener(new FeedBackSubmitListener(this));

        // 选择图片
        imgAdd.setOnClickListener(new FeedBackPickImageListener(this));
    }

    // 图片选择返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other request codes, or from a cancelled picker, are ignored and leave the
        // current selection as it was.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            ContentResolver cr = getContentResolver();
            selectedUris = io.valuesfeng.picker.utils.PicturePickerUtils.obtainResult(data);
            final List<String> photos = io.valuesfeng.picker.utils.PicturePickerUtils.obtainResult(cr, data);
            showImages(photos);

            // 选中图片路径
            selectedPaths.clear();
            // The grid and selectedPaths both come from the same photos list, so the images shown
            // match the images that will be sent.
            selectedPaths.addAll(photos);
        }
    }

    // 显示图片
    private void showImages(final List<String> photos) {
        // 显示选择图片框 or 隐藏
        imgAdd.setVisibility((photos.size() == 0) ? View.VISIBLE : View.GONE);

        layoutImage.removeAllViews();

        // Loops one past the photo count so that the last cell is the add tile: with 3 photos,
        // cells 0 to 2 show thumbnails and cell 3 shows the add icon.
        for (int i = 0; i < photos.size() + 1; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_item_image, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.imgSelected);

            // Every cell is 90dp square with a 10dp top margin and a 20dp right margin, converted
            // to pixels for the screen density.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(BitmapUtils.dpToPx(this, 90.0F), BitmapUtils.dpToPx(this, 90.0F));
            params.topMargin = BitmapUtils.dpToPx(this, 10.0F);
            params.rightMargin = BitmapUtils.dpToPx(this, 20.0F);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            if (i < photos.size()) {
                imageView.setId(nextViewId);

                RequestCreator request = Picasso.with(this).load(new File(photos.get(i)));
                request.placeholder(R.mipmap.default_image);
                request.error(R.mipmap.default_image);
                // Tagging with the activity groups these loads so that Picasso can pause or cancel
                // them by that tag.
                request.tag(this);
                request.into(imageView);
            } else {
                // 选择图片
                imageView.setImageResource(R.mipmap.ic_add_gray);
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.edit_sharp_gray));

                // Tapping the add tile opens the picker again through PhotoPickClickListener.
                view.setOnClickListener(new PhotoPickClickListener(this));
            }

            layoutImage.addView(view);

            nextViewId++;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Views must be bound before initView, which sets listeners on them.
        ButterKnife.bind(this);

        initData();

        initView();
    }

    public void buildImageList(){
        Image image;
        String fileName;
        this.images.clear();
        for (int i = 0; i < selectedPaths.size(); i++){
            image = new Image();
            // Keeps only the text after the last slash, so "/sdcard/DCIM/a.jpg" gives "a.jpg". A
            // path with no slash has lastIndexOf -1, so the whole path is kept.
            fileName = selectedPaths.get(i).substring(selectedPaths.get(i).lastIndexOf("/") + 1);
            // Each file is encoded as a base64 thumbnail by BitmapUtils, and that thumbnail is
            // what the server receives.
            image.setLoadImg(BitmapUtils.encodeThumbnailBase64(selectedPaths.get(i)));
            image.setFileName(fileName);
            this.images.add(image);
        }
    }
}
