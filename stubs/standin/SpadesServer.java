// Stand-in for the Spades game server, which these machines don't have: a small in-memory server
// that the client can play against on this machine. It speaks the client's wire (Apache MINA text
// lines, one XStream XML document per line, the client's own DTOs) and computes every answer from
// what the clients send. Accounts, rooms and games live only as long as the process.
// Start: mvn -B -q compile exec:java   (port 8111 on 127.0.0.1; a first argument sets another port)
// Settings (system properties): spades.minimumVersion, the oldest client version served;
// spades.seed, a seed that makes the deals repeat.
package standin;

import com.dornetor.spades.csdto.notification.AdminMessageNotify;
import com.dornetor.spades.csdto.notification.ChatMessageNotify;
import com.dornetor.spades.csdto.notification.ChatStatusNotify;
import com.dornetor.spades.csdto.notification.ChatUserListNotify;
import com.dornetor.spades.csdto.notification.GameChatNotify;
import com.dornetor.spades.csdto.notification.PrivateChatNotify;
import com.dornetor.spades.csdto.notification.PrivateGameInviteNotify;
import com.dornetor.spades.csdto.notification.StartGameNotify;
import com.dornetor.spades.csdto.notification.WaitingRoomPlayerModificationNotify;
import com.dornetor.spades.csdto.request.AddFriend;
import com.dornetor.spades.csdto.request.AdminMessage;
import com.dornetor.spades.csdto.request.AllowAI;
import com.dornetor.spades.csdto.request.Chat;
import com.dornetor.spades.csdto.request.CreatePrivateGame;
import com.dornetor.spades.csdto.request.GameLoaded;
import com.dornetor.spades.csdto.request.JoinGame;
import com.dornetor.spades.csdto.request.JoinPrivateGame;
import com.dornetor.spades.csdto.request.JoinSinglePlayerGame;
import com.dornetor.spades.csdto.request.LeaveGame;
import com.dornetor.spades.csdto.request.Login;
import com.dornetor.spades.csdto.request.Ping;
import com.dornetor.spades.csdto.request.PlaceBid;
import com.dornetor.spades.csdto.request.PlayCard;
import com.dornetor.spades.csdto.request.PrivateChat;
import com.dornetor.spades.csdto.request.PrivateGameInvite;
import com.dornetor.spades.csdto.request.Ranking;
import com.dornetor.spades.csdto.request.Register;
import com.dornetor.spades.csdto.request.RemoveFriend;
import com.dornetor.spades.csdto.request.Request;
import com.dornetor.spades.csdto.request.RetrieveFriendList;
import com.dornetor.spades.csdto.request.RetrieveProfile;
import com.dornetor.spades.csdto.response.AddFriendResponse;
import com.dornetor.spades.csdto.response.GameLoadedResponse;
import com.dornetor.spades.csdto.response.LoginResponse;
import com.dornetor.spades.csdto.response.NOOPResponse;
import com.dornetor.spades.csdto.response.PingResponse;
import com.dornetor.spades.csdto.response.PrivateChatResponse;
import com.dornetor.spades.csdto.response.PrivateGameInviteResponse;
import com.dornetor.spades.csdto.response.RankingResponse;
import com.dornetor.spades.csdto.response.RegisterResponse;
import com.dornetor.spades.csdto.response.Response;
import com.dornetor.spades.csdto.response.RetrieveFriendListResponse;
import com.dornetor.spades.csdto.response.RetrieveProfileResponse;
import com.dornetor.spades.shared.ChatListItem;
import com.dornetor.spades.shared.PlayerInfo;
import com.dornetor.spades.shared.RankListItem;
import com.dornetor.spades.shared.constants.OnlineStatus;
import com.dornetor.spades.shared.constants.SharedConstants;
import com.thoughtworks.xstream.XStream;

import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.codec.textline.TextLineCodecFactory;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;

public class SpadesServer extends IoHandlerAdapter {
	public static final int DEFAULT_PORT = 8111;
	private static final String NOT_ONLINE = "That user is not online.";

