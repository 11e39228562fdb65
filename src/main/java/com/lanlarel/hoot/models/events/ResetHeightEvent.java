/*
 * Holds one view height; the field is not final and is visible to the whole package.
 */
package com.lanlarel.hoot.models.events;

public class ResetHeightEvent {
    int viewHeight;

    public ResetHeightEvent(int viewHeight) {
        this.viewHeight = viewHeight;
    }

    public int getViewHeight() {
        return viewHeight;
    }
}
