// Stand-in for com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker (the
// SublimePicker library), which no registry here serves. The app only passes its recurrence
// option through, and the stand-in picker offers no recurrence.
package com.appeaser.sublimepickerlibrary.recurrencepicker;

public class SublimeRecurrencePicker {

    public enum RecurrenceOption {
        DOES_NOT_REPEAT
    }

    private SublimeRecurrencePicker() {
    }
}
