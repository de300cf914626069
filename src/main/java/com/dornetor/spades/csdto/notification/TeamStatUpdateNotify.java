package com.dornetor.spades.csdto.notification;

import com.dornetor.spades.shared.TeamInfo;

import java.util.ArrayList;

/**
 * A Server to Client DTO, notification to update the team stats
 *
 *
 */
public class TeamStatUpdateNotify extends Notify {

	/**
	 * Null until set. The list is stored and returned by reference, not copied.
	 */
	private ArrayList<TeamInfo> teamInfoList;

	/**
	 * team info list
	 */
	public ArrayList<TeamInfo> getTeamInfoList() {
		return teamInfoList;
	}

	/**
	 * team info list
	 */
	public void setTeamInfoList(ArrayList<TeamInfo> teamInfoList) {
		this.teamInfoList = teamInfoList;
	}

}
