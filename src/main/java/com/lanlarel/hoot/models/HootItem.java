package com.lanlarel.hoot.models;

/**
 * One item of a hoot as HootVideoView plays it: where it is (local uri or remote url), what it is
 * (image or video), and where it sits on the hoot's time line in milliseconds and in seek-bar
 * pixels. Built from an ItemsBean, never parsed.
 */
public class HootItem {

    private int type;
    private String uri;
    private String url;
    private String preview;
    private String transition;
    private boolean isSignedUrl;
    private int duration;
    private int startDuration;
    private int endDuration;
    private float startPixel;
    private float endPixel;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public String getTransition() {
        return transition;
    }

    public void setTransition(String transition) {
        this.transition = transition;
    }

    public boolean isSignedUrl() {
        return isSignedUrl;
    }

    public void setSignedUrl(boolean signedUrl) {
        isSignedUrl = signedUrl;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getStartDuration() {
        return startDuration;
    }

    public void setStartDuration(int startDuration) {
        this.startDuration = startDuration;
    }

    public int getEndDuration() {
        return endDuration;
    }

    public void setEndDuration(int endDuration) {
        this.endDuration = endDuration;
    }

    public float getStartPixel() {
        return startPixel;
    }

    public void setStartPixel(float startPixel) {
        this.startPixel = startPixel;
    }

    public float getEndPixel() {
        return endPixel;
    }

    public void setEndPixel(float endPixel) {
        this.endPixel = endPixel;
    }
}
