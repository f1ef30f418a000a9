package com.ralteto.nihathatipogluradyosohbetleri;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
