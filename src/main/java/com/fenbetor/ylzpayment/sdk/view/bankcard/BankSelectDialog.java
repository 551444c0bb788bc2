/*
 * Shows a bank picker: a title bar with back, a search field, and a list with a letter side bar
 * over it. Banks come either from a cached result in SelectedBankHolder or from a BankListLoader
 * thread. Both reach handleMessage as code 101 through the Handler, which fills allBanks, tags
 * each bank with its sort letter and copies them into filteredBanks. filteredBanks is the list the
 * adapter was built on, so every search edit rebuilds and re-sorts it in place. A tap on a row or
 * on back calls closeDialog.
 */
package com.fenbetor.ylzpayment.sdk.view.bankcard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenbetor.ylzpayment.sdk.bean.bank.BankEntity;
import com.fenbetor.ylzpayment.sdk.bean.bank.BankItem;
import com.fenbetor.ylzpayment.sdk.view.NormalTitleBarView;
import com.fenbetor.ylzpayment.sdk.view.edittext.ClearEditText;
import com.fenbetor.ylzpayment.sdk.view.sidebar.SideBar;

import app.ui.adapter.BankListAdapter;
import app.ui.drawable.shape.LightBorderedShape;
import app.ui.drawable.shape.ThinGreyShape;
import app.ui.holder.SelectedBankHolder;
import payment.sdk.bank.BankItemComparator;
import payment.sdk.lib.core.util.bank.PinyinHelper;
import payment.sdk.util.AppConfig;
import payment.sdk.util.DensityUtils;
import payment.sdk.util.ResourceLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BankSelectDialog extends BaseDialog implements Handler.Callback {

    NormalTitleBarView titleBar;
    ClearEditText searchEdit;
    LinearLayout rootLayout;
    ResultCallback callback;
    private Handler handler;
    /**
     * Every bank from the last 101 message, each with its sort letter set; this is the source for
     * filtering.
     */
    private List<BankItem> allBanks;
    /**
     * The list handed to the adapter. It is cleared and refilled in place rather than replaced, so
     * the adapter keeps showing it.
     */
    private List<BankItem> filteredBanks;
    BankListAdapter adapter;
    FrameLayout listContainer;
    ListView listView;
    SideBar sideBar;
    TextView letterHint;
    private BankItemComparator pinyinComparator;
    private PinyinHelper pinyinHelper;
    /**
     * Still 0 when setupWindow reads it from the constructor, so the width computed there equals
     * the display width.
     */
    private int horizontalMargin = 0;

    public BankSelectDialog(Context context, ResultCallback callback) {
        this(context, callback, 0);
    }

    public BankSelectDialog(Context context, ResultCallback callback, int theme) {
        // Both lists must exist before setupWindow, since createContentView hands filteredBanks to
        // the adapter. initHelpers runs last because the pinyin helper is first needed only when
        // code 101 is handled.
        super(context, theme);
        this.handler = new Handler(this);
        this.allBanks = new ArrayList<BankItem>();
        this.filteredBanks = new ArrayList<BankItem>();
        this.callback = callback;
        this.setupWindow();
        this.initHelpers();
    }

    /**
     * The map is not used. The list is loaded only while allBanks is empty, so after closeDialog
     * hides the picker, a later call shows the banks already loaded.
     */
    public void showBankSelector(Map<String, String> map) {
        if(this.allBanks == null || this.allBanks.size() <= 0) {
            this.loadBankList();
        }

        this.show();
    }

    /**
     * hide() keeps the dialog and its lists alive, unlike dismiss.
     */
    public void closeDialog() {
        this.hide();
    }

    /**
     * Closes only the loading dialog; the picker itself is left as it is.
     */
    public void dismissDialog() {
        if(this.progress != null) {
            this.progress.dismiss();
        }
    }

    /**
     * Called from setupWindow during construction; the adapter is created only if none exists yet.
     */
    public View createContentView() {
        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(0, 0);
        this.rootLayout = new LinearLayout(this.getContext());
        // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT size values.
        rootParams.width = -1;
        rootParams.height = -1;
        this.rootLayout.setLayoutParams(rootParams);

        ThinGreyShape rootShape = new ThinGreyShape(this.getContext());
        this.rootLayout.setBackgroundDrawable(rootShape);
        this.rootLayout.setOrientation(LinearLayout.VERTICAL);

        HashMap<String, Object> titleBarBinding = new HashMap<String, Object>();
        titleBarBinding.put("title", "银行选择");
        this.titleBar = new NormalTitleBarView(this.getContext(), titleBarBinding);
        // Back calls closeDialog, which hides rather than dismisses.
        this.titleBar.setBackOnClickListener(new BackClickListener(this));
        this.searchEdit = new ClearEditText(this.getContext());

        LinearLayout.LayoutParams searchParams = new LinearLayout.LayoutParams(0, 0);
        searchParams.topMargin = DensityUtils.dpToPx(this.getContext(), 15);
        searchParams.bottomMargin = DensityUtils.dpToPx(this.getContext(), 15);
        searchParams.leftMargin = DensityUtils.dpToPx(this.getContext(), 5);
        searchParams.rightMargin = DensityUtils.dpToPx(this.getContext(), 5);
        searchParams.width = -1;
        searchParams.height = -2;
        this.searchEdit.setLayoutParams(searchParams);

        LightBorderedShape shape = new LightBorderedShape(this.getContext());
        this.searchEdit.setBackgroundDrawable(shape);

        ResourceLoader resourceLoader = new ResourceLoader();
        Bitmap iconBitmap = BitmapFactory.decodeStream(resourceLoader.openResource(AppConfig.SDK_PATH + "/res/sdk_search.png"));
        BitmapDrawable iconDrawable = new BitmapDrawable(iconBitmap);
        iconDrawable.setBounds(0, 0, DensityUtils.dpToPx(this.getContext(), 13), DensityUtils.dpToPx(this.getContext(), 15));
        this.searchEdit.setCompoundDrawables(iconDrawable, null, null, null);
        this.searchEdit.setSingleLine();
        this.searchEdit.setHint("请输入关键字");
        this.searchEdit.setTextSize(15);
        this.searchEdit.setPadding(DensityUtils.dpToPx(this.getContext(), 10), DensityUtils.dpToPx(this.getContext(), 8), DensityUtils.dpToPx(this.getContext(), 10), DensityUtils.dpToPx(this.getContext(), 8));
        // Each text change refilters through applyFilter as the user types.
        this.searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        this.listContainer = new FrameLayout(this.getContext());

        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(0, 0);
        containerParams.width = -1;
        containerParams.height = -1;
        containerParams.gravity = Gravity.CENTER;
        this.listContainer.setLayoutParams(containerParams);

        this.listView = new ListView(this.getContext());

        FrameLayout.LayoutParams listParams = new FrameLayout.LayoutParams(0, 0);
        listParams.width = -1;
        listParams.height = -1;
        this.listView.setLayoutParams(listParams);
        this.listView.setDivider(null);
        this.listView.setOnItemClickListener(new BankItemClickListener(this));
        if(this.adapter == null) {
            this.adapter = new BankListAdapter(this.getContext(), this.filteredBanks);
            this.listView.setAdapter(this.adapter);
        }

        this.letterHint = new TextView(this.getContext());

        FrameLayout.LayoutParams hintParams = new FrameLayout.LayoutParams(0, 0);
        hintParams.width = DensityUtils.dpToPx(this.getContext(), 80);
        hintParams.height = DensityUtils.dpToPx(this.getContext(), 80);
        hintParams.topMargin = DensityUtils.dpToPx(this.getContext(), 80);
        hintParams.gravity = Gravity.CENTER;
        this.letterHint.setLayoutParams(hintParams);
        this.letterHint.setTextColor(Color.parseColor("#000000"));
        this.letterHint.setTextSize(30);
        this.letterHint.setVisibility(View.INVISIBLE);
        this.letterHint.setGravity(Gravity.CENTER);
        this.sideBar = new SideBar(this.getContext());

        FrameLayout.LayoutParams sideBarParams = new FrameLayout.LayoutParams(0, 0);
        sideBarParams.width = DensityUtils.dpToPx(this.getContext(), 30);
        sideBarParams.height = -2;
        sideBarParams.gravity = 21;
        this.sideBar.setLayoutParams(sideBarParams);
        // The side bar gets the centred hint view and the listener that scrolls the list to a
        // letter.
        this.sideBar.setTextView(this.letterHint);
        this.sideBar.setOnTouchingLetterChangedListener(new SideBarLetterListener(this));
        // In a FrameLayout, later children draw on top, so the letter hint and side bar sit over
        // the list.
        this.listContainer.addView(this.listView);
        this.listContainer.addView(this.letterHint);
        this.listContainer.addView(this.sideBar);
        this.rootLayout.addView(this.titleBar);
        this.rootLayout.addView(this.searchEdit);
        this.rootLayout.addView(this.listContainer);

        return this.rootLayout;
    }

    /**
     * Sets each bank's sort letter from the first character of the pinyin of its name,
     * upper-cased. A pinyin starting "gongshang" gives "G", while one starting with a digit or
     * other non-letter gives "#".
     */
    private void updateLetters() {
        new ArrayList<>();
        int i;
        for(i = 0; i < this.allBanks.size(); ++i) {
            BankItem bank = this.allBanks.get(i);
            String pinyin = this.pinyinHelper.toPinyin(bank.getBankName());
            String firstChar = pinyin.substring(0, 1).toUpperCase();
            if(firstChar.matches("[A-Z]")) {
                bank.setSortLetters(firstChar.toUpperCase());
            }
            else {
                bank.setSortLetters("#");
            }
        }
    }

    public void initHelpers() {
        this.pinyinHelper = PinyinHelper.getInstance();
        this.pinyinComparator = new BankItemComparator();
    }

    @Override
    public boolean handleMessage(Message msg) {
        Object messageData = msg.obj;
        switch(msg.what) {
            case 101: {
                this.allBanks.clear();
                this.filteredBanks.clear();
                if(messageData != null && messageData instanceof BankEntity) {
                    BankEntity bankEntity = (BankEntity)messageData;
                    if(bankEntity.getBank() != null) {
                        this.allBanks.addAll(bankEntity.getBank());
                        this.updateLetters();
                        // Filtering with an empty keyword copies all banks into filteredBanks and
                        // sorts them.
                        this.filterBanks("");
                    }
                }

                this.adapter.notifyDataSetChanged();
                break;
            }
            case 102: {
                if(messageData != null && messageData instanceof String) {
                    this.showToast(((String)messageData));
                }

                break;
            }
        }

        return false;
    }

    /**
     * Posts to the Handler made in the constructor. BankListLoader can call it from its worker
     * thread, and the lists are then changed on the Handler's thread.
     */
    public void sendMessage(int code, Object object) {
        Message message = new Message();
        message.what = code;
        message.obj = object;
        this.handler.sendMessage(message);
    }

    /**
     * Runs inside the constructor. It builds the content and turns off outside-touch and back
     * cancelling. It also makes the window background transparent and computes the width as the
     * display width minus horizontalMargin.
     */
    public void setupWindow() {
        this.requestWindowFeature(1);
        this.getWindow().setFeatureDrawableAlpha(0, 0);
        this.setContentView(this.createContentView());
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.parseColor("#00000000"));
        this.getWindow().setBackgroundDrawable(shape);
        WindowManager.LayoutParams layout = this.getWindow().getAttributes();
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        layout.width = metrics.widthPixels - this.horizontalMargin;
        this.setOnKeyListener(new ExitDialogHolder(this));
    }

    // Keeps banks whose name contains the keyword or whose pinyin starts with it
    private void filterBanks(String keyword) {
        this.filteredBanks.clear();
        // An empty or null keyword shows every bank.
        if(TextUtils.isEmpty(keyword)) {
            this.filteredBanks.addAll(this.allBanks);
        }
        else {
            for(BankItem bank : this.allBanks) {
                String bankName = bank.getBankName();
                // Matching is case-sensitive. The name must contain the keyword as typed, or the
                // pinyin must begin with it exactly, so "gong" matches pinyin "gongshang" but
                // "shang" does not.
                if(bankName.indexOf(keyword) != -1 || this.pinyinHelper.toPinyin(bankName).startsWith(keyword)) {
                    this.filteredBanks.add(bank);
                }
            }
        }

        // Results are sorted with BankItemComparator on every call, including the empty-keyword
        // case.
        Collections.sort(this.filteredBanks, this.pinyinComparator);
        this.adapter.notifyDataSetChanged();
    }

    public void loadBankList() {
        // Reuse the cached bank list when its last query succeeded
        if((SelectedBankHolder.selectedBank == null) || !AppConfig.codeSuccess.equals(SelectedBankHolder.selectedBank.getErrorcode())) {
            this.progress.showMessage("请稍后....");
            BankListLoader bankListLoader = new BankListLoader(this);
            bankListLoader.start();
        }
        else {
            this.sendMessage(101, SelectedBankHolder.selectedBank.getEntity());
        }

    }

    /**
     * Static entry point that lets SearchTextWatcher run the private filterBanks.
     */
    static void applyFilter(BankSelectDialog dialog, String keyword) {
        dialog.filterBanks(keyword);
    }
}
