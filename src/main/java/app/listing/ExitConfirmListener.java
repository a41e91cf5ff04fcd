/*
 * Handles a positive dialog button: starts the SplashFinish screen from the given AnaAk activity,
 * then finishes that activity so it leaves the back stack.
 */
package app.listing;

import android.content.DialogInterface;
import android.content.Intent;

import com.garveza.zopoz.com.AnaAk;
import com.garveza.zopoz.com.SplashFinish;

public class ExitConfirmListener implements DialogInterface.OnClickListener {
	public AnaAk anaAk;

	public ExitConfirmListener(AnaAk anaAk) {
		this.anaAk = anaAk;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		anaAk.startActivity(new Intent(anaAk, SplashFinish.class));
		anaAk.finish();
	}
}
