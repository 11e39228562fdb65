package com.lanlarel.hoot.ui;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Remove initial text space
 */
public class NoInitialSpaceFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        try {
            // This reads source.charAt(0), not charAt(start). A deletion passes an empty source,
            // which throws, and the catch keeps the source.
            if (dstart == 0) {
                if (Character.isSpaceChar(source.charAt(0))) {
                    return "";
                }
            }
        } catch (Exception e) {
            return source;
        }
        return source;
    }
}
