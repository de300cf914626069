package com.dornetor.spades.csdto.request;

import com.dornetor.spades.csdto.response.NOOPResponse;

/**
 * A Client to Server DTO, message tells server player is leaving a game
 *
 *
 */
public class LeaveGame extends Request<NOOPResponse> {

}
