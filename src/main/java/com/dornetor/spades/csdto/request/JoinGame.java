package com.dornetor.spades.csdto.request;

import com.dornetor.spades.csdto.response.NOOPResponse;

/**
 * A Client to Server DTO, join the multiplayer game queue request
 *
 *
 */
public class JoinGame extends Request<NOOPResponse> {

}
