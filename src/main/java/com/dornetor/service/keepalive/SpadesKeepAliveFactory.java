/*
 * Supplies MINA's keep-alive filter with a heartbeat string to send and recognizes incoming
 * strings as heartbeat requests or responses.
 */
package com.dornetor.service.keepalive;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.keepalive.KeepAliveMessageFactory;

/**
 * Creates and interprets keep alive messages for Spades
 *
 *
 */
public class SpadesKeepAliveFactory implements KeepAliveMessageFactory {

	@Override
	public Object getRequest(IoSession session) {
		return "CLIENT-KEEP-ALIVE";
	}

	@Override
	public Object getResponse(IoSession session, Object request) {
		// Returning null means a received request gets no reply written back.
		return null;
	}

	@Override
	public boolean isRequest(IoSession session, Object message) {
		// Calling equals on the constant makes a null message return false instead of throwing.
		return "CLIENT-KEEP-ALIVE".equals(message);
	}

	@Override
	public boolean isResponse(IoSession session, Object message) {
		return "KEEP-ALIVE-RESPONSE".equals(message);
	}

}
