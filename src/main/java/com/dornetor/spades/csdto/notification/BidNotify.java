package com.dornetor.spades.csdto.notification;

/**
 * A Server to Client DTO, signals the player to place a bid
 *
 *
 */
public class BidNotify extends Notify {

	/**
	 * Defaults to 0, so an unset notify names the player at index 0.
	 */
	private int playerIndex = 0;

	/**
	 * The index of the player who is bidding
	 */
	public int getPlayerIndex() {
		return playerIndex;
	}

	/**
	 * The index of the player who is bidding
	 */
	public void setPlayerIndex(int playerIndex) {
		this.playerIndex = playerIndex;
	}

}
