/*
 * Carries nine values describing a changed hoot: four strings, three flags, a position and an
 * extra number, all set once by the constructor and exposed through getters only.
 */
package com.lanlarel.hoot.models.events;

public class DetailChangedEvent {
    private String hootTitle, hootDesc, hootAudioId, hootStartDate;
    private boolean addImage, removeImage, isAudioDateChanged;
    private int position, randomNumber;

    public int getRandomNumber() {
        return randomNumber;
    }

    public String getHootTitle() {
        return hootTitle;
    }

    public String getHootDesc() {
        return hootDesc;
    }

    public String getHootAudioId() {
        return hootAudioId;
    }

    public String getHootStartDate() {
        return hootStartDate;
    }

    public boolean isAddImage() {
        return addImage;
    }

    public boolean isRemoveImage() {
        return removeImage;
    }

    public boolean isAudioDateChanged() {
        return isAudioDateChanged;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Arguments are positional, so callers must keep their order; the three booleans sit side by
     * side, and a swap between them still compiles. randomNumber is stored as given, and nothing
     * here produces it.
     */
    public DetailChangedEvent(String hootTitle, String hootDesc, String hootAudioId, String hootStartDate, boolean addImage, boolean removeImage, boolean isAudioDateChanged, int position, int randomNumber) {

        this.hootTitle = hootTitle;
        this.hootDesc = hootDesc;
        this.hootAudioId = hootAudioId;
        this.hootStartDate = hootStartDate;
        this.addImage = addImage;
        this.removeImage = removeImage;
        this.isAudioDateChanged = isAudioDateChanged;
        this.position = position;
        this.randomNumber = randomNumber;
    }
}
