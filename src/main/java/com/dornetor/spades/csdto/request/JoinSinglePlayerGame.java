package com.dornetor.spades.csdto.request;

import com.dornetor.spades.csdto.response.NOOPResponse;

/**
 * A Client to Server DTO, join an single player game request
 *
 *
 */
public class JoinSinglePlayerGame extends Request<NOOPResponse> {

}
