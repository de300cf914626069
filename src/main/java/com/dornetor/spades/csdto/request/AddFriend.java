package com.dornetor.spades.csdto.request;

import com.dornetor.spades.csdto.response.AddFriendResponse;

/**
 * A Client to Server DTO, adds a user to the friend list
 *
 */
public class AddFriend extends Request<AddFriendResponse> {

	private long userId;

	/**
	 * The user to add
	 */
	public long getUserId() {
		return userId;
	}

	/**
	 * The user to add
	 */
	public void setUserId(long userId) {
		this.userId = userId;
	}

}
