/*
 * Payment method picker that lets the user choose the account balance, one of the fetched bank
 * cards, or adding a card, and reports the choice to a ResultCallback. showWithSelection starts a
 * BankCardQueryThread when no cards are loaded yet. The thread posts message 1 through the
 * handler, and handleMessage rebuilds the view with createContentView on the handler's thread.
 * Item clicks update selectedItem and call confirm, which goes through finish; finish stamps from
 * and change on the selection, calls the callback and hides the dialog rather than dismissing it.
 */
package com.fenbetor.ylzpayment.sdk.view.bankcard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.fenbetor.ylzpayment.sdk.view.NormalBankListView;
import com.fenbetor.ylzpayment.sdk.view.NormalListItemView;
import com.fenbetor.ylzpayment.sdk.view.NormalTitleBarView;

import app.ui.drawable.shape.ThinGreyShape;
import payment.sdk.util.AppConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Selection type codes: "1" is the balance, "2" a bank card from the fetched list, "3" adding a
 * card; the same codes drive item clicks and applySelection.
 */
public class BankCardSelectDialog extends BaseDialog implements Handler.Callback{
    /**
     * Subtracted from the screen width in initWindow; at 0 the window width equals the display
     * width, e.g. 1080 px on a 1080 px wide display.
     */
    private int widthOffset = 0;
    ScrollView scrollView;
    LinearLayout contentLayout;
    NormalTitleBarView titleBar;
    NormalBankListView bankListView;
    NormalListItemView balanceItem,cardItem;
    private BankCardDialog cardDialog;
    /**
     * Stays null until the query thread's first success, which is what showWithSelection checks
     * before starting a query.
     */
    List<HashMap<String, String>> bankCards;
    private Handler handler;
    /**
     * Copied into the result as change=Y when true and change=N when false.
     */
    public boolean autoChange;
    /**
     * Starts as the balance choice (type 1), so confirming before any click reports the balance.
     */
    private HashMap<String, String> selectedItem;
    private ResultCallback callback;
    /**
     * Supplied by setExtraParams; the bank card click writes the chosen card id into this same
     * map, and the add-card path hands the map to BankCardDialog.
     */
    private Map<String, String> extraParams;

    public BankCardSelectDialog(Context context, ResultCallback callback) {
        this(context, callback, 0);
    }

    public BankCardSelectDialog(Context context, ResultCallback callback, int theme) {
        super(context, theme);
        // A Handler built without a looper binds to the constructing thread's looper, so messages
        // sent from the query thread are handled on that thread.
        this.handler = new Handler(this);
        this.autoChange = true;

        this.callback = callback;
        this.initWindow();
    }

    public void initWindow() {
        this.selectedItem = new HashMap<String, String>();
        this.selectedItem.put("type", "1");
        this.selectedItem.put("from", "s");
        this.selectedItem.put("change", "Y");
        // requestWindowFeature has to run before the first setContentView below, or the framework
        // throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setFeatureDrawableAlpha(0, 0);
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);
        LinearLayout v = new LinearLayout(this.getContext());
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        v.setBackgroundDrawable(new ThinGreyShape(this.getContext()));
        v.setLayoutParams(params);

        // Placeholder content; the real layout replaces it in refreshContent once cards arrive.
        this.setContentView(v);

        GradientDrawable cd = new GradientDrawable();
        cd.setColor(Color.parseColor("#00000000"));
        this.getWindow().setBackgroundDrawable(cd);
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        layoutParams.width = dm.widthPixels - widthOffset;
        layoutParams.height = dm.heightPixels;

