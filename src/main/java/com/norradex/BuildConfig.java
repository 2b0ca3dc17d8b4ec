package com.norradex;

public final class BuildConfig {

	public static final boolean DEBUG = true;
}
