/*
 * Keeps ad unit IDs in a SQLite file that ships in the app's assets and is copied into the app's
 * databases directory when it is absent. The constructor sets the shared directory, installs the
 * file, then opens it so the helper can run onUpgrade. onUpgrade only flags the copy as stale, and
 * refreshDatabase then deletes and reinstalls it. Reads use a separate read-only connection held
 * in database, which close also shuts.
 */
package app.listing;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AdsDatabase  extends SQLiteOpenHelper{
	/**
	 * Static, so the most recent constructor sets it for every instance, and all file paths here
	 * are built from it.
	 */
	public static String dbDir="";
	public SQLiteDatabase database;
	public final Context appContext;

	public boolean upgradeNeeded=false;

	
	public void refreshDatabase() throws IOException
	{		
		//if upgrade is needed the database is removed and a new one installed from assets
		if (upgradeNeeded==true) 
		{
			File df=new File((dbDir+"Dbon.db"));
			if (df.exists()==true) df.delete();	
			prepareDatabase();
			upgradeNeeded=false;
		}
	}
	

	public AdsDatabase(Context ctx)
	{
		super(ctx, "Dbon.db", null, 2); 	
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
			dbDir=ctx.getApplicationInfo().dataDir+"/databases/";
		else
			dbDir="/data/data/"+ctx.getPackageName()+"/databases/";
		appContext=ctx;	
		// Must run before getReadableDatabase, because onCreate is empty and the helper would
		// otherwise create an empty file that the exists check below then accepts.
		prepareDatabase();
		getReadableDatabase();
		
	}
	
	public final void prepareDatabase()
	{
		//installs the asset database if not already installed
		File df=new File(dbDir+"Dbon.db");
		if (df.exists() == false)
		{
			// Opening and closing first makes the helper create the databases directory, so the
			// FileOutputStream in copyFromAssets can open its path and overwrite the empty file.
			getReadableDatabase();
			close();
			try { copyFromAssets(); }
			catch(IOException ex) { throw new Error("ErrorCopyingDataBase"); }
		}
	}
	
	public final void copyFromAssets() throws IOException
	{
		InputStream is=appContext.getAssets().open("Dbon.db");
		OutputStream os=new FileOutputStream(dbDir+"Dbon.db");
		byte[] data=new byte[1024];
		int r;
		while ((r=is.read(data))>0) os.write(data, 0, r);
		os.flush();
		os.close();
		is.close();
	}
	
	public void updateAds(String banner,String kare,String gecis)
	{ 
		SQLiteDatabase sd = getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("banner", banner);
		cv.put("kare", kare);
		cv.put("gecis", gecis);    
		// Only the row with _id 1 is changed; if that row is missing, nothing is written.
		sd.update("ads", cv, "_id='1'",null);
		
		sd.close();
	}
	
	public Cursor queryAds() {
		if (database!=null) database.close();
		database = SQLiteDatabase.openDatabase(dbDir+"Dbon.db", null, SQLiteDatabase.OPEN_READONLY);		
		return database.rawQuery("SELECT * FROM ads where _id=1", null);
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db,int oldV,int newV) 
	{
		if (newV>oldV) upgradeNeeded=true;
	}
	
    @Override
	public void onCreate(SQLiteDatabase db) 
    {
	}
	
	@Override
	public synchronized void close() 
	{ 
	    if (database!=null) database.close();
	    super.close(); 
	}	
	
}
