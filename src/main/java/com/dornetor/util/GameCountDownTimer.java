package com.dornetor.util;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * This class creates a countdown timer that updates the button giving the
 * user an update on how much time is left for them to make a play in the game.
 * 
 *
 */
public class GameCountDownTimer extends CountDownTimer{

	Button countDownTimerText = null;
	
	public GameCountDownTimer(long millisInFuture, long countDownInterval, Button countDownTimerText) {
		super(millisInFuture, countDownInterval);
		this.countDownTimerText = countDownTimerText;
	}

	@Override
	public void onFinish() {
		// onFinish writes 0 itself, since onTick never shows less than 1.
		countDownTimerText.setText("Time Left: 0 mins");
		countDownTimerText.invalidate();
	}

	@Override
	public void onTick(long millisInFuture) {
		// Adds 1 after integer division, so 59,000 ms shows 1 min and exactly 60,000 ms shows 2
		// mins.
		countDownTimerText.setText("Time Left: " + ((millisInFuture / 60000)+1) + " mins");
		countDownTimerText.invalidate();
	}


}
