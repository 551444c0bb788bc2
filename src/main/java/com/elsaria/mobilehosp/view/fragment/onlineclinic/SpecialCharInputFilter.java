package com.elsaria.mobilehosp.view.fragment.onlineclinic;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Drops emoji and other symbols typed into the disease form; letters, digits, CJK and punctuation pass.
 */
class SpecialCharInputFilter implements InputFilter {
    private static final Pattern SPECIAL = Pattern.compile("[\\ud800-\\udfff\\u2600-\\u27bf]");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return SPECIAL.matcher(source.subSequence(start, end)).find() ? "" : null;
    }
}
