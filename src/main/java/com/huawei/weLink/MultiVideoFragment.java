/*
 * Shows one page of a video call as a grid of four frames, one per attendee, each holding a video
 * surface, a name label and a status icon. onCreateView inflates the layout once and reuses it.
 * initViews then binds the frames, registers this fragment for speaker-change (100045) and web
 * double-click (100048) events, and calls populateViews if the page is visible and is the
 * activity's current page. populateViews attaches the local surface and one of two sets of remote
 * surfaces, picked by page parity, and detaches the other set. onTouch and handleJsDoubleClick
 * write selectedIndex, and onDoubleTap and handleJsDoubleClick read it to open the large video
 * view for that attendee.
 */
package com.huawei.weLink;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.cloudlink.R;
import com.huawei.cloudlink.commonmodule.util.ScreenUtils;
import com.huawei.cloudlink.commonmodule.util.StringUtils;
import com.huawei.cloudlink.openapi.ApplicationManager;
import com.huawei.ecs.mtk.log.LogUI;
import com.huawei.weLink.util.SpeakerState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MultiVideoFragment extends BaseVideoFragment implements
    GestureDetector.OnDoubleTapListener, View.OnTouchListener, ViewDataListener {
  private ViewGroup topLeftLayout;

  private ViewGroup topRightLayout;

  private ViewGroup bottomLeftLayout;

  private ViewGroup bottomRightLayout;

  /**
   * Maps an attendee's display name to the video container of its frame (child 0). populateViews
   * rebuilds it and handleSpeakerChange reads it; with duplicate display names the later attendee
   * replaces the earlier one.
   */
  private HashMap<String, ViewGroup> attendeeViews = new HashMap<String, ViewGroup>();

  /**
   * Attendee index of the last touched quadrant (0 to 3) or of the last web double-click; starts
   * at 0, and readers check it against attendees.size() before use.
   */
  private int selectedIndex;

  private LinearLayout topLayout;

  private GestureDetector gestureDetector;

  private List<ParticipantInfo> attendees;

  private Drawable muteIcon;

  private Drawable handUpIcon;

  /**
   * Page number: odd pages use the first, second and third remote surfaces and even pages the
   * fourth, fifth and sixth; page 1 also clears LargeVideoFragment's surfaces, and initViews
   * compares it with the activity's current page count.
   */
  private int pagerNo;

  /**
   * Starts true so a page created before any visibility hint still populates in initViews;
   * setUserVisibleHint overwrites it.
   */
  private volatile boolean userVisible = true;

  /**
   * When non-empty, handleJsDoubleClick uses this instead of the display name for a selected
   * attendee.
   */
  private String localName = "";

  /**
   * When non-empty, the label of a selected attendee shows this instead of the account id.
   */
  private String confName = "";

  private ViewGroup frame1;

  private ViewGroup frame2;

  private ViewGroup frame3;

  private ViewGroup frame4;

  /**
   * Index i in this list is the frame for attendee i. In each frame, child 0 is the video
   * container and child 2 is the label area, whose child 0 is the name TextView.
   */
  private List<ViewGroup> frames;

  private View rootView;

  /**
   * True from onActivityCreated until onDestroy; setUserVisibleHint populates views only while it
   * is set.
   */
  private boolean viewInitFinished = false;

  public MultiVideoFragment() {

  }

  /**
   * The list reference and page number are stored before any view exists; views are filled later
   * in initViews or setUserVisibleHint.
   */
  public static MultiVideoFragment newInstance(List<ParticipantInfo> attendees, int pagerNo) {
    MultiVideoFragment fragment = new MultiVideoFragment();
    fragment.setData(attendees, pagerNo);
    return fragment;
  }

  private void setData(List<ParticipantInfo> attendees, int pagerNo) {
    this.attendees = attendees;
    this.pagerNo = pagerNo;
  }

  private void setConfName(String confName) {
    this.confName = confName;
  }

  private void initViews() {
    frame1 = (ViewGroup) rootView.findViewById(R.id.frame1);
    frame2 = (ViewGroup) rootView.findViewById(R.id.frame2);
    frame3 = (ViewGroup) rootView.findViewById(R.id.frame3);
    frame4 = (ViewGroup) rootView.findViewById(R.id.frame4);
    // Insertion order fixes the attendee-to-frame mapping used by populateViews, setAttendees,
    // updateNames and setSameGradeConfName.
    frames = new ArrayList<ViewGroup>(4);
    frames.add(frame1);
    frames.add(frame2);
    frames.add(frame3);
    frames.add(frame4);

    topLayout = (LinearLayout) rootView.findViewById(R.id.top_layout);
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topLayout.getLayoutParams();
    // The top bar is pushed down by the status bar height so it clears the status bar, except in
    // activity use modes 1 and 3, where the margin is 0.
    int statusBarHeight = ScreenUtils.getStatusBarHeight(ApplicationManager.getApplication());
    if(getActivity() != null) {
      int useMode = ((WeLinkActivity)getActivity()).getUseMode();
      if(useMode == 1 || useMode == 3) {
        statusBarHeight = 0;
      }
    }
    params.topMargin = statusBarHeight;
    topLayout.setLayoutParams(params);

    topRightLayout = (ViewGroup) rootView.findViewById(R.id.top_right_layout);
    topLeftLayout = (ViewGroup) rootView.findViewById(R.id.top_left_layout);
    bottomRightLayout = (ViewGroup) rootView.findViewById(R.id.bottom_right_layout);
    bottomLeftLayout = (ViewGroup) rootView.findViewById(R.id.bottom_left_layout);

    // The wrapped listener does nothing; only the double-tap and single-tap callbacks, routed to
    // this fragment, have effect. The four quadrant layouts feed touches into it through onTouch.
    gestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener());
    gestureDetector.setOnDoubleTapListener(this);

    topLeftLayout.setOnTouchListener(this);
    topRightLayout.setOnTouchListener(this);
    bottomLeftLayout.setOnTouchListener(this);
    bottomRightLayout.setOnTouchListener(this);

    muteIcon = getResources().getDrawable(R.drawable.vector_drawable_mute);
    handUpIcon = getResources().getDrawable(R.drawable.vector_drawable_hand_up);
    // setCompoundDrawables draws with the drawable's own bounds, so without these intrinsic-size
    // bounds the icons would be zero-sized.
    muteIcon.setBounds(0, 0, muteIcon.getIntrinsicWidth(), muteIcon.getIntrinsicHeight());
    handUpIcon.setBounds(0, 0, handUpIcon.getIntrinsicWidth(), handUpIcon.getIntrinsicHeight());

    registerListeners();

    // Populates only when this page is the activity's current page, then reports page state to the
    // activity.
    if (userVisible) {
      int currPagerNo = ( (WeLinkActivity) this.getActivity()).getSvcPageCount();
      LogUI.i("[SvcConf_Key_Log] coreLogInfo MultiVideoFragment UserVisibleHint is true currPagerNo =" + currPagerNo + " pagerNo= " + pagerNo);
      if (currPagerNo == pagerNo) {
        populateViews();
        ( (WeLinkActivity) this.getActivity()).notifySvcPageState(1, pagerNo, -1, "");
      }
    }


  }

  private AppContext getConfController() {
    return AppContext.getInstance();
  }


  /**
   * Marks each attendee's frame activated and sets its selected state to whether the name is in
   * SpeakerState's speakers. Attendees with no entry in attendeeViews, because populateViews has
   * not run yet, are skipped.
   */
  private void handleSpeakerChange() {
    LogUI.i("[SvcConf_Key_Log] hanldeSvcSpeakerChange curr pagerNo: " + this.pagerNo);
    List<String> speakerNames = SpeakerState.getInstance().getSpeakers();

    if (attendees != null) {
      for (ParticipantInfo info : attendees) {
        String name = info.getDisplayName();
        ViewGroup frame = attendeeViews.get(name);
        if (frame != null) {
          frame.setActivated(true);
          if (speakerNames.contains(name)) {
            frame.setSelected(true);
          } else {
            frame.setSelected(false);
          }
        }
      }
    }
  }

  /**
   * Shows or hides the default camera image of a frame.
   *
   * @param index
   *            the index of frame from 0 to 2
   * @param visiable
   *            the visibility to set on the image
   */
  public void setFrameVisibility(int index, int visiable) {
    // Index 0, 1 and 2 map to default camera images 2, 3 and 4 (for example, 1 gives camera_3).
    // Any other index is logged and nothing changes.
    ImageView running = null;
    switch (index) {
      case 0:
        running = (ImageView) rootView.findViewById(R.id.multi_screen_default_camera_2);
        break;
      case 1:
        running = (ImageView) rootView.findViewById(R.id.multi_screen_default_camera_3);
        break;
      case 2:
        running = (ImageView) rootView.findViewById(R.id.multi_screen_default_camera_4);
        break;
      default:
        LogUI.e("can not find a frame");
        break;
    }
    if (running != null) {
      running.setVisibility(visiable);
    }
  }

  @Override
  protected void onRenderUpdate() {
    LogUI.i("[SvcConf_Key_Log] MultiVideoFragment startMultiStreamScanRequest.");
    ( (WeLinkActivity) this.getActivity()).notifySvcPageState(1, pagerNo, -1, "");
  }

  public void populateViews() {
    // Fewer than two attendees counts as bad data, and nothing is bound.
    if (attendees == null || attendees.size() <= 1) {
      LogUI.d("mAttendeeList data is error, pagerNo= " + pagerNo);
      return;
    }
    LogUI.i("[SvcConf_Key_Log] coreLogInfo MultiVideoFragment initViews mAttendeeList size= " + attendees.size());
    List<String> speakerNames = SpeakerState.getInstance().getSpeakers();

    // Cleared so that names from an earlier population do not keep pointing at frames.
    attendeeViews.clear();
    for (int i = 0; i < attendees.size(); i++) {
      ParticipantInfo participantInfo = attendees.get(i);
      String accountId = participantInfo.getAccountId();
      boolean isOnline = participantInfo.getOnline();
      boolean muted = participantInfo.getMuted();
      String name = participantInfo.getDisplayName();
      int uidType = participantInfo.getStatus();

      ViewGroup frame = (ViewGroup) frames.get(i).getChildAt(0);
      ViewGroup lableArea = (ViewGroup) frames.get(i).getChildAt(2);
      TextView nameTxt = (TextView) lableArea.getChildAt(0);
      lableArea.setVisibility(View.VISIBLE);

      // A selected attendee shows the conference name in place of the account id when one is set.
      if (participantInfo.getSelected() && StringUtils.isNotEmpty(confName)) {
        accountId = confName;
      }
      // Only status 0 gets its label text set here, as the "me" string plus the id; other statuses
      // keep whatever text the label already had.
      if (uidType == 0) {
        String self = getString(R.string.me) + accountId;
        nameTxt.setText(self);
      }
      // Muted takes priority over online, so a muted, online attendee shows the mute icon; neither
      // flag shows no icon.
      if (muted) {
        nameTxt.setCompoundDrawables(muteIcon, null, null, null);
      } else if (isOnline) {
        nameTxt.setCompoundDrawables(handUpIcon, null, null, null);
      } else {
        nameTxt.setCompoundDrawables(null, null, null, null);
      }
      attendeeViews.put(name, frame);

      SurfaceView sv = null;
      // Slot 0 is always the local surface. For slots 1 to 3, parity picks the remote set: on page
      // 3 slot 2 gets the second remote surface, and on page 2 it gets the fifth.
      if (i == 0) {
        sv = CallVideoManager.getInstance().getLocalCallSurface();
        attachViewToContainer(sv, frame);
        LogUI.i("add local View" + sv);
      } else if (i == 1) {
        if (pagerNo % 2 == 1) {
          sv = CallVideoManager.getInstance().getRemoteFirstSurface();
        } else {
          sv = CallVideoManager.getInstance().getRemoteFourthSurface();
        }
        attachViewToContainer(sv, frame);
        LogUI.i("add first View " + sv);
      } else if (i == 2) {
        if (pagerNo % 2 == 1) {
          sv = CallVideoManager.getInstance().getRemoteSecondSurface();
        } else {
          sv = CallVideoManager.getInstance().getRemoteFifthSurface();
        }
        attachViewToContainer(sv, frame);
        LogUI.i("add second View " + sv);
      } else if (i == 3) {
        if (pagerNo % 2 == 1) {
          sv = CallVideoManager.getInstance().getRemoteThirdSurface();
        } else {
          sv = CallVideoManager.getInstance().getRemoteSixthSurface();
        }
        attachViewToContainer(sv, frame);
        LogUI.i("add third View " + sv);
      }

      // Every bound frame is activated; selected reflects whether that attendee is currently a
      // speaker.
      frame.setActivated(true);

      if (speakerNames.contains(name)) {
        frame.setSelected(true);
      } else {
        frame.setSelected(false);
      }
    }

    // remove view from another group
    if (pagerNo % 2 == 1) {
      SurfaceView sv4 = CallVideoManager.getInstance().getRemoteFourthSurface();
      SurfaceView sv5 = CallVideoManager.getInstance().getRemoteFifthSurface();
      SurfaceView sv6 = CallVideoManager.getInstance().getRemoteSixthSurface();
      ViewGroup viewGroup4 = (ViewGroup) sv4.getParent();
      if (viewGroup4 != null) {
        viewGroup4.removeAllViews();
        LogUI.i("MultiVideoFragment viewGroup4.removeAllViews();");
      }

      ViewGroup viewGroup5 = (ViewGroup) sv5.getParent();
      if (viewGroup5 != null) {
        viewGroup5.removeAllViews();
        LogUI.i("MultiVideoFragment  viewGroup5.removeAllViews();");
      }

      ViewGroup viewGroup6 = (ViewGroup) sv6.getParent();
      if (viewGroup6 != null) {
        viewGroup6.removeAllViews();
        LogUI.i("MultiVideoFragment  viewGroup6.removeAllViews();");
      }
    } else {
      SurfaceView sv1 = CallVideoManager.getInstance().getRemoteFirstSurface();
      SurfaceView sv2 = CallVideoManager.getInstance().getRemoteSecondSurface();
      SurfaceView sv3 = CallVideoManager.getInstance().getRemoteThirdSurface();
      ViewGroup viewGroup1 = (ViewGroup) sv1.getParent();
      if (viewGroup1 != null) {
        viewGroup1.removeAllViews();
        LogUI.i(" MultiVideoFragment viewGroup1.removeAllViews();");
      }

      ViewGroup viewGroup2 = (ViewGroup) sv2.getParent();
      if (viewGroup2 != null) {
        viewGroup2.removeAllViews();
        LogUI.i("MultiVideoFragment  viewGroup2.removeAllViews();");
      }

      ViewGroup viewGroup3 = (ViewGroup) sv3.getParent();
      if (viewGroup3 != null) {
        viewGroup3.removeAllViews();
        LogUI.i("MultiVideoFragment  viewGroup3.removeAllViews();");
      }
    }
    // Page 1 also takes the surfaces away from the large video view.
    if (pagerNo == 1) {
      LargeVideoFragment.getInstance().clearSurfaceViews();
      LogUI.i("remove LargeVideoFragment surfaceView");
    }
    LogUI.i("[SvcConf_Key_Log] mutiVideo setListenOrientation true");
    ((WeLinkActivity) getActivity()).setListenOrientation(true);
  }

  /**
   * Empties the four quadrant layouts entirely; the null checks cover calls made before initViews
   * has run.
   */
  public void removeSurfaceViews() {
    LogUI.i("remove surfaceview");
    if (topLeftLayout != null) {
      topLeftLayout.removeAllViews();
    }
    if (topRightLayout != null) {
      topRightLayout.removeAllViews();
    }
    if (bottomLeftLayout != null) {
      bottomLeftLayout.removeAllViews();
    }
    if (bottomRightLayout != null) {
      bottomRightLayout.removeAllViews();
    }
  }

  /**
   * Removes the same two event ids that registerListeners adds.
   */
  public void unregisterListeners() {
    // 100045: speaker change, 100048: double click from the web page
    getConfController().getListenerService().removeListener(100045, this);
    getConfController().getListenerService().removeListener(100048, this);
  }

  public void registerListeners() {
    // 100045: speaker change, 100048: double click from the web page
    getConfController().getListenerService().addListener(100045, this);
    getConfController().getListenerService().addListener(100048, this);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    viewInitFinished = true;
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    LogUI.i("[SvcConf_Key_Log] MultiVideoFragment onConfigurationChanged newConfig= " + newConfig.orientation);

    // A configuration change before initViews has bound the views is ignored.
    if(topLayout == null) {
      return;
    }

    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topLayout.getLayoutParams();
    // Landscape drops the top margin and portrait restores the status bar height; unlike
    // initViews, the activity use mode is not consulted, and other orientations leave the margin
    // unchanged.
    if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
      params.topMargin = 0;
      topLayout.setLayoutParams(params);
    } else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
      params.topMargin = ScreenUtils.getStatusBarHeight(ApplicationManager.getApplication());
      topLayout.setLayoutParams(params);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The inflated root is kept across view recreation, but initViews runs again on every call,
    // re-binding views and re-registering listeners.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.multi_screen_layout, container, false);
    }
    LogUI.i("[SvcConf_Key_Log]  MultiVideoFragment  onCreateView savedInstanceState flag = " + pagerNo + " getUserVisibileHint = " + getUserVisibleHint());
    initViews();
    return rootView;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Cleared so that a later visibility hint does not repopulate this destroyed page.
    viewInitFinished = false;
    LogUI.i("[SvcConf_Key_Log]  MultiVideoFragment  onDestroy  pagerNo= " + pagerNo);
    removeSurfaceViews();
    unregisterListeners();
  }

  @Override
  public boolean onDoubleTap(MotionEvent e) {
    LogUI.i("onTouch double tap show the large fragment");

    // A touch on an empty quadrant (for example, quadrant 3 with three attendees) is consumed
    // without action.
    if (selectedIndex >= attendees.size()) {
      return true;
    }

    // Double taps are ignored while video is enabled and no screen is being shared.
    if (SpeakerState.getInstance().isVideoEnabled() && !SpeakerState.getInstance().isScreenSharing()) {
      return true;
    }

    // Uses the raw display name; unlike handleJsDoubleClick, no localName substitution is made.
    String name = attendees.get(selectedIndex).getDisplayName();
    ((WeLinkActivity) getActivity()).jumpToLargeVedioFragment(name, 1);
    return true;
  }

  @Override
  public boolean onDoubleTapEvent(MotionEvent e) {
    return false;
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public boolean onSingleTapConfirmed(MotionEvent e) {
    // A single tap asks the activity to show its web view.
    if (getActivity() != null) {
      ((WeLinkActivity) getActivity()).notifyWebViewVisible();
    }
    return true;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // Records which quadrant was touched before the detector runs, so onDoubleTap reads the right
    // index. Returning true consumes ACTION_DOWN, which is needed for the detector to receive the
    // rest of the gesture.
    int id = v.getId();
    if (id == R.id.top_left_layout) {
      selectedIndex = 0;
    } else if (id == R.id.top_right_layout) {
      selectedIndex = 1;
    } else if (id == R.id.bottom_left_layout) {
      selectedIndex = 2;
    } else if (id == R.id.bottom_right_layout) {
      selectedIndex = 3;
    }

    gestureDetector.onTouchEvent(event);
    return true;
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);

    // The hint is stored even before the view exists, so initViews can use it later.
    userVisible = isVisibleToUser;

    if (viewInitFinished && userVisible) {
      LogUI.i(" [SvcConf_Key_Log] setUserVisibleHint isViewInitFinished : " + viewInitFinished + ", isVisibleToUser : " + isVisibleToUser + " getUserVisibleHint= " + getUserVisibleHint());
      populateViews();
    }
  }

  private void handleJsDoubleClick(int index) {
    LogUI.i("[SvcConf_Key_Log] handleJsDoubleCLick index : " + index);
    // Web index 1 maps to attendee 0, and 5, 6 and 7 map to attendees 1, 2 and 3 (for example, 6
    // gives 2). Any other index leaves selectedIndex at its previous value.
    switch (index) {
      case 1:
        selectedIndex = 0;
        break;
      case 5:
        selectedIndex = 1;
        break;
      case 6:
        selectedIndex = 2;
        break;
      case 7:
        selectedIndex = 3;
        break;
    }

    if (selectedIndex >= attendees.size()) {
      return;
    }
    String displayName = attendees.get(selectedIndex).getDisplayName();
    // A selected attendee is opened under localName when that is non-empty; otherwise the display
    // name is used.
    String talkerName = attendees.get(selectedIndex).getSelected() && StringUtils.isNotEmpty(localName) ? localName : displayName;
    ((WeLinkActivity) getActivity()).jumpToLargeVedioFragment(talkerName, 1);
  }


  public List<ParticipantInfo> getAttendees() {
    return attendees;
  }

  public void setAttendees(List<ParticipantInfo> attendees) {
    // A null or empty list is ignored entirely. Otherwise the list replaces the stored one and
    // only the labels and icons of the first size() frames are rewritten; surfaces and
    // attendeeViews are untouched.
    if (attendees != null && attendees.size() > 0) {
      this.attendees = attendees;
      for (int i = 0; i < attendees.size(); i++) {
        ParticipantInfo participantInfo = attendees.get(i);
        String accountId = participantInfo.getAccountId();
        boolean isOnline = participantInfo.getOnline();
        boolean muted = participantInfo.getMuted();
        int uidType = participantInfo.getStatus();

        ViewGroup lableArea = (ViewGroup) frames.get(i).getChildAt(2);
        TextView nameTxt = (TextView) lableArea.getChildAt(0);

        if (participantInfo.getSelected() && StringUtils.isNotEmpty(confName)) {
          accountId = confName;
        }

        // Unlike populateViews, a non-zero status also sets the label, here to the plain account
        // id.
        if (uidType == 0) {
          String self = getString(R.string.me) + accountId;
          nameTxt.setText(self);
        } else {
          nameTxt.setText(accountId);
        }

        if (muted) {
          nameTxt.setCompoundDrawables(muteIcon, null, null, null);
        } else if (isOnline) {
          nameTxt.setCompoundDrawables(handUpIcon, null, null, null);
        } else {
          nameTxt.setCompoundDrawables(null, null, null, null);
        }
      }
    }
    LogUI.i("[SvcConf_Key_Log] MultiVideoFragment updatePagerInfo is called, mPagerNo=" + pagerNo);
  }

  public void setLocalName(String localName) {
    this.localName = localName;
  }

  public void updateNames(List<ParticipantInfo> attendeeList) {
    if (attendeeList == null || attendeeList.size() <= 0) {
      return;
    }

    // Labels are shifted by one, so item i writes frame i + 1 and frame 0 is never changed (two
    // items label frames 1 and 2).
    for (int i = 0; i < attendeeList.size(); i++) {
      String accountId = attendeeList.get(i).getAccountId();

      ViewGroup lableArea = (ViewGroup) frames.get(i + 1).getChildAt(2);
      TextView nameTxt = (TextView) lableArea.getChildAt(0);
      nameTxt.setText(accountId);
    }
  }

  @Override public void onViewDataChanged(int messageID, Object obj) {
    LogUI.i("viewDataChanged: " + messageID);
    switch (messageID) {
      // double click from the web page
      case 100048:
        if (SpeakerState.getInstance().isVideoEnabled() && !SpeakerState.getInstance().isScreenSharing()) {
          return;
        }
        boolean isSvcPageReady = ((WeLinkActivity) getActivity()).isSvcPageReady();
        boolean isLargeVideoPage = ((WeLinkActivity) getActivity()).isCurrLargeVideoFragment();
        if (!(getUserVisibleHint() && !isSvcPageReady && !isLargeVideoPage)) {
          return;
        }
        // The payload must be a numeric String; a non-numeric one makes the Integer constructor
        // throw NumberFormatException.
        int index = new Integer((String) obj);
        LogUI.i("index : " + index);
        handleJsDoubleClick(index);
        break;
      // speaker change
      case 100045:
        handleSpeakerChange();
        break;
      default:
        break;
    }
  }

  public void setSameGradeConfName(String confName) {
    LogUI.i("enter setsameGradeMcuConfName confName : " + confName);

    // An empty name is ignored. A non-empty one is always stored, but frame 1's label changes
    // right away only when attendee 1 is selected.
    if (StringUtils.isNotEmpty(confName)) {
      setConfName(confName);

      if (attendees.size() >= 2) {
        if (!attendees.get(1).getSelected()) {
          return;
        }

        try {
          ViewGroup lableArea = (ViewGroup) frames.get(1).getChildAt(2);
          TextView nameTxt = (TextView) lableArea.getChildAt(0);
          nameTxt.setText(confName);
        } catch (IndexOutOfBoundsException e) {
          LogUI.w("set NameTxt faled because of indexOutOfBounds");
        }
      }
    }
  }
}
