/*
 * Inflates fragment_online_waiting_no and binds its picture and video consultation text views in
 * onCreateView. Then, in onActivityCreated, it stores the host activity, runs initData and makes
 * itself the click listener of both views.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

public class OnlineWaitingNoFragment extends Fragment implements View.OnClickListener{
    @Bind(R.id.textOnlinePicDiag)
    TextView textOnlinePicDiag;
    @Bind(R.id.textOnlineVideoDiag)
    TextView textOnlineVideoDiag;

    private AppCompatActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_online_waiting_no, container, false);
        // Binding here, before onActivityCreated, gives bindClickListeners non-null views to
        // attach to.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cast assumes the host is an AppCompatActivity and throws ClassCastException
        // otherwise.
        activity = (AppCompatActivity) getActivity();

        initData();
        bindClickListeners();
    }

    private void bindClickListeners(){
        textOnlinePicDiag.setOnClickListener(this);
        textOnlineVideoDiag.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the tapped view's id; ids without a case of their own fall to default and
        // do nothing.
        switch (v.getId()){
            case R.id.textOnlinePicDiag:

                break;
            default:
                break;
        }
    }

    private void initData(){

    }
}
