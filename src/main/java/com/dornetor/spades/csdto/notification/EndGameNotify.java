package com.dornetor.spades.csdto.notification;

import com.dornetor.spades.shared.PlayerInfo;

/**
 * A Server to Client DTO, notification for the end of the game
 *
 *
 */
public class EndGameNotify extends Notify {
	/**
	 * Null until set.
	 */
	private PlayerInfo playerInfo;
	/**
	 * Defaults to false, so a notify sent without setting it reports that the player did not win.
	 */
	private boolean playerWon;

	/**
	 * The player info at the end of the game
	 */
	public PlayerInfo getPlayerInfo() {
		return playerInfo;
	}

	/**
	 * The player info at the end of the game
	 */
	public void setPlayerInfo(PlayerInfo playerInfo) {
		this.playerInfo = playerInfo;
	}

	/**
	 * The player won the game
	 */
	public boolean isPlayerWon() {
		return playerWon;
	}

	/**
	 * The player won the game
	 */
	public void setPlayerWon(boolean playerWon) {
		this.playerWon = playerWon;
	}
}
