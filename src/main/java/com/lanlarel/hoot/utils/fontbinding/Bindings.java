package com.lanlarel.hoot.utils.fontbinding;

import android.databinding.BindingAdapter;
import android.widget.TextView;

/**
 * Binding adapters of the layouts. The generated bindings call setFont for each view whose layout
 * sets bind:font.
 */
public class Bindings {

    @BindingAdapter({"bind:font"})
    public static void setFont(TextView textView, String fontName) {
        textView.setTypeface(FontCache.getInstance().get(fontName));
    }
}
