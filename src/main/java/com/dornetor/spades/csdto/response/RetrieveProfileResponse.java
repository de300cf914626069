package com.dornetor.spades.csdto.response;

import com.dornetor.spades.shared.PlayerInfo;

/**
 * Response message from the server side with a user's profile
 *
 */
public class RetrieveProfileResponse extends Response {

	/**
	 * Null when the user is unknown
	 */
	private PlayerInfo playerInfo;

	public PlayerInfo getPlayerInfo() {
		return playerInfo;
	}

	public void setPlayerInfo(PlayerInfo playerInfo) {
		this.playerInfo = playerInfo;
	}

}
