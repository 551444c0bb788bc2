package com.elsaria.mobilehosp.view.ui.dateview;

import android.content.Context;
import android.widget.DatePicker;
import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date picker dialog over Android's DatePicker: starts at the given day and hands the picked day
 * (at midnight) to its {@link DateSelectListener}.
 */
public class DatePickerDialog {

    public interface DateSelectListener {
        void onDateSelected(Date date, View view);
    }

    private final Context context;
    private final DateSelectListener listener;
    private final Calendar calendar = Calendar.getInstance();

    public DatePickerDialog(Context context, DateSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** The day the dialog starts at when {@link #show(String)} gets no readable date. */
    public void setDate(Calendar date) {
        calendar.setTimeInMillis(date.getTimeInMillis());
    }

    /**
     * Shows the dialog at the day "yyyy-MM-dd" (anything after the tenth character is ignored);
     * a blank or unreadable text keeps the day set before (today by default).
     */
    public void show(String date) {
        if (date != null && date.trim().length() >= 10) {
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                format.setLenient(false);
                calendar.setTime(format.parse(date.trim().substring(0, 10)));
            } catch (ParseException e) {
                // keeps the day set before
            }
        }
        android.app.DatePickerDialog dialog = new android.app.DatePickerDialog(context,
                new android.app.DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        Calendar picked = Calendar.getInstance();
                        picked.clear();
                        picked.set(year, month, dayOfMonth);
                        if (listener != null) {
                            listener.onDateSelected(picked.getTime(), view);
                        }
                    }
                },
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }
}