        this.setOnKeyListener(new BankCardSelectBackKeyListener(this));
    }

    /**
     * Builds a new view tree on each call: the title, the balance row, a divider, the bank list
     * when it could be built, the add-card row and a second divider, stacked vertically inside a
     * scroll view. All three row sources share one ItemClickListener.
     */
    public View createContentView() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);

        LinearLayout content = new LinearLayout(getContext());
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = LinearLayout.LayoutParams.MATCH_PARENT;
        content.setLayoutParams(params);

        scrollView = new ScrollView(getContext());
        params = new LinearLayout.LayoutParams(0, 0);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        scrollView.setBackgroundDrawable(new ThinGreyShape(getContext()));
        scrollView.setLayoutParams(params);

        contentLayout = new LinearLayout(getContext());
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        contentLayout.setLayoutParams(params);
        contentLayout.setBackgroundDrawable(new ThinGreyShape(getContext()));
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        ItemClickListener mItemClickListener=new ItemClickListener();
        //---------------------------------->银行列表
        try {
            // If the list cannot be built, the error is logged and bankListView keeps its previous
            // value, which is null on the first build; a null list is left out below.
            bankListView=new NormalBankListView(this.getContext(),this.bankCards,mItemClickListener);
        } catch (Exception e) {
            Log.e("error",e.toString());
           e.printStackTrace();
        }

        //--------------------------------->初始化
        HashMap<String,Object> titleMap=new HashMap<String, Object>();
        titleMap.put("title", "选择付款方式");
        //大标题
        titleBar=new NormalTitleBarView(getContext(), titleMap);
        contentLayout.addView(titleBar);
        titleBar.setBackOnClickListener(new BackButtonListener(this));//返回按钮监听

        //余额选择
        HashMap<String,Object> blaMap=new HashMap<String, Object>();
        blaMap.put("show", "1");
        blaMap.put("cardTypeName", "账户余额付款");
        HashMap<String,String>  blaType=new HashMap<String, String>();
        blaType.put("type", "1");
        // Balance row built with type 1 in its type map.
        balanceItem=new NormalListItemView(getContext(), blaMap, blaType);
        balanceItem.setItemOnclick(mItemClickListener);
        contentLayout.addView(balanceItem);
        //分隔线
        View blaLine = new View(getContext());
        params = new LinearLayout.LayoutParams(0, 0);
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;;
        params.height = 1;
        blaLine.setLayoutParams(params);
        blaLine.setBackgroundColor(Color.parseColor("#bfbfbf"));
        contentLayout.addView(blaLine);
        //ScrollView里装载的ListView
        if(bankListView!=null){
            contentLayout.addView(bankListView);
        }
        //信用卡item
        HashMap<String,Object> cardMap=new HashMap<String, Object>();
        HashMap<String,String> cardType=new HashMap<String,String>();
        cardType.put("type", "3");
        cardItem=new NormalListItemView(getContext(), cardMap, cardType);
        cardItem.setItemOnclick(mItemClickListener);
        contentLayout.addView(cardItem);

        //分隔线--2
        View cardLine=new View(getContext());
        params = new LinearLayout.LayoutParams(0, 0);
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;;
        params.height = 1;
        cardLine.setLayoutParams(params);
        cardLine.setBackgroundColor(Color.parseColor("#bfbfbf"));
        contentLayout.addView(cardLine);





        this.scrollView.addView(contentLayout);
        content.addView(this.scrollView);
        return content;
    }

    /**
     * Casts the clicked view to NormalListItemView and branches on the type in its map. Types 1
     * and 2 replace selectedItem and confirm at once; type 2 also copies the card id stored under
     * AppConfig.KEY_BANK_CARD_ID into extraParams as bankCardId.
     */
    class ItemClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            NormalListItemView tmp=(NormalListItemView)v;
            HashMap<String,String> tmpMap=tmp.getMap();
            if("1".equals(tmpMap.get("type"))){//账户余额

                selectedItem=tmpMap;
                 confirm();
            }else if("2".equals(tmpMap.get("type"))){//银行卡

                selectedItem=tmpMap;
                extraParams.put("bankCardId", selectedItem.get(AppConfig.KEY_BANK_CARD_ID));
                confirm();
            }else if("3".equals(tmpMap.get("type"))){//添加银行卡

                // Only on the first add-card click, while no card dialog exists yet, does this
                // dialog confirm, reporting the current selection and hiding. Every add-card click
                // then opens a new BankCardDialog with the same callback and extraParams.
                if(cardDialog==null){
                    confirm();
                }
                cardDialog=new BankCardDialog(getContext(),callback);
                cardDialog.setPayInfo(extraParams);
                cardDialog.showPayment(null);
            }


        }

    }

    ////---------------------------选择其中一项
    public void applySelection(Map<String, String> selection) {
        // Before the first createContentView the row views do not exist, so a selection passed
        // this early is dropped.
        if (selection == null || this.scrollView == null) {
            return;
        }

        // A type 2 selection unchecks both rows and marks the card only through the bank list's
        // bankCardId.
        balanceItem.setChecked("1".equals(selection.get("type")));
        cardItem.setChecked("3".equals(selection.get("type")));

        if(this.bankListView!=null){
            this.bankListView.setSelect(selection.get("bankCardId"));
        }

    }


    ////-----------------------------确定按钮
    public void confirm() {
        finish(false);
    }


    ////------------------------------//显示框
    public void showWithSelection(Map<String, String> selection) {
        if (selection != null) {
            applySelection(selection);
        }
        // Cards are fetched once; later shows reuse bankCards and the views already built.
        if (this.bankCards == null) {
            loadBankCards();
        }
       this.show();
    }

    ////---------------------------------刷新界面
    public void refreshContent() {
       // Replaces views, so it is reached through handleMessage on the handler's thread rather
       // than from the query thread.
       this.setContentView(this.createContentView());
    }

    public void setExtraParams(Map<String, String> extraParams) {
        this.extraParams = extraParams;
    }


    ////---------------------------------结束Dialog
    public void finish(boolean real) {
        if (this.callback != null) {
            this.selectedItem.put("from", "s");
            if (this.autoChange) {
                this.selectedItem.put("change", "Y");
            } else {
                this.selectedItem.put("change", "N");
            }
            if (!real) {
                this.callback.onResult(this.selectedItem);
            } else {
                this.callback.onResult(null);
            }
        }
        this.hide();
    }

    /**
     * Dismisses the add-card dialog after letting it close its own children, then the progress
     * indicator; this dialog itself is not dismissed here.
     */
    public void dismissAll() {
        if (this.cardDialog != null) {
            this.cardDialog.dismissAll();
            this.cardDialog.dismiss();
        }
        if (progress != null) {
            progress.dismiss();
        }
    }

    ////---------------------------------获取银行卡列表
    public void loadBankCards() {
    // Runs the query off the calling thread; results come back through sendMessage.
    new BankCardQueryThread(this).start();
    }

    ////---------------------------------异步消息传递，向主线程传递数据
    @Override
    public boolean handleMessage(Message msg) {
        // Code 1 rebuilds the view with the fetched cards, 2 finishes with the current selection,
        // and 98 shows msg.obj as a toast, so senders of 98 must pass a String; other codes are
        // ignored. Returning false lets the Handler's own handleMessage run as well.
        switch(msg.what){
            case 1://刷新界面
                this.refreshContent();
                break;
            case 2://直接完成
                this.confirm();
                break;
            case 98://异常消息
                this.showToast((String)msg.obj);
                break;
        }
        return false;
    }

    /**
     * Callable from any thread; the handler delivers the message on its own looper's thread.
     */
    public void sendMessage(int code, Object message) {
        Message jMsg = new Message();
        jMsg.what = code;
        jMsg.obj = message;
        this.handler.sendMessage(jMsg);
    }

}
