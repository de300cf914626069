package com.dornetor.spades.csdto.request;

import com.dornetor.spades.csdto.response.WaitingRoomPlayerListResponse;

/**
 * A Client to Server DTO, retrieves the list of players in the waiting room
 *
 *
 */
public class WaitingRoomPlayerList extends Request<WaitingRoomPlayerListResponse> {

}
