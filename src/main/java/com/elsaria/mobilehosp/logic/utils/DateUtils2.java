package com.elsaria.mobilehosp.logic.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Parses the date strings shown in the date fields back into dates.
 */
public class DateUtils2 {

    /**
     * Parses text with format; text that does not match gives null.
     */
    public static Date parseDate(String text, SimpleDateFormat format) {
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
