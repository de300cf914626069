/*
 * Keeps one process-wide connection to the game server over Apache MINA, sending requests as text
 * lines and re-establishing the link when it drops. getService lazily creates the singleton. When
 * asked to start, it builds a connector with a newline codec and a keep-alive filter and connects,
 * and success sets the shared enabled flag. sendRequest forwards to the protocol handler only
 * while that flag is set. On a session close the protocol handler runs a Reconnector, which calls
 * reconnect until a Ping is answered and the flag is set again.
 */
package com.dornetor.service;

import com.dornetor.response.AsyncCallback;
import com.dornetor.service.keepalive.SpadesKeepAliveFactory;
import com.dornetor.service.keepalive.SpadesKeepAliveRequestTimeoutHandler;
import com.dornetor.spades.csdto.request.Ping;
import com.dornetor.spades.csdto.request.Request;
import com.dornetor.spades.csdto.response.PingResponse;
import com.dornetor.spades.csdto.response.Response;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.mina.core.filterchain.DefaultIoFilterChainBuilder;
import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.service.IoConnector;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.codec.textline.TextLineCodecFactory;
import org.apache.mina.filter.keepalive.KeepAliveFilter;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

public class CommunicationService {
	// The "spades.host" system property points the client at another server, such as one on this
	// machine.
	private static final String SPADES_HOST = System.getProperty("spades.host", "game-server.example");
	private static final int SPADES_PORT = 8111;

    private static CommunicationService commService = null;
	private static boolean commServiceEnabled = false;
	private ConnectFuture connectFuture = null;
	private NioSocketConnector connector = null;
	private SpadesProtocolHandler protocolHandler = null;

	private CommunicationService(){
		System.setProperty("java.net.preferIPv6Addresses", "false");
		protocolHandler = new SpadesProtocolHandler();
	}

	/**
	 * With start true and the flag clear, every call tries to connect. A failed try leaves the
	 * flag clear, so the next call with start true tries again with a fresh connector.
	 */
	public static synchronized CommunicationService getService(boolean start){
		if(commService == null){
			commService = new CommunicationService();
		}

		if(start && !commServiceEnabled){
			boolean connected = commService.startService();
			if(connected){
				setCommunicationServiceEnabled(true);
			}
		}

		return commService;
	}

	public static synchronized CommunicationService getService(){
		if(commService == null){
			commService = new CommunicationService();
		}

		return commService;
	}

	private boolean startService(){
		connector = new NioSocketConnector();
		connector.setConnectTimeoutMillis(3000);
		DefaultIoFilterChainBuilder builder = new DefaultIoFilterChainBuilder();

		TextLineCodecFactory textLineCodecFactory = new TextLineCodecFactory();
		// Integer.MAX_VALUE lifts the decoder's line length limit, so a large server message is
		// not rejected for its length.
		textLineCodecFactory.setDecoderMaxLineLength(Integer.MAX_VALUE);
		builder.addLast("textLineFilter", new ProtocolCodecFilter(textLineCodecFactory));
		// The filter watches reader idleness in seconds: after 3 seconds with no incoming data it
		// sends a request built by SpadesKeepAliveFactory. If no reply comes within 4 seconds, it
		// calls the timeout handler.
		builder.addLast("keepAliveFilter",
                new KeepAliveFilter(new SpadesKeepAliveFactory(), IdleStatus.READER_IDLE, new SpadesKeepAliveRequestTimeoutHandler(), 3, 4));
		connector.setFilterChainBuilder(builder);
		connector.setHandler(protocolHandler);

		connectFuture = connector.connect(new InetSocketAddress(SPADES_HOST, SPADES_PORT));
		// Waits up to 3 seconds; isConnected below is false if the connection failed or is still
		// pending then.
		connectFuture.awaitUninterruptibly(3000);

		boolean connected = connectFuture.isConnected();
		// A connector that failed is disposed, since the next attempt builds a new one.
		if(!connected){
			connector.dispose();
		}

		return connected;
	}

	public synchronized <R extends Response> void sendRequest(Request<R> request, AsyncCallback<R> asyncCallback) {
		// Requests made while disconnected or mid-reconnect are dropped, and their callbacks never
		// run.
		if(isCommunicationServiceEnabled() && connectFuture != null){
			protocolHandler.sendRequest(connectFuture.getSession(), request, asyncCallback);
		}
	}

	/**
	 * Clearing commService makes the next getService create a new instance with a new protocol
	 * handler.
	 */
	private static synchronized void disconnect(){
		setCommunicationServiceEnabled(false);
		if(commService != null && commService.connector != null){
			commService.connector.dispose();
		}

		commService = null;
	}

	public synchronized void reconnect(final IoSession session){
        // Connects through the connector that owned the closed session, so the filter chain and
        // handler set in startService are reused.
        connectFuture = ((IoConnector)session.getService()).connect(new InetSocketAddress(SPADES_HOST, SPADES_PORT));
        connectFuture.awaitUninterruptibly(3000);

        if(connectFuture.isConnected()){
            // Taken now, since the field may hold another session once the wait below is over.
            final IoSession attemptSession = connectFuture.getSession();
            final Object responseLock = new Object();
            final AtomicBoolean responseReceived = new AtomicBoolean(false);
            // The Ping proves the server answers on the new session before requests are let
            // through. Its callback runs on a MINA thread and wakes the thread waiting below.
            protocolHandler.sendRequest(connectFuture.getSession(), new Ping(),
                    new AsyncCallback<PingResponse>(){
                        @Override
                        public void onServerResponse(PingResponse response) {
                            synchronized(responseLock){
                                responseReceived.set(true);
                                responseLock.notifyAll();
                            }
                        }
                    });

            synchronized(responseLock){
                try {
                    // wait may end by timeout, so the flag, not the wakeup, decides the outcome; a
                    // Ping not answered within 3 seconds counts as a failed attempt.
                    responseLock.wait(3000);
                    if(responseReceived.get()){
                        setCommunicationServiceEnabled(true);
                    }else{
                        // The next attempt opens a new session, so the unanswered one that this
                        // attempt opened is closed.
                        attemptSession.close(true);
                    }
                } catch (InterruptedException e) { }
            }
        }
    }
	
	/**
	 * Synchronized on the class, like getService, so the flag shares the singleton's lock.
	 */
	public static synchronized void setCommunicationServiceEnabled(boolean enabled){
        commServiceEnabled = enabled;
    }

	public static synchronized boolean isCommunicationServiceEnabled(){
        return commServiceEnabled;
    }

	public synchronized void quit(){
		disconnect();
	}

	/**
	 * Closing the session triggers sessionClosed, which starts reconnection if the flag is still
	 * set. Any exception, such as a null commService, is swallowed.
	 */
	public static void closeSession(){
		try{
			commService.connectFuture.getSession().close(true);
		}catch(Exception e){}
	}
}
