/*
 * Shows an interstitial ad between the list and the detail screen. onCreate reads the gecis unit
 * ID from the row with _id 1 and starts loading the ad. With a Wi-Fi or mobile network it waits on
 * the ad listener; without one it goes straight on. Tapping the image, pressing Back, closing the
 * ad, or a load callback without a ready ad each lead to openDetail, which forwards the item
 * extras to WebDetay and finishes.
 */
package com.garveza.zopoz.com;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import app.listing.AdsDatabase;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;

public class Ads extends Activity {	
    public AdsDatabase database;
	public InterstitialAd interstitialAd;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.adsscreen);
		
		ImageView kapat= findViewById(R.id.kapat);		
	    kapat.setOnClickListener(new View.OnClickListener() {	            
	            @Override
	            public void onClick(View v) {
	            	openDetail();
	            }
	        });
	    
		
		// Reinstalls the asset database first if this helper's open found an older file version.
		database=new AdsDatabase(this);
		try { database.refreshDatabase(); }
		catch(IOException ioe) { throw new Error("UnableToUpdateDatabase"); }
        try { 
        	database.getWritableDatabase(); 
        }
        catch(SQLException sqle) { 
        	throw sqle; 
        }
        
        
        Cursor jsc = database.queryAds();
        jsc.moveToFirst();
        
  		// The cursor is moved to its first row, so the row with _id 1 must exist; only the column
  		// 3 value is used on this screen.
  		String banner_id = jsc.getString(1);
  		String kare_id = jsc.getString(2);
  		String gecis_id = jsc.getString(3);
  		jsc.close();
  		database.close();
  		
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(gecis_id);
		
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
		
		final Context context = getApplicationContext(); 
		
		boolean connectedWifi = false; 
		boolean connectedMobile = false; 
		try {  
		    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(   Context.CONNECTIVITY_SERVICE ); 
		    // This is null when no network is active, so the next line throws and the catch runs,
		    // leaving both flags false and skipping the listener.
		    NetworkInfo networkInfo = cm.getActiveNetworkInfo(); 
		   if(networkInfo.getType() == ConnectivityManager.TYPE_WIFI) { 
		    connectedWifi = true;  
		    System.out.println(networkInfo.getTypeName()); 
		   } else if(networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) { 
		    System.out.println(networkInfo.getTypeName());  
		    connectedMobile = true; 
		   }  
		}catch(Exception e) { 
		  System.out.println("Exception at network connection....." +e); 
		} 		

		boolean b=connectedWifi||connectedMobile;

		if (b==true) {
			
			interstitialAd.setAdListener(new AdListener() {
			
			@Override
			public void onAdLoaded() {

			      // Guards the show call; when the ad is not ready, the user is sent on and told
			      // with a toast.
			      if ((interstitialAd == null) || (interstitialAd.isLoaded() != true)) {
			            	
			    	  openDetail();
			    	  
			          Toast.makeText(getApplicationContext(), "Ad did not load",
				             Toast.LENGTH_SHORT).show();
				         
			      } else {
			            	  interstitialAd.show();
			            	    	  
			      }
				
			}
			
			@Override
			public void onAdClosed() {
				openDetail();
			}
			
		});
			
		}else {
        
        	openDetail();
        	
        }

	}	
	
	public final void openDetail() {
		
		// Passes on the burcid and burcisim extras that AnaAk put on the launching intent.
		Intent j = getIntent();
		String burcid = j.getStringExtra("burcid");
		String burcisim = j.getStringExtra("burcisim");
		Intent detail = new Intent(Ads.this, WebDetay.class);
		detail.putExtra("burcid",burcid);
		detail.putExtra("burcisim",burcisim);
		startActivity(detail);
		finish();
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Back forwards to the detail screen instead of returning to the list.
		if(keyCode==KeyEvent.KEYCODE_BACK)
		{
			 
			openDetail();
			
		}

	    return false;
	}

}
