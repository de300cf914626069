/*
 * Shows an in-game chat message as a dialog for the sending player's index.
 */
package com.dornetor.notifyprocess;

import com.dornetor.GameActivity;
import com.dornetor.SpadesActivity;
import com.dornetor.spades.csdto.notification.GameChatNotify;
import com.dornetor.spades.csdto.notification.Notify;
import com.dornetor.util.ActivityRegistry;

public class GameChatNotifyProcessor extends NotifyProcessor {

	@Override
	public void processNotifier(Notify notify) {
		GameChatNotify cNotify = (GameChatNotify)notify;
		SpadesActivity activity = ActivityRegistry.getInstance().getCurrentActivity();
		// This checks the current activity instead of fetching the game activity by key, so a
		// message that arrives while another screen is current is dropped.
		if(activity instanceof GameActivity) {
			((GameActivity)activity).displayChatDialog(cNotify.getMsg(), cNotify.getPlayerIndex());
		}
	}

}
