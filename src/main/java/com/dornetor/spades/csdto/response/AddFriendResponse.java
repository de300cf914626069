package com.dornetor.spades.csdto.response;

/**
 * Response message from the server side to a request to add a friend
 *
 */

public class AddFriendResponse extends Response {

}
