/*
 * Buffers indications from the shared listener service until a flush indication arrives, then
 * replays them and detaches. registerListeners subscribes this singleton to a fixed set of keys
 * and then to 100087. Most keys are stored in pendingEvents as key/data holders, except two.
 * 100001 starts call-video setup at once, and 100087 makes flushEvents re-notify the service's
 * listeners with each stored event in arrival order, clear the buffer and unregister. After a
 * flush, nothing is buffered until registerListeners is called again.
 */
package com.huawei.cloudlink.openapi;

import com.huawei.ecs.mtk.log.LogUI;
import com.huawei.weLink.AppContext;
import com.huawei.weLink.CallVideoManager;
import com.huawei.weLink.ListenerService;
import com.huawei.weLink.ViewDataListener;

import java.util.ArrayList;
import java.util.List;

public class OpenSdkEventListener implements ViewDataListener{
    private static volatile OpenSdkEventListener instance;
    /**
     * Holds events received between registerListeners and the flush, oldest first.
     */
    private List<CodeDataHolder> pendingEvents = new ArrayList<>();

    /**
     * Returns the lazily created singleton that is registered with the listener service.
     */
    public static OpenSdkEventListener getInstance() {
        if (instance == null) {
            synchronized (OpenSdkEventListener.class) {
                instance = new OpenSdkEventListener();
            }
        }
        return instance;
    }

    /**
     * The flush key is added last, once all buffered keys are subscribed.
     */
    private void registerFlushListener(){
        AppContext.getInstance().getListenerService().addListener(100087, this);
    }

    public void registerListeners() {
        LogUI.i("opensdk: register listener");
        ListenerService listenerService = AppContext.getInstance().getListenerService();

        listenerService.addListener(100001, this);
        listenerService.addListener(100002, this);
        listenerService.addListener(100005, this);
        listenerService.addListener(100004, this);
        listenerService.addListener(100022, this);
        listenerService.addListener(100031, this);
        listenerService.addListener(100036, this);
        listenerService.addListener(100007, this);
        listenerService.addListener(100008, this);
        listenerService.addListener(100009, this);
        listenerService.addListener(100010, this);
        listenerService.addListener(100011, this);
        listenerService.addListener(100012, this);
        listenerService.addListener(100013, this);
        listenerService.addListener(100014, this);
        listenerService.addListener(100016, this);
        listenerService.addListener(100017, this);
        listenerService.addListener(100019, this);
        listenerService.addListener(100020, this);
        listenerService.addListener(100021, this);
        listenerService.addListener(100056, this);
        listenerService.addListener(100023, this);
        listenerService.addListener(100024, this);
        listenerService.addListener(100081, this);
        listenerService.addListener(100025, this);
        listenerService.addListener(100026, this);
        listenerService.addListener(100029, this);
        listenerService.addListener(100054, this);
        listenerService.addListener(100030, this);
        listenerService.addListener(100032, this);
        listenerService.addListener(100033, this);
        listenerService.addListener(100034, this);
        listenerService.addListener(100035, this);
        listenerService.addListener(100043, this);
        listenerService.addListener(100050, this);
        listenerService.addListener(100044, this);
        listenerService.addListener(100046, this);
        listenerService.addListener(100037, this);
        listenerService.addListener(100047, this);
        listenerService.addListener(100049, this);
        listenerService.addListener(100039, this);
        listenerService.addListener(100040, this);
        listenerService.addListener(100041, this);
        listenerService.addListener(100042, this);
        listenerService.addListener(100051, this);
        listenerService.addListener(100053, this);
        listenerService.addListener(100055, this);
        listenerService.addListener(100003, this);
        listenerService.addListener(100057, this);
        listenerService.addListener(100059, this);
        listenerService.addListener(100058, this);
        listenerService.addListener(100060, this);
        listenerService.addListener(100061, this);
        listenerService.addListener(100062, this);
        listenerService.addListener(100063, this);
        listenerService.addListener(100065, this);
        listenerService.addListener(100066, this);
        listenerService.addListener(100028, this);
        listenerService.addListener(100067, this);
        listenerService.addListener(100068, this);
        listenerService.addListener(100069, this);
        listenerService.addListener(100070, this);
        listenerService.addListener(100071, this);
        listenerService.addListener(100072, this);
        listenerService.addListener(100073, this);
        listenerService.addListener(100074, this);
        listenerService.addListener(100075, this);
        listenerService.addListener(100076, this);
        listenerService.addListener(100077, this);
        listenerService.addListener(100078, this);
        listenerService.addListener(100079, this);
        listenerService.addListener(100038, this);
        listenerService.addListener(100080, this);
        listenerService.addListener(100015, this);
        listenerService.addListener(100082, this);
        listenerService.addListener(100083, this);
        listenerService.addListener(100084, this);
        listenerService.addListener(100064, this);
        listenerService.addListener(100085, this);
        listenerService.addListener(100086, this);

        registerFlushListener();
    }

    /**
     * Calls removeListenerEverywhere to detach this instance from the service.
     */
    public void unregisterListeners() {
        AppContext.getInstance().getListenerService().removeListenerEverywhere(this);
    }

    @Override
    public void onViewDataChanged(int indkey, Object datas) {
        LogUI.i("opensdk observer receive indkey =  " + indkey);
        // The flush key itself is never buffered.
        if(indkey == 100087){
            flushEvents(datas);
        }else if(indkey == 100001){
            CallVideoManager.getInstance().initCallVideo(ApplicationManager.getApplication());
        }else {
            CodeDataHolder codeDataHolder = new CodeDataHolder(indkey,datas);
            pendingEvents.add(codeDataHolder);
        }
    }

    private void flushEvents(Object data){
        // Iterating a copy keeps the loop stable if replayed notifications append to
        // pendingEvents. The clear below then drops those additions too.
        for(CodeDataHolder codeDataHolder : new ArrayList<>(pendingEvents)){
            AppContext.getInstance().getListenerService().notifyListeners(codeDataHolder.getCode(),codeDataHolder.getData());
            LogUI.i("opensdk send event, key = " + codeDataHolder.getCode());
        }

        pendingEvents.clear();
        // Unregistering after the replay means later indications are neither buffered nor flushed
        // again.
        unregisterListeners();
    }
}
