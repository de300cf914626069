/*
 * Runs the waiting room of a card game: onCreate reads the room mode from the intent extras,
 * builds the screen, starts a ten-minute inactivity timer and sends one of three server requests
 * (create private game, join private game, join normal game) through CommunicationService.
 * displayUpdatedPlayerInfo, startGame and handlePrivateGameInviteNotification can be called from
 * any thread, because each posts its view work with runOnUiThread. Two flags, set by dialogs, the
 * back key, startGame and public setters, decide whether onStop sends LeaveGame, quits the
 * service, both or neither before the activity finishes. When the service comes back,
 * onCommunicationServiceEnable logs in again and repeats the request for the current mode.
 */
package com.dornetor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.admob.android.ads.AdView;
import com.dornetor.response.AsyncCallback;
import com.dornetor.service.CommunicationService;
import com.dornetor.spades.csdto.notification.PrivateGameInviteNotify;
import com.dornetor.spades.csdto.request.AllowAI;
import com.dornetor.spades.csdto.request.Chat;
import com.dornetor.spades.csdto.request.CreatePrivateGame;
import com.dornetor.spades.csdto.request.JoinGame;
import com.dornetor.spades.csdto.request.JoinPrivateGame;
import com.dornetor.spades.csdto.request.LeaveGame;
import com.dornetor.spades.csdto.request.Login;
import com.dornetor.spades.csdto.response.LoginResponse;
import com.dornetor.spades.csdto.response.NOOPResponse;
import com.dornetor.spades.shared.PlayerInfo;
import com.dornetor.spades.shared.constants.SharedConstants;
import com.dornetor.util.ActivityRegistry;
import com.dornetor.util.Global;
import com.dornetor.util.WaitingRoomCountDownTimer;
import com.dornetor.util.WaitingRoomExtra;

import java.util.ArrayList;
import java.util.List;

public class WaitingRoomActivity extends SpadesActivity implements ChatCapable, InviteCapable {
	private WaitingRoomCountDownTimer waitingRoomCountDownTimer;
	/**
	 * The default is overwritten in onCreate by the intent extra. If the extra is absent,
	 * getString returns null, no mode constant matches it, and no join or create request is sent.
	 */
	private String waitingRoomMode = WaitingRoomExtra.JOIN_NORMAL_GAME;
	private Button helpButton, chatButton;
	private CheckBox aiCheckBox;
	private ChatWindow chatWindow = null;
	/**
	 * When true, onStop does not send LeaveGame. startGame, the host-left dialog and an accepted
	 * invite set it so the game is not left when another screen covers this one.
	 */
	private boolean inhibitLeaveGameOnStop;
	/**
	 * Door sound played when the chat button is tapped and once for each seated player on every
	 * seat refresh. It is released and nulled in onDestroy, which is why each use checks for null.
	 */
	private MediaPlayer playSound;
	/**
	 * When true, onStop does not quit CommunicationService. Every path in this class that opens
	 * another activity sets it, so the connection outlives the screen change.
	 */
	private boolean inhibitDisconnectOnStop = false;

	private CommunicationService getCommServ() {
		return CommunicationService.getService();
	}

	@Override
	public Button getChatButton() {
		return chatButton;
	}

