package com.example.androidffmpeg;

/**
 * Menu resource IDs. Each value must match the packaged resource table.
 */
public final class R$menu {
    public static final int main = 2131492865;
}
