package com.lanlarel.hoot.camera;

/**
 * Values shared by the camera screens, their intent builders and the engine. The option codes are
 * the numbers the callers hand to the builders (facing(3008), forceEngine(3016), chronoType(3003),
 * zoomStyle(3005), orientationLockMode(3014)).
 */
public class CameraConstants {

    /**
     * Default size limit of a recorded video, in bytes.
     */
    public static final int VIDEO_SIZE_LIMIT_INBYTES = 100485760;

    public static final int CHRONO_TYPE_NONE = 3001;
    public static final int CHRONO_TYPE_ELAPSED = 3002;
    public static final int CHRONO_TYPE_COUNT_DOWN = 3003;

    public static final int ZOOM_STYLE_NONE = 3004;
    public static final int ZOOM_STYLE_SEEKBAR = 3005;

    public static final int FACING_FRONT = 3007;
    public static final int FACING_BACK = 3008;

    public static final int ORIENTATION_LOCK_MODE_PORTRAIT = 3014;
    public static final int ORIENTATION_LOCK_MODE_LANDSCAPE = 3015;

    /**
     * Both engine codes run on the classic camera API: the engine has one implementation, and the
     * forced code is kept in the intent only.
     */
    public static final int ENGINE_CLASSIC = 3016;
    public static final int ENGINE_CAMERA2 = 3017;
}
