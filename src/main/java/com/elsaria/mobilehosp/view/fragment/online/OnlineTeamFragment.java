/*
 * Lists teams grouped by department and searches them by a key taken from a search box that
 * belongs to the activity. onCreateView binds the list and refresh frame. onActivityCreated then
 * finds the search field and button in the activity and resets the key to empty, which immediately
 * posts GetConsXKList. Only after that does it install the watcher, touch listener, adapter and
 * refresh handler. groupByDept turns a flat TeamInfo list into DeptGroup entries, the element type
 * of the CommonAdapter, and TeamInfoCallback receives the reply along with this fragment.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.base.adapter.recycler.BaseRecyclerAdapter;
import com.elsaria.mobilehosp.base.adapter.recycler.ViewHolder;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.model.TeamInfo;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnlineTeamFragment extends Fragment {

    CommonAdapter<DeptGroup> adapter;
    /**
     * Sent as SearchKey in every request. It is null until resetSearch sets it to an empty string
     * in onActivityCreated.
     */
    String searchKey;
    AppCompatActivity activity;
    @Bind(R.id.listViewOnlineInTeam)
    ListView listView;
    @Bind(R.id.dropDownHeadOnlineInTeam)
    PtrClassicFrameLayout mPtrFrame;

    /**
     * These belong to the activity's layout rather than this fragment's, so they are looked up in
     * onActivityCreated and outlive this fragment's view.
     */
    private TextView searchBtn;
    private EditText searchEdit;
    private TextWatcher searchWatcher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_online_main_team, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The watcher must come off the activity's EditText because that field survives this view,
        // and leaving it attached keeps this fragment referenced. The null check turns a repeat
        // call, or a call before initViews, into a no-op.
        if (searchWatcher != null) {
            searchEdit.removeTextChangedListener(searchWatcher);
            searchWatcher = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The activity exists by this point, so its search views can be found here rather than in
        // onCreateView.
        activity = (AppCompatActivity) getActivity();
        searchEdit = (EditText)activity.findViewById(R.id.editOnlineSearch);
        searchBtn = (TextView)activity.findViewById(R.id.textOnlineSearchBtn);

        // resetSearch posts the first request before initViews creates the adapter and the refresh
        // handler.
        resetSearch();
        initViews();
    }

    /**
     * Posts GetConsXKList with the current searchKey and DoctType Dept as one requestData form
     * field and shows a loading dialog. TeamInfoCallback gets the reply along with this fragment.
     */
    final void loadTeamList() {
        Map<String, Object> params = new HashMap<>();
        params.put("HospId", "YOUR_HOSP_ID");
        params.put("SearchKey", searchKey);
        params.put("DoctType", "Dept");

        RequestBase requestBase = ThisApp.createRequest("GetConsXKList", params);
        LoadingDialogUtils.showLoading(activity, R.string.progress_loading);

        OkHttpUtils.post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", requestBase.toString())
                .build()
                .execute(new TeamInfoCallback(this));
    }

    private void resetSearch() {
        searchKey = "";
        loadTeamList();
    }

    private void initViews() {
        searchWatcher = new TeamSearchTextWatcher(this);
        searchEdit.addTextChangedListener(searchWatcher);

        searchBtn.setOnTouchListener(new TeamTouchListener(this));

        adapter = new TeamListAdapter(this, activity, R.layout.layout_item_online_doctor_main);

        mPtrFrame.setResistance(1.7f);
        mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrame.setDurationToClose(200);
        mPtrFrame.setDurationToCloseHeader(1000);
        mPtrFrame.setPullToRefresh(false);
        mPtrFrame.setKeepHeaderWhenRefresh(true);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new TeamRefreshHandler(this));

        listView.setDrawingCacheEnabled(true);
        listView.setAdapter(adapter);
    }

    /**
     * Renders a name, a title that shows as empty when blank, and a head image that falls back to
     * the chat default avatar when its URL is blank.
     */
    class DoctorAdapter extends BaseRecyclerAdapter<TeamInfo, ViewHolder> {

        public DoctorAdapter(int layoutId, List<TeamInfo> list) {
            super(layoutId, list);
        }

        @Override
        protected void convert(ViewHolder viewHolder, TeamInfo doctInfo) {
            viewHolder.setText(R.id.textOnlineDoctName, doctInfo.getDoctName());
            viewHolder.setText(R.id.textOnlineDoctTitle,
                    CommonUtils.isBlank(doctInfo.getDoctTitle()) ? "" : doctInfo.getDoctTitle());
            ImageView imageView = (ImageView) viewHolder.getView(R.id.imgOnlineDoctHead);
            if (CommonUtils.isBlank(doctInfo.getDoctHeadImg())) {
                Picasso.with(activity)
                        .load(R.mipmap.chat_default_avatar)
                        .into(imageView);
            } else {
                Picasso.with(activity)
                        .load(doctInfo.getDoctHeadImg())
                        .into(imageView);
            }
        }
    }

    /**
     * Returns the strings in first-occurrence order without repeats, checking each one with
     * List.contains against the result so far. For [A, B, A] it returns [A, B], and a null entry
     * is kept once.
     */
    public static List<String> distinct(List<String> list) {
        List<String> result = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            String str = list.get(i);
            if (!result.contains(str)) {
                result.add(str);
            }
        }
        return result;
    }

    /**
     * Builds one DeptGroup per distinct department name, in the order each name first appears,
     * each holding its entries in their original order. For departments A, B, A on entries t1, t2,
     * t3, the result is A with [t1, t3] followed by B with [t2]. A null or empty input gives an
     * empty list.
     */
    final List<DeptGroup> groupByDept(List<TeamInfo> list) {
        List<DeptGroup> deptGroups = new ArrayList<>();

        if (list != null && list.size() > 0) {
            List<String> deptNames = new ArrayList<>();
            for (TeamInfo doctInfo:list) {
                deptNames.add(doctInfo.getDeptName());
            }

            for (String deptName:distinct(deptNames)) {
                List<TeamInfo> deptList = new ArrayList<>();

                for (TeamInfo doctInfo:list) {
                    if (deptName.equals(doctInfo.getDeptName())) {
                        deptList.add(doctInfo);
                    }
                }

                deptGroups.add(new DeptGroup(deptName, deptList));
            }
        }

        return deptGroups;
    }

    /**
     * Pairs a department name with its entries, and the list is stored exactly as passed in.
     */
    class DeptGroup {
        private String deptName;
        private List<TeamInfo> doctors;

        public DeptGroup(String deptName, List<TeamInfo>doctors) {
            this.deptName = deptName;
            this.doctors = doctors;
        }

        public String getDeptName() {
            return deptName;
        }

        public List<TeamInfo> getDoctors() {
            return doctors;
        }
    }
}
