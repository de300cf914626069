/*
 * Sends the chat user list from a notification to the current activity's chat window, and skips
 * activities that are not chat capable.
 */
package com.dornetor.notifyprocess;

import com.dornetor.ChatCapable;
import com.dornetor.SpadesActivity;
import com.dornetor.spades.csdto.notification.ChatUserListNotify;
import com.dornetor.spades.csdto.notification.Notify;
import com.dornetor.util.ActivityRegistry;

public class ChatUserListNotifyProcessor extends NotifyProcessor {

	@Override
	public void processNotifier(Notify notify) {
		ChatUserListNotify userListNotify = (ChatUserListNotify)notify;
		SpadesActivity activity = ActivityRegistry.getInstance().getCurrentActivity();
		if(activity instanceof ChatCapable) {
			ChatCapable cActivity = (ChatCapable)activity;
			// A null user list is skipped, so the window is updated only when the notification
			// carries one; the list itself is passed, not the notification.
			if(userListNotify.getChatUserList()!=null) cActivity.getChatWindow().chatUserListNotification(userListNotify.getChatUserList());
		}
	}

}
