package com.bralatro.mobile.android.invest;

/** Stands in for the BuildConfig the Android build generates; this build is a debug build. */
public final class BuildConfig {
    public static final String BUILD_TYPE = "debug";
}
