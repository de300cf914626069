package com.dornetor;

import com.dornetor.spades.csdto.notification.PrivateGameInviteNotify;

/**
 * A screen on which a private game invite can be accepted.
 */
public interface InviteCapable {

	/**
	 * May be called off the UI thread.
	 */
	void handlePrivateGameInviteNotification(PrivateGameInviteNotify privateGameInviteNotify);
}
