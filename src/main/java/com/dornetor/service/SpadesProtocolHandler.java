package com.dornetor.service;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.CompactWriter;
import com.dornetor.notifyprocess.NotifyProcessor;
import com.dornetor.notifyprocess.registry.NotificationRegistry;
import com.dornetor.response.AsyncCallback;
import com.dornetor.spades.csdto.notification.Notify;
import com.dornetor.spades.csdto.request.Request;
import com.dornetor.spades.csdto.response.Response;

import java.io.StringWriter;
import java.util.HashMap;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;

public class SpadesProtocolHandler extends IoHandlerAdapter {
	/**
	 * Static, so ids increase from 0 across every handler in the process.
	 */
	private static int messageId = 0;

	/**
	 * Maps request id's to their callbacks.
	 */
	private HashMap<Integer, AsyncCallback<? extends Response>> requestMap =
			new HashMap<Integer, AsyncCallback<? extends Response>>();

	/**
	 * Registry for notification processors.
	 */
	private NotificationRegistry processorRegistry = new NotificationRegistry();

	private XStream xstream = createXStream();

	private static XStream createXStream(){
		XStream stream = new XStream();
		XStream.setupDefaultSecurity(stream);
		// Only types under com.dornetor.spades may be deserialized.
		stream.allowTypesByWildcard(new String[]{"com.dornetor.spades.**"});
		return stream;
	}

	@Override
	public void sessionOpened(IoSession session){
	}

	@Override
	public void sessionClosed(final IoSession session){
        System.out.println("Session Closed occurred...");
		// quit() disables the service before closing, so a deliberate disconnect does not
		// reconnect.
		if(CommunicationService.isCommunicationServiceEnabled()){
            // Reconnecting blocks on waits and sleeps, so it runs off the I/O thread.
            Thread thread = new Thread(new Runnable(){
                @Override
                public void run() {
                    new Reconnector().handleReconnect(session);
                }
            });
            thread.start();
        }
	}
	
	@Override
	public void sessionIdle(IoSession session, IdleStatus status) {
	}
	
	@Override
	public void exceptionCaught(IoSession session, Throwable cause) throws Exception{
		cause.printStackTrace();
	}

	@Override
	public void messageReceived(IoSession session, Object message){
		Object serverMessage;
		try{
			// Messages that cannot be parsed are dropped.
			serverMessage = xstream.fromXML((String)message);
		}catch(Exception e){
			return;
		}
		
		if(serverMessage instanceof Response){
			Response response = (Response)serverMessage;
			AsyncCallback<?> callback = null;

			try{
				// The callback is removed so each id is answered only once, under the lock that
				// sendRequest holds while it adds one. An unknown id yields null, and the resulting
				// exception is printed, not thrown, as is any the callback throws.
				synchronized(this){
					callback = requestMap.remove(response.getMessageId());
				}
				callback.clarifyResponse(response);
			}catch(Exception e){
				e.printStackTrace();
			}
		}else if(serverMessage instanceof Notify){
			Notify notification = (Notify)serverMessage;
			try{
				// An unregistered notification type gives a null processor. The resulting
				// exception is printed, not thrown.
				NotifyProcessor notifyProcessor = processorRegistry.getProcessorForNotification(notification);
				notifyProcessor.processNotifier(notification);
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public synchronized <R extends Response> void sendRequest(IoSession session, Request<R> request, AsyncCallback<R> callback){
		if(session != null){
			int msgId = messageId++;
			request.setMessageId(msgId);
			// The callback is stored before the write, so a fast response always finds it.
			requestMap.put(msgId, callback);
			// The text line codec frames messages by newline, so the XML must be a single line:
			// written compact, with a line break inside a value sent as a character reference
			StringWriter writer = new StringWriter();
			xstream.marshal(request, new CompactWriter(writer));
			String xml = writer.toString().replace("\n", "&#xa;");
			session.write(xml);
		}
	}
}
