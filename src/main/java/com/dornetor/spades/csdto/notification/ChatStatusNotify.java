package com.dornetor.spades.csdto.notification;

/**
 * A Server to Client DTO, a user's status change in the chat room
 *
 */
public class ChatStatusNotify extends Notify {

	private String userName;

	private String msg;

	/**
	 * The user whose status changed
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * The user whose status changed
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * The status message, shown after the user name
	 */
	public String getMsg() {
		return msg;
	}

	/**
	 * The status message, shown after the user name
	 */
	public void setMsg(String msg) {
		this.msg = msg;
	}

}
