/*
 * Shows the user's electronic prescriptions as an expandable list, with one group per prescription
 * and one child per drug plus a footer, filtered by the status and date range given to
 * newInstance. Each onResume resets to page 1 and posts GetPrstrList. PrstrListCallback then
 * replaces or appends prstrList and rebuilds checkedMap, which the adapter, the checkbox listeners
 * and ConsigneeListCallback all read. The bottom bar and group checkboxes are shown only for
 * status "0", and the generate-orders button fetches addresses before order confirmation opens.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.model.PrstrDrugModel;
import com.elsaria.mobilehosp.logic.model.PrstrModel;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.view.ui.loadmore.LoadMoreExpandableListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 电子处方列表
 */
public class PrstrInfoListFragment extends Fragment {
    /*属性*/
    List<PrstrModel> prstrList;

    //当前页号
    int pageIndex;
    //每页记录数
    int pageSize;
    //总记录数
    int totalRecord;
    //处方状态
    String status;
    //开始日期
    String startDate;
    //结束日期
    String endDate;

    //是否全选
    boolean allSelected;
    /**
     * Set in onActivityCreated; the request helpers and callbacks use it for the loading dialog,
     * toasts and starting activities.
     */
    Context context;
    /**
     * Keys are group positions in prstrList, not prescription numbers, so a reload must rebuild
     * it; PrstrListCallback replaces it whenever page 1 arrives.
     */
    Map<Integer, Boolean> checkedMap;

    PrstrListAdapter listAdapter;

    /*控件绑定*/
    @Bind(R.id.listViewPrstrInfo)
    LoadMoreExpandableListView listViewPrstrInfo;
    // 待取药处方底部栏
    @Bind(R.id.linearLayout)
    LinearLayout linearLayout;
    @Bind(R.id.checkBoxSelectAll)
    CheckBox checkBoxSelectAll;
    @Bind(R.id.btnGenerateOrders)
    Button btnGenerateOrders;

    /*初始化*/
    public static PrstrInfoListFragment newInstance(String status, String startDate, String endDate) {
        // Values travel in the arguments so onCreate can read them back when the fragment is
        // recreated.
        PrstrInfoListFragment fragment = new PrstrInfoListFragment();
        Bundle args = new Bundle();
        args.putString("status", status);
        args.putString("startDate", startDate);
        args.putString("endDate", endDate);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, status and the dates stay null and go into the request map as null.
        if (getArguments() != null) {
            status = getArguments().getString("status");
            startDate = getArguments().getString("startDate");
            endDate = getArguments().getString("endDate");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_prstr_info_list, container, false);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData must run before initViews, since the adapter reads prstrList and checkedMap as
        // soon as it is attached to the list.
        context = getContext();
        initData();
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the fragment reloads from page 1, which replaces the list and drops all
        // checks.
        pageIndex = 1;
        //刷新处方列表
        loadPrstrList(status, startDate, endDate, pageIndex, pageSize);
    }

    private void initData() {
        //初始化各种属性
        prstrList = new ArrayList<>();
        pageIndex = 1;
        // A page size of 9999 asks for everything in one page, so the callback hides the load-more
        // footer whenever totalRecord fits.
        pageSize = 9999;
        allSelected = false;
        checkedMap = new HashMap<>();
    }

    //初始化界面
    private void initViews() {
        //加载控件
        //状态为0时
        if ("0".equals(status)) {
            //显示底部栏
            linearLayout.setVisibility(View.VISIBLE);
        }
        //其他状态
        else {
            //隐藏底部栏
            linearLayout.setVisibility(View.GONE);
        }
        //处方列表绑定适配器
        listAdapter = new PrstrListAdapter(context);
        listViewPrstrInfo.setAdapter(listAdapter);
        listViewPrstrInfo.setOnLoadMoreListener(new PrstrInfoLoadMoreListener(this));
        listViewPrstrInfo.setOnGroupClickListener(new PrstrGroupClickListener(this));
        listViewPrstrInfo.setOnChildClickListener(new PrstrChildClickListener(this));
        //全选监听
        checkBoxSelectAll.setOnClickListener(new PrstrSelectAllClickListener(this));
        btnGenerateOrders.setOnClickListener(new GenerateOrdersClickListener(this));
    }

    /**
     * Only positions 0 to size-1 are written; allSelected mirrors the select-all state, and
     * notifyDataSetChanged redraws the group checkboxes from the map.
     */
    final void deselectAll() {
        for (int i = 0; i < prstrList.size(); i++) {
            checkedMap.put(i, false);
        }
        //更新全选标记
        allSelected = false;
        listAdapter.notifyDataSetChanged();
    }

    final void selectAll() {
        for (int i = 0; i < prstrList.size(); i++) {
            checkedMap.put(i, true);
        }
        allSelected = true;
        listAdapter.notifyDataSetChanged();
    }

    //加载快递地址
    public void loadConsignees() {
        // ConsigneeListCallback handles the reply and opens the order screen only if checkedMap
        // holds at least one checked group.
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", ThisApp.userInfo.getUserId());
        RequestBase request = ThisApp.createRequest("GetAddressList", map);
        OkHttpUtils.post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", request.toString())
                .build()
                .execute(new ConsigneeListCallback(this));
    }

