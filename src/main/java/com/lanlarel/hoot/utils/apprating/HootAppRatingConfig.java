package com.lanlarel.hoot.utils.apprating;

/**
 * When the rating prompt may first show: after this many days since the first launch and this
 * many launches, whichever comes later.
 */
public class HootAppRatingConfig {

    private final int daysUntilPrompt;
    private final int launchesUntilPrompt;

    public HootAppRatingConfig() {
        this(3, 5);
    }

    public HootAppRatingConfig(int daysUntilPrompt, int launchesUntilPrompt) {
        this.daysUntilPrompt = daysUntilPrompt;
        this.launchesUntilPrompt = launchesUntilPrompt;
    }

    public int getDaysUntilPrompt() {
        return daysUntilPrompt;
    }

    public int getLaunchesUntilPrompt() {
        return launchesUntilPrompt;
    }
}
