/*
 * Lets the user pick one of the account's visit cards and a date range, then requests LIS and PACS
 * report lists for that card from the server one page at a time. onActivityCreated runs loadCards
 * first, which fills the card list, picks the current card id, builds both list adapters and
 * resets paging. It then runs initViews, which wires the spinner, date fields, search button,
 * radio group and list to listener classes that receive this fragment. Each list request is posted
 * as a single requestData form field and answered by its own callback class.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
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

public class OnlineReportFragment extends Fragment {
    @Bind(R.id.textOnlineReportBeginDate)
    TextView textBeginDate;
    @Bind(R.id.textOnlineReportEndDate)
    TextView textEndDate;
    @Bind(R.id.btnOnlineReportSearch)
    TextView btnSearch;
    @Bind(R.id.radioBtnOnlineReportLis)
    RadioButton radioBtnLis;
    @Bind(R.id.radioBtnOnlineReportPacs)
    RadioButton radioBtnPacs;
    @Bind(R.id.radioGroupOnlineReport)
    RadioGroup radioGroupReport;
    @Bind(R.id.viewOnlineReportLeft)
    View viewLeft;
    @Bind(R.id.viewOnlineReportRight)
    View viewRight;
    @Bind(R.id.textItem)
    TextView textItem;

    /**
     * Looked up from the hosting activity's layout rather than this fragment's, so the activity
     * must contain spinnerOnlineCard.
     */
    private Spinner cardSpinner;
    private List<String> cardItems = new ArrayList<>();
    private ArrayAdapter<String> cardAdapter;
    @Bind(R.id.listViewOnlineReport)
    LoadMoreListView listViewReport;

    /**
     * Rows per request, set to 10 in loadCards.
     */
    private int pageSize;
    /**
     * Position of the default card in cards, which stays 0 when no card is marked default.
     */
    private int selectedCardIndex = 0;
    AppCompatActivity activity;
    List<Card> cards = new ArrayList<>();
    String cardLabel = "";
    String userCardId = "";   //当前选中的就诊卡
    boolean loading = false;
    CommonAdapter<LisList> lisAdapter;
    CommonAdapter<PacsList> pacsAdapter;
    int selectedReportType;
    /**
     * LIS and PACS keep separate page indexes and totals so each list pages independently;
     * loadCards resets the indexes to 1 and the totals to 0.
     */
    int lisPageIndex;
    int lisTotal;
    int pacsPageIndex;
    int pacsTotal;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_online_check_report, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        activity = (AppCompatActivity) getActivity();
        cardSpinner = (Spinner) activity.findViewById(R.id.spinnerOnlineCard);
        // loadCards must come first: it creates lisAdapter, which initViews hands to the list, and
        // it sets userCardId, which decides whether initViews requests reports at all.
        loadCards();    //加载就诊卡信息
        initViews();    //初始化控件

    }

    /**
     * 初始化控件
     */
    public void initViews() {

        cardAdapter = new ArrayAdapter<String>(activity, R.layout.simple_text, cardItems);
        cardAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        cardSpinner.setAdapter(cardAdapter);
        // With no cards the spinner holds only the placeholder label, so no selection is forced.
        if (cards.size() > 0){
            cardSpinner.setSelection(selectedCardIndex, true);
        }
        //卡下拉框选择事件
        cardSpinner.setOnItemSelectedListener(new ReportCardSelectListener(this));
        //开始日期
        textBeginDate.setText(CommonUtils.formatOffsetNow("yyyy-MM-dd", "MONTH", -1));
        textBeginDate.setOnClickListener(new OnlineReportBeginDateClickListener(this));
        //结束日期
        textEndDate.setText(CommonUtils.formatOffsetNow("yyyy-MM-dd", "DAY", 1));
        textEndDate.setOnClickListener(new OnlineReportEndDateClickListener(this));
        btnSearch.setOnClickListener(new ReportQueryClickListener(this));
        listViewReport.setDrawingCacheEnabled(true);
        listViewReport.setAdapter(lisAdapter);
        radioGroupReport.setOnCheckedChangeListener(new ReportTypeCheckedListener(this));
        listViewReport.setOnLoadMoreListener(new ReportLoadMoreListener(this));
        listViewReport.setOnItemClickListener(new ReportItemClickListener(this));
        // With no card chosen nothing is requested, and onLoadMoreComplete ends the list's
        // load-more state; otherwise both report types are fetched starting from page 1.
        if (CommonUtils.isBlank(userCardId)) {
            listViewReport.onLoadMoreComplete();
        } else {
            loadLisList();
            loadPacsList();
        }
    }


    /**
     * 加载LIS报告单
     */
    final void loadLisList() {
        // The dates are read from the text fields at call time, so a later search uses whatever
        // the user has picked, and only the LIS page index is sent.
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", ThisApp.userInfo.getUserId());
        params.put("UserCardId", userCardId);
        params.put("StartDate", UiUtils.getTextViewValue(textBeginDate));
        params.put("EndDate", UiUtils.getTextViewValue(textEndDate));
        params.put("PageIndex", lisPageIndex);
        params.put("PageSize", pageSize);
        // The parameters are wrapped under the method name GetLisList, and the string form of the
        // result goes to serverUrl as the requestData form field, with ReportLisCallback handling
        // the reply.
        final RequestBase rb = ThisApp.createRequest("GetLisList", params);
        LoadingDialogUtils.showLoading(activity, R.string.progress_loading);
        OkHttpUtils.post().url(ThisApp.serverUrl)
                .addParams("requestData", rb.toString())
                .build()
                .execute(new ReportLisCallback(this));
    }

    /**
     * 加载PACS报告单
     */
    final void loadPacsList() {
        // Mirrors loadLisList but sends pacsPageIndex, the method name GetPacsList and a
        // ReportPacsCallback.
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", ThisApp.userInfo.getUserId());
        params.put("UserCardId", userCardId);
        params.put("StartDate", UiUtils.getTextViewValue(textBeginDate));
        params.put("EndDate", UiUtils.getTextViewValue(textEndDate));
        params.put("PageIndex", pacsPageIndex);
        params.put("PageSize", pageSize);
        final RequestBase rb = ThisApp.createRequest("GetPacsList", params);
        LoadingDialogUtils.showLoading(activity, R.string.progress_loading);
        OkHttpUtils.post().url(ThisApp.serverUrl)
                .addParams("requestData", rb.toString())
                .build()
                .execute(new ReportPacsCallback(this));
    }


    /**
     * 加载就诊卡信息
     */
    public void loadCards() {
        // Both lists are cleared and rebuilt from the card list held by UserInfoManagerNew, so
        // calling this again replaces rather than appends.
        cards.clear();
        cards.addAll(UserInfoManagerNew.getInstance().getmCardList());
        cardItems.clear();
        if (cards.size() > 0) {
            //只有一张卡的情况下
            if (cards.size() == 1) {
                // A single card becomes current whatever its default flag, and it is shown with
                // its full card number.
                userCardId = cards.get(0).getUserCardId();
                cardItems.add(cards.get(0).getMzCard() + "(" + cards.get(0).getPatName() + ")");
            } else {
                for (int i = 0; i < cards.size(); i++) {
                    // The loop does not stop at a match, so if several cards are marked Y the last
                    // one becomes current; if none is, userCardId keeps its previous value.
                    if ("Y".equals(cards.get(i).getIsDefault())) {
                        selectedCardIndex = i;
                        userCardId = cards.get(i).getUserCardId();
                    }
                    int count = cards.get(i).getMzCard().length();
                    // Long card numbers show only their last five characters: "1234567" has length
                    // 7, so substring(2, 7) gives "34567".
                    if (count > 5) {
                        cardItems.add(cards.get(i).getMzCard().substring(count - 5, count) + "(" + cards.get(i).getPatName() + ")");
                    } else {
                        cardItems.add(cards.get(i).getMzCard() + "(" + cards.get(i).getPatName() + ")");
                    }
                }
            }
        } else {
            // The placeholder keeps the spinner non-empty, and userCardId is left as it was.
            cardItems.add("无就诊卡");
        }
        lisTotal = 0;
        // New adapters are created on every call, so rows from an earlier card are dropped.
        lisAdapter = new LisItemAdapter(this, activity, R.layout.layout_item_report);
        pacsTotal = 0;
        pacsAdapter = new PacsItemAdapter(this, activity, R.layout.layout_item_report);
        new Date();
        lisPageIndex = 1; //当前页
        pacsPageIndex = 1;
        pageSize = 10;  //每页大小
        selectedReportType = 0; //当前选中类别
    }

}
