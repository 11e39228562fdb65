/*
 * Each check reads the field's text trimmed, so outer spaces never count toward emptiness or
 * length. It returns the result of setError or clearError, so the boolean it gives back and the
 * error shown on the field always agree. A screen can run several checks and combine their
 * results, and a field the user has fixed loses its old error the next time it is checked. The
 * terms check is the one exception: a checkbox shows no error text, so it shows a toast instead.
 */
package com.lanlarel.hoot.app;

import android.content.Context;
import android.graphics.Typeface;
import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lanlarel.hoot.R;

/**
 * The sign-up, sign-in and profile field checks. A failed check puts its message on the field as
 * its error; a passed one clears it. The lengths are those the screens' input filters allow.
 */
public class HootValidations {

    private static final int NAME_MAX_LENGTH = 50;
    private static final int EMAIL_MAX_LENGTH = 100;
    private static final int USERNAME_MAX_LENGTH = 25;
    private static final int PASSWORD_MIN_LENGTH = 6;
    private static final int PASSWORD_MAX_LENGTH = 20;

    public static boolean validateName(Context context, EditText editText) {
        String name = editText.getText().toString().trim();
        // An empty name or one over the limit gets the same message: 51 characters fail and 1
        // passes.
        if (name.isEmpty() || name.length() > NAME_MAX_LENGTH) {
            return setError(context, editText, R.string.err_msg_name);
        }
        return clearError(editText);
    }

    public static boolean validateEmail(Context context, EditText editText) {
        String email = editText.getText().toString().trim();
        if (email.isEmpty()) {
            return setError(context, editText, R.string.err_msg_email);
        }
        // A value that is too long and a malformed address share one message; an empty field has
        // its own.
        if (email.length() > EMAIL_MAX_LENGTH || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return setError(context, editText, R.string.err_msg_email_invalid);
        }
        return clearError(editText);
    }

    // The sign-in field takes either; text with an "@" must be a whole email address.
    public static boolean validateEmailOrUsername(Context context, EditText editText) {
        String login = editText.getText().toString().trim();
        if (login.isEmpty()) {
            return setError(context, editText, R.string.err_msg_email_or_username);
        }
        if (login.contains("@")) {
            // Hands over to validateEmail, which reads the field again and sets the email
            // messages: "ann@" fails as an invalid address, while "ann" passes with no length
            // check.
            return validateEmail(context, editText);
        }
        return clearError(editText);
    }

    public static boolean validateUserName(Context context, EditText editText) {
        String userName = editText.getText().toString().trim();
        if (userName.isEmpty() || userName.length() > USERNAME_MAX_LENGTH) {
            return setError(context, editText, R.string.err_msg_username);
        }
        return clearError(editText);
    }

    public static boolean validatePassword(Context context, EditText editText) {
        // Trimmed, so "  abc12  " counts as 5 characters and fails the 6-character minimum.
        String password = editText.getText().toString().trim();
        if (password.isEmpty()) {
            return setError(context, editText, R.string.err_msg_password);
        }
        // Both bounds are inclusive, so lengths of 6 and 20 pass.
        if (password.length() < PASSWORD_MIN_LENGTH || password.length() > PASSWORD_MAX_LENGTH) {
            return setError(context, editText, R.string.err_msg_password_length);
        }
        return clearError(editText);
    }

    public static boolean validateTermsService(Context context, CheckBox checkBox) {
        if (!checkBox.isChecked()) {
            HootUtils.showToast(context, context.getString(R.string.err_msg_terms));
            return false;
        }
        return true;
    }

    // A password field draws in monospace unless its typeface is set after the input type.
    public static void setDefaultPasswordFont(EditText editText) {
        editText.setTypeface(Typeface.DEFAULT);
        editText.setTransformationMethod(new PasswordTransformationMethod());
    }

    private static boolean setError(Context context, EditText editText, int message) {
        // The message goes through defaultViewsTypeface, so the error popup is drawn in the app
        // font.
        editText.setError(HootUtils.defaultViewsTypeface(context, context.getString(message)));
        return false;
    }

    private static boolean clearError(EditText editText) {
        editText.setError(null);
        return true;
    }
}
