package com.example.androidffmpeg;

/**
 * String resource IDs. Each value must match the packaged resource table.
 */
public final class R$string {
    public static final int hello_world = 2131099650;
    public static final int action_settings = 2131099649;
    public static final int app_name = 2131099648;
}
