package com.dornetor.spades.shared;

import com.dornetor.spades.shared.constants.OnlineStatus;

/**
 * This is data structure to contain a single item in a list of people displayed
 * under the chat option in the main menu. The person can be offline, online, 
 * in chat or in the waiting room of a game
 *
 */



public class ChatListItem {
    
  private long userId;

  private String userName;
  
  private OnlineStatus onlineStatus;
  
  /**
   * The no-argument constructor leaves userName and onlineStatus null.
   */
  public ChatListItem(){}
  
  public ChatListItem(long userId, String userName, OnlineStatus onlineStatus) {
    this.userId = userId;
    this.userName = userName;
    this.onlineStatus = onlineStatus;
  }
  
  public long getUserId() {
      return userId;
  }
  public void setUserId(long userId) {
      this.userId = userId;
  }
  public OnlineStatus getOnlineStatus() {
      return onlineStatus;
  }
  public void setOnlineStatus(OnlineStatus onlineStatus) {
      this.onlineStatus = onlineStatus;
  }
  public String getUserName() {
      return userName;
  }
  public void setUserName(String userName) {
      this.userName = userName;
  }
  
  /**
   * Display text: the user name followed by the online status in parentheses
   */
  @Override
  public String toString(){
  	// A missing user name prints as "null", but a null onlineStatus throws
  	// NullPointerException here. Example: "user1 (In Chat)".
  	return userName + " (" + onlineStatus.getStatus() + ")";
  }
}
