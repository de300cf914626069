package com.dornetor.spades.csdto.notification;

/**
 * A Server to Client DTO, a chat phrase said at the table
 *
 */
public class GameChatNotify extends Notify {

	private String msg;

	private int playerIndex;

	/**
	 * The phrase
	 */
	public String getMsg() {
		return msg;
	}

	/**
	 * The phrase
	 */
	public void setMsg(String msg) {
		this.msg = msg;
	}

	/**
	 * The player index of the sender
	 */
	public int getPlayerIndex() {
		return playerIndex;
	}

	/**
	 * The player index of the sender
	 */
	public void setPlayerIndex(int playerIndex) {
		this.playerIndex = playerIndex;
	}

}
