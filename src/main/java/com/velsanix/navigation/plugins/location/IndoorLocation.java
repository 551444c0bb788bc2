/*
 * A Cordova plugin that passes indoor positioning from a shared LocationManager to JavaScript.
 * execute dispatches the JS actions. "watchLocation" saves the JS callback and, with location type
 * 0, points the manager at a building's map folder and starts it. The manager reports state,
 * geofence and position events to LocationUpdatedEventsMonitor, which only posts Messages to
 * mHandler. mHandler turns them into kept JSON results on the watch callback through
 * sendCallbackJSON. Each good fix is also added to sb_loc_res, and while the navigation log level
 * is at least 10, runnable_refresh sends that buffer over UDP every second.
 */
package com.velsanix.navigation.plugins.location;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.velsanix.navigation.location.common.ILocationUpdatedEventsListener;
import com.velsanix.navigation.location.common.PositionResult;
import com.velsanix.navigation.location.sdk.LocationManager;
import com.velsanix.navigation.location.services.Config;
import com.velsanix.navigation.location.services.main.offline.LocationEvaluator;
import com.velsanix.navigation.navi.Code;
import com.velsanix.navigation.navi.Navigation;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;

import java.lang.ref.WeakReference;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IndoorLocation extends CordovaPlugin {
    /**
     * Static, so every plugin instance shares it; the shown code only assigns it in the "watchMsg"
     * action.
     */
    public static CallbackContext watchMsgCallback;
    public final static String TAG = "IndoorLocation";
    /**
     * Fetched again in initialize from the same getInstance call, so both assignments refer to one
     * shared manager.
     */
    LocationManager mManager = LocationManager.getInstance();
    Context mContext ;
    public final static int MSG_LOCATION_FAILED = 400;
    public final static int MSG_LOCATION_STARTED = 401;
    public final static int MSG_LOCATING_START = 24;
    public final static int MSG_LOCATION_SUCCESS = 13;
    public final static int MSG_LOCATION_INSIDE_GEO = 601;
    public final static int MSG_LOCATION_OUTSIDE_GEO = 602;
    public final static int MSG_ACCLOCATING_FINISHED = 501;
    public final static int MSG_LOCATION_ENTER_GEO = 603;
    public final static int MSG_LOCATION_EXIT_GEO = 604;
    /**
     * Type 0 drives mManager directly, type 1 goes through activate and deactivate, and type 3
     * makes "isLocating" answer 1 without asking the manager; setLocationType changes it.
     */
    int location_type = 0 ;
    int mHeading = 0;

    JSONObject location_config;

    private CallbackContext watchLocationCallback;
    public enum ReturnCode {
        NOLOCATION,
        NETLOCATION,
        MULTYLOCATION
    }
    LocationUpdatedEventsMonitor mMonitor = null;

    /**
     * Starts at 0, so the first fix whose z is not 0 is already flagged as a floor change.
     */
    double mLastFloorId = 0 ;
    /**
     * Holds "x,y,z,time|" records until sendLocationResult copies them out and empties it.
     */
    StringBuffer sb_loc_res = new StringBuffer();
    public int getLocationType(){
        return location_type;
    }
    /**
     * Listener handed to mManager.initialize; each callback only posts to mHandler, so JS results
     * are sent from the handler's thread, not the caller's.
     */
    class LocationUpdatedEventsMonitor implements ILocationUpdatedEventsListener
    {

        public LocationUpdatedEventsMonitor(Activity activity)
        {
            // A weak reference stops the listener from keeping the activity alive;
            // onLocationUpdated drops fixes once the activity is gone.
            mActivity = new WeakReference<Activity>(activity);
        }

        WeakReference<Activity> mActivity = null;

        @Override
        public void onLocationStateUpdated(int type)
        {
            // States 2 and 3 both report failure; any other state sends nothing.
            switch (type) {
                case 0:
                    mHandler.sendEmptyMessage(MSG_LOCATION_STARTED);
                    break;
                case 1:
                    mHandler.sendEmptyMessage(MSG_LOCATION_SUCCESS);
                    break;
                case 2:
                    mHandler.sendEmptyMessage(MSG_LOCATION_FAILED);
                    break;
                case 3:
                    mHandler.sendEmptyMessage(MSG_LOCATION_FAILED);
                default:
                    break;
            }
        }
        @Override
        public void onTriggerStateUpdated(int type)
        {
            // Type 4 means inside a geofence and type 5 means outside; isEnter and last_geo_name
            // keep the current fence between calls.
            switch (type) {
                case 4:
                    mHandler.sendEmptyMessage(MSG_LOCATION_INSIDE_GEO);
                    // Compared with last_geo_name to find a change of fence.
                    String la = LocationEvaluator.getLastGeofenceName();
                    // While already inside, the same name or an empty one sends only the INSIDE
                    // message; a new name sends an exit for the old fence, then an enter for the
                    // new one.
                    if(isEnter){
                        if(la != null && !la.equals("") && !la.equals(last_geo_name)){
                            //先出，再进
                            Message send_msg = new Message();
                            send_msg.what = MSG_LOCATION_EXIT_GEO;
                            Bundle bnd = new Bundle();
                            send_msg.getData().putString("", last_geo_name);
                            mHandler.sendMessage(send_msg);

                            send_msg = new Message();
                            send_msg.what = MSG_LOCATION_ENTER_GEO;
                            bnd = new Bundle();
                            send_msg.getData().putString("", la);
                            // Recorded before the enter message is posted, so the next type 4 call
                            // compares against the new fence.
                            last_geo_name = la;
                            isEnter = true;
                            mHandler.sendMessage(send_msg);
                        }
                    }else{  //位进入任何范围，算进入
                        if(!(la == null) && !la.equals("")){
                            //进入
                            Message msg = new Message();
                            msg.what = MSG_LOCATION_ENTER_GEO;
                            Bundle bnd = new Bundle();
                            msg.getData().putString("", la);
                            mHandler.sendMessage(msg);
                            last_geo_name = la;
                            isEnter = true;
                        }
                    }
                    break;
                case 5:
                    // An exit is sent only if a fence name was recorded; resetting the state
                    // afterwards makes the next named type 4 event count as a fresh entry.
                    mHandler.sendEmptyMessage(MSG_LOCATION_OUTSIDE_GEO);
                    if(!last_geo_name.equals("")){
                        Message send_msg = new Message();
                        send_msg.what = MSG_LOCATION_EXIT_GEO;
                        Bundle bnd = new Bundle();
                        send_msg.getData().putString("", last_geo_name);
                        mHandler.sendMessage(send_msg);
                    }
                    isEnter = false;
                    last_geo_name = "";
                default:
                    break;
            }
        }

        @Override
        public void onLocationUpdated(PositionResult pr)
        {
                Activity aa = (Activity)mActivity.get();
                // Fixes with x or y equal to 0 never reach the handler, and neither does any fix
                // after the activity has been collected.
                if ((null != aa) && (0 != pr.mX) && (0 != pr.mY)) {
                    // With mLastFloorId 1 and pr.mZ 2, the flag is set and 2 is stored; a later
                    // fix on floor 2 leaves the flag as it came.
                    if( (pr.mZ != mLastFloorId))
                    {
                        mLastFloorId = pr.mZ;
                        pr.mFloorChanged = 1;
                    }
                    Message msg = new Message();
                    msg.what = IndoorLocation.MSG_LOCATION_SUCCESS;
                    Bundle bnd = new Bundle();
                    ArrayList<PositionResult> prs = new ArrayList<PositionResult>();
                    prs.add(pr);
                    // Both keys end with msg.what, here 13, giving "List13" and "Data13";
                    // onLocated builds the same keys from the message, so the what value and the
                    // suffix must stay in step.
                    msg.getData().putParcelableArrayList("List"+ msg.what, prs);
                    msg.getData().putParcelable("Data"+ msg.what, pr);
                    mHandler.sendMessage(msg);
                }
            }

    }

    /**
     * The callback is stored first so results from mManager.start already reach JS. Building "B1"
     * gives the path "/indoor.navigation/map_data/B1/". ret is the manager's start result for type
     * 0 and stays 0 for other types. Refreshing begins 200 ms later.
     */
    public int start(String building_id, JSONObject config, CallbackContext mWatchCallback) {
        watchLocationCallback = mWatchCallback;
        int ret = 0;
        Log.d(TAG, "LocatingManage start");
        if(0 == location_type){
            mManager.setBuilding(building_id);
            String mLocalPath ="/indoor.navigation/map_data/" + building_id + "/";
            mManager.setPath(mLocalPath);
            mManager.setLocationConfig(config);
            mManager.initialize(cordova.getActivity(), this.mHandler, this.mMonitor);
            ret = mManager.start();
        }else {
            if(1 == location_type)
                activate();
        }
        handler_refresh.postDelayed(runnable_refresh,200);
        return ret;
    }

    /**
     * Clearing watchLocationCallback makes every later sendCallbackJSON call return without
     * sending, and removing the runnable ends the UDP uploads.
     */
    public void stop()
    {
        if(0 == location_type)
            mManager.stop();
        else {
            if(1 == location_type){
                deactivate();
            }
        }
        handler_refresh.removeCallbacks(this.runnable_refresh);
        watchLocationCallback = null;
    }
    /**
     * Cordova calls this before any execute call, so with the default type 0 the monitor exists by
     * the time start passes it to mManager.initialize.
     */
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        Log.d(TAG, "LocatingManage initialize");
        super.initialize(cordova, webView);
        if(location_type == 0){
            mMonitor = new LocationUpdatedEventsMonitor(cordova.getActivity());
            mManager = LocationManager.getInstance();
            mManager.setConfig("");
        }
    }

    Map<Integer,Integer> map = new HashMap<Integer, Integer>();
    boolean isEnter = false;
    String last_geo_name = "";

    /**
     * Fills map with nine keys, -3 to -1 and 1 and 5 to 9, each paired with the next value from 0
     * to 8.
     */
    public IndoorLocation() {
        map.put(-3, 0);
        map.put(-2, 1);
        map.put(-1, 2);
        map.put(1, 3);
        map.put(5, 4);
        map.put(6, 5);
        map.put(7, 6);
        map.put(8, 7);
        map.put(9, 8);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the plugin; it
     * dispatches on msg.what, and unknown codes are ignored.
     */
    Handler mHandler = new Handler() {
        int invalidResultCount = 0;
        @Override
        public void handleMessage(Message msg) {
            if(msg == null ){
                sendCallback("no location", Code.noLocation);
            }
            if(msg.what == -1){
                sendCallback("location end", Code.locationEnd);
            }  else if(msg.what == MSG_LOCATION_STARTED){
                sendCallback("islocating", Code.isLocating);
            }
            else if(msg.what == 5 ){
                sendCallback("onDownloadMacList", Code.downloadOK);
            } else if(msg.what == MSG_LOCATING_START){
                // The manager is started again here, not through start, so the path and config
                // keep their earlier values.
                mManager.start();
                sendCallback("", Code.startTest);
            } else if(msg.what == MSG_ACCLOCATING_FINISHED){
                sendCallback("", Code.testComplete);
            } else if(msg.what == MSG_LOCATION_SUCCESS){
                onLocated(msg, "RETURNED", Code.returnOk);
            } else if(msg.what == MSG_LOCATION_FAILED){
                sendCallback("LOCATION_FAILED", Code.noLocation);
            }else if(msg.what == MSG_LOCATION_ENTER_GEO){
                String na = "" + msg.getData().getString("");
                sendCallback(na,  Code.enter_geo);
            }else if(msg.what == MSG_LOCATION_EXIT_GEO){
                String na = "" + msg.getData().getString("");
                sendCallback(na, Code.exit_geo);
            }
        }
        // Returns without a callback if the list is missing. A (0, 0, -99) position is sent as a
        // plain returnOk message with no location and is not recorded. Any other position is sent
        // in full and then added to sb_loc_res.
        void onLocated(Message msg, String tip, String result_code) {
            ArrayList<PositionResult> prs = msg.getData().getParcelableArrayList("List" + msg.what);
            if (prs == null) {
                return;
            }

            PositionResult pr = (PositionResult) msg.getData().getParcelable("Data"  + msg.what);

            if (pr.mX == 0 && pr.mY == 0 && pr.mZ == -99) {
                sendCallback("", Code.returnOk);
                invalidResultCount ++;
                if(invalidResultCount >= 10){
                    invalidResultCount = 0;
                }
                return;
            }

            sendCallbackJSON(pr, "", Code.SUCCESS);
            collecteLocationResult(pr.mX, pr.mY, (int)pr.mZ, pr.mTimestamp);
        }
    };

    /**
     * x 12.5, y 3.0, z 2 and time 1000 append "12.5,3.0,2,1000|".
     */
    public void collecteLocationResult(double mX, double mY, int mZ, long mTime){
        sb_loc_res.append( mX + ",");
        sb_loc_res.append( mY + ",");
        sb_loc_res.append( mZ + ",");
        sb_loc_res.append( mTime);
        sb_loc_res.append("|");
    }
    /**
     * Used only to schedule runnable_refresh, so it needs no handleMessage.
     */
    Handler handler_refresh = new Handler(){

    };
    /**
     * It schedules itself again only while the log level is at least 10; once the level drops,
     * uploads stop until the next start posts it again.
     */
    Runnable runnable_refresh = new Runnable() {
        @Override
        public void run() {
            if(Navigation.getInstance().getLogLevel() >= 10){
                sendLocationResult();
                handler_refresh.postDelayed(this, 1000);
            }
        }
    };

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callback) throws JSONException {
        if (action.equals("watchLocation")) {
            // args[0] is the building id and an optional args[1] is the config object; startTest
            // is sent right after start on the callback it just stored.
            if (args.length()> 1 ) {
                JSONObject obj = new JSONObject();
                obj = args.getJSONObject(1);
                start(args.getString(0), obj, callback);
            }
            else
                start(args.getString(0), null, callback);
            sendCallback("", Code.startTest);
            return true;
        }
        else if (action.equals("watchMsg")) {
            watchMsgCallback = callback;
            return true;
        }
        else if (action.equals("clearWatch")) {
            // stop clears the watch callback first, so the OK reply goes only to the clearWatch
            // call's own callback.
            stop();
            sendCallbackOK(callback, "location end sendOk");
            return true;
        }
        else if (action.equals("getBdid")) {
            sendCallbackOK(callback, mManager.getBuilding());
            return true;
        }
        else if (action.equals("setBdid")) {
            mManager.setBuilding(args.getString(0));
            sendCallbackOK(callback, mManager.getBuilding());
            return true;
        }
        // 设置0：模块定位   1：服务定位
        else if (action.equals("setLocationType")) {
            // The type comes as a string and is parsed with Integer.valueOf.
            setLocationType(Integer.valueOf(args.getString(0)));
            sendCallbackOK(callback, "setLocationType sendOk");
            return true;
        }
        // accepted, but nothing is done with it
        else if (action.equals("setLocationConfig")) {
            return true;
        }else  if(action.equals("isLocating")){
            if(3 == location_type){
                callback.sendPluginResult(new PluginResult(PluginResult.Status.OK, 1));
            }else{
                // relocation is called before isLocating is read, so the reply reflects the state
                // after that call.
                mManager.relocation();
                callback.sendPluginResult(new PluginResult(PluginResult.Status.OK, mManager.isLocating() ? 1 : 0 ));
            }
            return  true;
        }else if(action.equals("startMatchRoute")){
            mManager.startRouteMatch(args.getString(0));
            sendCallbackOK(callback, "");
            return true;
        }else if(action.equals("stopMatchRoute")){
            mManager.stopRouteMatch();
            sendCallbackOK(callback, "");
            return true;
        }
        // Returning false lets Cordova answer the JS call as an unknown action.
        return false;
    }
    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * A message without a position, so it is also dropped while no watch callback is stored.
     */
    public void sendCallback(String msg, String code){
        sendCallbackJSON(null, msg, code);
    }
    /**
     * Replies with Status.OK even on failure; only the "code" field tells failure from success,
     * and the result is not kept, so it is that callback's last reply.
     */
    public void sendCallbackFail(CallbackContext callback, String msg) {
        if( callback != null){
            JSONObject obj = new JSONObject();
            try {
                obj.put("msg", msg);
                obj.put("code", Code.sendFail);
                PluginResult r = new PluginResult(PluginResult.Status.OK, obj);
                callback.sendPluginResult(r);
            }catch (JSONException e) {
                e.printStackTrace();
                PluginResult r = new PluginResult(PluginResult.Status.ERROR, e.toString());
                callback.sendPluginResult(r);
            }
        }
    }
    public void sendCallbackOK(CallbackContext callback, String msg) {
        if( callback != null){
            JSONObject obj = new JSONObject();
            try {
                obj.put("msg", msg);
                obj.put("code", Code.sendOk);
                PluginResult r = new PluginResult(PluginResult.Status.OK, obj);
                callback.sendPluginResult(r);
            }catch (JSONException e) {
                e.printStackTrace();
                PluginResult r = new PluginResult(PluginResult.Status.ERROR, e.toString());
                callback.sendPluginResult(r);
            }
        }
    }
    /**
     * Results are kept so one JS watch callback can receive many of them; a JSON error result is
     * kept too.
     */
    public void sendCallbackJSON(PositionResult pr, String msg_content, String code){
        if ( watchLocationCallback == null)
            return;
        JSONObject obj = new JSONObject();
        JSONObject location = new JSONObject();
        try {
            if(code != null)
                obj.put("code", code);
            if(pr != null){
                location.put("", pr.mX);
                location.put("", pr.mY);
                location.put("", pr.mZ);
                location.put("", pr.mAccuracy);
                location.put("", pr.mHeading);
                location.put("", pr.mEventSource);
                location.put("lbut", pr.mLastBleUpateTimeStamp);
                obj.put("location", location);
                JSONObject realPos = new JSONObject();
                realPos.put("", pr.mRealX);
                realPos.put("", pr.mRealY);
                obj.put("real_pos", realPos);
                JSONObject targetPos = new JSONObject();
                targetPos.put("", pr.mTargetX);
                targetPos.put("", pr.mTargetY);
                obj.put("target_pos", targetPos);

                // Stays 0 if the trailing triple test fails.
                double beaconGroup = 0;
                int size = pr.mAuxPointArray.size();
                if( size > 0) {
                    Log.e(TAG, ""+pr.mAuxPointArray.toString());
                    beaconGroup = pr.mAuxPointArray.get(size -1).doubleValue();
                    double by = pr.mAuxPointArray.get(size - 2).doubleValue();
                    double bx = pr.mAuxPointArray.get(size - 3).doubleValue();
                    // a trailing (0, 0, group) triple carries the beacon group id
                    if(beaconGroup >= 0 && bx == 0. && by == 0.){
                        obj.put("beaconGroupId", beaconGroup );
                        // Removing index size - 3 three times drops the last three entries: [3.0,
                        // 4.0, 0.0, 0.0, 7.0] reports group 7 and leaves [3.0, 4.0] for auxPoints.
                        pr.mAuxPointArray.remove(size - 3);
                        Log.e(TAG, "" + pr.mAuxPointArray.toString());
                        pr.mAuxPointArray.remove(size - 3);
                        Log.e(TAG, "" + pr.mAuxPointArray.toString());
                        pr.mAuxPointArray.remove(size - 3);
                        Log.e(TAG, "" + pr.mAuxPointArray.toString());
                    }
                }else{
                    obj.put("beaconGroupId", 0);
                }
                // The aux values that remain are copied in order. The removal above changes pr's
                // own list, not a copy.
                JSONArray main_obja = new JSONArray();
                for (int i = 0 ; i < pr.mAuxPointArray.size(); i ++ ){
                    main_obja.put( pr.mAuxPointArray.get(i));
                }
                obj.put("auxPoints", main_obja);
            }
            obj.put("msg", msg_content);
            PluginResult r = new PluginResult(PluginResult.Status.OK, obj);
            r.setKeepCallback(true);
            watchLocationCallback.sendPluginResult(r);
        }catch (JSONException e) {
            e.printStackTrace();
            PluginResult r = new PluginResult(PluginResult.Status.ERROR, e.toString());
            r.setKeepCallback(true);
            watchLocationCallback.sendPluginResult(r);
        }
    }

    public void setLocationType(int type){
        location_type = type;
    }

    public void sendLocationResult(){
        // Uses the header from Config and mode 0.
        sendLocationResult(Config.location_header, 0);
    }

    /**
     * The app is handed back through Navigation first; only type 0 stops the watch and destroys
     * the shared manager.
     */
    public void onDestroy() {
        Navigation.getInstance().goBackApp(cordova.getActivity().getApplicationContext());
        if(location_type == 0 ){
            stop();
            LocationManager.getInstance().destory();
        }
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void activate(){

    }
    public void deactivate(){

    }

    /**
     * Each call starts its own thread, so the network work stays off the calling thread. The
     * timeout applies to the receive, which reads at most 1024 bytes. Any exception is printed and
     * dropped.
     */
    public  void sendUdpData(final String url, final int port, final int timeout, final byte[] buf_send, final boolean isReceive){
        new Thread(){
            @Override
            public void run() {
                DatagramSocket ds = null;
                try {
                    ds = new DatagramSocket();
                    ds.setSoTimeout(timeout);
                    DatagramPacket dp0 = new DatagramPacket(buf_send, buf_send.length, InetAddress.getByName(url), port);
                    ds.send(dp0);
                    if (isReceive) {
                        byte[] buf1 = new byte[1024];
                        DatagramPacket dp1 = new DatagramPacket(buf1, buf1.length);
                        ds.receive(dp1);
                        String result = new String(dp1.getData(), 0, dp1.getLength());
                    }
                    ds.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Header "H", mode 0 and one record give "H|0|12.5,3.0,2,1000|". Nothing is sent if the buffer
     * or the header is empty. The buffer is emptied before the send starts, so records are not
     * sent again even if the UDP send fails.
     */
    public void sendLocationResult(final  String post_id, final int mode){
        try {
            if(sb_loc_res.length() <= 0 || post_id.length() <= 0)
                return;
            StringBuffer send_msg = new StringBuffer();
            send_msg.append(""+ post_id + "|")
                    .append(mode + "|")
                    .append(sb_loc_res);
            sb_loc_res.delete(0,sb_loc_res.length());
            byte[] buf_send = send_msg.toString().getBytes();
            sendUdpData(Config.UDP_URL, Config.port,Config.time_out, buf_send, false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
