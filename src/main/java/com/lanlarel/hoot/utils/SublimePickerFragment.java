/*
 * Shows a SublimePicker inside a dialog fragment and reports the user's choice through a Callback
 * set with setCallback. onCreateView inflates the picker and initialises it with options read from
 * the fragment's arguments. The listener forwards a cancel, or a chosen date, time and recurrence,
 * to the callback when one is set, and then dismisses the dialog.
 */
package com.lanlarel.hoot.utils;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.appeaser.sublimepickerlibrary.SublimePicker;
import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.helpers.SublimeListenerAdapter;
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;
import com.lanlarel.hoot.R;

import java.text.DateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class SublimePickerFragment extends DialogFragment {

    SublimePicker picker;
    DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.US);
    /**
     * Times use a short US format; the constructor switches this formatter to the GMT+0 time zone.
     */
    DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.US);
    Callback callback;


    public SublimePickerFragment() {

        timeFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
    }

    /**
     * Set this before the user acts; without a callback the result is dropped, but the dialog
     * still closes.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Passed to initializePicker in onCreateView, so it is the only route by which the picker's
     * results leave this fragment.
     */
    SublimeListenerAdapter mListener = new SublimeListenerAdapter() {

        @Override
        public void onCancelled() {

            if (callback != null) {
                callback.onCancelled();
            }

            dismiss();
        }

        @Override
        public void onDateTimeRecurrenceSet(SublimePicker sublimePicker,
                                            SelectedDate selectedDate,
                                            int hourOfDay, int minute,
                                            SublimeRecurrencePicker.RecurrenceOption recurrenceOption,
                                            String recurrenceRule) {
            if (callback != null) {
                callback.onDateTimeRecurrenceSet(selectedDate, hourOfDay, minute,
                        recurrenceOption, recurrenceRule);
            }

            dismiss();
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate SublimePicker
        picker = (SublimePicker) getActivity().getLayoutInflater()
                .inflate(R.layout.sublime_picker, container);


        // Options
        Bundle arguments = getArguments();
        // Stays null when no arguments were set, and the picker is then initialised with null
        // options.
        SublimeOptions options = null;

        if (arguments != null) {
            // Callers must store their SublimeOptions under this exact key for them to be read.
            options = arguments.getParcelable("SUBLIME_OPTIONS");
        }

        // Initialize SublimePicker
        picker.initializePicker(options, mListener);

        return picker;
    }

    public interface Callback {

        void onCancelled();

        void onDateTimeRecurrenceSet(SelectedDate selectedDate,
                                     int hourOfDay, int minute,
                                     SublimeRecurrencePicker.RecurrenceOption recurrenceOption,
                                     String recurrenceRule);
    }
}
