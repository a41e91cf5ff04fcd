/*
 * Exit-dialog button handler whose click does nothing, so the dialog simply closes.
 */
package app.listing;

import android.content.DialogInterface;

import com.garveza.zopoz.com.AnaAk;

public class DismissListener implements DialogInterface.OnClickListener {
	public DismissListener(AnaAk anaAk) {
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
	
	}
}
