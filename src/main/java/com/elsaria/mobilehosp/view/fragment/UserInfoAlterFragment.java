/*
 * Lets the user edit their profile. loadUserInfo fills the form from ThisApp.userInfo, and
 * setupListeners wires the toolbar, avatar, birthday, card number and submit controls to listener
 * classes built with this fragment. onActivityResult takes a picked image, decodes it and shows it
 * as the avatar. Server and IM updates are package-visible final methods: updateUserInfo posts
 * UpdateUserInfo, uploadAvatar posts LoadUserHeader, and setNickname and setImFaceUrl change the
 * IM profile only while MainActivity is running. onCreateView sets activity, which these methods
 * use, before any listener is attached.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jiongbull.jlog.JLog;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.tencent.TIMFriendshipManager;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.utils.BitmapUtils;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.view.activity.MainActivity;
import com.elsaria.mobilehosp.view.ui.circleimageview.CircleImageView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserInfoAlterFragment extends Fragment {

    @Bind(R.id.toolbarUserInfoAlter)
    Toolbar toolbarUserInfoAlter;

    @Bind(R.id.imgUser)
    CircleImageView imgUser;
    @Bind(R.id.textUserName)
    EditText textUserName;
    @Bind(R.id.radioGroupUserSex)
    RadioGroup radioGroupUserSex;
    @Bind(R.id.btnUserSexMan)
    RadioButton btnUserSexMan;
    @Bind(R.id.btnUserSexWonman)
    RadioButton btnUserSexWonman;
    @Bind(R.id.textUserBirthday)
    TextView textUserBirthday;
    @Bind(R.id.textUserAddress)
    EditText textUserAddress;
    @Bind(R.id.textUserCardId)
    EditText textUserCardId;
    @Bind(R.id.btnSubmitAlter)
    Button btnSubmitAlter;


    /**
     * avatarBitmap changes only when a decode completes. imagePath, fileExt and fileName are set
     * before decoding, so a pick that then throws still updates them.
     */
    private Bitmap avatarBitmap;
    private String fileExt = "";
    String draftPath = "";
    String imagePath = "";
    String fileName = "";

    AppCompatActivity activity;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK result is handled as an image pick, whatever requestCode is.
        if (resultCode == activity.RESULT_OK) {
            // 选择图片
            Uri mImageUri = data.getData();
            ContentResolver contentResolver = activity.getContentResolver();

            Bitmap bitmapTemp;
            Exception ex = null;

            try {
                // If the uri cannot be resolved to a path, imagePath is null and the next line
                // throws, which lands in the catch below.
                imagePath = getFilePath(activity, mImageUri);
                // The extension is everything after the last dot, so photo.JPG gives JPG. A path
                // with no dot yields the whole path.
                fileExt = imagePath.substring(imagePath.lastIndexOf(".") + 1, imagePath.length());
                // The file name is the current time formatted by CommonUtils, followed by the
                // picked file's extension.
                fileName = CommonUtils.formatShiftedDate(new Date(), "yyyy-MM-dd-HH-mm-ss", "TODAY", 0) + "." + fileExt;

                // PNG files are decoded at full size. Any other extension is decoded with options
                // that BitmapUtils derives from a second stream opened on the same uri, so the uri
                // is read twice.
                if ("png".equals(fileExt.toLowerCase())) {
                    bitmapTemp = BitmapFactory.decodeStream(contentResolver.openInputStream(mImageUri));
                } else {
                    bitmapTemp = BitmapFactory.decodeStream(contentResolver.openInputStream(mImageUri),
                            null, BitmapUtils.createThumbnailOptions(contentResolver.openInputStream(mImageUri)));
                }
                avatarBitmap = bitmapTemp;
                imgUser.setImageBitmap(avatarBitmap);

            } catch (Exception e) {
                ex = e;
            }

            if (ex != null) {
                JLog.e(ex.getMessage());
                UiUtils.showToast(activity, "选择图片失败!");
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.fragment_user_info_alter, container, false);

        // activity must be set before loadUserInfo, which passes it to Picasso.
        activity = (AppCompatActivity) getActivity();
        ButterKnife.bind(this, parentView);

        // The form is filled before setupListeners adds the card id watcher, so that watcher does
        // not see these initial setText calls.
        loadUserInfo();

        setupListeners();

        return parentView;
    }

    private void loadUserInfo() {
        // With no user, or a logged-out one, the form keeps its layout defaults.
        if ((ThisApp.userInfo == null) || ThisApp.userInfo.isLoginOut()) {
            return;
        }

        String userUrl = ThisApp.userInfo.getUserUrl();
        // A blank url, or one whose last path segment is empty (a url ending in a slash), shows
        // the upload placeholder instead of loading anything.
        if (CommonUtils.isBlank(userUrl) || "".equals(userUrl.substring(userUrl.lastIndexOf("/") + 1, userUrl.length()))) {
            imgUser.setImageResource(R.mipmap.bg_upload);
        } else {
            // Picasso shows the same placeholder while loading and on error.
            RequestCreator requestCreator = Picasso.with(activity).load(userUrl);
            requestCreator.placeholder(R.mipmap.bg_upload);
            requestCreator.error(R.mipmap.bg_upload);
            requestCreator.into(imgUser);
        }

        textUserName.setText(CommonUtils.isBlank(ThisApp.userInfo.getUserName()) ? "" : ThisApp.userInfo.getUserName());
        // Sex "1" selects the man button; any other value, null included, selects the woman
        // button.
        radioGroupUserSex.check("1".equals(ThisApp.userInfo.getUserSex()) ? R.id.btnUserSexMan : R.id.btnUserSexWonman);
        // A blank birthday shows today's date as formatted by CommonUtils.
        textUserBirthday.setText(CommonUtils.isBlank(ThisApp.userInfo.getUserBirthDay()) ?
                CommonUtils.formatShiftedDate(new Date(), "", "TODAY", 0) : ThisApp.userInfo.getUserBirthDay());
        textUserAddress.setText(CommonUtils.isBlank(ThisApp.userInfo.getUserAddress()) ? "" : ThisApp.userInfo.getUserAddress());
        textUserCardId.setText(CommonUtils.isBlank(ThisApp.userInfo.getUserCardId()) ? "" : ThisApp.userInfo.getUserCardId());
    }

    private void setupListeners() {
        // 设置工具条
        toolbarUserInfoAlter.setNavigationIcon(R.drawable.btn_back);
        // Each listener class is built with this fragment.
        toolbarUserInfoAlter.setNavigationOnClickListener(new BackClickListener(this));

        // 设置焦点
        textUserName.requestFocus();

        // 选择头像
        imgUser.setOnClickListener(new UserInfoAlterImageClickListener(this));

        // 日期选择
        textUserBirthday.setOnClickListener(new BirthdayClickListener(this));

        // 身份证号码格式
        textUserCardId.addTextChangedListener(new CardIdTextWatcher(this));

        // 提交
        btnSubmitAlter.setOnClickListener(new SaveInfoClickListener(this));

    }

    /**
     * 获取文件路径
     *
     * @param context The context.
     * @param uri     The Uri to query.
     */
    public static String getFilePath(final Context context, final Uri uri) {
        // Resolves a uri to a filesystem path. No scheme or the file scheme returns the uri's
        // path, and the content scheme reads the media DATA column of the first row. A null uri or
        // any other scheme returns null.
        if (null == uri) {
            return null;
        }
        String scheme = uri.getScheme();
        String data = null;
        if (scheme == null) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // A null cursor, an empty result or a missing DATA column each leaves data null.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // Closed whether or not a row was read.
                cursor.close();
            }
        }
        return data;
    }

    /**
     * Does nothing unless MainActivity.isRunning; the outcome goes to NickNameCallback.
     */
    final void setNickname(final String userName) {
        if (MainActivity.isRunning) {
            TIMFriendshipManager.getInstance().setNickName(userName, new NickNameCallback(this));
        }
    }

    /**
     * Sends the edited fields under the server's keys UserName, Sex, BirthDay, Address and CardId,
     * and hands the same values to UpdateUserInfoCallback.
     */
    final void updateUserInfo(final String userName, final String userSex, final String userBirthday, final String userAddress, final String userCardId) {
        // 设置请求参数
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("UserId", ThisApp.userInfo.getUserId());
        requestMap.put("UserName", userName);
        requestMap.put("Sex", userSex);
        requestMap.put("BirthDay", userBirthday);
        requestMap.put("Address", userAddress);
        requestMap.put("CardId", userCardId);

        // 获取数据
        RequestBase requestBase = ThisApp.createRequest("UpdateUserInfo", requestMap);

        // The loading dialog is shown before the post is sent.
        LoadingDialogUtils.showLoading(activity, R.string.progress_loading);

        OkHttpUtils.post().url(ThisApp.serverUrl).addParams("requestData", requestBase.toString()).build()
                .execute(new UpdateUserInfoCallback(this, userName, userSex, userBirthday, userAddress, userCardId));
    }

    /**
     * Does nothing unless MainActivity.isRunning; the outcome goes to FaceUrlCallback.
     */
    final void setImFaceUrl(final String imgUrl) {
        if (MainActivity.isRunning) {
            TIMFriendshipManager.getInstance().setFaceUrl(imgUrl, new FaceUrlCallback(this));
        }
    }

    /**
     * Posts LoadUserHeader with the image as a base64 string supplied by the caller and the file
     * name to store it under; the response goes to UserInfoAlterCallback.
     */
    final void uploadAvatar(final String base64Code, final String postFileName) {

        // 设置请求参数
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("UserId", ThisApp.userInfo.getUserId());
        requestMap.put("LoadImg", base64Code);
        requestMap.put("FileName", postFileName);

        // 获取数据
        RequestBase requestBase = ThisApp.createRequest("LoadUserHeader", requestMap);
        OkHttpUtils.post().url(ThisApp.serverUrl).addParams("requestData", requestBase.toString()).build()
                .execute(new UserInfoAlterCallback(this));
    }

    /**
     * Keeps only digits and uppercase X, so "1101 0119-9x" becomes "110101199", with the lowercase
     * x dropped. s must not be null, because matching a null input throws.
     */
    public static String cleanCardId(final String s) {
        String str = "[^X0-9]";
        Pattern p = Pattern.compile(str);
        Matcher matcher = p.matcher(s);

        return matcher.replaceAll("").trim();
    }

}
