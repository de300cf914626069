package com.dornetor.spades.csdto.request;

import com.dornetor.spades.csdto.response.NOOPResponse;

/**
 * A Client to Server DTO, the card the player plays
 *
 */
public class PlayCard extends Request<NOOPResponse> {

	private int card = 0;

	/**
	 * The card played, 0 to 51
	 */
	public int getCard() {
		return card;
	}

	/**
	 * The card played, 0 to 51
	 */
	public void setCard(int card) {
		this.card = card;
	}

}
