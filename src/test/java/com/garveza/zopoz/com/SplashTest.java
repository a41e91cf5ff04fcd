package com.garveza.zopoz.com;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Test
	public void launcherEndsInTheMainListOfTwelveEntries() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent next = Start.handOver(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		assertEquals(AnaAk.class.getName(), next.getComponent().getClassName());
		ListView list = Start.start(next).findViewById(R.id.list);
		assertEquals(12, list.getAdapter().getCount());
	}
}
