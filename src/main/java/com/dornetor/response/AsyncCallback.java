package com.dornetor.response;

import com.dornetor.spades.csdto.response.Response;

public abstract class AsyncCallback<R extends Response>{
	/**
	 * Casts the generic Response to the expected type and passes it to onServerResponse.
	 *
	 * @param response The response from the server
	 */
	@SuppressWarnings("unchecked")
	public void clarifyResponse(Response response){
		// The cast is unchecked, so a response of the wrong type fails only inside the subclass's
		// onServerResponse.
		onServerResponse((R)response);
	}

	/**
	 * Handles the servers response.
	 * @param response The response from the server
	 */
	public abstract void onServerResponse(R response);
}
