/*
 * Picks a camera size from a list by its height-to-width ratio, and also checks modes and formats
 * against lists, deletes files and probes whether a camera opens. chooseOptimalSize and
 * getPreviewSize follow the same three steps. First they return the first size, in the caller's
 * order, whose ratio is within 0.01 of the target. Next they sort the list by width and take the
 * narrowest size that is wider than the given width and within 0.2 of the target. Failing both,
 * findClosestSize returns the size with the nearest ratio.
 */
package com.huawei.weLink.CarmerLibrary;

import android.hardware.Camera;

import com.huawei.ecs.mtk.log.LogUI;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 解析预览与拍摄的视频格式
 */
public class CameraHelper {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static CameraHelper instance;
    /**
     * Shared by both size pickers; it orders sizes by ascending width.
     */
    private SizeComparator sizeComparator = new SizeComparator();

    private CameraHelper() {
    }

    public static CameraHelper getInstance() {
        if (instance == null) {
            instance = new CameraHelper();
        }
        return instance;
    }

    /**
     * 选择一个适合的预览展示的窗口大小比
     *
     * @param choices 一系列可接受的长宽比
     * @param width 最小宽度
     * @param aspectRatio 预览窗口的高 / 宽
     */
    public Camera.Size chooseOptimalSize(List<Camera.Size> choices, int width, float aspectRatio) {
        if (choices != null) {
            for (Camera.Size option : choices) {
                // Ratio is height over width. With a target of 0.5625, 1280x720 gives 0.5625 and
                // is returned at once, before any sorting. So when several sizes match, the list
                // order decides.
                if (Math.abs(option.height * 1f / option.width - aspectRatio) < 0.01f) {
                    return option;
                }
            }
        }
        if (choices == null) {
            return null;
        }
        int index = 0;
        // Sorts the caller's list in place, so the caller sees it reordered afterwards. Ascending
        // width makes the first hit the narrowest acceptable size.
        Collections.sort(choices, sizeComparator);
        for (Camera.Size option : choices) {
            // The width test is strict. Example with width 640, target 0.5625 and sorted sizes
            // 640x480, 800x480 and 1280x960: 640 is not above 640, then 800x480 (ratio 0.6)
            // passes.
            if (option.width > width && isAspectClose(option, aspectRatio)) {
                break;
            }
            index++;
        }

        // index reaches the list size only when the loop never broke. An empty list also lands
        // here, and get(0) in findClosestSize then throws IndexOutOfBoundsException.
        if (index == choices.size()) {
            return findClosestSize(choices, aspectRatio);
        } else {
            return choices.get(index);
        }
    }

    /**
     * 计算预览尺寸
     * @param choices 尺寸列表
     * @param width 指定宽度
     * @param aspectRatio 期望长宽比
     */
    public Camera.Size getPreviewSize(List<Camera.Size> choices, int width, float aspectRatio) {
        if (choices != null) {
            for (Camera.Size option : choices) {
                if (Math.abs(option.height * 1f / option.width - aspectRatio) < 0.01f) {
                    return option;
                }
            }
        }

        // Logged whenever no size is within 0.01, including when choices is null.
        LogUI.i("getPreviewSize fail");
        if (choices == null) {
            return null;
        }
        int index = 0;
        // Same in-place width sort as in chooseOptimalSize.
        Collections.sort(choices, sizeComparator);
        for (Camera.Size option : choices) {
            if (option.width > width && isAspectClose(option, aspectRatio)) {
                break;
            }
            index++;
        }

        if (index == choices.size()) {
            return findClosestSize(choices, aspectRatio);
        } else {
            return choices.get(index);
        }
    }

    /**
     * Picks the smallest |aspectRatio − height/width|. On a tie the earlier, narrower size is
     * kept. Example: 1920x1080 is 0.5625.
     */
    private Camera.Size findClosestSize(List<Camera.Size> choices, float aspectRatio) {
        // The starting best difference is large, so the first entry sets the index.
        float tempRatio = 100f;
        int index = 0;
        Camera.Size tempSize;
        for (int i = 0; i < choices.size(); i++) {
            tempSize = choices.get(i);
            float temp = aspectRatio - tempSize.height * 1f / tempSize.width;
            // Strict less-than keeps the first of equal differences.
            if (Math.abs(temp) < tempRatio) {
                tempRatio = Math.abs(temp);
                index = i;
            }
        }
        return choices.get(index);
    }

    /**
     * Accepts a height/width ratio within ±0.2, so a target of 0.5625 accepts 0.3625 to 0.7625.
     */
    private boolean isAspectClose(Camera.Size size, float ratio) {
        float target = size.height * 1f / size.width;
        double margin = 0.2;
        // The bound is inclusive, so a difference of exactly 0.2 is accepted.
        if (Math.abs(target - ratio) <= margin) {
            return true;
        }
        return false;
    }

    public boolean isModeSupported(List<String> supportedModes, String mode) {
        for (int i = 0; i < supportedModes.size(); i++) {
            // mode must be non-null because equals is called on it. Null entries in the list just
            // fail to match.
            if (mode.equals(supportedModes.get(i))) {
                return true;
            }
        }
        LogUI.i("MediaViewMode not supported " + mode);
        return false;
    }

    public boolean isFormatSupported(List<Integer> formats, int format) {
        for (int i = 0; i < formats.size(); i++) {
            // Unboxes each Integer, so a null element throws NullPointerException.
            if (format == formats.get(i)) {
                return true;
            }
        }
        LogUI.i("MediaViewFormats is not supported " + format);
        return false;
    }

    /**
     * Returns false both when nothing exists at the path and when deletion fails.
     */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * Class-level lock, so two threads cannot probe cameras at once. It opens the camera, writes
     * its own parameters back to confirm they are accepted, and releases it in finally so the
     * camera is never left held.
     */
    public static synchronized boolean isCameraAvailable(int id) {
        boolean b = false;
        Camera camera = null;
        try {
            camera = Camera.open(id);
            Camera.Parameters cameraParams = camera.getParameters();
            camera.setParameters(cameraParams);
            b = true;
        } catch (Exception e) {
            // 相机无法打开或设置参数失败，视为不可用
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
        return b;
    }

    /**
     * Raw Comparator that casts both arguments, so non-Size elements throw ClassCastException.
     * Equal widths compare as 0, and Collections.sort is stable, so they keep their original
     * relative order.
     */
    private class SizeComparator implements Comparator {
        public int compareWidth(Camera.Size size, Camera.Size other) {
            if (size.width == other.width) {
                return 0;
            } else if (size.width > other.width) {
                return 1;
            } else {
                return -1;
            }
        }

        @Override
        public int compare(Object s, Object a) {
            return compareWidth((Camera.Size) s, (Camera.Size) a);
        }
    }
}
