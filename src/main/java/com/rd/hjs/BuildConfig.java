package com.rd.hjs;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
