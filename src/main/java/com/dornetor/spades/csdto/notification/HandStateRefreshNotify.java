package com.dornetor.spades.csdto.notification;

import java.util.ArrayList;

/**
 * A Server to Client DTO, the player's hand as it stands, after a reload
 *
 */
public class HandStateRefreshNotify extends Notify {

	private ArrayList<Integer> hand;

	/**
	 * The cards in the hand; a slot already played holds -1
	 */
	public ArrayList<Integer> getHand() {
		return hand;
	}

	/**
	 * The cards in the hand; a slot already played holds -1
	 */
	public void setHand(ArrayList<Integer> hand) {
		this.hand = hand;
	}

}
