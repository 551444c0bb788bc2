package com.elsaria.mobilehosp.common.base.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.squareup.picasso.Picasso;

/**
 * One ListView row: inflates the row layout once, keeps its child views by id and offers setters
 * by view id.
 */
public class ViewHolder {
    private final Context context;
    private final View convertView;
    private final SparseArray<View> views = new SparseArray<>();
    private int position;

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.context = context;
        this.position = position;
        this.convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        this.convertView.setTag(this);
    }

    /** Reuses the holder of a recycled row, or inflates a new row. */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, position);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.position = position;
        return holder;
    }

    /**
     * Address of a file on the file server: a path such as "/img/a.png" is appended to
     * ThisApp.fileServerUrl, a full http(s) address is kept, a blank one gives null (no image).
     */
    public static String buildImageUrl(String path) {
        if (path == null || path.trim().length() == 0) {
            return null;
        }
        return path.startsWith("http") ? path : ThisApp.fileServerUrl + path;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public View getConvertView() {
        return convertView;
    }

    public int getPosition() {
        return position;
    }

    public void setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
    }

    /** Takes a colour resource id. */
    public void setTextColor(int viewId, int colorRes) {
        TextView view = getView(viewId);
        view.setTextColor(context.getResources().getColor(colorRes));
    }

    /** Shows the view, or removes it from the layout (GONE). */
    public void setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }

    public void setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
    }

    /** On a view that shows no image (a text button in a row) the drawable becomes its background. */
    public void setImageResource(int viewId, int drawableId) {
        View view = getView(viewId);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(drawableId);
        } else {
            view.setBackgroundResource(drawableId);
        }
    }

    public void setChecked(int viewId, boolean checked) {
        Checkable view = getView(viewId);
        view.setChecked(checked);
    }

    /** Loads the image at the address (see {@link #buildImageUrl}), the default image meanwhile. */
    public void setImageUrl(int viewId, String url) {
        ImageView view = getView(viewId);
        Picasso.with(context).load(buildImageUrl(url))
                .placeholder(R.mipmap.default_image)
                .error(R.mipmap.default_image)
                .into(view);
    }
}
