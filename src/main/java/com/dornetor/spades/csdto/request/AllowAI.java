package com.dornetor.spades.csdto.request;

import com.dornetor.spades.csdto.response.NOOPResponse;

/**
 * A Client to Server DTO, adds or removes an NPC to the game room if player's
 * are not filling in
 *
 *
 */
public class AllowAI extends Request<NOOPResponse> {

	/**
	 * Defaults to false, so a request sent without setting it does not allow AI.
	 */
	private boolean allowAI = false;

	/**
	 * @return true if AI may be added to game begin
	 */
	public boolean isAllowAI() {
		return allowAI;
	}

	/**
	 * @param allowAI
	 *            a value of true if AI may be added to game begin
	 */
	public void setAllowAI(boolean allowAI) {
		this.allowAI = allowAI;
	}

}
