/*
 * Pairs a media item with an index; the constructor takes the index first, and neither value can
 * change afterward.
 */
package com.lanlarel.hoot.models.events;

import com.lanlarel.hoot.models.HootMedia;

public class FilterEvent {
    private HootMedia hootMedia;
    private int index;

    public FilterEvent(int index, HootMedia hootMedia) {
        this.hootMedia = hootMedia;
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public HootMedia getHootMedia() {
        return hootMedia;
    }
}
