/*
 * Abstract handler for one kind of notification; implementations downcast the argument to their
 * own subtype.
 */
package com.dornetor.notifyprocess;

import com.dornetor.spades.csdto.notification.Notify;

public abstract class NotifyProcessor {
	public abstract void processNotifier(Notify notify);
}
