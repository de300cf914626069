/*
 * Decodes card numbers into suit and rank, and estimates an automatic bid from a hand.
 */
package com.dornetor.util;

import com.dornetor.spades.shared.constants.SharedConstants;

import java.util.ArrayList;

public class SpadeLogicClient {

  /**
   * Each block of 13 numbers is one suit. For example, card 40 is suit 3, which is SPADES, with
   * rank index 1.
   */
  public static int getSuit(int i){
    return i/13;
  }
  
  public static boolean isAce(int i){
    return getNumberInSuit(i) == 12;
  }
  
  public static int getNumberInSuit(int i){
    return i % 13;
  }
  
	/**
	 * Rank indexes 9, 10 and 11 count as face cards; index 12 is the ace.
	 */
	public static boolean isFaceCard(int i){		
		return getNumberInSuit(i) >= 9 && !isAce(i); 
	}
  

	  public static int getAutomatedBid(ArrayList<Integer> hand){

	    int bid;
	    int aceCount = 0;
	    int spadeCount = 0;
	    int faceCount = 0;

	    for(int i : hand){
	 	   if(getSuit(i) == SharedConstants.SPADES) spadeCount++;

	 	   if(isAce(i)) aceCount++;

	 	   if(isFaceCard(i) && getSuit(i) != SharedConstants.SPADES) faceCount++;

	    }

	    // Example: one ace, five spades and three non-spade face cards give 1 + 2 + 1 = 4. The ace
	    // of spades counts toward both the aces and the spades.
	    bid = 	aceCount +
	      (spadeCount/2) +
	      (faceCount/2);

	    // A bid of zero is raised to 1.
	    bid = bid == 0 ? 1 : bid;

	    return bid;


	  }
	  
	
}
