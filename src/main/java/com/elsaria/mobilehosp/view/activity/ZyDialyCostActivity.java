/*
 * Shows a patient's hospitalization costs grouped by day. onCreate reads the hospital id,
 * hospitalization number, stay count and total from the intent, fills the header, and requests the
 * first page of daily sums. Paging goes through pageIndex and the package-visible loadDailyCosts,
 * whose results go to DailyCostSumCallback along with this activity. loadDetail fetches every item
 * for one date and tags the request with the group position. The adapter reads dailyCosts
 * directly, so the list, the adapter and any callback that changes that list share one state.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.model.MzDailyCostList;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.view.ui.loadmore.LoadMoreExpandableListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZyDialyCostActivity extends BaseActivity {
    /**
     * Holds this instance so the adapter and helpers can use it as a context; it is set in
     * onCreate before any view setup.
     */
    AppCompatActivity activity;
    @Bind(R.id.textZyPatNo)
    TextView textZyPatNo;//住院号
    @Bind(R.id.textTimes)
    TextView textTimes;//住院次数
    @Bind(R.id.textAllSum)
    TextView textAllSum; //总费用
    @Bind(R.id.toolbarZyDialyCost)
    Toolbar toolbarZyDialyCost;
    @Bind(R.id.listViewZyDialyCost)
    LoadMoreExpandableListView listViewZyDialyCost;

    DailyCostAdapter adapter;
    private String hospId;
    private String zyPatNo;
    private String zyTimes;
    private String chgSum;
    private String startDate;
    private String endDate;
    private int pageSize;
    /**
     * pageIndex and pageCount are package-visible so that the listeners and callbacks built with
     * this activity can read and change them.
     */
    int pageIndex;
    int pageCount;

    /**
     * Backs the adapter: each element is one group, and a null getLists means that group shows no
     * children.
     */
    List<MzDailyCostList> dailyCosts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zy_dialy_cost);
        activity = this;
        // Binding has to follow setContentView, because the binder looks views up in the inflated
        // layout. It also has to precede initView, which uses those views.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {
        // Empty start and end dates are sent unchanged with every summary request; pageIndex
        // starts at 1 and pages hold 20 rows.
        startDate = "";
        endDate = "";
        pageIndex = 1;
        pageSize = 20;
        // Without extras, the four values stay null and go into the header and requests as they
        // are.
        if (getIntent().getExtras() != null) {
            hospId=getIntent().getStringExtra("HospId");
            zyPatNo=getIntent().getStringExtra("ZyPatNo");
            zyTimes=getIntent().getStringExtra("ZyTimes");
            chgSum=getIntent().getStringExtra("ChgSum");
        }
    }

    private void initView() {
        toolbarZyDialyCost.setNavigationIcon(R.drawable.btn_back);
        toolbarZyDialyCost.setNavigationOnClickListener(new ZyDialyCostFinishListener(this));

        textZyPatNo.setText(zyPatNo);
        textTimes.setText("次数："+zyTimes);
        // The total is formatted to two decimals and wrapped in a red font tag, which
        // Html.fromHtml turns into styled text.
        textAllSum.setText(Html.fromHtml("<span>总费用: <font color='#FF0000'>" + CommonUtils.formatDecimal(chgSum, 2) + "元</font>"));

        adapter = new DailyCostAdapter(activity);
        listViewZyDialyCost.setDrawingCacheEnabled(true);
        listViewZyDialyCost.setAdapter(adapter);
        // Each listener is constructed with this activity so it can reach its package-visible
        // fields and methods.
        listViewZyDialyCost.setOnLoadMoreListener(new ZyDialyCostLoadMoreListener(this));
        listViewZyDialyCost.setOnGroupExpandListener(new DailyCostGroupExpandListener(this));
        listViewZyDialyCost.setOnChildClickListener(new DailyCostChildClickListener(this));
        // The first page is requested only after the adapter is attached, so results can be shown
        // whenever the callback arrives.
        loadDailyCosts();
    }

    /**
     * Posts a SearchZyChgSumList request for page pageIndex of pageSize day summaries. The request
     * object is sent, via toString, as the single requestData form field. No loading dialog is
     * shown for these pages, unlike in loadDetail.
     */
    final void loadDailyCosts(){
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("HospId", hospId);
        reqParams.put("ZyPatNo",zyPatNo);
        reqParams.put("ZyTimes", zyTimes);
        reqParams.put("StartDate", startDate);
        reqParams.put("EndDate", endDate);
        reqParams.put("PageIndex", pageIndex);
        reqParams.put("PageSize", pageSize);
        RequestBase request = ThisApp.createRequest("SearchZyChgSumList", reqParams);
        OkHttpUtils
                .post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", request.toString())
                .build()
                .execute(new DailyCostSumCallback(this));
    }

    /**
     * Child 0 of every group is a header row, and children 1..n map to getLists entries 0..n-1.
     * For example, a day with 3 items reports 4 children.
     */
    class DailyCostAdapter extends BaseExpandableListAdapter {
        private LayoutInflater inflater;

        public DailyCostAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Returns null for the header row and for groups whose item list is null.
            return dailyCosts.get(groupPosition).getLists() == null || childPosition == 0 ? null : dailyCosts.get(groupPosition).getLists().get(childPosition - 1);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
            // Views are recycled, so both branches below set the text and the color, overwriting
            // whatever the previous row left.
            if (view == null) {
                view = inflater.inflate(R.layout.layout_item_mz_daily_cost_child, null);
            }
            TextView textItemName = (TextView) view.findViewById(R.id.textItemName);//收费项目名称
            TextView textItmePrice = (TextView) view.findViewById(R.id.textItmePrice);//收费价格
            if (childPosition == 0) {
                textItemName.setText("收费项目");
                textItemName.setTextColor(Color.BLACK);
                textItmePrice.setText("费用(元)");
                textItmePrice.setTextColor(Color.BLACK);
            } else {
                int position = childPosition - 1;//第0行为表头
                textItemName.setText(dailyCosts.get(groupPosition).getLists().get(position).getItemName());
                textItemName.setTextColor(Color.GRAY);
                textItmePrice.setText(CommonUtils.formatDecimal(dailyCosts.get(groupPosition).getLists().get(position).getChgSum(),2));
                textItmePrice.setTextColor(Color.GRAY);
            }
            return view;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // A null list gives 0 children, so not even the header shows. An empty list gives 1,
            // the header alone.
            return dailyCosts.get(groupPosition).getLists() == null ? 0 : dailyCosts.get(groupPosition).getLists().size() + 1;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return dailyCosts.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return dailyCosts.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = inflater.inflate(R.layout.layout_item_mz_daily_cost_group, null);
            }
            TextView textDate;      //日期
            TextView textCost;      //费用
            ImageView imgUpOrDown;  //向上或向下
            textDate = (TextView) view.findViewById(R.id.textDate);
            textCost = (TextView) view.findViewById(R.id.textCost);
            imgUpOrDown = (ImageView) view.findViewById(R.id.imgUpOrDown);
            textDate.setText(dailyCosts.get(groupPosition).getChgDTime());
            // The group total is taken from the summary's getItemName value and formatted to two
            // decimals.
            textCost.setText(Html.fromHtml("<span>总费用: <font color='#FF0000'>" + CommonUtils.formatDecimal(dailyCosts.get(groupPosition).getItemName(), 2) + "元</font>"));
            // The arrow icon is reset from the expanded state on every bind, so recycled group
            // views show the right direction.
            imgUpOrDown.setImageResource(isExpanded ? R.mipmap.mz_daily_cost_up : R.mipmap.mz_daily_cost_down);
            return view;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }

    /**
     * Fetches every item for one day by sending strDare as both start and end date, with page 1
     * and a page size of 10000. groupPosition travels to DailyCostDetailCallback, so the callback
     * knows which group the request was made for.
     */
    final void loadDetail(int groupPosition, String strDare) {
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("HospId", hospId);
        reqParams.put("ZyPatNo",zyPatNo);
        reqParams.put("ZyTimes", zyTimes);
        reqParams.put("StartDate", strDare);
        reqParams.put("EndDate", strDare);
        reqParams.put("PageIndex", 1);
        reqParams.put("PageSize", 10000);
        RequestBase request = ThisApp.createRequest("SearchZyChgDtlList", reqParams);
        LoadingDialogUtils.showLoading(activity, R.string.progress_loading);
        OkHttpUtils
                .post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", request.toString())
                .build()
                .execute(new DailyCostDetailCallback(this, groupPosition));
    }

}
