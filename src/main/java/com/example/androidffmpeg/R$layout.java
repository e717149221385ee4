package com.example.androidffmpeg;

/**
 * Layout resource IDs. Each value must match the packaged resource table.
 */
public final class R$layout {
    public static final int activity_main = 2130903041;
}
