// Stand-in for the RongCloud RTC SDK signalling layer (absent): transactions matched by sequence number.
package cn.rongcloud.rtc.engine.binstack.binclient.brokers;

import cn.rongcloud.rtc.engine.binstack.json.module.SnifferNotifyModule;

import java.util.List;

public interface ISnifferNotifyListener {
    void SnifferNotifyListerner(List<SnifferNotifyModule> modules);
}
