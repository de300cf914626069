package com.dornetor.spades.csdto.request;

import com.dornetor.spades.csdto.response.RetrieveFriendListResponse;

/**
 * A Client to Server DTO, Retrieves the friends list of the user logged in
 * 
 * 
 */
public class RetrieveFriendList extends Request<RetrieveFriendListResponse> {

}
