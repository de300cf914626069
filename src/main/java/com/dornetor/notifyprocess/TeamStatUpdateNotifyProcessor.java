/*
 * Passes the notification's list of team info to the game activity fetched from the registry so
 * that it updates the team stats.
 */
package com.dornetor.notifyprocess;

import com.dornetor.GameActivity;
import com.dornetor.spades.csdto.notification.Notify;
import com.dornetor.spades.csdto.notification.TeamStatUpdateNotify;
import com.dornetor.util.ActivityRegistry;

public class TeamStatUpdateNotifyProcessor extends NotifyProcessor {

	@Override
	public void processNotifier(Notify notify) {
		TeamStatUpdateNotify tuNotify = (TeamStatUpdateNotify)notify;
		GameActivity activity = (GameActivity)ActivityRegistry.getInstance().getActivity(ActivityRegistry.GAME_ACTIVITY);
		activity.updateTeamStat(tuNotify.getTeamInfoList());
	}

}
