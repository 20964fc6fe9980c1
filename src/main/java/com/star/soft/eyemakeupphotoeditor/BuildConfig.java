package com.star.soft.eyemakeupphotoeditor;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
