/*
 * Keeps an in-memory, process-wide cache of chat data for the signed-in user: own nickname and
 * friend allow type, friends, black list, group id-to-name maps split by group type, per-group
 * details and members, plus a doctor list and a card list fetched from the app's own server. The
 * methods named ...FromServer, getSelfProfile, getDoctorListFromYTY and getCardList only start
 * asynchronous requests, and their callbacks later clear and refill the matching field. The
 * getters return the live collections, so callers see nothing until a callback has run and see
 * later refreshes through the same reference. ClearData resets most of this state but leaves the
 * card list and the per-group detail and member maps as they are.
 */
package com.elsaria.mobilehosp.im.c2c;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.tencent.TIMFriendAllowType;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMGroupBaseInfo;
import com.tencent.TIMGroupDetailInfo;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.im.model.GroupInfo;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.api.ResponseCardListApi;
import com.elsaria.mobilehosp.logic.api.ResponseMyDoctorListApi;
import com.elsaria.mobilehosp.logic.model.Card;
import com.elsaria.mobilehosp.logic.model.MyDoctorModel;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 用户基本信息记录，如昵称等，保存在内存里
 */
public class UserInfoManagerNew {

    private static final String TAG = UserInfoManagerNew.class.getSimpleName();
    /**
     * Single shared instance, created on the first getInstance call and kept for the life of the
     * process.
     */
    private static UserInfoManagerNew instance;

    private String mMyNickName = null;
    private TIMFriendAllowType mAllowType = null;
    private long lUnReadSystem = 0;
    /**
     * Keyed by user identifier; filled by getContactsListFromServer and, with name-only
     * placeholders, by UpdateContactList.
     */
    private Map<String, UserInfo> mContactsList = new HashMap<>();
    /**
     * Keys are "ys_" followed by the doctor id, as built in getDoctorListFromYTY.
     */
    private Map<String, UserInfo> ytyDoctorList = new HashMap<>();//服务器返回的医生列表缓存
    /**
     * Replaced as a whole by getBlackListFromServer; the list object itself is never swapped.
     */
    private List<String> mBlackList = new ArrayList<>();
    /**
     * Holds name and type for every group listed in one of the three per-type name maps;
     * UpdateGroupID2Name adds to or removes from both together.
     */
    private Map<String, GroupInfo> mGroupID2Info = new HashMap<>();
    private Map<String, String> mPublicGroupID2Name = new HashMap<>();
    private Map<String, String> mPrivateGroupID2Name = new HashMap<>();
    private Map<String, String> mChatRoomID2Name = new HashMap<>();
    private List<Card> mCardList = new ArrayList<>();
    /**
     * Filled only through addGroupInfo, so getGroupInfo returns null for any id that was never
     * added or has been deleted.
     */
    private Map<String, TIMGroupDetailInfo> mGroupsInfo = new HashMap<>();
    private Map<String, List<TIMGroupMemberInfo>> mGroupMembers = new HashMap<>();

    /**
     * Package-private, so code outside this package must go through getInstance.
     */
    UserInfoManagerNew() {
        super();
    }

    public static UserInfoManagerNew getInstance() {
        if (null == instance) {
            instance = new UserInfoManagerNew();
        }
        return instance;
    }

    /**
     * mCardList, mGroupsInfo and mGroupMembers are not cleared here and carry over until they are
     * overwritten.
     */
    public void ClearData() {
        mContactsList.clear();
        ytyDoctorList.clear();
        mBlackList.clear();
        mGroupID2Info.clear();
        mPublicGroupID2Name.clear();
        mPrivateGroupID2Name.clear();
        mChatRoomID2Name.clear();
        mMyNickName = null;
        mAllowType = null;
        lUnReadSystem = 0;
        Log.d(TAG, "clear data");
    }

    public void SetAllowType(TIMFriendAllowType type) {
        mAllowType = type;
    }

