/*
 * Holds one boolean flag, fixed at construction and read back through isActive.
 */
package com.lanlarel.hoot.models.events;

public class HootSoundEvent {
    private boolean isActive;

    public HootSoundEvent(boolean isActive) {
        this.isActive = isActive;
    }

    public boolean isActive() {
        return isActive;
    }
}
