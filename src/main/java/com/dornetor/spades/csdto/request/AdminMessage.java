package com.dornetor.spades.csdto.request;

import com.dornetor.spades.csdto.response.NOOPResponse;

/**
 * A Client to Server DTO, a message from the admin to every user online
 *
 */
public class AdminMessage extends Request<NOOPResponse> {

	private String message = null;

	/**
	 * The admin's message
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * The admin's message
	 */
	public void setMessage(String message) {
		this.message = message;
	}

}
