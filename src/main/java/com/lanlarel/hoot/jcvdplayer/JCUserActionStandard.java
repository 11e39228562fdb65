package com.lanlarel.hoot.jcvdplayer;

/**
 * Told of each thing the user does to the player (JCVideoPlayer.setJcUserAction); the title of the
 * video comes as the first extra argument.
 */
public interface JCUserActionStandard {

    int ON_CLICK_START_ICON = 0;
    int ON_CLICK_START_ERROR = 1;
    int ON_CLICK_START_AUTO_COMPLETE = 2;
    int ON_CLICK_PAUSE = 3;
    int ON_CLICK_RESUME = 4;
    int ON_SEEK_POSITION = 5;
    int ON_AUTO_COMPLETE = 6;
    int ON_CLICK_START_THUMB = 101;
    int ON_CLICK_BLANK = 102;

    void onEvent(int type, String url, int screen, Object... objects);
}
