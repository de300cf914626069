/*
 * Main menu screen that lets a logged-in player start a normal game, an AI game, a chat session or
 * a private-game prompt, and browse paged rankings in a sliding drawer. onCreate registers the
 * screen in ActivityRegistry, finishes any leftover game and waiting-room screens, and wires
 * listeners. Those listeners either start WaitingRoomActivity or GameActivity, or send requests
 * through CommunicationService whose callbacks move UI work onto the UI thread with runOnUiThread.
 * The inhibitDisconnectOnStop flag is shared state: each path that opens another screen sets it
 * first, and onStop reads it to decide whether to quit the service. The screen always finishes
 * itself when stopped.
 */
package com.dornetor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SlidingDrawer;

import com.admob.android.ads.AdView;
import com.dornetor.response.AsyncCallback;
import com.dornetor.service.CommunicationService;
import com.dornetor.spades.csdto.notification.PrivateGameInviteNotify;
import com.dornetor.spades.csdto.request.AdminMessage;
import com.dornetor.spades.csdto.request.Chat;
import com.dornetor.spades.csdto.request.JoinSinglePlayerGame;
import com.dornetor.spades.csdto.request.Login;
import com.dornetor.spades.csdto.request.Ranking;
import com.dornetor.spades.csdto.response.LoginResponse;
import com.dornetor.spades.csdto.response.NOOPResponse;
import com.dornetor.spades.csdto.response.RankingResponse;
import com.dornetor.spades.shared.constants.SharedConstants;
import com.dornetor.util.ActivityRegistry;
import com.dornetor.util.Global;
import com.dornetor.util.WaitingRoomExtra;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Implements ChatCapable and InviteCapable, so the chat window and invite notifications reach this
 * screen through getChatWindow, getChatButton and handlePrivateGameInviteNotification.
 */
