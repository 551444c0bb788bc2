/*
 * Registry that maps integer command ids to lists of ViewDataListener. addListener skips a
 * listener already in that id's list. notifyListeners does not call listeners directly: it wraps
 * each listener, the id and the payload in a ListenerMessage and posts it through AppContext's
 * floatWindowHandler, so delivery happens later on that handler's thread. Of the methods, only
 * removeListenerEverywhere is synchronized.
 */
package com.huawei.weLink;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 监听服务
 */
public class ListenerService {
    /**
     * A command's list is created on its first add and kept even after it becomes empty.
     */
    private HashMap<Integer, List<ViewDataListener>> listeners = new HashMap<>();


    /**
     * 添加监听
     *
     * @param cmd           cmd
     * @param viewDataLister viewDataLister
     */
    public void addListener(int cmd, ViewDataListener viewDataLister) {
        List<ViewDataListener> list = listeners.get(cmd);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(cmd, list);
        }
        if (!list.contains(viewDataLister)) {
            list.add(viewDataLister);
        }
    }

    /**
     * 移除监听
     *
     * @param command command
     * @param lis     lis
     */
    public void removeListener(int command, ViewDataListener lis) {
        List<ViewDataListener> list = listeners.get(command);
        if (list != null) {
            // If the id was never registered, or the listener is absent, nothing changes.
            list.remove(lis);
        }
    }


    /**
     * 移除所有监听
     *
     * @param lis lis
     */
    public synchronized void removeListenerEverywhere(ViewDataListener lis) {
        Set<Map.Entry<Integer, List<ViewDataListener>>> entry = listeners.entrySet();
        // Compares by identity and removes at most one entry per list. For example, with list [a,
        // b] and lis b, the loop stops at i = 1 and removes index 1; if lis is absent, i becomes
        // -1 and the list is left alone.
        for (Map.Entry<Integer, List<ViewDataListener>> entries : entry) {
            List<ViewDataListener> list = entries.getValue();
            int i = 0;
            while (true) {
                if (i < list.size()) {
                    if (lis == list.get(i)) {
                        break;
                    }
                } else {
                    i = -1;
                    break;
                }
                ++i;
            }
            if (i != -1) {
                list.remove(i);
            }
        }
    }

    /**
     * 发消息通知
     *
     * @param cmd  cmd
     * @param parm parm
     */
    public void notifyListeners(Integer cmd, Object parm) {
        final List<ViewDataListener> list = listeners.get(cmd);
        if (list == null) {
            return;
        }
        // The handler is read once per call and reused for every listener of the command.
        Handler mHandler = AppContext.getInstance().floatWindowHandler;
        for (final ViewDataListener lis : list) {
            // Null entries are skipped, so a null listener never receives a message.
            if (lis == null) {
                continue;
            }
            final ListenerMessage lm = new ListenerMessage(lis, cmd, parm);
            Message msg = Message.obtain();
            msg.obj = lm;
            mHandler.sendMessage(msg);
        }
    }
}
