// Stand-in for SwipeMenuListView: a ListView whose row menu opens on a long press (as a list dialog)
// instead of a swipe; choosing an item reports (row, menu, item index) to the OnMenuItemClickListener.
package com.baoyz.swipemenulistview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;

public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;

    public SwipeMenuListView(Context context) {
        super(context);
        init();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                if (menuCreator == null) {
                    return false;
                }
                final SwipeMenu menu = new SwipeMenu(getContext());
                menuCreator.create(menu);
                List<SwipeMenuItem> items = menu.getMenuItems();
                String[] titles = new String[items.size()];
                for (int i = 0; i < titles.length; i++) {
                    titles[i] = items.get(i).getTitle();
                }
                new AlertDialog.Builder(getContext()).setItems(titles, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onMenuItemClickListener != null) {
                            // The returned flag is ignored and the dialog closes on any choice in
                            // this stub, unlike the library, which closes the swiped menu only
                            // when the listener returns false.
                            onMenuItemClickListener.onMenuItemClick(position, menu, which);
                        }
                    }
                }).show();
                return true;
            }
        });
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }
}
