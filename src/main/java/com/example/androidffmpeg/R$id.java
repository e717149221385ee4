package com.example.androidffmpeg;

/**
 * View ID constants. Each value must match the packaged resource table.
 */
public final class R$id {
    public static final int action_settings = 2131230885;
}
