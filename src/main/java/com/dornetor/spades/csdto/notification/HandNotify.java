package com.dornetor.spades.csdto.notification;

import java.util.ArrayList;

/**
 * A Server to Client DTO, the hand dealt to the player
 *
 */
public class HandNotify extends Notify {

	private ArrayList<Integer> hand;

	/**
	 * The cards in the hand, 0 to 51
	 */
	public ArrayList<Integer> getHand() {
		return hand;
	}

	/**
	 * The cards in the hand, 0 to 51
	 */
	public void setHand(ArrayList<Integer> hand) {
		this.hand = hand;
	}

}