	private final NioSocketAcceptor acceptor = new NioSocketAcceptor();
	private final XStream xstream = new XStream();
	private final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
	private final List<Table> tables = new ArrayList<Table>();
	/** The oldest client version served; the "spades.minimumVersion" system property raises it. */
	private final int minimumVersion = Integer.getInteger("spades.minimumVersion",
			SharedConstants.CLIENT_MINIMUM_VERSION);
	/** Shuffles the decks; the "spades.seed" system property makes the deals repeat. */
	final java.util.Random random = Long.getLong("spades.seed") == null ? new java.util.Random()
			: new java.util.Random(Long.getLong("spades.seed"));
	/** What the game does next, once the current request is answered. */
	private Runnable after;

	public static void main(String[] args) throws Exception {
		new SpadesServer().start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
		System.out.println("Stand-in Spades server listening on 127.0.0.1");
	}

	public SpadesServer() {
		XStream.setupDefaultSecurity(xstream);
		xstream.allowTypesByWildcard(new String[] { "com.dornetor.spades.**" });
	}

	public void start(int port) throws Exception {
		TextLineCodecFactory codec = new TextLineCodecFactory();
		codec.setDecoderMaxLineLength(Integer.MAX_VALUE);
		codec.setEncoderMaxLineLength(Integer.MAX_VALUE);
		acceptor.getFilterChain().addLast("codec", new ProtocolCodecFilter(codec));
		acceptor.setHandler(this);
		acceptor.setReuseAddress(true);
		acceptor.bind(new InetSocketAddress("127.0.0.1", port));
	}

	public void stop() {
		acceptor.unbind();
		acceptor.dispose(true);
	}

	@Override
	public synchronized void messageReceived(IoSession session, Object message) {
		if ("CLIENT-KEEP-ALIVE".equals(message)) {
			session.write("KEEP-ALIVE-RESPONSE");
			return;
		}
		Request<?> request = (Request<?>) xstream.fromXML((String) message);
		Response response = handle(session, (Account) session.getAttribute("account"), request);
		response.setMessageId(request.getMessageId());
		write(session, response);
		// the game goes on once the request is answered
		Runnable next = after;
		after = null;
		if (next != null) {
			next.run();
		}
	}

	@Override
	public synchronized void sessionClosed(IoSession session) {
		Account account = (Account) session.getAttribute("account");
		if (account == null || account.session != session) {
			return;
		}
		account.session = null;
		if (account.inChat) {
			leaveChat(account);
		}
		if (account.table != null && !account.table.started) {
			leaveRoom(account);
		}
	}

	@Override
	public void exceptionCaught(IoSession session, Throwable cause) {
		cause.printStackTrace();
	}

	private Response handle(IoSession session, Account me, Request<?> request) {
		if (request instanceof Register) {
			return register((Register) request);
		} else if (request instanceof Login) {
			return login(session, (Login) request);
		} else if (request instanceof Ping) {
			return new PingResponse();
		}
		if (me == null) {
			return failed(responseFor(request));
		} else if (request instanceof Ranking) {
			return ranking(((Ranking) request).getPage());
		} else if (request instanceof Chat) {
			return chat(me, (Chat) request);
		} else if (request instanceof PrivateChat) {
			return privateChat(me, (PrivateChat) request);
		} else if (request instanceof PrivateGameInvite) {
			return privateGameInvite(me, (PrivateGameInvite) request);
		} else if (request instanceof AddFriend) {
			AddFriendResponse response = new AddFriendResponse();
			response.setRequestSuccess(byId(((AddFriend) request).getUserId()) != null
					&& me.friends.add(((AddFriend) request).getUserId()));
			return response;
		} else if (request instanceof RemoveFriend) {
			return success(me.friends.remove(((RemoveFriend) request).getUserId()));
		} else if (request instanceof RetrieveFriendList) {
			RetrieveFriendListResponse response = new RetrieveFriendListResponse();
			response.setChatFriendList(new ArrayList<ChatListItem>());
			for (long id : me.friends) {
				Account friend = byId(id);
				response.getChatFriendList().add(new ChatListItem(id, friend.name, status(friend)));
			}
			return response;
		} else if (request instanceof RetrieveProfile) {
			RetrieveProfileResponse response = new RetrieveProfileResponse();
			Account account = byId(((RetrieveProfile) request).getUserId());
			response.setRequestSuccess(account != null);
			response.setPlayerInfo(account == null ? null : profile(account));
			return response;
		} else if (request instanceof AdminMessage) {
			if (!SharedConstants.adminUser.equals(me.name)) {
				return success(false);
			}
			AdminMessageNotify notify = new AdminMessageNotify();
			notify.setMsg(((AdminMessage) request).getMessage());
			for (Account account : accounts.values()) {
				send(account, notify);
			}
			return success(true);
		}
		return game(me, request);
	}

