package com.dornetor.spades.csdto.notification;

/**
 * A Server to Client DTO, a private message from another user
 *
 */
public class PrivateChatNotify extends Notify {

	private String sentUser;

	private String msg;

	/**
	 * The user who sent it
	 */
	public String getSentUser() {
		return sentUser;
	}

	/**
	 * The user who sent it
	 */
	public void setSentUser(String sentUser) {
		this.sentUser = sentUser;
	}

	/**
	 * The message
	 */
	public String getMsg() {
		return msg;
	}

	/**
	 * The message
	 */
	public void setMsg(String msg) {
		this.msg = msg;
	}

}
