/*
 * Shows a bottom-anchored dialog with day, hour and minute wheels built around a start time, and
 * reports the chosen time as a yyyy-MM-dd HH:mm string to an OnConfirmListener. The constructor
 * copies the start time into baseCalendar, inflates the dialog, then fills the wheels with ten
 * years of month-day entries, 24 hours and quarter-hour minutes. Wheel changes update
 * selectedCalendar through onSelect, but a confirm click rebuilds the result from the wheels'
 * displayed text and selected index instead. setDate, show, setTimeMillis and setCancelable first
 * check isReady, so a picker built from invalid input does nothing.
 */
package com.huawei.weLink;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.huawei.cloudlink.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 日期时间选择器：年月日时分
 */
public class DateTimePickerDialog implements View.OnClickListener, PickerView.OnPickerSelectListener{

    private Dialog dialog;
    private PickerView dayPv;
    private PickerView hourPv;
    private PickerView minutePv;
    private TextView yearText;
    private Calendar selectedCalendar, baseCalendar;
    private OnConfirmListener listener;
    private Context context;
    private List<String> dayList = new ArrayList<>();
    private List<String> hourList = new ArrayList<>();
    private List<String> minuteList = new ArrayList<>();
    private String result;
    private boolean lunar;
    /**
     * Components of the base time; month is 1-based, and year is the first year covered by the day
     * list.
     */
    private int year, month, day, hour;
    private DecimalFormat df = new DecimalFormat("00");
    private boolean isInit;
    // Bit 1: hour picker may scroll, bit 2: minute picker may scroll
    private int mScrollUnits = 3;

    /**
     * Creates the picker.
     * @param context context
     * @param onConfirmListener Result callback
     * @param dateTime First display time
     */
    public DateTimePickerDialog(Context context, OnConfirmListener onConfirmListener, String dateTime) {
        this(context, onConfirmListener, DateUtils.parseDate(dateTime, true));
    }

    /**
     * Creates the picker.
     * @param context context
     * @param onConfirmListener Result callback
     * @param timeMillis First display time
     */
    public DateTimePickerDialog(Context context, OnConfirmListener onConfirmListener, long timeMillis) {
        // Rejecting input here leaves isInit false and dialog null, so isReady blocks every later
        // public setter and show.
        if (context == null || onConfirmListener == null || timeMillis <= 0) {
            isInit = false;
            return;
        }
        this.context = context;
        this.listener = onConfirmListener;
        baseCalendar = Calendar.getInstance();
        baseCalendar.setTimeInMillis(timeMillis);
        selectedCalendar = Calendar.getInstance();
        // initDialog must run before initTime, because execute fills the wheels found in the
        // inflated layout.
        initDialog();
        initTime();
        isInit = true;
    }

    public boolean setDate(String dateTime) {
        // Only selectedCalendar changes; the wheels keep their positions, and the parse flag comes
        // from the field lunar rather than the constant the String constructor passes.
        return isReady() && !TextUtils.isEmpty(dateTime) && setTimeMillis(DateUtils.parseDate(dateTime, lunar));
    }

