/*
 * Starts the game through the waiting room activity looked up in the registry by key, without
 * reading the notification.
 */
package com.dornetor.notifyprocess;

import com.dornetor.WaitingRoomActivity;
import com.dornetor.spades.csdto.notification.Notify;
import com.dornetor.util.ActivityRegistry;

public class StartGameNotifyProcessor extends NotifyProcessor {

	@Override
	public void processNotifier(Notify notify) {
		WaitingRoomActivity activity = (WaitingRoomActivity)ActivityRegistry.getInstance().getActivity(ActivityRegistry.WAITING_ROOM_ACTIVITY);
		activity.startGame();
	}
}
