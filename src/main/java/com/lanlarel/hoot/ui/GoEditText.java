/*
 * EditText that reacts to context-menu paste, cut and copy. After a paste it checks the clipboard
 * text: over 50 characters, it shows a warning toast. Then it calls every listener added through
 * addListener. Cut and copy call hooks that do nothing here.
 */
package com.lanlarel.hoot.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.facebook.FacebookSdk;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.utils.HLog;

import java.util.ArrayList;

public class GoEditText extends AppCompatEditText {

    private String TAG = GoEditText.class.getSimpleName();

    ArrayList<GoEditTextListener> listeners = new ArrayList<>();

    public GoEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public GoEditText(Context context) {
        super(context);
    }

    public GoEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addListener(GoEditTextListener listener) {

        try {
            listeners.add(listener);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Super runs first, so the pasted text is already in the field when the length check runs.
        // Its return value is passed back unchanged.
        boolean consumed = super.onTextContextMenuItem(id);
        switch (id) {
            case android.R.id.paste:
                // The clipboard comes from the Facebook SDK's application context, not the view's
                // context.
                ClipboardManager clipboard = (ClipboardManager) FacebookSdk.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null && clipboard.getPrimaryClip() != null) {
                    CharSequence pastData = clipboard.getPrimaryClip().getItemAt(0).getText();
                    // Only text clips have text; other clips give null here
                    if (pastData != null && pastData.length() > 50) {
                        // The toast only warns and includes the pasted text itself; nothing is
                        // removed from the field.
                        HootUtils.showToast(FacebookSdk.getApplicationContext(), "The text you paste is more then allowed limit of 50 characters." + pastData);
                        HLog.d(TAG, "Paste Data: " + pastData + " , \nData Length: " + pastData.length());
                    }
                }
                // Listeners are told about every paste, whatever the clip's length and even if the
                // clipboard was empty.
                onTextPaste();
                break;
            case android.R.id.cut:
                onTextCut();
                break;
            case android.R.id.copy:
                onTextCopy();

                break;
        }
        return consumed;
    }

    public void onTextPaste() {
        // Listeners run in the order they were added.
        for (GoEditTextListener listener : listeners) {
            listener.onUpdate();
        }
    }

    public void onTextCopy() {

    }

    public void onTextCut() {

    }

    public interface GoEditTextListener {
        void onUpdate();
    }
}
