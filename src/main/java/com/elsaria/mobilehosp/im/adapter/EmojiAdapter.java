/*
 * Adapter for an emoji picker that maps each key string in data to one image cell. The count is
 * fixed when the adapter is built, so the list must not change size afterwards. The key
 * EMOJI_DELETE_NAME shows a delete icon, an empty key leaves the cell blank, and any other key is
 * looked up in EmojiUtil's mEmojis map for its drawable resource.
 */
package com.elsaria.mobilehosp.im.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.im.utils.EmojiUtil;

import java.util.List;

public class EmojiAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<String> data;
    private int size = 0;

    public EmojiAdapter(Context context, List<String> data) {

        inflater = LayoutInflater.from(context);

        this.data = data;

        this.size = data.size();
    }

    @Override
    public int getCount() {
        return size;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String key = data.get(position);
        ViewHolder holder;
        // Recycled cells reuse the holder stored in their tag, while new cells inflate item_face
        // and cache its image view.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_face, null);
            holder.iv_face = (ImageView) convertView.findViewById(R.id.item_iv_face);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (key.equals("EMOJI_DELETE_NAME")) {
            holder.iv_face.setImageResource(R.mipmap.qb_tenpay_del);
        } else {
            // Clearing the drawable matters because a recycled cell may still show an earlier
            // emoji.
            if (TextUtils.isEmpty(key)) {
                holder.iv_face.setImageDrawable(null);
            } else {
                holder.iv_face.setTag(key);
                holder.iv_face.setImageResource(EmojiUtil.getInstace().mEmojis.get(key));
            }
        }

        return convertView;
    }

    class ViewHolder {
        public ImageView iv_face;
    }
}
