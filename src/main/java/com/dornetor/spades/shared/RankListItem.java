package com.dornetor.spades.shared;

/**
 * This is data structure to contain a single row of the rankings
 *
 */
public class RankListItem {

  private int rank;

  private String userName;

  private int points;

  /**
   * The date of the user's last login, as text to show.
   */
  private String lastLoginDate;

  public int getRank() {
    return rank;
  }

  public void setRank(int rank) {
    this.rank = rank;
  }

  public String getUserName() {
    return userName;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public int getPoints() {
    return points;
  }

  public void setPoints(int points) {
    this.points = points;
  }

  public String getLastLoginDate() {
    return lastLoginDate;
  }

  public void setLastLoginDate(String lastLoginDate) {
    this.lastLoginDate = lastLoginDate;
  }

}
