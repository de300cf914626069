/*
 * Deals the hand carried by the notification into the game activity, which is looked up in the
 * registry by its game key.
 */
package com.dornetor.notifyprocess;

import com.dornetor.GameActivity;
import com.dornetor.spades.csdto.notification.HandNotify;
import com.dornetor.spades.csdto.notification.Notify;
import com.dornetor.util.ActivityRegistry;

public class HandNotifyProcessor extends NotifyProcessor {

	@Override
	public void processNotifier(Notify notify) {
		HandNotify hNotify = (HandNotify)notify;
		GameActivity activity = (GameActivity)ActivityRegistry.getInstance().getActivity(ActivityRegistry.GAME_ACTIVITY);
		activity.dealHand(hNotify.getHand());
	}

}
