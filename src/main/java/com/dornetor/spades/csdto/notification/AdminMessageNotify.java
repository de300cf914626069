package com.dornetor.spades.csdto.notification;

/**
 * A Server to Client DTO, a message from the admin to every user online
 *
 */
public class AdminMessageNotify extends Notify {

	private String msg;

	/**
	 * The admin's message
	 */
	public String getMsg() {
		return msg;
	}

	/**
	 * The admin's message
	 */
	public void setMsg(String msg) {
		this.msg = msg;
	}

}
