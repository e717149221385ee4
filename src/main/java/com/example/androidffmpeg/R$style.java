package com.example.androidffmpeg;

/**
 * Style resource IDs. Each value must match the packaged resource table.
 */
public final class R$style {
    public static final int AppBaseTheme = 2131165184;
    public static final int AppTheme = 2131165185;
}
