package com.dornetor.spades.csdto.response;

/**
 * Response message from the server side to a PrivateGameInvite request
 *
 */
public class PrivateGameInviteResponse extends Response {

	/**
	 * What the server did with the request, shown to the sender
	 */
	private String info;

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

}
