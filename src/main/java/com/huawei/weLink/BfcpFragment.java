/*
 * Shows a shared-content video surface and, when handed a document list, pages that document
 * through a reader view and sends each rendered page to the media engine as a fixed-size frame.
 * initDataSendView builds the document and its ReaderView. The reader reports each finished page
 * through onReaderStop, which stores it in pageBitmap and calls sendShowBitmap. sendShowBitmap has
 * renderPageBitmap letterbox the page into a reused 1280x720 RGB_565 bitmap, then passes its bytes
 * to SetShowBitmap. getInstance keeps two separate static instances chosen by the camera flag,
 * each with its own callId, reader and bitmaps. The surface is only shown in onCreateView if
 * setCallId or handleBfcpComing ran first.
 */
package com.huawei.weLink;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.huawei.cloudlink.R;
import com.huawei.cloudlink.common.document.FileListDocument;
import com.huawei.cloudlink.common.reader.ReaderAdapter;
import com.huawei.cloudlink.common.reader.ReaderDocument;
import com.huawei.cloudlink.common.reader.ReaderListener;
import com.huawei.cloudlink.common.reader.ReaderView;
import com.huawei.cloudlink.commonmodule.image.BitmapHelper;
import com.huawei.ecs.mtk.log.LogUI;
import com.huawei.weLink.VideoConstants.VideoWindowType;
import com.huawei.weLink.util.SpeakerState;
import com.huawei.weLink.view.VariationView;

import java.util.List;

import mimenia.Tupmedia;

/**
 * This class shows the BFCP video and sends shared document pages
 */
public class BfcpFragment extends BaseVideoFragment implements View.OnClickListener, ReaderListener
{
    /**
     * The instance
     */
    private static BfcpFragment defaultInstance;

    /**
     * Returned by getInstance while SpeakerState.cameraOn is true, with defaultInstance used
     * otherwise; each is created once, on first request.
     */
    private static BfcpFragment multiStreamInstance;

    private FrameLayout bfcpLayout;

    private SurfaceView mWLRemoteView;
    ReaderView readerView = null;
    ReaderDocument reader = null;
    /**
     * Width and height of every frame sent; renderPageBitmap reallocates outputBitmap whenever its
     * size no longer matches these.
     */
    private int[] targetSize = new int[]{1280, 720};
    /**
     * Reused from frame to frame, so each render overwrites the previous frame's pixels; canvas
     * draws into this exact object.
     */
    private Bitmap outputBitmap = null;
    /**
     * Last page delivered by onReaderStop; while it is null, sendShowBitmap sends nothing.
     */
    private Bitmap pageBitmap;
    private Canvas canvas = null;
    private Paint paint = null;
    /**
     * -1 means no call is known, and onCreateView then skips showBfcpView.
     */
    private int callId = -1;
    public boolean isActive = false;


    /**
     * Binds the shared-content render index to the given call, then puts that surface alone into
     * bfcpLayout. In a multi-stream conference whose SVC page is ready, the layout is emptied
     * again straight after. Otherwise the activity is told to drop its large surface views.
     */
    private void showBfcpView(int callIdInfo)
    {
        LogUI.i(" showBfcpView callID: " + callIdInfo);
        callId = callIdInfo;

        int bfcpSurfaceViewIdx = CallVideoManager.getInstance().getBfcpIndex();
        AppContext.getInstance().getAppState().bindVideoWindow(VideoWindowType.bfcp, bfcpSurfaceViewIdx, 1, callId);

        mWLRemoteView = CallVideoManager.getInstance().getBfcpSurface();
        // Clearing first means the layout ends up holding only the surface, not a reader view or
        // an older surface.
        removeSurfaceView();
        attachViewToContainer(mWLRemoteView, bfcpLayout);
        if (getActivity() != null && ((WeLinkActivity) getActivity()).isMultiStreamConf())
        {
            if (((WeLinkActivity) getActivity()).isSvcPageReady())
            {
                removeSurfaceView();
                LogUI.i(" showBfcpView  bfcpLayout.removeAllViews");
            }
            else
            {
                ((WeLinkActivity) getActivity()).removeLargeSurfaceView();
                LogUI.i("  showBfcpView .remove LargeVideo local and remote SurfView");
            }
        }
        else
        {
            if (getActivity() != null)
            {
                ((WeLinkActivity) getActivity()).removeLargeSurfaceView();
            } else
            {
                LogUI.i("  getActivity is null");
            }
        }

    }

    /**
     * Get the instance
     * @return
     */
    public static BfcpFragment getInstance()
    {
        // The flag is read on every call, so if it changes between calls a different instance
        // comes back, and it does not share callId, reader or page state with the other one.
        if (SpeakerState.getInstance().cameraOn)
        {
            if (multiStreamInstance == null)
                multiStreamInstance = new BfcpFragment();
            return multiStreamInstance;
        }
        else
        {
            if (defaultInstance == null)
                defaultInstance = new BfcpFragment();
            return defaultInstance;
        }
    }


