package com.dornetor.spades.csdto.request;

import com.dornetor.spades.csdto.response.NOOPResponse;

/**
 * A Client to Server DTO, adds an NPC to the game room
 *
 *
 */
public class AddNPC extends Request<NOOPResponse> {

}
