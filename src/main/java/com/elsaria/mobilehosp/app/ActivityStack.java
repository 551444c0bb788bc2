/*
 * Keeps one static, process-wide list of open activities so they can be closed one at a time, by
 * exact class or all at once, and so the app can exit. The list is created by the first push, so
 * push must run before any finishing call.
 */
package com.elsaria.mobilehosp.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.LinkedList;

/**
 * 用来管理所有活动的activity
 */
public class ActivityStack {
	private static ActivityStack instance;
	private static LinkedList<Activity> activities;
	
	private ActivityStack(){	
	}
	
	public static ActivityStack getInstance() {
		if(instance == null){
			instance = new ActivityStack();  					//创建单例
		}
		return instance;  
	}
	
	// 添加activity
	public void push(Activity a){
		if(activities == null){
			activities = new LinkedList<Activity>();
		}
		activities.add(a);
	}
	
	// 结束指定类的所有activity
	public void finishActivitiesOf(Class<?> cl){
		// Loops over a copy because finishActivity removes items from the live list. equals
		// matches the exact class only, not subclasses.
		for (Activity activity : new LinkedList<Activity>(activities)) {
			if(activity.getClass().equals(cl)){
				finishActivity(activity);
			}
		}
	}
	
	// 结束指定的activity
	public void finishActivity(Activity a){
		if(a!=null){
			if(activities!=null){
				// remove drops only the first occurrence, so an activity pushed twice stays listed
				// once.
				activities.remove(a);
			}
			a.finish();
		}
	}
	
	// 结束所有的activity
	public void finishAll(){
		for (int i = 0, size = activities.size(); i < size; i++) {
			if (null != activities.get(i)) {
				activities.get(i).finish();
			}
		}
		activities.clear();
	}
	
	// 退出应用
	public void exitApp(Context context) {
		try {
			finishAll();
			ActivityManager activityMgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			activityMgr.restartPackage(context.getPackageName());
			System.exit(0);
		} catch (Exception e) {
		}
	}
}
