package com.dornetor.spades.csdto.response;

import com.dornetor.spades.shared.PlayerInfo;

import java.util.ArrayList;

/**
 * This class acts a response from the server side to recievers of a change
 * in the people in the waiting room, so they can update their UI
 *
 */

public class WaitingRoomPlayerListResponse extends Response {

  /**
   * Starts as an empty list, so an unset response reads as no players rather than null. The setter
   * can still store null.
   */
  private ArrayList<PlayerInfo> currentPlayers = new ArrayList<PlayerInfo>();


  public ArrayList<PlayerInfo> getCurrentPlayers() {
    return currentPlayers;
  }


  public void setCurrentPlayers(ArrayList<PlayerInfo> currentPlayers) {
    this.currentPlayers = currentPlayers;
  }



}
