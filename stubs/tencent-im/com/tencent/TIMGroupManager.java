// Stand-in for the Tencent IM SDK v2: the groups of the signed-in account, in memory. Nothing the app calls creates
// or joins a group, so the list stays as the IM server left it: empty.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    private final List<TIMGroupBaseInfo> groups = new ArrayList<>();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    public void getGroupList(TIMValueCallBack<List<TIMGroupBaseInfo>> cb) {
        if (TIMManager.getInstance().getLoginUser() == null) {
            cb.onError(-1, "not logged in");
            return;
        }
        cb.onSuccess(new ArrayList<>(groups));
    }
}
