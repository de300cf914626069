package com.dornetor.spades.csdto.notification;

/**
 * A Server to Client DTO, notifies that cards have been swept
 */
public class ClearTableNotify extends Notify {

}
