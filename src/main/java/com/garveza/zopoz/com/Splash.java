/*
 * Start screen that settles which ad unit IDs the app uses before it opens AnaAk. onCreate
 * prepares the database, then a worker thread waits one second and checks for a network. Online,
 * fetchAdConfig posts to an ad server and stores the first JSON object's IDs in the ads row when
 * its banner differs. Offline, or on a bad response, useCachedAds keeps the stored row, seeding it
 * from string resources if its banner is empty. These paths and Back meet in startMainActivity.
 */
package com.garveza.zopoz.com;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.SQLException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.KeyEvent;

import app.listing.AdsDatabase;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Splash extends AppCompatActivity {
	
    public AdsDatabase database;
    /**
     * Guarded by the synchronized startMainActivity, because the worker thread and the UI thread's
     * Back handler can both call it.
     */
    private boolean mainStarted=false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splashscreen);
		
		database=new AdsDatabase(this);
		try { database.refreshDatabase(); }
		catch(IOException ioe) { throw new Error("UnableToUpdateDatabase"); }
        try { 
        	database.getWritableDatabase(); 
        }
        catch(SQLException sqle) { 
        	throw sqle; 
        }

    	Thread thread = new Thread() {  
			@Override
			public void run() {		
				try {
					// Minimum Splash Time
					sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				} finally {
					
					final Context context = getApplicationContext();  
			 		boolean connectedWifi = false;  
			 		boolean connectedMobile = false;  
			 		try {   
			 		    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(   Context.CONNECTIVITY_SERVICE );  
			 		    NetworkInfo networkInfo = cm.getActiveNetworkInfo();  
			 		   if(networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {  
			 		    connectedWifi = true;  
				     	System.out.println(networkInfo.getTypeName());  
			 		   }else if(networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {  
			 		    System.out.println(networkInfo.getTypeName());   
			 		    connectedMobile = true;  
			 		   }   
			 		}catch(Exception e) {  
			 		   System.out.println("Exception at network connection....." +e);  
			 		  }  
			 		   
			 		boolean b=connectedWifi||connectedMobile;

	
					if (b==true) 
					{ 							
						fetchAdConfig();
					} else { 
						useCachedAds();
						
				}
	
			}
	
		}
		};
		thread.start();	

	}	
	
	   @Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			
			if(keyCode==KeyEvent.KEYCODE_BACK)
			{
				 
				startMainActivity();
				
			}

		    return false;
		}
	   
		@Override
		public void onPause() {
			super.onPause();		
			// Leaving this screen for any reason finishes it, but the worker thread keeps running
			// and can still start AnaAk.
			finish();		
		}	  
	   
	   public void fetchAdConfig() {
		   
		   final Context context = getApplicationContext();
			String packageName = context.getPackageName();
			try {
				this.getPackageManager().getPackageInfo(
						getPackageName(), 0);
                			
			// The server base can be set through the adserver system property, and the app's
			// package name selects its configuration.
			String url = System.getProperty("adserver", "http://www.adserver.example") + "/ads/ads_control.php?app=" + packageName; 
			
			URI httpUri = null;
			
			try {
				httpUri = new URI(url);
			} catch (URISyntaxException e1) { 		
				e1.printStackTrace();
			}
			// Permits every operation under the StrictMode policy of the calling thread, which
			// here is the worker thread.
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
			// Stays empty if the request fails, which makes the JSON parse below throw and fall
			// back to useCachedAds.
			String html = "";
			HttpClient httpclient = new DefaultHttpClient();

			HttpPost httpPost = new HttpPost(httpUri);
			
			try {
				HttpResponse response = httpclient.execute(httpPost);
				HttpEntity entity = response.getEntity();
               
				html = EntityUtils.toString(entity, "UTF-8");
				

			
				} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
                
			try {
				JSONArray j = new JSONArray(html);
				JSONObject obj = j.getJSONObject(0);
				
				String banner = obj.getString("banner");
				String kare = obj.getString("kare");
				String gecis = obj.getString("gecis");
								
				Cursor jsc = database.queryAds();
				jsc.moveToFirst();
								
		  		// Column 1 is compared with the server's banner ID to decide whether the row must
		  		// be rewritten.
		  		String ozelbanner_id = jsc.getString(1);				
		  		jsc.close();
		  		database.close();
				
                // An empty server banner means no remote IDs: the stored row is kept, or seeded
                // from string resources when its banner is empty or null.
                if (banner.isEmpty()) {
                	if (ozelbanner_id==null || ozelbanner_id.isEmpty()) {
                	        String defaultBannerId = getString(R.string.banner_ad_unit_id);
                	        String defaultKareId = getString(R.string.kare_ad_unit_id);
                	        String defaultGecisId = getString(R.string.interstitial_unit_id);
                			database.updateAds(defaultBannerId, defaultKareId, defaultGecisId);
                	}
                								                
                } else {  
                	
                	// Example: a stored banner X and a server banner X leave the row untouched
                	// whatever kare and gecis hold, while a server banner Y rewrites all three.
                	if ( !banner.equals(ozelbanner_id)) {
                		
                		database.updateAds(banner, kare, gecis);
                		
                	}
                	
                }
                
                startMainActivity();
                
		    } catch (JSONException f) {
                
		    	// A malformed or empty response falls back to the stored IDs, so AnaAk still
		    	// opens.
		    	useCachedAds();
		    	
			    f.printStackTrace();   
			} 	
    
			} catch (PackageManager.NameNotFoundException e2) {
		        
				e2.printStackTrace();
			}
	    
		}
	   
	   public void useCachedAds() {
			Cursor jsc = database.queryAds();
			jsc.moveToFirst();
	   		String ozelbanner_id = jsc.getString(1);
	   		jsc.close();
	   		database.close();

	   		// Seeds defaults only when no banner is stored, so IDs the server wrote earlier are
	   		// kept while offline.
	   		if (ozelbanner_id==null || ozelbanner_id.isEmpty()) {
    			    String defaultBannerId = getString(R.string.banner_ad_unit_id);
					String defaultKareId = getString(R.string.kare_ad_unit_id);
					String defaultGecisId = getString(R.string.interstitial_unit_id);
	    			database.updateAds(defaultBannerId, defaultKareId, defaultGecisId);
	   		}
	   	
    	    startMainActivity();
		}
	   	   
		public final synchronized void startMainActivity() {
			// Back on the UI thread and either worker path can both arrive here; the flag lets
			// only the first call start AnaAk.
			if (mainStarted) return;
			mainStarted=true;
			Intent mainIntent = new Intent(getApplicationContext(), AnaAk.class);
			startActivity(mainIntent);
			Splash.this.finish();
		} 

}
