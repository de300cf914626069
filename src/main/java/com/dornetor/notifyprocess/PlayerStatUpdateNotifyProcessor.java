/*
 * Updates one player's stats in the game activity fetched from the registry, passing the
 * notification's player info together with that player's index.
 */
package com.dornetor.notifyprocess;

import com.dornetor.GameActivity;
import com.dornetor.spades.csdto.notification.Notify;
import com.dornetor.spades.csdto.notification.PlayerStatUpdateNotify;
import com.dornetor.util.ActivityRegistry;

public class PlayerStatUpdateNotifyProcessor extends NotifyProcessor {

	@Override
	public void processNotifier(Notify notify) {
		PlayerStatUpdateNotify buNotify = (PlayerStatUpdateNotify)notify;
		GameActivity activity = (GameActivity)ActivityRegistry.getInstance().getActivity(ActivityRegistry.GAME_ACTIVITY);
		activity.updatePlayerStat(buNotify.getPlayerInfo(), buNotify.getPlayerIndex());
	}

}
