package com.dornetor.spades.csdto.notification;

/**
 * A Server to Client DTO, signals the game should start
 *
 *
 */
public class StartGameNotify extends Notify {

}
