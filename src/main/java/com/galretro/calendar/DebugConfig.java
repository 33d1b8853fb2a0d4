/*
 * Build flags: DEBUG is true when LOCALHOST or TEST_ACTIVITY is, and CLOUD_TEST, being DEBUG and
 * false, stays false.
 */
package com.galretro.calendar;

public class DebugConfig {

    public static final boolean LOCALHOST = false;

    public static final boolean TEST_ACTIVITY = false;
    public static final boolean DEBUG = LOCALHOST || false || TEST_ACTIVITY;

    public static final boolean CLOUD_TEST = DEBUG && false;
}
