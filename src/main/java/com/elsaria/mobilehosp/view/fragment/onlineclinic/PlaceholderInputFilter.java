/*
 * Supplies a no-op InputFilter.
 */
package com.elsaria.mobilehosp.view.fragment.onlineclinic;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter that accepts every input unchanged.
 */
class PlaceholderInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Under the InputFilter contract, null keeps the typed text; an empty string would drop
        // it.
        return null;
    }
}
