/*
 * A picture viewer that lets the user page through a folder's media or an existing selection, tick
 * items into a shared selection, and hand that selection back to the caller as an activity result.
 * initViews reads the mode flags from the intent. initData then inflates the layout and, for the
 * DIRECTORY status, setupScanList reads the remaining extras and builds one of two modes: a
 * ViewPager over MultiSendAdapter (choose mode), or one ZoomImageView showing a compressed temp
 * copy of a single image. selectedPaths is the state they share: the pager, the thumbnail strip,
 * the send button label and every result intent read it. In preview mode, deselected items are
 * marked hidden rather than removed, and hidden ones are stripped before a result is set.
 */
package com.huawei.weLink.media.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.cloudlink.R;
import com.huawei.cloudlink.commonmodule.util.FileUtil;
import com.huawei.cloudlink.commonmodule.image.BitmapHelper;
import com.huawei.cloudlink.commonmodule.image.ExifOrientation;
import com.huawei.cloudlink.commonmodule.image.ImageCompressor;
import com.huawei.ecs.mtk.log.LogUI;
import com.huawei.weLink.ActivityStackManager;
import com.huawei.weLink.ExBaseActivity;
import com.huawei.weLink.WeLinkActivity;
import com.huawei.weLink.media.ChatSource;
import com.huawei.weLink.media.ImageRetriever;
import com.huawei.weLink.media.MediaConfig;
import com.huawei.weLink.media.MediaFileUtil;
import com.huawei.weLink.media.BaseMediaRetriever.MediaItem;
import com.huawei.weLink.media.MediaRetriever;
import com.huawei.weLink.media.adapter.MultiSendAdapter;
import com.huawei.weLink.media.adapter.ScanListAdapter;
import com.huawei.weLink.widget.LoadingDialog;
import com.huawei.weLink.widget.SendResultCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;

/**
 * 图片预览界面
 */
