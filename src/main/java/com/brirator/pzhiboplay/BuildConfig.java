package com.brirator.pzhiboplay;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.brirator.pzhiboplay";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "app";
    public static final int VERSION_CODE = 25;
    public static final String VERSION_NAME = "5.1.12";
}
