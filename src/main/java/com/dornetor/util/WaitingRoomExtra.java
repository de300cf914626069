/*
 * Holds string constants, each equal to its own name, that serve as waiting-room mode values and
 * keys.
 */
package com.dornetor.util;

public class WaitingRoomExtra {

	public static final String ROOM_MODE_KEY = "ROOM_MODE_KEY";
	public static final String JOIN_PRIVATE_GAME = "JOIN_PRIVATE_GAME";
	public static final String JOIN_PRIVATE_USER_ID_KEY = "JOIN_PRIVATE_USER_ID_KEY";
	public static final String JOIN_NORMAL_GAME = "JOIN_NORMAL_GAME";
	public static final String CREATE_PRIVATE_GAME = "CREATE_PRIVATE_GAME";
	
}
