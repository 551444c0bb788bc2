/*
 * Avatar tap handler for UserInfoAlterFragment. It launches an ACTION_PICK intent over external
 * image media.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Avatar tap: opens the gallery; the picked image comes back to UserInfoAlterFragment.onActivityResult.
 */
class UserInfoAlterImageClickListener implements View.OnClickListener {
    final UserInfoAlterFragment userInfoFragment;

    UserInfoAlterImageClickListener(UserInfoAlterFragment fragment) {
        userInfoFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The fragment, not its activity, starts the pick, so the result with request code 1 is
        // delivered to that fragment.
        userInfoFragment.startActivityForResult(intent, 1);
    }
}
