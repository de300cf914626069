/*
 * Robolectric tests for an AI game from load to end: the seats, the deal and bid, the play, the
 * scores and the game clock. A fixed seed property is set before each test and cleared after it,
 * so every test plays the same deals without affecting others. Static helpers load the game, read
 * ann's 13 hand slots, read which drawable a view shows, bid, and play a valid card; GameMenuTest
 * reuses loaded().
 */
package com.dornetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** J15 game load, J16 deal and bid, J17 play, J18 scores and end, J21 game clock, in an AI game. */
public class GameTest extends JobTest {
	/**
	 * Ann's hand slots in order, one for each of the 13 cards.
	 */
	private static final int[] HAND = { R.id.player1c1, R.id.player1c2, R.id.player1c3, R.id.player1c4, R.id.player1c5,
			R.id.player1c6, R.id.player1c7, R.id.player1c8, R.id.player1c9, R.id.player1c10, R.id.player1c11,
			R.id.player1c12, R.id.player1c13 };

	@Before
	public void repeatTheDeals() {
		// With the same seed, each run deals the same hands.
		System.setProperty("spades.seed", "7");
	}

	@After
	public void forgetTheSeed() {
		System.clearProperty("spades.seed");
	}

	/** Opens an AI game from the lobby and closes its welcome dialog. */
	static GameActivity loaded(JobTest test, JoinGameActivity lobby) {
		// The AI button starts the game, and its welcome dialog must be closed before the seats
		// fill.
		lobby.findViewById(R.id.aibutton).performClick();
		GameActivity game = test.next(lobby, GameActivity.class);
		Dialog welcome = latestDialog();
		assertTrue(welcome.isShowing());
		welcome.findViewById(R.id.sheetbutton).performClick();
		idleUntil("seats filled", () -> text(game, R.id.player1name).equals("ann"));
		return game;
	}

	static List<ImageView> hand(GameActivity game) {
		List<ImageView> hand = new ArrayList<ImageView>();
		for (int id : HAND) {
			hand.add((ImageView) game.findViewById(id));
		}
		return hand;
	}

