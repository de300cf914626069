package com.dornetor.spades.csdto.response;

import com.dornetor.spades.shared.ChatListItem;

import java.util.ArrayList;

/**
 * This is a response object for a request to retrieve a list of all friends
 * of a particular player, along with their status
 * 
 *
 */
public class RetrieveFriendListResponse extends Response {

  /**
   * Stays null, not empty, until set, so callers must check for null before iterating.
   */
  private ArrayList<ChatListItem> chatFriendList = null;  
  
  public ArrayList<ChatListItem> getChatFriendList() {
      return chatFriendList;
  }

  public void setChatFriendList(ArrayList<ChatListItem> chatFriendList) {
      this.chatFriendList = chatFriendList;
  }
}
