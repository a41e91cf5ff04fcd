/*
 * Exit screen that shows the splash layout, then after one second a Timer thread finishes the
 * activity and ends the process with status 0.
 */
package com.garveza.zopoz.com;

import android.app.Activity;
import android.os.Bundle;

import java.util.Timer;
import java.util.TimerTask;

public class SplashFinish extends Activity
{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splashscreen);
		
		Timer timer = new Timer();
		timer.schedule(new ExitTask(), 1000);
	}

	public class ExitTask extends TimerTask
	{
		@Override
		public void run() {
			SplashFinish.this.finish();
			System.exit(0);
		}
	}
}
