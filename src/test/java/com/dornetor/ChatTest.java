/*
 * Robolectric tests for the chat window, the options popup for a listed user, and private game
 * invites, each played out between ann, who drives the screens, and a second user, bob. Bob sends
 * requests directly and awaits the notifications that ann's actions cause. The tests check the
 * lobby and the waiting room, and they poll with idleUntil because lists and transcripts fill in
 * asynchronously.
 */
package com.dornetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dornetor.spades.csdto.notification.ChatMessageNotify;
import com.dornetor.spades.csdto.notification.ChatStatusNotify;
import com.dornetor.spades.csdto.notification.PrivateChatNotify;
import com.dornetor.spades.csdto.request.Chat;
import com.dornetor.spades.csdto.request.PrivateChat;
import com.dornetor.spades.shared.ChatListItem;
import com.dornetor.util.WaitingRoomExtra;

import org.junit.Test;

/** J11 chat, J12 user options, J13 private game invite. */
public class ChatTest extends JobTest {

	/** Opens the chat window with the chat button and waits for the users online. */
	private Dialog openChat(android.app.Activity screen, int users) {
		// The chat window opens as a dialog, so the latest dialog is the window.
		screen.findViewById(R.id.chatbutton).performClick();
		Dialog window = latestDialog();
		assertTrue(window.isShowing());
		ListView online = (ListView) window.findViewById(R.id.userlist);
		// The user count includes ann herself: with bob online, openChat(lobby, 2) waits for two
		// rows.
		idleUntil(users + " users online", () -> online.getAdapter() != null && online.getAdapter().getCount() == users);
		return window;
	}

	private static String transcript(Dialog window) {
		return ((TextView) window.findViewById(R.id.mainchatwindow)).getText().toString();
	}

	@Test
	public void chatSendsAndShowsMessages() throws Exception {
		Peer bob = Peer.online("bob");
		JoinGameActivity lobby = lobby("ann");
		Dialog window = openChat(lobby, 2);
		// Bob's row comes first and ann's second, and later tests rely on this: row 0 is bob and
		// row 1 is ann.
		assertEquals("bob (Online)", ((ListView) window.findViewById(R.id.userlist)).getAdapter().getItem(0).toString());
		assertEquals("ann (In Chat)", ((ListView) window.findViewById(R.id.userlist)).getAdapter().getItem(1).toString());

		bob.request(join());
		idleUntil("bob joined", () -> transcript(window).contains("bob has joined the chat"));
		Chat hello = new Chat();
		hello.setMessage("hello ann");
		bob.request(hello);
		idleUntil("bob's message", () -> transcript(window).contains("bob: hello ann"));

		((TextView) window.findViewById(R.id.chatmessage)).setText("hi bob");
		window.findViewById(R.id.sendbutton).performClick();
		// The message reaches bob with ann's name and text that begins with ": ". For the status
		// message checked below, the name plus the message gives the shown line.
		ChatMessageNotify said = bob.await(ChatMessageNotify.class, m -> "ann".equals(((ChatMessageNotify) m).getUserName()));
		assertEquals(": hi bob", said.getMsg());

		ListView friends = (ListView) window.findViewById(R.id.friendlist);
		// In the free version, the friend list holds this notice as its first row instead of
		// friends.
		assertEquals("FriendList only comes with the paid version", friends.getAdapter().getItem(0));

		window.findViewById(R.id.closebutton).performClick();
		assertFalse(window.isShowing());
		// Closing the window tells the others that ann left. It also makes the chat button
		// clickable again, as the ChatCapable contract requires.
		assertEquals(" has left the chat", bob.await(ChatStatusNotify.class, m -> " has left the chat".equals(((ChatStatusNotify) m).getMsg())).getMsg());
		assertTrue(lobby.findViewById(R.id.chatbutton).isClickable());
	}

	@Test
	public void waitingRoomChatButtonOpensTheChat() throws Exception {
		JoinGameActivity lobby = lobby("ann");
		lobby.findViewById(R.id.normalbutton).performClick();
		// Only ann is online here, so the waiting room's chat shows one user.
		openChat(next(lobby, WaitingRoomActivity.class), 1);
	}

	/** Taps the user's row in the chat window and returns the options popup. */
	private static Dialog options(Dialog window, int row) {
		ListView online = (ListView) window.findViewById(R.id.userlist);
		// performItemClick needs a row view, so the adapter builds one for the row, which also
		// serves as the position and the id.
		online.performItemClick(online.getAdapter().getView(row, null, online), row, row);
		return latestDialog();
	}

