package com.dornetor.spades.csdto.request;

import com.dornetor.spades.csdto.response.PrivateGameInviteResponse;

/**
 * A Client to Server DTO, Sends a private game invite
 * 
 *
 */
public class PrivateGameInvite extends Request<PrivateGameInviteResponse> {

	/**
	 * A user id held as a long; it defaults to 0 when unset.
	 */
	private long invitedUser;

	/**
	 * The invited user
	 */
	public long getInvitedUser() {
		return invitedUser;
	}

	/**
	 * The invited user
	 */
	public void setInvitedUser(long invitedUser) {
		this.invitedUser = invitedUser;
	}

}
