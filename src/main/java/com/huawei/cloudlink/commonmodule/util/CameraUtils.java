/*
 * Picks a camera preview size that matches a requested aspect ratio, then sets the focus mode and
 * JPEG quality and commits them all in one setParameters call. When the supported-size list is
 * missing or no size matches, it returns early and leaves every camera parameter untouched.
 */
package com.huawei.cloudlink.commonmodule.util;

import android.hardware.Camera;

import com.huawei.ecs.mtk.log.LogUI;

import java.util.List;

public final class CameraUtils
{
    public static void configureCamera(Camera camera, float aspectRatio, boolean isVideo)
    {
        Camera.Parameters parameters = camera.getParameters();
        List<String> focusModes = parameters.getSupportedFocusModes();

        List<Camera.Size> cameraSupportSizeList = parameters.getSupportedPreviewSizes();
        if (cameraSupportSizeList == null)
        {
            return;
        }
        Camera.Size size = null;

        for (Camera.Size supportSize : cameraSupportSizeList)
        {

            // The ratio is height over width, so a 1920x1080 size gives 0.5625 and matches a
            // requested 0.5625 within the 0.01 tolerance. The first match in the list wins.
            float cameraAspectRatio = 1f * supportSize.height / supportSize.width;
            if (Math.abs(cameraAspectRatio - aspectRatio) < 0.01f)
            {
                LogUI.d("height = " + supportSize.height + "width = " + supportSize.width);
                size = supportSize;
                break;
            }
        }
        if (size == null)
        {
            return;
        }
        parameters.setPreviewSize(size.width, size.height);
        if (isVideo)
        {
            // 图片模式,一直保持最佳对焦
            if (focusModes != null
                && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)
                && FeatureSwitch.isEnabled())
            {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
        }
        else
        {
            // Tries continuous video focus first and falls back to infinity focus. If neither is
            // listed, the focus mode stays as it was.
            if (focusModes != null
                && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO))
            {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
            else if (focusModes != null
                && focusModes.contains(Camera.Parameters.FOCUS_MODE_INFINITY))
            {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_INFINITY);
            }
        }
        parameters.setJpegQuality(100);
        camera.setParameters(parameters);
    }
}
