/*
 * Drives the login, sign-up and forgot-password screens under Robolectric against a backend
 * started fresh for each test, with accounts seeded through HootServer where a test needs one.
 * Each test begins on LoginActivity, types into fields of whichever activity is on top, and taps
 * views. The tap helper either follows the app to an expected activity or waits for an exact toast
 * and lets the app settle. Assertions then read the screen reached, field errors, or what the
 * server holds. Teardown closes the app and stops the backend, pairing with the setup.
 */
package com.lanlarel.hoot.jobs;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lanlarel.hoot.AppHost;
import com.lanlarel.hoot.R;
import com.lanlarel.hoot.activities.ForgotPassActivity;
import com.lanlarel.hoot.activities.HomeActivity;
import com.lanlarel.hoot.activities.LoginActivity;
import com.lanlarel.hoot.activities.RegisterFBLoginScreen;
import com.lanlarel.hoot.activities.SignUpActivity;
import com.lanlarel.hoot.activities.UserNameActivity;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.server.HootServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** J3 (sign in), J5 (register), J7 (forgot password), driven from the login screen the app starts on. */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {

    private AppHost host;

    @Before
    public void startAtLogin() throws Exception {
        // The order matters: backend and permissions first, then launch, and reach waits for
        // LoginActivity, so every test body starts typing on the login screen.
        AppHost.startBackend();
        AppHost.grantPermissions();
        host = new AppHost();
        host.launch();
        host.reach(LoginActivity.class);
    }

    @After
    public void stopBackend() {
        AppHost.closeAppAndStopBackend();
    }

    @Test
    public void signInWithUserNameAndPasswordReachesHome() throws Exception {
        // The account is made on the server directly, so only the sign-in itself goes through the
        // app.
        HootServer.signUp("ann", "Ann Lee", "ann@mail.example", "secret1");

        // The user name goes into the field with the email id, so this field takes a user name as
        // well as an email.
        type(R.id.inputEmail, "ann");
        type(R.id.inputPassword, "secret1");
        Activity home = tap(R.id.btn_sign_in, HomeActivity.class);

        // The user the app stored carries the sign-up email even though the sign-in used the user
        // name.
        assertEquals("ann@mail.example", HootUtils.getUser(home).getData().getEmail());
    }

    @Test
    public void aWrongPasswordIsToldAndStaysOnSignIn() throws Exception {
        HootServer.signUp("ann", "Ann Lee", "ann@mail.example", "secret1");

        type(R.id.inputEmail, "ann@mail.example");
        type(R.id.inputPassword, "secret2");
        // Waits up to 30 s for exactly this toast, then returns whatever screen is on top once the
        // app settles.
        Activity screen = tap(R.id.btn_sign_in, "The password is incorrect.");

        assertEquals(LoginActivity.class, screen.getClass());
        // The button must be enabled again, or the user could not retry after the error.
        assertTrue(screen.findViewById(R.id.btn_sign_in).isEnabled());
    }

    @Test
    public void signUpWithEmailRegistersAndOffersToLinkFacebookOrGoogle() throws Exception {
        tap(R.id.tv_sign_up, SignUpActivity.class);
        type(R.id.inputFullName, "Ann Lee");
        type(R.id.inputEmail, "ann@mail.example");
        tap(R.id.btnSignUpNext, UserNameActivity.class);
        fillUserName("ann");

        tap(R.id.btnSignUpNext, RegisterFBLoginScreen.class);
        // fillUserName typed the password secret1, so getting a token for this email and password
        // shows the account exists on the server.
        assertNotNull(HootServer.token("ann@mail.example", "secret1"));
    }

    @Test
    public void aTakenEmailOrUserNameIsMarkedOnItsField() throws Exception {
        HootServer.signUp("ann", "Ann Lee", "ann@mail.example", "secret1");
        tap(R.id.tv_sign_up, SignUpActivity.class);
        type(R.id.inputFullName, "Ann Other");
        type(R.id.inputEmail, "ann@mail.example");
        // The screen is kept and clicked directly because it is expected to stay, whereas tap(id,
        // class) would wait for a different screen.
        Activity signUp = host.top();
        signUp.findViewById(R.id.btnSignUpNext).performClick();
        String taken = signUp.getString(R.string.err_msg_email_exist);
        // Polls for up to 30 s, because getError stays null until the server's answer arrives and
        // sets the exact err_msg_email_exist text.
        host.until("the taken email", 30000, () -> field(R.id.inputEmail).getError() != null
                && taken.equals(field(R.id.inputEmail).getError().toString()));
        // Next is usable again, so a corrected email can go on.
        assertTrue(signUp.findViewById(R.id.btnSignUpNext).isEnabled());
        // A later check from a background tap finds the new email free but does not go on without Next.
        type(R.id.inputFullName, "");
        type(R.id.inputEmail, "ann.other@mail.example");
        // A tap on the background layout, not on Next, starts the email check here.
        signUp.findViewById(R.id.signupLayout).performClick();
        // Index 2 of getCompoundDrawables is the right-hand drawable (the order is left, top,
        // right, bottom), which is expected once the email is found free.
        host.until("the free email", 30000, () -> field(R.id.inputEmail).getError() == null
                && field(R.id.inputEmail).getCompoundDrawables()[2] != null);
        // Letting the app run for a while and still finding SignUpActivity shows that the free
        // email did not move on by itself.
        assertEquals(SignUpActivity.class, host.follow(500, 5000).getClass());

        type(R.id.inputFullName, "Ann Other");
        tap(R.id.btnSignUpNext, UserNameActivity.class);
        // This reuses the seeded user name "ann", so this time the user name check fails.
        fillUserName("ann");
        host.top().findViewById(R.id.btnSignUpNext).performClick();
        // signUp is still usable for getString while UserNameActivity is on top.
        String takenName = signUp.getString(R.string.err_msg_username_exist);
        host.until("the taken user name", 30000, () -> field(R.id.inputUsername).getError() != null
                && takenName.equals(field(R.id.inputUsername).getError().toString()));
        assertEquals(UserNameActivity.class, host.follow(500, 30000).getClass());
    }

    @Test
    public void forgotPasswordTellsWhereTheResetGoesAndReturnsToSignIn() throws Exception {
        HootServer.signUp("ann", "Ann Lee", "ann@mail.example", "secret1");
        tap(R.id.tv_forgot_password, ForgotPassActivity.class);

        type(R.id.inputEmail, "bob@mail.example");
        // An unregistered email gets this toast and leaves the app on ForgotPassActivity.
        assertEquals(ForgotPassActivity.class,
                tap(R.id.btn_forgot_pass_submit, "No account is registered with this email.").getClass());

        type(R.id.inputEmail, "ann@mail.example");
        // A registered email returns the app to LoginActivity, with a toast naming the address.
        tap(R.id.btn_forgot_pass_submit, LoginActivity.class);
        assertEquals("The instructions to reset your password are on their way to ann@mail.example.",
                ShadowToast.getTextOfLatestToast());
    }

    /**
     * Fills UserNameActivity with a matching password and confirmation, then checks the terms box
     * directly, since every sign-up in this class needs all four.
     */
    private void fillUserName(String userName) {
        type(R.id.inputUsername, userName);
        type(R.id.inputPassword, "secret1");
        type(R.id.edt_confirm_pass, "secret1");
        ((CheckBox) host.top().findViewById(R.id.chkTermsService)).setChecked(true);
    }

    /**
     * Looks the view up in the top activity at call time, so after a screen change it finds the
     * view on the new screen.
     */
    private EditText field(int id) {
        return host.top().findViewById(id);
    }

    private void type(int id, String text) {
        field(id).setText(text);
    }

    /** Taps the view on the screen on top and follows the app until it shows the given screen. */
    private Activity tap(int id, Class<? extends Activity> next) throws Exception {
        host.top().findViewById(id).performClick();
        return host.reach(next);
    }

    /** Taps the view, and waits until the app shows the toast. */
    private Activity tap(int id, String toast) throws Exception {
        host.top().findViewById(id).performClick();
        host.until(toast, 30000, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
        return host.follow(500, 30000);
    }}
