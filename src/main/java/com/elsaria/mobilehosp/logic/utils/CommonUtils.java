/*
 * Static helpers for string checks, date shifting, number and distance formatting, and ID
 * generation. Each formatting method builds its own SimpleDateFormat or DecimalFormat per call.
 * Both date methods work the same way: a type string such as DAY or MONTH is mapped to a code,
 * then a Calendar field is shifted and formatted. isBlank feeds firstNonBlank, and formatDecimal
 * feeds formatDistance.
 */
package com.elsaria.mobilehosp.logic.utils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.UUID;

/**
 * 通用工具类
 */
public class CommonUtils {
    private static final NumberFormat numberFormat = NumberFormat.getNumberInstance();
    private static final ThreadLocal<SimpleDateFormat> dateTimeFormat = new DateTimeFormatThreadLocal();
    private static final ThreadLocal<SimpleDateFormat> dateFormat = new DateFormatThreadLocal();
    /**
     * Exactly 11 digits with a leading 1.
     */
    private static String phoneRegex = "^[1][0-9][0-9]{9}$";
    /**
     * Either 15 digits, or 17 digits followed by a digit or an upper or lower case X.
     */
    private static String idCardRegex = "(^\\d{15}$)|(^\\d{17}([0-9]|X|x)$)";
    /**
     * 6 to 20 characters of any kind, rejected when they are all uppercase letters, all lowercase
     * letters, all digits, or all symbols and underscores.
     */
    private static String passwordRegex = "^(?![A-Z]+$)(?![a-z]+$)(?!\\d+$)(?![\\W_]+$).{6,20}$";

    static {
        // 最多9位
        numberFormat.setMaximumIntegerDigits(9);
        // 最多2位小数
        numberFormat.setMaximumFractionDigits(2);
        // 最少2位小数
        numberFormat.setMinimumFractionDigits(2);
    }

    public static boolean isEmpty(Object obj) {
        // Works on any object through toString, so an object whose toString is empty also counts
        // as empty.
        return obj == null || obj.toString().length() == 0;
    }

    public static boolean isBlank(String str) {
        //此处采用基本方式处理
        if (str != null && !"".equals(str)) {
            for (int i = 0; i < str.length(); i++) {
                char ch = str.charAt(i);
                // Only space, tab, carriage return and line feed count as blank, so a space plus a
                // tab is blank but a space plus a letter is not. Null or empty input skips the
                // loop and returns true.
                switch (ch) {
                    case ' ':
                    case '\t':
                    case '\r':
                    case '\n':
                        break;
                    default:
                        return false;
                }
            }
        }
        return true;
    }

    /**
     * 是否身份证
     *
     * @param str 字符串数据
     * @return boolean
     */
    public static boolean isIdCard(String str) {
        // str must not be null, since matches is called on it.
        return str.matches(idCardRegex);
    }

    /**
     * 是否手机
     *
     * @param str 字符串数据
     * @return boolean
     */
    public static boolean isPhone(String str) {
        return str.matches(phoneRegex);
    }

    /**
     * formatShiftedDate:输入一个日期,返回偏移后对应格式的日期字符串
     *
     * @param date 基准日期
     * @param dateFormat 格式化方式
     * @param shiftType 偏移类型:TODAY;DAY;WEEK;MONTH;YEAR
     * @param shiftData 偏移量
     * @return String
     */
    public static String formatShiftedDate(Date date, String dateFormat, String shiftType, int shiftData) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        int shitType = -1;
        // A null shiftType throws NullPointerException in this switch, and an unknown one returns
        // an empty string. TODAY ignores shiftData. DAY with -1 gives the day before, and
        // Calendar.add rolls months and years over.
        switch (shiftType) {
            case "TODAY":
                shitType = 0;
                break;
            case "DAY":
                shitType = 1;
                break;
            case "WEEK":
                shitType = 2;
                break;
            case "MONTH":
                shitType = 3;
                break;
            case "YEAR":
                shitType = 4;
                break;
        }

