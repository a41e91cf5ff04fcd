/*
 * Main list screen. onCreate reinstalls a stale asset database, reads the banner unit ID from the
 * row with _id 1 and loads a banner ad. It then checks for a Wi-Fi or mobile connection and,
 * without one, starts InternetKontrol and finishes. Rows are built from parallel resource arrays
 * indexed alike, and tapping row i opens Ads with urls[i] and the row name. The action bar offers
 * sharing and an exit dialog, and Back asks before ending the process.
 */
package com.garveza.zopoz.com;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.SQLException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import app.listing.AdsDatabase;
import app.listing.DismissListener;
import app.listing.EntryAdapter;
import app.listing.ExitConfirmListener;
import app.listing.ListItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AnaAk extends AppCompatActivity implements AdapterView.OnItemClickListener  {
    	
    public AdsDatabase database;
    
    public ListView listView;
    public List<ListItem> items;
    /**
     * Filled from resources in onCreate; index i of each array belongs to list row i.
     */
    public String[] names,dates,urls;
    public TypedArray icons;

	@Override
	public void onBackPressed() {
	    // The dialog cannot be dismissed by tapping outside it or by pressing Back, so one of the
	    // two buttons must be chosen.
	    AlertDialog.Builder builder = new AlertDialog.Builder(AnaAk.this);
	    builder.setMessage("Are you sure you want to exit?");
	    builder.setCancelable(false);
	    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
	
	            public void onClick(DialogInterface dialog, int id) {
	            	// Moves the task to the back and then ends the whole process, not just this
	            	// activity.
	            	moveTaskToBack(true);
					android.os.Process.killProcess(android.os.Process.myPid());
					System.exit(1);
				}
	 
	        });
	     
	        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int id) {
	               dialog.cancel();
	            }
	        });
	        AlertDialog alertDialog = builder.create();             
	        alertDialog.show();         
	 }		
	 
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rss_ana);
        
        Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		
		ActionBar actionBar = getSupportActionBar();
		
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(false);
		}

		
        // Each activity opens its own helper; refreshDatabase acts only if this helper's open
        // found an older file version.
        database=new AdsDatabase(this);
        // updates the database if a new version is available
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
        
  		String banner_id = jsc.getString(1);
  		String kare_id = jsc.getString(2);
  		String gecis_id = jsc.getString(3);
  		jsc.close();
  		// Closes both the read-only connection from queryAds and the helper's own connection.
  		database.close();
        
		AdView adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		// The unit ID comes from the database row, so any value Splash stored there decides which
		// banner is requested.
		adView.setAdUnitId(banner_id);
		RelativeLayout layout = findViewById(R.id.banner);
		layout.addView(adView);

		 AdRequest adRequest =new AdRequest.Builder().build();

		 // Start loading the ad in the background.
		 adView.loadAd(adRequest);
        
	 		setTitle(R.string.app_name);
        
	 		boolean connectedWifi = false;  
	 		boolean connectedMobile = false;  
	 		try {   
	 		    ConnectivityManager cm = (ConnectivityManager) getSystemService(   Context.CONNECTIVITY_SERVICE );  
	 		    // This is null when no network is active; the resulting exception is caught below,
	 		    // so both flags stay false.
	 		    NetworkInfo networkInfo = cm.getActiveNetworkInfo();  
	 		    if(networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {  
	 		    connectedWifi = true;   
		     	System.out.println(networkInfo.getTypeName());  
	 		   }else if(networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {  
	 		    System.out.println(networkInfo.getTypeName());   
	 		    connectedMobile = true;  
	 		   }   
	 		}catch(Exception e1) {  
	 		   System.out.println("Exception at network connection....." +e1);  
	 		  }  
	 		   
	 		boolean b=connectedWifi||connectedMobile;
	 		// Without a connection this screen is replaced by InternetKontrol, but onCreate still
	 		// continues and fills the list below.
	 		if (b==false) {
	 			Intent i = new Intent(AnaAk.this,InternetKontrol.class);
				startActivity(i);
				finish();		
			}

        
       items=new ArrayList<ListItem>();
       names=getResources().getStringArray(R.array.f5rss_isim);
       // Read as a TypedArray so each entry's drawable resource ID can be taken; -1 is returned
       // for an entry that is not a resource.
       icons = getResources().obtainTypedArray(R.array.f5rss_resim); 
       dates=getResources().getStringArray(R.array.f5rss_tarih);
       
       // The loop runs over names.length, so the icon and date arrays need at least as many
       // entries.
       for (int i = 0; i < names.length; i++) {
           ListItem item = new ListItem(names[i],dates[i], icons.getResourceId(i, -1));
           items.add(item);
       }
       listView = findViewById(R.id.list);
       EntryAdapter eadapter =  new EntryAdapter(this, items);
       listView.setAdapter(eadapter);
       // Recycled once the loop has copied every resource ID into the items.
       icons.recycle(); 
       listView.setOnItemClickListener(this);
       // Indexed by row position in onItemClick, so it needs an entry for each name.
       urls=getResources().getStringArray(R.array.f5rss_url);
    
    }  

    @Override
    public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {

    		String burcisim = items.get(position).name; 
    		Intent i = new Intent(getApplicationContext(), Ads.class);
            // The same URL is sent under two keys; Ads forwards only burcid and burcisim to the
            // detail screen.
            i.putExtra("dil", urls[position]);
            i.putExtra("burcid", urls[position]);
            i.putExtra("burcisim", burcisim);
            startActivity(i); 
       	    
	}

	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.item_giris, menu);
        return true;
    }
    
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_item_share) {
       	
    	String packageName = getApplicationContext().getPackageName();
       	final Intent intent = new Intent();
       	intent.setAction(Intent.ACTION_SEND);
       	// Shares the store page address for this app's package as plain text with any app that
       	// handles ACTION_SEND.
       	intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + packageName);
       	intent.setType("text/plain");
       	
        startActivity(intent);
          
            return true;
        }
        
        if (id == R.id.action_kapat) {
        	
    	    AlertDialog.Builder builder = new AlertDialog.Builder(AnaAk.this);
    	    builder.setMessage("Are you sure you want to exit?");
    	    // The menu's exit dialog uses the standalone listener classes, while onBackPressed
    	    // builds its own anonymous ones.
    	    builder.setPositiveButton("yes", 
    	    		new ExitConfirmListener(AnaAk.this));
    	     
    	        builder.setNegativeButton("no", new DismissListener(AnaAk.this));
    	        AlertDialog alertDialog = builder.create();             
    	        alertDialog.show();
            
        	return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
