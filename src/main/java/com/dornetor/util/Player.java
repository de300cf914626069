/*
 * Bundles one player's PlayerInfo with the views that show that player on screen, and with a seat
 * position. Fields start as null or 0 and are filled in only through their setters, so a getter
 * returns null for any view that has not been set. The getters return the stored objects
 * themselves, so changes a caller makes to a returned list or view affect this player.
 */
package com.dornetor.util;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dornetor.spades.shared.PlayerInfo;

import java.util.ArrayList;

/*
 * This class capsulates player information that will be displayed on the UI
 */

public class Player {

	private PlayerInfo playerInfo = null;
	
	//used to replace a card on the UI
	private ArrayList<ImageView> cardContainer = null;
	
	private ImageView icon = null;
		
	/**
	 * One text view for each in-game statistic shown for this player.
	 */
	private ArrayList<TextView> playerGameStat = null;
	
	private ProgressBar progressBar = null;
	
	private Button chatDialog = null;
	
	/**
	 * Seat position at the table; it stays 0 until setPosition is called.
	 */
	private int position = 0;
	
	public ImageView getIcon() {
		return icon;
	}

	public void setIcon(ImageView icon) {
		this.icon = icon;
	}

	public ArrayList<TextView> getPlayerGameStat() {
		return playerGameStat;
	}

	
	public void setPlayerGameStat(ArrayList<TextView> playerGameStat) {
		this.playerGameStat = playerGameStat;
	}

	public ArrayList<ImageView> getCardContainer() {
		return cardContainer;
	}

	public void setCardContainer(ArrayList<ImageView> cardContainer) {
		this.cardContainer = cardContainer;
	}
	
	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setPlayerInfo(PlayerInfo playerInfo) {
		this.playerInfo = playerInfo;
	}

	public PlayerInfo getPlayerInfo() {
		return playerInfo;
	}

	public ProgressBar getProgressBar() {
		return progressBar;
	}

	public void setProgressBar(ProgressBar progressBar) {
		this.progressBar = progressBar;
	}

	public Button getChatDialog() {
		return chatDialog;
	}

	public void setChatDialog(Button chatDialog) {
		this.chatDialog = chatDialog;
	}
	
	
	
}
