// Stand-in for com.waynell.videolist.visibility.items.ListItem (the VideoList library), which no
// registry here serves: a list row that plays while it is the active one.
package com.waynell.videolist.visibility.items;

import android.view.View;

public interface ListItem {

    void setActive(View newActiveView, int newActiveViewPosition);

    void deactivate(View currentView, int position);
}
