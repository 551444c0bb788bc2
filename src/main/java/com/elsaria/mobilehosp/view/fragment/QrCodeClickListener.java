/*
 * Shows the user's own QR code in a dialog titled 我的二维码 (my QR code). The code encodes the current
 * user id and is drawn 200dp square, converted to pixels for this screen.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.utils.BitmapUtils;

class QrCodeClickListener implements View.OnClickListener {
    final UserInfoFragment fragment;

    QrCodeClickListener(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ImageView imageView = new ImageView(fragment.activity);
        // ThisApp.userInfo must be set here, or the getUserId call throws.
        imageView.setImageBitmap(
                fragment.createQrCode(ThisApp.userInfo.getUserId(), BitmapUtils.dpToPx(fragment.activity, 200.0F), BitmapUtils.dpToPx(fragment.activity, 200.0F))
        );

        AlertDialog.Builder confirmBuilder = new AlertDialog.Builder(fragment.activity);
        confirmBuilder.setTitle("我的二维码");
        confirmBuilder.setView(imageView);
        confirmBuilder.show();
    }
}
