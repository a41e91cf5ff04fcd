// Stand-in for Google's ads SDK (served by no registry here): the banner size.
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize BANNER = new AdSize();
}