	@Test
	public void userOptionsShowProfileInviteAndAddFriend() throws Exception {
		Peer bob = Peer.online("bob");
		JoinGameActivity lobby = lobby("ann");
		Dialog window = openChat(lobby, 2);

		Dialog options = options(window, 0);
		// For bob's row in the lobby, the private game invite option is hidden.
		assertEquals(View.GONE, options.findViewById(R.id.privategameinvite).getVisibility());
		options.findViewById(R.id.showprofile).performClick();
		// The profile dialog counts as open once its name field exists.
		idleUntil("bob's profile", () -> latestDialog().findViewById(R.id.playerinfoname) != null);
		Dialog profile = latestDialog();
		assertEquals("bob", ((TextView) profile.findViewById(R.id.playerinfoname)).getText().toString());
		assertEquals("Win Count: 0", ((TextView) profile.findViewById(R.id.playerinfowincount)).getText().toString());
		profile.findViewById(R.id.infookbutton).performClick();

		options(window, 0).findViewById(R.id.chatinvite).performClick();
		assertEquals("ann", bob.await(PrivateChatNotify.class).getSentUser());
		// The chat invite reaches bob as a private message from ann and is confirmed in ann's
		// transcript.
		idleUntil("invite sent", () -> transcript(window).contains("Chat invite sent to bob"));

		options(window, 0).findViewById(R.id.addasfriend).performClick();
		idleUntil("friend added", () -> transcript(window).contains("Friend is successfully added"));
		// Adding the same friend a second time does not fail silently; it reports that the user is
		// already on the list.
		options(window, 0).findViewById(R.id.addasfriend).performClick();
		idleUntil("already a friend", () -> transcript(window).contains("The user is already on your friend list"));

		PrivateChat invite = new PrivateChat();
		// Row 1 is ann, so her user id from the list addresses bob's invite to her.
		invite.setSendToUser(((ChatListItem) ((ListView) window.findViewById(R.id.userlist)).getAdapter().getItem(1)).getUserId());
		invite.setInviteChat(true);
		bob.request(invite);
		Button notice = (Button) lobby.findViewById(R.id.privatechatnotification);
		idleUntil("bob's invite shown", () -> notice.getVisibility() == View.VISIBLE);
		assertTrue(notice.getText().toString().startsWith("bob says: \n"));
	}

	@Test
	public void inviteInTheLobbyCanBeDeniedOrAccepted() throws Exception {
		JoinGameActivity lobby = lobby("ann");
		Peer bob = Peer.online("bob");
		// Denying the first invite closes its alert and leaves ann in the lobby. The second invite
		// returns bob's id so it can be checked against the intent.
		invite(bob, "ann");
		AlertDialog first = alert("Private Game Invite");
		press(first, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(first.isShowing());

		long bobId = invite(bob, "ann");
		press(alert("Private Game Invite"), AlertDialog.BUTTON_POSITIVE);
		// Accepting starts the waiting room in private-game mode with the inviter's id. Bob, as
		// host, holds seat 1, and ann takes seat 2.
		WaitingRoomActivity room = next(lobby, WaitingRoomActivity.class);
		assertEquals(WaitingRoomExtra.JOIN_PRIVATE_GAME, room.getIntent().getStringExtra(WaitingRoomExtra.ROOM_MODE_KEY));
		assertEquals(bobId, room.getIntent().getLongExtra(WaitingRoomExtra.JOIN_PRIVATE_USER_ID_KEY, 0));
		assertEquals("Private Game Waiting Room.....", text(room, R.id.waitingroomtitle));
		idleUntil("ann at bob's table", () -> text(room, R.id.player2name).equals("ann"));
		assertEquals("bob", text(room, R.id.player1name));
	}

	@Test
	public void inviteInTheWaitingRoomMovesToThePrivateGame() throws Exception {
		JoinGameActivity lobby = lobby("ann");
		lobby.findViewById(R.id.normalbutton).performClick();
		WaitingRoomActivity room = next(lobby, WaitingRoomActivity.class);
		idleUntil("ann seated", () -> text(room, R.id.player1name).equals("ann"));
		invite(Peer.online("bob"), "ann");
		press(alert("Private Game Invite"), AlertDialog.BUTTON_POSITIVE);
		// Accepting from inside a waiting room opens a new waiting room for the private game.
		WaitingRoomActivity privateRoom = next(room, WaitingRoomActivity.class);
		idleUntil("ann at bob's table", () -> text(privateRoom, R.id.player2name).equals("ann"));
	}
}
