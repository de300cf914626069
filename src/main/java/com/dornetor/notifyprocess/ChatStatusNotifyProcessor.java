/*
 * Passes a chat status notification to the current activity's chat window; activities that are not
 * chat capable ignore it.
 */
package com.dornetor.notifyprocess;

import com.dornetor.ChatCapable;
import com.dornetor.SpadesActivity;
import com.dornetor.spades.csdto.notification.ChatStatusNotify;
import com.dornetor.spades.csdto.notification.Notify;
import com.dornetor.util.ActivityRegistry;

public class ChatStatusNotifyProcessor extends NotifyProcessor {

	@Override
	public void processNotifier(Notify notify) {
		ChatStatusNotify cNotify = (ChatStatusNotify)notify;
		SpadesActivity activity = ActivityRegistry.getInstance().getCurrentActivity();
		if(activity instanceof ChatCapable) {
			ChatCapable cActivity = (ChatCapable)activity;
			// Only a notification with a non-null message is forwarded, and it is passed whole
			// rather than as text.
			if(cNotify.getMsg()!=null) cActivity.getChatWindow().chatStatusNotification(cNotify);
		}
	}

}
