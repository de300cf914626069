package com.dornetor.spades.csdto.notification;

import com.dornetor.spades.shared.PlayerInfo;

/**
 * A Server to Client DTO, notification of the player stats
 *
 *
 */
public class PlayerStatUpdateNotify extends Notify {

	/**
	 * Defaults to 0 when unset.
	 */
	private int playerIndex;

	/**
	 * The player index
	 */
	public int getPlayerIndex() {
		return playerIndex;
	}

	/**
	 * The player index
	 */
	public void setPlayerIndex(int playerIndex) {
		this.playerIndex = playerIndex;
	}

	/**
	 * Null until set; nothing here checks that it belongs to playerIndex.
	 */
	private PlayerInfo playerInfo;

	/**
	 * The player info
	 */
	public PlayerInfo getPlayerInfo() {
		return playerInfo;
	}

	/**
	 * The player info
	 */
	public void setPlayerInfo(PlayerInfo playerInfo) {
		this.playerInfo = playerInfo;
	}

}
