package com.huawei.weLink.media.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.huawei.cloudlink.R;
import com.huawei.weLink.media.MediaRetriever;
import com.huawei.weLink.media.adapter.DirectoryAdapter;
import com.huawei.weLink.widget.BasePopup;

/**
 * Displays the picture folder .
 */
public class ChooseDirPopup extends BasePopup
{
    /**
     * List of pictures folder.
     */
    private ListView dirListView;
    
    /**
     * DirectoryAdapter object.
     */
    private DirectoryAdapter adapter;
    
    /**
     * Name of the shown folder.
     */
    private String dirName;
    
    /**
     * MediaRetriever.
     */
    private MediaRetriever listener;
    
    /**
     * Context.
     */
    private Context context;
    
    /**
     * Constructor.
     *
     * @param context
     *            context
     * @param listener
     *            MediaRetriever
     * @param dirName
     *            String
     */
    public ChooseDirPopup(Context context, MediaRetriever listener, String dirName)
    {
        super(context);
        this.context = context;
        this.dirName = dirName;
        this.listener = listener;
        
        // This runs after the fields are set, because initAdapter reads listener and dirName.
        initAdapter(context);
    }
    
    @Override
    public View createContentView(LayoutInflater inflater)
    {
        return inflater.inflate(R.layout.selec_pic_popup_list, null);
    }
    
    /**
     * The context given to the constructor must be a PicturePreviewActivity, or this cast throws
     * on dismiss.
     */
    @Override
    public void onPopupDismiss()
    {
        ((PicturePreviewActivity) context).setPopupShowing(false);
    }
    
    @Override
    public void bindListView()
    {
        innerView = findViewById(R.id.listview_choose_dir);
        // The view with this id must be a ListView.
        dirListView = (ListView) innerView;
    }
    
    /**
     * Initialize the adapter for list.
     *
     * @param context
     *            the Context of parent activity
     */
    private void initAdapter(Context context)
    {
        // With no listener, no adapter is set and the list stays empty.
        if (null == listener)
        {
            return;
        }
        adapter = new DirectoryAdapter(context, listener, dirName);
        dirListView.setAdapter(adapter);
    }
}
