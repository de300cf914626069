/*
 * Shows a private chat message in the current activity's chat window when that activity is chat
 * capable; other activities ignore it.
 */
package com.dornetor.notifyprocess;

import com.dornetor.ChatCapable;
import com.dornetor.SpadesActivity;
import com.dornetor.spades.csdto.notification.Notify;
import com.dornetor.spades.csdto.notification.PrivateChatNotify;
import com.dornetor.util.ActivityRegistry;

public class PrivateChatNotifyProcessor extends NotifyProcessor {

	@Override
	public void processNotifier(Notify notify) {
		PrivateChatNotify pcNotify = (PrivateChatNotify)notify;
		SpadesActivity activity = ActivityRegistry.getInstance().getCurrentActivity();
		if(activity instanceof ChatCapable) {
			ChatCapable cActivity = (ChatCapable)activity;
			// The text is the sender, then " says: ", a newline and the message; for sender
			// "player1" and message "hi" the window gets "player1 says: \nhi".
			if(pcNotify.getMsg()!=null) cActivity.getChatWindow().privateChatNotification(pcNotify.getSentUser()+" says: \n"+pcNotify.getMsg());
		}
	}

}
