package com.lanlarel.hoot.models.services.response;

/**
 * The reply of every call that only reports an outcome (CheckUserName, CheckDuplicateEmail,
 * ChangePassword, ForgotPassword, LogOff, RemoveFriend, DeleteHoot, UpdateSetting, BlockUser,
 * ReportAsAbuse…), and the status and message that the other replies carry beside their data.
 * status "1" is success, "2" and "3" come with a message to show, "5" sends the user back to
 * login.
 */
public class CommonCheckResponse {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
