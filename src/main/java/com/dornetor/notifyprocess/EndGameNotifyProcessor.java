/*
 * Ends the game on the game activity fetched from the registry, passing the notification's player
 * info and the flag for whether the player won.
 */
package com.dornetor.notifyprocess;

import com.dornetor.GameActivity;
import com.dornetor.spades.csdto.notification.EndGameNotify;
import com.dornetor.spades.csdto.notification.Notify;
import com.dornetor.util.ActivityRegistry;

public class EndGameNotifyProcessor extends NotifyProcessor {

	@Override
	public void processNotifier(Notify notify) {
		GameActivity activity = (GameActivity)ActivityRegistry.getInstance().getActivity(ActivityRegistry.GAME_ACTIVITY);
		EndGameNotify eNotify = (EndGameNotify)notify;
		activity.endGame(eNotify.getPlayerInfo(), eNotify.isPlayerWon());
	}

}
