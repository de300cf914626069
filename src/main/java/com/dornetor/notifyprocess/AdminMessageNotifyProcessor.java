/*
 * Forwards an admin message to whichever activity the registry reports as current, and writes the
 * message to the debug log before and after the hand-off.
 */
package com.dornetor.notifyprocess;

import android.util.Log;

import com.dornetor.SpadesActivity;
import com.dornetor.spades.csdto.notification.AdminMessageNotify;
import com.dornetor.spades.csdto.notification.Notify;
import com.dornetor.util.ActivityRegistry;

public class AdminMessageNotifyProcessor extends NotifyProcessor {

	@Override
	public void processNotifier(Notify notify) {
		AdminMessageNotify aNotify = (AdminMessageNotify)notify;
		SpadesActivity activity = ActivityRegistry.getInstance().getCurrentActivity();
		
		Log.d("KTEST", "Admin Message: "+aNotify.getMsg());
		// A null message is still logged but not passed on, so the activity only ever receives
		// non-null text.
		if(aNotify.getMsg()!=null) {
			Log.d("KTEST", "Admin Message: 2 "+aNotify.getMsg());
			activity.adminMessageNotification(aNotify.getMsg());
			Log.d("KTEST", "Admin Message: 3 "+aNotify.getMsg());
		}
	}

}