    /**
     * Render the current page and hand it to the media engine
     */
    private void sendShowBitmap()
    {
        // Returns early when there is no page yet or the page bitmap was recycled.
        Bitmap bitmap = renderPageBitmap();
        if (bitmap == null)
        {
            return;
        }

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // w and h always equal targetSize here, because renderPageBitmap returns outputBitmap.
        byte[] rgbData = BitmapHelper.toRgbBytes(bitmap);
        Tupmedia.getInstance().SetShowBitmap(rgbData, w, h);
        LogUI.i("[BFCP] SetShowBitmap, dataLen:" + rgbData.length + "(" + w + "*" + h + ")");
    }

    private Bitmap renderPageBitmap()
    {
        LogUI.d("[BFCP] pageBitmap : " + pageBitmap);
        if (pageBitmap == null)
        {
            return null;
        }
        // 图片绘制 逻辑 适应 实际画布 高度
        int w = targetSize[0];
        int h = targetSize[1];
        // The page is scaled by the smaller of the two ratios so it fits entirely inside the
        // frame. For example, an 800x1000 page gives sx 1.6 and sy 0.72, so the ratio is 0.72 and
        // the page is drawn at 576x720. A 1920x1080 page gives 0.667 on both axes and fills
        // 1280x720.
        float sx_ = (float) w / pageBitmap.getWidth();
        float sy_ = (float) h / pageBitmap.getHeight();
        float sratio_ = Math.min(sx_, sy_);

        // A recycled bitmap can no longer be scaled or drawn, so the frame is skipped.
        if (pageBitmap.isRecycled())
        {
            LogUI.e("[BFCP] the pageBitmap is Recycled.");
            return null;
        }
        // floatToInt truncates, so a scaled size of 1279.9 becomes 1279 and leaves a one-pixel
        // black strip.
        Bitmap b = Bitmap.createScaledBitmap(pageBitmap,//原始截取的bitmap
                floatToInt(pageBitmap.getWidth() * sratio_),//获取进过放大或者缩小后的bitmap的宽
                floatToInt(pageBitmap.getHeight() * sratio_),//获取进过放大或者缩小后的bitmap的高
                true);

        // Allocated lazily on the first render.
        if (outputBitmap == null)
        {
            outputBitmap = Bitmap.createBitmap(targetSize[0],
                    targetSize[1], Bitmap.Config.RGB_565);
        }
        else
        {
            if (targetSize[0] != outputBitmap.getWidth() || targetSize[1] != outputBitmap.getHeight())
            {
                outputBitmap = null;
                outputBitmap = Bitmap.createBitmap(targetSize[0],
                        targetSize[1], Bitmap.Config.RGB_565);
                // canvas is still bound to the old bitmap and would keep drawing into it, so
                // canvas and paint are dropped here and rebuilt below.
                canvas = null;
                paint = null;
            }
        }
        if (paint == null)
        {
            paint = new Paint();
        }
        if (canvas == null)
        {
            canvas = new Canvas(outputBitmap);
        }

        // The black fill wipes the previous page from the reused bitmap and leaves the letterbox
        // margins black.
        canvas.drawColor(Color.BLACK);
        // Centers the page. For the 576x720 example, x = (1280 - 576) / 2 = 352 and y = 0.
        canvas.drawBitmap(b, (float) (targetSize[0] - b.getWidth()) / 2,
                (float) (targetSize[1] - b.getHeight()) / 2, paint);
        // The caller gets the shared buffer, which the next render overwrites.
        return outputBitmap;
    }

    /**
     * Idle means no web recording is in progress.
     */
    private boolean isBfcpIdle()
    {
        return !AppContext.getInstance().isWebRecord();
    }

    /**
     * update layout
     * @param noTransform
     */
    @Override
    public void updateLayout(boolean noTransform)
    {
        super.updateLayout(noTransform);
    }

    /**
     * update caller id for show bfcp surfaceView
     */
    public void setCallId(int currentCallId)
    {
        callId = currentCallId;
    }

    /**
     * Only records the call; the surface is shown when onCreateView next runs.
     */
    public void handleBfcpComing(int callIdInfo)
    {
        LogUI.i(" handleBFCPComming debug info bfcp comming!!! callID: " + callIdInfo);
        callId = callIdInfo;
    }

    @Override
    protected void onRenderUpdate()
    {
        LogUI.i("[SvcConf_Key_Log]  coreLogInfo WLBFCPFragment startMultiStreamScanRequest");
        if (getActivity() != null)
        {
            ((WeLinkActivity) getActivity()).notifyMultiStreamPageInfo(2, -1, -1, "", 0);
        }
    }

    @Override
    public boolean isAtLeftEdge()
    {
        return false;
    }

    @Override
    public boolean isAtRightEdge()
    {
        return false;
    }

    @Override
    public boolean isAtBaseScale()
    {
        // Reports base scale only while not web recording.
        return isBfcpIdle();
    }

    /**
     * After this, a later onCreateView does not show the surface.
     */
    public void resetCallId()
    {
        callId = -1;
    }

    public void removeSurfaceView()
    {
        LogUI.i("BFCPFragment removeSurfaceView");
        if (bfcpLayout != null)
        {
            bfcpLayout.removeAllViews();
        }

    }

