/*
 * Screen shown when AnaAk finds no Wi-Fi or mobile connection. It only sets up the toolbar and
 * title. The refresh action starts AnaAk again, which repeats the connection check and may send
 * the user straight back here.
 */
package com.garveza.zopoz.com;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class InternetKontrol extends AppCompatActivity {
    
	@Override
    public void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rss_inkon);
        
        Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		
		ActionBar actionBar = getSupportActionBar();
		
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(false);
		}

 		// Replaces the app name with this screen's own title.
 		setTitle("Internet Problem");      
        
    }  


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.item_control, menu);
        return true;
    }

    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_refresh) {
        	
			// Finishing here keeps each failed retry from stacking another copy of this screen.
			Intent i = new Intent(InternetKontrol.this,AnaAk.class);
			startActivity(i);
			finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    
}
