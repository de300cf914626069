/*
 * Routes each incoming server notification to the processor that handles its type. The constructor
 * fills a class-to-processor map once, creating a single processor instance per notification
 * class. getProcessorForNotification then looks up a processor by the notification's runtime
 * class. The protocol handler in this program builds one registry, calls the lookup for every
 * Notify it deserializes and hands the notification to the processor returned.
 */
package com.dornetor.notifyprocess.registry;

import com.dornetor.notifyprocess.AdminMessageNotifyProcessor;
import com.dornetor.notifyprocess.BidNotifyProcessor;
import com.dornetor.notifyprocess.CardPlayedUpdateNotifyProcessor;
import com.dornetor.notifyprocess.ChatMessageNotifyProcessor;
import com.dornetor.notifyprocess.ChatStatusNotifyProcessor;
import com.dornetor.notifyprocess.ChatUserListNotifyProcessor;
import com.dornetor.notifyprocess.ClearTableNotifyProcessor;
import com.dornetor.notifyprocess.EndGameNotifyProcessor;
import com.dornetor.notifyprocess.GameChatNotifyProcessor;
import com.dornetor.notifyprocess.HandNotifyProcessor;
import com.dornetor.notifyprocess.HandStateRefreshNotifyProcessor;
import com.dornetor.notifyprocess.NotifyProcessor;
import com.dornetor.notifyprocess.PlayerStatUpdateNotifyProcessor;
import com.dornetor.notifyprocess.PrivateChatNotifyProcessor;
import com.dornetor.notifyprocess.PrivateGameInviteNotifyProcessor;
import com.dornetor.notifyprocess.StartGameNotifyProcessor;
import com.dornetor.notifyprocess.TableRefreshNotifyProcessor;
import com.dornetor.notifyprocess.TeamStatUpdateNotifyProcessor;
import com.dornetor.notifyprocess.TurnNotifyProcessor;
import com.dornetor.notifyprocess.WaitingRoomPlayerModificationProcessor;
import com.dornetor.spades.csdto.notification.AdminMessageNotify;
import com.dornetor.spades.csdto.notification.BidNotify;
import com.dornetor.spades.csdto.notification.CardPlayedUpdateNotify;
import com.dornetor.spades.csdto.notification.ChatMessageNotify;
import com.dornetor.spades.csdto.notification.ChatStatusNotify;
import com.dornetor.spades.csdto.notification.ChatUserListNotify;
import com.dornetor.spades.csdto.notification.ClearTableNotify;
import com.dornetor.spades.csdto.notification.EndGameNotify;
import com.dornetor.spades.csdto.notification.GameChatNotify;
import com.dornetor.spades.csdto.notification.HandNotify;
import com.dornetor.spades.csdto.notification.HandStateRefreshNotify;
import com.dornetor.spades.csdto.notification.Notify;
import com.dornetor.spades.csdto.notification.PlayerStatUpdateNotify;
import com.dornetor.spades.csdto.notification.PrivateChatNotify;
import com.dornetor.spades.csdto.notification.PrivateGameInviteNotify;
import com.dornetor.spades.csdto.notification.StartGameNotify;
import com.dornetor.spades.csdto.notification.TableRefreshNotify;
import com.dornetor.spades.csdto.notification.TeamStatUpdateNotify;
import com.dornetor.spades.csdto.notification.TurnNotify;
import com.dornetor.spades.csdto.notification.WaitingRoomPlayerModificationNotify;

import java.util.HashMap;

public class NotificationRegistry {
	/**
	 * Holds mapping between notification classes and processors.
	 */
	private HashMap<Class<?>, NotifyProcessor> notificationProcessorMap = new HashMap<Class<?>, NotifyProcessor>();

	/**
	 * Each put binds one exact notification class to one processor object. That object is reused
	 * for every notification of that class for as long as the registry lives, so any state a
	 * processor holds carries over between notifications. Registering a class a second time
	 * replaces the earlier processor, since HashMap.put overwrites the value for an equal key. A
	 * new notification type needs an entry here, or its lookup finds nothing.
	 */
	public NotificationRegistry(){
		notificationProcessorMap.put(BidNotify.class, new BidNotifyProcessor());
		notificationProcessorMap.put(CardPlayedUpdateNotify.class, new CardPlayedUpdateNotifyProcessor());
		notificationProcessorMap.put(ChatMessageNotify.class, new ChatMessageNotifyProcessor());
		notificationProcessorMap.put(ChatStatusNotify.class, new ChatStatusNotifyProcessor());
		notificationProcessorMap.put(ClearTableNotify.class, new ClearTableNotifyProcessor());
		notificationProcessorMap.put(EndGameNotify.class, new EndGameNotifyProcessor());
		notificationProcessorMap.put(GameChatNotify.class, new GameChatNotifyProcessor());
		notificationProcessorMap.put(HandNotify.class, new HandNotifyProcessor());
		notificationProcessorMap.put(HandStateRefreshNotify.class, new HandStateRefreshNotifyProcessor());
		notificationProcessorMap.put(PlayerStatUpdateNotify.class, new PlayerStatUpdateNotifyProcessor());
		notificationProcessorMap.put(PrivateChatNotify.class, new PrivateChatNotifyProcessor());
		notificationProcessorMap.put(PrivateGameInviteNotify.class, new PrivateGameInviteNotifyProcessor());
		notificationProcessorMap.put(StartGameNotify.class, new StartGameNotifyProcessor());
		notificationProcessorMap.put(TableRefreshNotify.class, new TableRefreshNotifyProcessor());
		notificationProcessorMap.put(TeamStatUpdateNotify.class, new TeamStatUpdateNotifyProcessor());
		notificationProcessorMap.put(TurnNotify.class, new TurnNotifyProcessor());
        notificationProcessorMap.put(WaitingRoomPlayerModificationNotify.class, new WaitingRoomPlayerModificationProcessor());
        notificationProcessorMap.put(AdminMessageNotify.class, new AdminMessageNotifyProcessor());
        notificationProcessorMap.put(ChatUserListNotify.class, new ChatUserListNotifyProcessor());
	}

	/**
	 * Reads the map only; nothing adds entries after the constructor, so every lookup sees the
	 * same fixed set of processors.
	 */
	public NotifyProcessor getProcessorForNotification(Notify notification){
		// The key is the exact runtime class, so a subclass of a registered type does not match
		// its parent's entry. For an unregistered class HashMap.get returns null, and the caller
		// must handle it. A null notification throws NullPointerException at getClass().
		return notificationProcessorMap.get(notification.getClass());
	}
}
