package com.dornetor.spades.csdto.notification;

/**
 * A Server to Client DTO, notification of a private game invite
 *
 *
 */
public class PrivateGameInviteNotify extends Notify {

	/**
	 * Defaults to 0 when unset.
	 */
	private long sentUserId;

	/**
	 * The user that sent the game invite
	 */

	public long getSentUserId() {
		return sentUserId;
	}

	/**
	 * The user that sent the game invite
	 */
	public void setSentUserId(long sentUserId) {
		this.sentUserId = sentUserId;
	}

	/**
	 * Null until set. Nothing here ties it to sentUserId, so both should be set to describe the
	 * same sender.
	 */
	private String sentUserName = null;

	/**
	 * The user name that sent the game invite
	 */
	public String getSentUserName() {
		return sentUserName;
	}

	/**
	 * The user name that sent the game invite
	 */
	public void setSentUserName(String sentUser) {
		this.sentUserName = sentUser;
	}

}
