/*
 * Singleton bridge between the app and a native conferencing library. Most calls build an XML
 * string with a MSG root and a version tag, hand it to a native method and return its int result
 * unchanged. setDpi, setLogLevel, setPath, setLogMaxFileSize and setCaneraName only store fields;
 * those fields are read when initSDK or initSDK2 builds the init message, so set them first. For
 * events, callback broadcasts to every registered ConfCallback, multicallback picks the one
 * registered for its conference id, and pingcallback goes to the PingCallback. initSDK2 also
 * starts a timer-driven heartbeat, which exitSDK2 tears down.
 */
package com.huawei.meeting;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public class Conference {
	
	/** 会议回调map */
	Map<Integer,ConfCallback> callbackMap = new HashMap <Integer,ConfCallback>();
	/** 会议逻辑运行在独立线程实例的句柄，该值只在逻辑运行在独立线程时使用，不能随意修改 */
	public static Handler mConferenceheartBeatHandler = null;
	/**
	 * Set by OpenLogPrint and read by ConfUserInfo.setData to decide whether to log.
	 */
	static boolean IsOpenLogPrint = false;
	/**
	 * volatile, so the double-checked locking in getInstance hands other threads a fully built
	 * object.
	 */
	private static volatile Conference instance = null;
	
    /**
     * Null before initSDK2 and after exitSDK2.
     */
    public Timer Conferencetimer;
    public HeartBeatTask ConferenceTimeTask;
    
	/** 使用者无法直接调用构造方法 */
	private Conference() {}
	/** 获取Conference的实例 */
	public static Conference getInstance() {
		/** 先检查实例是否存在，如果不存在进入同步块 */
		if (instance == null) {
			/** 在同步块内再次检查实例是否存在，如果不存在就创建 */
			synchronized (Conference.class){
				// This second check inside the lock stops two threads that both saw null from each
				// creating an instance.
				if (instance == null) {
					instance = new Conference();
				}
			}
		}
		return instance;
	}
	

	/**
	 * Reads /proc/cpuinfo line by line in lower case and returns true if any line mentions both
	 * "features" and "neon". On a read error it returns what was found before the error, and a
	 * missing file gives false.
	 */
	private static boolean getNeon()
	{
		FileReader fstream = null;
		BufferedReader in = null;
		boolean bNeon = false;
		try
		{
			fstream = new FileReader("/proc/cpuinfo");
			in = new BufferedReader(fstream, 1024);
			String line;
			while ((line = in.readLine()) != null)
			{
				line = line.toLowerCase();
				if (line.contains("neon") && line.contains("features"))
				{
					bNeon = true;
				}
			}
		} catch (IOException e)
		{
			e.printStackTrace();
		} finally
		{
			if (in != null)
			{
				try
				{
					in.close();
				} catch (IOException e)
				{
					e.printStackTrace();
				}
			}
			if (fstream != null)
			{
				try
				{
					fstream.close();
				} catch (IOException e)
				{
				}
			}
		}
		return bNeon;
	}

	private native int confInit(String contexts);

	private native int confInitIsv(String contexts, String strAppPath);

	private native int confUnInit();

	private native int confLogConfig(int mediaLevel, int sdkLevel);

	public native int confNew(ConfParam param, String contexts, byte[] data);
	public native int confMultiNew(MultiConfParam param, String contexts, int confId, byte[] data);
	public native int confRelease(int nConfID);
	public native int confHandleMsg(int type, int msgId, String contexts, byte[] data);

	public native int confRenderInit();
	public native int confRenderPreDraw(int videoId, int index, float zOrder, int videoFormat,
			int angle);
	public native int confRenderResize(int index, int width, int height, int left);
	public native int confRenderDraw(int vSurface, int format, float displayFlag, int srcWidth,
			int srcHeight, int dstWidth);
	public native int setAndroidObjects(Context ctx);

	public native int confHeartBeat(int nConfID);
	public native int confPingRequest(String Pingaddr);

	public native int confSetLocalIp(String Ip);
	public native int confStartSvnNet(String svnSerInfo);
	public native int confStartStgNet(String stgSerInfo);
	public native int confStopSvnNet();
	public native int confStopStgNet();
	public native int confSetSvnNetState(int state);
	
	/** 添加会议回调,如果创建多个会议，每个会议都需要添加 */
	public void addCallback(int conId,ConfCallback cb){
		// Registering again with the same id replaces the earlier callback. A null callback may be
		// stored, and both dispatchers skip it.
		callbackMap.put(conId,cb);
	}
	
	/** 删除会议回调，如果创建的多个会议释放了，需要删除对应的回调  */
	public void removeCallback(int conId){
		callbackMap.remove(conId);
	}

	/** SDK向应用层报事件的回调函数，这是单会议的回调接口 */
	public void callback(int type, int msgId, long resvFlag, String contexts, byte[] data) {
		// Delivers the event to every registered callback, whatever conference each belongs to, in
		// HashMap order rather than registration order.
		for (ConfCallback cb : callbackMap.values()) {
			if (cb != null){
				cb.onNotify(type, msgId, resvFlag, contexts, data);
			}
		}
		return ;
	}
	/** SDK向应用层报事件的回调函数，这是多会议的回调接口，带有哪个会议的句柄，应用程序接收事件时要判断是哪个会议 */
	public void multicallback(int type,int conId,int msgId, long resvFlag, String contexts, byte[] data) {

		long tmp = resvFlag;
		// Example: a resvFlag of -1 becomes 4294967295, restoring the unsigned 32-bit value.
		// Non-negative values pass through unchanged.
		if (resvFlag < 0)
		{
			//将JAVA中的int转成long uint
			tmp = tmp + 4294967296L;
		}
		
		// An event for an id with no registered callback is dropped without notice.
		ConfCallback cb = callbackMap.get(conId);
			
		if (cb != null) {
			cb.onNotify(type, msgId, tmp, contexts, data);
		}
		
		return;
	}

	
	public void OpenLogPrint(boolean IsOpenLog)
	{
		IsOpenLogPrint = IsOpenLog;
	}

	/** ping的回调函数 */
	public void pingcallback(int nPingID, String dst_addr, int nType, int conLink, int zteRouteMode, int svr_status) {

		// pingCB comes from setPingCallback. Without it the event is only logged.
		if (pingCB != null)
		{
			if (logUtil != null)
			{
				logUtil.logInfo(" conference", "pingcallback nPingID : " + nPingID + ", dst_addr : " + dst_addr + ", nType : " + nType + ", svr_status : " + svr_status + ", pingCB:" + pingCB);
			}
			pingCB.pingMsgNotify(nPingID, dst_addr, nType, conLink, zteRouteMode, svr_status);
		}
		else
		{
			if (logUtil != null)
			{
				logUtil.logError("conference", "pingCB == null ");
			}

			// Also written to Android's Log directly, in addition to the ConfLogger call above.
			Log.e("Conference", "pingCB == null");
		}
	}

	

	public float getDevXdpi(){
		return devXDpi;
	}
	
	public float getDevYdpi(){
		return devYDpi;
	}

	/** 获取网络质量 */
	public int pingIpList(String[] pingIpList,int ipCount,int bTls,int dwTimeOut){
		// Joins the first ipCount entries, each followed by ';', so {"a","b"} with ipCount 2 gives
		// "a;b;". ipCount must not exceed the array length; 0 sends an empty ipaddrs tag.
		String ipAddrs = "";
		for (int i = 0; i < ipCount; i++)
		{
			ipAddrs += pingIpList[i];
			
			ipAddrs += ";";
		}
		String mServerInfo = new StringBuilder(120)
		.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>")
		.append("<MSG type=\"PingIpList\">").append("<version>")
		.append(CONF_VER).append("</version>")
		.append("<ipaddrs>").append(ipAddrs).append("</ipaddrs>")
		.append("<count>").append(ipCount).append("</count>")
		.append("<UseTls>").append(bTls).append("</UseTls>")
		.append("<dwTimeOut>").append(dwTimeOut).append("</dwTimeOut>")
		.append("</MSG>")
		.toString();

		int result = confPingRequest(mServerInfo);

		return result;
		
	}
	
	public int Svn_Stop(){
		int result = confStopSvnNet();
		
		return result;
	}
	
	/** 设置本地IP */
	public int SetLocalIp(String strLocalIp){
		// Wraps the address in a SetLocalIp message and returns confSetLocalIp's result.
		String mServerInfo = new StringBuilder(120)
		.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>")
		.append("<MSG type=\"SetLocalIp\">").append("<version>")
		.append(CONF_VER).append("</version>")
		.append("<LocalIp>").append(strLocalIp).append("</LocalIp>")
		.append("</MSG>")
		.toString();

		int result = confSetLocalIp(mServerInfo);

		return result;
	}	
	
	/**
	 * Replaces & first so the entities added by the later replacements are not escaped again:
	 * "a<b&c" becomes "a&lt;b&amp;c". Quotes are left as they are. A null input comes back null,
	 * and StringBuilder.append then writes it as "null".
	 */
	private static String escapeXml(String s) {
		if (s == null) {
			return s;
		}
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/**
	 * Adds a fixed shared-library name, a work directory and local address 0 to the server
	 * settings. Only the user name and password go through escapeXml.
	 */
	public int Svn_Start(String Server, int iPort, int iIsMu, String Name,String Password){
		String mServerInfo = new StringBuilder(120)
		.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>")
		.append("<MSG type = \"Svn_Start\">")
		.append("<version>").append(CONF_VER).append("</version>")
		.append("<utf8ShareLibName>").append("libsvnapi.so").append("</utf8ShareLibName>")
		.append("<androidWorkDir>").append("/mnt/sdcard").append("</androidWorkDir>")
		.append("<ulLocalAddress>").append(0).append("</ulLocalAddress>")
		.append("<acServerURL>").append(Server).append("</acServerURL>")
    	.append("<usServerPort>").append(iPort).append("</usServerPort>")
    	.append("<usTunnelMode>").append(iIsMu).append("</usTunnelMode>")
    	.append("<acUserName>").append(escapeXml(Name)).append("</acUserName>")
    	.append("<acPassword>").append(escapeXml(Password)).append("</acPassword>")
    	.append("</MSG>")
    	.toString();
        
		int result = confStartSvnNet(mServerInfo);
		return result;
	}
	
	/**
	 * Proxy variant. It omits the shared-library, work-directory and local-address tags, and it
	 * escapes the user names and passwords of both the server and the proxy.
	 */
	public int Svn_Start(String Server, int iPort, int iIsMu, String Name,String Password,String proxyServer,int proxyPort,int proxyType,String proxyName,String proxyPassword,String proxyDomain ){
		String mServerInfo = new StringBuilder(120)
		.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>")
		.append("<MSG type = \"Svn_Start\">")
		.append("<version>").append(CONF_VER).append("</version>")
		.append("<acServerURL>").append(Server).append("</acServerURL>")
    	.append("<usServerPort>").append(iPort).append("</usServerPort>")
    	.append("<usTunnelMode>").append(iIsMu).append("</usTunnelMode>")
    	.append("<acUserName>").append(escapeXml(Name)).append("</acUserName>")
    	.append("<acPassword>").append(escapeXml(Password)).append("</acPassword>")
		.append("<acProxyUrl>").append(proxyServer).append("</acProxyUrl>")
    	.append("<usProxyPort>").append(proxyPort).append("</usProxyPort>")
    	.append("<usProxyType>").append(proxyType).append("</usProxyType>")
    	.append("<acProxyUserName>").append(escapeXml(proxyName)).append("</acProxyUserName>")
    	.append("<acProxyPassword>").append(escapeXml(proxyPassword)).append("</acProxyPassword>")
    	.append("<acProxyDomain>").append(proxyDomain).append("</acProxyDomain>")
    	.append("</MSG>").toString();
        
		int result = confStartSvnNet(mServerInfo);
		return result;
	}
	 
	/**
	 * The native result is discarded.
	 */
	public void Svn_SetState(int state){
		 confSetSvnNetState(state);
	}

	/**
	 * Builds the Stg_Start request from every argument in the order shown and returns
	 * confStartStgNet's result. localIP is written as a decimal long.
	 */
	public int Stg_Start(String shareLibName, long localIP, String strEmu, int iPort, String Name,String Password,int iIsMu,String proxyServer,int proxyPort,String proxyName,String proxyPassword,String cAddr,int verfiyMode ){
		String mServerInfo = new StringBuilder(120)
		.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>")
		.append("<MSG type = \"Stg_Start\">")
		.append("<version>").append(CONF_VER).append("</version>")
		.append("<utf8ShareLibName>").append(shareLibName).append("</utf8ShareLibName>")
		.append("<ulLocalAddress>").append(localIP).append("</ulLocalAddress>")
		.append("<acServerURL>").append(strEmu).append("</acServerURL>")
    	.append("<usServerPort>").append(iPort).append("</usServerPort>")
    	.append("<acUserName>").append(Name).append("</acUserName>")
    	.append("<acPassword>").append(Password).append("</acPassword>")
    	.append("<usTunnelMode>").append(iIsMu).append("</usTunnelMode>")
		.append("<acProxyUrl>").append(proxyServer).append("</acProxyUrl>")
    	.append("<usProxyPort>").append(proxyPort).append("</usProxyPort>")
    	.append("<acProxyUserName>").append(proxyName).append("</acProxyUserName>")
    	.append("<acProxyPassword>").append(proxyPassword).append("</acProxyPassword>")
    	.append("<ca>").append(cAddr).append("</ca>")
    	.append("<verifymode>").append(verfiyMode).append("</verifymode>")
    	.append("</MSG>").toString();
        
		int result = confStartStgNet(mServerInfo);
		return result;
	}
	
	
		
	/**
	 * Must be set before initSDK2's handler gets its first message, since handleMessage calls
	 * conf.sendHeartBeat. exitSDK2 also dereferences conf.
	 */
	public void setConfInstance(ConfInstance con){
		conf = con;
	}

    public void confereceHeartBeat(int nConfID)
    {
    	confHeartBeat(nConfID);
    }

	/**
	 * Both values are written into the init message by initSDK and initSDK2 and returned by
	 * getDevXdpi and getDevYdpi. Each defaults to 260.
	 */
	public void setDpi(float XDpi,float YDpi){
		devXDpi = XDpi;
		devYDpi = YDpi;
	}
	
	/**
	 * The first parameter is the rear camera name and the second is the front.
	 */
	public void setCaneraName(String rear,String front){
		frontCameraName = front;
		backCameraName = rear;
	}
	private ConfInstance conf = null;
	/**
	 * Sends an initIsv message carrying the app key and the RSA directory, with the app path as a
	 * separate native argument. conf_mode is fixed at 1 and the native result is discarded.
	 */
	public void initIsv(String szAppKey, String szAppPath, String szRsaPath)
	{
		String contexts_init = new StringBuilder(120)
		.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>")
		.append("<MSG type = \"initIsv\">")
		.append("<version>").append(CONF_VER).append("</version>")
		.append("<isv_account>").append(szAppKey).append("</isv_account>")
		.append("<rsa_dir>").append(szRsaPath).append("</rsa_dir>")
		.append("<conf_mode>").append(1).append("</conf_mode>")
		.append("</MSG>")
		.toString();
        confInitIsv(contexts_init, szAppPath);
	}
	/**
	 * os_type is always written as 5, while the os_type argument goes into dev_type, and
	 * bSelfThread becomes 1 or 0.
	 */
	public void initSDK(boolean bSelfThread, int os_type)
	{
		String contexts_init = new StringBuilder(120)
		.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>")
		.append("<MSG type = \"initSDK\">")
		.append("<version>").append(CONF_VER).append("</version>")
		.append("<os_type>").append(5).append("</os_type>")
		.append("<dev_type>").append(os_type).append("</dev_type>")
		.append("<SelfThread>").append(bSelfThread?1:0).append("</SelfThread>")
		.append("<dev_dpi_x>").append(devXDpi).append("</dev_dpi_x>") 
		.append("<dev_dpi_y>").append(devYDpi).append("</dev_dpi_y>") 
		.append("<media_log_level>").append(mediaLogLevel).append("</media_log_level>")  
		.append("<sdk_log_level>").append(sdkLogLevel).append("</sdk_log_level>") 
		.append("<log_path>").append(logPath).append("</log_path>")
		.append("<temp_path>").append(tempPath).append("</temp_path>")
		.append("<sdk_log_max_size>").append(sdkLogMaxFileSize).append("</sdk_log_max_size>")
		.append("<camera_back>").append(backCameraName).append("</camera_back>") 
		.append("<camera_front>").append(frontCameraName).append("</camera_front>")
		.append("<conf_mode>").append(0).append("</conf_mode>")
		.append("</MSG>")
		.toString();
		
		if (logUtil != null)
		{
			logUtil.logInfo("conference", "initSDK  bSelfThread: " + bSelfThread + 
					", logPath: " + logPath + 
					", tempPath: " + tempPath + 
					", sdkLogMaxFileSize: " + sdkLogMaxFileSize);
		}

		// The native result is ignored, so the caller gets no failure status.
		confInit(contexts_init);
	}
	/**
	 * Sends the same init message as initSDK, then starts the heartbeat loop.
	 */
	public void initSDK2(boolean bSelfThread, int os_type)
	{
		String contexts_init = new StringBuilder(120)
		.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>")
		.append("<MSG type = \"initSDK\">")
		.append("<version>").append(CONF_VER).append("</version>")
		.append("<os_type>").append(5).append("</os_type>")
		.append("<dev_type>").append(os_type).append("</dev_type>")
		.append("<SelfThread>").append(bSelfThread?1:0).append("</SelfThread>")
		.append("<dev_dpi_x>").append(devXDpi).append("</dev_dpi_x>") 
		.append("<dev_dpi_y>").append(devYDpi).append("</dev_dpi_y>") 
		.append("<media_log_level>").append(mediaLogLevel).append("</media_log_level>")  
		.append("<sdk_log_level>").append(sdkLogLevel).append("</sdk_log_level>") 
		.append("<log_path>").append(logPath).append("</log_path>")
		.append("<temp_path>").append(tempPath).append("</temp_path>")
		.append("<sdk_log_max_size>").append(sdkLogMaxFileSize).append("</sdk_log_max_size>")
		.append("<camera_back>").append(backCameraName).append("</camera_back>") 
		.append("<camera_front>").append(frontCameraName).append("</camera_front>")
		.append("<conf_mode>").append(0).append("</conf_mode>")
		.append("</MSG>")
		.toString();
		
		if (logUtil != null)
		{
			logUtil.logInfo("conference", "initSDK2  bSelfThread: " + bSelfThread + 
					", logPath: " + logPath + 
					", tempPath: " + tempPath + 
					", sdkLogMaxFileSize: " + sdkLogMaxFileSize);
		}

		confInit(contexts_init);
		
		Conferencetimer = new Timer();
        ConferenceTimeTask = new HeartBeatTask();

        // First run after 200 ms, then every 50 ms counted from the end of each run, on the
        // Timer's own background thread.
        Conferencetimer.schedule(ConferenceTimeTask, 200, 50);
        
		// new Handler() binds to the calling thread's Looper. initSDK2 must therefore run on a
		// thread that has one, and each heartbeat is delivered there rather than on the timer
		// thread.
		mConferenceheartBeatHandler = new Handler()
		{       
            @Override
            public void handleMessage(Message msg)
            {           
                super.handleMessage(msg);
                // Each timer tick becomes one sendHeartBeat call on the handler's thread.
                conf.sendHeartBeat();
            }
        };

	}

	/**
	 * Only uninitialises the native layer; after initSDK2, exitSDK2 also stops the timer and the
	 * handler.
	 */
	public void exitSDK()
	{
		confUnInit();
		

	}

	public void exitSDK2()
	{

        // The Timer and the task are both cancelled and cleared, so a later initSDK2 creates new
        // ones.
        if (Conferencetimer != null) {
        	Conferencetimer.cancel();
        	Conferencetimer = null;
        	System.out.printf("Conferencetimer.cancel\n");
        }
        if (ConferenceTimeTask != null) {
        	ConferenceTimeTask.cancel();
        	ConferenceTimeTask = null;
        	System.out.printf("Conferencetimer.cancel\n");
        }
        // conf must be non-null here, as set through setConfInstance.
        conf.setConfHandle(0);
        // With the static handler cleared, a HeartBeatTask run still in progress skips sending.
        Conference.mConferenceheartBeatHandler = null;    
		confUnInit();
	}
	
	/**
	 * Used only in the next initSDK or initSDK2 message; setLogLevelDynamic changes a running SDK.
	 */
	public void setLogLevel(int medialevel,int sdklevel){
		mediaLogLevel = medialevel;
		sdkLogLevel = sdklevel;
	}
	
	public void setLogLevelDynamic(int medialevel, int sdklevel)
	{
		mediaLogLevel = medialevel;
		sdkLogLevel = sdklevel;
		
		// The fields are updated first, so a later init message carries the same levels.
		confLogConfig(medialevel, sdklevel);
	}
	
	/**
	 * Both paths default to empty strings and go into the init message.
	 */
	public void setPath(String logpath,String temppath){
		if (logUtil != null)
		{
			logUtil.logInfo("conference", "setPath logpath : " + logpath + ", temppath: " + temppath);
		}

		logPath = logpath;
		tempPath = temppath;
	}
	
	/**
	 * Default is 50 * 1024 = 51200, written into sdk_log_max_size.
	 */
	public void setLogMaxFileSize(int maxFileSize){
		sdkLogMaxFileSize = maxFileSize;
	}
	
	
	public void setPingCallback(PingCallback call){
		if (logUtil != null)
		{
			logUtil.logInfo("Conference", "setPingCallback : " +  call);
		}

		pingCB = call;
	}
	
	private float devXDpi = 260;
	private float devYDpi = 260;
	
	private int sdkLogLevel = 1;
	private int mediaLogLevel = 1;
	private String logPath = "";
	private String tempPath = "";
	private int sdkLogMaxFileSize = 50 * 1024;
	
	private String frontCameraName = "";
	private String backCameraName = "";
	
	/**
	 * Written into the version tag of every message built here.
	 */
	private static final String CONF_VER = "0";
	
	/**
	 * Null until setPingCallback is called.
	 */
	private PingCallback pingCB = null;
	
	/**
	 * Shared ConfLogger singleton, so a LogCallback set on it also receives this class's logs.
	 */
	private ConfLogger logUtil = ConfLogger.getInstance();
}
