/*
 * Shows a bottom sheet for choosing how to pay: the account balance, one of the user's bound bank
 * cards, or adding a new card. onCreate reads the balance and the currently selected card id from
 * the launching Intent, builds the static layout, and then starts a card query on its own thread.
 * Other threads report back through postResult, which queues messages for ResultHandler; message
 * 101 fills bankListLayout with one row per card, and 102 or 911 show a toast. A request-101
 * result that carries a bank entry is passed straight back to the caller before this screen
 * closes.
 */
package com.fenbetor.ylzpayment.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenbetor.ylzpayment.sdk.view.bankcard.LoadingDialog;
import app.ui.widget.theme.ThemeColors;
import app.ui.widget.view.ViewFactory;
import payment.sdk.util.AppConfig;
import payment.sdk.util.DensityUtils;
import payment.sdk.util.ImageLoader;
import payment.sdk.util.ResourceLoader;
import payment.sdk.util.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

@SuppressWarnings("FieldCanBeLocal")
public class ChangePayTypeActivity extends YlzActivity {

    /**
     * Created empty by buildContentView and filled by renderBankCards, so rendering must only
     * happen after the layout is built.
     */
    private LinearLayout bankListLayout;

    /**
     * Entries read by renderBankCards, one row each; each map supplies bankImageUrl, bankName,
     * accountNo and bankCardId.
     */
    List<Map<String, String>> bankCards;

    /**
     * Available balance text from the launching Intent; null or empty leaves the balance row
     * without an amount.
     */
    String balance;

    /**
     * Id of the currently selected card from the Intent; it decides which row shows the check
     * mark, and null leaves the mark on the balance row.
     */
    String bankCardId;

    LoadingDialog payPresenter;

    /**
     * Loads remote bank logos into card rows; onCreate creates it before any row can be rendered.
     */
    ImageLoader imageLoader;

    /**
     * Built while the activity is constructed, so it is bound to that thread's looper, the main
     * thread, and it holds the activity only weakly.
     */
    ResultHandler handler = new ResultHandler(this);

    /**
     * Lets any thread queue a message for ResultHandler; obtainMessage reuses pooled Message
     * objects, and handling runs later on the handler's thread in the order the messages were
     * posted.
     */
    public void postResult(int what, Object obj) {
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.obj = obj;
        handler.sendMessage(msg);
    }

    /**
     * Runs the card query on a separate thread so the UI thread is not blocked while it works.
     */
    public void startLoadingData() {
        new QueryBankCardsThread(this).start();
    }

    /**
     * Builds the whole static screen in code: a full-screen translucent mask holding a white
     * scroll panel pinned to the bottom, which contains the title bar, the balance row, an empty
     * card list and the add-card row. Card rows are added later into bankListLayout, so they
     * appear between the balance row and the add-card row.
     */
    public void buildContentView() {

        ResourceLoader rl = new ResourceLoader();

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Full-screen translucent backdrop; the white sheet is its only child and sits at its
        // bottom edge.
        FrameLayout mask = new FrameLayout(this);
        mask.setLayoutParams(params);
        mask.setBackgroundColor(ThemeColors.translucentBlack);

        ScrollView sv = new ScrollView(this);
        // Fixed panel height converted from dp to pixels; content taller than this scrolls inside
        // the ScrollView instead of growing the panel.
        params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(this, 537));
        params.gravity = Gravity.BOTTOM;
        sv.setLayoutParams(params);
        sv.setBackgroundColor(ThemeColors.white);

        params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setLayoutParams(params);
        sv.addView(content);

