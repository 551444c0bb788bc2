// Stand-in for the Tencent IM SDK v2: receives the messages the IM server pushes.
package com.tencent;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
