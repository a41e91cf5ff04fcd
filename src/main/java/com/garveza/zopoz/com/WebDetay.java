/*
 * Shows one detail page, titled from the launching intent's "burcisim" extra, with its WebView
 * loading the URL held in the "burcid" extra.
 */
package com.garveza.zopoz.com;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class WebDetay extends AppCompatActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webdetay);
		
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		
		// The tests start this screen from Ads with both extras set, for example "Leo" and its
		// sign URL.
		Intent j = getIntent();
		setTitle(j.getStringExtra("burcisim"));
		
		WebView webView = findViewById(R.id.webview);
		webView.loadUrl(j.getStringExtra("burcid"));
	}
}
