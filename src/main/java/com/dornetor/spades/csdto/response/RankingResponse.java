/*
 * Holds a ranking list and turns it into four parallel string columns for display. Each column
 * starts with its header, so index 0 is the title and index n holds the value from the nth ranking
 * entry.
 */
package com.dornetor.spades.csdto.response;

import com.dornetor.spades.shared.RankListItem;

import java.util.ArrayList;
import java.util.List;

public class RankingResponse extends Response{

	private List<RankListItem> rankingList;

	public List<RankListItem> getRankingList() {
		return rankingList;
	}

	public void setRankingList(List<RankListItem> rankingList) {
		this.rankingList = rankingList;
	}
	
	/**
	 * Requires setRankingList to have been called first, because the loop reads the list without a
	 * null check; the same holds for the other three column methods.
	 */
	public List<String> getNumberList(){
		List<String> retval = new ArrayList<String>();
		retval.add("Rank");
		
		for(RankListItem rankListItem:getRankingList()){
			// Example: entries ranked 1 and 2 produce the list "Rank", "1", "2".
			retval.add(Integer.toString(rankListItem.getRank()));
		}
		
		return retval;
	}
	
	public List<String> getUserNameList(){
		List<String> retval = new ArrayList<String>();
		retval.add("Username");
		
		for(RankListItem rankListItem:getRankingList()){
			retval.add(rankListItem.getUserName());
		}
		
		return retval;
	}
	
	public List<String> getPointsList(){
		List<String> retval = new ArrayList<String>();
		retval.add("Points");
		
		for(RankListItem rankListItem:getRankingList()){
			retval.add(Integer.toString(rankListItem.getPoints()));
		}
		
		return retval;
	}
	
	public List<String> getLoginDateList(){
		List<String> retval = new ArrayList<String>();
		// The date is added as the string the item already holds, with no formatting.
		retval.add("Last Login Date");
		
		for(RankListItem rankListItem:getRankingList()){
			retval.add(rankListItem.getLastLoginDate());
		}
		
		return retval;
	}
}
