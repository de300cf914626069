package com.dornetor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Base of every screen of the game. Reconnector tells the current screen when the connection to
 * the server drops and when it is back.
 */
public abstract class SpadesActivity extends Activity {

	/**
	 * Called once the connection to the server is back.
	 */
	public abstract void onCommunicationServiceEnable();

	/**
	 * Called when the connection to the server is lost.
	 */
	public abstract void onCommunicationServiceDisable();

	/**
	 * Shows a message from the admin on this screen. May be called off the UI thread.
	 */
	public void adminMessageNotification(final String msg) {
		runOnUiThread(new Runnable() {
			public void run() {
				new AlertDialog.Builder(SpadesActivity.this).setTitle("Admin Message").setMessage(msg)
						.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								dialog.dismiss();
							}
						}).show();
			}
		});
	}
}
