/*
 * Runs a one-to-one chat screen on a TIM conversation with the peer named by the "userName" extra.
 * Message history is fetched as one window of the newest mLoadMsgNum messages, flattened into
 * listChatEntity (one row per element), reversed and shown through ChatMsgListAdapter, which
 * shares that list. Text, voice, picture, file and video sends all go through
 * conversation.sendMessage and refetch the window both right away and in the callback. onCreate
 * must bind views before initView, which builds the list and adapter that getMessage fills.
 * Scrolling to the top widens the window by MAX_PAGE_NUM, guarded by mIsLoading, mBMore and
 * mBNerverLoadMore. Camera and gallery pictures pass through PhotoPreviewActivity before
 * onActivityResult sends them.
 */
package com.elsaria.mobilehosp.im.activity;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jiongbull.jlog.JLog;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMFileElem;
import com.tencent.TIMImageElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMMessageStatus;
import com.tencent.TIMSnapshot;
import com.tencent.TIMSoundElem;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;
import com.tencent.TIMVideo;
import com.tencent.TIMVideoElem;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.StoragePaths;
import com.elsaria.mobilehosp.im.adapter.ChatMsgListAdapter;
import com.elsaria.mobilehosp.im.adapter.EmojiAdapter;
import com.elsaria.mobilehosp.im.adapter.ViewPagerAdapter;
import com.elsaria.mobilehosp.im.c2c.UserInfo;
import com.elsaria.mobilehosp.im.c2c.UserInfoManagerNew;
import com.elsaria.mobilehosp.im.model.ChatEntity;
import com.elsaria.mobilehosp.im.utils.CommonHelper;
import com.elsaria.mobilehosp.im.utils.EmojiUtil;
import com.elsaria.mobilehosp.im.utils.PushUtil;
import com.elsaria.mobilehosp.view.activity.BaseActivity;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.toolbarChat)
    Toolbar toolbarChat;
    @Bind(R.id.textChatName)
    TextView textChatName;
    @Bind(R.id.btnDoctInfo)
    ImageButton btnDoctInfo;
    @Bind(R.id.btnFace)
    ImageButton btnFace;
    @Bind(R.id.btnMoreFunction)
    ImageButton btnMoreFunction;
    @Bind(R.id.progressBarLoadMore)
    ProgressBar progressBarLoadMore;
    @Bind(R.id.listViewMessageItems)
    ListView listViewMessageItems;
    @Bind(R.id.btnVoice)
    ImageButton btnVoice;
    @Bind(R.id.editTextMessageInput)
    EditText editTextMessageInput;
    @Bind(R.id.btnVoiceArrow)
    ImageButton btnVoiceArrow;
    @Bind(R.id.btnSendMessage)
    Button btnSendMessage;
    @Bind(R.id.layoutEmojis)
    LinearLayout layoutEmojis;
    @Bind(R.id.vPagerEmoji)
    ViewPager vPagerEmoji;
    @Bind(R.id.layoutVoice)
    RelativeLayout layoutVoice;
    @Bind(R.id.chronometer)
    Chronometer chronometer;
    @Bind(R.id.btnSendVoice)
    ImageView btnSendVoice;
    @Bind(R.id.layoutMedia)
    LinearLayout layoutMedia;
    @Bind(R.id.btnSendPhoto)
    Button btnSendPhoto;
    @Bind(R.id.btnCamera)
    Button btnCamera;
    @Bind(R.id.btnSendFile)
    Button btnSendFile;
    @Bind(R.id.btnMicroVideo)
    Button btnMicroVideo;

    /**
     * One list of emoji names per pager page, taken from EmojiUtil after initData.
     */
    private List<List<String>> emojis;
    private InputMethodManager inputKeyBoard;
    /**
     * Adapter i backs the grid at pager position i + 1, because pageViews starts with a blank
     * spacer page.
     */
    private List<EmojiAdapter> emojiAdapters;
    /**
     * Pager pages in order: a blank spacer, one grid per emoji page, then a second blank spacer.
     */
    private ArrayList<View> pageViews;

    /**
     * Holds one ChatEntity per element of each fetched message, oldest first after getMessage
     * reverses it; the adapter reads this same list, and menu results use its positions as item
     * indexes.
     */
    private List<ChatEntity> listChatEntity;
    private ChatMsgListAdapter adapter;
    private ClipboardManager mClipboard;
    /**
     * Temporary recording file created by startRecording and read by sendFile once the touch is
     * released.
     */
    private File mPttFile;
    /**
     * Holds the start time in milliseconds while recording; stopRecording turns it into the length
     * in whole seconds used as the sound duration.
     */
    private long mPttRecordTime;
    /**
     * Camera output path chosen in startCamera and checked again when FOR_START_CAMERA returns.
     */
    private String mStrPhotoPath;
    /**
     * Taken from the starting intent and handed back unchanged by onBack.
     */
    private int itemPos;

    private static final String TAG = "ChatActivity";

    private String mStrPeerName;
    private String mUserNick;
    private TIMConversation conversation;
    private MediaRecorder mRecorder = null;

    /**
     * True while a scroll-to-top load is in flight; it blocks a second load and makes getMessage
     * select the top row instead of the newest one.
     */
    private boolean mIsLoading = false;
    /**
     * Turns false once a widened load returns fewer messages than requested, which stops further
     * scroll-to-top loads.
     */
    private boolean mBMore = true;
    /**
     * Stays true until the first scroll-to-top load, so a short first load (for example 5 of 20)
     * does not clear mBMore.
     */
    private boolean mBNerverLoadMore = true;
    private final int MAX_PAGE_NUM = 20;
    /**
     * Size of the window requested from the newest message back; it starts at 20 and grows by 20
     * per load, so after two loads getMessage asks for 60 and rebuilds the whole list from them.
     */
    private int mLoadMsgNum = MAX_PAGE_NUM;
    /**
     * Index into emojiAdapters for the visible grid, kept equal to pager position minus one.
     */
    private int current = 0;

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult.
     */
    public static final int FOR_SELECT_PHOTO = 1;
    public static final int FOR_START_CAMERA = 2;
    public static final int FOR_SELECT_FILE = 3;
    public static final int FOR_PHOTO_PREVIEW = 4;
    public static final int FOR_CHAT_TEXT_MENU = 5;
    public static final int FOR_CHAT_IMAGE_MENU = 6;
    public static final int FOR_GROUPINFO = 7;
    public static final int FOR_TAKE_VEDIO = 8;

    /**
     * Result codes from the message menu activities; they are matched outside the RESULT_OK
     * branch, so they do not need to equal RESULT_OK.
     */
    public static final int RESULT_CHAT_MENU_COPY = 1;
    public static final int RESULT_CHAT_MENU_DELETE = 2;
    public static final int RESULT_CHAT_MENU_RESEND = 3;
    public static final int RESULT_CHAT_MENU_SAVE = 4;
    public static final int RESULT_TAKE_VEDIO_OK = 1;

    /**
     * Passed to TIMImageElem.setLevel for pictures; onActivityResult sets it to 0 when the preview
     * reports "pic_org".
     */
    private int mPicLevel = 1;

    public static int CHATTYPE_C2C = 0;
    public static int CHATTYPE_GROUP = 1;
    public static int CHATTYPE_GROUP_SYSTEM = 2;

    /**
     * Builds the emoji pager: EmojiUtil data gives the pages, each page becomes a 7-column grid,
     * and blank spacer pages at both ends are bounced off in onPageSelected.
     */
    private void InitViewPager() {
        EmojiUtil.getInstace().initData();
        emojis = EmojiUtil.getInstace().mEmojiPageList;

        pageViews = new ArrayList<>();

        // left outside page
        View nullView1 = new View(this.getBaseContext());
        nullView1.setBackgroundColor(Color.TRANSPARENT);
        pageViews.add(nullView1);

        emojiAdapters = new ArrayList<>();

        for (int i = 0; i < emojis.size(); i++) {
            GridView gridView = new GridView(this.getBaseContext());

            EmojiAdapter adapter = new EmojiAdapter(getBaseContext(), emojis.get(i));
            gridView.setAdapter(adapter);
            emojiAdapters.add(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Reads from the adapter selected by current rather than from this grid's own
                    // adapter, so current must already match the visible page.
                    String emoji = (String) emojiAdapters.get(current).getItem(position);

                    // The delete key removes a whole "[...]" token when the text ends in "]" at
                    // the cursor, otherwise one character. For "hi[smile]" with the cursor at 9,
                    // substring(8) is "]", the last "[" is at 2, and delete(2, 9) leaves "hi".
                    if (emoji.equals("EMOJI_DELETE_NAME")) {
                        if (!TextUtils.isEmpty(editTextMessageInput.getText())) {
                            int selection = editTextMessageInput.getSelectionStart();
                            String text = editTextMessageInput.getText().toString();
                            if (selection > 0) {
                                // substring runs to the end of the text, so this equals "]" only
                                // when the cursor sits at the very end; with the cursor mid-text,
                                // one character is deleted instead.
                                String text2 = text.substring(selection - 1);
                                if ("]".equals(text2)) {
                                    int start = text.lastIndexOf("[");
                                    int end = selection;
                                    // With no "[" in the text, the code falls through and deletes
                                    // the single "]" character.
                                    if (start >= 0) {
                                        editTextMessageInput.getText().delete(start, end);
                                        return;
                                    }
                                }
                                editTextMessageInput.getText().delete(selection - 1,
                                        selection);
                            }
                        }
                    } else {
                        // A null span from addEmoji means nothing is appended.
                        SpannableString str = EmojiUtil.getInstace().addEmoji(getBaseContext(), emoji);
                        if (str == null)
                            return;
                        editTextMessageInput.append(str);
                    }
                }
            });

            gridView.setBackgroundColor(Color.TRANSPARENT);
            gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            // A cache color hint of 0 keeps the grid transparent while it scrolls, matching the
            // transparent background.
            gridView.setCacheColorHint(0);
            gridView.setNumColumns(7);
            gridView.setHorizontalSpacing(1);
            gridView.setVerticalSpacing(1);
            gridView.setPadding(5, 0, 5, 0);
            gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            gridView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT));
            gridView.setGravity(Gravity.CENTER);
            pageViews.add(gridView);
        }
        //right outside page
        View nullview = new View(this.getBaseContext());
        nullview.setBackgroundColor(Color.TRANSPARENT);
        pageViews.add(nullview);

        ViewPagerAdapter mVpAdapter = new ViewPagerAdapter(pageViews);
        vPagerEmoji.setAdapter(mVpAdapter);

        // Starts on the first real grid. The listener is set afterwards, so current keeps its
        // initial 0, which already matches position 1.
        vPagerEmoji.setCurrentItem(1);
        vPagerEmoji.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Set before the spacer check; a bounce calls setCurrentItem, which runs this
                // callback again and sets current to the real page.
                current = position - 1;
                // With three emoji pages pageViews has 5 entries: selecting position 4 moves to 3
                // and position 0 moves to 1, so the spacers are never left showing.
                if (position == (pageViews.size() - 1) || position == 0) {
                    if (position == 0) {
                        vPagerEmoji.setCurrentItem(position + 1); // 第二屏 会再次实现该回调方法实现跳转.
                    } else {
                        vPagerEmoji.setCurrentItem(position - 1); // 倒数第二屏
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Refetches the window when a batch holds a message for this peer while this screen is the top
     * activity. Messages for other peers, or arriving while the screen is covered, cause no reload
     * here.
     */
    private TIMMessageListener msgListener = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> msgs) {
            JLog.i("new messge listnener:" + msgs.size());
            if (isTopActivity()) {
                for (TIMMessage message : msgs) {
                    //是否是当前界面的监听回调
                    if (mStrPeerName.equals(message.getConversation().getPeer())) {
                        getMessage();
                        break;
                    }
                }
            }
            return false;
        }
    };

    private void SetMessageListener() {
        TIMManager.getInstance().addMessageListener(msgListener);
    }


    /**
     * Returns a timestamp suffix of the form "_yyyyMMdd_HHmmss"; two calls within the same second
     * give the same name.
     */
    private String getFileName() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("_yyyyMMdd_HHmmss");
        String date = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        return date;
    }

    /**
     * Asks TIM for the newest mLoadMsgNum messages (a null last message starts from the newest)
     * and rebuilds listChatEntity in the callback. When conversation is null it only logs, and the
     * progress bar is not hidden.
     */
    private void getMessage() {
        JLog.d(TAG, "getMessage begin");
        if (conversation == null) {
            JLog.e(TAG, "conversation null");
            return;
        }

        // The request is asynchronous; the list, adapter and loading flags are only updated inside
        // these callbacks.
        conversation.getMessage(mLoadMsgNum, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                JLog.e(TAG, "get msgs failed:" + code + ":" + desc);
                progressBarLoadMore.setVisibility(View.GONE);
                // Clears the loading flag on failure too, so a later scroll to the top can try
                // again.
                mIsLoading = false;
            }

            @Override
            public void onSuccess(List<TIMMessage> msgs) {
                JLog.d(TAG, "getMessage success:" + msgs.size() + "|" + mLoadMsgNum + "|mIsLoading:" + mIsLoading);
                if (msgs.size() > 0) {
                    // The first returned message is the newest one, since the list is shown
                    // reversed; marking it read covers everything up to it.
                    TIMMessage message = msgs.get(0);
                    conversation.setReadMessage(message);
                }

                // Example: after one load-more asks for 40 and gets 33, mBMore turns false. A
                // first load of 5 out of 20 leaves it true because mBNerverLoadMore is still set.
                if (!mBNerverLoadMore && msgs.size() < mLoadMsgNum) {
                    mBMore = false;
                }

                // Empty the listChatEntity, prepare to add List of TIMMessage.
                listChatEntity.clear();

                for (int i = 0; i < msgs.size(); i++) {
                    TIMMessage message = msgs.get(i);
                    for (int index = 0; index < message.getElementCount(); index++) {
                        TIMElem ele = message.getElement(index);
                        // Null elements and messages whose status is HasDeleted are left out, so
                        // the row count can be smaller than the element count.
                        if (ele != null && (message.status() != TIMMessageStatus.HasDeleted)) {
                            ChatEntity entity = new ChatEntity();
                            entity.setMessage(message);
                            entity.setElem(message.getElement(index));
                            entity.setIsSelf(message.isSelf());
                            entity.setTime(message.timestamp());
                            entity.setType(message.getConversation().getType());
                            entity.setSenderName(message.getSender());
                            entity.setStatus(message.status());
                            listChatEntity.add(entity);
                        }
                    }
                }

                // Add listChatMsgItem and reverse the list,set the result to adapter.
                Collections.reverse(listChatEntity);

                // The adapter reads listChatEntity directly, so notifying after the rebuild is
                // enough to redraw it.
                adapter.notifyDataSetChanged();
                listViewMessageItems.setVisibility(View.VISIBLE);
                // After a load-more the view jumps to row 0, the oldest message now loaded;
                // otherwise it jumps to the newest. A list of one row is left as it is.
                if (listViewMessageItems.getCount() > 1) {
                    if (mIsLoading) {
                        listViewMessageItems.setSelection(0);
                    } else {
                        listViewMessageItems.setSelection(listViewMessageItems.getCount() - 1);
                    }
                }

                // Cleared only after the selection above has read it, so the load-more case keeps
                // its top-row position.
                mIsLoading = false;
            }
        });
        // Runs as soon as the request is issued, before either callback.
        progressBarLoadMore.setVisibility(View.GONE);
    }

    /**
     * Resolves a picked or captured picture to a file path. When the intent has no Uri, the "data"
     * bitmap extra is first inserted into MediaStore and its new Uri is queried; any query failure
     * is logged and null is returned.
     */
    private String getPicPathFromData(Intent data) {
        String picFilePath = null;
        Uri uri = data.getData();
        if (uri == null) { //use bundle to get data
            Bitmap photo = (Bitmap) data.getExtras().get("data"); //get bitmap
            uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), photo, null, null));
        }

        Cursor cursor = null;
        try {
            // Reads the MediaStore DATA column of the first row; the finally block closes the
            // cursor on both paths.
            cursor = this.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            picFilePath = cursor.getString(columnIndex); // 获取照片路径
        } catch (Exception e) {
            JLog.e(TAG, "FOR_SELECT_PHOTO Exception:" + e.toString());
        } finally {
            // 释放
            if (cursor != null) {
                cursor.close();
            }
        }
        return picFilePath;
    }

    /**
     * Hides the soft keyboard unless the window's soft input mode is already STATE_HIDDEN. A
     * window token is needed, so nothing happens when no view has focus.
     */
    private void hideMsgIputKeyboard() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        if (params.softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null) {
                inputKeyBoard.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Routes these eleven controls to this activity's onClick, which tells them apart by view id.
     */
    private void initOnClick() {
        btnDoctInfo.setOnClickListener(this);
        btnFace.setOnClickListener(this);
        btnMoreFunction.setOnClickListener(this);
        btnVoice.setOnClickListener(this);
        editTextMessageInput.setOnClickListener(this);
        btnSendMessage.setOnClickListener(this);
        btnVoiceArrow.setOnClickListener(this);
        btnCamera.setOnClickListener(this);
        btnSendPhoto.setOnClickListener(this);
        btnSendFile.setOnClickListener(this);
        btnMicroVideo.setOnClickListener(this);
    }

    /**
     * Must run after ButterKnife.bind, since it uses the bound views. It reads the intent extras,
     * opens the C2C conversation, creates the list and adapter, registers the message listener and
     * the emoji pager, and installs the input, voice and scroll listeners.
     */
    private void initView() {
        //返回按钮
        toolbarChat.setNavigationIcon(R.drawable.btn_back);  //返回图标
        toolbarChat.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        inputKeyBoard = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
        // The keyboard stays hidden on entry until the user taps the input.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        mClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        itemPos = getIntent().getIntExtra("itemPos", 0);
        // The peer id is used both to open the conversation and to match incoming messages in
        // msgListener.
        mStrPeerName = getIntent().getStringExtra("userName");
        mUserNick = getIntent().getStringExtra("userNick");

        UserInfo userInfo = (UserInfo) UserInfoManagerNew.getInstance().getContactsList().get(mStrPeerName);
        // The nickname extra is only a display title; without it a fixed default title is shown.
        textChatName.setText(mUserNick == null ? "医生" : mUserNick);
        // 获取会话
        conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C,
                mStrPeerName);

        // Created before the first getMessage in onCreate, which clears and refills this same
        // list.
        listChatEntity = new ArrayList<>();
        adapter = new ChatMsgListAdapter(this, listChatEntity);
        listViewMessageItems.setAdapter(adapter);
        if (listViewMessageItems.getCount() > 1) {
            listViewMessageItems.setSelection(listViewMessageItems.getCount() - 1);
        }
        //设置消息监听
        SetMessageListener();
        InitViewPager();

        // Swaps the more-function button for the send button while the input holds text, and back
        // when it becomes empty.
        editTextMessageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    btnMoreFunction.setVisibility(View.GONE);
                    btnSendMessage.setVisibility(View.VISIBLE);
                } else {
                    btnMoreFunction.setVisibility(View.VISIBLE);
                    btnSendMessage.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Push-to-talk: pressing starts recording, and releasing stops it and sends the file as a
        // Sound element only when stopRecording returns true. The touch is always consumed.
        btnSendVoice.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        btnSendVoice.setBackgroundResource(R.mipmap.chat_send_voice_small);
                        startRecording();
                        break;
                    case MotionEvent.ACTION_UP:
                        btnSendVoice.setBackgroundResource(R.mipmap.chat_send_voice_big);
                        JLog.i("stop record");

                        if (!stopRecording()) {
                            JLog.i("recording ret false");
                            return true;
                        }

                        sendFile(mPttFile.getAbsolutePath(), TIMElemType.Sound);
                        break;
                }
                return true;
            }
        });
        // Any touch on the list closes the keyboard and the voice and media panels. Returning
        // false lets the list still scroll and handle the touch itself.
        listViewMessageItems.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideMsgIputKeyboard();
                btnVoiceArrow.setVisibility(View.GONE);
                layoutVoice.setVisibility(View.GONE);
                layoutMedia.setVisibility(View.GONE);
                editTextMessageInput.setVisibility(View.VISIBLE);
                return false;
            }
        });
        // When scrolling stops with the first row visible, no load running and more history
        // expected, the window is widened and refetched.
        listViewMessageItems.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    JLog.i(view.getFirstVisiblePosition() + ":" + mIsLoading + ":" + mBMore);
                    if (view.getFirstVisiblePosition() == 0 && !mIsLoading && mBMore) {
                        progressBarLoadMore.setVisibility(View.VISIBLE);
                        // Clearing this from here on lets a short result mark the end of the
                        // history.
                        mBNerverLoadMore = false;
                        mIsLoading = true;
                        // Example: the first load-more moves the window from 20 to 40; getMessage
                        // then refetches all 40 and shows from the top.
                        mLoadMsgNum += MAX_PAGE_NUM;
                        JLog.i("num:" + mLoadMsgNum);
                        getMessage();
                    }

                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //nothing to do.
            }
        });
    }

    /**
     * Checks camera, microphone and external-storage read permissions for the package named here
     * through PackageManager, and shows a separate dismiss-only dialog for each one that is
     * missing, so up to three dialogs can appear.
     */
    private void isPermission() {
        String packageName = "com.elsaria.mobilehospdoct";
        PackageManager pm = getPackageManager();
        //是否有相机权限
        boolean camera = (PackageManager.PERMISSION_GRANTED ==
                pm.checkPermission("android.permission.CAMERA", packageName));
        if (!camera) {
            JLog.e("没有相机权限");
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提醒");
            builder.setMessage("用户没有开启访问相机的权限，将无法正常使用拍照功能，请到权限管理中打开权限！");
            builder.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }

        //是否有录音权限
        boolean record = (PackageManager.PERMISSION_GRANTED ==
                pm.checkPermission("android.permission.RECORD_AUDIO", packageName));
        if (!record) {
            JLog.e("没有录音权限");
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提醒");
            builder.setMessage("用户没有开启麦克风的录音权限，将无法正常使用语音消息功能，请到权限管理中打开权限！");
            builder.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }

        //是否有读取sd卡权限
        boolean read = (PackageManager.PERMISSION_GRANTED ==
                pm.checkPermission("android.permission.READ_EXTERNAL_STORAGE", packageName));
        if (!read) {
            JLog.e("没有读取sd卡权限");
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提醒");
            builder.setMessage("用户没有开启SD卡的访问权限，将无法正常使用相册以及发送小文件功能，请到权限管理中打开权限！");
            builder.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    /**
     * Reports whether the top activity of the front task has a class name containing TAG. This is
     * a substring test, so any class whose name contains "ChatActivity" also counts. It assumes
     * getRunningTasks returns at least one task.
     */
    private boolean isTopActivity() {
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

        List<ActivityManager.RunningTaskInfo> runningTaskInfoList = activityManager.getRunningTasks(1);
        ActivityManager.RunningTaskInfo runningTaskInfo = runningTaskInfoList.get(0);

        ComponentName componentName =
                runningTaskInfo.topActivity;

        String activityName = componentName.getClassName();
        boolean isTop = activityName.contains(TAG);
        JLog.i("is Top Activity:" + isTop);
        return isTop;

    }

    /**
     * Downloads a received file element into StoragePaths.fileDir under the sender's file name,
     * creating the folder first, and shows a toast with the saved path when TIM reports success.
     */
    private void saveFile(final TIMFileElem file) {
        File fileDir = new File(StoragePaths.fileDir);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        String targetPath = StoragePaths.fileDir + file.getFileName();
        // The file name comes from the message, so a name such as "../x" can resolve outside the
        // folder; such paths are refused and only logged.
        if (!isInsideDir(fileDir, new File(targetPath))) {
            JLog.e("save file error: file name outside of " + StoragePaths.fileDir);
            return;
        }
        file.getToFile(targetPath, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                JLog.e("save file error:" + i + ":" + s);
            }

            @Override
            public void onSuccess() {
                Toast.makeText(ChatActivity.this, "文件已保存到 " +
                                StoragePaths.fileDir + file.getFileName() + " 路径下",
                        Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Compares canonical paths, which resolves ".." and links, and appends a separator to the
     * folder path first, so a sibling like "/a/files2/x" does not pass as inside "/a/files". A
     * failure to resolve either path returns false.
     */
    private boolean isInsideDir(File dir, File target) {
        try {
            String base = dir.getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return target.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }


    //send file
    private void selectFile() {
        // Below API 19 any openable content can be picked; from API 19 on, only the image picker
        // is offered. Either way the result comes back as FOR_SELECT_FILE.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        if (Build.VERSION.SDK_INT < 19) {
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
        } else {
            // For Android 4.4 api is >=19, which can limit select file of particular type, such as image.
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, FOR_SELECT_FILE);

    }

    /**
     * The picked image returns as FOR_SELECT_PHOTO and goes through PhotoPreviewActivity before it
     * is sent.
     */
    private void selectPhoto() {
        startActivityForResult(new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI), FOR_SELECT_PHOTO);
    }


    //send file
    private void sendFile(String filePath, TIMElemType type) {
        JLog.d(TAG, "ready send  msg");
        if (!CommonHelper.GetNetWorkStatus(getBaseContext())) {
            Toast.makeText(getBaseContext(), "网络不可用，请检查网络设置!", Toast.LENGTH_LONG).show();
            return;
        }
        if (filePath.length() == 0) {
            return;
        }
        File file = new File(filePath);
        JLog.d(TAG, "file len:" + file.length());
        if (file.length() == 0) {
            JLog.e(TAG, "file empty!");
            return;
        }
        // 28 * 1024 * 1024 is 29,360,128 bytes, the upper limit for plain files; images and sounds
        // are not limited here.
        if (type == TIMElemType.File && file.length() > (28 * 1024 * 1024)) {
            Toast.makeText(getBaseContext(), "文件超过28M,请选择其他文件!", Toast.LENGTH_SHORT).show();
            return;
        }
        // The whole file is read into memory because Sound and File elements carry the bytes;
        // Image elements use only the path.
        byte buf[] = new byte[(int) file.length()];

        DataInputStream dis;
        try {
            dis = new DataInputStream(new FileInputStream(file));
            try {
                dis.readFully(buf);
                dis.close();
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            return;
        }

        TIMMessage msg = new TIMMessage();

        try {
            if (type == TIMElemType.Image) {
                TIMImageElem elem = new TIMImageElem();
                JLog.d(TAG, "pic level:" + mPicLevel);
                // Level 0 is used when the preview asked for the original picture; otherwise the
                // level stays at 1.
                elem.setLevel(mPicLevel);
                elem.setPath(filePath);
                //add image element

                if (msg.addElement(elem) != 0) {
                    JLog.e(TAG, "add image element error");
                    return;
                }
            } else if (type == TIMElemType.Sound) {
                TIMSoundElem elem = new TIMSoundElem();
                elem.setData(buf);
                // Duration in whole seconds, set by stopRecording just before this call.
                elem.setDuration(mPttRecordTime);
                JLog.d("TAG", "sound  size:" + buf.length);
                //add sound element
                if (msg.addElement(elem) != 0) {
                    JLog.e(TAG, "add sound element error");
                    return;
                }
            } else if (type == TIMElemType.File) {

                TIMFileElem elem = new TIMFileElem();
                // The name sent to the peer is the part after the last "/", for example
                // "report.pdf" from "/sdcard/docs/report.pdf".
                String mFilename = filePath.substring(filePath.lastIndexOf("/") + 1);
                elem.setFileName(mFilename);
                elem.setData(buf);
                if (buf.length > (28 * 1024 * 1024)) {
                    Toast.makeText(getBaseContext(), "文件超过28M,请选择其他文件!", Toast.LENGTH_SHORT).show();
                    return;
                }
                JLog.d("TAG", "file size:" + buf.length);
                //add file element
                if (msg.addElement(elem) != 0) {
                    JLog.e(TAG, "add file element error");
                    return;
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        JLog.d(TAG, "ready send rich msg:" + type);
        //send messge
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {

            @Override
            public void onError(int code, String desc) {
                //错误码code和错误描述desc，可用于定位请求失败原因
                String str_desc = desc;
                JLog.e(TAG, "send message failed. code: " + code + " errmsg: " + desc);
                // Error code 6011 gets a fixed local description in place of the SDK text.
                if (code == 6011) {
                    str_desc = "对方账号不存在或未登陆过！";
                }
                final String finalStrDesc = str_desc;
                final int finalCode = code;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getBaseContext(), "发送消息失败. code: " + finalCode + " errmsg: " + finalStrDesc, Toast.LENGTH_SHORT).show();
                        getMessage();
                    }
                });
            }

            @Override
            public void onSuccess(TIMMessage message) {
                JLog.e(TAG, "SendMsg ok");
                getMessage();
            }

        });
        // Refetching right away shows the outgoing message in its sending state; the callbacks
        // refetch again once the final status is known.
        getMessage();

    }

    /**
     * Sends an already built message, used both for new text and for resending a message from a
     * menu. It checks the network first and refreshes the window right away and again in the
     * callback.
     */
    private void sendMsgContent(TIMMessage msg) {
        if (!CommonHelper.GetNetWorkStatus(getBaseContext())) {
            Toast.makeText(getBaseContext(), "网络不可用，请检查网络设置!", Toast.LENGTH_LONG).show();
            return;
        }
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {

            @Override
            public void onError(int code, String desc) {
                // Codes 85 and 6011 get fixed local descriptions; other codes keep the SDK text.
                if (code == 85)
                    desc = "消息太长";
                else if (code == 6011) {
                    desc = "对方账号不存在或未登陆过！";
                }
                //错误码code和错误描述desc，可用于定位请求失败原因
                JLog.e(TAG, "send message failed. code: " + code + " errmsg: " + desc);
                Toast.makeText(getBaseContext(), "发送消息失败. code: " + code + " errmsg: " + desc, Toast.LENGTH_SHORT).show();
                getMessage();
            }

            @Override
            public void onSuccess(TIMMessage message) {
                JLog.e(TAG, "Send text Msg ok");
                getMessage();
            }

        });
        getMessage();
    }

    /**
     * Rejects empty text and text over 1024 bytes once encoded as UTF-8, a byte limit rather than
     * a character limit. For example, 400 Chinese characters at 3 bytes each give 1200 bytes and
     * are refused.
     */
    private void sendText(String text) {

        if (text.length() == 0) {
            return;
        }
        try {
            if (text.getBytes("utf8").length > 1024) {
                Toast.makeText(getBaseContext(), "消息太长，最多1024个字符", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();

            return;
        }
        TIMMessage msg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        //把elem添加到消息中
        int ret = msg.addElement(elem);
        if (ret != 0) {
            JLog.d(TAG, "add element error:" + ret);
            return;
        }

        sendMsgContent(msg);

    }

    /**
     * Builds a video message from the result extras: duration and video type, the snapshot's type,
     * height and width, and the snapshot and video file paths. Missing number extras default to 0.
     */
    private void sendVedioContent(Intent data) {
        JLog.d(TAG, "ready send  msg");
        if (!CommonHelper.GetNetWorkStatus(getBaseContext())) {
            Toast.makeText(getBaseContext(), "网络不可用，请检查网络设置!", Toast.LENGTH_LONG).show();
            return;
        }


        TIMMessage msg = new TIMMessage();

        try {
            TIMVideoElem elem = new TIMVideoElem();
            TIMVideo video = new TIMVideo();
            video.setDuaration(data.getIntExtra("duration", 0));
            video.setType(data.getStringExtra("videoType"));


            TIMSnapshot snapshot = new TIMSnapshot();
            snapshot.setType(data.getStringExtra("picType"));
            // 图像信息高
            snapshot.setHeight(data.getIntExtra("picHeight", 0));
            snapshot.setWidth(data.getIntExtra("picWidth", 0));

            elem.setSnapshot(snapshot);
            elem.setVideo(video);
            elem.setSnapshotPath(data.getStringExtra("picFileName"));
            elem.setVideoPath(data.getStringExtra("videoFileName"));

            //add video element
            int ret = msg.addElement(elem);
            if (ret != 0) {
                JLog.e(TAG, "add file element error:" + ret);
                return;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        JLog.d(TAG, "ready send rich msg:");
        //send messge
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {

            @Override
            public void onError(int code, String desc) {
                //错误码code和错误描述desc，可用于定位请求失败原因
                String str_desc = desc;
                JLog.e(TAG, "send  video message failed. code: " + code + " errmsg: " + desc);
                if (code == 6011) {
                    str_desc = "对方账号不存在或未登陆过！";
                }
                final String finalStrDesc = str_desc;
                final int finalCode = code;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getBaseContext(), "发送消息失败. code: " + finalCode + " errmsg: " + finalStrDesc, Toast.LENGTH_SHORT).show();
                        getMessage();
                    }
                });
            }

            @Override
            public void onSuccess(TIMMessage message) {
                JLog.e(TAG, "SendMsg video ok");
                getMessage();
            }

        });
        getMessage();

    }

    /**
     * Starts the system camera with an output file under StoragePaths.imageDir named by
     * getFileName, for example imageDir + "_yyyyMMdd_HHmmss.jpg". The path is kept in
     * mStrPhotoPath so the FOR_START_CAMERA result can find the picture.
     */
    private void startCamera() {
        String sdStatus = Environment.getExternalStorageState();
        // Without mounted external storage, only a toast is shown and the camera is not opened.
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) { // 检测sd是否可用
            Toast.makeText(this, "sd卡不存在", Toast.LENGTH_LONG).show();
            return;
        }
        try {
            // 调用android的照相机
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File dir = new File(StoragePaths.imageDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            mStrPhotoPath = StoragePaths.imageDir + getFileName() + ".jpg";
            JLog.d(TAG, "pic file path:" + mStrPhotoPath);

            // 按照指定的路径创建文件
            File file = new File(mStrPhotoPath);
            // A file Uri is put in EXTRA_OUTPUT so the camera writes the full-size picture to this
            // path rather than returning a thumbnail.
            Uri uri = Uri.fromFile(file);
            // 指定存储路径，这样就可以保存原图了

            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, FOR_START_CAMERA);

        } catch (Exception e) {
            // Only an exception whose text mentions the camera permission shows the dialog; any
            // other exception is swallowed without notice.
            if (e.toString().contains("android.permission.CAMERA")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提醒");
                builder.setMessage("用户没有开启访问相机的权限，将无法正常使用拍照功能，请到权限管理中打开权限！");
                builder.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }

        }
    }

    private void takeVideo() {

    }

    /**
     * Opens the camera without an output path, so the result carries no file at mStrPhotoPath for
     * the FOR_START_CAMERA handler to read.
     */
    private void startCameranew() {
        String sdStatus = Environment.getExternalStorageState();
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) { // 检测sd是否可用
            Toast.makeText(getApplicationContext(), "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
            return;
        }

        Intent openCameraIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(openCameraIntent, FOR_START_CAMERA);
    }

    /**
     * Starts recording AAC audio in an MPEG-4 container from the microphone into a new temp file,
     * shows a running chronometer and stores the start time. Any failure other than IOException
     * shows the microphone permission dialog.
     */
    private void startRecording() {

        try {
            File tmp = new File("record_tmp.mp3");
            if (tmp.exists()) {
                JLog.d(TAG, "file exist");
                tmp.delete();
            }
            // createTempFile adds a unique part to the name and puts the file in the default temp
            // folder.
            mPttFile = File.createTempFile("record_tmp", ".mp3");
            // The recorder is configured and prepared only when none exists; stopRecording
            // releases it and sets it to null, so each press normally gets a fresh recorder.
            if (mRecorder == null) {
                mRecorder = new MediaRecorder();

                mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC); // 设置麦克风

                mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);    // 设置输出格式

                mRecorder.setOutputFile(mPttFile.getAbsolutePath());      //输出到指定文件路径

                mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);   // 设置音频编码方式

                mRecorder.setPreviewDisplay(null); // 不显示视频

                mRecorder.prepare();
            }

            // Handle events:
            chronometer.setVisibility(View.VISIBLE);
            chronometer.setBase(SystemClock.elapsedRealtime());
            chronometer.start();
            mPttRecordTime = System.currentTimeMillis();
            // A recorder error stops recording the same way a release would, then shows the error
            // code.
            mRecorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {

                @Override
                public void onError(MediaRecorder mr, int what, int extra) {
                    stopRecording();
                    Toast.makeText(getBaseContext(), "录音发生错误:" + what, Toast.LENGTH_SHORT).show();
                }
            });
            mRecorder.start(); // 开始录制

        } catch (IOException e) {
            JLog.e(TAG, "start record error" + e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            JLog.e(TAG, "start record error2" + e.getMessage() + e.toString());
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提醒");
                builder.setMessage("用户没有开启麦克风的录音权限，将无法正常使用语音消息功能，请到权限管理中打开权限！");
                builder.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
            e.printStackTrace();
        }
    }

    /**
     * Stops and releases the recorder and turns the start time into a length. It returns false if
     * stop() throws (the recorder is still released) or if the recording lasted under 1000 ms. On
     * success the length is in whole seconds, for example 2750 ms becomes 2.
     */
    private boolean stopRecording() {

        chronometer.setVisibility(View.GONE);

        chronometer.stop();
        chronometer.setBase(SystemClock.elapsedRealtime());
        if (mRecorder != null) {
            // The error listener is removed first, so an error raised during stop() does not call
            // back into this method.
            mRecorder.setOnErrorListener(null);
            try {
                mRecorder.stop();
            } catch (IllegalStateException e) {
                JLog.e(TAG, "stop Record error:" + e.getMessage());
                mRecorder.release();
                mRecorder = null;
                return false;
            } catch (Exception e) {
                JLog.e(TAG, "stop Record Exception:" + e.getMessage());
                mRecorder.release();
                mRecorder = null;
                return false;
            }
            mRecorder.release();
            mRecorder = null;
        }

        // This subtraction uses the start time stored by startRecording, so it is only meaningful
        // after a matching start.
        mPttRecordTime = System.currentTimeMillis() - mPttRecordTime;
        if (mPttRecordTime < 1000) {
            Toast.makeText(this, "录音时间太短!", Toast.LENGTH_SHORT).show();
            return false;
        }

        JLog.d(TAG, "time:" + SystemClock.elapsedRealtime());

        mPttRecordTime /= 1000;
        return true;

    }

    /**
     * Turns a Uri into a file path: with no scheme or a file scheme the Uri path is used, with a
     * content scheme the MediaStore DATA column of the first row is read, and any other scheme
     * gives null.
     */
    public String getRealFilePath(final Uri uri) {
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = this.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }


    /**
     * Handles two groups of results. Under RESULT_OK it handles camera, preview, gallery and file
     * picks. After that it handles menu, group-info and video results by request code, which use
     * their own result codes. Pictures go camera or gallery, then PhotoPreviewActivity, then
     * sendFile.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        JLog.e(TAG, "WL_DEBUG onActivityResult requestCode " + requestCode);
        if (resultCode == RESULT_OK) {
            if (requestCode == FOR_START_CAMERA) {
                // A camera result needs the path set by startCamera and a file that really exists
                // there; otherwise nothing is sent.
                if (mStrPhotoPath == null || mStrPhotoPath.length() == 0) {
                    JLog.e(TAG, "mStrPhotoPath null");
                    return;
                }

                File file = new File(mStrPhotoPath);
                if (!file.exists()) {
                    JLog.e(TAG, "mStrPhotoPath file not exists");
                    return;
                }

                Intent mIntent = new Intent(ChatActivity.this, PhotoPreviewActivity.class);
                mIntent.putExtra("photo_url", mStrPhotoPath);

                startActivityForResult(mIntent, FOR_PHOTO_PREVIEW);
            } else if (requestCode == FOR_PHOTO_PREVIEW) {
                if (data == null) {
                    return;
                }

                // The preview returns the path to send and whether the original picture was
                // chosen.
                boolean isOrg = data.getBooleanExtra("pic_org", false);
                String picPath = data.getStringExtra("filePath");
                JLog.d(TAG, "pic org:" + isOrg + ":" + picPath);
                if (picPath == null) {
                    return;
                }

                if (isOrg) {
                    mPicLevel = 0;
                }

                sendFile(picPath, TIMElemType.Image);


            } else if (requestCode == FOR_SELECT_PHOTO) {
                // The gallery Uri is resolved to a path; null stops the flow without a preview.
                String sourcePath = getRealFilePath(data.getData());
                JLog.e(sourcePath);

                if (sourcePath != null) {
                    Intent mIntent = new Intent(ChatActivity.this, PhotoPreviewActivity.class);
                    mIntent.putExtra("photo_url", sourcePath);
                    startActivityForResult(mIntent, FOR_PHOTO_PREVIEW);
                }


            } else if (requestCode == FOR_SELECT_FILE) {
                ContentResolver cr = this.getContentResolver();
                Uri uri = data.getData();
                String filename = null;

                // A content Uri is resolved through its "_data" column and a file Uri through its
                // path; any other scheme leaves filename null, which is only logged.
                if ("content".equalsIgnoreCase(uri.getScheme())) {
                    // convert the uri starting with "content://" to real file path.
                    String[] projection = {"_data"};
                    Cursor cur = null;
                    try {
                        cur = cr.query(uri, projection, null, null, null);
                        int column_index = cur.getColumnIndexOrThrow("_data");
                        if (cur.moveToFirst()) {
                            filename = cur.getString(column_index);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (cur != null)
                            cur.close();
                    }
                } else if ("file".equalsIgnoreCase(uri.getScheme())) { //使用第三方应用打开
                    filename = uri.getPath();
                }


                if (filename != null) {
                    JLog.d(TAG, "ready send file:" + filename);
                    sendFile(filename, TIMElemType.File);
                } else {
                    JLog.e(TAG, "file name null");
                }

            }
        }

        if (requestCode == FOR_CHAT_TEXT_MENU) {
            if (data == null) {
                return;
            }

            // The item index refers to a row in the adapter, which is the same list as
            // listChatEntity.
            int item = data.getIntExtra("item", -1);
            ChatEntity msgInfo = (ChatEntity) adapter.getItem(item);
            if (msgInfo == null) {
                JLog.e(TAG, "get msg null:" + item);
                return;
            }


            if (resultCode == RESULT_CHAT_MENU_COPY) {
                JLog.d(TAG, "copy msg:" + item);
                // The cast assumes the text menu is only opened for text elements.
                TIMTextElem elem = (TIMTextElem) msgInfo.getElem();
                if (elem != null) {
                    JLog.d(TAG, "get msg:" + elem.getText());
                    mClipboard.setText(elem.getText());
                }

                adapter.notifyDataSetChanged();
            } else if (resultCode == RESULT_CHAT_MENU_DELETE) {
                TIMMessage msg = msgInfo.getMessage();
                // The local row is removed only when TIM reports the message removed; either way
                // the list is redrawn.
                if (msg.remove()) {
                    listChatEntity.remove(item);
                    JLog.d(TAG, "delete msg succ:" + msg.getSender() + ":" + msg.getMsgId());
                } else {
                    JLog.e(TAG, "delete msg error:" + msg.getSender() + ":" + msg.getMsgId());
                }

                adapter.notifyDataSetChanged();

                listViewMessageItems.requestFocusFromTouch();
                // The selection moves to the row above the deleted one, for example to row 4 after
                // deleting row 5.
                listViewMessageItems.setSelection(item - 1);

                JLog.d(TAG, "delete msg:" + item);

            } else if (resultCode == RESULT_CHAT_MENU_RESEND) {
                // Resends the stored message object through the same path as new text.
                sendMsgContent(msgInfo.getMessage());
            }
        } else if (requestCode == FOR_CHAT_IMAGE_MENU) {
            if (data == null) {
                return;
            }

            int item = data.getIntExtra("item", -1);
            ChatEntity msgInfo = (ChatEntity) adapter.getItem(item);
            if (resultCode == RESULT_CHAT_MENU_COPY) {
            } else if (resultCode == RESULT_CHAT_MENU_DELETE) {
                TIMMessage msg = msgInfo.getMessage();
                if (msg.remove()) {
                    listChatEntity.remove(item);
                    JLog.d(TAG, "delete msg succ:" + msg.getSender() + ":" + msg.getMsgId());
                } else {
                    JLog.e(TAG, "delete msg error:" + msg.getSender() + ":" + msg.getMsgId());
                }

                adapter.notifyDataSetChanged();

                listViewMessageItems.requestFocusFromTouch();
                listViewMessageItems.setSelection(item - 1);

                JLog.d(TAG, "delete msg:" + item);

            } else if (resultCode == RESULT_CHAT_MENU_RESEND) {
                sendMsgContent(msgInfo.getMessage());
            } else if (resultCode == RESULT_CHAT_MENU_SAVE) {
                // Saving assumes the image menu row holds a file element; saveFile keeps the
                // download inside the file folder.
                saveFile((TIMFileElem) msgInfo.getElem());
            }
        } else if (requestCode == FOR_GROUPINFO) {
            getMessage();
        } else if (requestCode == FOR_TAKE_VEDIO) {
            // Video results use their own result code rather than RESULT_OK, so this case sits
            // outside the RESULT_OK branch.
            if (resultCode == RESULT_TAKE_VEDIO_OK) {
                if (data == null) {
                    return;
                }
                sendVedioContent(data);

            }
        }
    }

    /**
     * Returns the starting itemPos with RESULT_CANCELED and closes the screen.
     */
    public void onBack(View view) { //返回功能
        JLog.i(TAG, "finish:" + mStrPeerName);
        setResult(RESULT_CANCELED, new Intent().putExtra("itemPos", itemPos));  //回传数据
        finish();
    }

    /**
     * Each tap first shows the voice button and hides the send button; the branches below then
     * show the chosen panel (emoji, voice or media), hide the others and reset the icons. Where
     * the input still holds text, the send button is shown again.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        btnVoice.setVisibility(View.VISIBLE);
        btnSendMessage.setVisibility(View.GONE);

        if (id == R.id.btnFace) {
            hideMsgIputKeyboard();
            // Opening the emoji panel swaps the face icon for a keyboard icon; tapping again
            // closes it and restores the face icon.
            if (layoutEmojis.getVisibility() == View.GONE) {

                layoutEmojis.setVisibility(View.VISIBLE);
                btnFace.setImageResource(R.drawable.btn_keyboard);
            } else {
                layoutEmojis.setVisibility(View.GONE);
                btnFace.setImageResource(R.drawable.btn_face);
            }
            btnMoreFunction.setImageResource(R.drawable.btn_more_function);

            editTextMessageInput.setVisibility(View.VISIBLE);
            layoutVoice.setVisibility(View.GONE);
            layoutMedia.setVisibility(View.GONE);
            btnVoiceArrow.setVisibility(View.GONE);
            if (editTextMessageInput.getText().toString().isEmpty()) {
                btnVoice.setImageResource(R.drawable.btn_voice);
            } else {
                btnSendMessage.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.btnMoreFunction) {
            hideMsgIputKeyboard();
            btnVoiceArrow.setVisibility(View.GONE);
            layoutEmojis.setVisibility(View.GONE);
            layoutVoice.setVisibility(View.GONE);
            editTextMessageInput.setVisibility(View.VISIBLE);

            // The media panel toggles the same way, with the more-function button showing a
            // keyboard icon while the panel is open.
            if (layoutMedia.getVisibility() == View.GONE) {
                layoutMedia.setVisibility(View.VISIBLE);
                btnMoreFunction.setImageResource(R.drawable.btn_keyboard);

            } else {
                layoutMedia.setVisibility(View.GONE);
                btnMoreFunction.setImageResource(R.drawable.btn_more_function);
            }
            btnFace.setImageResource(R.drawable.btn_face);
            if (editTextMessageInput.getText().toString().isEmpty()) {
                btnVoice.setImageResource(R.drawable.btn_voice);
            } else {
                btnSendMessage.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.btnVoice) {
            hideMsgIputKeyboard();
            layoutEmojis.setVisibility(View.GONE);

            btnVoice.setVisibility(View.VISIBLE);

            // Voice mode hides the text input and shows the arrow button; tapping again brings the
            // text input back.
            if (layoutVoice.getVisibility() == View.GONE) {
                layoutVoice.setVisibility(View.VISIBLE);
                btnVoice.setImageResource(R.drawable.btn_keyboard);
                btnVoiceArrow.setVisibility(View.VISIBLE);
                btnVoiceArrow.setImageResource(R.drawable.aio_audio_button_down_selector);
                editTextMessageInput.setVisibility(View.GONE);
            } else {
                layoutVoice.setVisibility(View.GONE);
                editTextMessageInput.setVisibility(View.VISIBLE);
                btnVoiceArrow.setVisibility(View.GONE);
                btnVoice.setImageResource(R.drawable.btn_voice);
            }
            layoutMedia.setVisibility(View.GONE);
            btnFace.setImageResource(R.drawable.btn_face);
            btnMoreFunction.setImageResource(R.drawable.btn_more_function);
        } else if (id == R.id.editTextMessageInput) {
            editTextMessageInput.setVisibility(View.VISIBLE);
            layoutEmojis.setVisibility(View.GONE);
            layoutMedia.setVisibility(View.GONE);
            btnVoiceArrow.setVisibility(View.GONE);
            btnFace.setImageResource(R.drawable.btn_face);
            btnMoreFunction.setImageResource(R.drawable.btn_more_function);
            if (editTextMessageInput.getText().toString().isEmpty()) {
                btnVoice.setImageResource(R.drawable.btn_voice);
            } else {
                btnSendMessage.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.btnSendMessage) {
            btnFace.setImageResource(R.drawable.btn_face);
            btnMoreFunction.setImageResource(R.drawable.btn_more_function);
            btnVoice.setImageResource(R.drawable.btn_voice);
            layoutEmojis.setVisibility(View.GONE);
            layoutVoice.setVisibility(View.GONE);
            layoutMedia.setVisibility(View.GONE);
            btnVoiceArrow.setVisibility(View.GONE);
            // The text is sent before the input is cleared; clearing it triggers the text watcher,
            // which swaps the send button back for the more-function button.
            sendText(editTextMessageInput.getText().toString());
            editTextMessageInput.setText("");
        } else if (id == R.id.btnVoiceArrow) {
            // The arrow closes an open voice panel and brings back the text input, or reopens the
            // panel if it is closed.
            if (layoutVoice.getVisibility() == View.VISIBLE) {
                layoutVoice.setVisibility(View.GONE);
                editTextMessageInput.setVisibility(View.VISIBLE);
                btnVoiceArrow.setVisibility(View.GONE);
                btnVoice.setImageResource(R.drawable.btn_voice);
            } else {

                btnVoiceArrow.setImageResource(R.drawable.aio_audio_button_down_selector);
                layoutVoice.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.btnCamera) {
            startCamera();
        } else if (id == R.id.btnSendPhoto) {

            selectPhoto();
        } else if (id == R.id.btnSendFile) {
            selectFile();
        } else if (id == R.id.btnMicroVideo) {
            takeVideo();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // Binding must come before initView, which reads the bound views, and initView must come
        // before getMessage, which fills the list it creates.
        ButterKnife.bind(this);
        initView();
        initOnClick();
        getMessage();

    }

    @Override
    public void onDestroy() {
        JLog.d(TAG, "onDestroy:" + mStrPeerName);
        // Removing the listener stops incoming messages from triggering getMessage on a destroyed
        // activity.
        TIMManager.getInstance().removeMessageListener(msgListener);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The adapter's player is static, so playback started from a row is stopped and released
        // when the screen leaves the foreground.
        if (ChatMsgListAdapter.mPlayer != null) {
            ChatMsgListAdapter.mPlayer.stop();
            ChatMsgListAdapter.mPlayer.release();
            ChatMsgListAdapter.mPlayer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        PushUtil.cancelAll();

    }

}
