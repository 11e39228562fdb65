/*
 * Carries no data; its type alone is what an instance conveys.
 */
package com.lanlarel.hoot.models.events;

public class NewHootEvent {

    public NewHootEvent() {
    }
}