        FrameLayout secondTitleLayout = new FrameLayout(this);//二级页标题栏
        LinearLayout.LayoutParams secondTitleLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(this, 47));
        secondTitleLayout.setLayoutParams(secondTitleLayoutParams);

        ImageView titleLeftIcon = new ImageView(this);//关闭按钮
        FrameLayout.LayoutParams ivLayoutParams = new FrameLayout.LayoutParams(DensityUtils.dpToPx(this, 26), DensityUtils.dpToPx(this, 26));
        ivLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        ivLayoutParams.leftMargin = DensityUtils.dpToPx(this, 24);
        titleLeftIcon.setLayoutParams(ivLayoutParams);
        titleLeftIcon.setPadding(DensityUtils.dpToPx(this, 4),
                DensityUtils.dpToPx(this, 4),
                DensityUtils.dpToPx(this, 4),
                DensityUtils.dpToPx(this, 4));
        // Icon images are decoded from bundled paths under AppConfig.SDK_PATH rather than from
        // Android resources.
        titleLeftIcon.setImageBitmap(BitmapFactory.decodeStream(rl.openResource(AppConfig.SDK_PATH + "/res/crop_ic_cancel.png")));
        titleLeftIcon.setOnClickListener(new CloseClickListener(this));

        TextView tv = new TextView(this);//二级页标题文本
        FrameLayout.LayoutParams secondTitleTextLayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        secondTitleTextLayoutParams.gravity = Gravity.CENTER;
        tv.setLayoutParams(secondTitleLayoutParams);
        tv.setTextColor(ThemeColors.textGray);
        tv.setTextSize(18);
        tv.setText("请选择支付方式");
        tv.setLayoutParams(secondTitleTextLayoutParams);

        secondTitleLayout.addView(titleLeftIcon);//titleLeftIcon,关闭符号
        secondTitleLayout.addView(tv);//"请选择支付方式"

        //创建分割线：第一
        View firstDiv = ViewFactory.createDividerWithHeight(this,3);
        //创建 余额支付 布局
        LinearLayout balancePayLayout = new LinearLayout(this);
        LinearLayout.LayoutParams balancePayLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        balancePayLayout.setLayoutParams(balancePayLayoutParams);
        balancePayLayout.setPadding(DensityUtils.dpToPx(this, 22), DensityUtils.dpToPx(this, 19), DensityUtils.dpToPx(this, 17), DensityUtils.dpToPx(this, 19));
        balancePayLayout.setOrientation(LinearLayout.HORIZONTAL);
        balancePayLayout.setGravity(Gravity.CENTER_VERTICAL);

        ImageView iv = new ImageView(this);//左侧logo图片
        LinearLayout.LayoutParams ivLayoutParams1 = new LinearLayout.LayoutParams(DensityUtils.dpToPx(this, 26), DensityUtils.dpToPx(this, 26));
        ivLayoutParams1.rightMargin = DensityUtils.dpToPx(this, 12);
        iv.setLayoutParams(ivLayoutParams1);
        iv.setImageBitmap(BitmapFactory.decodeStream(rl.openResource(AppConfig.SDK_PATH + "/res/sdk_ic_logo.png")));

        TextView tv1 = new TextView(this);//“余额支付”
        LinearLayout.LayoutParams tvLayoutParams1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tvLayoutParams1.weight = 1;
        tv1.setLayoutParams(tvLayoutParams1);
        tv1.setTextSize(16);
        tv1.setTextColor(ThemeColors.textGray);
        // Only a non-empty balance is shown in the label; both null and an empty string fall back
        // to the plain text.
        if (!TextUtils.isEmpty(balance)) {
            tv1.setText("余额支付(可用余额:" + (char) 165 + balance + ")");
        } else {
            tv1.setText("余额支付");
        }

        ImageView iv1 = new ImageView(this);//右侧勾
        iv1.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dpToPx(this, 19), DensityUtils.dpToPx(this, 19)));
        iv1.setImageBitmap(BitmapFactory.decodeStream(rl.openResource(AppConfig.SDK_PATH + "/res/bigo_check.png")));
        // The balance check mark stays visible only when no card id was passed in; any non-null id
        // hides it, even one that matches no listed card.
        if (null != bankCardId) {//卡支付
            iv1.setVisibility(View.GONE);
        }

        balancePayLayout.addView(iv);
        balancePayLayout.addView(tv1);
        balancePayLayout.addView(iv1);
        balancePayLayout.setOnClickListener(new CancelResultClickListener(this));//“余额支付”的点击监听

        //所有用户绑定的银行卡
        bankListLayout = new LinearLayout(this);
        LinearLayout.LayoutParams bankListLayoutParams1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        bankListLayout.setLayoutParams(bankListLayoutParams1);
        bankListLayout.setOrientation(LinearLayout.VERTICAL);

        //添加新卡
        LinearLayout addBankCardLayout = new LinearLayout(this);
        LinearLayout.LayoutParams addBankCardLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addBankCardLayout.setLayoutParams(addBankCardLayoutParams);
        addBankCardLayout.setPadding(DensityUtils.dpToPx(this, 22),
                DensityUtils.dpToPx(this, 19),
                DensityUtils.dpToPx(this, 17),
                DensityUtils.dpToPx(this, 19));
        addBankCardLayout.setOrientation(LinearLayout.HORIZONTAL);
        addBankCardLayout.setGravity(Gravity.CENTER_VERTICAL);
        addBankCardLayout.setOnClickListener(new AddBankCardClickListener(this));

        ImageView addBankCardIcon = new ImageView(this);
        LinearLayout.LayoutParams ivLayoutParams4 = new LinearLayout.LayoutParams(DensityUtils.dpToPx(this, 26), DensityUtils.dpToPx(this, 26));
        ivLayoutParams4.rightMargin = DensityUtils.dpToPx(this, 12);
        addBankCardIcon.setLayoutParams(ivLayoutParams4);
        addBankCardIcon.setImageBitmap(BitmapFactory.decodeStream(rl.openResource(AppConfig.SDK_PATH + "/res/add_new_card.png")));


        TextView addBankCardText = new TextView(this);
        LinearLayout.LayoutParams tvLayoutParams2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tvLayoutParams2.weight = 1;
        addBankCardText.setLayoutParams(tvLayoutParams2);
        addBankCardText.setTextSize(16);
        addBankCardText.setTextColor(ThemeColors.textGray);
        addBankCardText.setText("添加新卡支付");

        ImageView addBankCardIcon1 = new ImageView(this);
        LinearLayout.LayoutParams ivLayoutParams3 = new LinearLayout.LayoutParams(DensityUtils.dpToPx(this, 9), DensityUtils.dpToPx(this, 14));
        ivLayoutParams3.rightMargin = DensityUtils.dpToPx(this, 5);
        addBankCardIcon1.setLayoutParams(ivLayoutParams3);
        addBankCardIcon1.setImageBitmap(BitmapFactory.decodeStream(rl.openResource(AppConfig.SDK_PATH + "/res/arrow_into.png")));

        addBankCardLayout.addView(addBankCardIcon);//添加新卡 ，图片
        addBankCardLayout.addView(addBankCardText);//添加新卡 ，文本
        addBankCardLayout.addView(addBankCardIcon1);//添加新卡，右箭头

        //组装，内容添加在content中
        content.addView(secondTitleLayout);
        content.addView(firstDiv);
        content.addView(balancePayLayout);
        content.addView(ViewFactory.createMarginDivider(this,1,10,10));
        content.addView(bankListLayout);
        content.addView(addBankCardLayout);
        content.addView(ViewFactory.createMarginDivider(this,1,10,10));

        mask.addView(sv);

        // The mask is the root view, so the translucent backdrop covers the window above the
        // sheet.
        setContentView(mask);
    }

    /**
     * 处理银行卡加载结果和提示消息
     */
    private static class ResultHandler extends Handler {
        /**
         * Weak so that messages still queued after the activity closes do not keep it alive; each
         * use reads it and drops the work when it has been collected.
         */
        private final WeakReference<ChangePayTypeActivity> activityRef;

        public ResultHandler(ChangePayTypeActivity activity) {
            activityRef = new WeakReference<ChangePayTypeActivity>(activity);
        }

        /**
         * Shows nothing for a null or empty message, so posting a toast code with no text has no
         * visible effect.
         */
        private void showToast(String message) {
            ChangePayTypeActivity activity = activityRef.get();
            if (activity == null) return;
            if (!TextUtils.isEmpty(message)) {
                ToastUtil.showToast(activity, message);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            // Codes 102 and 911 are handled the same way, and any other code is ignored; for the
            // toast codes obj must be a String or null because of the cast.
            ChangePayTypeActivity activity = activityRef.get();
            Object obj = msg.obj;
            if (activity == null) return;
            switch (msg.what) {
                case 101:
                    activity.renderBankCards();
                    break;
                case 102:
                    showToast((String) obj);
                    break;
                case 911://弹出toast
                    showToast((String) obj);
                    break;
            }
        }
    }

    /**
     * Appends one row and one divider per entry of bankCards, in list order, without clearing
     * bankListLayout first, so each call adds a full set of rows. As it touches views it has to
     * run on the main thread, which ResultHandler provides.
     */
    public void renderBankCards() {

        ResourceLoader rl = new ResourceLoader();

        for (int i = 0; i < bankCards.size(); i++) {

            Map<String, String> map = bankCards.get(i);

            LinearLayout bankCardLayout = new LinearLayout(this);
            LinearLayout.LayoutParams bankCardLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            bankCardLayout.setLayoutParams(bankCardLayoutParams);
            bankCardLayout.setPadding(DensityUtils.dpToPx(this, 20), DensityUtils.dpToPx(this, 19), DensityUtils.dpToPx(this, 17), DensityUtils.dpToPx(this, 19));
            bankCardLayout.setOrientation(LinearLayout.HORIZONTAL);
            bankCardLayout.setGravity(Gravity.CENTER_VERTICAL);

            ImageView iv = new ImageView(this);
            LinearLayout.LayoutParams ivLayoutParams = new LinearLayout.LayoutParams(DensityUtils.dpToPx(this, 29), DensityUtils.dpToPx(this, 29));
            ivLayoutParams.rightMargin = DensityUtils.dpToPx(this, 10);
            iv.setLayoutParams(ivLayoutParams);
            // The bundled logo is set first as a placeholder; a non-empty bankImageUrl then asks
            // imageLoader to replace it.
            iv.setImageBitmap(BitmapFactory.decodeStream(rl.openResource(AppConfig.SDK_PATH + "/res/sdk_ic_logo.png")));

            String bankImageUrl = map.get("bankImageUrl");
            if (!TextUtils.isEmpty(bankImageUrl)) {
                // Values starting with http, https included, are used as given; anything else is
                // taken as relative to AppConfig.serverUrl, so /img/a.png becomes serverUrl
                // followed by /img/a.png.
                if (bankImageUrl.startsWith("http")) {
                    imageLoader.display(iv, bankImageUrl);
                } else {
                    imageLoader.display(iv, AppConfig.serverUrl + bankImageUrl);
                }
            }

            TextView tv1 = new TextView(this);
            LinearLayout.LayoutParams tvLayoutParams1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            tvLayoutParams1.weight = 1;
            tv1.setLayoutParams(tvLayoutParams1);
            tv1.setTextSize(16);
            tv1.setTextColor(ThemeColors.textGray);
            // Without a bankName the row's text stays blank, even when accountNo is present.
            if (!TextUtils.isEmpty(map.get("bankName"))) {
                String text = map.get("bankName");
                String accountNo = map.get("accountNo");
                if (!TextUtils.isEmpty(accountNo)) {
                    // Only the last four characters are kept: accountNo 12345678 gives (尾号5678),
                    // while a number of four or fewer characters, such as 789, is shown whole.
                    if (accountNo.length() > 4) {
                        text += "(尾号" + accountNo.substring(accountNo.length() - 4, accountNo.length()) + ")";
                    } else {
                        text += "(尾号" + accountNo + ")";
                    }
                }
                tv1.setText(text);
            }


            ImageView iv1 = new ImageView(this);
            iv1.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dpToPx(this, 19), DensityUtils.dpToPx(this, 19)));
            iv1.setImageBitmap(BitmapFactory.decodeStream(rl.openResource(AppConfig.SDK_PATH + "/res/bigo_check.png")));

            // Only the row whose bankCardId equals the passed-in id shows the check mark; with a
            // null id every card row hides it.
            if (null == bankCardId || !bankCardId.equals(map.get("bankCardId"))) {
                iv1.setVisibility(View.GONE);
            }

            bankCardLayout.addView(iv);
            bankCardLayout.addView(tv1);
            bankCardLayout.addView(iv1);

            // Each row gets its own listener holding that card's map, so a tap carries the full
            // entry for that card.
            bankCardLayout.setOnClickListener(new ConfirmSelectListener(this,map));

            final View divider = ViewFactory.createMarginDivider(this,1, 10 , 10);
            bankListLayout.addView(bankCardLayout);
            bankListLayout.addView(divider);
        }
    }

    /**
     * Only request code 101 with RESULT_OK and a bundle extra whose bank string is non-null closes
     * this screen; the incoming Intent is reused as this activity's result, so the caller receives
     * the bank data unchanged. Any other result leaves the sheet open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == RESULT_OK && data != null) {
            Bundle bundle = data.getBundleExtra("bundle");
            if (bundle != null && bundle.getString("bank") != null) {
                setResult(Activity.RESULT_OK, data);
                onFinishFlow();
            }
        }
    }

    /**
     * Order matters: the Intent values are read before buildContentView uses balance and
     * bankCardId, and the layout exists before loading starts so that rendering has bankListLayout
     * to fill.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageLoader = new ImageLoader(this);
        balance = getIntent().getStringExtra("balance");
        bankCardId = getIntent().getStringExtra("bankCardId");
        payPresenter = new LoadingDialog(this);
        buildContentView();
        startLoadingData();
    }

    /**
     * Runs the superclass's end-of-flow handling first and then closes this screen.
     */
    @Override
    public void onFinishFlow() {
        super.onFinishFlow();
        finish();
    }
}
