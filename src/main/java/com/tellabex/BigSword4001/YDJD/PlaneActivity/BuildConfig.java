package com.tellabex.BigSword4001.YDJD.PlaneActivity;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public final static boolean DEBUG = true;
}