    private void initDialog() {
        dialog = new Dialog(context, R.style.data_picker);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_date_picker);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        // Both the title and the confirm view route to onClick, which dismisses the dialog for
        // either; only confirm reports a result.
        dialog.findViewById(R.id.tv_title).setOnClickListener(this);
        dialog.findViewById(R.id.tv_confirm).setOnClickListener(this);
        yearText = (TextView) dialog.findViewById(R.id.dpv_year);
        dayPv = (PickerView) dialog.findViewById(R.id.dpv_day);
        dayPv.setOnSelectListener(this);
        hourPv = (PickerView) dialog.findViewById(R.id.dpv_hour);
        hourPv.setOnSelectListener(this);
        minutePv = (PickerView) dialog.findViewById(R.id.dpv_minute);
        minutePv.setOnSelectListener(this);
    }

    @Override
    public void onSelect(View view, String selected) {
        if (view == null || TextUtils.isEmpty(selected)) {
            return;
        }
        int val;
        try {
            // Text that does not parse as a whole integer is ignored and leaves selectedCalendar
            // unchanged.
            val = Integer.parseInt(selected);
        } catch (Throwable e) {
            return;
        }
        int id = view.getId();
        if (id == R.id.dpv_day) {
            selectedCalendar.set(Calendar.DATE, val);
        } else if (id == R.id.dpv_hour) {
            selectedCalendar.set(Calendar.HOUR_OF_DAY, val);
        } else if (id == R.id.dpv_minute) {
            selectedCalendar.set(Calendar.MINUTE, val);
        }
    }

    private int getCurrentMonthDays(int year, int month) {
        Calendar cal = Calendar.getInstance();
        // Calendar months are 0-based, so passing the 1-based month j selects the following month,
        // and day 0 rolls back to the last day of month j; for example j=2 gives 28 or 29, and
        // j=12 rolls into the next year and back to 31.
        cal.set(year, month, 0);
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    private void initData(int currYear) {
        // One entry per day for ten calendar years from January 1 of currYear, so an entry's index
        // equals its day offset from that date, which buildResult relies on.
        for (int i = currYear; i < currYear + 10; i++) {
            for (int j = 1; j <= 12; j++) {
                int currMonthDays = getCurrentMonthDays(i, j);
                for (int k = 1; k <= currMonthDays; k++) {
                    String item = df.format(j) + context.getString(R.string.time_picker_month)
                            + df.format(k) + context.getString(R.string.time_picker_day);
                    dayList.add(item);
                }
            }
        }
    }

    private void buildResult() {
        String dm;
        // Entries shorter than six characters, such as the today label, fall back to the base
        // month and day; otherwise the first two characters are the month, index 2 is skipped as
        // the month label, and only the digits of the remainder form the day.
        if (dayPv.getDataContext().length() < 6) {
            dm = df.format(month) + "-" + df.format(day);
        } else {
            dm = dayPv.getDataContext().substring(0, 2) + "-";
            String d = dayPv.getDataContext().substring(3);
            Pattern pattern = Pattern.compile("[^0-9]");
            Matcher matcher = pattern.matcher(d);
            dm += matcher.replaceAll("").trim();
        }
        // The day list runs day by day from January 1 of the base year, so the position of the
        // selected entry gives its year.
        Calendar dayCalendar = Calendar.getInstance();
        dayCalendar.set(year, Calendar.JANUARY, 1);
        // For example, index 400 in a list starting in a 365-day year lands in the following year.
        dayCalendar.add(Calendar.DATE, dayPv.getSelected());
        String y = String.valueOf(dayCalendar.get(Calendar.YEAR));
        String h = hourPv.getDataContext();
        String m = minutePv.getDataContext();
        // Hour and minute are used as displayed, already zero-padded by df.
        result = y + "-" + dm + " " + h + ":" + m;
    }

    private void initTime() {
        // selectedCalendar starts as a copy of the base time so onSelect changes only the fields
        // the user moves.
        selectedCalendar.setTimeInMillis(baseCalendar.getTimeInMillis());
        year = baseCalendar.get(Calendar.YEAR);
        month = baseCalendar.get(Calendar.MONTH) + 1;
        day = baseCalendar.get(Calendar.DAY_OF_MONTH);
        hour = baseCalendar.get(Calendar.HOUR_OF_DAY);
        execute();
    }

    /**
     * A wheel scrolls only with more than one entry; hour and minute also need their bit in
     * mScrollUnits, so the default 3 enables both and 2 would freeze the hour wheel.
     */
    private void ensurePickerScrollState() {
        dayPv.setCanScroll(dayList.size() > 1);
        hourPv.setCanScroll(hourList.size() > 1 && (mScrollUnits & 1) == 1);
        minutePv.setCanScroll(minuteList.size() > 1 && (mScrollUnits & 2) == 2);
    }

    private void execute() {
        initData(year);

        for (int i = 0; i <= 23; i++) {
            hourList.add(df.format(i));
        }
        // Yields 00, 15, 30 and 45.
        for (int i = 0; i < 59; i = i + 15) {
            minuteList.add(df.format(i));
        }

        String value = df.format(month) + context.getString(R.string.time_picker_month)
                + df.format(day) + context.getString(R.string.time_picker_day);
        // The base date lies in the first year of the list, so this loop finds it and replaces it
        // with the today label, which later makes buildResult fall back to month and day.
        for (int i = 0; i < dayList.size(); i++) {
            if (dayList.get(i).equals(value)) {
                dayList.set(i, context.getString(R.string.time_picker_today));
                dayPv.setDataList(dayList);
                dayPv.setSelected(i, dialog);
                break;
            }
        }

        yearText.setText("(" + String.valueOf(year) + context.getString(R.string.time_picker_year) + ")");
        hourPv.setDataList(hourList);
        // hourList holds 00 to 23 in order, so the index equal to hour selects it; the minute
        // wheel always starts at 00 whatever the base minute.
        for (int i = 0; i < 24; i++) {
            if (i == hour) {
                hourPv.setSelected(i, null);
                break;
            }
        }
        minutePv.setDataList(minuteList);
        minutePv.setSelected(0, null);
        // Called last so the scroll flags reflect the filled lists.
        ensurePickerScrollState();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            buildResult();
            if (listener != null) {
                listener.onDateTimeSelected(result);
            }
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void show(String dateTime) {
        if (!isReady() || TextUtils.isEmpty(dateTime)) {
            return;
        }
        // setDate returns true whenever the picker is ready, so the dialog opens for any non-empty
        // string.
        if (setDate(dateTime)) {
            dialog.show();
        }
    }

    public boolean setTimeMillis(long timeMillis) {
        if (!isReady()) {
            return false;
        }
        selectedCalendar.setTimeInMillis(timeMillis);
        return true;
    }

    public void setCancelable(boolean flag) {
        if (!isReady()) {
            return;
        }
        dialog.setCancelable(flag);
    }

    private boolean isReady() {
        // isInit is set only at the end of a constructor that got valid input, so a non-null
        // dialog alone is not enough.
        return isInit && dialog != null;
    }

    public interface OnConfirmListener {
        /**
         * @param dateTime selected time, format yyyy-MM-dd HH:mm
         */
        void onDateTimeSelected(String dateTime);
    }
}
