/*
 * Exercises the lobby screen, reached through JobTest.lobby, which registers a user over a Peer
 * socket and logs in through the intro dialog. Tests cover the rankings drawer, the instructions
 * dialog, the AI, normal and private game buttons, the lobby's sound player, and the admin
 * message. Server state the lobby must show, such as other users or a held seat, is set up with
 * Peer before the lobby opens. List views are compared as one comma-joined string built by column,
 * so each wait is a plain string condition.
 */
package com.dornetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SlidingDrawer;

import com.dornetor.spades.csdto.notification.AdminMessageNotify;
import com.dornetor.util.WaitingRoomExtra;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

/** J5 rankings, J6 instructions, J7 AI game, J8 normal game, J9 private game, J10 admin message. */
public class LobbyTest extends JobTest {

	/**
	 * Joins the string form of each adapter item with commas, so items "Rank", "1", "2" give
	 * "Rank,1,2". A list with no adapter yet gives "", which makes idleUntil keep waiting instead
	 * of failing on null.
	 */
	private static String column(JoinGameActivity lobby, int id) {
		ListAdapter adapter = ((ListView) lobby.findViewById(id)).getAdapter();
		StringBuilder rows = new StringBuilder();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			rows.append(i == 0 ? "" : ",").append(adapter.getItem(i));
		}
		return rows.toString();
	}

	@Test
	public void rankingsPageThroughTenAtATime() throws Exception {
		Peer peer = new Peer();
		// Eleven users, user10 to user20; with ann that makes twelve, so page 1 holds ten rows and
		// page 2 the last two, ranks 11 and 12.
		for (int i = 10; i < 21; i++) {
			peer.register("user" + i, "pw");
		}
		JoinGameActivity lobby = lobby("ann");
		SlidingDrawer drawer = (SlidingDrawer) lobby.findViewById(R.id.slidingdrawer);
		// The rankings are only waited for after the drawer handle is clicked.
		drawer.getHandle().performClick();
		idleUntil("page 1", () -> column(lobby, R.id.username).startsWith("Username,ann,user10"));
		assertEquals("Rank,1,2,3,4,5,6,7,8,9,10", column(lobby, R.id.rank));
		// Eleven entries: the header and the ten rows of a full page.
		assertEquals(11, column(lobby, R.id.points).split(",").length);
		assertTrue(column(lobby, R.id.logindate).startsWith("Last Login Date,20"));

		lobby.findViewById(R.id.rankingnextarrow).performClick();
		idleUntil("page 2", () -> column(lobby, R.id.username).equals("Username,user19,user20"));
		assertEquals("Rank,11,12", column(lobby, R.id.rank));
		Button previous = (Button) lobby.findViewById(R.id.rankingpreviousarrow);
		previous.performClick();
		idleUntil("page 1 again", () -> column(lobby, R.id.rank).startsWith("Rank,1,"));
		// A second previous click on page 1 leaves the arrow on its normal drawable.
		previous.performClick();
		assertEquals(R.drawable.normalprevious, shadowOf(previous.getBackground()).getCreatedFromResId());
	}

	@Test
	public void instructionsOpenAndOkCloses() throws Exception {
		JoinGameActivity lobby = lobby("ann");
		touch(lobby.findViewById(R.id.detailinstructionbutton));
		Dialog instructions = latestDialog();
		assertTrue(instructions.isShowing());
		instructions.findViewById(R.id.sheetbutton).performClick();
		assertFalse(instructions.isShowing());
	}

	@Test
	public void aiButtonOpensTheGame() throws Exception {
		JoinGameActivity lobby = lobby("ann");
		lobby.findViewById(R.id.aibutton).performClick();
		next(lobby, GameActivity.class);
	}

	/** A user whose seat is held in a running game is refused a new one. */
	@Test
	public void aiButtonComesBackWhenTheServerRefuses() throws Exception {
		holdSeat("ann");
		// Answering No to the rejoin prompt reaches the lobby while the seat stays held in the
		// running game.
		JoinGameActivity lobby = answerRejoin("ann", AlertDialog.BUTTON_NEGATIVE, JoinGameActivity.class);
		Button ai = (Button) lobby.findViewById(R.id.aibutton);
		ai.performClick();
		// The button stops taking clicks while the AI request is pending; after the refusal it is
		// clickable again with its normal drawable and no screen has been started.
		assertFalse(ai.isClickable());
		idleUntil("the AI button back", ai::isClickable);
		assertEquals(R.drawable.normalwoodbutton, shadowOf(ai.getBackground()).getCreatedFromResId());
		assertEquals(null, shadowOf(lobby).getNextStartedActivity());
	}

	@Test
	public void normalButtonJoinsAWaitingRoom() throws Exception {
		JoinGameActivity lobby = lobby("ann");
		lobby.findViewById(R.id.normalbutton).performClick();
		WaitingRoomActivity room = next(lobby, WaitingRoomActivity.class);
		assertEquals(WaitingRoomExtra.JOIN_NORMAL_GAME, room.getIntent().getStringExtra(WaitingRoomExtra.ROOM_MODE_KEY));
		// The waiting room fills in player 1's name once the server seats ann.
		idleUntil("ann seated", () -> text(room, R.id.player1name).equals("ann"));
	}

	/** The lobby makes its sound player anew each time it opens, so it lets it go when it closes. */
	@Test
	public void leavingTheLobbyReleasesItsSound() throws Exception {
		List<MediaPlayer> players = new ArrayList<MediaPlayer>();
		// Every media source gets an empty MediaInfo so the shadow players can run without real
		// media, and the create listener records each player made.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		JoinGameActivity lobby = lobby("ann");
		// The last player created by the time the lobby has opened is taken as the lobby's.
		MediaPlayer sound = players.get(players.size() - 1);
		lobby.findViewById(R.id.normalbutton).performClick();
		next(lobby, WaitingRoomActivity.class);
		// END is the shadow player's state after release.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
	}

	@Test
	public void privateGameNeedsThePaidVersion() throws Exception {
		JoinGameActivity lobby = lobby("ann");
		Button privateGame = (Button) lobby.findViewById(R.id.privatebutton);
		privateGame.performClick();
		press(alert("Paid Version"), AlertDialog.BUTTON_POSITIVE);
		// Declining the alert leaves the button clickable and starts nothing.
		assertTrue(privateGame.isClickable());
		assertEquals(null, shadowOf(lobby).getNextStartedActivity());
		privateGame.performClick();
		press(alert("Paid Version"), AlertDialog.BUTTON_NEGATIVE);
		assertEquals(Intent.ACTION_VIEW, shadowOf(lobby).getNextStartedActivity().getAction());
		// getNextStartedActivity consumes intents, so null here means the negative button started
		// only the one view intent.
		assertEquals(null, shadowOf(lobby).getNextStartedActivity());
	}

	@Test
	public void adminMessageReachesEveryone() throws Exception {
		// bob is online before the admin logs in, so he is a recipient of the broadcast.
		Peer bob = Peer.online("bob");
		// With this name the admin button is visible; onlyTheAdminSeesTheAdminButton checks that
		// it is gone for ann.
		JoinGameActivity lobby = lobby("sampleadmin");
		Button admin = (Button) lobby.findViewById(R.id.adminbutton);
		assertEquals(View.VISIBLE, admin.getVisibility());
		admin.performClick();
		Dialog dialog = latestDialog();
		type(dialog, R.id.adminmessage, "Server restarts soon");
		dialog.findViewById(R.id.adminsendbutton).performClick();
		// bob's socket receives the notify, and the sender's own screen also shows it as an alert
		// while the send dialog closes.
		assertEquals("Server restarts soon", bob.await(AdminMessageNotify.class).getMsg());
		assertEquals("Server restarts soon", shadowOf(alert("Admin Message")).getMessage().toString());
		idleUntil("admin dialog closed", () -> !dialog.isShowing());
	}

	@Test
	public void onlyTheAdminSeesTheAdminButton() throws Exception {
		assertEquals(View.GONE, lobby("ann").findViewById(R.id.adminbutton).getVisibility());
	}
}
