/*
 * Plays a turn on the game activity fetched from the registry, handing it the whole turn
 * notification rather than selected fields.
 */
package com.dornetor.notifyprocess;

import com.dornetor.GameActivity;
import com.dornetor.spades.csdto.notification.Notify;
import com.dornetor.spades.csdto.notification.TurnNotify;
import com.dornetor.util.ActivityRegistry;

public class TurnNotifyProcessor extends NotifyProcessor {

	@Override
	public void processNotifier(Notify notify) {
		TurnNotify tNotify = (TurnNotify)notify;
		GameActivity activity = (GameActivity)ActivityRegistry.getInstance().getActivity(ActivityRegistry.GAME_ACTIVITY);
		activity.playTurn(tNotify);
	}

}
