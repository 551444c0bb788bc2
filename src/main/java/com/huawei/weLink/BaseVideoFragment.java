/*
 * Base fragment for video pages. It answers the zoom queries as if the view is never zoomed,
 * ignores touch gestures, and offers attachViewToContainer to move a video View into a container.
 * Subclasses override getBaseViewLayout, updateLayout and onRenderUpdate; a click on the rendered
 * picture calls notifyWebViewVisible on the hosting activity.
 */
package com.huawei.weLink;

import android.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.huawei.ecs.mtk.log.LogUI;
import com.huawei.weLink.media.ui.ImageZoomView;
import com.huawei.weLink.view.VariationView;

/**
 * 视频 Fragment 基类
 */
public class BaseVideoFragment extends Fragment implements ImageZoomView, VideoGestureListener {
    /**
     * Stays -2 until setRequestCode is called.
     */
    private int requestCode = -2;

    /**
     * Starts at 0, which is Configuration.ORIENTATION_UNDEFINED, so the first real orientation a
     * subclass compares against it counts as a change.
     */
    public int lastOrientation = 0;

    /**
     * addViewToContain
     *
     * @param videoView    视频 View
     * @param videoContain 视频容器
     */
    protected void attachViewToContainer(View videoView, ViewGroup videoContain) {

        // With a null view or container, nothing changes.
        if (videoView == null || videoContain == null) {
            LogUI.i("Some Is Null");
            return;
        }

        LogUI.i("addViewToContain videoView: " + videoView
            + " videoContain: " + videoContain);

        // There are three cases. With no parent, the container is cleared and the view added. With
        // another parent, the container is cleared and the view detached before it is added,
        // because Android rejects adding a View that still has a parent. If the parent is this
        // container already, the view stays. The view is hidden during the move and shown again at
        // the end.
        final ViewGroup prent = (ViewGroup) videoView.getParent();
        videoView.setVisibility(View.GONE);
        if (prent == null) {
            LogUI.i("No Parent");
            videoContain.removeAllViews();
            videoContain.addView(videoView);
        }
        else if (!prent.equals(videoContain)) {
            videoContain.removeAllViews();
            prent.removeView(videoView);
            LogUI.i("Diferent Parent");
            videoContain.addView(videoView);
        }
        else {
            LogUI.i("Same Parent");
        }
        videoContain.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isAtLeftEdge() {
        return true;
    }

    @Override
    public boolean isAtBaseScale() {
        return true;
    }

    @Override
    public boolean isAtRightEdge() {
        return true;
    }

    protected void onRenderUpdate() {
    }

    @Override
    public void onTouchGesture(MotionEvent e1, MotionEvent e2, float compatibleX) {
    }

    @Override
    public void onReaderClick() {
        LogUI.i("onReaderClick ");
        // getActivity is null once the fragment is detached; the host is cast to its concrete
        // activity class.
        if (getActivity() != null) {
            ((WeLinkActivity) getActivity()).notifyWebViewVisible();
        }
    }

    public void pauseVariation(FrameLayout FrameLayout) {
        // Only VariationView layouts are reset; null and other layouts are ignored.
        if (FrameLayout != null && FrameLayout instanceof VariationView) {
            VariationView variationView = (VariationView) FrameLayout;
            variationView.reset();
        }
    }

    public void resumeVariation(FrameLayout FrameLayout) {
        if (FrameLayout != null && FrameLayout instanceof VariationView) {
            VariationView variationView = (VariationView) FrameLayout;
            variationView.recenter();
        }
    }

    public ViewGroup getBaseViewLayout() {
        LogUI.i("getBaseViewLayout base null");
        return null;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void updateLayout(boolean isSwipeLeft) {
    }


}
