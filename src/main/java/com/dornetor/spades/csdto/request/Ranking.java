package com.dornetor.spades.csdto.request;

import com.dornetor.spades.csdto.response.RankingResponse;

/**
 * A Client to Server DTO, asks for one page of the rankings
 *
 */
public class Ranking extends Request<RankingResponse> {

	private int page = 1;

	/**
	 * The page asked for, from 1
	 */
	public int getPage() {
		return page;
	}

	/**
	 * The page asked for, from 1
	 */
	public void setPage(int page) {
		this.page = page;
	}

}
