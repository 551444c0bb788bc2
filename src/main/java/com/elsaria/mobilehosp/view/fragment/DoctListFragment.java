/*
 * Lists doctors of one department that the user can consult, with a search box, pull-to-refresh
 * and paged loading. onCreate reads the hospital, department and an optional preset doctor name
 * from the arguments. onActivityCreated then looks up the activity's search views, resets paging,
 * wires listeners and requests the first page. Every request is built with ThisApp.createRequest,
 * posted as the requestData parameter to ThisApp.serverUrl, and answered by a helper callback that
 * holds this fragment. startChat opens a chat directly when the doctor is already a contact, and
 * otherwise first posts a relation request.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.im.activity.ChatActivity;
import com.elsaria.mobilehosp.im.c2c.UserInfoManagerNew;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.model.DoctInfo;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.view.ui.loadmore.LoadMoreListView;
import com.zhy.http.okhttp.OkHttpUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.HashMap;
import java.util.Map;

public class DoctListFragment extends Fragment {

    @Bind(R.id.rotate_header_list_view_frame2)
    PtrClassicFrameLayout mPtrFrame;
    @Bind(R.id.listViewDocts)
    LoadMoreListView listView;
    /**
     * The host activity, set in onActivityCreated and used as the Picasso tag and as the context
     * for the loading dialog and the chat intent.
     */
    AppCompatActivity activity;
    CommonAdapter<DoctInfo> adapter;
    /**
     * The search box and clear button live in the activity's layout, not this fragment's, so they
     * are found through the activity.
     */
    EditText searchEditText;
    ImageButton clearButton;
    String hospId;
    String deptId;
    /**
     * doctId, userNick and itemPos describe the chosen doctor and must be set before startChat or
     * updateAskCount runs, since both read them.
     */
    String doctId;
    String userNick;
    /**
     * resetQueryState sets pageIndex to 1, and loadMoreDoctors sends it unchanged, so it has to be
     * advanced before each next-page request.
     */
    int pageStart;
    int pageIndex;
    private int pageSize;
    int itemPos;

    /**
     * The preset doctor name from the arguments; when it is not blank it becomes the initial
     * search text.
     */
    private String doctorName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_doct_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them hospId, deptId and doctorName stay null, and the
        // null deptId is then sent as SpecDeptId.
        if (getArguments() != null) {
            hospId = getArguments().getString("hospId");
            deptId = getArguments().getString("deptId");
            doctorName = getArguments().getString("doctorName");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (AppCompatActivity) getActivity();
        searchEditText = (EditText) activity.findViewById(R.id.textSearchDoct);
        clearButton = (ImageButton) activity.findViewById(R.id.btnClear);

        // The order matters: resetQueryState sets pageSize and empties userPhone before initViews
        // reads userPhone, and loadDoctors needs the search box and pageSize in place.
        resetQueryState();
        initViews();
        loadDoctors();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Picasso requests tagged with the activity are cancelled here, paused in onPause and
        // resumed in onResume.
        Picasso.with(activity).cancelTag(activity);
    }

    @Override
    public void onPause() {
        super.onPause();
        Picasso.with(activity).pauseTag(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        Picasso.with(activity).resumeTag(activity);
    }

    /**
     * 更新用户咨询医生的次数
     */
    final void updateAskCount() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", ThisApp.userInfo.getUserId());
        map.put("AskDoctId", doctId);
        // The request sends the user id and the chosen doctor id under UpdateCrmUserAskCount, and
        // AskCountCallback receives the reply.
        RequestBase request = ThisApp.createRequest("UpdateCrmUserAskCount", map);

        LoadingDialogUtils.showLoading(activity, R.string.progress_loading);
        OkHttpUtils.post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", request.toString())
                .build()
                .execute(new AskCountCallback(this));
    }

    /**
     * 打开聊天界面，尚未建立医患关系时先添加关系
     */
    final void startChat() {
        // A chat user name is the doctor id with the ys_ prefix; for example, doctId 42 gives
        // ys_42, which is the key looked up in the doctor list.
        String userName = "ys_" + doctId;
        if (UserInfoManagerNew.getInstance().getYtyDoctorList().containsKey(userName)) {
            Intent intent = new Intent(activity, ChatActivity.class);

            // CLEAR_TOP brings back an existing ChatActivity in the task and finishes the
            // activities above it, instead of stacking another chat screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            intent.putExtra("userName", userName);
            intent.putExtra("itemPos", itemPos);
            intent.putExtra("userNick", userNick);
            startActivity(intent);
        } else {
            // The doctor is not yet a contact, so AddUserDoctRelat is posted, and
            // DoctorContactCallback gets the reply together with the chat user name.
            Map<String, Object> map = new HashMap<>();
            map.put("DoctId", doctId);
            map.put("UserId", ThisApp.userInfo.getUserId());
            RequestBase request = ThisApp.createRequest("AddUserDoctRelat", map);

            OkHttpUtils.post()
                    .url(ThisApp.serverUrl)
                    .addParams("requestData", request.toString())
                    .build()
                    .execute(new DoctorContactCallback(this, userName));
        }
    }

    /**
     * Resets to the first page with five rows per page.
     */
    public void resetQueryState() {
        pageStart = 0;
        pageIndex = 1;
        pageSize = 5;
        // ThisApp.userPhone is shared app state; emptying it here also changes the default search
        // text that initViews reads.
        ThisApp.userPhone = "";
    }

    public void initViews() {
        // A preset doctor name takes priority; otherwise the search starts from ThisApp.userPhone,
        // which resetQueryState has just emptied.
        String keyword = CommonUtils.isBlank(doctorName) ? ThisApp.userPhone : doctorName;
        searchEditText.setText(keyword);
        // The cursor offset comes from the length of userPhone, not of the text shown, so with a
        // preset name and an empty userPhone the cursor sits at the start.
        searchEditText.setSelection(ThisApp.userPhone.length());
        // The watcher is added after setText, so filling in the initial text does not fire it.
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));

        clearButton.setOnClickListener(new ClearSearchClickListener(this));

        adapter = new DoctListAdapter(this, activity, R.layout.layout_item_doctor_chat);

        // Pull-to-refresh tuning: a resistance of 1.7 slows the drag, a refresh starts once the
        // pull reaches 1.2 times the header height and the finger is released, and the header
        // stays visible during the refresh.
        mPtrFrame.setResistance(1.7f);
        mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrame.setDurationToClose(200);
        mPtrFrame.setDurationToCloseHeader(1000);
        mPtrFrame.setPullToRefresh(false);
        mPtrFrame.setKeepHeaderWhenRefresh(true);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new DoctListRefreshHandler(this));

        // Each list listener receives this fragment, so it can read and change the paging fields
        // and start requests.
        listView.setDrawingCacheEnabled(true);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new DoctItemClickListener(this));
        listView.setOnLoadMoreListener(new LoadMoreListener(this));
        listView.setOnScrollListener(new DoctListScrollListener(this));
    }

    /**
     * Sends the same query as loadDoctors but with the current pageIndex, and passes the reply to
     * DoctListMoreCallback.
     */
    public void loadMoreDoctors() {
        Map<String, Object> map = new HashMap<>();
        map.put("SpecDeptId", deptId);
        map.put("DoctStatus", ThisApp.pushToken);
        map.put("DoctPost", ThisApp.hospitalCode);
        map.put("DoctName", UiUtils.getEditTextValue(searchEditText));
        map.put("PageIndex", pageIndex);
        map.put("PageSize", pageSize);
        RequestBase request = ThisApp.createRequest("GetAskDoctList", map);

        OkHttpUtils.post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", request.toString())
                .build()
                .execute(new DoctListMoreCallback(this));
    }

    /**
     * Always asks for page 1 whatever pageIndex holds, using the current search text as DoctName;
     * DoctListCallback handles the reply.
     */
    public void loadDoctors() {
        Map<String, Object> map = new HashMap<>();
        map.put("SpecDeptId", deptId);
        map.put("DoctStatus", ThisApp.pushToken);
        map.put("DoctPost", ThisApp.hospitalCode);
        map.put("DoctName", UiUtils.getEditTextValue(searchEditText));
        map.put("PageIndex", 1);
        map.put("PageSize", pageSize);
        RequestBase request = ThisApp.createRequest("GetAskDoctList", map);

        OkHttpUtils.post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", request.toString())
                .build()
                .execute(new DoctListCallback(this));
    }
}