	static int picture(ImageView view) {
		// Gives the resource id the drawable was made from, so it can be compared with R.drawable
		// ids such as the card backs.
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	/** Waits for the bid prompt and returns it. */
	static Dialog bidPrompt() {
		// The bid prompt is recognised by its blind nil button.
		idleUntil("bid prompt", () -> latestDialog().findViewById(R.id.blindnilbutton) != null && latestDialog().isShowing());
		return latestDialog();
	}

	static void bid(GameActivity game, int count) {
		// Showing the cards opens the number picker. The closing assertion expects it to start at
		// zero, so three taps give "Bid: 3"; the picker clamps taps past its upper end.
		bidPrompt().findViewById(R.id.showcardsbutton).performClick();
		Dialog picker = latestDialog();
		for (int i = 0; i < count; i++) {
			picker.findViewById(R.id.increment).performClick();
		}
		picker.findViewById(R.id.bidokbutton).performClick();
		idleUntil("ann's bid", () -> text(game, R.id.player1bid).equals("Bid: " + count));
	}

	/** Once the bids are in, ann's progress bar shows while her card is due. */
	static boolean myTurn(GameActivity game) {
		return game.findViewById(R.id.player1progress).getVisibility() == View.VISIBLE;
	}

	/** Plays the first card that may be played and returns it. */
	static ImageView playFirstValid(GameActivity game) {
		// Ann may play only while her progress bar shows. Touching a visible, clickable card and
		// then waiting for the bar to hide proves the card was played.
		idleUntil("ann's turn", 10, () -> myTurn(game));
		for (ImageView card : hand(game)) {
			if (card.getVisibility() == View.VISIBLE && card.isClickable()) {
				touch(card);
				idleUntil("ann's card played", () -> !myTurn(game));
				return card;
			}
		}
		throw new AssertionError("no card to play");
	}

	@Test
	public void gameLoadShowsSeatsNamesAndTeams() throws Exception {
		GameActivity game = loaded(this, lobby("ann"));
		assertEquals("AI Player 1", text(game, R.id.opponent1name));
		assertEquals("AI Player 2", text(game, R.id.opponent2name));
		assertEquals("AI Player 3", text(game, R.id.opponent3name));
		assertEquals(R.drawable.pirateblind, picture((ImageView) game.findViewById(R.id.player1icon)));
		assertEquals(R.drawable.sailorblack, picture((ImageView) game.findViewById(R.id.opponent3icon)));
		assertEquals("Pirates", text(game, R.id.teamonename));
		assertEquals("Sailors", text(game, R.id.teamtwoname));
		assertEquals("Score: 0", text(game, R.id.teamtwoscore));
	}

	@Test
	public void dealtHandIsBidAfterShowingTheCards() throws Exception {
		GameActivity game = loaded(this, lobby("ann"));
		Dialog prompt = bidPrompt();
		// Until the cards are shown, ann's hand shows the upright back (card 52) and the opponents
		// show the sideways one (card 53).
		assertEquals(R.drawable.shipbackv, picture(hand(game).get(0)));
		assertEquals(R.drawable.shipbackh, picture((ImageView) game.findViewById(R.id.opponent1c1)));
		prompt.findViewById(R.id.showcardsbutton).performClick();
		assertNotEquals(R.drawable.shipbackv, picture(hand(game).get(0)));
		Dialog picker = latestDialog();
		picker.findViewById(R.id.increment).performClick();
		picker.findViewById(R.id.increment).performClick();
		picker.findViewById(R.id.bidokbutton).performClick();
		idleUntil("ann's bid", () -> text(game, R.id.player1bid).equals("Bid: 2"));
		idleUntil("the others' bids", () -> !text(game, R.id.opponent3bid).equals("Bid: 0"));
	}

	@Test
	public void blindNilIsShownAsDoubleNought() throws Exception {
		GameActivity game = loaded(this, lobby("ann"));
		bidPrompt().findViewById(R.id.blindnilbutton).performClick();
		assertNotEquals(R.drawable.shipbackv, picture(hand(game).get(0)));
		// Blind nil turns the cards face up and shows the bid as "00".
		idleUntil("ann's blind nil", () -> text(game, R.id.player1bid).equals("Bid: 00"));
	}

	@Test
	public void noBidIn30SecondsBidsAutomatically() throws Exception {
		GameActivity game = loaded(this, lobby("ann"));
		Dialog prompt = bidPrompt();
		// Waits 40, longer than the 30-second bid timer, so the automatic bid has time to fire.
		idleUntil("the automatic bid", 40, () -> !prompt.isShowing() && !text(game, R.id.player1bid).equals("Bid: 0"));
		assertNotEquals(R.drawable.shipbackv, picture(hand(game).get(0)));
	}

	@Test
	public void playDimsWhatMayNotBePlayedAndClearsEachTrick() throws Exception {
		GameActivity game = loaded(this, lobby("ann"));
		bid(game, 3);
		boolean dimmed = false;
		// Plays one trick per pass until a turn shows a card that may not be played. Such a card
		// is dimmed to alpha 100, and touching it leaves it in the hand.
		while (!dimmed) {
			idleUntil("ann's turn", 10, () -> myTurn(game));
			for (ImageView card : hand(game)) {
				if (card.getVisibility() == View.VISIBLE && !card.isClickable()) {
					dimmed = true;
					assertEquals(100, card.getImageAlpha());
					touch(card);
					assertEquals(View.VISIBLE, card.getVisibility());
				}
			}
			ImageView played = playFirstValid(game);
			assertEquals(View.INVISIBLE, played.getVisibility());
			ImageView onTable = (ImageView) game.findViewById(R.id.card1);
			assertEquals(View.VISIBLE, onTable.getVisibility());
			ImageView right = (ImageView) game.findViewById(R.id.card4);
			idleUntil("the others' cards", () -> right.getVisibility() == View.VISIBLE);
			// The right-hand opponent's card lands face up, as neither card back.
			assertTrue(picture(right) != R.drawable.shipbackv && picture(right) != R.drawable.shipbackh);
			idleUntil("the table cleared", () -> onTable.getVisibility() == View.INVISIBLE);
		}
		int won = 0;
		for (int id : new int[] { R.id.player1won, R.id.opponent1won, R.id.opponent2won, R.id.opponent3won }) {
			// Each label reads "Won: n". At least one trick has been taken, so the total is above
			// zero.
			won += Integer.parseInt(text(game, id).substring("Won: ".length()));
		}
		assertTrue(won > 0);
	}

	@Test
	public void noPlayIn30SecondsPlaysAutomatically() throws Exception {
		GameActivity game = loaded(this, lobby("ann"));
		bid(game, 1);
		idleUntil("ann's turn", 10, () -> myTurn(game));
		idleUntil("the automatic play", 40, () -> game.findViewById(R.id.card1).getVisibility() == View.VISIBLE);
		int left = 0;
		for (ImageView card : hand(game)) {
			left += card.getVisibility() == View.VISIBLE ? 1 : 0;
		}
		// The automatic play takes exactly one card, leaving 12 of 13 in the hand.
		assertEquals(12, left);
	}

	@Test
	public void wholeHandEndsWithScoresAndTheEndDialog() throws Exception {
		GameActivity game = loaded(this, lobby("ann"));
		bid(game, 2);
		// Thirteen tricks use up the whole hand, after which the end dialog appears.
		for (int trick = 0; trick < 13; trick++) {
			playFirstValid(game);
		}
		idleUntil("the end dialog", () -> latestDialog().findViewById(R.id.resulttext1) != null);
		Dialog end = latestDialog();
		int pirates = Integer.parseInt(text(game, R.id.teamonescore).substring("Score: ".length()));
		int sailors = Integer.parseInt(text(game, R.id.teamtwoscore).substring("Score: ".length()));
		// Bags are the score mod 10. floorMod keeps them non-negative when the score is negative,
		// so -23 gives 7.
		assertEquals("Bags: " + Math.floorMod(pirates, 10), text(game, R.id.teamonebags));
		String result = ((TextView) end.findViewById(R.id.resulttext2)).getText().toString();
		// A tie counts as a loss, because only a higher pirate score wins.
		assertEquals(pirates > sailors ? "Your Team Won" : "Your Team Lost", result);
		assertEquals(pirates > sailors ? "Your Win Count: 1" : "Your Win Count: 0",
				((TextView) end.findViewById(R.id.playerwincount)).getText().toString());
		end.findViewById(R.id.sheetbutton).performClick();
		assertFalse(end.isShowing());
		next(game, JoinGameActivity.class);
	}

	@Test
	public void clockCountsDown() throws Exception {
		GameActivity game = loaded(this, lobby("ann"));
		int start = minutesLeft(game);
		// idleFor moves the looper clock forward. After 5 minutes, at least 5 minutes are gone,
		// and after 25 in all, the clock stops at 0.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(5));
		assertTrue(minutesLeft(game) <= start - 5);
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(20));
		assertEquals("Time Left: 0 mins", text(game, R.id.countdowntimer));
	}

	private static int minutesLeft(GameActivity game) {
		String shown = text(game, R.id.countdowntimer);
		assertTrue(shown, shown.matches("Time Left: \\d+ mins"));
		// Dropping every non-digit turns "Time Left: 20 mins" into 20.
		return Integer.parseInt(shown.replaceAll("\\D", ""));
	}
}
