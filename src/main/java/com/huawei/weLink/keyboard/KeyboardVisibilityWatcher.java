/*
 * Detects the soft keyboard by watching the visible window height of an activity's decor view on
 * every layout pass. The first pass only records a baseline height. After that, a shrink or growth
 * of more than 200 pixels reports shown or hidden and moves the baseline.
 */
package com.huawei.weLink.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardVisibilityWatcher {
	
	private View rootView;
	private int previousHeight;
	private KeyboardListener listener; 
	
	public interface KeyboardListener {
		void onKeyboardShown(int height);
		void onKeyboardHidden(int height);
	}
	
	public KeyboardVisibilityWatcher(Activity activity) {
		rootView = activity.getWindow().getDecorView();
		ViewTreeObserver vto = rootView.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				Rect r = new Rect();
				rootView.getWindowVisibleDisplayFrame(r);
				int newHeight = r.height();

				// Zero means no baseline has been recorded yet, so the first measurement is stored
				// and nothing is reported.
				if (previousHeight == 0) {
					previousHeight = newHeight;
					return;
				} else if (previousHeight == newHeight) {
					return;
				}
				
				// Changes of 200 pixels or less keep the old baseline. For example, a height going
				// from 1800 to 1000 reports shown with 800, and 1000 back to 1800 reports hidden
				// with 800.
				if (previousHeight - newHeight > 200) {
					if (listener != null)
						listener.onKeyboardShown(previousHeight - newHeight);
					previousHeight = newHeight;
				} else if (newHeight - previousHeight > 200) {
					if (listener != null)
						listener.onKeyboardHidden(newHeight - previousHeight);
					previousHeight = newHeight;
				}
			}
		});
	}
	
	private void setListener(KeyboardListener listener) {
		this.listener = listener;
	}

	/**
	 * The layout listener is registered in the constructor, before setListener runs, so its null
	 * checks drop any pass that happens in between.
	 */
	public static void attach(Activity activity, KeyboardListener listener) {
		new KeyboardVisibilityWatcher(activity).setListener(listener);
	}
}
