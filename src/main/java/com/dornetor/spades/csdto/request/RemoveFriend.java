package com.dornetor.spades.csdto.request;

import com.dornetor.spades.csdto.response.NOOPResponse;

/**
 * A Client to Server DTO, removes a user from the friend list
 *
 */
public class RemoveFriend extends Request<NOOPResponse> {

	private long userId;

	/**
	 * The user to remove
	 */
	public long getUserId() {
		return userId;
	}

}
