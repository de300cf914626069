/*
 * Robolectric tests for the game screen's options menu. In an AI game, they toggle the music, open
 * the chat, and start a new game. In a game with bob, they send a table phrase as a bubble and
 * confirm before quitting. choose() fires a menu item and then drains the main looper, so the
 * item's posted work has run before the next assertion.
 */
package com.dornetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.view.Window;
import android.view.View;
import android.widget.ListView;

import com.dornetor.service.CommunicationService;
import com.dornetor.spades.csdto.notification.GameChatNotify;
import com.dornetor.spades.csdto.request.Chat;
import com.dornetor.spades.csdto.request.GameLoaded;
import com.dornetor.spades.csdto.request.JoinGame;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

/** J19 game menu: in an AI game and in a game with people. */
public class GameMenuTest extends JobTest {

	/** Chooses the item from the options menu that the action bar holds. */
	private static void choose(GameActivity game, int item) {
		// Fails the test if the menu has no item with this id.
		assertTrue(game.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, item, 0));
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	@Test
	public void aiGameMenuTogglesSoundOpensTheChatAndStartsANewGame() throws Exception {
		List<MediaPlayer> players = new ArrayList<MediaPlayer>();
		// The media info provider gives every source a length, so the shadow players can play. The
		// create listener records each player that is made.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		JoinGameActivity lobby = lobby("ann");
		// Players made while the lobby loaded are dropped, so players.get(0) is the first one made
		// for the game, the music checked below.
		players.clear();
		GameActivity game = GameTest.loaded(this, lobby);
		assertNotNull(game.getActionBar());
		MediaPlayer music = players.get(0);
		assertTrue(music.isPlaying());
		// The sound item toggles the music: the first choice pauses it and the second resumes it.
		choose(game, R.id.menu_option_sound);
		assertFalse(music.isPlaying());
		choose(game, R.id.menu_option_sound);
		assertTrue(music.isPlaying());

		choose(game, R.id.menu_option_chat);
		Dialog window = latestDialog();
		ListView online = (ListView) window.findViewById(R.id.userlist);
		// In an AI game, ann is the only chat user.
		idleUntil("ann in the chat", () -> online.getAdapter() != null && online.getAdapter().getCount() == 1);
		window.findViewById(R.id.closebutton).performClick();

		choose(game, R.id.menu_option_new_game);
		next(game, JoinGameActivity.class);
	}

	@Test
	public void gameWithPeopleChatsInBubblesAndAsksBeforeQuitting() throws Exception {
		Peer bob = Peer.online("bob");
		// Bob joins before ann, so ann is seated second.
		bob.request(new JoinGame());
		JoinGameActivity lobby = lobby("ann");
		lobby.findViewById(R.id.normalbutton).performClick();
		WaitingRoomActivity room = next(lobby, WaitingRoomActivity.class);
		idleUntil("ann seated", () -> text(room, R.id.player2name).equals("ann"));
		room.findViewById(R.id.aicheckbox).performClick();
		GameActivity game = next(room, GameActivity.class);
		latestDialog().findViewById(R.id.sheetbutton).performClick();
		// Seen from ann's seat, bob is shown as opponent 3.
		idleUntil("seats filled", () -> text(game, R.id.opponent3name).equals("bob"));
		bob.request(new GameLoaded());

		choose(game, R.id.menu_option_chat);
		ListView phrases = (ListView) latestDialog().findViewById(R.id.option_chat_list);
		// Row 4 of the phrase list is "Hi". It reaches bob carrying ann's player index 1 and
		// appears in ann's own bubble.
		phrases.performItemClick(phrases.getAdapter().getView(4, null, phrases), 4, 4);
		GameChatNotify said = bob.await(GameChatNotify.class);
		assertEquals("Hi", said.getMsg());
		assertEquals(1, said.getPlayerIndex());
		idleUntil("ann's bubble", () -> text(game, R.id.player1chat).equals("Hi"));

		Chat luck = new Chat();
		luck.setMessage("Good luck");
		luck.setInMultiplayerGame(true);
		// Bob's chat is flagged as in-game, so it shows as his bubble at the table and not in the
		// chat window.
		bob.request(luck);
		idleUntil("bob's bubble", () -> text(game, R.id.opponent3chat).equals("Good luck"));
		assertEquals(View.VISIBLE, game.findViewById(R.id.opponent3chat).getVisibility());

		choose(game, R.id.menu_option_quit);
		// The negative button keeps the game open; the positive one finishes it and turns off the
		// communication service.
		press(alert("Attention!"), AlertDialog.BUTTON_NEGATIVE);
		assertFalse(game.isFinishing());
		choose(game, R.id.menu_option_quit);
		press(alert("Attention!"), AlertDialog.BUTTON_POSITIVE);
		assertTrue(game.isFinishing());
		assertFalse(CommunicationService.isCommunicationServiceEnabled());
	}
}
