package com.dornetor.util;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;

import com.dornetor.JoinGameActivity;
import com.dornetor.WaitingRoomActivity;

/**
 * This class creates a countdown timer to time out users that are in the 
 * waiting room for so long they fall asleep or something. If the timer
 * reaches zero, the play is kicked out of the waitingroom
 * 
 *
 */
public class WaitingRoomCountDownTimer extends CountDownTimer{

	public WaitingRoomCountDownTimer(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}

	@Override
	public void onFinish() {
		// The registry returns null if the waiting room is no longer registered, and then the
		// timeout does nothing.
		final WaitingRoomActivity activity = (WaitingRoomActivity)ActivityRegistry.getInstance()
																								 .getActivity(ActivityRegistry.WAITING_ROOM_ACTIVITY);
		if(activity != null){
			activity.leaveWaitingRoom();
	    // Both inhibit flags are set before the dialog can start JoinGameActivity, which stops
	    // this activity.
	    activity.setInhibitDisconnectOnStop(true);
	    activity.setInhibitLeaveGameOnStop(true);
			new AlertDialog.Builder(activity)
    		.setTitle("Timeout Alert")
    		.setMessage("You have timed out due to inactivity. Please rejoin the waitingroom.")
    		.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

    			// The dialog cannot be cancelled, so the user leaves only through Ok, which opens
    			// JoinGameActivity.
    			public void onClick(DialogInterface dialog, int whichButton) {
    				dialog.dismiss();
    				Intent intent = new Intent(activity, JoinGameActivity.class);
    				activity.startActivity(intent);
    			}
    		})
    		.setCancelable(false)
    		.show();		
		}

	}

	/**
	 * Does no per-tick work; only the expiry matters.
	 */
	@Override
	public void onTick(long millisInFuture) {

	}



}
