package com.dornetor.spades.csdto.notification;

/**
 * The base server to client notify object
 *
 *
 */
public abstract class Notify {

}