	private Response game(Account me, Request<?> request) {
		Table table = me.table;
		if (request instanceof JoinGame || request instanceof CreatePrivateGame || request instanceof JoinSinglePlayerGame
				|| request instanceof JoinPrivateGame) {
			if (table != null && table.started) {
				return success(false);
			}
			if (table != null) {
				leaveRoom(me);
				table = null;
			}
			if (request instanceof JoinGame) {
				for (Table open : tables) {
					if (!open.isPrivate && !open.started && open.seats.size() < 4) {
						table = open;
						break;
					}
				}
				if (table == null) {
					table = newTable(false, false, me);
				}
			} else if (request instanceof CreatePrivateGame) {
				table = newTable(true, false, me);
			} else if (request instanceof JoinPrivateGame) {
				for (Table open : tables) {
					if (open.isPrivate && !open.started && open.seats.size() < 4
							&& open.creator.id == ((JoinPrivateGame) request).getCreatorUserId()) {
						table = open;
					}
				}
				if (table == null) {
					return success(false);
				}
			} else {
				table = newTable(false, true, me);
				table.seat(me);
				table.fillWithAI();
				table.started = true;
				return success(true);
			}
			table.seat(me);
			roomChanged(table);
			return success(true);
		}
		if (table == null) {
			return failed(responseFor(request));
		}
		Table.Seat seat = table.seatOf(me);
		if (request instanceof AllowAI) {
			if (((AllowAI) request).isAllowAI() && !table.started) {
				table.fillWithAI();
				roomChanged(table);
			}
			return success(true);
		} else if (request instanceof LeaveGame) {
			if (table.started) {
				seat.aiName = me.name + " (AI)";
				seat.account = null;
				me.table = null;
				if (table.people().isEmpty()) {
					closeTable(table);
				} else if (table.due >= 0 && table.seats.get(table.due) == seat) {
					after = table::prompt;
				}
			} else {
				leaveRoom(me);
			}
			return success(true);
		} else if (request instanceof GameLoaded) {
			if (!table.started) {
				return failed(responseFor(request));
			}
			GameLoadedResponse response = new GameLoadedResponse();
			response.setPlayerInfoList(table.infos());
			response.setTeamInfoList(table.teams);
			response.setMyIndex(table.seats.indexOf(seat));
			response.setAIGame(table.aiGame);
			Table loading = table;
			after = () -> loading.loaded(me);
			return response;
		} else if (request instanceof PlaceBid) {
			PlaceBid bid = (PlaceBid) request;
			return moved(table, table.bid(table.seats.indexOf(seat), bid.getBidCount(), bid.isBlindNil()));
		} else if (request instanceof PlayCard) {
			return moved(table, table.play(table.seats.indexOf(seat), ((PlayCard) request).getCard()));
		}
		return failed(responseFor(request));
	}

	/** A bid or card taken moves the game on to the next seat. */
	private Response moved(Table table, boolean taken) {
		if (taken) {
			after = table::prompt;
		}
		return success(taken);
	}

