package com.dornetor.spades.csdto.notification;

import com.dornetor.spades.shared.PlayerInfo;

/**
 * A Server to Client DTO, notifies that a player has played a card
 *
 *
 */
public class CardPlayedUpdateNotify extends Notify {

	/**
	 * An int with no null state; if never set, it reads as index 0.
	 */
	private int playerIndex;

	/**
	 * The player index who played the card
	 */
	public int getPlayerIndex() {
		return playerIndex;
	}

	/**
	 * The player index who played the card
	 */
	public void setPlayerIndex(int playerIndex) {
		this.playerIndex = playerIndex;
	}

	/**
	 * Null until set.
	 */
	private PlayerInfo playerInfo;

	/**
	 * The info of the player who played the card
	 */
	public PlayerInfo getPlayerInfo() {
		return playerInfo;
	}

	/**
	 * The info of the player who played the card
	 */
	public void setPlayerInfo(PlayerInfo playerInfo) {
		this.playerInfo = playerInfo;
	}

}
