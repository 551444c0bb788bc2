/*
 * Process-wide singleton that connects the signaling layer, the per-user media connections and
 * Android broadcasts. initial(Context) must run first. It stores the application context, builds
 * the signal transfer manager around the signalEvents listener and the shared LooperExecutor,
 * prepares session storage and the device uuid, and registers the local and connectivity
 * receivers. Signaling callbacks either feed SDP and ICE into the AudioVideoClient made by
 * initialAudioVideoClient, or post results to the engine's handlers on the main thread. The
 * client's own callbacks in rongRTCConnectionEvents send local SDP and ICE back through the signal
 * manager. ConfigParameter holds static settings that these paths read at the moment they run.
 */
package cn.rongcloud.rtc.engine.context;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import cn.rongcloud.rtc.RongRTCEngine;
import cn.rongcloud.rtc.RongRTCEngine.RongRTCActionType;
import cn.rongcloud.rtc.RongRTCEngine.RongRTCAnswerType;
import cn.rongcloud.rtc.RongRTCEngine.RongRTCDeviceType;
import cn.rongcloud.rtc.RongRTCEngine.RongRTCVideoProfile;
import cn.rongcloud.rtc.RongRTCEngine.UserType;
import cn.rongcloud.rtc.core.IceCandidate;
import cn.rongcloud.rtc.core.SessionDescription;
import cn.rongcloud.rtc.core.StatsReport;
import cn.rongcloud.rtc.engine.binstack.util.FinLog;
import cn.rongcloud.rtc.engine.binstack.util.LooperExecutor;
import cn.rongcloud.rtc.engine.binstack.util.RongRTCSessionManager;
import cn.rongcloud.rtc.engine.binstack.util.UserState;
import cn.rongcloud.rtc.engine.broadcast.BluetoothUtil;
import cn.rongcloud.rtc.engine.broadcast.DataBroadcast;
import cn.rongcloud.rtc.engine.connection.AudioVideoClient;
import cn.rongcloud.rtc.engine.connection.AudioVideoClientP2P;
import cn.rongcloud.rtc.engine.connection.AudioVideoClientRelay;
import cn.rongcloud.rtc.engine.connection.RongRTCConnectionClient;
import cn.rongcloud.rtc.engine.connection.RongRTCConnectionEvents;
import cn.rongcloud.rtc.engine.context.receiver.NetworkReceiver;
import cn.rongcloud.rtc.engine.signal.SignalEvents;
import cn.rongcloud.rtc.engine.signal.SignalSnifferManager;
import cn.rongcloud.rtc.engine.signal.SignalTransferManager;
import cn.rongcloud.rtc.engine.view.RongRTCVideoViewManager;

import java.util.UUID;

public class RongRTCContext {
	/**
	 * Set back to true by unRegisterBroadcastReceiver. While it is true, the headset receiver
	 * consumes the next wired-headset plug broadcast only to clear this flag and reports nothing
	 * for it, so only later plug changes reach the engine handler.
	 */
	public static boolean isFirstRegistered = true;
	/**
	 * Static, unsynchronized settings shared by the whole process. Each path reads the current
	 * value when it runs, so a change affects later calls and never a client that already exists.
	 */
	public static class ConfigParameter {

		public static boolean enableSendLostReport = false;
		public static boolean isAudioOnly = false;
		/**
		 * initialAudioVideoClient tests this with startsWith("1"), so any value starting with "1"
		 * selects relay. onOfferReceived compares it with equals("0"), so only the exact P2P value
		 * makes the local side answer offers.
		 */
		public static String connectionMode = ConfigParameter.CONNECTION_MODE_RELAY;
		public final static String  CONNECTION_MODE_RELAY = "1";
		public final static String  CONNECTION_MODE_P2P     = "0";

		public static double AUDIO_BITERATE_PERCENT = 0.8;
		public static boolean hasMediaId = false;

		public static String connectionCodecs = ConfigParameter.CONNECTION_VIDEO_CODECS_H264;
		public final static String  CONNECTION_VIDEO_CODECS_H264 = "H264";
		public final static String  CONNECTION_VIDEO_CODECS_VP8     = "VP8";
		public final static String  CONNECTION_VIDEO_CODECS_VP9     = "VP9";

		public static boolean isSRTP = false;

		/**
		 * Width, height and fps all default to the 480P_15f_1 profile, so the three stay
		 * consistent until a caller overwrites them.
		 */
		public static int videoWidth    = RongRTCVideoProfile.RONGRTC_VIDEO_PROFILE_480P_15f_1.getVideoWidth();
		public static int videoHeight   = RongRTCVideoProfile.RONGRTC_VIDEO_PROFILE_480P_15f_1.getVideoHeight();
		public static int videoFps      = RongRTCVideoProfile.RONGRTC_VIDEO_PROFILE_480P_15f_1.getVideoFps();
		public static int maxRate       = 500;// max bitrate window
		public static int minRate       = 100;// min bitrate window

		public static boolean isWhiteBoardExist = false;
		public static boolean isObserver = false;

		/**
		 * 当前用户 id
		 */
		public static String userID;

        /**
         * 当前用户类型 默认为 normal
         */
        public static UserType userType = UserType.RongRTC_User_Normal;

		public static String encryptFilePath = "";
		public static boolean enableExternalEncrypt = false;

		public static int cameraDisplayOrientation = 0;
		public static int frameOrientation = -1;