	private Table newTable(boolean isPrivate, boolean aiGame, Account creator) {
		Table table = new Table(this, isPrivate, aiGame, creator);
		tables.add(table);
		return table;
	}

	void closeTable(Table table) {
		tables.remove(table);
	}

	/** Sends the room's players to everyone in it; a full room starts its game. */
	private void roomChanged(Table table) {
		WaitingRoomPlayerModificationNotify notify = new WaitingRoomPlayerModificationNotify();
		notify.setCurrentPlayers(table.infos());
		table.toPeople(notify);
		if (table.seats.size() == 4) {
			table.started = true;
			table.toPeople(new StartGameNotify());
		}
	}

	private void leaveRoom(Account account) {
		Table table = account.table;
		table.seats.remove(table.seatOf(account));
		account.table = null;
		if (table.people().isEmpty() || (table.isPrivate && table.creator == account)) {
			table.toPeople(new WaitingRoomPlayerModificationNotify());
			for (Account other : table.people()) {
				other.table = null;
			}
			closeTable(table);
		} else {
			roomChanged(table);
		}
	}

	private Response register(Register register) {
		RegisterResponse response = new RegisterResponse();
		if (register.getVersion() < minimumVersion) {
			response.setInvalidVersion(true);
		} else if (!accounts.containsKey(register.getUsername())) {
			accounts.put(register.getUsername(),
					new Account(accounts.size() + 1, register.getUsername(), register.getPassword()));
			response.setRegisterSuccessful(true);
			response.setUserName(register.getUsername());
			response.setPassword(register.getPassword());
		}
		return response;
	}

	private Response login(IoSession session, Login login) {
		LoginResponse response = new LoginResponse();
		Account account = accounts.get(login.getUsername());
		if (login.getVersion() < minimumVersion) {
			response.setInvalidVersion(true);
		} else if (account != null && account.password.equals(login.getPassword())) {
			response.setLoginSuccessful(true);
			response.setAlreadyInGame(account.table != null && account.table.started);
			account.session = session;
			account.lastLoginDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
			session.setAttribute("account", account);
		}
		return response;
	}

	private Response ranking(int page) {
		List<Account> ranked = ranked();
		List<RankListItem> items = new ArrayList<RankListItem>();
		for (int i = (page - 1) * 10; i >= 0 && i < Math.min(ranked.size(), page * 10); i++) {
			RankListItem item = new RankListItem();
			item.setRank(i + 1);
			item.setUserName(ranked.get(i).name);
			item.setPoints(ranked.get(i).points);
			item.setLastLoginDate(ranked.get(i).lastLoginDate);
			items.add(item);
		}
		RankingResponse response = new RankingResponse();
		response.setRankingList(items);
		return response;
	}

	private List<Account> ranked() {
		List<Account> ranked = new ArrayList<Account>(accounts.values());
		Collections.sort(ranked, new Comparator<Account>() {
			public int compare(Account a, Account b) {
				return a.points != b.points ? b.points - a.points : a.name.compareTo(b.name);
			}
		});
		return ranked;
	}

	PlayerInfo profile(Account account) {
		PlayerInfo info = new PlayerInfo();
		info.setUserId(account.id);
		info.setName(account.name);
		info.setWinCount(account.wins);
		info.setLoseCount(account.losses);
		info.setPoints(account.points);
		info.setRank(ranked().indexOf(account) + 1);
		return info;
	}

	private Response chat(Account me, Chat chat) {
		if (chat.isJoinChat()) {
			me.inChat = true;
			chatChanged(me, " has joined the chat");
		} else if (chat.isLeaveChat()) {
			leaveChat(me);
		} else if (chat.getMessage() == null) {
			return success(false);
		} else if (chat.isInMultiplayerGame()) {
			if (me.table == null || !me.table.started) {
				return success(false);
			}
			GameChatNotify notify = new GameChatNotify();
			notify.setMsg(chat.getMessage());
			notify.setPlayerIndex(me.table.seats.indexOf(me.table.seatOf(me)));
			me.table.toPeople(notify);
		} else {
			ChatMessageNotify notify = new ChatMessageNotify();
			notify.setUserName(me.name);
			notify.setMsg(": " + chat.getMessage());
			toChat(notify);
		}
		return success(true);
	}

