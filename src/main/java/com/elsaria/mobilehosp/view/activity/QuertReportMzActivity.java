/*
 * Screen that lists Lis and Pacs reports for one of the user's cards over a date range. onCreate
 * binds views, then initData copies the card list from UserInfoManagerNew, picks the selected
 * card, builds the spinner labels and both adapters, and resets paging. initView wires the
 * toolbar, card spinner, date fields, search button, report-type radio group and the list, then
 * requests both report types when a card id exists. loadLisReports and loadPacsReports each post
 * one page using the shared card id, the dates shown on screen and their own page index. The
 * package-private fields are the state that the listener and callback classes read and change.
 */
package com.elsaria.mobilehosp.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.im.c2c.UserInfoManagerNew;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.model.Card;
import com.elsaria.mobilehosp.logic.model.LisList;
import com.elsaria.mobilehosp.logic.model.PacsList;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.view.ui.loadmore.LoadMoreListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuertReportMzActivity extends BaseActivity {

    @Bind(R.id.spinnerCard)
    Spinner spinnerCard;
    @Bind(R.id.toolbarQueryReportMz)
    Toolbar toolbarQueryReportMz;
    @Bind(R.id.textBeginDate)
    TextView textBeginDate;
    @Bind(R.id.textFromTo)
    TextView textFromTo;
    @Bind(R.id.textEndDate)
    TextView textEndDate;
    @Bind(R.id.btnSearch)
    ImageButton btnSearch;
    @Bind(R.id.radioBtnLis)
    RadioButton radioBtnLis;
    @Bind(R.id.radioBtnPacs)
    RadioButton radioBtnPacs;
    @Bind(R.id.radioGroupReport)
    RadioGroup radioGroupReport;
    @Bind(R.id.textItem)
    TextView textItem;
    @Bind(R.id.listViewReport)
    LoadMoreListView listViewReport;

    AppCompatActivity activity;

    /**
     * Spinner labels in the form mzCard(patName), one per card in card order, or the single
     * placeholder "无就诊卡" when the user has no cards.
     */
    private List<String> cardItems = new ArrayList<String>();
    private ArrayAdapter<String> spinnerAdapter;

    /**
     * Local copy of the user's cards; spinner positions line up with indexes into this list.
     */
    List<Card> cards = new ArrayList<Card>();
    /**
     * Set in initData to the selected card's MzCard value; stays empty when there are no cards.
     */
    String reportType = "";
    /**
     * Card id sent with both report requests; it stays empty when there are no cards, and initView
     * then skips loading.
     */
    String userCardId = "";
    boolean loaded = false;
    /**
     * Index of the card chosen at start: the last card marked IsDefault "Y", or 0 when none is
     * marked.
     */
    private int selectedCardIndex = 0;

    int pageOffset;
    /**
     * Page size shared by both report types, set to 10 in initData.
     */
    private int pageSize;

    /**
     * Paging state for Lis reports: the page number requested next and a row offset, both reset in
     * initData.
     */
    int lisPageIndex;
    int lisOffset;
    CommonAdapter<LisList> lisAdapter;

    /**
     * Paging state for Pacs reports, kept apart from the Lis state so each list pages on its own.
     */
    int pacsPageIndex;
    int pacsOffset;
    CommonAdapter<PacsList> pacsAdapter;

    private void initData() {
        // The card list is cleared before refilling so that running initData again does not
        // duplicate cards.
        cards.clear();
        cards.addAll(UserInfoManagerNew.getInstance().getmCardList());
        if (cards.size() > 0) {
            if (cards.size() == 1) {
                // With one card that card is used whatever its IsDefault value, and
                // selectedCardIndex stays 0.
                userCardId = cards.get(0).getUserCardId();
                cardItems.add(cards.get(0).getMzCard() + "(" + cards.get(0).getPatName() + ")");
            } else {
                // Starts from the first card, then each card marked "Y" overrides it, so the last
                // default wins; for IsDefault values N, Y, Y the index ends at 2.
                userCardId = cards.get(0).getUserCardId();
                for (int i = 0; i < cards.size(); i++) {
                    if ("Y".equals(cards.get(i).getIsDefault())) {
                        selectedCardIndex = i;
                        userCardId = cards.get(i).getUserCardId();
                    }
                    cardItems.add(cards.get(i).getMzCard() + "(" + cards.get(i).getPatName() + ")");
                }
            }
            // Reads the card at selectedCardIndex, which is always in range here because the list
            // has at least one card.
            reportType = cards.get(selectedCardIndex).getMzCard();
        } else {
            // Placeholder entry so the spinner is not empty; userCardId remains "" in this case.
            cardItems.add("无就诊卡");
        }

        lisOffset = 0;
        // Both adapters are built with the activity field, so onCreate must set activity before
        // calling initData.
        lisAdapter = new LisListAdapter(this, activity, R.layout.layout_item_report);
        pacsOffset = 0;
        pacsAdapter = new PacsListAdapter(this, activity, R.layout.layout_item_report);

        new Date();
        // Page indexes start at 1, not 0.
        lisPageIndex = 1;
        pacsPageIndex = 1;
        pageSize = 10;
        pageOffset = 0;
    }

    private void initView() {
        toolbarQueryReportMz.setNavigationIcon(R.drawable.btn_back);
        toolbarQueryReportMz.setNavigationOnClickListener(
                new QuertReportFinishListener(this));

        // The adapter is backed by cardItems, which initData has already filled.
        spinnerAdapter = new ArrayAdapter<String>(this, R.layout.simple_text, cardItems);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerCard.setAdapter(spinnerAdapter);
        // Shows the default card chosen in initData before the selection listener is attached.
        spinnerCard.setSelection(selectedCardIndex, true);
        spinnerCard.setOnItemSelectedListener(new CardSpinnerListener(this));
        // Start date is one month before now and end date is one day after now, both formatted
        // yyyy-MM-dd; the load methods read these texts back when they build a request.
        textBeginDate.setText(CommonUtils.formatOffsetNow("yyyy-MM-dd", "MONTH", -1));
        textBeginDate.setOnClickListener(
                new OpenBeginDatePickerClickListener(this)
        );
        textEndDate.setText(CommonUtils.formatOffsetNow("yyyy-MM-dd", "DAY", 1));
        textEndDate.setOnClickListener(new QuertReportEndDateClickListener(this));
        btnSearch.setOnClickListener(new ReportQueryClickListener(this));

        listViewReport.setDrawingCacheEnabled(true);
        // The list starts with the Lis adapter.
        listViewReport.setAdapter(lisAdapter);
        radioGroupReport.setOnCheckedChangeListener(new ReportTypeCheckedListener(this));
        listViewReport.setOnLoadMoreListener(new ReportLoadMoreListener(this));
        listViewReport.setOnItemClickListener(new QuertReportItemClickListener(this));
        // With no card there is nothing to ask for, so the list is marked as done loading and no
        // request is sent.
        if (CommonUtils.isBlank(userCardId)) {
            listViewReport.onLoadMoreComplete();
        } else {
            // Both report types are requested at once, and each request shows its own loading
            // dialog.
            loadLisReports();
            loadPacsReports();
        }
    }

    /**
     * Posts a GetLisList request for the current card, the dates currently shown and lisPageIndex;
     * the page index must be set by the caller before calling, and LisReportListCallback handles
     * the response.
     */
    final void loadLisReports() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("UserId", ThisApp.userInfo.getUserId());
        paramsMap.put("UserCardId", userCardId);
        paramsMap.put("StartDate", UiUtils.getTextViewValue(textBeginDate));
        paramsMap.put("EndDate", UiUtils.getTextViewValue(textEndDate));
        paramsMap.put("PageIndex", lisPageIndex);
        paramsMap.put("PageSize", pageSize);
        RequestBase mRequestBase = ThisApp.createRequest("GetLisList", paramsMap);
        LoadingDialogUtils.showLoading(activity, R.string.progress_loading);
        OkHttpUtils.post().url(ThisApp.serverUrl)
                .addParams("requestData", mRequestBase.toString())
                .build()
                .execute(new LisReportListCallback(this));
    }

    /**
     * Same request shape as loadLisReports but calls GetPacsList with pacsPageIndex, and
     * PacsListCallback handles the response.
     */
    final void loadPacsReports() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("UserId", ThisApp.userInfo.getUserId());
        paramsMap.put("UserCardId", userCardId);
        paramsMap.put("StartDate", UiUtils.getTextViewValue(textBeginDate));
        paramsMap.put("EndDate", UiUtils.getTextViewValue(textEndDate));
        paramsMap.put("PageIndex", pacsPageIndex);
        paramsMap.put("PageSize", pageSize);
        RequestBase mRequestBase = ThisApp.createRequest("GetPacsList", paramsMap);
        LoadingDialogUtils.showLoading(activity, R.string.progress_loading);
        OkHttpUtils.post().url(ThisApp.serverUrl)
                .addParams("requestData", mRequestBase.toString())
                .build()
                .execute(new PacsListCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quert_report_mz);
        activity = this;
        // Views must be bound before initView runs, and activity must be set before initData
        // builds the adapters.
        ButterKnife.bind(this);
        initData();
        initView();
    }
}