    //加载处方信息
    public void loadPrstrList(String status, String startDate, String endDate, int pageIndex, int pageSize) {
        // status is only sent, not stored, while the dates overwrite the fields so later reloads
        // reuse them.
        this.startDate = startDate;
        this.endDate = endDate;
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", ThisApp.userInfo.getUserId());
        map.put("Status", status);
        map.put("StartDate", startDate);
        map.put("EndDate", endDate);
        map.put("PageIndex", pageIndex);
        map.put("PageSize", pageSize);
        map.put("PatNo", ThisApp.userInfo.getPatNo());
        RequestBase request = ThisApp.createRequest("GetPrstrList", map);
        LoadingDialogUtils.showLoading(context, R.string.progress_loading);
        // Timeouts are in milliseconds: 60 s to connect and to read, 100 s to write.
        OkHttpUtils.post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", request.toString())
                .build().connTimeOut(60000).readTimeOut(60000).writeTimeOut(100000)
                .execute(new PrstrListCallback(this, pageSize, pageIndex));
    }

    /**
     * Every group lists its drug rows followed by one footer child, so child positions run from 0
     * to the drug count, with the last one reserved for the footer.
     */
    public class PrstrListAdapter extends BaseExpandableListAdapter {

        // 外部Fragment，供监听器访问
        final PrstrInfoListFragment fragment = PrstrInfoListFragment.this;

        private LayoutInflater inflater;

        public PrstrListAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getGroupCount() {
            return prstrList.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // A prescription with 3 drugs yields 4 children: indices 0 to 2 are drugs and 3 is the
            // footer.
            return prstrList.get(groupPosition).getList().size() + 1;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return prstrList.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // The footer has no backing object, so null is returned for it.
            if (childPosition == getChildrenCount(groupPosition) - 1) {
                return null;
            } else {
                return prstrList.get(groupPosition).getList().get(childPosition);
            }
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are unique only within a group, and the footer shares id 0 with the first drug;
            // hasStableIds returning false keeps the list from relying on them.
            if (childPosition == getChildrenCount(groupPosition) - 1) {
                return 0;
            } else {
                return childPosition;
            }
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call instead of reusing convertView, so no check
            // state or listener carries over between positions.
            convertView = inflater.inflate(R.layout.layout_item_prstr_info_group, null);
            CheckBox checkBoxSelectPrstr = (CheckBox) convertView.findViewById(R.id.checkBoxSelectPrstr);
            TextView textPrstrNo = (TextView) convertView.findViewById(R.id.textPrstrNo);
            TextView textPrstrDate = (TextView) convertView.findViewById(R.id.textPrstrDate);
            // status为0时，才展示多选框
            if ("0".equals(status)) {
                // The stored state is applied only once checkedMap has entries; before the first
                // load the checkbox keeps its layout default.
                if (checkedMap != null && checkedMap.size() > 0) {
                    if (checkBoxSelectPrstr != null) {
                        checkBoxSelectPrstr.setChecked(checkedMap.get(groupPosition));
                    }
                }
            } else {
                // For other statuses the checkbox is hidden, though its listeners below are still
                // attached.
                checkBoxSelectPrstr.setVisibility(View.GONE);
            }
            textPrstrNo.setText("处方号: " + prstrList.get(groupPosition).getPrstrNo());
            textPrstrDate.setText(prstrList.get(groupPosition).getPrstrDate());

            checkBoxSelectPrstr.setOnClickListener(new GroupCheckClickListener(this,checkBoxSelectPrstr,groupPosition));

            // Taps on the whole row go to CheckBoxClickListener with the same checkbox and
            // position.
            convertView.findViewById(R.id.linearLayout).setOnClickListener(new CheckBoxClickListener(this, checkBoxSelectPrstr, groupPosition));
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // The last child position is the footer with hospital and doctor; every other position
            // is a drug row.
            if (childPosition == getChildrenCount(groupPosition) - 1) {
                convertView = inflater.inflate(R.layout.layout_item_prstr_info_footer, null);
                TextView textHospName = (TextView) convertView.findViewById(R.id.textHospName);
                TextView textDoctName = (TextView) convertView.findViewById(R.id.textDoctName);
                textHospName.setText(prstrList.get(groupPosition).getHospName());
                textDoctName.setText("医生签名: " + prstrList.get(groupPosition).getDoctName());
            } else {
                convertView = inflater.inflate(R.layout.layout_item_prstr_info_child, null);
                convertView.setClickable(true);
                // Drug rows get a detail click listener only for status "1".
                if ("1".equals(status)) {
                    //点击事件
                    convertView.setOnClickListener(new OrderDetailClickListener(this,groupPosition));
                }
                TextView textDrugName = (TextView) convertView.findViewById(R.id.textDrugName);
                TextView textDoseCountAndUnit = (TextView) convertView.findViewById(R.id.textDoseCountAndUnit);
                TextView textDrugMethod = (TextView) convertView.findViewById(R.id.textDrugMethod);
                TextView textFreqAndDay = (TextView) convertView.findViewById(R.id.textFreqAndDay);

                // getChild returns a drug for every position except the footer's, so this cast
                // always sees a PrstrDrugModel.
                PrstrDrugModel prstrDrug = ((PrstrDrugModel) getChild(groupPosition, childPosition));
                textDrugName.setText(prstrDrug.getDrugName());
                textDoseCountAndUnit.setText(prstrDrug.getDoseCount() + "/" + prstrDrug.getDoseUnit());
                textDrugMethod.setText(prstrDrug.getDrugMethod());
                // A frequency of "tid" and 7 days renders as "tid, 共7天".
                textFreqAndDay.setText(prstrDrug.getDrugExecFreq() + ", 共" + prstrDrug.getDrugDay() + "天");
            }
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Because no child is selectable, the list treats drug and footer rows as disabled
            // items, so taps on drug rows reach only the listener set on the row itself.
            return false;
        }
    }

}
