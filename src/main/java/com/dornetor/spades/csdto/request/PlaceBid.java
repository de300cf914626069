package com.dornetor.spades.csdto.request;

import com.dornetor.spades.csdto.response.NOOPResponse;

/**
 * A Client to Server DTO, the player's bid
 *
 *
 */
public class PlaceBid extends Request<NOOPResponse> {

	/**
	 * Defaults to 0. The count and blindNil are independent, so nothing here forces a zero count
	 * when blindNil is true.
	 */
	private int bidCount = 0;
	private boolean blindNil = false;

	/**
	 * 
	 * @return the number of spades bid
	 */
	public int getBidCount() {
		return bidCount;
	}

	/**
	 * 
	 * @param bidCount
	 *            the number of spades bid
	 */
	public void setBidCount(int bidCount) {
		this.bidCount = bidCount;
	}

	/**
	 * 
	 * @return true if the bid was placed as blind nil
	 */
	public boolean isBlindNil() {
		return blindNil;
	}

	/**
	 * 
	 * @param blindNil
	 *            a value of true if the bid was placed as blind nil
	 */
	public void setBlindNil(boolean blindNil) {
		this.blindNil = blindNil;
	}

}