public class JoinGameActivity extends SpadesActivity implements ChatCapable,
		InviteCapable {

	/**
	 * When false, leaving the screen quits the server connection in onStop. It is set to true
	 * right before another screen of the game is started, so that the following onStop keeps the
	 * connection.
	 */
	private boolean inhibitDisconnectOnStop = false;

	/**
	 * Created in onCreate and released in onDestroy. Every use is guarded by a null check, because
	 * it is nulled after release.
	 */
	private MediaPlayer playSound;
	private Button normalButton;
	private Button aiButton;
	private ImageView normalSpades, aiSpades, chatSpades;
	private Button chatButton;
	private ImageView detailInstructionsButton;
	/**
	 * Assigned only at the end of onCreate. The chat button handler reads it only when clicked,
	 * after onCreate has finished.
	 */
	private ChatWindow chatWindow = null;
	private SlidingDrawer slidingDrawer = null;
	/**
	 * Four list views, each bound to one list of the same RankingResponse: number, user name,
	 * points and login date.
	 */
	private ListView rank = null;
	private ListView username = null;
	private ListView points = null;
	private ListView logindate = null;
	/**
	 * The paging buttons get their listeners only when the drawer opens, so they do nothing before
	 * the first open.
	 */
	private Button rankingnextbutton = null;
	private Button rankingpreviousbutton = null;

	/**
	 * Gets the communication service
	 */
	private CommunicationService getCommServ() {
		// Fetches the service on each call rather than keeping a reference.
		return CommunicationService.getService();
	}

	@Override
	public ChatWindow getChatWindow() {
		return chatWindow;
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// set the corresponding activity
		ActivityRegistry.getInstance().registerActivity(ActivityRegistry.JOIN_GAME_ACTIVITY,
				this);

		setContentView(R.layout.joingame);

		// Shows the ad view and asks it to load a new ad each time the screen is created.
		AdView ad = (AdView) findViewById(R.id.ad);
		ad.setVisibility(View.VISIBLE);
		ad.requestFreshAd();
		// check and kill any old game activity
		Activity old = ActivityRegistry.getInstance()
				.getActivity(ActivityRegistry.GAME_ACTIVITY);
		// Finishing the old screen and removing its registry entry together keeps the registry
		// from handing out a finished activity.
		if (old != null) {
			old.finish();
			ActivityRegistry.getInstance().removeActivity(ActivityRegistry.GAME_ACTIVITY);
		}

		// check and kill the old waiting room activity
		Activity oldwr = ActivityRegistry
				.getInstance().getActivity(ActivityRegistry.WAITING_ROOM_ACTIVITY);
		if (oldwr != null) {
			oldwr.finish();
			ActivityRegistry.getInstance().removeActivity(ActivityRegistry.WAITING_ROOM_ACTIVITY);
		}

		// set the current activity
		ActivityRegistry.getInstance().setCurrentActivity(this);

		// create the media player
		playSound = MediaPlayer.create(JoinGameActivity.this, R.raw.button29);

		normalSpades = (ImageView) findViewById(R.id.normalbuttonspades);
		aiSpades = (ImageView) findViewById(R.id.aibuttonspades);
		chatSpades = (ImageView) findViewById(R.id.chatbuttonspades);
		normalButton = (Button) findViewById(R.id.normalbutton);
		aiButton = (Button) findViewById(R.id.aibutton);
		chatButton = (Button) findViewById(R.id.chatbutton);
		detailInstructionsButton = (ImageView) findViewById(R.id.detailinstructionbutton);
		slidingDrawer = (SlidingDrawer) findViewById(R.id.slidingdrawer);
		LinearLayout content = (LinearLayout) findViewById(R.id.content);
		// swallow clicks on the drawer content
		content.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
			}
		});
		rank = (ListView) findViewById(R.id.rank);
		username = (ListView) findViewById(R.id.username);
		points = (ListView) findViewById(R.id.points);
		logindate = (ListView) findViewById(R.id.logindate);
		rankingnextbutton = (Button) findViewById(R.id.rankingnextarrow);
		rankingpreviousbutton = (Button) findViewById(R.id.rankingpreviousarrow);
		// Each opening of the drawer creates a new page counter at 1, requests page 1 and replaces
		// both paging listeners with ones that share that counter. Reopening the drawer therefore
		// always starts again from page 1.
		slidingDrawer.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {

			public void onDrawerOpened() {
				// A final local holder lets the anonymous listeners below share and change the
				// page number.
				final AtomicInteger pageNumber = new AtomicInteger(1);
				Ranking ranking = new Ranking();
				ranking.setPage(pageNumber.get());
				getCommServ().sendRequest(ranking,
						new AsyncCallback<RankingResponse>() {
							@Override
							public void onServerResponse(
									final RankingResponse response) {

								// On a failed response nothing is changed, so the lists keep their
								// previous contents.
								if (response.isRequestSuccess()) {
									// The server callback may run off the UI thread; the adapter
									// changes are posted to the UI thread, where views may be
									// changed.
									runOnUiThread(new Runnable() {

										public void run() {

											// Each column gets a fresh ArrayAdapter using the
											// rankuserlist row layout. This replaces the whole
											// page rather than appending to it.
											rank
													.setAdapter(new ArrayAdapter(
															JoinGameActivity.this,
															R.layout.rankuserlist,
															response
																	.getNumberList()));
											username
													.setAdapter(new ArrayAdapter(
															JoinGameActivity.this,
															R.layout.rankuserlist,
															response
																	.getUserNameList()));
											points
													.setAdapter(new ArrayAdapter(
															JoinGameActivity.this,
															R.layout.rankuserlist,
															response
																	.getPointsList()));
											logindate
													.setAdapter(new ArrayAdapter(
															JoinGameActivity.this,
															R.layout.rankuserlist,
															response
																	.getLoginDateList()));

										}
									});
								}

							}

						});
				rankingnextbutton.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						// The counter is raised before the request is built. From page 1 a click
						// moves to 2 and page 2 is requested.
						pageNumber.getAndIncrement();
						// The glow image marks a request in flight. It is set back to normalnext
						// only in the success branch below.
						rankingnextbutton
								.setBackgroundResource(R.drawable.glownext);
						Ranking ranking = new Ranking();
						ranking.setPage(pageNumber.get());
						getCommServ().sendRequest(ranking,
								new AsyncCallback<RankingResponse>() {
									@Override
									public void onServerResponse(
											final RankingResponse response) {

										if (response.isRequestSuccess()) {
											runOnUiThread(new Runnable() {

												public void run() {

													rank
															.setAdapter(new ArrayAdapter(
																	JoinGameActivity.this,
																	R.layout.rankuserlist,
																	response
																			.getNumberList()));
													username
															.setAdapter(new ArrayAdapter(
																	JoinGameActivity.this,
																	R.layout.rankuserlist,
																	response
																			.getUserNameList()));
													points
															.setAdapter(new ArrayAdapter(
																	JoinGameActivity.this,
																	R.layout.rankuserlist,
																	response
																			.getPointsList()));
													logindate
															.setAdapter(new ArrayAdapter(
																	JoinGameActivity.this,
																	R.layout.rankuserlist,
																	response
																			.getLoginDateList()));
													rankingnextbutton
															.setBackgroundResource(R.drawable.normalnext);

												}
											});
										}

									}

								});

					}
				});
				rankingpreviousbutton.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						// The guard keeps the page at 1 or above. On page 1 the click does
						// nothing; on page 3 it moves to 2 and requests page 2.
						if (pageNumber.get() > 1) {
							pageNumber.getAndDecrement();
							rankingpreviousbutton
									.setBackgroundResource(R.drawable.glowprevious);
							Ranking ranking = new Ranking();
							ranking.setPage(pageNumber.get());
							getCommServ().sendRequest(ranking,
									new AsyncCallback<RankingResponse>() {
										@Override
										public void onServerResponse(
												final RankingResponse response) {

											if (response.isRequestSuccess()) {
												runOnUiThread(new Runnable() {

													public void run() {

														rank
																.setAdapter(new ArrayAdapter(
																		JoinGameActivity.this,
																		R.layout.rankuserlist,
																		response
																				.getNumberList()));
														username
																.setAdapter(new ArrayAdapter(
																		JoinGameActivity.this,
																		R.layout.rankuserlist,
																		response
																				.getUserNameList()));
														points
																.setAdapter(new ArrayAdapter(
																		JoinGameActivity.this,
																		R.layout.rankuserlist,
																		response
																				.getPointsList()));
														logindate
																.setAdapter(new ArrayAdapter(
																		JoinGameActivity.this,
																		R.layout.rankuserlist,
																		response
																				.getLoginDateList()));
														rankingpreviousbutton
																.setBackgroundResource(R.drawable.normalprevious);

													}
												});
											}

										}

									});
						}
					}
				});
			}

		});
		// A touch listener rather than a click listener lets the button glow on press and open the
		// dialog on release. Returning true consumes every touch event.
		detailInstructionsButton.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {

					detailInstructionsButton
							.setImageResource(R.drawable.glowmapbutton);
				}

				if ((event.getAction() == MotionEvent.ACTION_UP)) {
					// The dialog starts from a translucent full-screen theme; its window
					// attributes are then narrowed to a centred, wrap-content window that dims
					// what lies behind it by half.
					final Dialog dialog = new Dialog(JoinGameActivity.this,
							android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
					WindowManager.LayoutParams layoutParams = dialog.getWindow()
							.getAttributes();
					dialog.getWindow().setContentView(R.layout.instructions);
					layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
					layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
					layoutParams.gravity = Gravity.CENTER;
					layoutParams.dimAmount = 0.5f;
					// Assigning flags replaces any window flags already set with FLAG_DIM_BEHIND
					// alone.
					layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
					dialog.getWindow().setAttributes(layoutParams);
					final ImageView okButton = (ImageView) dialog
							.findViewById(R.id.sheetbutton);

					// The instructions button keeps its glow image until OK is pressed; the OK
					// handler below restores it.
					dialog.show();
					okButton.setOnClickListener(new View.OnClickListener() {

						public void onClick(View v) {
							okButton.setImageResource(R.drawable.glowmapbutton);
							detailInstructionsButton
									.setImageResource(R.drawable.normalmapbutton);

							dialog.dismiss();
						}
					});

				}
				return true;
			}

		});
		normalButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Disabling the button first stops repeated taps from launching more than one
				// waiting room while the sound plays and the new activity starts.
				normalButton.setClickable(false);
				// play button sound
				if (playSound != null) {
					playSound.start();
				}

				v.setBackgroundResource(R.drawable.glowwoodbutton);
				normalSpades.setImageResource(R.drawable.glowspades);
				// launch the waiting room
				inhibitDisconnectOnStop = true;

				Intent intent = new Intent(JoinGameActivity.this,
						WaitingRoomActivity.class);
				// The room-mode extra tells WaitingRoomActivity to join a normal game. The invite
				// path sends JOIN_PRIVATE_GAME plus the sender's id instead.
				intent.putExtra(WaitingRoomExtra.ROOM_MODE_KEY, WaitingRoomExtra.JOIN_NORMAL_GAME);
				startActivity(intent);
			}
		});

		aiButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// The button stays unclickable and glowing until the server answers.
				// joinSinglePlayerGame restores it only when the request fails.
				aiButton.setClickable(false);
				// play button sound
				if (playSound != null) {
					playSound.start();
				}

				v.setBackgroundResource(R.drawable.glowwoodbutton);
				aiSpades.setImageResource(R.drawable.glowspades);
				// send message to the server, for ai game
				joinSinglePlayerGame();
			}
		});
		chatButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				chatButton.setClickable(false);
				// play button sound
				if (playSound != null) {
					playSound.start();
				}

				v.setBackgroundResource(R.drawable.glowwoodbutton);
				chatSpades.setImageResource(R.drawable.glowspades);
				// show the chat window
				chatWindow.displayChatWindow();

				// join the chat
				Chat chat = new Chat();
				chat.setJoinChat(true);
				// The callback restores the chat button's image and icon on the UI thread whatever
				// the server answers.
				getCommServ().sendRequest(chat, new AsyncCallback<NOOPResponse>(){

					public void onServerResponse(NOOPResponse response) {
						response.isRequestSuccess();
						runOnUiThread(new Runnable() {
							public void run() {
								chatButton
								.setBackgroundResource(R.drawable.normalwoodbutton);
								chatSpades.setImageResource(R.drawable.normalspades);								
							}							
						});						
					}					
				});
				
			}
		});
		final Button privateGameButton = (Button) findViewById(R.id.privatebutton);
		final ImageView privateGameSpades = (ImageView) findViewById(R.id.privatebuttonspades);
		privateGameButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// In this build the private game button only shows an upgrade prompt. Both dialog
				// choices restore the button's images and make it clickable again.
				privateGameButton.setClickable(false);
				// play button sound
				if (playSound != null) {
					playSound.start();
				}

				privateGameButton.setBackgroundResource(R.drawable.glowwoodbutton);
				privateGameSpades.setImageResource(R.drawable.glowspades);
				// setCancelable(false) forces the player to pick one of the two buttons, so the
				// restoring code always runs. Upgrade sits in the negative slot and Cancel in the
				// positive slot; only their handlers decide what happens.
				new AlertDialog.Builder(
						JoinGameActivity.this)
						.setTitle("Paid Version")
						.setMessage(
								"Private Game is only available with the paid version. Click upgrade to download.")
						.setNegativeButton("Upgrade",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int whichButton) {
										dialog.dismiss();
										privateGameButton.setClickable(true);
										privateGameButton
												.setBackgroundResource(R.drawable.normalwoodbutton);
										privateGameSpades
												.setImageResource(R.drawable.normalspades);

										// A VIEW intent with the market: URI scheme opens the
										// store listing for the package named in the URI.
										Intent intent = new Intent(
												"android.intent.action.VIEW");
										intent
												.setData(Uri
														.parse("market://details?id=com.dornetor.spades"));
										startActivity(intent);
									}
								})
						.setPositiveButton("Cancel",
								new DialogInterface.OnClickListener() {

									public void onClick(DialogInterface dialog,
											int whichButton) {
										dialog.dismiss();
										privateGameButton
												.setBackgroundResource(R.drawable.normalwoodbutton);
										privateGameSpades
												.setImageResource(R.drawable.normalspades);
										privateGameButton.setClickable(true);
									}
								}).setCancelable(false).show();
			}
		});

		// check if the user is admin
		if (SharedConstants.adminUser.equals(Global.getGlobal().getUserName())) {
			// show the admin button
			Button adminButton = (Button) findViewById(R.id.adminbutton);
			adminButton.setVisibility(View.VISIBLE);
			adminButton.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					// A new dialog is built on each click. The message text is read when Send is
					// pressed, and the dialog closes only when the server answers, whatever the
					// result.
					final Dialog adminDialog = new Dialog(JoinGameActivity.this);
					adminDialog.setContentView(R.layout.admin);
					Button adminSendButton = (Button) adminDialog
							.findViewById(R.id.adminsendbutton);

					final EditText adminMessage = (EditText) adminDialog
							.findViewById(R.id.adminmessage);

					adminDialog.show();
					adminSendButton
							.setOnClickListener(new View.OnClickListener() {

								public void onClick(View v) {
									AdminMessage admin = new AdminMessage();
									admin.setMessage(adminMessage.getText().toString());
									CommunicationService.getService().sendRequest(admin, new AsyncCallback<NOOPResponse>(){
										public void onServerResponse(NOOPResponse response) {
											adminDialog.dismiss();											
										}});
								}
							});

				}
			});
		}

		// user options offered by the chat window
		List<Integer> userOptionsList = new ArrayList<Integer>();
		// These options, in this order, are passed to ChatWindow, which decides how to offer them
		// in its user list.
		userOptionsList.add(ChatWindow.UserListOptions.ADD_AS_FRIEND);
		userOptionsList.add(ChatWindow.UserListOptions.CHAT_INVITE);
		userOptionsList.add(ChatWindow.UserListOptions.REMOVE_FRIEND);
		userOptionsList.add(ChatWindow.UserListOptions.USER_PROFILE);
		
		// Created last, after all views and listeners are set up; the chat button handler relies
		// on this field being set.
		chatWindow = new ChatWindow(this, userOptionsList);
	}

	/**
	 * Joins a single player game for ai. Sends single player game request to the
	 * server
	 */
	private void joinSinglePlayerGame() {
		// The request carries no fields. Only its success flag decides whether to navigate or to
		// reset the AI button.
		JoinSinglePlayerGame jspGame = new JoinSinglePlayerGame();
		getCommServ().sendRequest(jspGame, new AsyncCallback<NOOPResponse>() {
			public void onServerResponse(NOOPResponse response) {
				if (response.isRequestSuccess()) {					
					// send the user to the game
					runOnUiThread(new Runnable() {
						public void run() {
							// Set just before GameActivity starts, so the onStop it causes keeps
							// the server connection open.
							inhibitDisconnectOnStop = true;
							Intent intent = new Intent(JoinGameActivity.this,
									GameActivity.class);
							startActivity(intent);
						}
					});
				} else {
					// clear the selected state of the button
					runOnUiThread(new Runnable() {
						public void run() {
							// On failure the button becomes clickable again and loses its glow, so
							// the player can retry.
							aiButton.setClickable(true);
							aiButton
									.setBackgroundResource(R.drawable.normalwoodbutton);
							aiSpades.setImageResource(R.drawable.normalspades);
						}
					});
				}
			}
		});

	}

	/**
	 * Called when the activity has become invisible to the user.
	 */
	@Override
	public void onStop() {
		// disconnect from the server unless another screen of the game was
		// launched
		if (!inhibitDisconnectOnStop) {
			CommunicationService.getService().quit();
		}
		// Finishing on every stop means this screen is never restarted from the back stack; a
		// later visit builds a new instance through onCreate, which repeats the clean-up of old
		// screens.
		finish();
		// resume the base stop behavior
		super.onStop();
	}

	/**
	 * Called when the system is about to start resuming a previous activity.
	 */
	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Called after {@link #onStop} when the current activity is being displayed
	 * to the user again.
	 */
	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Perform any final cleanup before an activity is destroyed.
	 */
	@Override
	public void onDestroy() {
		// Releasing frees the player's resources. Nulling the field makes the click handlers' null
		// checks skip playback afterwards.
		if (playSound != null) {
			playSound.release();
			playSound = null;
		}
		super.onDestroy();
	}

	/**
	 * custom key behavior for window focus
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the volume keys are passed on. Every other key, including BACK, is reported as
		// handled, so the player cannot leave this screen with the back key.
		if ((keyCode == KeyEvent.KEYCODE_VOLUME_UP)
				|| (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)) {
			// leave the volume keys to the system
			return false;
		} else {
			// all other keys are consumed
			return true;
		}
	}

	@Override
	public Button getChatButton() {
		return chatButton;
	}

	/**
	 * Runs when the communication service becomes available. It logs in again with the name and
	 * password held in Global, plus this client's version and device details.
	 */
	@Override
	public void onCommunicationServiceEnable() {

		// determine the parameters for a login
		final Global global = Global.getGlobal();
		String userName = global.getUserName();
		String password = global.getPassword();

		// create a login object
		Login in = new Login();
		in.setUsername(userName);
		in.setPassword(password);
		in.setVersion(SharedConstants.APPLICATION_VERSION);
		// The screen size is sent as width and height joined by a plus sign; a 480 by 800 screen
		// gives "480+800".
		in.setScreenSize(global.getScreenWidth() + "+"
				+ global.getScreenHeight());
		in.setManufacturer(Build.MANUFACTURER);
		in.setModel(Build.MODEL);

		// Marks this client as the free build, which matches the upgrade prompt on the private
		// game button.
		in.setPaid(false);

		// login to the server
		getCommServ().sendRequest(in, new AsyncCallback<LoginResponse>() {
			public void onServerResponse(final LoginResponse response) {
				response.isLoginSuccessful();
			}
		});

	}

	@Override
	public void onCommunicationServiceDisable() {
	}

	/**
	 * The notification may arrive off the UI thread, so the dialog is built inside runOnUiThread.
	 * Accept sets the flag and opens the waiting room in private-game mode with the inviter's id.
	 * Deny only closes the dialog; no request is sent here.
	 */
	@Override
	public void handlePrivateGameInviteNotification(
			final PrivateGameInviteNotify privateGameInviteNotify) {
		runOnUiThread(new Runnable() {
			public void run() {
				String fromUserName = privateGameInviteNotify.getSentUserName();
				new AlertDialog.Builder(JoinGameActivity.this)
						.setTitle("Private Game Invite")
						.setMessage(
								fromUserName
										+ " has invited you to join a private game. Please click accept to join")
						.setPositiveButton("Accept",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int whichButton) {
										dialog.dismiss();
										inhibitDisconnectOnStop = true;
										Intent intent = new Intent(
												JoinGameActivity.this,
												WaitingRoomActivity.class);
										intent.putExtra(WaitingRoomExtra.ROOM_MODE_KEY,
												WaitingRoomExtra.JOIN_PRIVATE_GAME);
										intent.putExtra(
												WaitingRoomExtra.JOIN_PRIVATE_USER_ID_KEY,
												privateGameInviteNotify
														.getSentUserId());
										startActivity(intent);
									}
								}).setNegativeButton("Deny",
								new DialogInterface.OnClickListener() {

									public void onClick(DialogInterface dialog,
											int whichButton) {
										dialog.dismiss();
									}
								}).setCancelable(false).show();
			}
		});
	}
}
