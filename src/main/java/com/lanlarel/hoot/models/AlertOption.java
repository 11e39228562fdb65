package com.lanlarel.hoot.models;

/**
 * One row of an options dialog (DialogOptionListAdapter), such as the edit, delete, share and
 * download choices on a hoot. Built in code, never parsed. An image of 0 shows no icon.
 */
public class AlertOption {

    private int id;
    private String name;
    private int image;
    private boolean isSelected;

    public AlertOption(int id, String name, int image, boolean isSelected) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.isSelected = isSelected;
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }

    public boolean isSelected() {
        return isSelected;
    }
}
