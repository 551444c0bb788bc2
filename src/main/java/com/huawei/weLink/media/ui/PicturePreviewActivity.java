/*
 * Shows the device's media in a grid, lets the user pick a folder and select items, and either
 * returns the selection to the calling screen or shares the chosen pictures through the BFCP path.
 * initViews reads the launch extras and registers observers, and initData builds the views and the
 * first grid. Folder choice, media-ready callbacks and results from the preview and player screens
 * all reload the shared items list and rebuild or refresh gridAdapter. The selection lives in
 * selectedPaths and is swapped whenever a preview screen returns a new list. In BFCP mode, sending
 * collects the matching pictures and waits for onSendResult before the activity finishes.
 */
package com.huawei.weLink.media.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.cloudlink.R;
import com.huawei.cloudlink.common.bfcp.BfcpPicture;
import com.huawei.cloudlink.common.bfcp.BfcpPictureHelper;
import com.huawei.cloudlink.commonmodule.util.FileUtil;
import com.huawei.cloudlink.commonmodule.util.ScreenUtils;
import com.huawei.cloudlink.openapi.ApplicationManager;
import com.huawei.ecs.mtk.log.LogUI;
import com.huawei.weLink.ActivityStackManager;
import com.huawei.weLink.AppContext;
import com.huawei.weLink.BfcpFragment;
import com.huawei.weLink.ExBaseActivity;
import com.huawei.weLink.PhotoObserver;
import com.huawei.weLink.ResultCallback;
import com.huawei.weLink.TaskScheduler;
import com.huawei.weLink.WeLinkActivity;
import com.huawei.weLink.media.BaseMediaRetriever;
import com.huawei.weLink.media.BaseMediaRetriever.MediaItem;
import com.huawei.weLink.media.ImageRetriever;
import com.huawei.weLink.media.MediaRetriever;
import com.huawei.weLink.media.adapter.DirectoryAdapter;
import com.huawei.weLink.media.adapter.PictureGridAdapter;
import com.huawei.weLink.media.adapter.PictureGridAdapter.OnSelectionChangeListener;
import com.huawei.weLink.meeting.MeetingShareState;
import com.huawei.weLink.widget.BfcpSendListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PicturePreviewActivity extends ExBaseActivity implements OnClickListener,
        OnItemClickListener, OnSelectionChangeListener, BfcpSendListener, PhotoObserver {
    /**
     * Items of the directory on show. loadItemsForDirectory clears and refills this one list, so
     * it is reused instead of replaced.
     */
    private ArrayList<BaseMediaRetriever.MediaItem> items = new ArrayList<>();

    private PictureGridAdapter gridAdapter;

    /**
     * Only passed on in the extras of the scan and player intents.
     */
    private int fromActivity;

    private RelativeLayout footer;

    /**
     * Current selection, handed to the adapter and to the preview screens. initViews makes sure it
     * is not null.
     */
    private ArrayList<BaseMediaRetriever.MediaItem> selectedPaths;

    private Toast toast;

    /**
     * Full-image flag as last returned by the scan screen and passed back to it on the next
     * launch.
     */
    private boolean selectFullImg;

    /**
     * Size limit from the launch intent (0 when absent), given to the adapter and forwarded to the
     * scan screen.
     */
    private long maxFileSize;

    private String accountName;

    private TextView rightButton;

    private TextView picCountText;

    private TextView chooseDirText;

    private TextView titleText;

    private boolean isVideo = false;

    private String mediaPath;

    private String type;

    /**
     * True only when the type extra is exactly "all". It is passed to the retriever so that album
     * and item queries cover every kind of media.
     */
    private boolean isAllType;

    private boolean refreshFlag = false;

    private ProgressDialog loadingDialog;

    private GridView gridView;

    private ImageView selectFullImage;

    private int screenHeight;

    private ChooseDirPopup chooseDirPopup;

    /**
     * Directory whose items fill the grid. It may be null or have no album name, and then the grid
     * falls back to the all-media title.
     */
    private BaseMediaRetriever.MediaItem selectedDir;

    private MediaRetriever albumRetriever;

    private ListView dirListView;

    /**
     * Holds at most the one directory picked last, and is used as the filter list of the popup's
     * DirectoryAdapter.
     */
    private ArrayList<MediaItem> selectedDirs;

    private boolean isBfcpSendPicture = false;

    /**
     * Pictures matched to the current selection for a BFCP send, rebuilt by collectBfcpPictures
     * before each send. The constructor argument is only an initial capacity.
     */
    private List<BfcpPicture> selectedBfcpPictures = new ArrayList<>(3);

    private List<BfcpPicture> bfcpPictureCache = new ArrayList<>(100);

    private static final long FETCH_DELAY = 300L;

    /**
     * onResume schedules it with the same 300 ms delay and onSendCancel cancels it. It is filled
     * with three RefreshCallback tasks in initData.
     */
    private final TaskScheduler taskScheduler = new TaskScheduler(FETCH_DELAY);

    private int topicPicSelected;

    /**
     * String resource of the send button label: complete, share or send, chosen in initData.
     */
    private int btnTextRes;
    private String mediaType;
    private OnClickListener sendClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            sendSelectedPathsResult();
        }
    };

    /**
     * Scheduled task that only redraws the grid, and does nothing while gridAdapter is still null.
     */
    private final class RefreshCallback implements ResultCallback {
        RefreshCallback() {
        }

        @Override
        public void onResult(Object result) {
            if (null != gridAdapter) {
                gridAdapter.notifyDataSetChanged();
            }
        }
    }

    public void setChooseDirSelected(boolean selected) {
        chooseDirText.setSelected(selected);
    }

    /**
     * A second call while the popup is open closes it. Otherwise a new popup is built each time
     * from the full album retriever, and the activity must still be alive.
     */
    private void toggleChooseDirPopup() {
        if (isFinishing() || isActivityDestroyed(this)) {
            return;
        }
        if (null != chooseDirPopup && chooseDirPopup.isShowing()) {
            chooseDirPopup.dismiss();
        } else {
            MediaRetriever retriever =
                    ImageRetriever.getInstance()
                            .getAllRetriever(getContentResolver());
            chooseDirPopup = new ChooseDirPopup(this, retriever, type);
            // Popup height is 70% of the screen, for example a 2000 px screen gives 1400 px.
            chooseDirPopup.setHeight(screenHeight * 7 / 10);
            dirListView = (ListView) chooseDirPopup.findViewById(R.id.listview_choose_dir);
            ((DirectoryAdapter) dirListView.getAdapter()).setFilteredItems(selectedDirs);
            dirListView.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    WeLinkActivity.instance.sendUtClickEvent("PicturePreviewActivity", "button_click_ChooseDirPop,position =" + position);
                    Object value = parent.getItemAtPosition(position);
                    if (!(value instanceof MediaItem)) {
                        return;
                    }

                    MediaItem dir = (MediaItem) value;
                    // The list is created on the first pick and then cleared, so it never holds
                    // more than the latest directory.
                    if (null == selectedDirs) {
                        selectedDirs = new ArrayList<MediaItem>();
                    }

                    selectedDirs.clear();
                    selectedDirs.add(dir);
                    ((DirectoryAdapter) dirListView.getAdapter()).setFilteredItems(selectedDirs);
                    selectedDir = dir;
                    chooseDirText.setText(null == dir.getAlbumName() ? "" : dir.getAlbumName());
                    // The grid is rebuilt for the new directory before the title is set. In
                    // loadItemsForDirectory's fallback branch the title is first set to the
                    // all-media text and then replaced by this directory's album name.
                    setupGridView();
                    titleText.setText(selectedDir.getAlbumName());
                    if (null != gridAdapter) {
                        gridAdapter.notifyDataSetChanged();
                    }
                    // The click may arrive after the activity began finishing, and then the popup
                    // is left alone.
                    if (isFinishing() || isActivityDestroyed(PicturePreviewActivity.this)) {
                        return;
                    }
                    if (null != chooseDirPopup && chooseDirPopup.isShowing()) {
                        chooseDirPopup.dismiss();
                    }
                }
            });
            chooseDirPopup.setAnimationStyle(R.style.anim_choose_dir_pop);
            // Drops below the footer with a 2 px vertical offset.
            chooseDirPopup.showAsDropDown(footer, 0, 2);
        }
    }

    /**
     * Activity.isDestroyed exists only from API level 17, which the annotation marks.
     */
    @TargetApi(17)
    private boolean isActivityDestroyed(Activity activity) {
        return activity.isDestroyed();
    }

    @Override
    public void onBackPressed() {
        onLeftButtonClicked();
    }

    /**
     * With one or more items the button and counter are enabled and the label gains a count, so 3
     * selected gives the label followed by "(3)". With 0 both are disabled and the counter is
     * greyed. Video mode skips all of this.
     */
    public void updateSendButton(int selectedCount) {
        if (isVideo) {
            return;
        }
        if (selectedCount > 0) {
            rightButton.setEnabled(true);
            rightButton.setClickable(true);
            picCountText.setEnabled(true);
            picCountText.setClickable(true);
            picCountText.setTextColor(getResources().getColor(R.color.black));
            rightButton.setText(getString(btnTextRes) + "("
                    + String.valueOf(selectedCount) + ")");
        } else {
            rightButton.setText(getString(btnTextRes));
            picCountText.setTextColor(getResources().getColor(R.color.black_80));
            rightButton.setEnabled(false);
            rightButton.setClickable(false);
            picCountText.setEnabled(false);
            picCountText.setClickable(false);
        }
    }

    @Override
    protected void onLeftButtonClicked() {
        // Back first closes an open folder popup, and only a second back leaves the screen.
        if (null != chooseDirPopup && chooseDirPopup.isShowing()) {
            chooseDirPopup.dismiss();
        } else {
            if (isBfcpSendPicture) {
                // Leaving BFCP mode sets annotation level 3, the other side of the level 6 set in
                // initViews.
                MeetingShareState.getInstance().setAnnotLevel(3);
            }
            super.onLeftButtonClicked();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.right_btn) {
            LogUI.d("[BFCP] R.id.right_btn clicked isPictureSend : " + isBfcpSendPicture);
            // When checkClickAllowed() returns true the click is dropped.
            if (checkClickAllowed()) {
                return;
            }

            if (isBfcpSendPicture) {
                // The button stays disabled until onSendResult enables it again, so a second send
                // cannot start while one is pending.
                rightButton.setEnabled(false);
                startBfcpPictureSend();
            } else {
                WeLinkActivity.instance.sendUtClickEvent("PicturePreviewActivity", "button_send_picture");
                sendSelectedPathsResult();
            }
        } else if (id == R.id.tv_choose_dir) {
            WeLinkActivity.instance.sendUtClickEvent("PicturePreviewActivity", "button_showChooseDirPop");
            // The folder text is marked selected before the popup is toggled, including when this
            // click closes an open popup.
            setChooseDirSelected(true);
            toggleChooseDirPopup();
        } else if (id == R.id.select_full_image) {
            // Flips the full-image flag on the view. The selectFullImg field only changes when the
            // scan screen returns.
            if (selectFullImage.isSelected()) {
                selectFullImage.setSelected(false);
            } else {
                selectFullImage.setSelected(true);
            }
        } else if (id == R.id.tv_pic_count) {
            // In video mode updateSendButton leaves tv_pic_count clickable, so an empty selection
            // is skipped here.
            if (selectedPaths.isEmpty()) {
                return;
            }
            String path = selectedPaths.get(0).getPath();
            // Preview starts at the first selected item and uses an empty account name and the
            // "preview" scan type.
            startPictureScan(this, "", path, selectedPaths, selectedDir, "preview");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the observers that initViews registered and marks the preview as closed on the
        // main activity.
        WeLinkActivity.instance.unregisterBfcpObserver(this);
        WeLinkActivity.instance.unregisterPhotoObserver(this);
        WeLinkActivity.instance.setPreviewOpened(false);
        LogUI.i("onDestroy");
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        if (checkClickAllowed()) {
            return;
        }

        LogUI.d("PicturePreviewActivity onItemClick");
        // The item comes from the tapped view's tag, not from the adapter position. Views without
        // a MediaItem tag are ignored.
        Object value = view.getTag(R.id.objKey);
        if (!(value instanceof MediaItem)) {
            return;
        }

        MediaItem info = (MediaItem) value;
        String path = info.getPath();
        // A picture with no duration that failed to decode shows a toast, but the scan screen is
        // still opened.
        if (info.getDuration() <= 0 && info.checkDecodeFailed()) {
            showToast(getString(R.string.broken_picture));
        }
        WeLinkActivity.instance.sendUtClickEvent("PicturePreviewActivity", "button_toScan_picture");
        startPictureScan(this, accountName, path, selectedPaths, selectedDir, "scan");
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUI.i("onResume");

        // Runs the queued refresh tasks after the 300 ms delay each time the screen returns to the
        // front.
        taskScheduler.schedule(FETCH_DELAY);
        if (null != gridAdapter) {
            gridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Needs the views from initData and loadingDialog from initViews. Items are loaded before the
     * adapter is created, and a new adapter replaces the old one on every call.
     */
    private void setupGridView() {
        gridView = findViewById(R.id.gridView);
        loadItemsForDirectory(selectedDir, refreshFlag);
        LogUI.i("items.size = " + items.size());
        gridAdapter = new PictureGridAdapter(this, items, topicPicSelected);
        gridAdapter.setLimitSize(isBfcpSendPicture);
        gridAdapter.setMaxFileSize(maxFileSize);
        gridAdapter.setSelectedItems(selectedPaths);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void onSelectionCountChanged(int selectionSize) {
        updateSendButton(selectionSize);
    }

    private void refreshAfterDelay() {
        if (null == gridView) {
            return;
        }
        // Runs one second later so the album data can settle after returning from a cancelled
        // preview or player.
        gridView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The activity may be gone by the time the delayed task runs.
                if (isActivityDestroyed(PicturePreviewActivity.this)) {
                    return;
                }
                final ContentResolver contentResolver = PicturePreviewActivity.this.getContentResolver();
                ImageRetriever.getInstance().getAllRetriever(contentResolver);

                // With no directory or no album name, the second album becomes the directory, but
                // only when there are at least three albums. Otherwise selectedDir is kept as it is.
                if (selectedDir == null || selectedDir.getAlbumName() == null || (selectedDir.getAlbumName().isEmpty())) {

                    ArrayList<MediaItem> albums = loadAllItems(albumRetriever, refreshFlag);
                    if (albums != null && albums.size() > 2) {
                        // For example, with albums A, B and C, B becomes the directory.
                        selectedDir = albums.get(1);
                        chooseDirText.setText(isVideo ? getResources().getString(R.string.all_sd_card_video) : getResources().getString(R.string.all_sd_card_picture));
                    }
                }
                setupGridView();
            }
        }, 1000L);
    }

    /**
     * Request code 253 for BFCP mode and 240 otherwise, and onActivityResult routes on these
     * codes. Full-image flag, size limit and directory come from the fields, not from the
     * parameters.
     */
    public void startPictureScan(Activity activity, String accountName, String path,
                                 ArrayList<MediaItem> selectedPaths, MediaItem selectedDir, String scanType) {
        Intent intent = new Intent(activity, PictureScanActivity.class);
        intent.putExtra("oldPath", path);
        intent.putExtra("selectpaths", selectedPaths);
        intent.putExtra("select_full_img", selectFullImg);
        intent.putExtra("choose_media", true);
        intent.putExtra("fileMaxsize", maxFileSize);
        intent.putExtra("status", 2);
        intent.putExtra("directory", selectedDir);
        intent.putExtra("from_activity", fromActivity);
        intent.putExtra("topic_pic_selected", topicPicSelected);
        intent.putExtra("is_bfcp_send_picture", isBfcpSendPicture);
        intent.putExtra("media_type", mediaType);
        intent.putExtra("scan_type", scanType);
        intent.putExtra("type", type);
        if (isBfcpSendPicture) {
            activity.startActivityForResult(intent, 253);
        } else {
            activity.startActivityForResult(intent, 240);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled return only matters for the normal scan (240) and the player (255), which
        // trigger a delayed reload. Any other code returns with nothing done.
        if (Activity.RESULT_OK != resultCode) {
            LogUI.i("result not ok , result code = " + resultCode);
            switch (requestCode) {
                case 255:
                case 240: {
                    refreshAfterDelay();
                }
                return;
                default:
                    break;
            }
            return;
        }

        switch (requestCode) {
            // The scan screen in BFCP mode returns its selection, which replaces the current one
            // before the send starts.
            case 253:
                handleSelectedPaths(data);
                startBfcpPictureSend();
                break;
            case 240:
                handleMediaResult(data);
                break;
            case 255:
                handleVideoResult(data);
                break;
            case 192:
            // Both codes go to the same file check, which works from mediaPath and ignores the
            // intent.
            case 254:
                handleSelectedFile();
                break;
            default:
                break;
        }
    }

    private void startBfcpPictureSend() {
        LogUI.d("[BFCP] enter previewActStartBfcpPicSend");
        // Matching pictures must be collected before sendBfcp so that onSendResult can hand them
        // to the fragment.
        collectBfcpPictures();
        WeLinkActivity.instance.sendBfcp();
    }

    @Override
    public void onPhotoOrVideoReady() {
        LogUI.i("onPhotoOrVideoReady");
        // 刷新列表
        final ContentResolver contentResolver = PicturePreviewActivity.this.getContentResolver();
        // Takes a fresh album retriever so that the reload below sees the new media.
        albumRetriever = ImageRetriever.getInstance().getAllRetriever(contentResolver);
        loadItemsForDirectory(selectedDir, refreshFlag);
        // The loading dialog closes only once the retriever has finished preparing. Otherwise it
        // stays up for a later callback.
        if (loadingDialog.isShowing() && !MediaRetriever.isPreparing()) {
            loadingDialog.dismiss();
        }

        if (null != gridAdapter) {
            gridAdapter.notifyDataSetChanged();
        }

    }

    /**
     * The cache is reset before each selected path is looked up. Paths with no match are skipped
     * and duplicates are not added. selectedBfcpPictures is cleared first, so it holds only the
     * current selection.
     */
    private void collectBfcpPictures() {
        BfcpPictureHelper.reset(bfcpPictureCache);
        selectedBfcpPictures.clear();
        // The lookup works on paths, so two selected items with the same path add only one
        // picture.
        for (BaseMediaRetriever.MediaItem item : selectedPaths) {
            LogUI.i("[BFCP] item.getFilePath() : " + item.getPath());
            BfcpPicture pic = BfcpPictureHelper.find(item.getPath());
            LogUI.i("[BFCP] item : " + pic);
            if (pic != null && !selectedBfcpPictures.contains(pic)) {
                selectedBfcpPictures.add(pic);
            }
        }
    }

    @Override
    public void initViews() {
        screenHeight = ScreenUtils.getScreenHeight(ApplicationManager
                .getApplication());
        setStatusBarDarkFont(true);
        loadingDialog = new ProgressDialog(this);
        // Indeterminate, non-cancelable spinner. loadItemsForDirectory shows it whenever a
        // directory comes up empty.
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingDialog
                .setMessage(getResources().getString(R.string.progress_loading));
        loadingDialog.setProgress(100);
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCancelable(false);

        Intent intent = getIntent();
        // Each extra read falls back to a default if a NullPointerException is thrown, for example
        // when there is no intent.
        try {
            type = intent.getStringExtra("type");
        } catch (NullPointerException nullException) {
            type = "";
        }

        isAllType = "all".equals(type);
        try {
            accountName = intent.getStringExtra("account_name");
        } catch (NullPointerException nullException) {
            accountName = null;
        }

        try {
            isVideo = intent.getBooleanExtra("is_video", false);
        } catch (NullPointerException nullException) {
            isVideo = false;
        }

        try {
            isBfcpSendPicture = intent.getBooleanExtra("picturesend", false);
        } catch (NullPointerException nullException) {
            isBfcpSendPicture = false;
        }

        // The BFCP observer is only registered in send mode. The photo observer below is always
        // registered.
        if (isBfcpSendPicture) {
            WeLinkActivity.instance.registerBfcpObserver(this);
            MeetingShareState.getInstance().setAnnotLevel(6);
        }
        // One toast is created up front and reused by showToast with new text each time.
        toast = Toast.makeText(this, R.string.bfcp_send_failed_toast, Toast.LENGTH_SHORT);
        WeLinkActivity.instance.registerPhotoObserver(this);

        try {
            maxFileSize = intent.getLongExtra("fileMaxsize", 0L);
        } catch (NullPointerException nullException) {
            maxFileSize = 0L;
        }

        try {
            topicPicSelected = intent.getIntExtra("topic_pic_selected", 0);
        } catch (NullPointerException nullException) {
            topicPicSelected = 0;
        }

        try {
            selectedDir = (MediaItem) intent
                    .getSerializableExtra("directory");
        } catch (NullPointerException nullException) {
            selectedDir = null;
        }

        try {
            selectedPaths = (ArrayList<BaseMediaRetriever.MediaItem>) intent
                    .getSerializableExtra("selectpaths");
        } catch (NullPointerException nullException) {
            selectedPaths = null;
        }

        // An empty list replaces a missing one, so later size() and loop calls can rely on a list.
        if (null == selectedPaths) {
            selectedPaths = new ArrayList<BaseMediaRetriever.MediaItem>();
        }
        LogUI.i("type == " + type);
        albumRetriever = ImageRetriever.getInstance().getAllRetriever(this.getContentResolver());
    }

    @Override
    public void initData() {
        setContentView(R.layout.select_sd_card_image);
        titleText = findViewById(R.id.title_text);
        // Title and folder texts are limited to a third of the display width, for example 360 px
        // on a 1080 px display.
        int titleMaxWidth = getWindowManager().getDefaultDisplay().getWidth() / 3;
        titleText.setMaxWidth(titleMaxWidth);
        if (null != selectedDir) {
            titleText.setText(selectedDir.getAlbumName());
        }
        titleText.setVisibility(View.VISIBLE);
        footer = findViewById(R.id.footer);
        chooseDirText = findViewById(R.id.tv_choose_dir);
        chooseDirText.setMaxWidth(titleMaxWidth);
        picCountText = findViewById(R.id.tv_pic_count);
        picCountText.setTextColor(getResources().getColor(R.color.black_80));
        selectFullImage = findViewById(R.id.select_full_image);

        picCountText.setOnClickListener(this);
        selectFullImage.setOnClickListener(this);

        rightButton = findViewById(R.id.right_btn);
        // Video mode hides the send button, but type "all" shows it again.
        rightButton.setVisibility(isVideo ? View.GONE : View.VISIBLE);
        if ("all".equals(type)) {
            rightButton.setVisibility(View.VISIBLE);
        }
        btnTextRes = R.string.btn_send;
        try {
            mediaType = getIntent().getStringExtra("media_type");
        } catch (Exception e) {
            mediaType = null;
        }
        // "complete" takes priority over BFCP mode when the label is chosen.
        if ("complete".equals(mediaType)) {
            btnTextRes = R.string.btn_complete;
        } else if (isBfcpSendPicture) {
            btnTextRes = R.string.pdf_acticity_share;
        }

        rightButton.setText(getString(btnTextRes));
        rightButton.setOnClickListener(this);

        // Sets the button state from any selection passed in at launch.
        updateSendButton(selectedPaths.size());
        setupGridView();
        if (null != selectedDir && selectedDir.getAlbumName() != null) {
            chooseDirText.setText(null == selectedDir.getAlbumName() ? "" : selectedDir.getAlbumName());
        }
        chooseDirText.setOnClickListener(this);
        // Three identical refresh tasks are queued. Each only redraws the grid when it runs.
        taskScheduler.push(new RefreshCallback());
        taskScheduler.push(new RefreshCallback());
        taskScheduler.push(new RefreshCallback());
    }

    @Override
    public void onCallClosed() {
        LogUI.d("[BFCP] onCallClosed finish PicturePreviewActivity");
        // When the call closes, the activity finishes through the stack manager.
        ActivityStackManager.getInstance().finishActivity(this);
    }

    private ArrayList<MediaItem> loadItemsForDirectory(
            MediaItem directory, boolean refreshFlag) {
        // 根据图片目录加载目录下的图片Item
        items.clear();
        // A null directory, bucket id -1, no retriever or no items for the bucket all lead to the
        // all-media title with the folder text hidden and an empty list.
        if (null != directory && directory.getBucketId() != -1
                && albumRetriever != null && albumRetriever.getItems(directory.getBucketId(), isAllType) != null) {
            items.addAll(albumRetriever
                    .getItems(directory.getBucketId(), isAllType));
            chooseDirText.setVisibility(View.VISIBLE);
        } else {
            titleText.setText(isVideo ? getResources().getString(R.string.all_sd_card_video) : getResources().getString(R.string.all_sd_card_picture));
            chooseDirText.setVisibility(View.INVISIBLE);
        }

        // Unless type is "all", items with a positive duration are removed, so only items without
        // a duration stay.
        if (!"all".equals(type)) {
            Iterator<MediaItem> iterator = items.iterator();
            while (iterator.hasNext()) {
                MediaItem item = iterator.next();
                if (item != null && item.getDuration() > 0) {
                    iterator.remove();
                }
            }
        }
        // An empty result shows the loading dialog. onPhotoOrVideoReady closes it once the
        // retriever is no longer preparing.
        if (items.size() == 0 && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        return items;
    }

    /**
     * Returns a new list and never null. It is empty when the retriever has no albums or returns
     * null.
     */
    private ArrayList<MediaItem> loadAllItems(MediaRetriever albumRetriever,
                                              boolean refreshFlag) {
        final ArrayList<MediaItem> items = new ArrayList<MediaItem>();
        if (albumRetriever.getAlbums(isAllType) != null && albumRetriever.getAlbums(isAllType).size() > 0) {
            items.addAll(albumRetriever.getAlbums(isAllType));
        }
        return items;
    }


    /**
     * Returns the player's intent as the result with the path and video flag added, then releases
     * the retriever and finishes.
     */
    private void handleVideoResult(Intent data) {
        if (null == data) {
            LogUI.w("something error.");
            return;
        }
        data.putExtra("oldPath", mediaPath);
        data.putExtra("is_video", isVideo);
        setResult(RESULT_OK, data);
        releaseAndFinish();
    }

    @Override
    public void releaseResources() {
        // Releases the shared retriever for this media kind and type. releaseAndFinish does the
        // same before finishing.
        ImageRetriever.getInstance().releaseRetriever(isVideo, type);
    }

    /** The folder popup reports that it closed. */
    public void setPopupShowing(boolean showing) {
        LogUI.i("choose dir popup showing: " + showing);
    }

    private void releaseAndFinish() {
        ImageRetriever.getInstance().releaseRetriever(isVideo, type);
        ActivityStackManager.getInstance().finishActivity(this);
    }

    /**
     * Does nothing unless mediaPath resolves to an existing, non-empty file. Video mode opens the
     * player, and other modes open the scan screen.
     */
    private void handleSelectedFile() {
        if (mediaPath == null) {
            LogUI.e("mediaPath null, please check.");
            return;
        }
        String resolvedPath = FileUtil.resolvePath(mediaPath);
        final File file = new File(resolvedPath);
        if (!file.exists()) {
            LogUI.e("file not exist");
            return;
        }
        if (file.length() == 0) {
            LogUI.d("file is empty");
            return;
        }

        if (isVideo) {
            startVideoPlayer(this, mediaPath, false, fromActivity, false);
        } else {
            openPictureScan(accountName, mediaPath, false);
        }

    }


    /**
     * Opens the scan screen for a single path with no selection list. The request code follows the
     * same BFCP split as startPictureScan.
     */
    private void openPictureScan(String accountName, String selPath,
                                 boolean chooseMedia) {
        Intent intent = new Intent(this, PictureScanActivity.class);
        intent.putExtra("oldPath", selPath);
        intent.putExtra("choose_media", chooseMedia);
        intent.putExtra("oppoAccount", accountName);
        intent.putExtra("status", 2);
        intent.putExtra("from_activity", fromActivity);
        intent.putExtra("topic_pic_selected", topicPicSelected);
        intent.putExtra("type", type);
        intent.putExtra("is_bfcp_send_picture", isBfcpSendPicture);
        if (isBfcpSendPicture) {
            startActivityForResult(intent, 253);
        } else {
            startActivityForResult(intent, 240);
        }

    }

    /**
     * Returns the whole selection to the caller with the send flag set and finishes at once.
     */
    private void sendSelectedPathsResult() {
        Intent intent = new Intent();
        intent.putExtra("selectpaths", selectedPaths);
        intent.putExtra("choose_media", true);
        intent.putExtra("send_message", true);
        setResult(Activity.RESULT_OK, intent);
        ActivityStackManager.getInstance().finishActivity(this);
    }

    private void handleMediaResult(Intent data) {
        if (null == data) {
            LogUI.d("intent data == null.");
            return;
        }
        // Any error while reading the flag leaves it false, so the result is treated as a change
        // of selection.
        boolean sendMsg = false;
        try {
            sendMsg = data.getBooleanExtra("send_message", false);
        } catch (Exception ex) {
        }
        if (sendMsg) {
            // The scan screen already chose to send, so its intent becomes this activity's result
            // without changes.
            setResult(Activity.RESULT_OK, data);
            ActivityStackManager.getInstance().finishActivity(this);
        } else {
            // 用户预览后修改选择图片，更新状态
            ArrayList<MediaItem> selectedPaths = null;

            try {
                selectedPaths = (ArrayList<MediaItem>) data
                        .getSerializableExtra("selectpaths");
            } catch (Exception e) {
                selectedPaths = null;
            }

            try {
                selectFullImg = data.getBooleanExtra("select_full_img", false);
            } catch (Exception e) {
                selectFullImg = false;
            }

            // A missing list keeps the current selection, but the full-image flag is still
            // updated.
            if (null != selectedPaths) {
                this.selectedPaths = selectedPaths;
                gridAdapter.setSelectedItems(selectedPaths);
                gridAdapter.notifyDataSetChanged();
                updateSendButton(this.selectedPaths.size());
            }
        }
    }


    public void startVideoPlayer(Activity activity, String videoPath,
                                 boolean chooseMedia, int fromActivity, boolean deleteFlag) {
        final Intent intent = new Intent(activity, VideoPlayerActivity.class);
        intent.putExtra("videoPath", videoPath);
        intent.putExtra("choose_media", chooseMedia);
        intent.putExtra("status", 4);
        intent.putExtra("from_activity", fromActivity);
        intent.putExtra("delete_flag", deleteFlag);
        intent.putExtra("type", type);
        // Request code 255 routes a finished player result to handleVideoResult and a cancelled
        // one to a delayed reload.
        activity.startActivityForResult(intent, 255);
    }

    @Override
    public void onSendCancel() {
        taskScheduler.cancel();
    }

    @Override
    public void onSendResult(boolean isSuccess) {
        LogUI.d("[BFCP] onSendResult isSuccess " + isSuccess);
        // The button disabled in onClick is enabled again on both success and failure.
        rightButton.setEnabled(true);
        if (isSuccess) {
            WeLinkActivity.instance.showBfcpSendFragment();
            // The fragment gets the pictures collected just before the send.
            BfcpFragment.getInstance().initDataSendView(selectedBfcpPictures);
            AppContext.getInstance().setRecordingEnabled(true);
            ActivityStackManager.getInstance().finishActivity(this);
        } else {
            showToast(getString(R.string.bfcp_send_failed_toast));
        }
    }

    private void showToast(String text) {
        if (null != toast) {
            toast.setText(text);
            toast.show();
        }
    }

    /**
     * Only replaces the selection. The grid and button are not refreshed here, because the BFCP
     * send that follows finishes the activity on success.
     */
    private void handleSelectedPaths(Intent data) {
        if (null == data) {
            LogUI.d("intent data == null.");
            return;
        }

        ArrayList<MediaItem> selectedPaths = null;
        try {
            selectedPaths = (ArrayList<MediaItem>) data
                    .getSerializableExtra("selectpaths");
        } catch (Exception e) {
            selectedPaths = null;
        }

        if (null != selectedPaths) {
            this.selectedPaths = selectedPaths;
        }
    }
}
