/*
 * Wraps a subclass's content in a full-width, wrap-height, focusable popup, and registers it with
 * BackPressHandler while it shows. The constructor calls the subclass hooks in order:
 * createContentView first, then bindListView once the content is set. Both run inside the
 * superclass constructor, before a subclass's own field initialisers and constructor body. On
 * dismissal the popup unregisters itself and then calls onPopupDismiss.
 */
package com.huawei.weLink.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A full-width popup whose content a subclass builds (createContentView, then bindListView). While
 * it shows, the back key closes it first (BackPressHandler).
 */
public abstract class BasePopup extends PopupWindow {

    /** The view bindListView picked out of the content. */
    protected View innerView;

    protected BasePopup(Context context) {
        super(context);
        setContentView(createContentView(LayoutInflater.from(context)));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // Setting a background drawable, here fully transparent, lets outside touches dismiss the
        // popup.
        setBackgroundDrawable(new ColorDrawable(0));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // The handler clears its record only if this popup is still the one stored there,
                // so a newer popup's registration survives.
                BackPressHandler.getInstance().clear(BasePopup.this);
                onPopupDismiss();
            }
        });
        bindListView();
    }

    public abstract View createContentView(LayoutInflater inflater);

    public abstract void bindListView();

    public abstract void onPopupDismiss();

    public View findViewById(int id) {
        return getContentView().findViewById(id);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        // Registration happens after showing, and only through this offset overload of
        // showAsDropDown.
        BackPressHandler.getInstance().setShowing(this);
    }
}
