package com.dornetor.spades.csdto.notification;

import com.dornetor.spades.shared.ChatListItem;

import java.util.ArrayList;

/**
 * A Server to Client DTO, message to update the list of users in chat
 *
 *
 */
public class ChatUserListNotify extends Notify {

	/**
	 * Null, not empty, until set. The list is stored and returned by reference, so later changes
	 * to it show here.
	 */
	private ArrayList<ChatListItem> chatUserList = null;

	/**
	 * The chat user list
	 */
	public ArrayList<ChatListItem> getChatUserList() {
		return chatUserList;
	}

	/**
	 * The chat user list
	 */
	public void setChatUserList(ArrayList<ChatListItem> chatUserList) {
		this.chatUserList = chatUserList;
	}

}
