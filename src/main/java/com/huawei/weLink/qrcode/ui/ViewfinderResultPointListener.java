/*
 * Forwards each candidate point that the ZXing decoder reports to the given ViewfinderView through
 * addPossibleResultPoint, and holds no other state.
 */
package com.huawei.weLink.qrcode.ui;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

public final class ViewfinderResultPointListener implements ResultPointCallback {
    private final ViewfinderView viewfinderView;

    public ViewfinderResultPointListener(ViewfinderView viewfinderView) {
        this.viewfinderView = viewfinderView;
    }

    @Override // com.google.zxing.ResultPointCallback
    public void foundPossibleResultPoint(ResultPoint point) {
        this.viewfinderView.addPossibleResultPoint(point);
    }
}