public class PictureScanActivity extends ExBaseActivity implements ViewPager.OnPageChangeListener,
    ScanListAdapter.OnItemClickListener, SendResultCallback {
    /**
     * One Toast is reused by showToast, which only swaps its text, so repeated messages do not
     * queue up; it is created in initData, and before that showToast does nothing.
     */
    private Toast toast = null;

    private View titleLayout;

    private TextView rightButton;

    /**
     * scanType value for browsing a whole folder: deselecting removes the item from selectedPaths,
     * and addToSelection caps how many can be picked.
     */
    private static final String SCAN_SCAN = "scan";

    /**
     * scanType value for reviewing an existing selection: deselecting only marks the item hidden,
     * so it keeps its place and can be ticked again.
     */
    private static final String SCAN_PRE = "preview";

    private ViewPager viewPager;

    private RecyclerView selectList;

    private ZoomImageView bigImageView;

    private View bottomLayout;

    private View bottomList;

    private ViewGroup selectLayout;

    private ImageView chooseCheck;

    private ViewGroup fullImageLayout;

    private ImageView fullImage;

    private boolean chooseMedia = false;

    /**
     * The current selection, read from the intent and never left null after setupScanList; in
     * preview mode it may hold hidden items that count as unselected.
     */
    private ArrayList<MediaItem> selectedPaths = null;

    private TextView titleText;

    private static final String KEY_PATH = "oldPath";

    private static final String KEY_SELECT_PATH = "selectpaths";

    private static final String KEY_SCAN_TYPE = "scan_type";

    private static final String KEY_MEDIA_TYPE = "media_type";

    private static final String KEY_MAX_SIZE = "fileMaxsize";

    private static final String KEY_CHOOSE_MEDIA = "choose_media";

    /**
     * Result extra set to true only by sendResultAndFinish, so the caller can tell a send apart
     * from a plain exit.
     */
    private static final String CDOE_SEND_MES = "send_message";

    private static final String UTTAG = "PictureScanActivity";

    /**
     * Used both to read the incoming full-image flag in initViews and to return it in
     * setResultOnExit.
     */
    private static final String FULL_IMAGE = "select_full_img";

    private static final String KEY_FROM_ACTIVITY = "from_activity";

    private static final String KEY_TOPIC_PIC_SELECTED = "topic_pic_selected";

    static final String KEY_IS_BFCP_SEND_PICTURE = "is_bfcp_send_picture";

    /**
     * Only this status builds the scan UI, lets the bars toggle, and lets sending or exiting
     * produce a result.
     */
    static final int DIRECTORY = 2;

    /**
     * Passed to ImageCompressor when the temp copy for single-image mode is made.
     */
    private static final int SCALE = 1280;

    private static final String TYPE = "type";

    /**
     * Read from the "status" extra with a default of 0; every other field setup in setupScanList
     * depends on it equalling DIRECTORY.
     */
    private int status;

    private int buttonTextRes;

    /**
     * When this equals "all", folder retrieval keeps videos; any other value makes
     * loadDirectoryFiles drop items whose duration is positive.
     */
    private String type;

    /**
     * 浏览方式：scan 或 preview
     */
    private String scanType;

    private String mediaType;

    /**
     * The last bitmap decoded for the single-image view; onDestroy recycles it.
     */
    private Bitmap bitmap;

    /**
     * 原始图片的文件存储路径
     */
    private String oldPath;

    /**
     * 临时图片的文件路径
     */
    private String tempPath;

    /**
     * A value of 0 or less turns the check off; otherwise addToSelection skips larger files
     * without any message.
     */
    private long fileMaxSize;

    /**
     * Ordinal of ChatSource.Type; when it equals IM_CHAT, the full-image toggle is shown and the
     * button reads send or complete.
     */
    private int fromActivity;

    /**
     * Count already picked elsewhere; it is subtracted from MediaConfig.maxNumber to give the
     * scan-mode cap in addToSelection.
     */
    private int topicPicSelected;

    /**
     * When true, leaving through the left button skips setResultOnExit.
     */
    private boolean skipResult;

    /**
     * Seeded from the FULL_IMAGE extra, flipped by the full-image button, and returned on exit; in
     * single-image mode it also chooses whether the item path is oldPath or tempPath.
     */
    private boolean selectFullImg;

    // 发送图片为bfcp类型
    private boolean isBfcpSendPicture;

    /**
     * Routes clicks by view id; setupScanList also calls it directly with chooseCheck to
     * pre-select the single image.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.right_btn) {
                onSendClicked();
            } else if (view.getId() == R.id.chooseCheck) {
                onChooseClicked();
            } else if (view.getId() == R.id.full_image) {
                onFullImageClicked();
            }
        }
    };

    /**
     * Flips the title bar between VISIBLE and INVISIBLE based on its current state and copies that
     * value to the bottom bars, so they stay in step; e.g. with the title visible, a tap makes the
     * title, bottom layout and (if anything is selected) the thumbnail list all INVISIBLE.
     */
    private void applyBarVisibility(boolean toggleBottomBar) {
        int targetVisibility = this.titleLayout.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE;
        this.titleLayout.setVisibility(targetVisibility);

        if (toggleBottomBar) {
            this.bottomLayout.setVisibility(targetVisibility);
            if (selectedPaths.size() > 0) {
                bottomList.setVisibility(targetVisibility);
            }
        }
    }

    /**
     * Statuses other than DIRECTORY leave every view as inflated, with no adapters set.
     */
    private void initDirectoryScan() {
        if (status == DIRECTORY) {
            setupScanList();
        }
    }

    /**
     * Each extra is read in its own try block so that one bad extra falls back to its default
     * without losing the others. The thumbnail adapter is set before updateRightButton because
     * updateSendCount notifies selectList's adapter.
     */
    private void setupScanList() {
        Intent intent = getIntent();
        try {
            this.oldPath = intent.getStringExtra(KEY_PATH);
        } catch (Exception e) {
            this.oldPath = null;
        }

        // Folder whose bucket id loadDirectoryFiles queries; if it stays null, that method only
        // logs and no pager is built.
        MediaItem directory = null;
        try {
            directory = (MediaItem) intent.getSerializableExtra("directory");
        } catch (Exception ignore) {
        }

        try {
            selectedPaths = (ArrayList<MediaItem>) intent.getSerializableExtra(KEY_SELECT_PATH);
        } catch (Exception e) {
            selectedPaths = null;
        }
        // Replacing null with an empty list lets the size() checks here and in the click handlers
        // run without a null guard.
        if (selectedPaths == null) {
            selectedPaths = new ArrayList<MediaItem>();
        }

        try {
            this.chooseMedia = intent.getBooleanExtra(KEY_CHOOSE_MEDIA, false);
        } catch (Exception e) {
            this.chooseMedia = false;
        }

        try {
            // getStringExtra returns null when the extra is absent, so scanType can end up null,
            // and then neither the scan nor the preview branches in the click handlers run.
            this.scanType = intent.getStringExtra(KEY_SCAN_TYPE);
        } catch (Exception e) {
            this.scanType = SCAN_SCAN;
        }
        try {
            this.fileMaxSize = intent.getLongExtra(KEY_MAX_SIZE, 0);
        } catch (Exception e) {
            this.fileMaxSize = 0;
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        selectList.setLayoutManager(linearLayoutManager);
        // Horizontal thumbnail strip built over selectedPaths; updateSendCount and onPageSelected
        // keep its highlight in step with the pager.
        final ScanListAdapter scanListAdapter = new ScanListAdapter(this, selectedPaths);
        selectList.setAdapter(scanListAdapter);
        scanListAdapter.setOnItemClickListener(this);

        // Target of the background compression in single-image mode, and the path carried by the
        // item getCurrentItem makes in that mode.
        this.tempPath = MediaFileUtil.createTempPath("jpg");
        LogUI.i("isChoose =" + chooseMedia);

        if (chooseMedia) {
            bottomLayout.setVisibility(View.VISIBLE);
            if (selectedPaths.size() > 0) {
                bottomList.setVisibility(View.VISIBLE);
            }
            selectLayout.setVisibility(View.VISIBLE);
            if (ChatSource.Type.IM_CHAT.ordinal() == fromActivity) {
                fullImageLayout.setVisibility(View.VISIBLE);
            }

            chooseCheck.setOnClickListener(this.clickListener);
            // Preview with a non-empty selection pages over the selection itself; scan mode, or
            // preview with nothing selected, pages over the whole folder.
            if (SCAN_PRE.equals(scanType) && selectedPaths.size() > 0) {
                setupPager(selectedPaths, this.oldPath);
            } else {
                loadDirectoryFiles(directory, this.oldPath);
            }
        } else {
            // Single-image mode: a tap passes false, so it toggles only the title bar.
            bigImageView.setVisibility(View.VISIBLE);
            bigImageView.setSingleClick(new ZoomImageView.ClickListener() {
                @Override
                public void onSingleTap(View dragImageView) {
                    updateBarsForScan(false);
                }

                @Override
                public boolean onLongPress(View dragImageView) {
                    return false;
                }
            });

            // Compression runs in the background while the synthetic click goes through
            // onChooseClicked, so the image is selected the same way a tap on the check box would
            // select it, subject to addToSelection's limits.
            loadImageAsync(this.oldPath, this.tempPath);
            clickListener.onClick(chooseCheck);
            // In IM chat the bottom bar stays up for the full-image toggle, but the check box is
            // hidden because the single image is already selected.
            if (ChatSource.Type.IM_CHAT.ordinal() == fromActivity) {
                bottomLayout.setVisibility(View.VISIBLE);
                bottomList.setVisibility(View.VISIBLE);
                selectLayout.setVisibility(View.GONE);
                fullImageLayout.setVisibility(View.VISIBLE);
            }
        }

        // Runs last because it needs the adapters and the final selection in place.
        updateRightButton();
    }

    /**
     * Picks the button text: IM chat gives send, or complete when media_type is "complete"; BFCP
     * mode gives share. It then appends the count through updateSendCount.
     */
    private void updateRightButton() {
        Intent intent = getIntent();
        try {
            this.mediaType = intent.getStringExtra(KEY_MEDIA_TYPE);
        } catch (Exception e) {
            this.mediaType = null;
        }
        this.rightButton.setVisibility(View.VISIBLE);
        // With nothing selected, the button starts grey and does nothing on tap.
        if (selectedPaths.size() == 0) {
            this.rightButton.setTextColor(getResources().getColor(R.color.black_80));
            this.rightButton.setClickable(false);
        }

        if (ChatSource.Type.IM_CHAT.ordinal() == fromActivity) {
            this.buttonTextRes = R.string.btn_send;
            if ("complete".equals(mediaType)) {
                this.buttonTextRes = R.string.btn_complete;
            }
        } else if (this.isBfcpSendPicture) {
            // 发送bfcp图片
            this.buttonTextRes = R.string.pdf_acticity_share;
        }

        this.rightButton.setText(getString(this.buttonTextRes));
        if (selectedPaths == null) {
            selectedPaths = new ArrayList<MediaItem>();
        }
        updateSendCount(selectedPaths.size());
    }

    /**
     * Ignores taps outside DIRECTORY status. In preview, hidden items are purged for good before
     * sending. If nothing is selected outside preview, the item on screen is sent alone. The
     * selection then goes to the BFCP path or to the normal result.
     */
    private void onSendClicked() {
        if (DIRECTORY != status) {
            return;
        }

        if (SCAN_PRE.equals(scanType)) {
            Iterator<MediaItem> iterator = this.selectedPaths.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().isHidden()) {
                    iterator.remove();
                }
            }
        }
        // Example: in scan mode the user ticks nothing and taps send on page 3; that page's item
        // becomes the only entry, after the BFCP size check and the broken-image check (which only
        // applies to items whose duration is not positive).
        if ((selectedPaths == null || selectedPaths.size() <= 0) && !SCAN_PRE.equals(scanType)) {
            selectedPaths = new ArrayList<MediaItem>();
            if (!chooseMedia) {
                // Item built only to carry tempPath, the compressed copy.
                MediaItem currentItem = new MediaItem(-1, "", -1, "", -1, 0);
                currentItem.setPath(tempPath);
                selectedPaths.add(currentItem);
            } else {
                MediaItem currentItem = getCurrentAdapterItem();
                if (currentItem != null) {
                    // BFCP mode refuses files larger than 134217728 bytes and shows the size toast
                    // instead.
                    if (isBfcpSendPicture && FileUtil.getFileFromPath(currentItem.getPath()).length() > 134217728L) {
                        showToast(String.format(getString(R.string.pdf_acticity_error_size_toast), 128));
                        return;
                    }
                    //不允许发送损坏图片
                    if (currentItem.getDuration() <= 0 && currentItem.checkDecodeFailed()) {
                        showToast(getString(R.string.broken_picture));
                        return;
                    }
                    selectedPaths.add(currentItem);
                }
            }
        }

        // The button stays disabled until onSendResult, so a second tap cannot send twice.
        if (this.isBfcpSendPicture) {
            rightButton.setEnabled(false);
            sendBfcpPicture();
        } else {
            // ut埋点，点击发送按钮
            WeLinkActivity.instance.sendUtClickEvent(UTTAG, "button_send");
            sendResultAndFinish();
        }
    }

    /**
     * Returns the selection, the send flag and the choose-mode flag with RESULT_OK, then finishes
     * through ActivityStackManager.
     */
    private void sendResultAndFinish() {
        Intent intent = new Intent();
        intent.putExtra(KEY_SELECT_PATH, selectedPaths);
        intent.putExtra(CDOE_SEND_MES, true);
        intent.putExtra(KEY_CHOOSE_MEDIA, this.chooseMedia);
        setResult(RESULT_OK, intent);
        ActivityStackManager.getInstance().finishActivity(PictureScanActivity.this);
    }

    /**
     * Toggles the full-image flag on the item on screen. If nothing is selected yet, the item is
     * added first, so this also selects it. The item's selected state is copied into
     * selectFullImg, and updateSelectionUi then rewrites the path in single-image mode.
     */
    private void onFullImageClicked() {
        MediaItem currentItem = getCurrentItem();
        if (currentItem == null) {
            return;
        }
        // Outside choose mode getCurrentItem always builds a fresh item on tempPath, so the stored
        // first selected entry is toggled instead.
        if (!chooseMedia && tempPath.equals(currentItem.getPath())) {
            currentItem = selectedPaths.get(0);
        }
        if (!currentItem.isSelected() && !selectedPaths.contains(currentItem) && selectedPaths.size() == 0) {
            addToSelection(currentItem);
        }
        currentItem.setSelected(!currentItem.isSelected());
        this.selectFullImg = currentItem.isSelected();
        // ut埋点
        WeLinkActivity.instance.sendUtClickEvent(UTTAG, "button_clickFullImage");
        updateSendCount(selectedPaths.size());
        updateSelectionUi(currentItem);
    }

    /**
     * BFCP mode always reports cancel. Otherwise a result is set only for DIRECTORY status in
     * choose mode, so the caller can sync its selection after back; in every other case the result
     * is left untouched. onKeyDown also calls this, so it may run more than once per exit, and
     * purging hidden items again changes nothing.
     */
    private void setResultOnExit() {
        if (this.isBfcpSendPicture) {
            setResult(RESULT_CANCELED, null);
        } else {
            if (DIRECTORY != status) {
                return;
            }

            if (!chooseMedia) {
                return;
            }
            if (SCAN_PRE.equals(scanType)) {
                Iterator<MediaItem> iterator = this.selectedPaths.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().isHidden()) {
                        iterator.remove();
                    }
                }
            }

            Intent intent = new Intent();
            intent.putExtra(KEY_CHOOSE_MEDIA, true);
            intent.putExtra(KEY_SELECT_PATH, selectedPaths);
            intent.putExtra(FULL_IMAGE, this.selectFullImg);
            setResult(RESULT_OK, intent);
        }
    }

    /**
     * Toggles the item on screen. Broken pictures are refused. A visible selected item is removed
     * in scan mode or hidden in preview; anything else goes through addToSelection. size counts
     * visible entries, e.g. preview with 3 selected and one unticked gives 2, so the label shows
     * the count 2.
     */
    private void onChooseClicked() {
        if (selectedPaths == null) {
            selectedPaths = new ArrayList<MediaItem>();
        }
        MediaItem pic = getCurrentItem();
        if (pic == null) {
            LogUI.d("don't have file path.");
            return;
        } else {
            //不允许发送损坏图片
            if(pic.getDuration()<=0 && pic.checkDecodeFailed())
            {
                showToast(getString(R.string.broken_picture));
                return;
            }
        }
        int size = 0;
        // 如果路径存在， 删除该文件。
        if (selectedPaths.contains(pic) && !pic.isHidden()) {
            if (SCAN_SCAN.equals(scanType)) {
                this.selectedPaths.remove(pic);
                size = this.selectedPaths.size();
            } else if (SCAN_PRE.equals(scanType)) {
                int chosen = selectedPaths.indexOf(pic);
                this.selectedPaths.get(chosen).setHidden(true);
                for (MediaItem item : selectedPaths) {
                    if (!item.isHidden()) {
                        size++;
                    }
                }
            }
        } else {
            addToSelection(pic);
            // 统计未隐藏的已选图片数
            for (MediaItem item : selectedPaths) {
                if (!item.isHidden()) {
                    size++;
                }
            }
        }

        // Grey and inert at zero, highlighted and clickable otherwise; updateSendCount then sets
        // the label.
        if (size == 0) {
            rightButton.setTextColor(getResources().getColor(R.color.black_80));
            rightButton.setClickable(false);
        } else if (size > 0) {
            rightButton.setTextColor(getResources().getColor(R.color.scan_corner_color));
            rightButton.setClickable(true);
        }
        // ut埋点，点击button选择
        WeLinkActivity.instance.sendUtClickEvent(UTTAG, "button_clickChoose");
        updateSendCount(size);
        updateSelectionUi(pic);
    }

    /**
     * Unlike sendResultAndFinish, the BFCP result carries only the selection, with no send or
     * choose flags.
     */
    private void sendBfcpPicture() {
        LogUI.d("[BFCP] enter scanActivityBfcpSendPicture");
        Intent intent = new Intent();
        intent.putExtra(KEY_SELECT_PATH, selectedPaths);
        setResult(RESULT_OK, intent);
        ActivityStackManager.getInstance().finishActivity(PictureScanActivity.this);
    }

    @Override
    protected void onLeftButtonClicked() {
        // The result is set before the base class handler runs.
        if (!skipResult) {
            setResultOnExit();
        }
        super.onLeftButtonClicked();
    }

    /**
     * Only closes this screen; no result is set here.
     */
    @Override
    public void onCallClosed() {
        LogUI.d("[BFCP] onCallClosed finish PictureScanActivity");
        ActivityStackManager.getInstance().finishActivity(PictureScanActivity.this);
    }

    /**
     * Outside choose mode this returns a new item on tempPath on every call. In choose mode it
     * returns the pager adapter's item for the current page and stamps the page index into it with
     * setCount, which onItemClick uses in scan mode to jump back to it.
     */
    public MediaItem getCurrentItem() {
        if (!chooseMedia) {
            MediaItem currentItem = new MediaItem(-1, "", -1, "", -1, 0);
            currentItem.setPath(tempPath);
            return currentItem;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null || !(adapter instanceof MultiSendAdapter)) {
            return null;
        }
        MultiSendAdapter madapter = (MultiSendAdapter) adapter;
        int chosen = viewPager.getCurrentItem();
        MediaItem item = madapter.getItem(chosen);
        item.setCount(chosen);
        if (item == null) {
            LogUI.d("file not exist.");
            return null;
        }

        return item;
    }

    /**
     * Same lookup as choose-mode getCurrentItem, but with no single-image shortcut; the send
     * fallback uses it.
     */
    public MediaItem getCurrentAdapterItem() //发送图片/源视频
    {
        if (!(viewPager.getAdapter() instanceof MultiSendAdapter)) {
            LogUI.e("error adapter");
            return null;
        }
        MediaItem selectedItem = ((MultiSendAdapter) viewPager.getAdapter()).getItem(viewPager.getCurrentItem());
        selectedItem.setCount(viewPager.getCurrentItem());
        if (selectedItem == null) {
            LogUI.e("error file");
            return null;
        }
        return selectedItem;
    }

    @Override
    public void onBackPressed() {
        onLeftButtonClicked();
    }

    @Override
    protected void onDestroy() {
        // Only the single-image bitmap is owned here; pager pages are left to their adapter.
        if (this.bitmap != null && !this.bitmap.isRecycled()) {
            this.bitmap.recycle();
        }
        // 打点
        WeLinkActivity.instance.notifyDataConfUTEvent(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        final boolean isKeyDownAction = event.getAction() == KeyEvent.ACTION_DOWN;
        final boolean isExitKey = KeyEvent.KEYCODE_BACK == keyCode;

        // Sets the result on the back key's down event, then lets default handling continue.
        if (isKeyDownAction && isExitKey) {
            setResultOnExit();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Keeps the thumbnail highlight, the playback and the title in step with the page. Video pages
     * (positive duration) start their player. Image pages reset zoom on the ZoomImageView found by
     * an id equal to the page index. The title shows index+1 over the total, e.g. index 0 of 12
     * gives "1/12".
     */
    @Override
    public void onPageSelected(int currentPageIndex) {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        if (adapter instanceof MultiSendAdapter) {
            MultiSendAdapter multiSendAdapter = (MultiSendAdapter) adapter;
            MediaItem item = multiSendAdapter.getItem(currentPageIndex);
            ((ScanListAdapter) selectList.getAdapter()).selectItem(item);
            if (item.getDuration() > 0) {
                LogUI.d("onPageScroll");
                if (multiSendAdapter.getVideoPlayer(currentPageIndex) != null) {
                    multiSendAdapter.getVideoPlayer(currentPageIndex).play();
                }
            } else {
                ZoomImageView zoomImageView = (ZoomImageView) viewPager.findViewById(currentPageIndex);
                if (zoomImageView != null) {
                    zoomImageView.resetToBaseScale();
                    zoomImageView.applyScale();
                }
            }
            updateSelectionUi(item);
            titleText.setText(currentPageIndex + 1 + "/" + multiSendAdapter.getCount());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Bars toggle only in DIRECTORY status; other statuses ignore taps.
     */
    private void updateBarsForScan(boolean toggleBottomBar) {
        if (status != DIRECTORY) {
            return;
        }

        applyBarVisibility(toggleBottomBar);
    }

    /**
     * Reads the flags that initData needs (status for the title bar and isBfcpSendPicture for the
     * full-image toggle), each in its own try with a fallback; the source defaults to IM_CHAT. In
     * BFCP mode it also asks for codec info.
     */
    @Override
    public void initViews() {
        Intent intent = getIntent();

        try {
            status = intent.getIntExtra("status", 0);
        } catch (Exception e) {
            status = 0;
        }

        try {
            fromActivity = intent.getIntExtra(KEY_FROM_ACTIVITY, ChatSource.Type.IM_CHAT.ordinal());
        } catch (Exception e) {
            fromActivity = ChatSource.Type.IM_CHAT.ordinal();
        }

        try {
            topicPicSelected = intent.getIntExtra(KEY_TOPIC_PIC_SELECTED, 0);
        } catch (Exception e) {
            topicPicSelected = 0;
        }

        try {
            selectFullImg = intent.getBooleanExtra(FULL_IMAGE, false);
        } catch (Exception e) {
            selectFullImg = false;
        }
        try {
            isBfcpSendPicture = intent.getBooleanExtra(KEY_IS_BFCP_SEND_PICTURE, false);
        } catch (Exception e) {
            isBfcpSendPicture = false;
        }
        try {
            type = intent.getStringExtra(TYPE);
        } catch (Exception e) {
            type = "";
        }
        if (isBfcpSendPicture) {
            WeLinkActivity.instance.notifyASGetCodecInfo(this);
        }
    }

    @Override
    public void initData() {
        // The layout must be set before any findViewById below.
        setContentView(R.layout.picture_scan_list);

        // Created with the max-count message; showToast later replaces its text for other
        // messages.
        toast = Toast.makeText(this,
            String.format(getString(R.string.greatest_picture_count), MediaConfig.maxNumber), Toast.LENGTH_SHORT);
        getWindow().setBackgroundDrawable(getResources().getDrawable(R.color.white));

        int colorWhite = getResources().getColor(R.color.white);
        titleLayout = findViewById(R.id.title_layout);
        titleLayout.setBackgroundColor(colorWhite);
        if (status == DIRECTORY) {
            titleLayout.setVisibility(View.VISIBLE);
        }
        rightButton = findViewById(R.id.right_btn);
        rightButton.setOnClickListener(clickListener);
        titleText = findViewById(R.id.title_text);
        bottomLayout = findViewById(R.id.buttom_layout);
        bottomList = findViewById(R.id.bottom_list);
        chooseCheck = findViewById(R.id.chooseCheck);
        selectLayout = findViewById(R.id.select_layout);
        fullImage = findViewById(R.id.full_image);
        fullImageLayout = findViewById(R.id.full_image_layout);
        fullImage.setOnClickListener(clickListener);

        bigImageView = findViewById(R.id.big_head);
        // Fixed zoom bounds for the single-image view: 0.3x to 3x.
        bigImageView.setMaxScaleMultiple(3.0f);
        bigImageView.setMinScaleMultiple(0.3f);

        viewPager = findViewById(R.id.picture_viewpager);
        selectList = findViewById(R.id.select_list);
        initDirectoryScan();

        // [BFCP] 如果是发送图片，不要显示原图
        if (isBfcpSendPicture && fullImageLayout != null) {
            fullImageLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches every item in the folder's bucket. Unless type is "all", items with a positive
     * duration (videos) are dropped, so a folder of 5 photos and 2 videos yields 5 pages. Missing
     * folder or path only logs.
     */
    private void loadDirectoryFiles(MediaItem item, String path) {
        if (item != null && path != null) {
            MediaRetriever retriever = ImageRetriever.getInstance().getAllRetriever(getContentResolver());

            if (retriever == null) {
                return;
            }

            List<MediaItem> files = retriever.getItems(item.getBucketId(), "all".equals(type));
            LogUI.i("files.size = " + files.size());
            if (!"all".equals(type)) {
                Iterator<MediaItem> mediaItemIterator = files.iterator();
                while (mediaItemIterator.hasNext()) {
                    MediaItem curent = (MediaItem) mediaItemIterator.next();
                    if (curent.getDuration() > 0) {
                        mediaItemIterator.remove();
                    }
                }
            }
            setupPager(files, path);
        } else {
            LogUI.d("directory == null || oldPath == null ");
        }
    }

    /**
     * At zero, the label loses its count; preview greys the button, and scan hides the thumbnail
     * strip. Above zero, the label becomes the base text plus "(n)" unless the current item is
     * hidden, and scan mode shows the strip and enables the button. Both adapters are then
     * refreshed so the check marks redraw.
     */
    private void updateSendCount(int size) {
        if (size <= 0) {
            this.rightButton.setText(getString(this.buttonTextRes));
            if (SCAN_PRE.equals(scanType)) {
                rightButton.setClickable(false);
                rightButton.setTextColor(getResources().getColor(R.color.black_80));

            } else {
                bottomList.setVisibility(View.GONE);

            }

        } else {
            if (!this.getCurrentItem().isHidden()) {
                this.rightButton.setText(getString(this.buttonTextRes) + "(" + String.valueOf(size) + ")");
            }
            if (SCAN_SCAN.equals(scanType)) {
                bottomList.setVisibility(View.VISIBLE);
                rightButton.setTextColor(getResources().getColor(R.color.scan_corner_color));
                rightButton.setClickable(true);

            }
        }
        if (viewPager.getAdapter() != null) {
            viewPager.getAdapter().notifyDataSetChanged();
        }
        selectList.getAdapter().notifyDataSetChanged();
    }

    /**
     * Builds the pager over files and opens it on the page whose path matches path. Taps on a page
     * toggle all bars.
     */
    private void setupPager(List<MediaItem> files, String path) {
        if (files != null && path != null) {
            LogUI.d("setOnPageChangeListener");
            MultiSendAdapter adapterMultiSend = new MultiSendAdapter(this, files);
            adapterMultiSend.setOnItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    updateBarsForScan(true);
                }
            });

            // Keeps two pages on each side alive, so nearby page views and video players can be
            // looked up in onPageSelected.
            viewPager.setOffscreenPageLimit(2);

            viewPager.setAdapter(adapterMultiSend);
            viewPager.setOnPageChangeListener(this);

            // When path is not found, the pager stays on page 0.
            int filePosition = indexOfPath(path, files);
            if (filePosition >= 0) {
                viewPager.setCurrentItem(filePosition);
            }
            titleText.setText(filePosition + 1 + "/" + files.size());
            // Called directly because setCurrentItem fires no page change when the position is
            // already 0, and the first page still needs its highlight, zoom reset and title.
            onPageSelected(viewPager.getCurrentItem());
        } else {
            LogUI.d("directory == null || oldPath == null ");
        }
    }

    /**
     * Unlike applyBarVisibility, this sets an explicit state and uses GONE, so hidden bars free
     * their layout space.
     */
    public void showBottomBars(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        this.titleLayout.setVisibility(visibility);
        this.bottomLayout.setVisibility(visibility);
        if (selectedPaths.size() > 0) {
            bottomList.setVisibility(visibility);
        }
    }

    /**
     * In preview the pager is built over selectedPaths, so thumbnail and page positions match. In
     * scan mode the page comes from the index getCurrentItem stamped with setCount. The jump is
     * not animated.
     */
    @Override
    public void onItemClick(MediaItem item, int position) {
        if (SCAN_PRE.equals(scanType)) {
            if (selectedPaths.size() > 0) {
                viewPager.setCurrentItem(position, false);
            }
        } else if (SCAN_SCAN.equals(scanType)) {
            viewPager.setCurrentItem(item.getCount(), false);
        }

    }

    /**
     * In single-image mode, the full-image flag points the item at oldPath (original) or tempPath
     * (compressed), which decides the file that is sent. The check icon is ticked only for a
     * selected item that is not hidden.
     */
    private void updateSelectionUi(MediaItem item) {
        if (item == null) {
            return;
        }
        if (selectFullImg) {
            if (!chooseMedia) {
                item.setPath(oldPath);
            }
            fullImage.setImageResource(R.mipmap.contact_checkmark_blue);
        } else {
            if (!chooseMedia) {
                item.setPath(tempPath);
            }
            fullImage.setImageResource(R.mipmap.contact_checkmark_non);
        }
        if (selectedPaths.contains(item) && !item.isHidden()) {
            rightButton.setTextColor(getResources().getColor(R.color.scan_corner_color));
            rightButton.setClickable(true);
            chooseCheck.setImageResource(R.mipmap.pic_selected_click);
        } else {
            chooseCheck.setImageResource(R.mipmap.pic_selected_normal);
        }
    }

    /**
     * Linear search returning the first item whose path matches, or -1 for no match or a null
     * argument.
     */
    private int indexOfPath(String path, List<MediaItem> paths) {
        if (paths != null && path != null) {
            for (int i = 0; i < paths.size(); i++) {
                if (path.equals(paths.get(i).getPath())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Compresses the original into targetPath off the UI thread, then on the UI thread dismisses
     * the loading dialog and shows the result. If the executor rejects the task, it only logs and
     * the image never appears.
     */
    private void loadImageAsync(final String path, final String targetPath) {
        try {
            AsyncTask<Integer, Integer, Object> asyncTask = new AsyncTask<Integer, Integer, Object>() { //lint !e1000
                /*
                 * 异步执行图片压缩存放到temp文件夹
                 * 然后直接加载图片
                 */
                protected Object doInBackground(Integer... params) {
                    // 压缩图片到临时文件夹，然后直接加载到大图控件上
                    ImageCompressor.compressImage(path, targetPath, MediaFileUtil.isPngFile(path), SCALE);
                    return null;
                }

                protected void onPostExecute(Object result) {
                    LoadingDialog.getInstance().dismiss();
                    showLoadedImage(targetPath, bigImageView);
                }
            };
            asyncTask.execute();
        } catch (RejectedExecutionException e) {
            LogUI.e("RejectedExecutionException. ");
        }
    }

    @Override
    public void onSendResult(boolean bIsSend) {
        LogUI.d("[BFCP] onSendResult isSuccess : " + bIsSend);
        rightButton.setEnabled(true);
        if (bIsSend) {
            ActivityStackManager.getInstance().finishActivity(PictureScanActivity.this);
        }
    }

    /**
     * Decodes at the screen size in portrait terms: width is the shorter side and height the
     * longer, so a 1920x1080 screen gives 1080x1920. onScale then applies the EXIF rotation.
     */
    private void loadBitmapInto(String path, ZoomImageView view) {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        int width =
            metrics.widthPixels > metrics.heightPixels ? metrics.heightPixels : metrics.widthPixels; //lint !e1302
        int height = metrics.widthPixels > metrics.heightPixels ? metrics.widthPixels : metrics.heightPixels; //lint !e1302

        bitmap = decodeScaledBitmap(path, width, height);
        // If decoding fails, the view keeps what it showed before.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        view.setImageBitmap(bitmap);
        view.onScale(ExifOrientation.getRotationDegrees(path));
    }

    public void scrollToPosition(int pos) {
        if (selectList != null) {
            selectList.scrollToPosition(pos);
        }
    }

    private void showLoadedImage(String path, ZoomImageView gifImageView) {
        if (path != null) {
            loadBitmapInto(path, gifImageView);
        }
    }

    private void showToast(final String text) {
        if (toast != null) {
            toast.setText(text);
            toast.show();
        }
    }

    /**
     * On OutOfMemoryError it retries with both bounds halved, e.g. 1080x1920 to 540x960 to
     * 270x480. The result is also stored in the bitmap field.
     */
    private Bitmap decodeScaledBitmap(String path, int width, int height) {
        try {
            bitmap = BitmapHelper.decodeSampledBitmap(path, width, height);
        } catch (OutOfMemoryError e) {
            // 如果解析图片，直接OOM了，那么基本上可能就是分辨率超大的图片，所以需要降低分辨率再尝试。
            bitmap = decodeScaledBitmap(path, width / 2, height / 2);
        }
        return bitmap;
    }

    /**
     * Checks in order: the scan-mode cap, the BFCP size limit, then fileMaxSize, which fails
     * without a message. E.g. maxNumber 9 with 2 picked elsewhere refuses the add once 7 are
     * selected. Preview unhides an existing entry rather than adding a duplicate; the thumbnail is
     * highlighted only when every check passes.
     */
    private void addToSelection(MediaItem pic) {
        if (this.selectedPaths.size() >= MediaConfig.maxNumber - topicPicSelected && SCAN_SCAN.equals(scanType)) {
            showToast(String.format(getString(R.string.greatest_picture_count), MediaConfig.maxNumber));
            return;
        }
        if (this.isBfcpSendPicture && FileUtil.getFileFromPath(pic.getPath()).length() > 134217728L) {
            showToast(String.format(getString(R.string.pdf_acticity_error_size_toast), 128));
            return;
        }
        if (fileMaxSize > 0) {
            if (FileUtil.getFileFromPath(pic.getPath()).length() > fileMaxSize)
                return;
        }
        if (SCAN_PRE.equals(scanType) && selectedPaths.contains(pic)) {
            this.selectedPaths.get(selectedPaths.indexOf(pic)).setHidden(false);
        } else if (SCAN_SCAN.equals(scanType) || SCAN_PRE.equals(scanType)) {
            this.selectedPaths.add(pic);
        }
        ((ScanListAdapter) selectList.getAdapter()).selectItem(pic);
    }

    /**
     * Clears the tap listener that setupPager set on the pager adapter; without a pager it only
     * logs.
     */
    @Override
    public void releaseResources() {
        if (viewPager == null) {
            LogUI.e("low memory. ");
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        if (adapter instanceof MultiSendAdapter) {
            MultiSendAdapter multiSendAdapter = (MultiSendAdapter) adapter;
            multiSendAdapter.setOnItemClickListener(null);
        }
    }
}
