package com.dornetor.spades.csdto.request;

import com.dornetor.spades.csdto.response.GameLoadedResponse;

/**
 * A Client to Server DTO, message to tell the server the game is loaded
 */
public class GameLoaded extends Request<GameLoadedResponse> {

}
