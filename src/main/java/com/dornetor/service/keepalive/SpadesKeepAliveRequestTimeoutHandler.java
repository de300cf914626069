package com.dornetor.service.keepalive;

import com.dornetor.service.CommunicationService;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.keepalive.KeepAliveFilter;
import org.apache.mina.filter.keepalive.KeepAliveRequestTimeoutHandler;

/**
 * Closes the session if a keep-alive request is not answered in time
 *
 *
 */
public class SpadesKeepAliveRequestTimeoutHandler implements KeepAliveRequestTimeoutHandler {

	@Override
	public void keepAliveRequestTimedOut(KeepAliveFilter keepAliveFilter, IoSession session) throws Exception {
		// Closes through CommunicationService, not through the session passed in, which is never
		// used here.
		CommunicationService.closeSession();
	}

}
