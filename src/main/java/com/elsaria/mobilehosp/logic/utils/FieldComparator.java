/*
 * Comparator that orders objects by one named field read through reflection; UiUtils.sortList uses
 * it. compare looks up the field on the first object's class and picks a comparison from the
 * lowercased type name. It flips the result for descending order. Any failure is printed and the
 * pair is treated as equal.
 */
package com.elsaria.mobilehosp.logic.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.sql.Timestamp;
import java.util.Comparator;
import java.util.Date;

final class FieldComparator implements Comparator {
    final String fieldName;
    /**
     * Null, or ASC in any letter case, sorts ascending; any other value sorts descending.
     */
    final String sortOrder;

    FieldComparator(String fieldName, String sortOrder) {
        this.fieldName = fieldName;
        this.sortOrder = sortOrder;
    }

    @Override
    public int compare(Object o1, Object o2) {
        int res = 0;

        try {
            // getDeclaredField finds only fields declared on that exact class, not inherited ones,
            // so a missing field throws and the pair ends up as 0.
            Field fl = o1.getClass().getDeclaredField(this.fieldName);//获取指定对象中声明的字段
            fl.setAccessible(true);//强制访问
            // Types are matched by suffix, so int and java.lang.Integer both get the integer
            // comparison. Numeric values are reparsed from their toString text.
            String type = fl.getType().getName().toLowerCase();

            Object v1 = fl.get(o1), v2 = fl.get(o2);
            boolean asc = this.sortOrder == null || "ASC".equalsIgnoreCase(this.sortOrder);

            if (type.endsWith("string")) {
                // A null field value throws NullPointerException here or in any branch below,
                // which is caught and makes the pair compare equal.
                String rv1 = v1.toString(), rv2 = v2.toString();
                res = asc ? rv1.compareTo(rv2) : rv2.compareTo(rv1);
            } else if (type.endsWith("short")) {
                Short rv1 = Short.parseShort(v1.toString()), rv2 = Short.parseShort(v2.toString());
                res = asc ? rv1.compareTo(rv2) : rv2.compareTo(rv1);
            } else if (type.endsWith("byte")) {
                Byte rv1 = Byte.parseByte(v1.toString()), rv2 = Byte.parseByte(v2.toString());
                res = asc ? rv1.compareTo(rv2) : rv2.compareTo(rv1);
            } else if (type.endsWith("char")) {
                Integer rv1 = (int) v1.toString().charAt(0), rv2 = (int) v2.toString().charAt(0);
                res = asc ? rv1.compareTo(rv2) : rv2.compareTo(rv1);
            } else if (type.endsWith("int") || type.endsWith("integer")) {
                Integer rv1 = Integer.parseInt(v1.toString()), rv2 = Integer.parseInt(v2.toString());
                res = asc ? rv1.compareTo(rv2) : rv2.compareTo(rv1);
            } else if (type.endsWith("long")) {
                Long rv1 = Long.parseLong(v1.toString()), rv2 = Long.parseLong(v2.toString());
                res = asc ? rv1.compareTo(rv2) : rv2.compareTo(rv1);
            } else if (type.endsWith("float")) {
                Float rv1 = Float.parseFloat(v1.toString()), rv2 = Float.parseFloat(v2.toString());
                res = asc ? rv1.compareTo(rv2) : rv2.compareTo(rv1);
            } else if (type.endsWith("double")) {
                Double rv1 = Double.parseDouble(v1.toString()), rv2 = Double.parseDouble(v2.toString());
                res = asc ? rv1.compareTo(rv2) : rv2.compareTo(rv1);
            } else if (type.endsWith("boolean")) {
                Boolean rv1 = Boolean.parseBoolean(v1.toString()), rv2 = Boolean.parseBoolean(v2.toString());
                res = asc ? rv1.compareTo(rv2) : rv2.compareTo(rv1);
            } else if (type.endsWith("date")) {
                Date rv1 = (Date) v1, rv2 = (Date) v2;
                res = asc ? rv1.compareTo(rv2) : rv2.compareTo(rv1);
            } else if (type.endsWith("timestamp")) {
                Timestamp rv1 = (Timestamp) v1, rv2 = (Timestamp) v2;
                res = asc ? rv1.compareTo(rv2) : rv2.compareTo(rv1);
            } else {
                // Any other type must declare a compareTo that takes its own type; descending
                // order negates its result.
                Method methods = fl.getType().getDeclaredMethod("compareTo", fl.getType());

                methods.setAccessible(true);
                res = (int) methods.invoke(v1, v2);
                res = asc ? res : (res * -1);
            }
        } catch (Exception e) {
            String message = e.getLocalizedMessage();
            System.out.println(message);
            e.printStackTrace();
        }
        return res;
    }
}
