/*
 * Hands a private game invite notification to the current activity when that activity is invite
 * capable; other activities ignore it.
 */
package com.dornetor.notifyprocess;

import com.dornetor.InviteCapable;
import com.dornetor.SpadesActivity;
import com.dornetor.spades.csdto.notification.Notify;
import com.dornetor.spades.csdto.notification.PrivateGameInviteNotify;
import com.dornetor.util.ActivityRegistry;

public class PrivateGameInviteNotifyProcessor extends NotifyProcessor {

	@Override
	public void processNotifier(Notify notify) {
		PrivateGameInviteNotify pgNotify = (PrivateGameInviteNotify)notify;
		SpadesActivity activity = ActivityRegistry.getInstance().getCurrentActivity();
		if(activity instanceof InviteCapable) {
			InviteCapable cActivity = (InviteCapable)activity;
			// No null check is made here, unlike the chat handlers; the whole notification goes to
			// the activity.
			cActivity.handlePrivateGameInviteNotification(pgNotify);
		}
	}

}
