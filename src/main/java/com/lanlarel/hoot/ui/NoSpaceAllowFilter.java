package com.lanlarel.hoot.ui;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Remove all spaces from editText
 */
public class NoSpaceAllowFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // One space rejects the whole insert, so pasting "a b" adds nothing. Returning null keeps
        // the input as is.
        for (int i = start; i < end; i++) {
            if (Character.isSpaceChar(source.charAt(i))) {
                return "";
            }
        }
        return null;
    }
}
