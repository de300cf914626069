package com.dornetor.spades.csdto.notification;

import java.util.ArrayList;

/**
 * A Server to Client DTO, signals that it's the player's turn to play a card
 *
 *
 */
public class TurnNotify extends Notify {
	/**
	 * Package-private, unlike playerIndex, and null rather than empty until set.
	 */
	ArrayList<Integer> validCards = null;
	/**
	 * Defaults to 0 when unset.
	 */
	private int playerIndex = 0;

	/**
	 * The cards the player may play this turn
	 */
	public ArrayList<Integer> getValidCards() {
		return validCards;
	}

	/**
	 * The cards the player may play this turn
	 */
	public void setValidCards(ArrayList<Integer> validCards) {
		this.validCards = validCards;
	}

	/**
	 * The player index of the player whose turn it is
	 */
	public int getPlayerIndex() {
		return playerIndex;
	}

	/**
	 * The player index of the player whose turn it is
	 */
	public void setPlayerIndex(int playerIndex) {
		this.playerIndex = playerIndex;
	}

}
