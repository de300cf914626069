/*
 * Drives the waiting room with ann on this device and other players as peers. Every test enters a
 * room through the lobby, either by the normal button or by accepting a private invite. Peers
 * follow the room through WaitingRoomPlayerModificationNotify messages, and several tests wait on
 * the player count these carry.
 */
package com.dornetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;

import com.dornetor.service.CommunicationService;
import com.dornetor.spades.csdto.notification.WaitingRoomPlayerModificationNotify;
import com.dornetor.spades.csdto.request.JoinGame;
import com.dornetor.spades.csdto.request.LeaveGame;

import java.time.Duration;

import org.junit.Test;

/** J14 waiting room. */
public class WaitingRoomTest extends JobTest {

	/**
	 * Takes the named player from the lobby into a public room. It waits until the name shows in
	 * the first seat, which holds only if the room was empty.
	 */
	private WaitingRoomActivity room(String name) throws Exception {
		JoinGameActivity lobby = lobby(name);
		lobby.findViewById(R.id.normalbutton).performClick();
		WaitingRoomActivity room = next(lobby, WaitingRoomActivity.class);
		idleUntil(name + " seated", () -> text(room, R.id.player1name).equals(name));
		return room;
	}

	@Test
	public void seatsFillAndTheAiBoxStartsTheGame() throws Exception {
		WaitingRoomActivity room = room("ann");
		// With one seat taken, the second seat shows its replacement view, which must hide once
		// bob sits there.
		assertEquals(View.VISIBLE, room.findViewById(R.id.player2replacement).getVisibility());
		Peer bob = Peer.online("bob");
		bob.request(new JoinGame());
		idleUntil("bob seated", () -> text(room, R.id.player2name).equals("bob"));
		assertEquals("Wins: 0", text(room, R.id.player2wincount));
		assertEquals(View.INVISIBLE, room.findViewById(R.id.player2replacement).getVisibility());

		room.findViewById(R.id.waitingroomhelpbutton).performClick();
		// The help dialog must be closed by its own sheet button.
		Dialog help = latestDialog();
		assertTrue(help.isShowing());
		help.findViewById(R.id.sheetbutton).performClick();
		assertFalse(help.isShowing());

		((CheckBox) room.findViewById(R.id.aicheckbox)).performClick();
		// Ticking the AI box starts the game with only two people seated. bob must then see a list
		// of four players, so both empty seats were filled.
		next(room, GameActivity.class);
		assertEquals(4, bob.await(WaitingRoomPlayerModificationNotify.class, m -> ((WaitingRoomPlayerModificationNotify) m)
				.getCurrentPlayers().size() == 4).getCurrentPlayers().size());
	}

	@Test
	public void backLeavesTheRoomForTheLobby() throws Exception {
		WaitingRoomActivity room = room("ann");
		Peer bob = Peer.online("bob");
		bob.request(new JoinGame());
		// Back is sent as a full press, down and then up, before the room gives way to the lobby.
		room.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		room.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		next(room, JoinGameActivity.class);
		// bob must see the room reach two players and then drop to one as ann leaves.
		bob.await(WaitingRoomPlayerModificationNotify.class, m -> ((WaitingRoomPlayerModificationNotify) m).getCurrentPlayers().size() == 2);
		bob.await(WaitingRoomPlayerModificationNotify.class, m -> ((WaitingRoomPlayerModificationNotify) m).getCurrentPlayers().size() == 1);
	}

	@Test
	public void tenIdleMinutesTimeOut() throws Exception {
		WaitingRoomActivity room = room("ann");
		// Ten idle minutes on the main looper raise the timeout alert, and its positive button
		// returns ann to the lobby.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
		press(alert("Timeout Alert"), AlertDialog.BUTTON_POSITIVE);
		next(room, JoinGameActivity.class);
	}

	/** Ann, in the lobby, accepts the host's invite to a private game. */
	private WaitingRoomActivity guest(Peer host) throws Exception {
		// ann enters this room by accepting the invite alert, not by a lobby button.
		JoinGameActivity lobby = lobby("ann");
		invite(host, "ann");
		press(alert("Private Game Invite"), AlertDialog.BUTTON_POSITIVE);
		return next(lobby, WaitingRoomActivity.class);
	}

	@Test
	public void privateHostLeavingSendsTheGuestToTheLobby() throws Exception {
		Peer bob = Peer.online("bob");
		WaitingRoomActivity room = guest(bob);
		// As the guest, ann takes the second seat, after the host.
		idleUntil("ann at bob's table", () -> text(room, R.id.player2name).equals("ann"));
		bob.request(new LeaveGame());
		// When the private host leaves, the guest gets an alert and its button sends her back to
		// the lobby.
		press(alert("Host Left"), AlertDialog.BUTTON_POSITIVE);
		next(room, JoinGameActivity.class);
	}

	@Test
	public void privateGuestReconnectsToTheSameGame() throws Exception {
		Peer bob = Peer.online("bob");
		guest(bob);
		bob.await(WaitingRoomPlayerModificationNotify.class, m -> ((WaitingRoomPlayerModificationNotify) m).getCurrentPlayers().size() == 2);
		// Closing ann's session drops her from bob's room, from two players to one. The test then
		// expects her to rejoin the same room without any action, bringing the count back to two.
		CommunicationService.closeSession();
		bob.await(WaitingRoomPlayerModificationNotify.class, m -> ((WaitingRoomPlayerModificationNotify) m).getCurrentPlayers().size() == 1);
		bob.await(WaitingRoomPlayerModificationNotify.class, m -> ((WaitingRoomPlayerModificationNotify) m).getCurrentPlayers().size() == 2);
	}
}
