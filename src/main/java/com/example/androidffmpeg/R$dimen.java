package com.example.androidffmpeg;

/**
 * Dimension resource IDs. Each value must match the packaged resource table.
 */
public final class R$dimen {
    public static final int activity_vertical_margin = 2131034113;
    public static final int activity_horizontal_margin = 2131034112;
}
