package com.dornetor.spades.csdto.notification;

/**
 * A Server to Client DTO, a message said in the chat room
 *
 */
public class ChatMessageNotify extends Notify {

	private String userName;

	private String msg;

	/**
	 * The user who said it
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * The user who said it
	 */
	public void setUserName(String userName) {
		this.userName = userName;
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