		/**
		 * updateTalkType moves a user between these four codes when a camera or microphone is
		 * switched, keeping the stored talk type in this 0..3 range.
		 */
		public static final int TALK_TYPE_AUDIO_ONLY = 0;
		public static final int TALK_TYPE_AUDIO_VIDEO = 1;
		public static final int TALK_TYPE_VIDEO_ONLY = 2;
		public static final int TALK_TYPE_NONE = 3;

		//是否已经注册广播
		public static boolean isRegisteredHeadsetBroadcast = false;

	}

	public static class MediaStreamTypeMode {
		public String flowType;
		public String uid;
	}

	/**
	 * Built eagerly. The private constructor creates the one LooperExecutor that both the signal
	 * manager and every AudioVideoClient receive, so their work and main-thread posts go through
	 * the same executor.
	 */
	private static final RongRTCContext instance             = new RongRTCContext();

	/**
	 * Key under which initUUID stores the generated device id in RongRTCSessionManager storage.
	 */
	public static final String RONGRTC_UUID         = "RongRTC_uuid";
	public static final String RONGRTC_CONFIG_PROFILE = "RongRTC_config_profile";
	public static final String RONGRTC_CONFIG_VERSION = "RongRTC_config_version";

	/**
	 * Static so that the static snifferTestRunnable can reach the sniffer manager. Each call to
	 * initial replaces both managers with new instances.
	 */
	private static SignalTransferManager mSignalManager;
	private static SignalSnifferManager mSignalSnifferManager;

	private LooperExecutor looperExecutor;
	private BroadcastReceiver localbroadcastReceiver;
	private DataBroadcast mBroadcast;
	private BroadcastReceiver headsetPlugReceiver;
	private NetworkReceiver networkReceiver;
	private static Handler handler = new Handler();

	/**
	 * Set by initialAudioVideoClient and cleared by releaseAudioVideoClient. Signaling callbacks
	 * test it for null because remote signals can arrive while no client exists.
	 */
	AudioVideoClient audioVideoClient;

	public AudioVideoClient getAudioVideoClient() {
		return audioVideoClient;
	}

	/**
	 * Assigned in initial. initialAudioVideoClient, registerServiceReceiver and
	 * registerHeadsetReceiver use it, so they need initial to have run first.
	 */
	public static Context appContext;

	public static Context getContext() {
		return appContext;
	}

	public static RongRTCContext getInstance() {
		return instance;
	}

	private RongRTCContext() {
		looperExecutor = new LooperExecutor();
	}

	public DataBroadcast getBroadcast() {
		return mBroadcast;
	}

	/**
	 * Reads the stored id and generates one only when it is null or empty, so the same id survives
	 * across launches once saved. Hyphens become '0', so a value such as "123e4567-e89b-..." is
	 * stored as "123e45670e89b0...", still 36 characters.
	 */
	private void initUUID() {
		String uuid = RongRTCSessionManager.getInstance().getString(RONGRTC_UUID);
		if (TextUtils.isEmpty(uuid)) {
			uuid = UUID.randomUUID().toString();
			uuid = uuid.replaceAll("-", "0");
			RongRTCSessionManager.getInstance().put(RONGRTC_UUID, uuid);
		}
	}

	public SignalEvents getSignalEvents() {
		return signalEvents;
	}

	public SignalTransferManager getSingleManager() {
		return mSignalManager;
	}

	public SignalSnifferManager getSnifferManager() {
		return mSignalSnifferManager;
	}
	/**
	 * The order matters. The signal manager is built before any receiver can call
	 * getSingleManager. RongRTCSessionManager.init runs before initUUID reads from it. mBroadcast
	 * exists before registerLocalBroadcastReceiver asks it for a receiver. Calling this again
	 * registers the receivers again.
	 */
	public void initial(Context context) {
		appContext = context;

		mSignalManager = new SignalTransferManager(signalEvents, looperExecutor);
		mSignalSnifferManager = new SignalSnifferManager();

		mBroadcast = new DataBroadcast(context);
		RongRTCSessionManager.init(context);
		initUUID();

		registerLocalBroadcastReceiver();
		registerServiceReceiver();
	}

	/**
	 * The mode is read when this runs, and the choice is by prefix. Both client kinds get the
	 * shared executor and rongRTCConnectionEvents, so their local SDP and ICE flow back through
	 * getSingleManager. The field is overwritten, replacing any earlier reference.
	 */
	public AudioVideoClient initialAudioVideoClient() {
		if(ConfigParameter.connectionMode.startsWith(ConfigParameter.CONNECTION_MODE_RELAY)){
			audioVideoClient = new AudioVideoClientRelay(appContext, looperExecutor, rongRTCConnectionEvents);
		}else{
			audioVideoClient = new AudioVideoClientP2P(appContext, looperExecutor, rongRTCConnectionEvents);
		}
		return audioVideoClient;
	}

	/**
	 * Only drops the reference. After this, SDP and ICE from signaling are ignored, and join,
	 * leave and talk-type handling skip their client-side bookkeeping.
	 */
	public void releaseAudioVideoClient() {
		audioVideoClient = null;
	}

	/**
	 * Creates the sniffer manager on demand when initial has not yet run or it is still null, then
	 * starts the sniffer server connection on whatever thread runs this.
	 */
	public static Runnable snifferTestRunnable = new Runnable() {
		@Override
		public void run() {
			if (mSignalSnifferManager == null)
				mSignalSnifferManager = new SignalSnifferManager();
			mSignalSnifferManager.doConnectSnifferServer();
		}
	};



