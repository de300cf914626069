/*
 * Fetches the game activity from the registry by its key and has it show the hand and bid for the
 * player index carried in the bid notification.
 */
package com.dornetor.notifyprocess;

import com.dornetor.GameActivity;
import com.dornetor.spades.csdto.notification.BidNotify;
import com.dornetor.spades.csdto.notification.Notify;
import com.dornetor.util.ActivityRegistry;

public class BidNotifyProcessor extends NotifyProcessor {

	@Override
	public void processNotifier(Notify notify) {
		BidNotify bNotify = (BidNotify)notify;
		GameActivity activity = (GameActivity)ActivityRegistry.getInstance().getActivity(ActivityRegistry.GAME_ACTIVITY);
		activity.showHandAndBid(bNotify.getPlayerIndex());
	}

}
