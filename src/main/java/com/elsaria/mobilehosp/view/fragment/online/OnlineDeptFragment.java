/*
 * Shows the hospital's departments as a two-column grid with an icon per department, and wires up
 * the search box and button that live in the hosting activity. onCreateView inflates the layout
 * and binds recyclerView. onActivityCreated then caches the activity, looks up the search views,
 * resets keyword and depts, and builds the grid. The department request is sent last. The request
 * is a form POST, and its response goes to DeptInfoCallback, which receives this fragment. The
 * search watcher, search click listener, item click listener and item decoration are also each
 * built around this fragment instance.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.base.adapter.recycler.BaseRecyclerAdapter;
import com.elsaria.mobilehosp.base.adapter.recycler.ViewHolder;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.db.entity.Dept;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 科室列表
 *
 */
public class OnlineDeptFragment extends Fragment {

    /**
     * Host activity, cached in onActivityCreated and null before then; it is used for view
     * lookups, the grid layout manager and the loading dialog.
     */
    AppCompatActivity activity;
    /**
     * Search text and department list, both reset by initData before any listener or request is
     * set up.
     */
    String keyword;
    List<Dept> depts;

    @Bind(R.id.recyclerOnlineDept)
    RecyclerView recyclerView;
    /**
     * These views belong to the activity layout, not this fragment's view, so they are found
     * through the activity rather than bound by ButterKnife.
     */
    private TextView searchBtn;
    private EditText searchEdit;

    /**
     * Created in initViews with a null item list.
     */
    DeptAdapter adapter;


    public OnlineDeptFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_online_main_dept, container,
                false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getActivity is cast to AppCompatActivity, so any other kind of host fails here with
        // ClassCastException.
        activity = (AppCompatActivity) getActivity();

        //获取搜索框以及搜索按钮，以便设置监听
        searchEdit = (EditText) activity.findViewById(R.id.editOnlineSearch);
        searchBtn = (TextView) activity.findViewById(R.id.textOnlineSearchBtn);
        // initData runs first so that keyword and depts exist before initViews attaches listeners
        // and starts the request.
        initData();
        initViews();
    }

    /**
     * Listeners are attached and the adapter is set on the RecyclerView before loadDepts runs, so
     * the grid is fully configured when the request is sent.
     */
    private void initViews() {
        //搜索框监听
        searchEdit.addTextChangedListener(new DeptSearchTextWatcher(this));
        //搜索按钮监听
        searchBtn.setOnClickListener(new DeptSearchClickListener(this));

        adapter = new DeptAdapter(R.layout.layout_item_online_dept, null);
        // Two columns fill left then right, so the fifth department starts the third row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        recyclerView.setLayoutManager(gridLayoutManager);

        recyclerView.addItemDecoration(new DeptListItemDecoration(this));
        recyclerView.setAdapter(adapter);

        // The click listener is set on the adapter rather than the RecyclerView, and it is given
        // this fragment.
        adapter.setOnItemClickListener(new DeptClickListener(this));

        loadDepts();

    }

    /**
     * Binds each Dept to one grid cell: the name text, plus an icon chosen by an exact match on
     * the department name.
     */
    class DeptAdapter extends BaseRecyclerAdapter<Dept,ViewHolder>{
        public DeptAdapter(int layoutResId, List<Dept> items){
            super(layoutResId,items);
        }

        @Override
        protected void convert(ViewHolder holder, Dept item) {
            holder.setText(R.id.textOnlineDeptName, item.getDeptName());
            // A String switch compares with equals, so case and spacing must match exactly.
            // Several names share ic_online_dept_zhnk, and every bind decodes a new bitmap from
            // resources.
            switch(item.getDeptName()) {
                case "全院":
                    holder.setImageBitmap(R.id.imgOnlineDept,
                            BitmapFactory.decodeResource(getResources(),
                                    R.mipmap.ic_online_dept_zhnk));
                    break;
                case "药学部":
                    holder.setImageBitmap(R.id.imgOnlineDept,
                            BitmapFactory.decodeResource(getResources(),
                            R.mipmap.ic_online_dept_zhnk));
                    break;
                case "中西医结合":
                    holder.setImageBitmap(R.id.imgOnlineDept,

                            BitmapFactory.decodeResource(getResources(),
                                    R.mipmap.ic_online_dept_zxyjh));
                    break;
                case "血透门诊":
                    holder.setImageBitmap(R.id.imgOnlineDept,
                            BitmapFactory.decodeResource(getResources(),
                                    R.mipmap.ic_online_dept_zhnk));
                    break;
                case "综合内科":
                    holder.setImageBitmap(R.id.imgOnlineDept,
                            BitmapFactory.decodeResource(getResources(),
                                    R.mipmap.ic_online_dept_zhnk));
                    break;
                case "肝外科":
                    holder.setImageBitmap(R.id.imgOnlineDept,
                            BitmapFactory.decodeResource(getResources(),
                                    R.mipmap.ic_online_dept_pwk));
                    break;
                case "肝内科":
                    holder.setImageBitmap(R.id.imgOnlineDept,
                            BitmapFactory.decodeResource(getResources(),
                                    R.mipmap.ic_online_dept_gbnk));
                    break;
                case "消化内镜中心":
                    holder.setImageBitmap(R.id.imgOnlineDept,
                            BitmapFactory.decodeResource(getResources(),
                                    R.mipmap.ic_online_dept_zhnk));
                    break;
                case "介入学科":
                    holder.setImageBitmap(R.id.imgOnlineDept,
                            BitmapFactory.decodeResource(getResources(),
                                    R.mipmap.ic_online_dept_jrk));
                    break;
                case "门诊":
                    holder.setImageBitmap(R.id.imgOnlineDept,
                            BitmapFactory.decodeResource(getResources(),
                                    R.mipmap.ic_online_dept_zhnk));
                    break;
                case "重症医学科":
                    holder.setImageBitmap(R.id.imgOnlineDept,
                            BitmapFactory.decodeResource(getResources(),
                                    R.mipmap.ic_online_dept_zhnk));
                    break;
                case "感染科":
                    holder.setImageBitmap(R.id.imgOnlineDept,
                            BitmapFactory.decodeResource(getResources(),
                                    R.mipmap.ic_online_dept_grk));
                    break;
                // Any department name not listed above falls back to default_image.
                default:
                    holder.setImageBitmap(R.id.imgOnlineDept,
                            BitmapFactory.decodeResource(getResources(),
                                    R.mipmap.default_image));
                    break;
            }
        }
    }

    /**
     * 请求服务器，加载科室信息
     */
    private void loadDepts() {
        // Only the fixed hospital id is sent; keyword is not part of this request.
        Map<String, Object> params = new HashMap<>();
        params.put("HospId", "0ec2eadf-908a-45ca-adfc-d108da40561e");
        // createRequest wraps the method name GetConsDoctDept and params into a RequestBase, whose
        // toString becomes the requestData form field.
        RequestBase request = ThisApp.createRequest("GetConsDoctDept", params);
        // The dialog is shown before the call, and nothing in this class closes it.
        LoadingDialogUtils.showLoading(activity, R.string.progress_loading);
        // execute runs asynchronously, so loadDepts returns at once and the results arrive through
        // DeptInfoCallback.
        OkHttpUtils.post().url(ThisApp.serverUrl)
                .addParams("requestData", request.toString())
                .build()
                .execute(new DeptInfoCallback(this));
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Sets an empty keyword and a new empty list; calling this again drops whatever
        // departments depts held before.
        keyword = "";
        depts = new ArrayList<>();
    }
}
