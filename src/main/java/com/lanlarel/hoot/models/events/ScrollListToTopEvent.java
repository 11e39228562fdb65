/*
 * Holds a position and a go-to-top flag as boxed types, so either may be null, and setters let
 * both change after construction.
 */
package com.lanlarel.hoot.models.events;

public class ScrollListToTopEvent {



    private Integer position;
    private Boolean gototop;

    /**
     * Unboxing a null result into a plain boolean throws NullPointerException.
     */
    public Boolean getGototop() {
        return gototop;
    }

    public void setGototop(Boolean gototop) {
        this.gototop = gototop;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public ScrollListToTopEvent(Integer position, Boolean gototop) {
        this.position = position;
        this.gototop = gototop;
    }
}
