package com.dornetor.spades.csdto.notification;

import java.util.ArrayList;

/**
 * A Server to Client DTO, notification to refresh hands on the table
 *
 *
 */
public class TableRefreshNotify extends Notify {
	/**
	 * Starts empty rather than null. The getter returns this same list, so cards can be added
	 * through it directly.
	 */
	private ArrayList<CardPlayedUpdateNotify> tableCards = new ArrayList<CardPlayedUpdateNotify>();

	/**
	 * The cards currently played on the table
	 */
	public ArrayList<CardPlayedUpdateNotify> getTableCards() {
		return tableCards;
	}

	/**
	 * The cards currently played on the table
	 */
	public void setTableCards(ArrayList<CardPlayedUpdateNotify> tableCards) {
		// Replaces the list by reference; passing null makes the getter return null.
		this.tableCards = tableCards;
	}

}
