// Stand-in for com.waynell.videolist.visibility.scroll.ItemsProvider (the VideoList library),
// which no registry here serves: the adapter's rows, by adapter position.
package com.waynell.videolist.visibility.scroll;

import com.waynell.videolist.visibility.items.ListItem;

public interface ItemsProvider {

    ListItem getListItem(int position);

    int listItemSize();
}
