// Stand-in for com.appeaser.sublimepickerlibrary.helpers.SublimeOptions (the SublimePicker
// library), which no registry here serves: which pickers SublimePicker shows. The display options
// are flags: ACTIVATE_DATE_PICKER shows the date, ACTIVATE_TIME_PICKER the time.
package com.appeaser.sublimepickerlibrary.helpers;

import android.os.Parcel;
import android.os.Parcelable;

public class SublimeOptions implements Parcelable {

    public static final int ACTIVATE_DATE_PICKER = 0x01;
    public static final int ACTIVATE_TIME_PICKER = 0x02;

    public enum Picker {
        DATE_PICKER
    }

    private int displayOptions = ACTIVATE_DATE_PICKER;

    public SublimeOptions() {
    }

    /** The stand-in shows every active picker at once, so none comes first. */
    public SublimeOptions setPickerToShow(Picker picker) {
        return this;
    }

    public SublimeOptions setDisplayOptions(int displayOptions) {
        this.displayOptions = displayOptions;
        return this;
    }

    public boolean isActive(int picker) {
        return (displayOptions & picker) != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(displayOptions);
    }

    public static final Creator<SublimeOptions> CREATOR = new Creator<SublimeOptions>() {
        @Override
        public SublimeOptions createFromParcel(Parcel in) {
            return new SublimeOptions().setDisplayOptions(in.readInt());
        }

        @Override
        public SublimeOptions[] newArray(int size) {
            return new SublimeOptions[size];
        }
    };
}
