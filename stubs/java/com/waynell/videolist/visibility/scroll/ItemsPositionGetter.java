// Stand-in for com.waynell.videolist.visibility.scroll.ItemsPositionGetter (the VideoList
// library), which no registry here serves: the rows a list shows now, with their positions.
package com.waynell.videolist.visibility.scroll;

import android.view.View;

public interface ItemsPositionGetter {

    int getChildCount();

    View getChildAt(int index);

    /** The adapter position of a shown row, or -1. */
    int getPosition(View child);
}
