// Stand-in for com.appeaser.sublimepickerlibrary.SublimePicker (the SublimePicker library), which
// no registry here serves: a view with the platform's date picker, and its time picker when the
// options ask for one, over Cancel and OK buttons that report to the listener.
package com.appeaser.sublimepickerlibrary;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.helpers.SublimeListenerAdapter;
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;

import java.util.Calendar;

public class SublimePicker extends LinearLayout {

    public SublimePicker(Context context) {
        this(context, null);
    }

    public SublimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Null options show the date picker alone. */
    public void initializePicker(SublimeOptions options, final SublimeListenerAdapter listener) {
        removeAllViews();
        Context context = getContext();
        final DatePicker datePicker = options == null || options.isActive(SublimeOptions.ACTIVATE_DATE_PICKER)
                ? new DatePicker(context) : null;
        final TimePicker timePicker = options != null && options.isActive(SublimeOptions.ACTIVATE_TIME_PICKER)
                ? new TimePicker(context) : null;
        if (datePicker != null) {
            addView(datePicker);
        }
        if (timePicker != null) {
            timePicker.setIs24HourView(DateFormat.is24HourFormat(context));
            addView(timePicker);
        }
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancelled();
            }
        });
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar date = Calendar.getInstance();
                if (datePicker != null) {
                    date.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                }
                int hour = timePicker != null ? timePicker.getCurrentHour() : date.get(Calendar.HOUR_OF_DAY);
                int minute = timePicker != null ? timePicker.getCurrentMinute() : date.get(Calendar.MINUTE);
                // This stub always reports DOES_NOT_REPEAT with a null rule, because it shows no
                // recurrence picker; the SublimePicker library can show one and then reports the
                // repeat option and rule the user chose.
                listener.onDateTimeRecurrenceSet(SublimePicker.this, new SelectedDate(date), hour, minute,
                        SublimeRecurrencePicker.RecurrenceOption.DOES_NOT_REPEAT, null);
            }
        });
        buttons.addView(cancel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(ok, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(buttons);
    }
}