	/**
	 * Listener given to SignalTransferManager in initial. Most callbacks check for an engine or
	 * channel handler on the calling thread, then post to the main thread, where the handler is
	 * fetched again. Callbacks carrying SDP or ICE act on the calling thread.
	 */
	private SignalEvents signalEvents = new SignalEvents() {

		@Override
		public void onTurnTalkType(final int code) {
			if (RongRTCEngine.getInstance().getRongRTCEngineEventHandler() != null) {
				looperExecutor.executeInMainThread(new Runnable() {
					@Override
					public void run() {
						RongRTCEngine.getInstance().getRongRTCEngineEventHandler().onControlAudioVideoDevice(code);
					}
				});
			}
		}

		@Override
		public void onStartCaptureResult(final int resultCode) {
			if (RongRTCEngine.getInstance().getRongRTCEngineEventHandler() != null) {
				looperExecutor.executeInMainThread(new Runnable() {
					@Override
					public void run() {
						RongRTCEngine.getInstance().getRongRTCEngineEventHandler().onStartCaptureResult(resultCode);
					}
				});
			}
		}

		@Override
		public void onGetInviteUrl(final int code, final String url) {
			if (RongRTCEngine.getInstance().getChannelManageEventHandler() != null) {
				looperExecutor.executeInMainThread(new Runnable() {
					@Override
					public void run() {
						RongRTCEngine.getInstance().getChannelManageEventHandler().onGetInviteURL(url, code);
					}
				});
			}
		}


		// Stores the remote offer on the per-user connection. Only in P2P mode ("0", the
		// CONNECTION_MODE_P2P value) does it create an answer here. In relay mode the description
		// is set and nothing more is sent from this method.
		@Override
		public void onOfferReceived(String uid,SessionDescription description) {
			if (audioVideoClient == null) {
				return;
			}
			FinLog.i("ContentValues","onOfferReceived");
			RongRTCConnectionClient rongRTCConnection = audioVideoClient.getRongRTCConnection(uid);
			rongRTCConnection.setRemoteDescription(description);
			if (ConfigParameter.connectionMode.equals("0")) {
				rongRTCConnection.createAnswer();
			}
		}





		// The type is boxed to Long and unboxed again for the comparisons. Any value that matches
		// no device type is reported as RongRTCDeviceType.None with the same code.
		@Override
		public void onActionManaged(long action, String userId, long type, final int code) {
			if (RongRTCEngine.getInstance().getChannelManageEventHandler() != null) {
				final Long eventType = type;
				final String uid = userId;
				looperExecutor.executeInMainThread(new Runnable() {
					@Override
					public void run() {
						RongRTCDeviceType deviceType = RongRTCDeviceType.None;
						if (eventType == RongRTCDeviceType.Camera.getValue()) {
							deviceType = RongRTCDeviceType.Camera;
						} else if (eventType == RongRTCDeviceType.Microphone.getValue()) {
							deviceType = RongRTCDeviceType.Microphone;
						} else if (eventType == RongRTCDeviceType.CameraAndMicrophone.getValue()) {
							deviceType = RongRTCDeviceType.CameraAndMicrophone;
						}
						RongRTCEngine.getInstance().getChannelManageEventHandler().onHostControlUserDevice(uid,
								deviceType, code);
					}
				});

			}

		}

		// Only the RequestUpgradeToNormal and GetHostAuthority actions produce a callback. Any
		// other action value is posted but delivers nothing.
		@Override
		public void onApplied(long action, final int code) {
			if (RongRTCEngine.getInstance().getChannelManageEventHandler() != null) {
			    final long event = action;
			    looperExecutor.executeInMainThread(new Runnable() {
                @Override
                public void run() {
                    if(event == RongRTCActionType.RequestUpgradeToNormal.getValue()) {
                        RongRTCEngine.getInstance().getChannelManageEventHandler().onObserverRequestBecomeNormalUser(code);
                    } else if(event == RongRTCActionType.GetHostAuthority.getValue()) {
                        RongRTCEngine.getInstance().getChannelManageEventHandler().onNormalUserRequestHostAuthority(code);
                    }
                }
			    });

			}
		}

		// UpgradeToNormal, DegradeToObserver and RemoveUser each map to their own handler method.
		// Other action values deliver nothing.
		@Override
		public void onRoleChanged(final long action, final int code) {
			if (RongRTCEngine.getInstance().getChannelManageEventHandler() != null) {
				looperExecutor.executeInMainThread(new Runnable() {
					@Override
					public void run() {
						if (action == RongRTCActionType.UpgradeToNormal.getValue()) {
							RongRTCEngine.getInstance().getChannelManageEventHandler().onUpgradeObserverToNormalUser(code);
						} else if (action == RongRTCActionType.DegradeToObserver.getValue()) {
							RongRTCEngine.getInstance().getChannelManageEventHandler().onDegradeNormalUserToObserver(code);
						} else if(action == RongRTCActionType.RemoveUser.getValue()) {
                            RongRTCEngine.getInstance().getChannelManageEventHandler().onRemoveUser(code);
                        }
					}
				});

			}
		}

		// The device type is decoded as in onActionManaged. isOn is true only for InviteToOpen, so
		// every other action value is reported as a request to close the device.
		@Override
		public void onNotifyActionManaged(final String fromUserId, final String notifiedUserId, final long action,
				final long type) {
			if (RongRTCEngine.getInstance().getChannelManageEventHandler() != null) {

				looperExecutor.executeInMainThread(new Runnable() {
					@Override
					public void run() {
						RongRTCDeviceType deviceType = RongRTCDeviceType.None;
						if (type == RongRTCDeviceType.Camera.getValue()) {
							deviceType = RongRTCDeviceType.Camera;
						} else if (type == RongRTCDeviceType.Microphone.getValue()) {
							deviceType = RongRTCDeviceType.Microphone;
						} else if (type == RongRTCDeviceType.CameraAndMicrophone.getValue()) {
							deviceType = RongRTCDeviceType.CameraAndMicrophone;
						}

						boolean isOn = action == RongRTCActionType.InviteToOpen.getValue();
						RongRTCEngine.getInstance().getChannelManageEventHandler().onNotifyHostControlUserDevice( notifiedUserId, fromUserId, deviceType, isOn);
					}
				});

			}
		}

		@Override
		public void onNotifyApplied(final String fromUserId, final long action) {
			if (RongRTCEngine.getInstance().getChannelManageEventHandler() != null) {
                looperExecutor.executeInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if(action == RongRTCActionType.RequestUpgradeToNormal.getValue()) {
                            RongRTCEngine.getInstance().getChannelManageEventHandler().onNotifyObserverRequestBecomeNormalUser(fromUserId);
                        } else if(action == RongRTCActionType.GetHostAuthority.getValue()) {
                            RongRTCEngine.getInstance().getChannelManageEventHandler().onNotifyNormalUserRequestHostAuthority(fromUserId);
                        }
                    }
                });
			}
		}

		// Routes a host or user answer by action and updates local client state before notifying.
		// For UpgradeToNormal, fromUserId gets state code 1. For an accepted
		// RequestUpgradeToNormal, the local client switches to normal when the notified user is
		// this user; otherwise that remote user gets state code 1. DegradeToObserver gives
		// fromUserId state code 3. For device invites, the direction, the device and the
		// acceptance are derived from action, type and status.
		@Override
		public void onNotifyChannelAnswer(final String fromUserId, final String notifiedUserId, final long action,
				final long type, final long status) {
			if (RongRTCEngine.getInstance().getChannelManageEventHandler() != null) {
				looperExecutor.executeInMainThread(new Runnable() {
					@Override
					public void run() {
						RongRTCDeviceType rongRTCDeviceType = RongRTCDeviceType.None;
						if (action == RongRTCAnswerType.UpgradeToNormal.getValue()) {
							if (audioVideoClient != null) {
								audioVideoClient.changeUserState(fromUserId, 1);
							}
							RongRTCEngine.getInstance().getChannelManageEventHandler().onNotifyAnswerUpgradeObserverToNormalUser(fromUserId,
									status == RongRTCActionType.Accept.getValue());
						} else if(action == RongRTCAnswerType.RequestUpgradeToNormal.getValue()) {
						    // notifiedUserId must be non-null here, since equals is called on it
						    // to tell the local user from a remote one.
						    if (status == RongRTCActionType.Accept.getValue() && notifiedUserId.equals(ConfigParameter.userID) && audioVideoClient != null) {
                                audioVideoClient.changeToObserverOrNormal(false);
                            }
                            if (status == RongRTCActionType.Accept.getValue() && !notifiedUserId.equals(ConfigParameter.userID) && audioVideoClient != null) {
                                audioVideoClient.changeUserState(notifiedUserId, 1);
                            }
						    // Unlike the other branches, this one passes the raw status value on
						    // rather than a boolean comparison against Accept.
						    RongRTCEngine.getInstance().getChannelManageEventHandler().onNotifyAnswerObserverRequestBecomeNormalUser(notifiedUserId, status);
                        } else if (action == RongRTCAnswerType.InviteToOpen.getValue() || action == RongRTCAnswerType.InviteToClose.getValue()) {
							if (type == RongRTCDeviceType.Camera.getValue()) {
								rongRTCDeviceType = RongRTCDeviceType.Camera;
							} else if (type == RongRTCDeviceType.Microphone.getValue()) {
								rongRTCDeviceType = RongRTCDeviceType.Microphone;
							} else if (type == RongRTCDeviceType.CameraAndMicrophone.getValue()) {
								rongRTCDeviceType = RongRTCDeviceType.CameraAndMicrophone;
							}
							RongRTCEngine.getInstance().getChannelManageEventHandler().onNotifyAnswerHostControlUserDevice(fromUserId,
									action == RongRTCAnswerType.InviteToOpen.getValue(), rongRTCDeviceType,
									status == RongRTCActionType.Accept.getValue());
						} else if(action == RongRTCAnswerType.DegradeToObserver.getValue()) {
                            if (audioVideoClient != null) {
                                audioVideoClient.changeUserState(fromUserId, 3);
                            }
							RongRTCEngine.getInstance().getChannelManageEventHandler().onNotifyAnswerDegradeNormalUserToObserver(fromUserId,
                                    status == RongRTCActionType.Accept.getValue());
                        }
					}
				});

			}
		}

		// RemoveUser passes only the removed userId, without the host id that the other two
		// callbacks carry.
		@Override
		public void onNotifyRoleChanged(final String hostUserId, final String userId, final long action) {
			if (RongRTCEngine.getInstance().getChannelManageEventHandler() != null) {
				looperExecutor.executeInMainThread(new Runnable() {
					@Override
					public void run() {
						if (action == RongRTCActionType.DegradeToObserver.getValue()) {
							RongRTCEngine.getInstance().getChannelManageEventHandler().onNotifyDegradeNormalUserToObserver(hostUserId, userId);
						} else if (action == RongRTCActionType.UpgradeToNormal.getValue()) {
							RongRTCEngine.getInstance().getChannelManageEventHandler().onNotifyUpgradeObserverToNormalUser(hostUserId, userId);
						} else if(action == RongRTCActionType.RemoveUser.getValue()) {
                            RongRTCEngine.getInstance().getChannelManageEventHandler().onNotifyRemoveUser(userId);
                        }
					}
				});
			}
		}

		@Override
		public void onConnectionStateChanged(final int connectionState) {
			if (RongRTCEngine.getInstance().getRongRTCEngineEventHandler() != null) {
				looperExecutor.executeInMainThread(new Runnable() {
					@Override
					public void run() {
						RongRTCEngine.getInstance().getRongRTCEngineEventHandler().onConnectionStateChanged(connectionState);
					}
				});

			}
		}

		// Updates client bookkeeping on the calling thread before posting, so later signals for
		// this user already find it in joinedUsers. A repeated join for a user already present
		// returns with no callback at all. Observers are recorded but not added to the connected
		// ids. With no client, the join is still reported.
		@Override
		public void onUserJoined(final String userID, final String userName, final long type, final long talkType,
				final int screenSharingStatus) {
			if (audioVideoClient != null) {
				if(audioVideoClient.joinedUsers.containsKey(userID)) {
					FinLog.d("onUserJoined", "already exits in room for user :" + userID);
					return;
				}

				audioVideoClient.onUserJoined(userID, userName, talkType, screenSharingStatus);
				if (type != RongRTCEngine.UserType.RongRTC_User_Observer.getValue()) {
					audioVideoClient.addConnectedUserId(userID);
				}
			}

			looperExecutor.executeInMainThread(new Runnable() {
				@Override
				public void run() {
					FinLog.i("#  userID="+userID+",name"+userName+"#  加入房间");


					// Any type value other than Observer or Host is reported as a normal user.
					UserType userType = UserType.RongRTC_User_Normal;
					if (type == UserType.RongRTC_User_Normal.getValue()) {
						userType = UserType.RongRTC_User_Normal;
					} else if (type == UserType.RongRTC_User_Observer.getValue()) {
						userType = UserType.RongRTC_User_Observer;
					} else if (type == UserType.RongRTC_User_Host.getValue()) {
						userType = UserType.RongRTC_User_Host;
					}
					if (RongRTCEngine.getInstance().getRongRTCEngineEventHandler() != null) {
						RongRTCEngine.getInstance().getRongRTCEngineEventHandler()
								.onUserJoined(userID, userName, userType, talkType, screenSharingStatus);
					}
				}
			});

		}

		@Override
		public void onNotifyUserVideoCreated(final String userId,final String userName, final UserType userType, final long talkType,
				final int screenSharingStatus) {
			if (RongRTCEngine.getInstance().getRongRTCEngineEventHandler() != null) {
				looperExecutor.executeInMainThread(new Runnable() {
					@Override
					public void run() {
						RongRTCEngine.getInstance().getRongRTCEngineEventHandler()
								.onNotifyUserVideoCreated(userId,userName, userType, talkType, screenSharingStatus);
					}
				});
			}
		}

		// The per-user connection is removed for every user type, but only non-observers are taken
		// out of the connected ids, mirroring onUserJoined. The video render is released even when
		// no engine handler is registered.
		@Override
		public void onUserLeft(final String userID, long userType) {
			if (audioVideoClient != null) {
				if (userType != UserType.RongRTC_User_Observer.getValue()) {
					audioVideoClient.removeConnectedUserId(userID);
				}
				audioVideoClient.removeRongRTCConnection(userID);
			}
			if (RongRTCEngine.getInstance().getRongRTCEngineEventHandler() != null) {
				looperExecutor.executeInMainThread(new Runnable() {
					@Override
					public void run() {
						RongRTCEngine.getInstance().getRongRTCEngineEventHandler().onUserLeft(userID);
					}
				});

			}

			if (RongRTCVideoViewManager.getInstance() != null) {
				RongRTCVideoViewManager.getInstance().releaseRender(userID);
			}

		}

		// The stored talk type is updated only when an engine handler is registered. In the posted
		// callback, talkType 1, 2 and 3 map to camera, microphone and both, and switchType 1 means
		// switched on.
		@Override
		public void onNotifyUpdateUserTalkType(final String userId, final long switchType, final long talkType) {
			if (RongRTCEngine.getInstance().getRongRTCEngineEventHandler() != null) {
				updateTalkType(userId, switchType, talkType);
				looperExecutor.executeInMainThread(new Runnable() {
					@Override
					public void run() {
						RongRTCDeviceType deviceType = RongRTCDeviceType.None;
						if (talkType == 1) {
							deviceType = RongRTCDeviceType.Camera;
						} else if (talkType == 2) {
							deviceType = RongRTCDeviceType.Microphone;
						} else if (talkType == 3) {
							deviceType = RongRTCDeviceType.CameraAndMicrophone;
						}
						RongRTCEngine.getInstance().getRongRTCEngineEventHandler()
								.onNotifyControlAudioVideoDevice(userId, deviceType, switchType == 1);
					}
				});

			}
		}

		@Override
		public void onNotifyScreenSharing(final String userId, final long type) {
			if (RongRTCEngine.getInstance().getRongRTCEngineEventHandler() != null) {
				looperExecutor.executeInMainThread(new Runnable() {
					@Override
					public void run() {
						RongRTCEngine.getInstance().getRongRTCEngineEventHandler().onNotifySharingScreen(userId, type == 1);
					}
				});

			}
		}

		// The stream type is stored on the per-user connection before the offer is created, then
		// passed to createOffer with false as its first argument. The renegotiation path in
		// registerLocalBroadcastReceiver passes true instead.
		@Override
		public void onOfferRequest(String uid,long streamtype) {
			if(null!= audioVideoClient)
			{
				audioVideoClient.getRongRTCConnection(uid).streamtype=streamtype;
				audioVideoClient.getRongRTCConnection(uid).createOffer(false,streamtype);
			}
		}

		// The white-board flag is set only when an engine handler is registered.
		@Override
		public void onNotifyCreateEWB(final String userId) {
			if (RongRTCEngine.getInstance().getRongRTCEngineEventHandler() != null) {
				ConfigParameter.isWhiteBoardExist = true;
				looperExecutor.executeInMainThread(new Runnable() {
					@Override
					public void run() {
						RongRTCEngine.getInstance().getRongRTCEngineEventHandler().onNotifyCreateWhiteBoard(userId);
					}
				});

			}
		}

		// Remote SDP is applied without creating an answer, unlike onOfferReceived. With no client
		// it is logged and dropped.
		@Override
		public void onRemoteDescription(String uid,SessionDescription description) {
			if(null!= audioVideoClient)
			{
				audioVideoClient.getRongRTCConnection(uid).setRemoteDescription(description);
			}
			FinLog.i("ContentValues","onRemoteDescription audioVideoClient != null="+(audioVideoClient!= null));
		}

		// Each remote ICE candidate goes to the connection for its uid. It is dropped while no
		// client exists.
		@Override
		public void onRemoteIceCandidate(String uid,IceCandidate candidate) {
			if(null!= audioVideoClient)
			{
				audioVideoClient.getRongRTCConnection(uid).addRemoteIceCandidate(candidate);
			}
		}

		@Override
		public void onRemoteIceCandidatesRemoved(String uid,IceCandidate[] candidates) {
			FinLog.i("ContentValues","onRemoteIceCandidatesRemoved");
			if(null!= audioVideoClient)
			{
				audioVideoClient.getRongRTCConnection(uid).removeRemoteIceCandidates(candidates);
			}
		}

		// No action is taken for channel close or channel error.
		@Override
		public void onChannelClose() {

		}

		@Override
		public void onChannelError(final String description) {
		}
	};




	/**
	 * Requires audioVideoClient to be non-null, and ignores users not in joinedUsers. Using the
	 * TALK_TYPE codes (0 audio only, 1 audio and video, 2 video only, 3 none), each switch moves
	 * between them. Camera on turns 0 into 1 and 3 into 2. Microphone on turns 2 into 1 and 3 into
	 * 0. Camera off turns 1 into 0 and 2 into 3. Microphone off turns 1 into 2 and 0 into 3. A
	 * talkType of 3 (both devices) leaves the old value unchanged.
	 */
	private void updateTalkType(String userId, long switchType, long talkType) {
		if (audioVideoClient.joinedUsers.containsKey(userId)) {
			UserState state = audioVideoClient.joinedUsers.get(userId);
			long oldTalkType = state.getTalkType();
			String userName = state.getUserName();
			long newTalkType = 0;
			if (switchType == 1) {
				if (talkType == 1) {
					newTalkType = (oldTalkType == 0) ? 1 : oldTalkType;
					if (newTalkType == 3) {
						newTalkType = 2;
					}
				} else if (talkType == 2) {
					newTalkType = (oldTalkType == 2) ? 1 : oldTalkType;
					if (newTalkType == 3) {
						newTalkType = 0;
					}
				} else {
					newTalkType = oldTalkType;
				}
			} else {
				if (talkType == 1) {
					newTalkType = (oldTalkType == 1) ? 0 : oldTalkType;
					if (newTalkType == 2) {
						newTalkType = 3;
					}
				} else if (talkType == 2) {
					newTalkType = (oldTalkType == 1) ? 2 : oldTalkType;
					if (newTalkType == 0) {
						newTalkType = 3;
					}
				} else {
					newTalkType = oldTalkType;
				}
			}
			// The entry is replaced by a new UserState carrying the name, the new talk type and 0
			// as its last argument.
			state = new UserState(userId,userName, newTalkType, 0);
			audioVideoClient.joinedUsers.put(userId, state);
			FinLog.d("update talkType for user:" + userId + "  to type:" + newTalkType + ",userName=" + userName);
		}

	}

	/**
	 * Listens through DataBroadcast for four local actions. Codes 1048579 and 1048580 select the
	 * two outcomes of each action, and any other code produces no callback for join or leave.
	 */
	private void registerLocalBroadcastReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("event_join_channel");
		filter.addAction("event_leave_channel");
		filter.addAction("event_connection_failed");
		filter.addAction("event_get_ewb");
		localbroadcastReceiver = mBroadcast.getReceiver(new DataBroadcast.DataBroadcasterListener() {
			@Override
			public void onReceive(String action, int code, Bundle data) {
				if ("event_join_channel".equals(action)) {
					// On this code, state 5005 is reported. If the local client is in a call and
					// the signal manager marks a rejoin, an offer is created again for the local
					// user id with (true, 1) so SDP is renegotiated after reconnecting. This
					// happens only when an engine handler is registered.
					if (1048579 == code) {
						if (RongRTCEngine.getInstance().getRongRTCEngineEventHandler() != null) {
							RongRTCEngine.getInstance().getRongRTCEngineEventHandler().onConnectionStateChanged(5005);
							if (audioVideoClient != null && getSingleManager() != null) {
								if (audioVideoClient.isInCall() && SignalTransferManager.isReJoin) {
									//重新连接再发一次SDP
									FinLog.e("ContentValues","cretate offer...，join 重新协商SDP！");
									audioVideoClient.getRongRTCConnection(getSingleManager().getLocalUserID()).createOffer(true,1);
									FinLog.i("ContentValues","重新协商SDP");
								}
							}
						}
					} else if (1048580 == code) {
						if (RongRTCEngine.getInstance().getRongRTCEngineEventHandler() != null) {
							RongRTCEngine.getInstance().getRongRTCEngineEventHandler().onConnectionStateChanged(5006);

						}
					}
				} else if ("event_leave_channel".equals(action)) {
					if (1048579 == code) {
						if (RongRTCEngine.getInstance().getRongRTCEngineEventHandler() != null) {
							RongRTCEngine.getInstance().getRongRTCEngineEventHandler().onLeaveComplete(true);
						}
					} else if (1048580 == code) {
						if (RongRTCEngine.getInstance().getRongRTCEngineEventHandler() != null) {
							RongRTCEngine.getInstance().getRongRTCEngineEventHandler().onLeaveComplete(false);
						}
					}
					// Disconnects signaling after every leave event, whatever the code and whether
					// or not a handler exists.
					if (getSingleManager() != null) {
						getSingleManager().disConnect();
					}

				} else if ("event_get_ewb".equals(action)) {
					// On this code the URL is read from the "key" string extra. Any other code
					// reports an empty URL.
					if (1048579 == code && RongRTCEngine.getInstance().getRongRTCEngineEventHandler() != null) {
						String url = data.getString("key");
						RongRTCEngine.getInstance().getRongRTCEngineEventHandler().onWhiteBoardURL(url);
					} else if (RongRTCEngine.getInstance().getRongRTCEngineEventHandler() != null) {
						RongRTCEngine.getInstance().getRongRTCEngineEventHandler().onWhiteBoardURL("");
					}
				}else  if ("event_connection_failed".equals(action)) {
					if(RongRTCEngine.getInstance().getRongRTCEngineEventHandler() != null){
						int state=-1;
						try {
							// The int is unboxed from the "key" extra. A missing extra (null) or a
							// non-Integer value throws, is caught and printed, and no state change
							// is reported.
							state=(int)data.get("key");
							RongRTCEngine.getInstance().getRongRTCEngineEventHandler().onConnectionStateChanged(state);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		});
		mBroadcast.registerReceiver(localbroadcastReceiver, filter);
	}

	/**
	 * Sends connectivity-change broadcasts to a NetworkReceiver registered directly on the
	 * application context, so appContext must already be set.
	 */
	private void registerServiceReceiver() {
		IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		networkReceiver = new NetworkReceiver();
		appContext.registerReceiver(networkReceiver, filter);
	}

	/**
	 * Returns early only when both the static flag and this instance's receiver are set. Otherwise
	 * it builds a new receiver for wired-plug, ACL-connected and headset-connection broadcasts and
	 * registers it on appContext.
	 */
	public void registerHeadsetReceiver() {

		if(ConfigParameter.isRegisteredHeadsetBroadcast && null != headsetPlugReceiver) {
			return;
		}

		/**
		 * 注册耳机插拔的广播，包括有线耳机、蓝牙耳机
		 */
		IntentFilter filter = new IntentFilter();

		filter.addAction(Intent.ACTION_HEADSET_PLUG);
		filter.addAction( BluetoothDevice.ACTION_ACL_CONNECTED);
		filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);

		headsetPlugReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// headsetType stays -1 unless a branch below recognises the broadcast, and -1
				// suppresses the handler callback. Unknown plug states, Bluetooth connecting or
				// disconnecting states, and ACL-connected broadcasts are therefore not reported.
				boolean headsetState = false;
				int headsetType = -1;

				String action = intent.getAction();
				if (Intent.ACTION_HEADSET_PLUG.equals(action)) {//监听有线耳机插拔
					if(!isFirstRegistered) {
						int state = -1;
						if(intent.hasExtra("state"))	{
							state = intent.getIntExtra("state", -1);
						}
						switch (state) {
							case 0:// 拔出
								headsetState = false;
								headsetType = BluetoothUtil.HeadsetType.WiredHeadset.getValue();
								break;
							case 1:// 插入
								headsetState = true;
								headsetType = BluetoothUtil.HeadsetType.WiredHeadset.getValue();
								break;
						}
					} else {
						isFirstRegistered = false;
					}
				} else if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {//监听蓝牙耳机连接情况
					// Values 2 and 0 are Android's connected and disconnected profile states. Only
					// a connection triggers routing audio to the Bluetooth headset before
					// reporting.
					int bluetoothA2dpState = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, -1);
					switch (bluetoothA2dpState) {
						case 2: // 已连接
							headsetState = true;
							headsetType = BluetoothUtil.HeadsetType.BluetoothA2dp.getValue();
							break;
						case 0: // 已断开
							headsetState = false;
							headsetType = BluetoothUtil.HeadsetType.BluetoothA2dp.getValue();
							break;
					}

					if(headsetState) {
						BluetoothUtil.changeToBluetoothHeadset(appContext);
					}
				}

				if(RongRTCEngine.getInstance().getRongRTCEngineEventHandler() != null && headsetType != -1) {
					FinLog.i("RTC_Headset",  "headsetType = " + headsetType +", headsetState = " + headsetState);
					RongRTCEngine.getInstance().getRongRTCEngineEventHandler().onNotifyHeadsetState(headsetType,  headsetState);
				}
			}
		};

		appContext.registerReceiver(headsetPlugReceiver, filter);
		ConfigParameter.isRegisteredHeadsetBroadcast = true;
	}

	/**
	 * Returns at once if initial never ran. Removing the headset receiver also resets
	 * isFirstRegistered, so the next registerHeadsetReceiver again consumes the first wired-plug
	 * broadcast. The static flag is cleared even when this instance held no headset receiver.
	 */
	public void unRegisterBroadcastReceiver() {
		if (null == mBroadcast) {
			return;
		}

		if(ConfigParameter.isRegisteredHeadsetBroadcast) {
			if (null != headsetPlugReceiver && null != appContext) {
				appContext.unregisterReceiver(headsetPlugReceiver);
				headsetPlugReceiver = null;
				isFirstRegistered = true;
			}

			ConfigParameter.isRegisteredHeadsetBroadcast = false;
		}

		// The network and local receivers are unregistered through DataBroadcast, and their fields
		// keep their references afterwards.
		if (null != networkReceiver) {
			mBroadcast.unregisterReceiver(networkReceiver);
		}

		if (null != localbroadcastReceiver) {
			mBroadcast.unregisterReceiver(localbroadcastReceiver);
		}
	}

	/**
	 * Listener given to every AudioVideoClient. Local SDP and ICE are sent through the signal
	 * manager on the callback's own thread and skipped if the manager is null. onIceConnected
	 * turns a connected peer into a video-created notification.
	 */
	private RongRTCConnectionEvents rongRTCConnectionEvents = new RongRTCConnectionEvents() {

		@Override
		public void onLocalDescription(String uid,SessionDescription description) {
			if(getSingleManager() != null) {
				getSingleManager().sendSdpSignal(uid,description);
			}
		}

		@Override
		public void onIceCandidate(String uid,IceCandidate candidate) {
			if(getSingleManager() != null) {
				getSingleManager().sendLocalIceCandidate(uid,candidate);
			}
		}

		@Override
		public void onIceCandidatesRemoved(String uid,IceCandidate[] candidates) {
			if(getSingleManager() != null) {
				getSingleManager().sendLocalIceCandidateRemovals(uid,candidates);
			}
		}

		// Reads talk type, screen-sharing status and name from joinedUsers, falling back to 1, 0
		// and an empty name for unknown peers. The talk type is then matched against the UserType
		// values to choose the reported user type, defaulting to normal. The notification goes
		// through signalEvents, which posts it to the main thread.
		@Override
		public void onIceConnected(String uid) {
			if (RongRTCEngine.getInstance().getRongRTCEngineEventHandler() != null) {
				long talkType = 1;
				int status = 0;
				String userName="";
				if (null != audioVideoClient && null != audioVideoClient.joinedUsers.get(uid)) {
					UserState state = audioVideoClient.joinedUsers.get(uid);
					talkType = state.getTalkType();
					status = state.getScreenSharingStatus();
					userName=state.getUserName();
				}
				UserType userType = UserType.RongRTC_User_Normal;
				if (talkType == UserType.RongRTC_User_Normal.getValue()) {
					userType = UserType.RongRTC_User_Normal;
				} else if (talkType == UserType.RongRTC_User_Observer.getValue()) {
					userType = UserType.RongRTC_User_Observer;
				} else if (talkType == UserType.RongRTC_User_Host.getValue()) {
					userType = UserType.RongRTC_User_Host;
				}

				FinLog.i("ContentValues","receive media stream : onIceConnected:--->user:" + uid + "  talkType:" + talkType
						+ "   screenSharingStatus:" + status +",userName="+userName);
				// 显示对方视频
				if(signalEvents!= null) {
					signalEvents.onNotifyUserVideoCreated(uid,userName, userType, talkType, status);
				}
			}

		}

		// No action is taken for ICE disconnect, connection close, stats or connection errors.
		@Override
		public void onIceDisconnected(String uid) {

		}

		@Override
		public void onRongRTCConnectionClosed(String uid) {

		}

		@Override
		public void onRongRTCConnectionStatsReady(String uid,StatsReport[] reports) {

		}

		@Override
		public void onRongRTCConnectionError(String uid,String description) {

		}
	};

}
