/*
 * Carries a ping count as a response message, set and read directly.
 */
package com.dornetor.spades.csdto.response;

public class PingResponse extends Response{

	private int pingCount;
	
	public void setPingCount(int pingCount) {
		this.pingCount = pingCount;
	}

	public int getPingCount() {
		return pingCount;
	}

	
}
