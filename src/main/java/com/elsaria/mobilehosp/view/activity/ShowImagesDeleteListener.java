/*
 * Deletes the image at the activity's currentPosition from imageList and broadcasts that index
 * under a delete action. It then refreshes the adapter and closes the screen once the list is
 * empty.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Intent;
import android.view.View;

/**
 * 显示图片页面删除监听
 */
class ShowImagesDeleteListener implements View.OnClickListener
{
	final ShowImagesActivity activity;

	ShowImagesDeleteListener(ShowImagesActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		int size = activity.imageList.size();
		// With an empty list the click does nothing.
		if (size > 0)
		{
			activity.imageList.remove(activity.currentPosition);
			size--;
			
			//发送广播，删除图片
			Intent intent = new Intent("ShowImagesActivity.broadcast.deleteAction");
			// Carries the index that was just removed, read from currentPosition.
			intent.putExtra("imageViewId", activity.currentPosition);// 当前选中的图片
			activity.sendBroadcast(intent);

			activity.imageAdapter.notifyDataSetChanged();

			// size was decremented locally, so 0 means the last remaining image was just removed.
			if (size == 0)
				activity.finish();// 当只有一张图片时删除后返回
		}
	}
}
