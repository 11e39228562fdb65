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
            // Leading spaces of the inserted text are dropped at field start. A deletion passes
            // an empty source, which is kept.
            if (dstart == 0) {
                int i = start;
                while (i < end && Character.isSpaceChar(source.charAt(i))) {
                    i++;
                }
                if (i > start) {
                    return source.subSequence(i, end);
                }
            }
        } catch (Exception e) {
            return source;
        }
        return source;
    }
}
