package com.solrano.telezerofb;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
