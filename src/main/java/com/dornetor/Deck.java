/*
 * Maps a card number to the drawable that pictures it by indexing one table, so the table's order
 * must follow the numbering: 13 hearts, then 13 clubs, then 13 diamonds, then 13 spades, each from
 * two to ace, then the two backs. For example, card 22 is suit 22 / 13 = 1 (clubs) and rank 22 %
 * 13 = 9 (jack), and entry 22 is club_jack.
 */
package com.dornetor;

/**
 * Maps a card to its picture. Cards 0 to 51 have suit card / 13 (hearts, clubs, diamonds,
 * spades) and rank card % 13 (two to ace); 52 is the upright card back, 53 the sideways one.
 */
public class Deck {

	/**
	 * Holds 54 entries, indexed 0 to 53 exactly as the card numbers are.
	 */
	private static final int[] CARD_DRAWABLES = {
			R.drawable.heart_two, R.drawable.heart_three, R.drawable.heart_four, R.drawable.heart_five,
			R.drawable.heart_six, R.drawable.heart_seven, R.drawable.heart_eight, R.drawable.heart_nine,
			R.drawable.heart_ten, R.drawable.heart_jack, R.drawable.heart_queen, R.drawable.heart_king,
			R.drawable.heart_ace,
			R.drawable.club_two, R.drawable.club_three, R.drawable.club_four, R.drawable.club_five,
			R.drawable.club_six, R.drawable.club_seven, R.drawable.club_eight, R.drawable.club_nine,
			R.drawable.club_ten, R.drawable.club_jack, R.drawable.club_queen, R.drawable.club_king,
			R.drawable.club_ace,
			R.drawable.diamond_two, R.drawable.diamond_three, R.drawable.diamond_four, R.drawable.diamond_five,
			R.drawable.diamond_six, R.drawable.diamond_seven, R.drawable.diamond_eight, R.drawable.diamond_nine,
			R.drawable.diamond_ten, R.drawable.diamond_jack, R.drawable.diamond_queen, R.drawable.diamond_king,
			R.drawable.diamond_ace,
			R.drawable.spade_two, R.drawable.spade_three, R.drawable.spade_four, R.drawable.spade_five,
			R.drawable.spade_six, R.drawable.spade_seven, R.drawable.spade_eight, R.drawable.spade_nine,
			R.drawable.spade_ten, R.drawable.spade_jack, R.drawable.spade_queen, R.drawable.spade_king,
			R.drawable.spade_ace,
			R.drawable.shipbackv, R.drawable.shipbackh };

	/**
	 * The card must be 0 to 53; any other value, such as the -1 that marks a played slot, throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public int getCardDrawable(int card) {
		return CARD_DRAWABLES[card];
	}
}
