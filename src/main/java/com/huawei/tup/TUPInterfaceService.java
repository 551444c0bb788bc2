/*
 * Bridges Java to native libraries loaded when the class initializes. StartUp converts a
 * TUPInitParam to JSON and passes it to the native StartUpServiceEx. processNotifyCallback takes
 * each notification with its app id, Base64-decodes it when asked, and sends it to the matching
 * module manager if one is registered, or otherwise to the generic NotifyCallback. Each manager is
 * created by the first call to its setter. Managers and the callback should be set before
 * notifications arrive, or the messages go to the generic callback or are dropped.
 */
package com.huawei.tup;

import android.util.Base64;

import com.google.gson.Gson;
import com.huawei.tup.confctrl.ConfctrlNotifyCallback;
import com.huawei.tup.confctrl.ConfctrlNotifyManager;
import com.huawei.tup.ctd.CtdNotifyCallback;
import com.huawei.tup.ctd.CtdNotifyManager;
import com.huawei.tup.login.LoginNotifyCallback;
import com.huawei.tup.login.LoginNotifyManager;
import com.huawei.tup.openmedia.OpenmediaNotifyCallback;
import com.huawei.tup.openmedia.OpenmediaNotifyManager;

public class TUPInterfaceService 
{
    /**
     * Created during class initialization, before the static block below loads the libraries; the
     * empty constructor calls no native method.
     */
    private static TUPInterfaceService interfaceServiceIns = new TUPInterfaceService();
    
    private NotifyCallback callback;

    private ConfctrlNotifyManager confctrlManager;
    private LoginNotifyManager loginManager;
    private CtdNotifyManager ctdManager;
    private OpenmediaNotifyManager mediaManager;
     
    public TUPInterfaceService()
    {

    }
    
    public static TUPInterfaceService getInstance()
    {
    	return interfaceServiceIns;
    }
    
    public int StartUp( TUPInitParam param)
    {
    	// Gson writes the private fields of TUPInitParam by name.
    	String paramstr = new Gson().toJson(param);
    	return StartUpServiceEx(paramstr);
    }


    /**
     * 回调通知分发
     * @param appId 标实
     * @param data
     * @param type	1 Base64编码，0 无编码
     */
    public  void processNotifyCallback(int appId, String data, int type){
      try{
             if(type == 1){
            	 // The decoded bytes are turned into a String with the platform default charset.
            	 byte []tmp = Base64.decode(data, Base64.DEFAULT);
            	 data=new String(tmp);
             }
             
             // A known id goes to its manager only once that manager exists; for example, id 7
             // before setConfctrlCallback reaches callback.onRecvMsg instead.
             if ((appId == 5 && loginManager != null)
           		  || (appId == 7 && confctrlManager != null)
           		 || (appId == 12 && ctdManager != null)
           		 || (appId == 15 && mediaManager != null) )
             {
            	 // The whole JSON is parsed only to read the notify value; the manager receives
            	 // that value together with the full decoded text.
            	 TUPCommonNotify notify = new Gson().fromJson(data,TUPCommonNotify.class);
            	 if (appId == 5) // login
            	 {
            		 loginManager.OnCallback(notify.getNotify(),data);
            	 }
            	 else if(appId == 7 ) // confctrl
            	 {
            		 confctrlManager.OnCallback(notify.getNotify(),data);
            	 }
            	 else if(appId == 12) // ctd
            	 {
            		 ctdManager.OnCallback(notify.getNotify(),data);
            	 }
            	 else if(appId == 15) // openmedia
            	 {
            		 mediaManager.OnCallback(notify.getNotify(),data);
            	 }
             }
             else if (callback != null)
             {
            	 // When no callback is set either, the message is dropped without any output.
            	 callback.onRecvMsg(appId, data);
             }
         }catch(Exception e){
             // Bad Base64, bad JSON and exceptions from callbacks are all printed here and then
             // swallowed.
             e.printStackTrace();
         }
    }
    
    public void setCallback(NotifyCallback callback)
    {
    	this.callback =callback;
    }
    
    
    public void setConfctrlCallback(ConfctrlNotifyCallback callback)
    {
    	// The first callback wins: calling setConfctrlCallback(a) and then setConfctrlCallback(b)
    	// keeps a. The three setters below behave the same way.
    	if (confctrlManager == null)
    	{
    		confctrlManager = new ConfctrlNotifyManager(callback);
    	}
    }
    
    
    public void setCtdCallback(CtdNotifyCallback callback)
    {
    	if (ctdManager == null)
    	{
    		ctdManager = new CtdNotifyManager(callback);
    	}
    }
    
    public void setLoginCallback(LoginNotifyCallback callback)
    {
    	if (loginManager == null)
    	{
    		loginManager = new LoginNotifyManager(callback);
    	}
    }
    
    
    public void setOpenmediaCallback(OpenmediaNotifyCallback callback)
    {
    	if (mediaManager == null)
    	{
    		mediaManager = new OpenmediaNotifyManager(callback);
    	}
    }
 
    static
    {
      // The libraries load in this order as the class initializes; if one fails,
      // UnsatisfiedLinkError stops initialization and the remaining loads do not run.
      System.loadLibrary("securec");
      System.loadLibrary("tup_os_adapter");
      System.loadLibrary("ipsi_crypto");
      System.loadLibrary("ipsi_pse");
      System.loadLibrary("tup_commonlib");
      System.loadLibrary("tup_publiclib");
      System.loadLibrary("tup_msg");
      System.loadLibrary("tup_logone");
      System.loadLibrary("websockets");
      System.loadLibrary("tup_httptrans");
      System.loadLibrary("tupService");
    }
    
	public native void SendCMD(int type, String data);
	
	public native String CallCMD(String data);

	public native void StartLog(String str_time);

	public native void StartUpService();
	
	public native void SetAppPath(String str);

	public native void ShutDownService();
	
	/**
	 * Receives the JSON string built by StartUp.
	 */
	public native int StartUpServiceEx(String str);
	
	
}
