package com.dornetor.spades.csdto.request;

import com.dornetor.spades.csdto.response.NOOPResponse;

/**
 * A Client to Server DTO, message to the chat room
 *
 *
 */
public class Chat extends Request<NOOPResponse> {

	/**
	 * Null until set. The three flags below are independent; nothing here stops join and leave
	 * from both being true.
	 */
	private String message = null;
	private boolean joinChat = false;
	private boolean leaveChat = false;
	/**
	 * Defaults to false, so a chat request sent without setting it reads as outside a multiplayer
	 * game.
	 */
	private boolean inMultiplayerGame = false;

	/**
	 * The message to send to all other people in the chat room
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * The message to send to all other people in the chat room
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Set to true when a user joins the chat
	 */
	public boolean isJoinChat() {
		return joinChat;
	}

	/**
	 * Set to true when a user joins the chat
	 */
	public void setJoinChat(boolean joinChat) {
		this.joinChat = joinChat;
	}

	/**
	 * Set to true when a user leaves the chat
	 */
	public boolean isLeaveChat() {
		return leaveChat;
	}

	/**
	 * Set to true when a user leaves the chat
	 */
	public void setLeaveChat(boolean leaveChat) {
		this.leaveChat = leaveChat;
	}

	/**
	 * Set to true if the player is in a multiplayer game
	 */
	public void setInMultiplayerGame(boolean inMultiplayerGame) {
		this.inMultiplayerGame = inMultiplayerGame;
	}

	/**
	 * True if the player is in a multiplayer game
	 */
	public boolean isInMultiplayerGame() {
		return inMultiplayerGame;
	}

}
