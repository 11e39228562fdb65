package com.lanlarel.hoot.ui;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Remove all spaces from editText
 */
public class NoSpaceAllowFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Spaces are dropped from the insert, so pasting "a b" adds "ab". Returning null keeps
        // the input as is.
        for (int i = start; i < end; i++) {
            if (Character.isSpaceChar(source.charAt(i))) {
                return source.subSequence(start, end).toString().replaceAll("\\p{Z}", "");
            }
        }
        return null;
    }
}
