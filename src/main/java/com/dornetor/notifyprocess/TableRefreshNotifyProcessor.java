/*
 * Refreshes the table state of the game activity fetched from the registry, using the table cards
 * carried in the notification.
 */
package com.dornetor.notifyprocess;

import com.dornetor.GameActivity;
import com.dornetor.spades.csdto.notification.Notify;
import com.dornetor.spades.csdto.notification.TableRefreshNotify;
import com.dornetor.util.ActivityRegistry;

public class TableRefreshNotifyProcessor extends NotifyProcessor {

	@Override
	public void processNotifier(Notify notify) {
		TableRefreshNotify tNotify = (TableRefreshNotify)notify;
		GameActivity activity = (GameActivity)ActivityRegistry.getInstance().getActivity(ActivityRegistry.GAME_ACTIVITY);
		activity.refreshTableState(tNotify.getTableCards());
	}

}
