/*
 * Pins down, one small rule per test, the logic that the screens and jobs build on, using objects
 * built directly with no server or activity. Robolectric supplies the Android resources and views
 * that the deck pictures and the bid picker need.
 */
package com.dornetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dornetor.spades.csdto.response.RankingResponse;
import com.dornetor.spades.shared.RankListItem;
import com.dornetor.spades.shared.TeamInfo;
import com.dornetor.util.CustomNumberPicker;
import com.dornetor.util.SpadeLogicClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Test
	public void registrationValidatesEmailAndUsername() {
		Spades spades = new Spades();
		assertTrue(spades.emailValidation("ann@example.com"));
		// The cases require a dot in the domain, a nonempty part before the at sign, and a
		// lowercase ending, so ".COM" is rejected.
		assertFalse(spades.emailValidation("ann@example"));
		assertFalse(spades.emailValidation("@example.com"));
		assertFalse(spades.emailValidation("ann@example.COM"));
		// Underscores and digits are accepted, but a space or an empty name is not.
		assertTrue(spades.usernameValidation("ann_2"));
		assertFalse(spades.usernameValidation("ann smith"));
		assertFalse(spades.usernameValidation(""));
	}

	@Test
	public void automatedBidCountsAcesHalfTheSpadesAndHalfTheOtherFaceCards() {
		// aces of hearts and clubs, five spades, jacks of hearts, clubs and diamonds
		List<Integer> hand = Arrays.asList(12, 25, 39, 40, 41, 42, 43, 9, 22, 35);
		// Cards are numbered as in the deck test below. Here there are 2 aces, 5 spades giving 5/2
		// = 2, and 3 jacks giving 3/2 = 1, which totals 5. Exact halves would total 6, so each
		// half is rounded down on its own.
		assertEquals(5, SpadeLogicClient.getAutomatedBid(new ArrayList<Integer>(hand)));
		// the ace of spades is an ace and a spade, never a face card
		assertEquals(2, SpadeLogicClient.getAutomatedBid(new ArrayList<Integer>(Arrays.asList(51, 39))));
		// A hand worth nothing, or an empty hand, still bids 1, so 1 is the least bid returned.
		assertEquals(1, SpadeLogicClient.getAutomatedBid(new ArrayList<Integer>(Arrays.asList(0, 1))));
		assertEquals(1, SpadeLogicClient.getAutomatedBid(new ArrayList<Integer>()));
	}

	@Test
	public void deckMapsSuitAndRankToPictures() {
		// Card numbers run suit by suit in blocks of 13: hearts 0–12, clubs 13–25, diamonds 26–38
		// and spades 39–51, each from two up to ace. So 35 = 2·13 + 9 is the jack of diamonds.
		// Numbers 52 and 53, just past the deck, give the two card backs.
		Deck deck = new Deck();
		assertEquals(R.drawable.heart_two, deck.getCardDrawable(0));
		assertEquals(R.drawable.heart_ace, deck.getCardDrawable(12));
		assertEquals(R.drawable.club_two, deck.getCardDrawable(13));
		assertEquals(R.drawable.diamond_jack, deck.getCardDrawable(35));
		assertEquals(R.drawable.spade_ace, deck.getCardDrawable(51));
		assertEquals(R.drawable.shipbackv, deck.getCardDrawable(52));
		assertEquals(R.drawable.shipbackh, deck.getCardDrawable(53));
	}

	@Test
	public void bidPickerStaysWithinItsRange() {
		CustomNumberPicker picker = new CustomNumberPicker(RuntimeEnvironment.getApplication());
		picker.setRange(0, 13);
		// A decrement at the lower bound stays at 0 and does not wrap around.
		picker.findViewById(R.id.decrement).performClick();
		assertEquals(0, picker.getCurrent());
		// Fourteen clicks are one more than 0 to 13 needs, so the upper bound is checked too. The
		// input field must show the same value as getCurrent.
		for (int i = 0; i < 14; i++) {
			picker.findViewById(R.id.increment).performClick();
		}
		assertEquals(13, picker.getCurrent());
		assertEquals("13", ((android.widget.TextView) picker.findViewById(R.id.timepicker_input)).getText().toString());
	}

	@Test
	public void bagsAreTheLastDigitOfTheScore() {
		TeamInfo team = new TeamInfo();
		team.setScore(47);
		assertEquals(7, team.getBags());
		// The bags stay 7 after decrementScore rather than following the lowered score.
		// incrementScore then sets them from a score of 47 − 60 + 13 = 0.
		team.decrementScore(60);
		assertEquals(7, team.getBags());
		team.incrementScore(13);
		assertEquals(0, team.getBags());
	}

	@Test
	public void rankingColumnsLineUpUnderTheirHeaders() {
		List<RankListItem> items = new ArrayList<RankListItem>();
		for (int i = 1; i <= 2; i++) {
			RankListItem item = new RankListItem();
			item.setRank(i);
			item.setUserName("user" + i);
			item.setPoints(30 - i * 10);
			item.setLastLoginDate("2026-12-0" + i);
			items.add(item);
		}
		RankingResponse response = new RankingResponse();
		response.setRankingList(items);
		// Each column list starts with its header and then has one string per item in list order.
		// Points of 30 − i·10 give 20 and 10.
		assertEquals(Arrays.asList("Rank", "1", "2"), response.getNumberList());
		assertEquals(Arrays.asList("Username", "user1", "user2"), response.getUserNameList());
		assertEquals(Arrays.asList("Points", "20", "10"), response.getPointsList());
		assertEquals(Arrays.asList("Last Login Date", "2026-12-01", "2026-12-02"), response.getLoginDateList());
	}
}