        switch (shitType) {
            case 0:
                return sdf.format(date);
            case 3:
                cal.add(Calendar.MONTH, shiftData);
                return sdf.format(cal.getTime());
            case 4:
                cal.add(Calendar.YEAR, shiftData);
                return sdf.format(cal.getTime());
            case 2:
                cal.add(Calendar.WEEK_OF_YEAR, shiftData);
                return sdf.format(cal.getTime());
            case 1:
                cal.add(Calendar.DAY_OF_YEAR, shiftData);
                return sdf.format(cal.getTime());
            default:
                return "";
        }
    }

    /**
     * 生成ID
     */
    public static String createTimestampId() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        String dateStr = sdf.format(date);
        // The date prefix in GMT+8 is followed by epoch milliseconds, so two calls in the same
        // millisecond return the same ID.
        return dateStr + System.currentTimeMillis();
    }

    /**
     * 日期类型转换(格式化)
     * @param format 格式化方式 yyyyMMdd,yyyy-MM-DD...
     * @param fieldType 日期类型:DAY日;WEEK:周;YEAR年
     * @param relativeValue 相当于当前类型的值 -1（前一个日期）;0=当前日期;1=下一个日期
     * @return 格式化后的日期字符串，类型无效时返回空字符串
     */
    public static String formatOffsetNow(String format, String fieldType, int relativeValue) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // Same mapping and shifting as formatShiftedDate, but starting from the current time in
        // the default time zone.
        Calendar cal = Calendar.getInstance();
        int month = -1;
        switch (fieldType) {
            case "TODAY":
                month = 0;
                break;
            case "DAY":
                month = 1;
                break;
            case "WEEK":
                month = 2;
                break;
            case "MONTH":
                month = 3;
                break;
            case "YEAR":
                month = 4;
                break;
        }

        switch (month) {
            case 0:
                return sdf.format(cal.getTime());
            case 3:
                cal.add(Calendar.MONTH, relativeValue);
                return sdf.format(cal.getTime());
            case 4:
                cal.add(Calendar.YEAR, relativeValue);
                return sdf.format(cal.getTime());
            case 2:
                cal.add(Calendar.WEEK_OF_YEAR, relativeValue);
                return sdf.format(cal.getTime());
            case 1:
                cal.add(Calendar.DAY_OF_YEAR, relativeValue);
                return sdf.format(cal.getTime());
            default:
                return "";
        }
    }

    /**
     * 对数据进行格式化处理
     *
     * @param data    待格式化数据
     * @param decimal 待格式化精度
     * @return String
     */
    public static String formatDecimal(Object data, int decimal) {
        if (data == null) {
            return null;
        } else {
            if (data instanceof String) {
                // Strings are parsed to double first and throw NumberFormatException when not
                // numeric. Any other non-Number object makes DecimalFormat throw
                // IllegalArgumentException.
                data = Double.parseDouble(data.toString());
            }
            // A decimal of 2 gives the pattern ######0.00, so 3.14159 prints as 3.14 and 0.5 as
            // 0.50.
            String fStr = "######0.";
            for (int i = 0; i < decimal; i++)
                fStr += "0";
            DecimalFormat df = new DecimalFormat(fStr);
            return df.format(data);
        }
    }

    /**
     * 文件路径处理
     *
     * @param filePath 文件路径：为空 或者 不含文件名则返回空
     * @return String
     */
    public static String nullIfInvalidPath(String filePath) {
        if (filePath == null || "".equals(filePath))
            return null;
        // Takes the part after the last slash; with no slash, lastIndexOf gives -1 and the whole
        // string is kept. So a/b.txt is returned unchanged while a/b/ gives null.
        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
        if ("".equals(fileName))
            return null;
        return filePath;
    }

    /**
     * 格式化距离
     *
     * @param distance 距离数据(原始单位:米)
     * @return string
     */
    public static String formatDistance(double distance) {
        //默认单位：米。若大于1000米则显示“公里”单位
        if (distance > 1000)
            return formatDecimal(distance / 1000, 2) + "公里";
        // 1500 gives 1.50公里, while 1000 is not above the threshold and prints as 1000.0米 through
        // double concatenation.
        return distance + "米";
    }

    public static String firstNonBlank(String... values) {
        // Only the first two arguments are used, and calling with none throws
        // ArrayIndexOutOfBoundsException. A blank first value followed by x returns x.
        String defaultVal = values.length > 1 ? values[1] : "";//第一个参数为空时,默认解析第二个参数
        return !isBlank(values[0]) ? values[0] : defaultVal;
    }

    public static String randomUuid() {
        // A 32-character hex string: the dashes of the standard UUID text are removed.
        return UUID.randomUUID().toString().replaceAll("-", "");
    }
}
