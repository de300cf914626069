package com.dornetor.spades.csdto.response;

/**
 * This class indicates a No Operation response message from the server side
 *
 */
public class NOOPResponse extends Response{

}
