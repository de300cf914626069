/*
 * Exercises rejoining a running game and recovering from a dropped connection. A Peer plays part
 * of an AI game as ann and disconnects, then the app logs in, rejoins, and the test checks that
 * the hand, the played card, the turn and the bid come back. Two further tests close the app's
 * session mid-game: one against the normal server, and one against a server subclass that answers
 * the reload after reconnect with a failure. popup finds the progress dialog shown while the
 * connection is down.
 */
package com.dornetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.ImageView;

import com.dornetor.service.CommunicationService;
import com.dornetor.spades.csdto.notification.BidNotify;
import com.dornetor.spades.csdto.notification.CardPlayedUpdateNotify;
import com.dornetor.spades.csdto.notification.HandNotify;
import com.dornetor.spades.csdto.notification.TurnNotify;
import com.dornetor.spades.csdto.request.GameLoaded;
import com.dornetor.spades.csdto.request.JoinSinglePlayerGame;
import com.dornetor.spades.csdto.request.PlaceBid;
import com.dornetor.spades.csdto.request.PlayCard;
import com.dornetor.spades.csdto.response.GameLoadedResponse;
import com.thoughtworks.xstream.XStream;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.mina.core.session.IoSession;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.SpadesServer;

/** J20 rejoin and reconnect. */
public class RejoinTest extends JobTest {

	@Test
	public void rejoinReloadsTheHandAndTheTurn() throws Exception {
		Peer ann = Peer.online("ann");
		ann.request(new JoinSinglePlayerGame());
		ann.request(new GameLoaded());
		List<Integer> dealt = ann.await(HandNotify.class).getHand();
		// Waits for the bid request addressed to seat 0, ann's seat, before bidding 2.
		ann.await(BidNotify.class, m -> ((BidNotify) m).getPlayerIndex() == 0);
		PlaceBid bid = new PlaceBid();
		bid.setBidCount(2);
		ann.request(bid);
		TurnNotify turn = ann.await(TurnNotify.class, m -> ((TurnNotify) m).getPlayerIndex() == 0);
		PlayCard play = new PlayCard();
		play.setCard(turn.getValidCards().get(0));
		// Plays the first card the server lists as valid for ann's turn.
		ann.request(play);
		// Waits until the server reports the card played, so the game state includes it before the
		// socket closes.
		ann.await(CardPlayedUpdateNotify.class, m -> ((CardPlayedUpdateNotify) m).getPlayerIndex() == 0);
		ann.close();

		Spades intro = intro();
		login(intro, "ann", "secret");
		press(alert("Alert"), AlertDialog.BUTTON_POSITIVE);
		GameActivity game = next(intro, GameActivity.class);
		// Closes the dialog the game screen opens with, before waiting for ann's turn indicator.
		latestDialog().findViewById(R.id.sheetbutton).performClick();
		idleUntil("ann's turn again", () -> game.findViewById(R.id.player1progress).getVisibility() == View.VISIBLE);
		List<ImageView> hand = GameTest.hand(game);
		// The played card's slot in the dealt order must be hidden, while the next slot still
		// shows its dealt card; the % 13 wraps a card played at index 12 to check index 0.
		int played = dealt.indexOf(play.getCard());
		assertEquals(View.INVISIBLE, hand.get(played).getVisibility());
		assertEquals(new Deck().getCardDrawable(dealt.get((played + 1) % 13)), GameTest.picture(hand.get((played + 1) % 13)));
		assertEquals("Bid: 2", text(game, R.id.player1bid));
	}

	@Test
	public void droppedConnectionReconnectsAndReloads() throws Exception {
		GameActivity game = GameTest.loaded(this, lobby("ann"));
		Dialog prompt = GameTest.bidPrompt();
		// While the bid prompt is up, the hand shows card backs.
		assertEquals(R.drawable.shipbackv, GameTest.picture(GameTest.hand(game).get(0)));
		// Dropping the session makes the app reconnect by itself; the reload shows through the
		// first card no longer being a back.
		CommunicationService.closeSession();
		idleUntil("the hand reloaded", () -> GameTest.picture(GameTest.hand(game).get(0)) != R.drawable.shipbackv);
		assertTrue(CommunicationService.isCommunicationServiceEnabled());
		assertFalse(popup().isShowing());
		assertFalse(prompt.isShowing());
		// The old bid prompt is closed and a new one is showing.
		assertNotEquals(prompt, GameTest.bidPrompt());
	}

	/** The server takes the user back but cannot reload the game: the game goes on as it was. */
	@Test
	public void failedReloadAfterReconnectLetsTheGameGoOn() throws Exception {
		AtomicBoolean reloadFails = new AtomicBoolean();
		server.stop();
		server = new SpadesServer() {
			@Override
			public synchronized void messageReceived(IoSession session, Object message) {
				// Passes everything through until the flag is set, so the first game load succeeds
				// and only a reload after the reconnect fails.
				if (reloadFails.get() && ((String) message).contains("request.GameLoaded>")) {
					GameLoadedResponse failed = new GameLoadedResponse();
					failed.setRequestSuccess(false);
					// Copies the request's id into the failed response so the app can match it;
					// the regex turns "<messageId>42<" into 42.
					failed.setMessageId(Integer.parseInt(((String) message).replaceAll(".*<messageId>(\\d+)<.*", "$1")));
					session.write(new XStream().toXML(failed).replaceAll("\n", ""));
				} else {
					super.messageReceived(session, message);
				}
			}
		};
		server.start(SpadesServer.DEFAULT_PORT);
		GameActivity game = GameTest.loaded(this, lobby("ann"));
		Dialog prompt = GameTest.bidPrompt();
		reloadFails.set(true);
		CommunicationService.closeSession();
		// Waits for the reconnect popup to appear and then close.
		idleUntil("the reconnect popup closed", () -> popup() != null && !popup().isShowing());
		// The prompt from before the drop still works: one increment and OK send a bid that shows
		// as 1.
		prompt.findViewById(R.id.showcardsbutton).performClick();
		Dialog picker = latestDialog();
		picker.findViewById(R.id.increment).performClick();
		picker.findViewById(R.id.bidokbutton).performClick();
		idleUntil("ann's bid shown", () -> text(game, R.id.player1bid).equals("Bid: 1"));
	}

	/** The popup the game shows while the connection is down. */
	private static ProgressDialog popup() {
		// Keeps the last ProgressDialog among the shown dialogs, or null if none was shown.
		ProgressDialog popup = null;
		for (Dialog shown : ShadowDialog.getShownDialogs()) {
			popup = shown instanceof ProgressDialog ? (ProgressDialog) shown : popup;
		}
		return popup;
	}
}
