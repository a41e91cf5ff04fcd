/*
 * Tests the launcher Splash as it fetches the ad config from an in-process HTTP server, reached
 * through the "adserver" system property. Each test sets the JSON answer, and the server records
 * the request line in requested. Start.handOver starts the launcher activity and waits up to 10 s
 * for the next activity. stored() reads back the three ids in AdsDatabase, and defaults() reads
 * the fallback ids from string resources.
 */
package com.garveza.zopoz.com;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.widget.ListView;

import app.listing.AdsDatabase;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private HttpServer server;
	/**
	 * answer must be set before the splash reaches the server; requested stays null when no
	 * request came in.
	 */
	private String answer, requested;

	/** Serves the ad-config answer that a test sets, at the address Splash is pointed at. */
	@Before
	public void serve() throws Exception {
		// Port 0 lets the system pick a free port, which is read back for the property.
		server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", exchange -> {
			requested = exchange.getRequestMethod() + " " + exchange.getRequestURI();
			byte[] body = answer.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		System.setProperty("adserver", "http://localhost:" + server.getAddress().getPort());
	}

	@After
	public void stop() {
		server.stop(0);
		System.clearProperty("adserver");
	}

	@Test
	public void launcherStoresTheServersIdsAndEndsInTheMainListOfTwelveEntries() throws Exception {
		answer = "[{\"banner\":\"b1\",\"kare\":\"k1\",\"gecis\":\"g1\"}]";
		Intent next = Start.handOver();
		// The request must be a POST to this exact path, with the package as the app query
		// parameter.
		assertEquals("POST /ads/ads_control.php?app=com.garveza.zopoz.com", requested);
		assertArrayEquals(new String[] {"b1", "k1", "g1"}, stored());
		assertEquals(AnaAk.class.getName(), next.getComponent().getClassName());
		ListView list = Start.start(next).findViewById(R.id.list);
		// The main list started after the handover must hold twelve entries.
		assertEquals(12, list.getAdapter().getCount());
	}

	@Test
	public void anEmptyBannerStoresTheDefaultsOnlyWhenNoneIsStored() throws Exception {
		answer = "[{\"banner\":\"\",\"kare\":\"\",\"gecis\":\"\"}]";
		// With empty ids and nothing stored yet, the resource defaults are stored.
		Start.handOver();
		assertArrayEquals(defaults(), stored());
		new AdsDatabase(app).updateAds("b0", "k0", "g0");
		// Once "b0" ids are stored, an empty answer must leave them in place.
		Start.handOver();
		assertArrayEquals(new String[] {"b0", "k0", "g0"}, stored());
	}

	@Test
	public void offlineStoresTheDefaultsWithoutAskingTheServer() throws Exception {
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Intent next = Start.handOver();
		// requested staying null shows that no request reached the server.
		assertNull(requested);
		assertArrayEquals(defaults(), stored());
		assertEquals(AnaAk.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void anUnreachableServerStillEndsInTheMainList() throws Exception {
		// Stopping the server first makes the request fail, and the launch must still reach the
		// main list.
		server.stop(0);
		assertEquals(AnaAk.class.getName(), Start.handOver().getComponent().getClassName());
	}

	@Test
	public void theBackKeyOpensTheMainListAtOnce() throws Exception {
		// An answer is set because the splash thread can still call the server after the back key.
		answer = "[]";
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(AnaAk.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		Start.next(); // waits out the splash thread, which starts nothing more, before the next test
	}

	private String[] defaults() {
		return new String[] {app.getString(R.string.banner_ad_unit_id), app.getString(R.string.kare_ad_unit_id), app.getString(R.string.interstitial_unit_id)};
	}

	private String[] stored() {
		Cursor row = new AdsDatabase(app).queryAds();
		row.moveToFirst();
		// Columns 1 to 3 hold the ids in the order that updateAds takes them: banner, kare,
		// interstitial.
		return new String[] {row.getString(1), row.getString(2), row.getString(3)};
	}
}
