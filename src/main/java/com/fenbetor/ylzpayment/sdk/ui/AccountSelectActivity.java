/*
 * Shows in code a scrollable list of the OnlineUserLink entries carried by an AccountEntity intent
 * extra, one tappable block per link with its user name and a masked card number. onCreate unpacks
 * the extra before buildLayout, because buildLayout reads onlineLinks to make the rows.
 * bindListeners comes after so the title bar exists. Each row gets a DefaultAccountClickListener
 * holding that row's link, the title bar's right button gets OpenRegisterClickListener, and
 * startRequest runs AccountSelectTask on a new thread.
 */
package com.fenbetor.ylzpayment.sdk.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenbetor.ylzpayment.sdk.bean.account.AccountEntity;
import com.fenbetor.ylzpayment.sdk.bean.account.OnlineUserLink;
import com.fenbetor.ylzpayment.sdk.view.NormalTitleBarViewTwo;
import payment.sdk.util.DensityUtils;
import payment.sdk.util.ParamUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class AccountSelectActivity extends BaseActivity {
    AccountEntity accountEntity;
    LinearLayout contentLayout;
    /**
     * Stays null when the extra is absent or not an AccountEntity; buildLayout then shows only the
     * title bar, divider and hint.
     */
    List<OnlineUserLink> onlineLinks;
    NormalTitleBarViewTwo titleBar;

    private void bindListeners() {
        if (this.titleBar != null) {
            this.titleBar.setBackOnClickListener(new AccountSelectBackListener(this));
            this.titleBar.setRightBtnClickListener(new OpenRegisterClickListener(this));
        }
    }

    private void buildLayout() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);
        ScrollView scrollView = new ScrollView(this);
        params.width = -1;
        params.height = -1;
        scrollView.setBackgroundColor(Color.parseColor("#ffffff"));
        scrollView.setLayoutParams(params);
        // params is not renewed here, so contentLayout shares scrollView's LayoutParams object,
        // and the RIGHT gravity set next lands on the object both views hold.
        this.contentLayout = new LinearLayout(this);
        params.width = -1;
        params.height = -1;
        params.gravity = Gravity.RIGHT;
        this.contentLayout.setLayoutParams(params);
        this.contentLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        this.contentLayout.setOrientation(LinearLayout.VERTICAL);
        // The right title is only spaces in blue; bindListeners still attaches
        // OpenRegisterClickListener to the right button.
        HashMap<String, Object> map = new HashMap<>();
        map.put("title", "选择账户");
        map.put("titleColor", "#222222");
        map.put("rightTitle", "    ");
        map.put("rightTitleColor", "#2583eb");
        map.put("backgroundColor", "#ffffff");
        this.titleBar = new NormalTitleBarViewTwo(this, map);
        View divider = new View(this);
        params = new LinearLayout.LayoutParams(0, 0);

        params.width = -1;
        params.height = 1;
        divider.setBackgroundColor(Color.parseColor("#b9b9b9"));
        divider.setLayoutParams(params);
        TextView hint = new TextView(this);
        params = new LinearLayout.LayoutParams(0, 0);

        params.width = -1;
        params.height = -2;
        params.gravity = Gravity.CENTER_VERTICAL;
        hint.setPadding(DensityUtils.dpToPx(this, 12.0f), DensityUtils.dpToPx(this, 12.0f), DensityUtils.dpToPx(this, 12.0f), DensityUtils.dpToPx(this, 12.0f));
        hint.setTextSize(15.0f);
        hint.setLayoutParams(params);
        hint.setTextColor(Color.parseColor("#353535"));
        hint.setBackgroundColor(Color.parseColor("#f0f0f0"));
        hint.setText("请选择一个帐号作为主帐号");
        this.contentLayout.addView(this.titleBar);
        this.contentLayout.addView(divider);
        this.contentLayout.addView(hint);
        // Null entries are skipped but still advance i, so a row's tag is its index in
        // onlineLinks, not its position on screen. Example: links [A, null, B] give rows tagged 0
        // and 2.
        if (this.onlineLinks != null && this.onlineLinks.size() > 0) {
            for (int i = 0; i < this.onlineLinks.size(); i++) {
                OnlineUserLink onlineUserLink = (OnlineUserLink) this.onlineLinks.get(i);
                if (onlineUserLink != null) {

                	LinearLayout linkLayout = new LinearLayout(this);

                	LinearLayout.LayoutParams linkLayoutParams = new LinearLayout.LayoutParams(0,0);
        		        linkLayoutParams.width = -1;
        		        linkLayoutParams.height = -2;
        		        linkLayout.setLayoutParams(linkLayoutParams);
        		        linkLayout.setOrientation(LinearLayout.VERTICAL);

        		        TextView nameText = new TextView(this);
        		        LinearLayout.LayoutParams nameTextParams = new LinearLayout.LayoutParams(0,0);
        		        nameTextParams.width = -2;
        		        nameTextParams.height = -2;
        		        nameTextParams.topMargin = DensityUtils.dpToPx(this,10.0f);
        		        nameTextParams.leftMargin = DensityUtils.dpToPx(this,12.0f);
        		        nameTextParams.rightMargin = DensityUtils.dpToPx(this,12.0f);
        					nameText.setTextSize(17.0f);
        		        nameText.setLayoutParams(nameTextParams);
        		        nameText.setTextColor(Color.parseColor("#353535"));

        		        // An empty user name leaves the name view blank, but the row is still
        		        // added.
        		        if (!TextUtils.isEmpty(onlineUserLink.getUserName())) {
        		        	nameText.setText(onlineUserLink.getUserName());
						}

        				TextView cardNoText = new TextView(this);
        		        LinearLayout.LayoutParams cardNoTextParams = new LinearLayout.LayoutParams(0,0);
        		        cardNoTextParams.width = -2;
        		        cardNoTextParams.height = -2;
        		        cardNoTextParams.topMargin = DensityUtils.dpToPx(this,8.0f);
        		        cardNoTextParams.leftMargin = DensityUtils.dpToPx(this,12.0f);
        		        cardNoTextParams.rightMargin = DensityUtils.dpToPx(this,12.0f);
        					cardNoText.setTextSize(15.0f);
        		        cardNoText.setLayoutParams(cardNoTextParams);
        		        cardNoText.setTextColor(Color.parseColor("#595959"));

        		        // The first five characters of cardNo are dropped before
        		        // ParamUtils.maskIdNumber masks the rest. A cardNo shorter than five
        		        // characters makes substring throw StringIndexOutOfBoundsException during
        		        // layout; one of exactly five leaves an empty string to mask.
        		        if (!TextUtils.isEmpty(onlineUserLink.getCardNo())) {
							String text = onlineUserLink.getCardNo().substring(5);

							text = ParamUtils.maskIdNumber(text);

        		        	cardNoText.setText(text);
						}

        				TextView notAllowOnlinePay = new TextView(this);
        		        LinearLayout.LayoutParams notAllowOnlinePayParams = new LinearLayout.LayoutParams(0,0);
        		        notAllowOnlinePayParams.width = -2;
        		        notAllowOnlinePayParams.height = -2;
        		        notAllowOnlinePayParams.topMargin = DensityUtils.dpToPx(this,2.0f);
        		        notAllowOnlinePayParams.leftMargin = DensityUtils.dpToPx(this,12.0f);
        		        notAllowOnlinePayParams.rightMargin = DensityUtils.dpToPx(this,12.0f);
        				notAllowOnlinePay.setTextSize(15.0f);
        		        notAllowOnlinePay.setLayoutParams(notAllowOnlinePayParams);
        		        notAllowOnlinePay.setTextColor(Color.parseColor("#000000"));

        				View divider2 = new View(this);

        		        notAllowOnlinePayParams.width = -1;
        		        notAllowOnlinePayParams.height = 1;
        		        notAllowOnlinePayParams.leftMargin = DensityUtils.dpToPx(this,12.0f);
        		        notAllowOnlinePayParams.rightMargin = DensityUtils.dpToPx(this,12.0f);
        		        divider2.setLayoutParams(notAllowOnlinePayParams);
        		        divider2.setBackgroundColor(Color.parseColor("#b9b9b9"));


        		        linkLayout.addView(nameText);
        		        linkLayout.addView(cardNoText);
        		        linkLayout.addView(notAllowOnlinePay);
        		        linkLayout.addView(divider2);

        		        linkLayout.setTag(i);

        		        // The listener holds the link object itself, so the click identifies the
        		        // account without reading the tag.
        		        linkLayout.setOnClickListener(new DefaultAccountClickListener(this, onlineUserLink));

        		        this.contentLayout.addView(linkLayout);
                }
            }
        }
        scrollView.addView(this.contentLayout);
        setContentView(scrollView);
    }

    /**
     * Handles no codes of its own; everything, including 2310 toasts, is left to BaseActivity.
     */
    @Override
    public boolean handleMessage(Message msg) {
        return super.handleMessage(msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Serializable serializableExtra = getIntent().getSerializableExtra("accountEntity");
        // A missing extra fails the instanceof test, leaving accountEntity and onlineLinks null
        // instead of causing an error.
        if (serializableExtra != null && (serializableExtra instanceof AccountEntity)) {
            this.accountEntity = (AccountEntity) serializableExtra;
            this.onlineLinks = this.accountEntity.getOnlineUserLinkDto();
        }
        buildLayout();
        bindListeners();
    }

    /**
     * Arguments reach AccountSelectTask in the order phone, idNumber, cardNo, name, which differs
     * from this method's parameter order; keep both in step when changing either.
     */
    public void startRequest(String name, String phone, String idNumber, String cardNo) {
    	new Thread(new AccountSelectTask(this, phone, idNumber, cardNo, name)).start();
    }
}
