/*
 * Holds one tab index, set by the constructor and only read afterward, since no setter exists.
 */
package com.lanlarel.hoot.models.events;

public class CloseCameraEvent {
    private int tabToShow;

    public CloseCameraEvent(int tabToShow) {
        this.tabToShow = tabToShow;
    }

    public int getTabToShow() {
        return tabToShow;
    }
}
