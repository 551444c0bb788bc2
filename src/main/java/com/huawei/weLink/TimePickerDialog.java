/*
 * Shows a bottom-anchored dialog with an hour picker (00 to 23) and a minute picker (00, 15, 30,
 * 45). When the confirm view is clicked, the two visible picker texts are joined into an HH:mm
 * string and passed to the TimeSelectListener. Picker selections and setCalendarTime also write a
 * Calendar, which the confirm path does not read. The constructor builds the dialog only when both
 * of its arguments are non-null, and every public action checks that state first. showPicker opens
 * the dialog only after isTimeValid accepts its input.
 */
package com.huawei.weLink;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.huawei.cloudlink.R;
import com.huawei.ecs.mtk.log.LogUI;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerDialog implements View.OnClickListener, PickerView.OnPickerSelectListener {
    private Context mContext;
    private Dialog mDialog;
    private PickerView hourPickerView;
    private PickerView minutePickerView;
    private List<String> hourList = new ArrayList<String>();
    private List<String> munutesList = new ArrayList<String>();
    private TimeSelectListener mDateLstener;
    /**
     * Written by onSelect and setCalendarTime; the text given to the listener comes from the
     * pickers, not from this calendar.
     */
    private Calendar c;
    private String dateTime;
    /**
     * False when the constructor got a null argument; isValid then turns every public action into
     * a no-op.
     */
    private boolean isInitialize;
    private DecimalFormat df = new DecimalFormat("00");
    /**
     * Never assigned in this class, so it stays false and isTimeValid always parses with the
     * date-only pattern.
     */
    private boolean includeTime;

    // 位 1：小时可滚动，位 2：分钟可滚动
    private int scrollUnit = 3;

    public TimePickerDialog(Context context,
                                   TimeSelectListener timeSelectLstener) {
        // Returning here leaves mDialog and both pickers null, so the dialog can never be shown.
        if (context == null || timeSelectLstener == null) {
            isInitialize = false;
            return;
        }
        this.mContext = context;
        this.mDateLstener = timeSelectLstener;
        c = Calendar.getInstance();

        initDialog();
        initPickerViews();
        isInitialize = true;
    }

    private void initDialog() {
        mDialog = new Dialog(mContext, R.style.data_picker);

        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        mDialog.setContentView(R.layout.conf_duration_time_picker);

        Window window = mDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Anchors the dialog to the bottom of the screen at full width, only as tall as its
            // content.
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }

        // Clicks on both the title and the confirm view dismiss the dialog in onClick; only
        // confirm reports a time.
        mDialog.findViewById(R.id.tv_title)
                .setOnClickListener(TimePickerDialog.this);
        mDialog.findViewById(R.id.tv_confirm)
                .setOnClickListener(TimePickerDialog.this);

        hourPickerView = (PickerView) mDialog.findViewById(R.id.dtp_hour);
        hourPickerView.setOnSelectListener(this);

        minutePickerView = (PickerView) mDialog.findViewById(R.id.dtp_minute);
        minutePickerView.setOnSelectListener(this);
    }


    private void initPickerViews() {
        for (int i = 0; i <= 23; i++) {
            hourList.add(df.format(i));
        }
        // Steps of 15 give minutes 00, 15, 30 and 45; the "00" format pads single digits, so hour
        // 7 becomes 07.
        for (int i = 0; i < 59; i+=15) {
            munutesList.add(df.format(i));
        }

        hourPickerView.setDataList(hourList);
        // Index 1 preselects hour 01 and index 0 preselects minute 00.
        hourPickerView.setSelected(1, null);

        minutePickerView.setDataList(munutesList);
        minutePickerView.setSelected(0, null);

        setTimePickerScroll();
    }

    private void setTimePickerScroll() {
        // Hours scroll only when bit 1 of scrollUnit is set and the list has more than one entry;
        // minutes need bit 2 under the same rule.
        boolean canScroll = hourList.size() > 1 && (scrollUnit & 1) == 1;
        hourPickerView.setCanScroll(canScroll);
        canScroll = munutesList.size() > 1 && (scrollUnit & 2) == 2;
        minutePickerView.setCanScroll(canScroll);
    }

    private void setDataTime() {
        // Joins the visible picker texts, so hour 09 and minute 30 give 09:30.
        dateTime = hourPickerView.getDataContext() + ":" + minutePickerView.getDataContext();
        LogUI.i("setDataTime: " + dateTime);
    }

    private boolean isValid() {
        return isInitialize && mDialog != null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            setDataTime();
            if (mDateLstener != null) {
                mDateLstener.onTimeSelected(dateTime);
            }
        }
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public boolean isTimeValid(String inputDateTime) {
        if (isValid() && !TextUtils.isEmpty(inputDateTime)) {
            // A failed parse returns 0 and setCalendarTime accepts any value, so this is true for
            // any non-empty input once the dialog is initialized.
            long dspDate = DateUtils.parseDate(inputDateTime, includeTime);
            return setCalendarTime(dspDate);
        }
        return false;
    }

    @Override
    public void onSelect(View view, String selected) {
        if (view == null || TextUtils.isEmpty(selected)) {
            return;
        }
        try {
            // Non-numeric text makes parseInt throw, which the catch below ignores, leaving the
            // calendar unchanged.
            int data = Integer.parseInt(selected);

            switch (view.getId()) {
                case R.id.dtp_hour:
                    c.set(Calendar.HOUR_OF_DAY, data);
                    break;
                case R.id.dtp_minute:
                    c.set(Calendar.MINUTE, data);
                    break;
                default:
                    break;
            }
        } catch (Throwable e) {
            // 非数字内容，忽略
        }
    }

    public void showPicker(String inputDateTime) {
        if (isValid() && !TextUtils.isEmpty(inputDateTime)) {
            // The dialog appears only when isTimeValid accepts the input; otherwise the call does
            // nothing.
            if (isTimeValid(inputDateTime)) {
                mDialog.show();
            }
        }
    }

    public boolean setCalendarTime(long time) {
        if (!isValid()) {
            return false;
        }
        c.setTimeInMillis(time);
        return true;
    }

    public void setCancelable(boolean flag) {
        if (!isValid()) {
            return;
        }
        mDialog.setCancelable(flag);
    }

    /**
     * Receives the confirmed time as HH:mm text built from the two pickers.
     */
    public interface TimeSelectListener {

        void onTimeSelected(String selectedDate);
    }
}