    /**
     * resume setSurfaceView
     */
    public void addSurfaceView()
    {
        LogUI.i(" addSurfaceView");
        // While web recording, the surface is left detached.
        if (AppContext.getInstance().isWebRecord())
        {
            LogUI.d("[BFCP] addSurfaceView isBfcpSending return");
            return;
        }
        if (bfcpLayout != null)
        {
            mWLRemoteView = CallVideoManager.getInstance().getBfcpSurface();
            attachViewToContainer(mWLRemoteView, bfcpLayout);
        }
    }

    /**
     * hide setSurfaceView
     */

    public void hideSurfaceView()
    {
        // Changes visibility only; the view stays in the layout.
        if (mWLRemoteView != null)
        {
            mWLRemoteView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * show setSurfaceView
     */

    public void showSurfaceView()
    {
        if (mWLRemoteView != null)
        {
            mWLRemoteView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.bfcp_background_view)
        {
            LogUI.d("onclick bfcp_background_view");
            if (getActivity() != null)
            {
                ((WeLinkActivity) getActivity()).notifyWebViewVisible();
            }
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // Only a real orientation change, tracked in the base class's lastOrientation, re-runs the
        // layout pause/resume pair and refreshes the reader view.
        if (lastOrientation == newConfig.orientation)
        {
            return;
        }

        lastOrientation = newConfig.orientation;
        pauseVariation(bfcpLayout);
        resumeVariation(bfcpLayout);
        if (readerView != null)
        {
            readerView.refreshLayout();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        LogUI.i("enter onCreate ");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        View view = null;
        LogUI.i(" bfcp enter createView callId: " + callId);

        // bfcpLayout is replaced on every view creation and has to be set before showBfcpView,
        // which attaches the surface to it.
        view = inflater.inflate(R.layout.bfcp_fragment_layout, container, false);

        bfcpLayout = (FrameLayout) view.findViewById(R.id.bfcp_background_view);
        bfcpLayout.setOnClickListener(this);

        setRequestCode(-1);
        if (callId != -1)
        {
            showBfcpView(callId);
        }

        // The listener is registered only for a VariationView and removed in onDestroy, not in
        // onDestroyView.
        if (bfcpLayout instanceof VariationView)
        {
            ((VariationView) bfcpLayout).addListener(this);
        }

        return view;
    }

    @Override
    public void onDestroy()
    {
        LogUI.i("enter onDestroy");
        super.onDestroy();

        if (bfcpLayout != null)
        {
            if (bfcpLayout instanceof VariationView)
            {
                ((VariationView) bfcpLayout).removeListener(this);
            }
        }
    }

    @Override
    public void onDestroyView()
    {
        LogUI.i("enter onDestroyView ");
        super.onDestroyView();
    }

    @Override
    public void onPause()
    {
        LogUI.i("enter onPause ");
        super.onPause();
    }

    @Override
    public void onResume()
    {
        LogUI.i("enter onResume ");
        super.onResume();
    }

    @Override
    public void onStop()
    {
        LogUI.i("enter onStop ");
        super.onStop();
    }

    /**
     * Replaces any current document with the given list. An empty document returns early, leaving
     * the previous reader and view untouched. Otherwise the old reader is released, the old view
     * loses this listener, and a new view opens at page 0. sendShowBitmap at this point sends
     * whatever page onReaderStop last stored, if any, and only then is the view attached to
     * bfcpLayout.
     */
    public void initDataSendView(Object obj)
    {
        LogUI.d("[BFCP] initDataSendView obj" + obj);
        ReaderDocument reader1 = null;
        reader1 = new FileListDocument((List) obj);

        if (reader1.getPageCount() <= 0)
        {
            return;
        }
        if (reader != null)
        {
            reader.release();
            reader = null;
        }
        reader = reader1;

        if (readerView != null)
        {
            readerView.removeReaderListener(this);
            readerView = null;
        }

        readerView = new ReaderView(WeLinkActivity.instance);
        readerView.addReaderListener(this);

        ReaderAdapter adapter = new ReaderAdapter(WeLinkActivity.instance, reader);
        readerView.setAdapter(adapter);
        readerView.setDisplayView(0);
        this.sendShowBitmap();
        attachViewToContainer(readerView, bfcpLayout);
    }

    @Override
    public ViewGroup getBaseViewLayout()
    {
        LogUI.i("getBaseViewLayout video fragment");
        return bfcpLayout;
    }

    @Override
    public void onTouchGesture(MotionEvent e, MotionEvent e2, float velocity)
    {
        super.onTouchGesture(e, e2, velocity);
    }

    @Override
    public void onReaderStart()
    {
    }

    /**
     * A null bitmap clears pageBitmap, so nothing is sent until a real page arrives.
     */
    @Override
    public void onReaderStop(Bitmap bitmap)
    {
        LogUI.d("[BFCP] enter onReaderStop bitmap " + bitmap);
        this.pageBitmap = bitmap;

        this.sendShowBitmap();
    }

    /**
     * Truncates toward zero, like an int cast; for example, 576.9 becomes 576.
     */
    private int floatToInt(float f)
    {
        Float l = Float.valueOf(f);
        return l.intValue();
    }

}
