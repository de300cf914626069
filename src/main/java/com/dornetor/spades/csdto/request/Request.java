package com.dornetor.spades.csdto.request;

import com.dornetor.spades.csdto.response.Response;

/**
 * The base client to server request; R is the response the server answers it with
 *
 */
public abstract class Request<R extends Response> {

	/**
	 * Set by SpadesProtocolHandler before the request is sent; the response carries it back.
	 */
	private int messageId = 0;

	/**
	 * The id that matches the response to this request
	 */
	public int getMessageId() {
		return messageId;
	}

	/**
	 * The id that matches the response to this request
	 */
	public void setMessageId(int messageId) {
		this.messageId = messageId;
	}

}
