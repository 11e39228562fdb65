/*
 * Checks the app's field validators on real EditTexts built against the Robolectric application.
 * Each validator returns whether the text passes, and on failure it also sets an error on the
 * field, which a later passing check clears.
 */
package com.lanlarel.hoot.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The sign-in and sign-up field rules.
 */
@RunWith(RobolectricTestRunner.class)
public class HootValidationsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void signInFieldTakesUsernameOrWholeEmail() {
        assertTrue(HootValidations.validateEmailOrUsername(context, field("hooter_1")));
        assertTrue(HootValidations.validateEmailOrUsername(context, field("hooter@mail.example")));

        // Text containing an @ must be a whole email to pass. Here it fails and leaves an error on
        // the field, and text made only of spaces fails too.
        EditText halfEmail = field("hooter@");
        assertFalse(HootValidations.validateEmailOrUsername(context, halfEmail));
        assertNotNull(halfEmail.getError());
        assertFalse(HootValidations.validateEmailOrUsername(context, field("  ")));
    }

    @Test
    public void passwordNeedsSixToTwentyCharacters() {
        EditText password = field("12345");
        assertFalse(HootValidations.validatePassword(context, password));
        assertNotNull(password.getError());

        // The same field is reused to show that a passing value clears the earlier error. Five
        // characters is one under the lower bound, and 21 is one over the upper bound.
        password.setText("123456");
        assertTrue(HootValidations.validatePassword(context, password));
        assertNull(password.getError());
        assertFalse(HootValidations.validatePassword(context, field("123456789012345678901")));
    }

    private EditText field(String text) {
        EditText editText = new EditText(context);
        editText.setText(text);
        return editText;
    }
}
