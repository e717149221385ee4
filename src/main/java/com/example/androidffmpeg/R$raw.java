package com.example.androidffmpeg;

/**
 * Raw resource IDs. Each value must match the packaged resource table.
 */
public final class R$raw {
    public static final int ffmpeg = 2130968577;
    public static final int ffmpeg_x86 = 2130968578;
}
