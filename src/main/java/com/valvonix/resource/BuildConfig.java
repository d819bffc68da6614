package com.valvonix.resource;

/**
 * The build constants the Gradle build generated for this package (versionCode of the manifest).
 */
public final class BuildConfig {
    public static final int VERSION_CODE = 2133;
    public static final String FLAVOR = "prod";
}
