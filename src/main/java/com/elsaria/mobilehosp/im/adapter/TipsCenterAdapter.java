/*
 * Binds a list of tip entries into rows showing time, title and content, and turns a tap on a type
 * "3" entry into a video-meeting join. A tap clears a session flag, shows a loading dialog and
 * posts a GetConsRoomMap request for the entry's id. The decrypted reply yields a room number and
 * password, which meeting() sends either to a direct join by id or, when the password is "8888",
 * to a login followed by a call. The loading dialog opened before the request is closed by
 * whichever step ends the chain, on success or failure.
 */
package com.elsaria.mobilehosp.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.rongcloud.rtc.util.SessionManager;

import com.huawei.cloudlink.openapi.api.CLMCompleteHandler;
import com.huawei.cloudlink.openapi.api.CLMResult;
import com.huawei.cloudlink.openapi.api.CloudLinkSDK;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;
import com.elsaria.mobilehosp.amap.util.AlertUtils;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.im.model.TipsCenterModel;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.api.ResponseDataApi;
import com.elsaria.mobilehosp.logic.model.MSTModel;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.logic.utils.ResponseJsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class TipsCenterAdapter extends BaseAdapter {

    /**
     * Used for inflation, session storage, string lookups and alerts, and every callback below
     * still uses it after the network or SDK call returns.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * The list is held by reference, so getCount and getView read whatever it contains at bind
     * time.
     */
    private List<TipsCenterModel> tipsCenterLists;

    public TipsCenterAdapter(Context context, List<TipsCenterModel> tipsCenterLists) {
        this.context = context;
        this.tipsCenterLists = tipsCenterLists;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return tipsCenterLists.size();
    }

    @Override
    public Object getItem(int position) {
        return tipsCenterLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list order is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A row is inflated only when no recycled view is offered, and the holder saved as the tag
        // avoids repeating the findViewById calls on reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_item_tips_center, null);
            holder = new ViewHolder();

            holder.textTime = convertView.findViewById(R.id.textTime);
            holder.textTitle = convertView.findViewById(R.id.textTitle);
            holder.textContent = convertView.findViewById(R.id.textContent);

            holder.layoutMsg = convertView.findViewById(R.id.layoutMsg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final TipsCenterModel tipsCenterModel = tipsCenterLists.get(position);
        holder.textTime.setText(tipsCenterModel.getTime());
        holder.textTitle.setText(tipsCenterModel.getMTitle());
        holder.textContent.setText(tipsCenterModel.getMContent());

        // The listener is set again on every bind so that a recycled row reacts for the entry it
        // now shows, not the one it showed before.
        holder.layoutMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on entries of any other type, or with a null model, do nothing.
                if (tipsCenterModel != null && "3".equals(tipsCenterModel.getMType())){
                    // The flag is written before the request starts, so it is already false
                    // whatever the request returns.
                    SessionManager.getInstance(context).put("IS_RONGRTC_CONNECTIONMODE", Boolean.valueOf(false));
                    GetConsRoomMap(tipsCenterModel.getMId());
                }
            }
        });

        return convertView;
    }

    // 获取房间号和密码
    private void GetConsRoomMap(String MstbsqId) {
        // The entry id is sent under the RandomNum key along with the logged-in user's id, so
        // ThisApp.userInfo must be set before a tap or this line throws.
        Map<String, Object> json = new HashMap<>();
        json.put("UserId", ThisApp.userInfo.getUserId());
        json.put("RandomNum", MstbsqId);
        RequestBase requestBase = ThisApp.createRequest("GetConsRoomMap", json);
        // From here the dialog stays up until an error branch below or an SDK callback dismisses
        // it.
        LoadingDialogUtils.showLoading(context, R.string.online_progress_loading);

        OkHttpUtils.post().url(ThisApp.serverUrl).
                addParams("requestData", requestBase.toString()).
                build().execute(new DecryptedStringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    LoadingDialogUtils.dismissLoading();
                    JLog.e(context.getString(R.string.service_access_exception) + e.toString());
                    UiUtils.showToast(context, context.getString(R.string.service_exception_timeout));
                }

                @Override
                public void onResponse(String str) {
                    JLog.e(str);
                    try {
                        ResponseDataApi responseDataApi = ResponseJsonUtils.parseData(str, MSTModel.class);
                        // Only code 1 counts as success, and any other code shows the server's
                        // message.
                        if (responseDataApi.getCode() == 1) {
                            String roomNo = ((MSTModel) responseDataApi.getData()).getRoomNo();
                            String ipNo = ((MSTModel) responseDataApi.getData()).getIpNo();
                            // Both values must be non-blank to continue; for example, roomNo
                            // "1234" with an empty ipNo stops here with an alert.
                            if (!CommonUtils.isBlank(roomNo) && !CommonUtils.isBlank(ipNo)) {
                                meeting(roomNo, ipNo);
                            } else {
                                LoadingDialogUtils.dismissLoading();
                                AlertUtils.show(context, "房间号与密码不可为空");
                            }
                        } else {
                            LoadingDialogUtils.dismissLoading();
                            JLog.e(context.getString(R.string.service_exception_return) + responseDataApi.getMsg());
                            AlertUtils.show(context, responseDataApi.getMsg());

                        }
                    } catch (Exception e) {
                        LoadingDialogUtils.dismissLoading();
                        JLog.e(context.getString(R.string.service_exception_return) + str);
                        AlertUtils.show(context, context.getString(R.string.service_access_exception));
                    }
                }
            });
    }

    /**
     * When either value is null or blank, the chain ends with an alert; otherwise the password
     * picks the path, so ("1234", "8888") goes to loginHuawei and ("1234", "5678") goes to
     * joinMeetingById.
     */
    private void meeting(String roomNo, String ipNo) {
        if (roomNo == null || CommonUtils.isBlank(roomNo) || ipNo == null || CommonUtils.isBlank(ipNo)) {
            LoadingDialogUtils.dismissLoading();
            AlertUtils.show(context, "无账号密码，请联系管理员");
        } else if (ipNo.equals("8888")) {
            loginHuawei(roomNo, ipNo);
        } else {
            joinMeetingById(roomNo, ipNo);
        }
    }
    /*************************************************华为视频*********************************************************/
    /**
     * 加入会议
     * @param meetingId
     * @param meetingPwd
     */
    private void joinMeetingById(String meetingId, String meetingPwd){
        // This fallback display name is used when no user is loaded or the user's name is null or
        // blank.
        String userName = "患者";
        if(ThisApp.userInfo != null && ThisApp.userInfo.getUserName() != null && !CommonUtils.isBlank(ThisApp.userInfo.getUserName())){
            userName = ThisApp.userInfo.getUserName();
        }
        CloudLinkSDK.getOpenApi().clmJoinMeetingById(meetingId, meetingPwd, userName, new CLMCompleteHandler() {
            @Override
            public void onCompleted(CLMResult result) {
                // Only the result tagged joinMeetingById dismisses the dialog, and a failure code
                // is logged but not shown to the user.
                if (result.getCmd().equals("joinMeetingById")) {
                    LoadingDialogUtils.dismissLoading();
                    JLog.e("join meeting result" + result.getMessage());
                    if (result.getCode() != 0) {
                        JLog.e("join meeting fail" + result.getMessage());
                    }
                }
            }
        });
    }

    /**
     * 登录
     * @param meetingId
     * @param meetingPwd
     */
    private void loginHuawei (String meetingId, String meetingPwd){
        // Logs in with the literal account and password given in this call, not the current
        // user's, and the call is placed only after a successful login.
        CloudLinkSDK.getOpenApi().clmLogin("YOUR_ACCOUNT", "YOUR_PASSWORD", new CLMCompleteHandler() {
            @Override
            public void onCompleted(CLMResult result) {
                if (result.getCode() == 0) {
                    AlertUtils.show(context, "登录成功");
                    // The room number becomes the first argument of clmCall and the password the
                    // second, so ("1234", "8888") places clmCall("1234", "8888", true, …).
                    callHuawei(meetingId, meetingPwd);
                } else {
                    LoadingDialogUtils.dismissLoading();
                    JLog.e("login fail" + result.getMessage());
                    AlertUtils.show(context, "登录失败:" + result.getMessage());
                }
            }
        });
    }

    /**
     * 呼叫
     * @param userNo
     * @param callNumber
     */
    private void callHuawei(String userNo, String callNumber) {
        CloudLinkSDK.getOpenApi().clmCall(userNo, callNumber, true, new CLMCompleteHandler() {
            @Override
            public void onCompleted(CLMResult result) {
                // The dialog is dismissed before the result code is checked, so it closes on
                // success and failure alike.
                LoadingDialogUtils.dismissLoading();
                if (result.getCode() == 0) {
                    JLog.e("call success");
                } else {
                    JLog.e("call fail:" + result.getMessage());
                    AlertUtils.show(context, "呼叫失败:" + result.getMessage());
                    JLog.e("呼叫失败：" + result.getMessage());
                }
            }
        });
    }


    /**
     * Caches a row's views; layoutMsg is the view that receives the click listener.
     */
    class ViewHolder {
        RelativeLayout layoutMsg;
        TextView textTime, textTitle,textContent;
    }
}
