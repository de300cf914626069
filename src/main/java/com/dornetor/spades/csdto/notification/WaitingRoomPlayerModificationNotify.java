package com.dornetor.spades.csdto.notification;

import com.dornetor.spades.shared.PlayerInfo;

import java.util.ArrayList;

/**
 * A Server to Client DTO, message to update the player team in the waiting room
 */
public class WaitingRoomPlayerModificationNotify extends Notify {

	/**
	 * Starts as an empty list, so the getter returns null only if null is passed to the setter.
	 */
	private ArrayList<PlayerInfo> currentPlayers = new ArrayList<PlayerInfo>();

	/**
	 * The players currently in the game room
	 */
	public ArrayList<PlayerInfo> getCurrentPlayers() {
		return currentPlayers;
	}

	/**
	 * The players currently in the game room
	 */
	public void setCurrentPlayers(ArrayList<PlayerInfo> currentPlayers) {
		this.currentPlayers = currentPlayers;
	}
}
