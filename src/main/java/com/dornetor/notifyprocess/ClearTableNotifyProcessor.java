/*
 * Waits on the calling thread, then has the game activity fetched from the registry clear its
 * table.
 */
package com.dornetor.notifyprocess;

import com.dornetor.GameActivity;
import com.dornetor.spades.csdto.notification.Notify;
import com.dornetor.util.ActivityRegistry;

public class ClearTableNotifyProcessor extends NotifyProcessor {

	@Override
	public void processNotifier(Notify notify) {
		//Short pause before the table is cleared
		try {
			// The pause is 1300 milliseconds; an interrupt only cuts it short, and the table is
			// still cleared afterwards.
			Thread.sleep(1300);
		} catch (InterruptedException e) {

		}
		GameActivity activity = (GameActivity)ActivityRegistry.getInstance().getActivity(ActivityRegistry.GAME_ACTIVITY);
		activity.clearGameTable();
	}

}
