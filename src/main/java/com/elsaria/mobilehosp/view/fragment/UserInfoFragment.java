/*
 * Shows the signed-in user's profile and medical cards, and handles logout. onCreateView inflates
 * the layout, binds the views, fills them from ThisApp.userInfo and the card list through
 * refreshUserInfo, and then attaches the listeners. That order matters because both methods use
 * the bound views and the activity field. createQrCode renders a string to a black-and-white
 * bitmap, and selectCard stores the chosen card in memory and in preferences.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.tencent.TIMManager;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.im.c2c.UserInfoManagerNew;
import com.elsaria.mobilehosp.logic.model.Card;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.PreferenceHelper;
import com.elsaria.mobilehosp.view.activity.LoginActivity;
import com.elsaria.mobilehosp.view.ui.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class UserInfoFragment extends Fragment {

    @Bind(R.id.toolbarUserInfo)
     Toolbar toolbarUserInfo;
    @Bind(R.id.textUserInfo)
     TextView textUserInfo;
    @Bind(R.id.btnAlterPersonInfo)
     RadioButton btnAlterPersonInfo;
    @Bind(R.id.imgUser)
    CircleImageView imgUser;
    @Bind(R.id.textUserPhone)
     TextView textUserPhone;
    @Bind(R.id.textUserName)
     TextView textUserName;
    @Bind(R.id.textUserSex)
     TextView textUserSex;
    @Bind(R.id.textUserBirthday)
     TextView textUserBirthday;
    @Bind(R.id.textUserArea)
     TextView textUserArea;
    @Bind(R.id.textUserCardId)
     TextView textUserCardId;
    @Bind(R.id.linearLayoutCardChange)
     LinearLayout linearLayoutCardChange;
    @Bind(R.id.textUserCardNo)
     TextView textUserCardNo;
    @Bind(R.id.imgQRCode)
    ImageView imgQRCode;
    @Bind(R.id.btnLoginOut)
     Button btnLoginOut;

    /**
     * Set in onCreateView and null before it. Picasso, logout and the listeners all use it.
     */
    AppCompatActivity activity;

    /**
     * Refilled on every refreshUserInfo call from UserInfoManagerNew's card list.
     */
    List<Card> cardList = new ArrayList<>();

    /**
     * Parallel to cardList: cardItems[i] is the hospital name, a newline, then "就诊卡: " and the
     * card number of cardList.get(i).
     */
    String[] cardItems;

    /**
     * 退出登录，清除本地登录信息并回到登录页
     */
    public void logout() {
        // The IM logout reports back through LogoutCallback, but the local state below is cleared
        // right away without waiting for it.
        TIMManager.getInstance().logout(new LogoutCallback(this));
        ThisApp.userInfo = null;
        // The password and sign are overwritten with empty strings rather than removed. IsLoginOut
        // is set to true.
        PreferenceHelper.getInstance().putString("Password", "");
        PreferenceHelper.getInstance().putBoolean("IsLoginOut", true);
        PreferenceHelper.getInstance().putString("UserSign", "");
        activity.finish();
        ThisApp.startActivityChecked(LoginActivity.class, activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_user_info, container, false);
        // Captured before refreshUserInfo runs, because that method passes it to Picasso.
        activity = (AppCompatActivity) getActivity();
        // Must run before refreshUserInfo and setListeners, or their view fields are still null.
        ButterKnife.bind(this,view);

        // 初始显示个人信息
        refreshUserInfo();

        // 监听
        setListeners();

        return view;
    }

    /**
     * 显示用户信息
     */
    public void refreshUserInfo(){

        // The card list and labels are rebuilt even when no user is signed in, because the early
        // return comes after.
        cardList.clear();
        // 获取就诊卡列表
        cardList.addAll(UserInfoManagerNew.getInstance().getmCardList());
        cardItems = new String[cardList.size()];
        for (int i = 0; i < cardList.size(); i++) {
            cardItems[i] = cardList.get(i).getHospName()
                    + "\n就诊卡: " + cardList.get(i).getMzCard();
        }
        // With no user, or a user marked as logged out, the text fields keep whatever they showed
        // before.
        if (ThisApp.userInfo == null || ThisApp.userInfo.isLoginOut()) return;


        String userPic = ThisApp.userInfo.getUserUrl();
        String userPhone = ThisApp.userInfo.getPhone();
        String userName = ThisApp.userInfo.getUserName();
        String userSex = "";
        // Blank gives an empty string, "1" gives 男, and any other value gives 女.
        if (CommonUtils.isBlank(ThisApp.userInfo.getUserSex())) {
            userSex = "";
        } else if ("1".equals(ThisApp.userInfo.getUserSex())) {
            userSex = "男";
        } else {
            userSex = "女";
        }
        String userBirthDay = ThisApp.userInfo.getUserBirthDay();
        String userCardId = ThisApp.userInfo.getUserCardId();
        String userAddress = ThisApp.userInfo.getUserAddress();
        String currentCard = ThisApp.userInfo.getCurrentCard();

        // A blank URL, or one ending in a slash (for example "a/b/", whose part after the last
        // slash is empty), shows the default image without a network load.
        if (CommonUtils.isBlank(userPic)
                || "".equals(userPic.substring(userPic.lastIndexOf("/") + 1, userPic.length()))) {
            imgUser.setImageResource(R.mipmap.bg_default_image);
        } else {
            // A load that fails also falls back to the default image.
            RequestCreator rc = Picasso.with(activity).load(userPic);
            rc.error(R.mipmap.bg_default_image);
            rc.into(imgUser);
        }
        textUserPhone.setText(CommonUtils.isBlank(userPhone)? "" : userPhone);
        textUserName.setText(CommonUtils.isBlank(userName)? "" : userName);
        textUserSex.setText(CommonUtils.isBlank(userSex) ? "" : userSex);
        textUserBirthday.setText(CommonUtils.isBlank(userBirthDay) ? "" : userBirthDay);
        textUserCardId.setText(CommonUtils.isBlank(userCardId) ? "" : userCardId);
        textUserArea.setText(CommonUtils.isBlank(userAddress) ? "" : userAddress);
        // A blank current card shows the first card in the list. With an empty list the field
        // keeps its old text.
        if (CommonUtils.isBlank(currentCard)) {
            if (cardList.size() > 0) {
                textUserCardNo.setText(cardList.get(0).getMzCard());
            }
        } else {
            textUserCardNo.setText(currentCard);
        }
    }

    /**
     * 设置各种事件监听
     */
    public void setListeners(){

        toolbarUserInfo.setNavigationIcon(R.drawable.btn_back);
        toolbarUserInfo.setNavigationOnClickListener(new FinishActivityClickListener(this));
        // Added after refreshUserInfo has set the initial card number, so that first setText does
        // not reach the watcher.
        textUserCardNo.addTextChangedListener(new CardNoTextWatcher(this));
        btnAlterPersonInfo.setOnClickListener(new EditInfoClickListener(this));
        btnLoginOut.setOnClickListener(new LoginCheckClickListener(this));
        linearLayoutCardChange.setOnClickListener(new CardListClickListener(this));
        imgQRCode.setOnClickListener(new QrCodeClickListener(this));
    }

    /**
     * 将字符串转换为二维码
     *
     * @param content   要编码的字符串
     * @param widthPix  宽度（像素）
     * @param heightPix 高度（像素）
     * @return 二维码图片，字符串为空或编码失败时为 null
     */
    public Bitmap createQrCode(String content, int widthPix, int heightPix) {
        try {
            // Null or empty content returns null before any encoding.
            if (content == null || "".equals(content) || content.length() < 1) {
                return null;
            }
            // Tells ZXing to encode the text as utf-8.
            Hashtable<EncodeHintType, String> hst = new Hashtable<>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");//设置字符编码
            BitMatrix matrix = new QRCodeWriter().encode(content,
                    BarcodeFormat.QR_CODE, widthPix, heightPix, hst);
            // Row-major buffer: row i, column j sits at i * widthPix + j, so with width 200, row
            // 2, column 5 is index 405. A set module becomes opaque black, and any other becomes
            // opaque white.
            int[] pixels = new int[widthPix * heightPix];
            for (int i = 0; i < heightPix; i++) {
                for (int j = 0; j < widthPix; j++) {
                    if (matrix.get(j, i)) {
                        pixels[i * widthPix + j] = 0xff000000;
                    } else {
                        pixels[i * widthPix + j] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            // The stride equals widthPix, matching the buffer layout above.
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            return bitmap;
        } catch (WriterException e) {
            // An encoding failure is printed and falls through to return null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 选择就诊卡，并保存到本地，以次卡为默认
     * @param currentCard 就诊卡号
     */
    final void selectCard(String currentCard) {
        // Requires ThisApp.userInfo to be non-null. The card is kept both in memory and in
        // preferences under "CurrentCard".
        ThisApp.userInfo.setCurrentCard(currentCard);
        PreferenceHelper.getInstance().putString("CurrentCard", currentCard);
    }

}
