/*
 * Tracks a team's number and running score, which callers change by adding or subtracting amounts;
 * bags are derived from the score.
 */
package com.dornetor.spades.shared;

/**
 * This is data structure to contain information about a single team
 *
 */

public class TeamInfo {

  private int teamNum = 0;
  private int score = 0;
  
  public int getTeamNum() {
    return teamNum;
  }
  
  public void setTeamNum(int teamNum) {
    this.teamNum = teamNum;
  }
  
  public int getScore() {
    return score;
  }
  
  public void setScore(int score) {
    this.score = score;
  }
  
  /**
   * Bags are the ones digit of the score, kept in 0 to 9. Java's % keeps the sign, so -23 % 10 is
   * -3, and adding 10 gives 7.
   */
  public int getBags() {
    int bags = score % 10;
    if(bags < 0){
      bags += 10;
    }
    
    return bags;
  }
 
  public void decrementScore(int amount) {
    score -= amount;
  }
  
  public void incrementScore(int amount) {
    score += amount;
  }
  
 
}
