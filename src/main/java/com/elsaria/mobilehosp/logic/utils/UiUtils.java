/*
 * Static helpers for Android UI code: reading trimmed text from input widgets, showing toasts and
 * alert dialogs, checking required fields, sorting lists by a field name and formatting dates. The
 * value readers return an empty string for a missing view or value. validateRequired builds on
 * getEditTextValue.
 */
package com.elsaria.mobilehosp.logic.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.elsaria.mobilehosp.app.ThisApp;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class UiUtils {

    /**
     * 显示弹框
     */
    public static void showToast(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static String getEditTextValue(EditText editTextView) {
        if (editTextView == null) {
            return "";
        }

        Editable editable = editTextView.getText();
        if (editable == null) {
            return "";
        }

        // Whitespace is trimmed, so a field holding only spaces reads as empty.
        return (editable.toString()).trim();
    }

    public static String getSpinnerValue(Spinner selectView) {
        if (selectView == null) {
            return "";
        }

        Object selectedItem = selectView.getSelectedItem();
        if (selectedItem == null) {
            return "";
        }

        String value = selectedItem.toString();
        return (value == null ? "" : value).trim();
    }

    public static String getTextViewValue(TextView textView) {
        if (textView == null) {
            return "";
        }

        CharSequence textView_ = textView.getText();
        if (textView_ == null) {
            return "";
        }

        String value = textView_.toString();
        return (value == null ? "" : value).trim();
    }

    public static void showAlert(Context context, String caption, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(caption).setMessage(message);
        AlertDialog alert = builder.create();
        // show needs a Context able to host a window, such as an Activity.
        alert.show();
    }

    /** A dialog titled "提示" holding message. */
    public static void showAlert(Context context, String message) {
        showAlert(context, "提示", message);
    }

    /**
     * Makes label open what listener does when clicked; a null listener leaves it unclickable.
     */
    public static void setValidator(View.OnClickListener listener, TextView label) {
        label.setOnClickListener(listener);
        label.setClickable(listener != null);
    }

    /**
     * Each EditText's tag serves as its field name in the message. For example, empty fields
     * tagged 姓名 and 电话 give one long toast, 姓名，电话，不能为空！, and the method returns false.
     */
    public static boolean validateRequired(EditText... editViews) {
        String errorMessage = "";
        for (EditText edit : editViews) {
            if (getEditTextValue(edit).isEmpty()) {
                errorMessage += edit.getTag() + "，";
            }
        }

        if (errorMessage.length() != 0) {
            // The toast uses the application context held by ThisApp rather than the caller's.
            android.widget.Toast.makeText(ThisApp.appContext, errorMessage + "不能为空！", android.widget.Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }

    public static <T> void sortList(List<T> dataList, String fieldName, String sortOrder) {
        // Fewer than two items need no sorting. Otherwise Collections.sort applies
        // FieldComparator, keeping equal items in their original order.
        if (dataList == null || dataList.size() < 2) {
            return;
        }

        Collections.sort(dataList, new FieldComparator(fieldName, sortOrder));
    }

    public static String formatDate(Date date) {
        // A new formatter is created per call and uses the default time zone.
        return (new SimpleDateFormat("yyyy-MM-dd")).format((Date) date);
    }
}