    /**
     * The placeholder lets getDisplayName find the user right away; when the friend-list callback
     * succeeds it rebuilds the whole map, so the placeholder survives only if the server lists
     * that user, or if the request fails.
     */
    public void UpdateContactList(String Identifier) {
        UserInfo m = new UserInfo();
        m.setName(Identifier);
        mContactsList.put(Identifier, m);
        getContactsListFromServer();
    }

    /**
     * grouptype must match "Public", "Private" or "ChatRoom" exactly; any other value is logged
     * and changes nothing, and a null type throws. Example: ("g1", "Team", "Private", true) puts
     * g1→Team in the private map and a GroupInfo(Team, Private) in mGroupID2Info. Passing false
     * with the same type removes g1 from both.
     */
    public void UpdateGroupID2Name(String groupid, String groupname, String grouptype, boolean bAdd) {
        Map<String, String> mCurGroupID2Name = null;
        if (grouptype.equals("Public")) {
            mCurGroupID2Name = mPublicGroupID2Name;
        } else if (grouptype.equals("Private")) {
            mCurGroupID2Name = mPrivateGroupID2Name;
        } else if (grouptype.equals("ChatRoom")) {
            mCurGroupID2Name = mChatRoomID2Name;
        }
        if (null == mCurGroupID2Name) {
            Log.e(TAG, "groupID2Name null");
            return;
        }

        if (bAdd) {
            mCurGroupID2Name.put(groupid, groupname);
            GroupInfo groupInfo = new GroupInfo();
            groupInfo.setName(groupname);
            groupInfo.setType(grouptype);
            mGroupID2Info.put(groupid, groupInfo);
        } else {
            mCurGroupID2Name.remove(groupid);
            mGroupID2Info.remove(groupid);
        }
    }

    public void addGroupInfo(String groupId, TIMGroupDetailInfo info) {
        mGroupsInfo.put(groupId, info);
    }

    public void addGroupMembers(String groupId, List<TIMGroupMemberInfo> info) {
        mGroupMembers.put(groupId, info);
    }

    public void deleteGroupInfo(String groupId) {
        mGroupsInfo.remove(groupId);
    }

    public void deleteGroupMembers(String groupId) {
        mGroupMembers.remove(groupId);
    }

    public TIMFriendAllowType getAllowType() {
        return mAllowType;
    }

    public List<String> getBlackList() {
        return mBlackList;
    }

