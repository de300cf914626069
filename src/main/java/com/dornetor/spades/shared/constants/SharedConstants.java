package com.dornetor.spades.shared.constants;

/**
 * Contains all the shared constant that is used throughout the entire
 * spades application.
 * 
 *
 */
public interface SharedConstants {

	  /**
	   * Suit numbers match SpadeLogicClient.getSuit, which divides a card index by 13, so cards 39
	   * to 51 are spades.
	   */
	  public static final int HEARTS = 0;
	  public static final int CLUBS = 1;
	  public static final int DIAMONDS = 2;
	  public static final int SPADES = 3;
	  public static boolean PAID_VERSION = false;
	  public static int APPLICATION_VERSION = 11;
	  public static int CLIENT_MINIMUM_VERSION = 11;
	  public static String adminUser = "sampleadmin";
	  
}
