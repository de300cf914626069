package com.dornetor.spades.csdto.request;

import com.dornetor.spades.csdto.response.PingResponse;

/**
 * A Client to Server DTO, checks that a new connection is answered
 *
 */
public class Ping extends Request<PingResponse> {

}
