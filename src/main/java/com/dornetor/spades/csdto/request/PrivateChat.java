package com.dornetor.spades.csdto.request;

import com.dornetor.spades.csdto.response.PrivateChatResponse;

/**
 * A Client to Server DTO even dealing with a private chat
 *
 *
 */
public class PrivateChat extends Request<PrivateChatResponse> {

	/**
	 * Null until set; an invite can be sent with no message.
	 */
	private String message = null;
	/**
	 * The two invite flags are independent; nothing here stops both from being true on one
	 * request.
	 */
	private boolean inviteChat = false;
	private boolean inviteGame = false;
	/**
	 * Defaults to 0 when unset, so an unset request targets user id 0.
	 */
	private long sendToUser = 0L;

	/**
	 * Message to send to a user
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * Message to send to a user
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Set to true when a user invites another to join a private chat room
	 */
	public boolean isInviteChat() {
		return inviteChat;
	}

	/**
	 * Set to true when a user invites another to join a private chat room
	 */
	public void setInviteChat(boolean inviteChat) {
		this.inviteChat = inviteChat;
	}

	/**
	 * Set to true when a user invites another to join a private game
	 */
	public boolean isInviteGame() {
		return inviteGame;
	}

	/**
	 * Set to true when a user invites another to join a private game
	 */
	public void setInviteGame(boolean inviteGame) {
		this.inviteGame = inviteGame;
	}

	/**
	 * The user id of the recipient of the message
	 */
	public long getSendToUser() {
		return sendToUser;
	}

	/**
	 * The user id of the recipient of the message
	 */
	public void setSendToUser(long sendToUser) {
		this.sendToUser = sendToUser;
	}
}