	@Override
	public ChatWindow getChatWindow() {
		return chatWindow;
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Bundle extras = getIntent().getExtras();
		waitingRoomMode = extras.getString(WaitingRoomExtra.ROOM_MODE_KEY);
		playSound = MediaPlayer.create(this, R.raw.door);
		// Starts false so that a plain stop, such as leaving the app, sends LeaveGame.
		inhibitLeaveGameOnStop = false;
		
		setContentView(R.layout.waitingroom);

		AdView ad = (AdView) findViewById(R.id.ad);
		ad.setVisibility(View.VISIBLE);
		ad.requestFreshAd();

		// ten minutes of inactivity, ticking every second
		waitingRoomCountDownTimer = new WaitingRoomCountDownTimer(600000L, 1000);
		// The timer was just built, so the cancel inside resetInactivityTimer has nothing to stop
		// and this simply starts the countdown.
		resetInactivityTimer();
		
		// Start animation for marquee for waiting for other players text.
		TextView waitingRoomTitle = (TextView) findViewById(R.id.waitingroomtitle);
		Animation moveAni = AnimationUtils.loadAnimation(this, R.anim.marqueetext);
		waitingRoomTitle.startAnimation(moveAni);

		// When waiting for a friend to show up.
		if (WaitingRoomExtra.CREATE_PRIVATE_GAME.equals(waitingRoomMode) || WaitingRoomExtra.JOIN_PRIVATE_GAME.equals(waitingRoomMode))
			waitingRoomTitle.setText("Private Game Waiting Room.....");

		helpButton = (Button) findViewById(R.id.waitingroomhelpbutton);
		aiCheckBox = (CheckBox) findViewById(R.id.aicheckbox);
		chatButton = (Button) findViewById(R.id.chatbutton);

		helpButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// change the background of the button to provide a touched effect.
				helpButton.setBackgroundResource(R.drawable.glowmapbutton);

				resetInactivityTimer();

				// Help dialog initialization.
				final Dialog dialog = new Dialog(WaitingRoomActivity.this,
						android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
				// The attributes are read, changed and written back with setAttributes. Assigning
				// flags replaces any existing window flags with FLAG_DIM_BEHIND alone.
				WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
				dialog.getWindow().setContentView(R.layout.help);
				params.height = WindowManager.LayoutParams.WRAP_CONTENT;
				params.width = WindowManager.LayoutParams.WRAP_CONTENT;
				params.gravity = Gravity.CENTER;
				params.dimAmount = 0.5f;
				params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
				dialog.getWindow().setAttributes(params);
				// dialog.findViewById searches the help layout set on the dialog's window just
				// above, not this activity's layout.
				final ImageView okButton = (ImageView) dialog.findViewById(R.id.sheetbutton);
				dialog.show();

				// OK restores the help button background that the outer click handler switched to
				// the glow image.
				okButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						okButton.setImageResource(R.drawable.glowmapbutton);
						helpButton.setBackgroundResource(R.drawable.normalmapbutton);
						dialog.dismiss();
					}
				});
			}
		});

		// Each toggle swaps the brown check image, restarts the inactivity countdown and sends the
		// new AllowAI value. The server's reply is not inspected.
		aiCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				// change the button image based on user's preference

				if (isChecked) {
					aiCheckBox.setButtonDrawable(R.drawable.checkedbrown);
				} else {
					aiCheckBox.setButtonDrawable(R.drawable.uncheckedbrown);
				}

				resetInactivityTimer();
				
				// communicate it with the server.

				AllowAI allowAI = new AllowAI();
				allowAI.setAllowAI(isChecked);
				getCommServ().sendRequest(allowAI, new AsyncCallback<NOOPResponse> () {
					@Override
					public void onServerResponse(NOOPResponse response) {
						// nothing to do here
					}
				});
			}
		});

		// The button is made unclickable on the first tap so repeated taps don't reopen the window
		// or send another join request. It is not made clickable again anywhere in this class.
		chatButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				chatButton.setClickable(false);

				if (playSound != null)
					playSound.start();

				v.setBackgroundResource(R.drawable.glowmapbutton);
				
				// chatWindow is created near the end of onCreate, but this handler can only run
				// after onCreate returns, so the field is set by then.
				chatWindow.displayChatWindow();
				
				Chat chat = new Chat ();
				chat.setJoinChat(true);
				getCommServ().sendRequest(chat, new AsyncCallback<NOOPResponse>() {
					@Override
					public void onServerResponse(NOOPResponse response) {
						if (response.isRequestSuccess()) {
							// nothing to do here
						}
						// The background reset is posted to the UI thread because it changes a
						// view from inside the server callback. It runs whether or not the request
						// succeeded.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								chatButton.setBackgroundResource(R.drawable.normalmapbutton);
							}
						});
					}
				});
				
			}
		});

		// option ids offered in the chat window's user menu
		List<Integer> userOptionsList = new ArrayList<Integer>();
		userOptionsList.add(ChatWindow.UserListOptions.ADD_AS_FRIEND);
		userOptionsList.add(ChatWindow.UserListOptions.CHAT_INVITE);
		userOptionsList.add(ChatWindow.UserListOptions.REMOVE_FRIEND);
		userOptionsList.add(ChatWindow.UserListOptions.USER_PROFILE);
		// Only the creator of a private game gets the option to invite users into it.
		if(WaitingRoomExtra.CREATE_PRIVATE_GAME.equals(waitingRoomMode))
			userOptionsList.add(ChatWindow.UserListOptions.PRIVATE_GAME_INVITE);
		
		chatWindow = new ChatWindow(this, userOptionsList);
		
		ActivityRegistry.getInstance().registerActivity(ActivityRegistry.WAITING_ROOM_ACTIVITY, this);
		ActivityRegistry.getInstance().setCurrentActivity(this);

		// Exactly one request is sent for a known mode. An unknown or null mode sends none and the
		// room just waits.
		if(WaitingRoomExtra.CREATE_PRIVATE_GAME.equals(waitingRoomMode)) {
			createPrivateGame();
		} else if(WaitingRoomExtra.JOIN_PRIVATE_GAME.equals(waitingRoomMode)) {
			// getLong returns 0 if the key is missing, so a join request would then carry creator
			// id 0.
			long creatorUserId = extras.getLong(WaitingRoomExtra.JOIN_PRIVATE_USER_ID_KEY);
			joinPrivateGame(creatorUserId);
		} else if(WaitingRoomExtra.JOIN_NORMAL_GAME.equals(waitingRoomMode)) {
			joinNormalGame();
		}
	}

	/**
	 * Also called after a re-login. The reply is ignored; progress shows up later through
	 * displayUpdatedPlayerInfo or startGame.
	 */
	private void createPrivateGame() {
		CreatePrivateGame createPrvGame = new CreatePrivateGame();
		getCommServ().sendRequest(createPrvGame, new AsyncCallback<NOOPResponse>() {
			@Override
			public void onServerResponse(NOOPResponse response) {
				// don't worry not doing anything.
			}
		});
	}
	
	private void joinPrivateGame(long creatorUserId) {
		JoinPrivateGame joinPrvGame = new JoinPrivateGame();
		joinPrvGame.setCreatorUserId(creatorUserId);
		getCommServ().sendRequest(joinPrvGame, new AsyncCallback<NOOPResponse>() {
			@Override
			public void onServerResponse(NOOPResponse response) {
				// don't worry not doing anything.
			}
		});
	}
	
	private void joinNormalGame() {
		JoinGame joinGame = new JoinGame();
		getCommServ().sendRequest(joinGame, new AsyncCallback<NOOPResponse>() {
			@Override
			public void onServerResponse(NOOPResponse response) {
				// nothing to do here
			}
		});
	}
	
	/**
	 * Redraws the four seat panels from the player list it was built with. It is posted to the UI
	 * thread because it touches views.
	 */
	private class CurrentPlayerModification implements Runnable {
		private ArrayList<PlayerInfo> playerInfoList = null;

		public CurrentPlayerModification(ArrayList<PlayerInfo> playerInfoList) {
			this.playerInfoList = playerInfoList;
		}

		@Override
		public void run() {

			// The user came here via private game join and the game was terminated
			// by the host before anyone else joined and the host in turn left. Display
			// Game was terminated since creator left.
			
			if(WaitingRoomExtra.JOIN_PRIVATE_GAME.equals(waitingRoomMode) && playerInfoList.size() == 0) {
				new AlertDialog.Builder(WaitingRoomActivity.this).setTitle("Host Left").setMessage(
						"The Host of this private game has left!")
						.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int whichButton) {
								dialog.dismiss();
								// Both flags are set before leaving so the stop caused by
								// JoinGameActivity neither sends LeaveGame nor quits the service.
								inhibitLeaveGameOnStop = true;
								inhibitDisconnectOnStop = true;
								Intent intent = new Intent(WaitingRoomActivity.this, JoinGameActivity.class);
								startActivity(intent);
							}
						}).setCancelable(false).show();

				return;
			}
			
			TableLayout player1StatTable = (TableLayout) findViewById(R.id.player1);
			TableLayout player2StatTable = (TableLayout) findViewById(R.id.player2);
			TableLayout player3StatTable = (TableLayout) findViewById(R.id.player3);
			TableLayout player4StatTable = (TableLayout) findViewById(R.id.player4);

			TextView player1Replacement = (TextView) findViewById(R.id.player1replacement);
			TextView player2Replacement = (TextView) findViewById(R.id.player2replacement);
			TextView player3Replacement = (TextView) findViewById(R.id.player3replacement);
			TextView player4Replacement = (TextView) findViewById(R.id.player4replacement);

			// Every seat is reset to its placeholder first, so seats emptied since the last update
			// go back to placeholders. For example, if the list shrinks from three players to two,
			// seat three shows its placeholder again.
			player1Replacement.setVisibility(View.VISIBLE);
			player1StatTable.setVisibility(View.INVISIBLE);
			player2Replacement.setVisibility(View.VISIBLE);
			player2StatTable.setVisibility(View.INVISIBLE);
			player3Replacement.setVisibility(View.VISIBLE);
			player3StatTable.setVisibility(View.INVISIBLE);
			player4Replacement.setVisibility(View.VISIBLE);
			player4StatTable.setVisibility(View.INVISIBLE);

			PlayerInfo pi;
			// List index 0 to 3 fills seats 1 to 4 in order, swapping each filled seat's
			// placeholder for its stats table.
			for (int i = 0; i < playerInfoList.size(); i++) {
				pi = playerInfoList.get(i);
				TextView playerName = null, playerWinCount = null, playerLoseCount = null;

				if (i == 0) {
					player1Replacement.setVisibility(View.INVISIBLE);
					player1StatTable.setVisibility(View.VISIBLE);

					playerName = (TextView) findViewById(R.id.player1name);
					playerWinCount = (TextView) findViewById(R.id.player1wincount);
					playerLoseCount = (TextView) findViewById(R.id.player1losecount);
				} else if (i == 1) {
					player2Replacement.setVisibility(View.INVISIBLE);
					player2StatTable.setVisibility(View.VISIBLE);

					playerName = (TextView) findViewById(R.id.player2name);
					playerWinCount = (TextView) findViewById(R.id.player2wincount);
					playerLoseCount = (TextView) findViewById(R.id.player2losecount);
				} else if (i == 2) {
					player3Replacement.setVisibility(View.INVISIBLE);
					player3StatTable.setVisibility(View.VISIBLE);

					playerName = (TextView) findViewById(R.id.player3name);
					playerWinCount = (TextView) findViewById(R.id.player3wincount);
					playerLoseCount = (TextView) findViewById(R.id.player3losecount);
				} else if (i == 3) {
					player4Replacement.setVisibility(View.INVISIBLE);
					player4StatTable.setVisibility(View.VISIBLE);

					playerName = (TextView) findViewById(R.id.player4name);
					playerWinCount = (TextView) findViewById(R.id.player4wincount);
					playerLoseCount = (TextView) findViewById(R.id.player4losecount);
				}

				// The sound restarts for each player drawn, so four seated players trigger it four
				// times in one refresh.
				if (playSound != null)
					playSound.start();
				playerName.setText(pi.getName());
				playerWinCount.setText("Wins: " + pi.getWinCount());
				playerLoseCount.setText("Loses:" + pi.getLoseCount());
			}
		}
	}
	
	/**
	 * Public entry for player-list updates. It only posts the redraw, so it can be called from any
	 * thread.
	 */
	public void displayUpdatedPlayerInfo(ArrayList<PlayerInfo> playerInfoList) {
		this.runOnUiThread(new CurrentPlayerModification(playerInfoList));
	}

	/**
	 * The flags are set at once, before the intent is posted, so the stop caused by GameActivity
	 * keeps both the game and the connection.
	 */
	public void startGame() {
		inhibitLeaveGameOnStop = true;
		inhibitDisconnectOnStop = true;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(WaitingRoomActivity.this, GameActivity.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * Every stop finishes the activity, so this room never returns from the background. LeaveGame
	 * is issued before any quit so the request goes out while the service is still running.
	 */
	@Override
	public void onStop() {
		if (waitingRoomCountDownTimer != null)
			waitingRoomCountDownTimer.cancel();

		if(!inhibitLeaveGameOnStop)
			leaveWaitingRoom();
		
		if(!inhibitDisconnectOnStop)
			CommunicationService.getService().quit();
		
		this.finish();
		super.onStop();
	}

	/**
	 * Public so other code can leave the game. The empty callback means the reply is ignored.
	 */
	public void leaveWaitingRoom() {
		LeaveGame leaveGame = new LeaveGame();
		getCommServ().sendRequest(leaveGame, new AsyncCallback<NOOPResponse>() {
			@Override
			public void onServerResponse(NOOPResponse response) {
			}
		});
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onDestroy() {
		if (playSound != null) {
			playSound.release();
			playSound = null;
		}
		super.onDestroy();
	}

	/**
	 * Volume keys return false so the system still changes the volume. Back sets only the
	 * disconnect flag, so onStop still sends LeaveGame but keeps the connection, and it opens
	 * JoinGameActivity. Because back also returns false, default back handling runs too. All other
	 * keys are consumed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consume = false;
		switch (keyCode) {
			case KeyEvent.KEYCODE_VOLUME_UP:
			case KeyEvent.KEYCODE_VOLUME_DOWN:
				consume = false;
				break;
			case KeyEvent.KEYCODE_BACK: {
				consume = false;
				inhibitDisconnectOnStop = true;
				Intent intent = new Intent(this, JoinGameActivity.class);
				startActivity(intent);
			}
				break;
			default:
				consume = true;
				break;
		}
		return consume;

	}

	/**
	 * Cancelling before starting restarts the countdown from the full ten minutes instead of
	 * continuing the old one.
	 */
	private void resetInactivityTimer() {
		waitingRoomCountDownTimer.cancel();
		waitingRoomCountDownTimer.start();
	}
	
	/**
	 * Logs in again with the stored credentials. The screen size is sent as width plus height, for
	 * example "480+800". Only a successful login repeats the mode's create or join request.
	 */
	@Override
	public void onCommunicationServiceEnable() {
		Global global = Global.getGlobal();
		String userName = global.getUserName();
		String password = global.getPassword();
		
		Login in = new Login ();
		in.setUsername(userName);
		in.setPassword(password);
		in.setVersion(SharedConstants.APPLICATION_VERSION);
		in.setScreenSize(global.getScreenWidth() + "+" + global.getScreenHeight());
		in.setManufacturer(Build.MANUFACTURER);
		in.setModel(Build.MODEL);
		in.setPaid(false);

		getCommServ().sendRequest(in, new AsyncCallback<LoginResponse> () {
			@Override
			public void onServerResponse(LoginResponse loginResponse) {
				// A private game waiting room recreates or rejoins its private game.
				if (loginResponse.isLoginSuccessful() && WaitingRoomExtra.CREATE_PRIVATE_GAME.equals(waitingRoomMode)) {
					createPrivateGame();
				} else if (loginResponse.isLoginSuccessful() && WaitingRoomExtra.JOIN_PRIVATE_GAME.equals(waitingRoomMode)) {
					// The creator id is read again from the intent extras because it is not kept
					// in a field.
					joinPrivateGame(getIntent().getExtras().getLong(WaitingRoomExtra.JOIN_PRIVATE_USER_ID_KEY));
				} else if (loginResponse.isLoginSuccessful()) {
					joinNormalGame();
				}
			}
		});
	}

	@Override
	public void onCommunicationServiceDisable() {
		// nothing to do here
	}
	
	@Override
	public void handlePrivateGameInviteNotification(final PrivateGameInviteNotify privateGameInviteNotify) {
		
		// A private game's creator ignores incoming invites. Every other mode shows an accept or
		// deny dialog.
		if(WaitingRoomExtra.CREATE_PRIVATE_GAME.equals(waitingRoomMode))
			return;
		
		runOnUiThread(new Runnable () {
			@Override
			public void run() {
				String fromUserName = privateGameInviteNotify.getSentUserName();
	 			new AlertDialog.Builder(WaitingRoomActivity.this).setTitle("Private Game Invite").setMessage(
	 					fromUserName + " has invited you to join a private game. " +
	 							"Please click accept to join").
	 							setPositiveButton("Accept",
	 							new DialogInterface.OnClickListener() {
	 								@Override
									public void onClick(DialogInterface dialog, int whichButton) {
	 									dialog.dismiss();
	 									// Accepting keeps the connection and skips LeaveGame, then
	 									// starts a new instance of this activity in join-private
	 									// mode. The sender's id becomes the creator id, which that
	 									// instance's onCreate passes to joinPrivateGame.
	 									inhibitLeaveGameOnStop = true;
	 									inhibitDisconnectOnStop = true;
										Intent intent = new Intent(WaitingRoomActivity.this, WaitingRoomActivity.class);
										intent.putExtra(WaitingRoomExtra.ROOM_MODE_KEY, WaitingRoomExtra.JOIN_PRIVATE_GAME);
										intent.putExtra(WaitingRoomExtra.JOIN_PRIVATE_USER_ID_KEY, privateGameInviteNotify.getSentUserId());
										startActivity(intent);
	 								}
	 							}).
	 							
	 						    setNegativeButton("Deny", new DialogInterface.OnClickListener() {
	                                @Override
									public void onClick(
	                                        DialogInterface dialog, int whichButton) {
	                                	dialog.dismiss();
	                                }
	 						    }).setCancelable(false).show();
			}
		});
	}

	/**
	 * Lets other code decide, before it opens another screen, whether this activity's onStop sends
	 * LeaveGame.
	 */
	public void setInhibitLeaveGameOnStop(boolean inhibitLeaveGameOnStop) {
		this.inhibitLeaveGameOnStop = inhibitLeaveGameOnStop;
	}

	/**
	 * Lets other code decide, before it opens another screen, whether this activity's onStop quits
	 * the communication service.
	 */
	public void setInhibitDisconnectOnStop(boolean inhibitDisconnectOnStop) {
		this.inhibitDisconnectOnStop = inhibitDisconnectOnStop;
	}
}
