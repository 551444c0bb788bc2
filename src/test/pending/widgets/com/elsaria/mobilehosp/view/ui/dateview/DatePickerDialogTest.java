package com.elsaria.mobilehosp.view.ui.dateview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DatePickerDialogTest {

    @Test
    public void startsAtTheGivenDayAndHandsBackThePickedDay() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final Date[] picked = new Date[1];
        new DatePickerDialog(activity, new DatePickerDialog.DateSelectListener() {
            @Override
            public void onDateSelected(Date date, View view) {
                picked[0] = date;
            }
        }).show("2020-05-06");

        android.app.DatePickerDialog dialog = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        DatePicker picker = dialog.getDatePicker();
        assertEquals(2020, picker.getYear());
        assertEquals(4, picker.getMonth());
        assertEquals(6, picker.getDayOfMonth());

        picker.updateDate(2021, 0, 2);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("2021-01-02 00:00", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(picked[0]));
    }
}
