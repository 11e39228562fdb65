/*
 * EditText variant that clears the IME "no enter action" flag, so the keyboard may offer the
 * field's editor action key in place of a plain Enter.
 */
package com.lanlarel.hoot.ui;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

/**
 * For Enter Button Instead of  Done Button with :EditText Editor Action
 */
public class ActionEditText extends AppCompatEditText {
    public ActionEditText(Context context) {
        super(context);
    }

    public ActionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActionEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {

        InputConnection conn = super.onCreateInputConnection(outAttrs);

        // This must run after super, because super fills outAttrs and would otherwise set the flag
        // again.
        outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        return conn;
    }

}
