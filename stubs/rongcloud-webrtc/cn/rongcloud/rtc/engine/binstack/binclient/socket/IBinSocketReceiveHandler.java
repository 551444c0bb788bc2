// Stand-in for the RongCloud RTC SDK signalling layer (absent): transactions matched by sequence number.
package cn.rongcloud.rtc.engine.binstack.binclient.socket;

import cn.rongcloud.rtc.engine.binstack.bintransaction.binmessage.BinMessage;

public interface IBinSocketReceiveHandler {
    void received(BinMessage message);
}
