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

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J20 rejoin and reconnect. */
public class RejoinTest extends JobTest {

	@Test
	public void rejoinReloadsTheHandAndTheTurn() throws Exception {
		Peer ann = Peer.online("ann");
		ann.request(new JoinSinglePlayerGame());
		ann.request(new GameLoaded());
		List<Integer> dealt = ann.await(HandNotify.class).getHand();
		ann.await(BidNotify.class, m -> ((BidNotify) m).getPlayerIndex() == 0);
		PlaceBid bid = new PlaceBid();
		bid.setBidCount(2);
		ann.request(bid);
		TurnNotify turn = ann.await(TurnNotify.class, m -> ((TurnNotify) m).getPlayerIndex() == 0);
		PlayCard play = new PlayCard();
		play.setCard(turn.getValidCards().get(0));
		ann.request(play);
		ann.await(CardPlayedUpdateNotify.class, m -> ((CardPlayedUpdateNotify) m).getPlayerIndex() == 0);
		ann.close();

		Spades intro = intro();
		login(intro, "ann", "secret");
		press(alert("Alert"), AlertDialog.BUTTON_POSITIVE);
		GameActivity game = next(intro, GameActivity.class);
		latestDialog().findViewById(R.id.sheetbutton).performClick();
		idleUntil("ann's turn again", () -> game.findViewById(R.id.player1progress).getVisibility() == View.VISIBLE);
		List<ImageView> hand = GameTest.hand(game);
		int played = dealt.indexOf(play.getCard());
		assertEquals(View.INVISIBLE, hand.get(played).getVisibility());
		assertEquals(new Deck().getCardDrawable(dealt.get((played + 1) % 13)), GameTest.picture(hand.get((played + 1) % 13)));
		assertEquals("Bid: 2", text(game, R.id.player1bid));
	}

	@Test
	public void droppedConnectionReconnectsAndReloads() throws Exception {
		GameActivity game = GameTest.loaded(this, lobby("ann"));
		Dialog prompt = GameTest.bidPrompt();
		assertEquals(R.drawable.shipbackv, GameTest.picture(GameTest.hand(game).get(0)));
		CommunicationService.closeSession();
		idleUntil("the hand reloaded", () -> GameTest.picture(GameTest.hand(game).get(0)) != R.drawable.shipbackv);
		ProgressDialog popup = null;
		for (Dialog shown : ShadowDialog.getShownDialogs()) {
			popup = shown instanceof ProgressDialog ? (ProgressDialog) shown : popup;
		}
		assertTrue(CommunicationService.isCommunicationServiceEnabled());
		assertFalse(popup.isShowing());
		assertFalse(prompt.isShowing());
		assertNotEquals(prompt, GameTest.bidPrompt());
	}
}
