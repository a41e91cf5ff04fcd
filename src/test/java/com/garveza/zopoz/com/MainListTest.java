/*
 * Robolectric tests of the main list screen AnaAk, the Ads interstitial screen and the WebDetay
 * detail it leads to. Before each test, fixed ad unit ids go into AdsDatabase, so every screen
 * built afterwards can be checked against them. Going offline is simulated by clearing the active
 * network, and the helpers entry() and assertDetail() share one Leo entry. assertDetail takes the
 * next queued started activity, so each call consumes one started intent.
 */
package com.garveza.zopoz.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.listing.AdsDatabase;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainListTest {
	/**
	 * One application context serves the database, the connectivity shadow and the queue of
	 * started activities.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void storeIds() {
		// Runs before every test, so the banner should carry "b1" and the interstitial "g1".
		new AdsDatabase(app).updateAds("b1", "k1", "g1");
	}

	@Test
	public void mainListShowsTitleIconsNamesAndTheStoredBanner() {
		AnaAk ana = Robolectric.buildActivity(AnaAk.class).setup().get();
		assertEquals("Zodiac Signs", ((Toolbar) ana.findViewById(R.id.toolbar)).getTitle());
		ListView list = ana.findViewById(R.id.list);
		// Index 1 is the second row, expected to read Taurus; setup() has already laid out the
		// list, so the row view exists.
		View row = list.getChildAt(1);
		assertEquals("Taurus", ((TextView) row.findViewById(R.id.isim_layout)).getText());
		assertEquals(R.drawable.taurus, shadowOf(((ImageView) row.findViewById(R.id.resim_layout)).getDrawable()).getCreatedFromResId());
		RelativeLayout banner = ana.findViewById(R.id.banner);
		// The banner container's first child is the AdView, which holds the stored banner id.
		assertEquals("b1", ((AdView) banner.getChildAt(0)).getAdUnitId());
	}

	@Test
	public void tappingAnEntryEndsInItsDetailBehindTheInterstitial() {
		AnaAk ana = Robolectric.buildActivity(AnaAk.class).setup().get();
		ListView list = ana.findViewById(R.id.list);
		// Each entry holds a list position, the expected title and the expected URL; positions 0
		// and 7 give Aries and Scorpio.
		String[][] entries = {{"0", "Aries", "https://example.com/signs/aries"}, {"7", "Scorpio", "https://example.com/signs/scorpio"}};
		for (String[] entry : entries) {
			int position = Integer.parseInt(entry[0]);
			// performItemClick needs a row view, so the adapter builds a fresh one for that
			// position.
			list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
			// The click starts Ads, and this builds it from the queued intent.
			Ads ads = Robolectric.buildActivity(Ads.class, shadowOf(app).getNextStartedActivity()).setup().get();
			// Idling runs the onAdLoaded callback that the stub InterstitialAd posts on load;
			// after that, Ads must be finishing and must have started the detail.
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(ads.isFinishing());
			WebDetay detail = Robolectric.buildActivity(WebDetay.class, shadowOf(app).getNextStartedActivity()).setup().get();
			assertEquals(entry[1], ((Toolbar) detail.findViewById(R.id.toolbar)).getTitle());
			assertEquals(entry[2], shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl());
		}
	}

	@Test
	public void adsOnlineShowsTheStoredInterstitialBeforeTheDetail() {
		Ads ads = Robolectric.buildActivity(Ads.class, entry()).create().get();
		assertEquals("g1", ads.interstitialAd.getAdUnitId());
		assertNull(shadowOf(app).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idle();
		assertDetail(ads);
	}

	@Test
	public void adsOfflineOpensTheDetailAtOnce() {
		offline();
		// When offline, setup() alone must already start the detail, with no looper idle.
		assertDetail(Robolectric.buildActivity(Ads.class, entry()).setup().get());
	}

	@Test
	public void closeImageAndBackKeyOpenTheDetail() {
		Ads ads = Robolectric.buildActivity(Ads.class, entry()).setup().get();
		// The kapat view and the back key each skip the ad; a fresh Ads is built for each, because
		// the first one is finishing.
		ads.findViewById(R.id.kapat).performClick();
		assertDetail(ads);
		ads = Robolectric.buildActivity(Ads.class, entry()).setup().get();
		ads.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertDetail(ads);
	}

	@Test
	public void mainListOfflineOpensTheNoInternetScreen() {
		offline();
		AnaAk ana = Robolectric.buildActivity(AnaAk.class).setup().get();
		// When offline, the main list must hand over to InternetKontrol and finish itself.
		assertEquals(InternetKontrol.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertTrue(ana.isFinishing());
	}

	private void offline() {
		// A null active network is what the code under test treats as offline.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	private Intent entry() {
		// These are the Leo extras that assertDetail expects to be passed through unchanged.
		return new Intent(app, Ads.class).putExtra("burcid", "https://example.com/signs/leo").putExtra("burcisim", "Leo");
	}

	/**
	 * Pops the next started intent, checks that it targets WebDetay with the same extras, and
	 * checks that Ads is finishing.
	 */
	private void assertDetail(Ads ads) {
		Intent detail = shadowOf(app).getNextStartedActivity();
		assertEquals(WebDetay.class.getName(), detail.getComponent().getClassName());
		assertEquals("Leo", detail.getStringExtra("burcisim"));
		assertEquals("https://example.com/signs/leo", detail.getStringExtra("burcid"));
		assertTrue(ads.isFinishing());
	}
}
