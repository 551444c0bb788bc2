/*
 * Connects the search box and button from the host activity to expert-specific listeners once the
 * activity exists. It inflates the same layout as the doctor list. loadData runs before the
 * listeners are attached and has no statements, so attaching the search listeners is the only
 * setup that has an effect.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

/**
 * 名医列表
 *
 */
public class OnlineExpertsFragment extends Fragment {

    private AppCompatActivity activity;

    EditText searchEdit;
    private TextView searchBtn;

    public OnlineExpertsFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reuses fragment_online_main_doctor; ButterKnife.bind finds no @Bind fields in this class
        // to fill.
        View rootView = inflater.inflate(R.layout.fragment_online_main_doctor, container,
                false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires an AppCompatActivity host, whose layout supplies the two search views.
        activity = (AppCompatActivity) getActivity();

        //获取搜索框以及搜索按钮，以便设置监听
        searchEdit = (EditText) activity.findViewById(R.id.editOnlineSearch);
        searchBtn = (TextView) activity.findViewById(R.id.textOnlineSearchBtn);

        loadData();
        initListeners();


    }

    private void initListeners() {
        //搜索框监听
        searchEdit.addTextChangedListener(new ExpertsSearchTextWatcher(this));
        //搜索按钮监听
        searchBtn.setOnClickListener(new OnlineExpertsClickListener(this));

    }

    private void loadData(){

    }

}
