/*
 * Binds chat rows from a caller-owned list of ChatEntity, using one row layout for every element
 * type. getView resets the recycled row to text mode, then fills it by the element's type with
 * text, a decoded thumbnail or a bracketed label. Voice rows get a click handler that writes the
 * clip to a cache file and plays it through the static mPlayer, so across all instances only the
 * latest clip plays. Thumbnails are decoded and clips prepared on the thread that calls getView or
 * handles the click, the UI thread.
 */
package com.elsaria.mobilehosp.im.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jiongbull.jlog.JLog;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMFileElem;
import com.tencent.TIMImageElem;
import com.tencent.TIMSoundElem;
import com.tencent.TIMTextElem;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.im.model.ChatEntity;
import com.elsaria.mobilehosp.im.utils.DateHelper;
import com.elsaria.mobilehosp.im.utils.EmojiUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Rows of the chat screen, one per message element, oldest first: the peer's on the left, the user's on the right.
 * The time shows above a row when more than DateHelper.DIS_INTERVAL has passed since the row before. A tap on a
 * voice row plays it through the shared mPlayer, which the chat screen releases when it pauses.
 */
public class ChatMsgListAdapter extends BaseAdapter {
    private static final String TAG = "ChatMsgListAdapter";

    /**
     * Static so the chat screen can stop and release it; each playSound replaces it, and the
     * completion listener clears it only when it still holds the player that finished.
     */
    public static MediaPlayer mPlayer = null;

    private Context context;
    private LayoutInflater inflater;
    /**
     * The caller's list is used as given, not copied; rows added to it appear after
     * notifyDataSetChanged.
     */
    private List<ChatEntity> listChatEntity;

    public ChatMsgListAdapter(Context context, List<ChatEntity> list) {
        this.context = context;
        this.listChatEntity = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return listChatEntity.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions give null rather than throwing, unlike getView, which reads the
        // list directly.
        if (position < 0 || position >= listChatEntity.size()) {
            return null;
        }
        return listChatEntity.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with no parent, so layout params declared on the row's root are not
            // applied.
            convertView = inflater.inflate(R.layout.im_item_chat_msg, null);
            holder = new ViewHolder();
            holder.textTime = (TextView) convertView.findViewById(R.id.imChatTime);
            holder.layoutBubble = (LinearLayout) convertView.findViewById(R.id.imChatBubble);
            holder.textContent = (TextView) convertView.findViewById(R.id.imChatContent);
            holder.imgContent = (ImageView) convertView.findViewById(R.id.imChatImage);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ChatEntity entity = listChatEntity.get(position);
        // The first row always shows its time; any later row shows it only when
        // DateHelper.LongInterval reports a long enough gap to the row before, which relies on the
        // list being kept in time order.
        if (position == 0 || DateHelper.LongInterval(entity.getTime(), listChatEntity.get(position - 1).getTime())) {
            holder.textTime.setVisibility(View.VISIBLE);
            holder.textTime.setText(DateHelper.GetStringFormat(entity.getTime()));
        } else {
            holder.textTime.setVisibility(View.GONE);
        }
        ((LinearLayout) convertView).setGravity(entity.getIsSelf() ? Gravity.END : Gravity.START);
        // Row gravity puts the user's own bubble at the end and the peer's at the start; the cast
        // on the line above requires the row's root to be a LinearLayout.
        holder.layoutBubble.setBackgroundResource(entity.getIsSelf() ? R.color.im_chat_bubble_self : R.color.im_chat_bubble_peer);

        // A recycled row may still show an image, hidden text or a voice click handler from
        // another element type, so each bind resets these before the type switch.
        holder.textContent.setVisibility(View.VISIBLE);
        holder.imgContent.setVisibility(View.GONE);
        holder.layoutBubble.setOnClickListener(null);
        holder.layoutBubble.setClickable(false);
        final TIMElem elem = entity.getElem();
        if (elem.getType() == TIMElemType.Text) {
            holder.textContent.setText(EmojiUtil.getInstace().getSpannableString(context, ((TIMTextElem) elem).getText()));
        } else if (elem.getType() == TIMElemType.Image) {
            // The thumbnail is decoded from the element's local path on every bind; a missing or
            // unreadable file falls back to the image label.
            Bitmap bitmap = decodeThumbnail(((TIMImageElem) elem).getPath());
            if (bitmap != null) {
                holder.imgContent.setImageBitmap(bitmap);
                holder.imgContent.setVisibility(View.VISIBLE);
                holder.textContent.setVisibility(View.GONE);
            } else {
                holder.textContent.setText("[图片]");
            }
        } else if (elem.getType() == TIMElemType.Sound) {
            // The label shows the element's duration followed by a double-quote mark.
            holder.textContent.setText("[语音] " + ((TIMSoundElem) elem).getDuration() + "\"");
            // The handler captures this bind's elem; rebinding the row to another element replaces
            // or clears it.
            holder.layoutBubble.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playSound((TIMSoundElem) elem);
                }
            });
        } else if (elem.getType() == TIMElemType.File) {
            holder.textContent.setText("[文件] " + ((TIMFileElem) elem).getFileName());
        } else if (elem.getType() == TIMElemType.Video) {
            holder.textContent.setText("[视频]");
        } else if (elem.getType() == TIMElemType.Custom) {
            holder.textContent.setText("[自定义消息]");
        } else {
            // Any element type not matched above gets the system-notice label.
            holder.textContent.setText("[系统通知]");
        }
        return convertView;
    }

    /**
     * Decodes the picture at path scaled down to at most about 200 pixels a side; null when it cannot be read.
     */
    private Bitmap decodeThumbnail(String path) {
        // An empty or null path returns before BitmapFactory is asked.
        if (path == null || path.length() == 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Same halving rule as the photo preview with 200 as the limit; e.g. 1080x1920 passes at
        // 1, 2 and 4 (the tall side is still 240 at 4), stops at 8 with 67 and 120, and decodes at
        // 135x240.
        while (options.outWidth / (sample * 2) >= 200 || options.outHeight / (sample * 2) >= 200) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // Null when the file cannot be decoded, which getView turns into the text label.
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Stops what is playing, writes the clip to a cache file and plays it; the file goes when playing ends.
     */
    private void playSound(TIMSoundElem elem) {
        // Any clip already playing, even one started from another row, is stopped and released
        // before the shared player is replaced.
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
        try {
            // Each play writes a new, uniquely named file in the app cache; the completion
            // listener deletes it.
            final File file = File.createTempFile("im_sound", ".mp3", context.getCacheDir());
            FileOutputStream out = new FileOutputStream(file);
            // The inner finally closes the stream even when the write fails, and the IOException
            // then reaches the outer catch.
            try {
                out.write(elem.getData());
            } finally {
                out.close();
            }
            mPlayer = new MediaPlayer();
            mPlayer.setDataSource(file.getAbsolutePath());
            // The listener is set before prepare so it is in place however short the clip is.
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                    file.delete();
                    // A later playSound may already have replaced mPlayer, so it is cleared only
                    // while it still points at the player that finished.
                    if (mPlayer == mp) {
                        mPlayer = null;
                    }
                }
            });
            // prepare runs synchronously and can throw IOException, which is handled like a write
            // failure.
            mPlayer.prepare();
            mPlayer.start();
        } catch (IOException e) {
            JLog.e(TAG, "play sound error:" + e.getMessage());
            Toast.makeText(context, "语音播放失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Child views of one row, found once at inflation and kept on the row through setTag.
     */
    private static class ViewHolder {
        TextView textTime;
        LinearLayout layoutBubble;
        TextView textContent;
        ImageView imgContent;
    }
}
