package com.dornetor.spades.csdto.request;

import com.dornetor.spades.csdto.response.RetrieveProfileResponse;

/**
 * A Client to Server DTO, asks for a user's profile
 *
 */
public class RetrieveProfile extends Request<RetrieveProfileResponse> {

	private long userId;

	public RetrieveProfile(long userId) {
		this.userId = userId;
	}

	/**
	 * The user whose profile is asked for
	 */
	public long getUserId() {
		return userId;
	}

}
