/*
 * Updates the player display of the waiting room activity, looked up in the registry by key, with
 * the current player list carried in the notification.
 */
package com.dornetor.notifyprocess;

import com.dornetor.WaitingRoomActivity;
import com.dornetor.spades.csdto.notification.Notify;
import com.dornetor.spades.csdto.notification.WaitingRoomPlayerModificationNotify;
import com.dornetor.util.ActivityRegistry;

public class WaitingRoomPlayerModificationProcessor extends NotifyProcessor {

	@Override
	public void processNotifier(Notify notify) {
		WaitingRoomPlayerModificationNotify npNotify = (WaitingRoomPlayerModificationNotify)notify;
		WaitingRoomActivity activity = (WaitingRoomActivity)ActivityRegistry.getInstance().getActivity(ActivityRegistry.WAITING_ROOM_ACTIVITY);
		activity.displayUpdatedPlayerInfo(npNotify.getCurrentPlayers());
	}

}
