/*
 * Opens a SublimePickerFragment for date and time and writes the choice into a TextView as text in
 * the pattern "MMM dd, yyyy, hh:mm a"; convertDateTimeToUTC turns such text into a UTC ISO 8601
 * string. The picker callback saves the result in static fields, and updateDateInfoAndLabel copies
 * them into one static Calendar, so every picker shares the last selection.
 */
package com.lanlarel.hoot.utils;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.Pair;
import android.widget.TextView;

import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;
import com.lanlarel.hoot.app.HootUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class HootDateTimePicker {
	private static final String TAG = "HootDateTimePicker";
	//Get Date With Time
	private static SelectedDate mSelectedDate;
	private static int mHour, mMinute;
	//to store date and time
	private static Calendar myCalendar = Calendar.getInstance();

	//Date time Picker
	public static void showDatePicker(final Context context, FragmentManager fragmentManager, final TextView textView) {
		SublimePickerFragment pickerFrag = new SublimePickerFragment();
		// Runs after the user confirms; cancelling leaves the TextView and stored fields
		// unchanged.
		pickerFrag.setCallback(new SublimePickerFragment.Callback() {
			@Override
			public void onCancelled() {
			}

			@Override
			public void onDateTimeRecurrenceSet(SelectedDate selectedDate, int hourOfDay, int minute, SublimeRecurrencePicker.RecurrenceOption recurrenceOption, String recurrenceRule) {
				mSelectedDate = selectedDate;
				mHour = hourOfDay;
				mMinute = minute;
				updateDateInfoAndLabel(textView);
			}
		});

		// Options
		Pair<Boolean, SublimeOptions> optionsPair = buildDatePickerOptions();
		if (!optionsPair.first) { // If options are not valid
			HootUtils.showToast(context, "No pickers activated");
			return;
		}

		// Valid options
		Bundle bundle = new Bundle();
		// The options travel as fragment arguments under the key "SUBLIME_OPTIONS".
		bundle.putParcelable("SUBLIME_OPTIONS", optionsPair.second);
		pickerFrag.setArguments(bundle);

		pickerFrag.setStyle(SublimePickerFragment.STYLE_NO_TITLE, 0);
		pickerFrag.show(fragmentManager, "SUBLIME_PICKER");
	}

	//change text when date picker selected
	private static void updateDateInfoAndLabel(TextView textView) {

		// Only a SINGLE selection changes the date; otherwise the Calendar keeps the previous
		// date, or the date the class was loaded.
		if (mSelectedDate != null && mSelectedDate.getType() == SelectedDate.Type.SINGLE) {
			HLog.d(TAG, String.valueOf(mSelectedDate.getStartDate().get(Calendar.YEAR)));
			HLog.d(TAG, String.valueOf((mSelectedDate.getStartDate().get(Calendar.MONTH) + 1)));
			HLog.d(TAG, String.valueOf(mSelectedDate.getStartDate().get(Calendar.DAY_OF_MONTH)));

			myCalendar.set(Calendar.YEAR, mSelectedDate.getStartDate().get(Calendar.YEAR));
			myCalendar.set(Calendar.MONTH, mSelectedDate.getStartDate().get(Calendar.MONTH));
			myCalendar.set(Calendar.DAY_OF_MONTH, mSelectedDate.getStartDate().get(Calendar.DAY_OF_MONTH));
		}

		HLog.d(TAG, String.valueOf(mHour));
		HLog.d(TAG, String.valueOf(mMinute));
		// Hour and minute are always applied; seconds keep their earlier value. Hour 21, minute 5
		// shows as "09:05 PM".
		myCalendar.set(Calendar.HOUR_OF_DAY, mHour);
		myCalendar.set(Calendar.MINUTE, mMinute);

		// Locale.US keeps month names and AM/PM markers in English on any device.
		SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy, hh:mm a", Locale.US);
		textView.setText(sdf.format(myCalendar.getTime()));
	}

	static Pair<Boolean, SublimeOptions> buildDatePickerOptions() {
		SublimeOptions options = new SublimeOptions();

		options.setPickerToShow(SublimeOptions.Picker.DATE_PICKER);

		// Options
		int displayOptions = 3;
		options.setDisplayOptions(displayOptions);

		return new Pair<>(true, options);
	}

	public static String convertDateTimeToUTC(String selectedDateAndTime) {
		Calendar TimeZoneCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		String tempDateAndTime;
		String selectedDateAndTimeInUTC;

		// Only the first marker found among the four spellings is stripped, as a regex where "."
		// matches any character; with no marker every dot is removed.
		if (selectedDateAndTime.contains("a.m."))
			tempDateAndTime = selectedDateAndTime.replaceAll("a.m.", "");
		else if (selectedDateAndTime.contains("A.M."))
			tempDateAndTime = selectedDateAndTime.replaceAll("A.M.", "");
		else if (selectedDateAndTime.contains("p.m."))
			tempDateAndTime = selectedDateAndTime.replaceAll("p.m.", "");
		else if (selectedDateAndTime.contains("P.M."))
			tempDateAndTime = selectedDateAndTime.replaceAll("P.M.", "");
		else
			tempDateAndTime = selectedDateAndTime.replaceAll("\\.", "");

		// new Date(String) parses in the device's default zone and throws IllegalArgumentException
		// on text it cannot read.
		TimeZoneCal.setTime(new Date(tempDateAndTime));
		// This current time is only logged, then overwritten.
		selectedDateAndTimeInUTC = String.valueOf(new DateTime(DateTimeZone.UTC));
		HLog.d(TAG, "UTC Current Time : " + selectedDateAndTimeInUTC);

		// Joda-Time renders the instant in UTC ending in "Z"; local 21:05 at UTC+5:30 becomes
		// T15:35:00.000Z.
		selectedDateAndTimeInUTC = String.valueOf(new DateTime(TimeZoneCal.getTimeInMillis(), DateTimeZone.UTC));
		HLog.d(TAG, "UTC selected Time " + selectedDateAndTimeInUTC);

		return selectedDateAndTimeInUTC;
	}
}
