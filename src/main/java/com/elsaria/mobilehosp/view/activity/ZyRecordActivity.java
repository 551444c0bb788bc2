/*
 * Lists the user's hospitalization numbers as expandable groups, each with its hospital stays as
 * children. onCreate calls initData, which sends the number-list request, before initView creates
 * the adapter. This order works because the OkHttpUtils callback arrives after onCreate has
 * returned. loadZyRecords fetches the stays for one number and passes the group position to
 * ZyRecordPatCallback. The adapter reads zyPatNos directly, and each group's getZyRecordList
 * supplies its children.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.model.HospZyPatNo;
import com.elsaria.mobilehosp.logic.model.PatZyRecord;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZyRecordActivity extends BaseActivity {

    /**
     * Holds this instance for use as a context by the adapter and the loading dialog; it is set in
     * onCreate.
     */
    AppCompatActivity activity;

    @Bind(R.id.toolbarZyRecord)
    Toolbar toolbarZyRecord;
    @Bind(R.id.expandableListView)
    ExpandableListView expandableListView;

    ZyRecordAdapter adapter;

    /**
     * Backs the adapter: a group whose getZyRecordList is null shows no children, not even the
     * header row.
     */
    List<HospZyPatNo> zyPatNos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zy_record);
        activity = this;
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {
        loadZyPatNos();
    }

    private void initView() {
        toolbarZyRecord.setNavigationIcon(R.drawable.btn_back);
        toolbarZyRecord.setNavigationOnClickListener(new ZyRecordBackListener(this));//关闭
        adapter = new ZyRecordAdapter(activity);
        expandableListView.setAdapter(adapter);
        expandableListView.setOnGroupExpandListener(new ZyRecordGroupExpandListener(this));
        expandableListView.setOnChildClickListener(new ZyRecordChildClickListener(this));
    }

    private void loadZyPatNos() {
        Map<String, Object> reqParams = new HashMap<>();
        // ThisApp.userInfo is dereferenced here, so a user must already be set before this screen
        // opens.
        reqParams.put("UserId", ThisApp.userInfo.getUserId());
        RequestBase request = ThisApp.createRequest("GetHospZyPatNoList", reqParams);
        LoadingDialogUtils.showLoading(activity, R.string.progress_loading);
        OkHttpUtils
                .post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", request.toString())
                .build()
                .execute(new ZyRecordCallback(this));
    }

    /**
     * Uses a header row: child 0 holds the column titles and child k shows record k-1. For
     * example, a number with 2 stays reports 3 children.
     */
    public class ZyRecordAdapter extends BaseExpandableListAdapter {
        private LayoutInflater inflater;

        public ZyRecordAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return 0 == childPosition || zyPatNos.get(groupPosition).getZyRecordList() == null ? null : zyPatNos.get(groupPosition).getZyRecordList().get(childPosition - 1);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // A new view is inflated on every call and convertView is ignored, so no state carries
            // over from another row.
            View view = inflater.inflate(R.layout.layout_item_zyrecord_child, null);

            TextView textZyTimes = (TextView) view.findViewById(R.id.textZyTimes);//住院次数
            TextView textAdmDate = (TextView) view.findViewById(R.id.textAdmDate);//入院时间
            TextView textInOutState = (TextView) view.findViewById(R.id.textInOutState);//当前状态
            View dividerView = view.findViewById(R.id.dividerView);//间线

            if (0 == childPosition) {
                textZyTimes.setText("住院次数");
                textAdmDate.setText("入院时间");
                textInOutState.setText("当前状态");
            } else {
                List<PatZyRecord> zyRecords = zyPatNos.get(groupPosition).getZyRecordList();

                int position = childPosition - 1;
                textZyTimes.setText(zyRecords.get(position).getZyTimes());
                String admDate= zyPatNos.get(groupPosition).getZyRecordList().get(position).getAdmDate();
                // Keeps everything before the last colon, so "a:b:c" becomes "a:b".
                textAdmDate.setText(admDate.substring(0,admDate.lastIndexOf(":")));
                textInOutState.setText(zyPatNos.get(groupPosition).getZyRecordList().get(position).getInOutState());

                // The divider after a group's last record shows only when another group follows
                // it, so the final row of the whole list has none. The header row never reaches
                // this line and keeps the layout's default.
                dividerView.setVisibility(isLastChild && groupPosition < adapter.getGroupCount() - 1 ? View.VISIBLE : View.GONE);
            }
            return view;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // A null list gives 0 children, while an empty list gives 1, the header alone.
            return zyPatNos.get(groupPosition).getZyRecordList() == null ? 0 : zyPatNos.get(groupPosition).getZyRecordList().size() + 1;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return zyPatNos.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return zyPatNos.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            View view = inflater.inflate(R.layout.layout_item_zyrecord_group, null);

            TextView textCardNo = (TextView) view.findViewById(R.id.textCardNo);//住院号
            TextView textPatName = (TextView) view.findViewById(R.id.textPatName);//姓名
            TextView textHospName = (TextView) view.findViewById(R.id.textHospName);//医院名称
            ImageView imgUpOrDown = (ImageView) view.findViewById(R.id.imgUpOrDown);//向上或向下
            View dividerLine = view.findViewById(R.id.dividerLine);//间线
            View dividerView = view.findViewById(R.id.dividerView);//分割线

            //设置数据
            textCardNo.setText("住院号: " + zyPatNos.get(groupPosition).getZyPatNo());
            textPatName.setText(zyPatNos.get(groupPosition).getPatName());
            textHospName.setText(zyPatNos.get(groupPosition).getHospName());

            dividerLine.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
            // The separator shows only between collapsed groups. It is hidden for the last group
            // and for expanded groups, where dividerLine shows instead.
            dividerView.setVisibility(groupPosition == adapter.getGroupCount() - 1 || isExpanded ? View.GONE : View.VISIBLE);
            imgUpOrDown.setImageResource(isExpanded ? R.mipmap.mz_daily_cost_up : R.mipmap.mz_daily_cost_down);
            return view;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }

    /**
     * Sends the hospitalization number as UserCardId to GetPatZyRecord behind a loading dialog.
     * groupPosition goes to ZyRecordPatCallback so the callback knows which group the request was
     * made for.
     */
    final void loadZyRecords(int groupPosition, String zyPatNo) {
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("UserCardId", zyPatNo);
        RequestBase request = ThisApp.createRequest("GetPatZyRecord", reqParams);
        LoadingDialogUtils.showLoading(activity, R.string.progress_loading);
        OkHttpUtils
                .post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", request.toString())
                .build()
                .execute(new ZyRecordPatCallback(this, groupPosition));
    }

}
