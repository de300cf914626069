package com.dornetor.spades.csdto.response;

/**
 * This class is extended by all responses, responses are messages returned from
 * the server side, or the client side for that matter depending on which side
 * sends it.
 * 
 * This class describes information that should contained in all responses
 *
 */

public abstract class Response {

  /**
   * MessageId is the id of the outgoing request
   */
	private int messageId = 0;  
	
	/**
	 * This is a flag that indicates if the server successfully handled the 
	 * request
	 */
	private boolean requestSuccess = true;


  /**
   * messageId defaults to 0 and requestSuccess to true, so a response that never sets them reports
   * success for message 0.
   */
  public int getMessageId() {
    return messageId;
  }


  public void setMessageId(int messageId) {
    this.messageId = messageId;
  }

  
  public boolean isRequestSuccess() {
  	return requestSuccess;
  }
  
  public void setRequestSuccess(boolean requestSuccess) {
  	this.requestSuccess = requestSuccess;
  }
  
	
}
