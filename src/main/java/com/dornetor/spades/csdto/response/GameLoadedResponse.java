package com.dornetor.spades.csdto.response;

import com.dornetor.spades.shared.PlayerInfo;
import com.dornetor.spades.shared.TeamInfo;

import java.util.ArrayList;

/**
 * This class indicates a GameLoaded response message from the server side and 
 * indicates to the client that a game is about to start
 *
 */
public class GameLoadedResponse extends Response{

	/**
	 * Both lists are stored and returned by reference, so changes made through a getter show up in
	 * this response.
	 */
	private ArrayList<PlayerInfo> playerInfoList;
  private ArrayList<TeamInfo> teamInfoList;
	/**
	 * Nothing here checks myIndex against the size of playerInfoList.
	 */
	private int myIndex;
	private boolean isAIGame; 
	
	public ArrayList<PlayerInfo> getPlayerInfoList() {
		return playerInfoList;
	}

	public void setPlayerInfoList(ArrayList<PlayerInfo> playerInfoList) {
		this.playerInfoList = playerInfoList;
	}

  public ArrayList<TeamInfo> getTeamInfoList() {
    return teamInfoList;
  }
  
  public void setTeamInfoList(ArrayList<TeamInfo> teamInfoList) {
    this.teamInfoList = teamInfoList;
  }
  
	public int getMyIndex() {
		return myIndex;
	}

	public void setMyIndex(int myIndex) {
		this.myIndex = myIndex;
	}

	public boolean isAIGame() {
		return isAIGame;
	}

	public void setAIGame(boolean isAIGame) {
		this.isAIGame = isAIGame;
	}
}
