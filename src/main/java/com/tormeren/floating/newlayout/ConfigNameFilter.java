package com.tormeren.floating.newlayout;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Drops the characters a config name may not hold: it is stored in the config file's JSON and
 * shown in lists, so path separators, quotes and other file-name specials are refused.
 */
class ConfigNameFilter implements InputFilter {
    private static final String REFUSED = "\\/:*?\"<>|'\n\r\t";

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        boolean changed = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            // Surrogates are dropped one by one, so emoji and other characters outside the BMP are
            // refused whole.
            if (REFUSED.indexOf(c) >= 0 || Character.isSurrogate(c)) {
                changed = true;
            } else {
                kept.append(c);
            }
        }
        // null keeps the input as typed. A returned string, possibly empty, replaces it.
        return changed ? kept.toString() : null;
    }
}
