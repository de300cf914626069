package com.dornetor.spades.shared;

/**
 * This is data structure to contain information about a single player, for
 * the waiting room, the game table and the profile popup
 *
 */
public class PlayerInfo {

  private long userId;

  private String name;

  private int winCount = 0;

  private int loseCount = 0;

  private int points = 0;

  /**
   * A negative rank means the player has no ranking to show.
   */
  private int rank = -1;

  private int roundBidCount = 0;

  private int roundWinCount = 0;

  /**
   * The card this player has on the table, 0 to 51.
   */
  private int currentCardPlayed = -1;

  private boolean blindNil = false;

  public long getUserId() {
    return userId;
  }

  public void setUserId(long userId) {
    this.userId = userId;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public int getWinCount() {
    return winCount;
  }

  public void setWinCount(int winCount) {
    this.winCount = winCount;
  }

  public int getLoseCount() {
    return loseCount;
  }

  public void setLoseCount(int loseCount) {
    this.loseCount = loseCount;
  }

  public int getPoints() {
    return points;
  }

  public void setPoints(int points) {
    this.points = points;
  }

  public int getRank() {
    return rank;
  }

  public void setRank(int rank) {
    this.rank = rank;
  }

  public int getRoundBidCount() {
    return roundBidCount;
  }

  public void setRoundBidCount(int roundBidCount) {
    this.roundBidCount = roundBidCount;
  }

  public int getRoundWinCount() {
    return roundWinCount;
  }

  public void setRoundWinCount(int roundWinCount) {
    this.roundWinCount = roundWinCount;
  }

  public int getCurrentCardPlayed() {
    return currentCardPlayed;
  }

  public void setCurrentCardPlayed(int currentCardPlayed) {
    this.currentCardPlayed = currentCardPlayed;
  }

  public boolean isBlindNil() {
    return blindNil;
  }

  public void setBlindNil(boolean blindNil) {
    this.blindNil = blindNil;
  }

}
