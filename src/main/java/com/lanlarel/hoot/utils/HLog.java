package com.lanlarel.hoot.utils;

/**
 * <p>
 * Custom Logger class; all methods are currently no-ops.
 * </p>
 */
public class HLog {

    // Debug information
    public static void d(String TAG, String msg) {
    }

    // Error entry
    public static void e(String TAG, String msg) {
    }

    // Use this for exceptions
    public static void e(String TAG, String msg, Throwable t) {
    }

    // Information level entry
    public static void i(String TAG, String msg) {
    }

    // Verbose information
    public static void v(String TAG, String msg) {
    }

    // Warning entry
    public static void w(String TAG, String msg) {
    }
}