    //获取黑名单中的成员
    public void getBlackListFromServer() {
        // Asynchronous; on error the previous black list stays as it was.
        TIMFriendshipManager.getInstance().getBlackList(new TIMValueCallBack<List<String>>() {

            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "getBlackList error:" + code + ":" + msg);
            }

            @Override
            public void onSuccess(List<String> blackList) {
                // Clearing and copying into the same list keeps earlier results of getBlackList
                // pointing at current data.
                mBlackList.clear();
                Log.d(TAG, "getBlackList succ");
                for (String black : blackList) {
                    mBlackList.add(black);
                }
            }
        });
    }

    public Map<String, String> getChatRoomID2Name() {
        return mChatRoomID2Name;
    }

    //拉取好友资料并打印到日志
    public void getContactsHeadFromServer() {
        // Asks for two fixed identifiers; the profiles are only written to the log and no field is
        // changed.
        List<String> friends = new ArrayList<>();
        friends.add("sample_user_1");
        friends.add("sample_user_2");
        //拉取这些好友的头像信息
        TIMFriendshipManager.getInstance().getFriendsProfile(friends, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int i, String s) {
                JLog.e("getFriendsProfile failed: " + i + " desc");
            }

            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                JLog.e("getFriendsProfile succ");
                for (TIMUserProfile res : timUserProfiles) {
                    JLog.e("identifier: " + res.getIdentifier() + " nickName: " + res.getNickName()
                            + " faceUrl: " + res.getFaceUrl());
                }
            }
        });
    }

    public Map<String, UserInfo> getContactsList() {
        return mContactsList;
    }

    //获取好友列表
    public void getContactsListFromServer() {
        // Asynchronous; on error mContactsList keeps whatever it already held.
        TIMFriendshipManager.getInstance().getFriendList(new TIMValueCallBack<List<TIMUserProfile>>() {

            @Override
            public void onError(int code, String msg) {
                JLog.e(TAG, "getFriendList error:" + code + ":" + msg);
            }

            @Override
            public void onSuccess(List<TIMUserProfile> frienduserList) {
                JLog.i(TAG, "getFriendList succ:" + frienduserList.size());
                // Clearing first means friends missing from the new response drop out of the
                // cache.
                mContactsList.clear();
                for (TIMUserProfile user : frienduserList) {
                    UserInfo m = new UserInfo();
                    m.setName(user.getIdentifier());
                    // Nick and header are set only when the nickname is non-empty; the header is
                    // ThisApp.fileServerUrl joined directly to the face URL, with no separator
                    // added.
                    if (user.getNickName().length() != 0) {
                        m.setNick(user.getNickName());
                        m.setHeader(ThisApp.fileServerUrl + user.getFaceUrl());
                    }
                    mContactsList.put(user.getIdentifier(), m);
                    JLog.i(TAG, "friend:" + user.getIdentifier() + ":" + user.getNickName() + ":" + user.getFaceUrl());
                }
            }
        });

    }

    /**
     * Falls back to the raw identifier passed in when that user is not in the contact cache.
     */
    public String getDisplayName(String name) {
        UserInfo m = mContactsList.get(name);
        if (null != m) {
            return m.getDisplayUserName();
        } else {
            return name;
        }
    }


    /**
     * 获取我的医生列表
     */
    public void getDoctorListFromYTY() {
        Map<String, Object> bizMap = new HashMap<>();
        // Only one page is requested, of up to 500 entries, so a doctor list longer than that is
        // cut to its first page.
        bizMap.put("UserId", ThisApp.userInfo.getUserId());
        bizMap.put("PageIndex", 1);
        //防止分页 传个大数
        bizMap.put("PageSize", 500);
        RequestBase request = ThisApp.createRequest("GetUserDoctList", bizMap);
        // The serialized request goes in a single form field, "requestData", posted to
        // ThisApp.serverUrl.
        OkHttpUtils.post().url(ThisApp.serverUrl).addParams("requestData", request.toString()).build().execute(new DecryptedStringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                JLog.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                try {
                    Gson gson = new Gson();
                    ResponseMyDoctorListApi curResponse = gson.fromJson(response, ResponseMyDoctorListApi.class);
                    // Code 1 counts as success. Any other code logs the message and keeps the old
                    // doctor cache. An exception thrown partway through the loop, after the clear,
                    // leaves the map partly filled.
                    if (curResponse.getCode() == 1) {
                        ytyDoctorList.clear();
                        for (MyDoctorModel doctorModel : curResponse.getData().getList()) {
                            UserInfo m = new UserInfo();
                            // For doctor id 42 the key and name are "ys_42". A blank doctor name
                            // becomes "匿名" and a blank head image becomes an empty string.
                            m.setName("ys_" + doctorModel.getDoctId());
                            m.setNick(CommonUtils.isBlank(doctorModel.getDoctName()) ? "匿名" : doctorModel.getDoctName());
                            m.setHeader(CommonUtils.isBlank(doctorModel.getDoctHeadImg()) ? "" : doctorModel.getDoctHeadImg());
                            ytyDoctorList.put("ys_" + doctorModel.getDoctId(), m);
                        }
                    } else {
                        JLog.e(curResponse.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    public Map<String, GroupInfo> getGroupID2Info() {
        return mGroupID2Info;
    }

    public TIMGroupDetailInfo getGroupInfo(String groupId) {
        return mGroupsInfo.get(groupId);
    }

    public void getGroupListFromServer() {
        TIMGroupManager.getInstance().getGroupList(new TIMValueCallBack<List<TIMGroupBaseInfo>>() {
            @Override
            public void onError(int i, String s) {
                JLog.e(TAG, "get gruop list failed: " + i + " desc");
            }

            @Override
            public void onSuccess(List<TIMGroupBaseInfo> timGroupBaseInfos) {
                // All four group maps are emptied before the refill, so groups the server no
                // longer returns disappear. Types other than the three known ones are logged and
                // skipped inside UpdateGroupID2Name.
                mGroupID2Info.clear();
                mPublicGroupID2Name.clear();
                mPrivateGroupID2Name.clear();
                mChatRoomID2Name.clear();
                for (TIMGroupBaseInfo info : timGroupBaseInfos) {
                    JLog.i(TAG, "get group:" + info.getGroupId() + ":" + info.getGroupType() + ":" + info.getGroupName());
                    UserInfoManagerNew.this.UpdateGroupID2Name(info.getGroupId(), info.getGroupName(), info.getGroupType(), true);
                }

            }
        });

    }

    public List<TIMGroupMemberInfo> getGroupMembers(String groupId) {
        return mGroupMembers.get(groupId);
    }


    public String getNickName() {
        return mMyNickName;
    }

    public Map<String, String> getPrivateGroupID2Name() {
        return mPrivateGroupID2Name;
    }

    public Map<String, String> getPublicGroupID2Name() {
        return mPublicGroupID2Name;
    }

    public void getSelfProfile() {
        TIMFriendshipManager.getInstance().getSelfProfile(new TIMValueCallBack<TIMUserProfile>() {

            @Override
            public void onError(int code, String msg) {
                JLog.e(TAG, "getSelfProfile error:" + code + ":" + msg);
            }

            @Override
            public void onSuccess(TIMUserProfile profile) {
                String nickname;
                String identifier = profile.getIdentifier();
                // A null or empty nickname falls back to the identifier, so mMyNickName is never
                // left empty after a successful call.
                if (null != profile.getNickName() && profile.getNickName().length() != 0) {
                    nickname = profile.getNickName();
                } else {
                    nickname = identifier;
                }
                UserInfoManagerNew.this.mMyNickName = nickname;
                // Overwrites any value set earlier through SetAllowType.
                UserInfoManagerNew.this.mAllowType = profile.getAllowType();
                JLog.i(TAG, "getSelfProfile succ:" + identifier + ":" + nickname + ":" + String.valueOf(mAllowType));
            }
        });
    }


    public long getUnReadSystem() {
        return lUnReadSystem;
    }

    public Map<String, UserInfo> getYtyDoctorList() {
        return ytyDoctorList;
    }

    public List<Card> getmCardList() {
        return mCardList;
    }

    public void getCardList() {
        Map<String, Object> bizMap = new HashMap<>();
        bizMap.put("UserId", ThisApp.userInfo.getUserId());
        RequestBase request = ThisApp.createRequest("GetUserCardList", bizMap);
        OkHttpUtils.post().url(ThisApp.serverUrl).addParams("requestData", request.toString()).build().execute(new DecryptedStringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Failure is reported to the user as a long toast on ThisApp.currentActivity; the
                // card list keeps its previous contents.
                Toast toast = Toast.makeText(ThisApp.currentActivity, "查询失败:" + e.toString(), Toast.LENGTH_LONG);
                toast.show();
            }

            @Override
            public void onResponse(String s) {
                Gson gson = new Gson();
                ResponseCardListApi curResponse = gson.fromJson(s, ResponseCardListApi.class);
                // The card list is replaced whenever a response with data arrives. No response
                // code is checked first.
                if (curResponse.getData() == null) {
                    return;
                }
                mCardList.clear();
                mCardList.addAll(curResponse.getData());
            }
        });
    }


    public void setNickName(String mMyNickName) {
        this.mMyNickName = mMyNickName;
    }

    public void setUnReadSystem(long lUnReadSystem) {
        this.lUnReadSystem = lUnReadSystem;
    }

    /**
     * The elements are copied into the existing list rather than the argument being kept, so lists
     * already returned by getmCardList see the new cards.
     */
    public void setmCardList(List<Card> list) {
        mCardList.clear();
        mCardList.addAll(list);
    }

}
