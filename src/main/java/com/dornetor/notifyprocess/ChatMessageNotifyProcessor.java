/*
 * Delivers a chat message to the chat window of the current activity, but only when that activity
 * is chat capable; other activities ignore it.
 */
package com.dornetor.notifyprocess;

import com.dornetor.ChatCapable;
import com.dornetor.SpadesActivity;
import com.dornetor.spades.csdto.notification.ChatMessageNotify;
import com.dornetor.spades.csdto.notification.Notify;
import com.dornetor.util.ActivityRegistry;

public class ChatMessageNotifyProcessor extends NotifyProcessor {

	@Override
	public void processNotifier(Notify notify) {
		ChatMessageNotify cNotify = (ChatMessageNotify)notify;
		SpadesActivity activity = ActivityRegistry.getInstance().getCurrentActivity();
		if(activity instanceof ChatCapable) {
			ChatCapable cActivity = (ChatCapable)activity;
			// A null message is dropped; otherwise the whole notification object, not just its
			// text, goes to the chat window.
			if(cNotify.getMsg()!=null) cActivity.getChatWindow().chatMessageNotification(cNotify);
		}
	}

}
