/*
 * Refreshes the hand state shown by the game activity from the registry, using the hand carried in
 * the notification.
 */
package com.dornetor.notifyprocess;

import com.dornetor.GameActivity;
import com.dornetor.spades.csdto.notification.HandStateRefreshNotify;
import com.dornetor.spades.csdto.notification.Notify;
import com.dornetor.util.ActivityRegistry;

public class HandStateRefreshNotifyProcessor extends NotifyProcessor {

	@Override
	public void processNotifier(Notify notify) {
		HandStateRefreshNotify hNotify = (HandStateRefreshNotify)notify;
		GameActivity activity = (GameActivity)ActivityRegistry.getInstance().getActivity(ActivityRegistry.GAME_ACTIVITY);
		activity.refreshHandState(hNotify.getHand());
	}

}
