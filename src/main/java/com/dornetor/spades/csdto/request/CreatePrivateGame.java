package com.dornetor.spades.csdto.request;

import com.dornetor.spades.csdto.response.NOOPResponse;

/**
 * A Client to Server DTO, create a private game for the user
 *
 *
 */
public class CreatePrivateGame extends Request<NOOPResponse> {

}