	private void leaveChat(Account me) {
		me.inChat = false;
		chatChanged(me, " has left the chat");
	}

	private void chatChanged(Account who, String status) {
		ChatUserListNotify list = new ChatUserListNotify();
		list.setChatUserList(new ArrayList<ChatListItem>());
		for (Account account : accounts.values()) {
			if (account.session != null) {
				list.getChatUserList().add(new ChatListItem(account.id, account.name, status(account)));
			}
		}
		ChatStatusNotify notify = new ChatStatusNotify();
		notify.setUserName(who.name);
		notify.setMsg(status);
		toChat(list);
		toChat(notify);
	}

	private void toChat(Object notify) {
		for (Account account : accounts.values()) {
			if (account.inChat) {
				send(account, notify);
			}
		}
	}

	private OnlineStatus status(Account account) {
		if (account.session == null) {
			return OnlineStatus.OFFLINE;
		} else if (account.inChat) {
			return OnlineStatus.IN_CHAT;
		} else if (account.table != null) {
			return account.table.started ? OnlineStatus.IN_GAME : OnlineStatus.IN_WAITING_ROOM;
		}
		return OnlineStatus.ONLINE;
	}

	private Response privateChat(Account me, PrivateChat chat) {
		PrivateChatResponse response = new PrivateChatResponse();
		Account to = online(chat.getSendToUser());
		if (to == null) {
			response.setInfo(NOT_ONLINE);
			return response;
		}
		PrivateChatNotify notify = new PrivateChatNotify();
		notify.setSentUser(me.name);
		notify.setMsg(chat.getMessage() != null ? chat.getMessage() : "Come and chat with me in the chat room.");
		send(to, notify);
		response.setInfo((chat.isInviteChat() ? "Chat invite sent to " : "Message sent to ") + to.name);
		return response;
	}

	private Response privateGameInvite(Account me, PrivateGameInvite invite) {
		PrivateGameInviteResponse response = new PrivateGameInviteResponse();
		Account to = online(invite.getInvitedUser());
		if (to == null) {
			response.setInfo(NOT_ONLINE);
			return response;
		}
		PrivateGameInviteNotify notify = new PrivateGameInviteNotify();
		notify.setSentUserId(me.id);
		notify.setSentUserName(me.name);
		send(to, notify);
		response.setInfo("Private game invite sent to " + to.name);
		return response;
	}

	private Account byId(long id) {
		for (Account account : accounts.values()) {
			if (account.id == id) {
				return account;
			}
		}
		return null;
	}

	/** The user with that id while online, else null. */
	private Account online(long id) {
		Account account = byId(id);
		return account == null || account.session == null ? null : account;
	}

	void send(Account account, Object notify) {
		if (account.session != null) {
			write(account.session, notify);
		}
	}

	private void write(IoSession session, Object message) {
		if (message != null) {
			// one line each: compact, with a line break inside a value as a character reference
			java.io.StringWriter writer = new java.io.StringWriter();
			xstream.marshal(message, new com.thoughtworks.xstream.io.xml.CompactWriter(writer));
			session.write(writer.toString().replace("\n", "&#xa;"));
		}
	}

	private static NOOPResponse success(boolean success) {
		NOOPResponse response = new NOOPResponse();
		response.setRequestSuccess(success);
		return response;
	}

	private static Response failed(Response response) {
		response.setRequestSuccess(false);
		return response;
	}

	/** A new, empty response of the type that the request is answered with. */
	private static Response responseFor(Request<?> request) {
		try {
			java.lang.reflect.ParameterizedType type = (java.lang.reflect.ParameterizedType) request.getClass()
					.getGenericSuperclass();
			return (Response) ((Class<?>) type.getActualTypeArguments()[0]).getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
