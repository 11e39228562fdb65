// Stand-in for com.appeaser.sublimepickerlibrary.datepicker.SelectedDate (the SublimePicker
// library), which no registry here serves: the date the user picked.
package com.appeaser.sublimepickerlibrary.datepicker;

import java.util.Calendar;

public class SelectedDate {

    public enum Type {
        SINGLE
    }

    private final Calendar startDate;

    public SelectedDate(Calendar date) {
        startDate = date;
    }

    public Type getType() {
        return Type.SINGLE;
    }

    public Calendar getStartDate() {
        return startDate;
    }
}
