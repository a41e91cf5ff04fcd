/*
 * Robolectric tests of AnaAk's options menu and back key, the SplashFinish screen and the
 * InternetKontrol screen. Before each test, a SecurityManager is installed before AnaAk is built,
 * and it is removed after the test. The exit assertions distinguish status 0, which comes from the
 * splash after confirming exit, from status 1, which comes from confirming on the back-key dialog.
 * answerNo() checks the No path on whichever dialog was shown last.
 */
package com.garveza.zopoz.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import java.security.Permission;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private AnaAk ana;
	/**
	 * Stays null while no exit has been attempted; it is volatile because the splash test polls it
	 * while the exit can come from another thread.
	 */
	private volatile Integer exitStatus;

	/** Keeps System.exit from ending the test JVM, and records its status. */
	@Before
	public void blockExit() {
		System.setSecurityManager(new SecurityManager() {
			// The empty check lets every other permission pass, including removing the manager in
			// allowExit.
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				exitStatus = status;
				// Throwing is what stops the exit from happening, so the caller sees a
				// SecurityException.
				throw new SecurityException("exit " + status);
			}
		});
		ana = Robolectric.buildActivity(AnaAk.class).setup().get();
	}

	@After
	public void allowExit() {
		System.setSecurityManager(null);
	}

	@Test
	public void shareSendsTheStoreLinkOfTheAppsPackage() {
		shadowOf(ana).clickMenuItem(R.id.menu_item_share);
		Intent share = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		// The shared link ends in the app's package id.
		assertEquals("https://play.google.com/store/apps/details?id=com.garveza.zopoz.com", share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void exitYesEndsInTheSplashThatExitsAfterASecond() throws Exception {
		shadowOf(ana).clickMenuItem(R.id.action_kapat);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Are you sure you want to exit?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling lets the Yes handler run, which starts SplashFinish and finishes the list.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ana.isFinishing());
		SplashFinish splash = Robolectric.buildActivity(SplashFinish.class, shadowOf(app).getNextStartedActivity()).setup().get();
		for (int i = 0; i < 60 && exitStatus == null; i++) Thread.sleep(50); // its timer ends before any assertion
		assertEquals("Zodiac Signs", ((TextView) shadowOf(splash).getContentView()).getText());
		// Status 0 shows that the splash made the exit, not the back-key path.
		assertEquals(Integer.valueOf(0), exitStatus);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void noOnEitherDialogClosesItAndKeepsTheList() {
		shadowOf(ana).clickMenuItem(R.id.action_kapat);
		answerNo();
		// The back key shows a second dialog, and No there must also leave the list open.
		ana.onBackPressed();
		answerNo();
	}

	@Test
	public void backAsksNotCancelableAndYesEndsTheProcess() {
		ana.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// This dialog cannot be cancelled, so it can only be answered Yes or No.
		assertFalse(shadowOf(dialog).isCancelable());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the Yes handler, whose exit call hits checkExit and throws; the catch lets
		// the status be asserted.
		try {
			shadowOf(Looper.getMainLooper()).idle();
		} catch (SecurityException exit) {
		}
		assertEquals(Integer.valueOf(1), exitStatus);
	}

	@Test
	public void noInternetScreenRefreshOpensTheMainList() {
		InternetKontrol screen = Robolectric.buildActivity(InternetKontrol.class).setup().get();
		assertEquals("Internet Problem", ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle());
		// Refresh must reopen the main list and finish the no-internet screen.
		shadowOf(screen).clickMenuItem(R.id.action_refresh);
		assertEquals(AnaAk.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}

	private void answerNo() {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(ana.isFinishing());
	}
}
