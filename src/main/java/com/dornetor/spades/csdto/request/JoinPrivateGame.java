package com.dornetor.spades.csdto.request;

import com.dornetor.spades.csdto.response.NOOPResponse;

/**
 * A Client to Server DTO, joins a private game for the user
 *
 *
 */
public class JoinPrivateGame extends Request<NOOPResponse> {

	/**
	 * Defaults to 0 when unset. The private game is found by its creator's user id, not by a game
	 * id.
	 */
	private long creatorUserId;

	/**
	 * The creator of the private game to join
	 * 
	 */
	public long getCreatorUserId() {
		return creatorUserId;
	}

	/**
	 * The creator of the private game to join
	 * 
	 */
	public void setCreatorUserId(long creatorUserId) {
		this.creatorUserId = creatorUserId;
	}

}
