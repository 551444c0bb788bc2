/*
 * Shows a patient name, doctor name and waiting count taken from the fragment's arguments, and
 * lets the user join a video consultation. Views are bound in onCreateView, and onActivityCreated
 * then fills them and attaches click handling, so the bound fields are only usable from that point
 * on. Tapping the video consultation view posts a JoinMeeting request with the current user id and
 * the stored booking id, and the reply goes to WaitingInfoCallback.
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
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class OnlineWaitingFragment extends Fragment implements View.OnClickListener{
    @Bind(R.id.textOnlineWaitPat)
    TextView textOnlineWaitPat;
    @Bind(R.id.textOnlineWaitDoct)
    TextView textOnlineWaitDoct;
    @Bind(R.id.textOnlineWaitNum)
    TextView textOnlineWaitNum;
    @Bind(R.id.textOnlinePicDiag)
    TextView textOnlinePicDiag;
    @Bind(R.id.textOnlineVideoDiag)
    TextView textOnlineVideoDiag;

    /**
     * Host activity, set in onActivityCreated and used as the loading dialog's context.
     */
    AppCompatActivity activity;

    private String patName, doctName, waitNum, bookId;

    /**
     * With no arguments bundle, all four fields stay null and the text views keep their layout
     * text; a WaitNum of "3" is shown as "3人".
     */
    private void readArguments(){
        Bundle bundle = getArguments();
        if(bundle != null){
            bookId = bundle.getString("BookID");
            patName = bundle.getString("PatName");
            doctName = bundle.getString("DoctName");
            waitNum = bundle.getString("WaitNum");
            textOnlineWaitPat.setText(patName);
            textOnlineWaitDoct.setText(doctName);
            textOnlineWaitNum.setText(waitNum + "人");
        }
    }

    private void bindClickListeners(){
        textOnlinePicDiag.setOnClickListener(this);
        textOnlineVideoDiag.setOnClickListener(this);
    }

    /**
     * bookId is filled by readArguments, so this relies on onActivityCreated having already run.
     */
    private void joinMeeting(){  //加入视频会诊
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("userId", ThisApp.userInfo.getUserId());
        paramsMap.put("bookID", bookId);

        RequestBase requestBase = ThisApp.createRequest("JoinMeeting", paramsMap);  //创建请求

        // Shows the loading dialog, then posts the request as the requestData form field to the
        // server URL; WaitingInfoCallback receives the reply together with this fragment.
        LoadingDialogUtils.showLoading(activity, R.string.progress_loading);
        OkHttpUtils
                .post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", requestBase.toString())
                .build()
                .execute(new WaitingInfoCallback(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_online_waiting, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        activity = (AppCompatActivity) getActivity();

        // readArguments must run after onCreateView has bound the text views it writes to.
        readArguments();
        bindClickListeners();
    }

    @Override
    public void onClick(View v) {
        // Only the video consultation id starts a request; ids without a case fall to default and
        // do nothing.
        switch (v.getId()){
            case R.id.textOnlinePicDiag:

                break;
            case R.id.textOnlineVideoDiag:
                joinMeeting();
                break;
            default:
                break;
        }
    }
}
