package siy.tentsunagi;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
