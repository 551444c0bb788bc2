/*
 * Screen that shows Lis and Pacs reports for the HospId, ZyPatNo and ZyTimes passed in the intent
 * extras, each type in its own LoadMoreListView with its own adapter and paging. onCreate binds
 * views, then initData resets paging and reads the extras, then initView wires the toolbar, lists,
 * radio group and load-more listeners and requests the first page of both types. loadLisReports
 * and loadPacsReports post the same patient keys with empty dates and their own page index and
 * size. The listener and callback classes read and advance the package-private paging fields.
 */
package com.elsaria.mobilehosp.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.model.LisList;
import com.elsaria.mobilehosp.logic.model.PacsList;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.view.ui.loadmore.LoadMoreListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class QueryReportZyActivity extends BaseActivity {

    @Bind(R.id.toolbarQueryReportZy)
    Toolbar toolbarQueryReportZy;
    @Bind(R.id.textZyPatNo)
    TextView textZyPatNo;
    @Bind(R.id.radioBtnLis)
    RadioButton radioBtnLis;
    @Bind(R.id.radioBtnPacs)
    RadioButton radioBtnPacs;
    @Bind(R.id.radioGroupReport)
    RadioGroup radioGroupReport;
    @Bind(R.id.textItem)
    TextView textItem;
    @Bind(R.id.listViewLis)
    LoadMoreListView listViewLis;
    @Bind(R.id.listViewPacs)
    LoadMoreListView listViewPacs;

    AppCompatActivity activity;

    private String hospId;
    String zyPatNo;
    String zyTimes;
    /**
     * Both are set to empty strings in initData and are sent as empty StartDate and EndDate
     * values.
     */
    private String startDate, endDate;
    CommonAdapter<LisList> lisAdapter;
    CommonAdapter<PacsList> pacsAdapter;
    /**
     * Each report type keeps its own offset, page index and page size because the two lists page
     * independently.
     */
    int lisOffset;
    int pacsOffset;
    int lisPageIndex;
    int pacsPageIndex;
    int lisPageSize;
    private int pacsPageSize;

    private void initData() {
        lisOffset = 0;
        pacsOffset = 0;
        startDate = "";
        endDate = "";
        lisPageIndex = 1;
        lisPageSize = 10;
        pacsPageIndex = 1;
        pacsPageSize = 10;
        // Without extras, hospId, zyPatNo and zyTimes stay null and are sent that way.
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            hospId = bundle.getString("HospId");
            zyPatNo = bundle.getString("ZyPatNo");
            zyTimes = bundle.getString("ZyTimes");
        }
    }

    private void initView() {
        toolbarQueryReportZy.setNavigationIcon(R.drawable.btn_back);
        toolbarQueryReportZy.setNavigationOnClickListener(
                new QueryReportZyCloseListener(this));
        // String concatenation turns null into "null"; with ZyPatNo "Z001" and ZyTimes "2" the
        // text reads "Z001(2)".
        textZyPatNo.setText(zyPatNo + "(" + zyTimes + ")");

        // Unlike the card-based report screen, each type gets its own list view, so the lists do
        // not share an adapter.
        lisAdapter = new QueryReportZyAdapter(this, activity, R.layout.layout_item_report);
        listViewLis.setDrawingCacheEnabled(true);
        listViewLis.setAdapter(lisAdapter);
        pacsAdapter = new ZyPacsListAdapter(this, activity, R.layout.layout_item_report);
        listViewPacs.setDrawingCacheEnabled(true);
        listViewPacs.setAdapter(pacsAdapter);

        radioGroupReport.setOnCheckedChangeListener(new ReportTypeCheckListener(this));
        listViewLis.setOnItemClickListener(new ZyLisItemClickListener(this));
        listViewPacs.setOnItemClickListener(new PacsReportItemClickListener(this));
        // Each list has its own load-more listener, and that listener advances only its own report
        // type.
        listViewLis.setOnLoadMoreListener(new QueryReportLoadMoreListener(this));
        listViewPacs.setOnLoadMoreListener(new QueryReportPacsLoadMoreListener(this));
        // The first page of both types is requested at once, and each request shows a loading
        // dialog.
        loadLisReports();
        loadPacsReports();
    }

    /**
     * Posts GetZyLisList with the patient keys, empty dates, lisPageIndex and lisPageSize;
     * LisListCallback handles the response.
     */
    final void loadLisReports() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("HospId", hospId);
        paramsMap.put("ZyPatNo", zyPatNo);
        paramsMap.put("ZyTimes", zyTimes);
        paramsMap.put("StartDate", startDate);
        paramsMap.put("EndDate", endDate);
        paramsMap.put("PageIndex", lisPageIndex);
        paramsMap.put("PageSize", lisPageSize);
        RequestBase mRequestBase = ThisApp.createRequest("GetZyLisList", paramsMap);
        LoadingDialogUtils.showLoading(activity, R.string.progress_loading);
        OkHttpUtils.post().url(ThisApp.serverUrl)
                .addParams("requestData", mRequestBase.toString())
                .build()
                .execute(new LisListCallback(this));
    }

    /**
     * Posts GetZyPacsList with the same keys but pacsPageIndex and pacsPageSize;
     * QueryReportZyCallback handles the response.
     */
    final void loadPacsReports() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("HospId", hospId);
        paramsMap.put("ZyPatNo", zyPatNo);
        paramsMap.put("ZyTimes", zyTimes);
        paramsMap.put("StartDate", startDate);
        paramsMap.put("EndDate", endDate);
        paramsMap.put("PageIndex", pacsPageIndex);
        paramsMap.put("PageSize", pacsPageSize);
        RequestBase mRequestBase = ThisApp.createRequest("GetZyPacsList", paramsMap);
        LoadingDialogUtils.showLoading(activity, R.string.progress_loading);
        OkHttpUtils.post().url(ThisApp.serverUrl)
                .addParams("requestData", mRequestBase.toString())
                .build()
                .execute(new QueryReportZyCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_report_zy);
        activity = this;
        // Binding must come before initView uses the views, and activity must be set before
        // initView builds the adapters.
        ButterKnife.bind(this);
        initData();
        initView();
    }
}
