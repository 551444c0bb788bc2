/*
 * Collects the edit form's name, sex, birthday, address and card id. It passes them to
 * updateUserInfo only when a logged-in user is cached and the name is not empty.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.utils.UiUtils;

class SaveInfoClickListener implements View.OnClickListener {
    final UserInfoAlterFragment userInfoFragment;

    SaveInfoClickListener(UserInfoAlterFragment fragment) {
        userInfoFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String name = userInfoFragment.textUserName.getText().toString();
        // The empty-name toast does not stop the method by itself; the later name check is what
        // prevents the update.
        if (name == null || "".equals(name)) {
            Toast.makeText(userInfoFragment.activity, "姓名不能为空!", Toast.LENGTH_SHORT).show();
        }
        // Sex is sent as a code. The checked radio button's label is compared with the male label,
        // giving 1 on a match and 2 for anything else.
        String sex = "1"; // 1 男 2 女
        // A radio button must be checked, since the checked id is resolved through the activity's
        // findViewById.
        if (!"男".equals(((RadioButton) userInfoFragment.activity
                .findViewById(userInfoFragment.radioGroupUserSex
                        .getCheckedRadioButtonId())).getText().toString())) {
            sex = "2";
        }
        String birthday = userInfoFragment.textUserBirthday.getText().toString();
        String address = userInfoFragment.textUserAddress.getText().toString();
        String cardId = UiUtils.getEditTextValue(userInfoFragment.textUserCardId);
        // The update is sent only when ThisApp.userInfo exists and isLoginOut reports false.
        if (null != ThisApp.userInfo) {
            if (!ThisApp.userInfo.isLoginOut()) {
                if (name == null || "".equals(name)){
                    return;
                } else {
                    userInfoFragment.updateUserInfo(name, sex, birthday, address, cardId);
                }
            }
        }
    }
}
