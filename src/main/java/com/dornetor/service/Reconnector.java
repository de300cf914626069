/*
 * Restores the server link after the session closes. handleReconnect clears the enabled flag,
 * tells the current activity, then retries CommunicationService.reconnect every 5 seconds until
 * one succeeds or the retries run out. The static lock serializes calls, and the flag check makes
 * a call return at once if the link is already marked down.
 */
package com.dornetor.service;

import com.dornetor.util.ActivityRegistry;

import org.apache.mina.core.session.IoSession;

public class Reconnector {
    private static final int MAXIMUM_CONNECT_RETRIES = 10;
    private static Object RECONNECTOR_LOCK_OBJECT = new Object();

    public void handleReconnect(final IoSession session){
        synchronized(RECONNECTOR_LOCK_OBJECT){
            if(CommunicationService.isCommunicationServiceEnabled()){
                CommunicationService.setCommunicationServiceEnabled(false);

                ActivityRegistry.getInstance().getCurrentActivity().onCommunicationServiceDisable();

                attemptReconnect(MAXIMUM_CONNECT_RETRIES, session);
            }
        }
    }

    private void attemptReconnect(int retryCount, IoSession session){
        try{
            CommunicationService.getService().reconnect(session);
        }catch(Exception e) { return; }

        if(CommunicationService.isCommunicationServiceEnabled()){
            ActivityRegistry.getInstance().getCurrentActivity().onCommunicationServiceEnable();
        }else{
            try {
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // Counting down from 10, the call with count 0 still tries, so up to 11 attempts are
            // made.
            if(retryCount > 0){
                attemptReconnect(retryCount - 1, session);
            }
        }
    }
}
