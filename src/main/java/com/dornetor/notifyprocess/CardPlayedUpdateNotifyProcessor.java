/*
 * Relays a card-played update to the game activity fetched from the registry by key, passing both
 * the player info and the player index taken from the notification.
 */
package com.dornetor.notifyprocess;

import com.dornetor.GameActivity;
import com.dornetor.spades.csdto.notification.CardPlayedUpdateNotify;
import com.dornetor.spades.csdto.notification.Notify;
import com.dornetor.util.ActivityRegistry;

public class CardPlayedUpdateNotifyProcessor extends NotifyProcessor {

	@Override
	public void processNotifier(Notify notify) {
		CardPlayedUpdateNotify cpNotify = (CardPlayedUpdateNotify)notify;
		GameActivity activity = (GameActivity)ActivityRegistry.getInstance().getActivity(ActivityRegistry.GAME_ACTIVITY);
		activity.showCardPlayed(cpNotify.getPlayerInfo(), cpNotify.getPlayerIndex());
	}

}
