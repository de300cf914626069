/*
 * Drives the chat screens of a card game: one full-screen dialog with a message transcript, an
 * input box and tabs for online users and friends, plus a picker of preset messages and a player
 * profile popup. The constructor builds the main dialog once, and displayChatWindow later shows it
 * again with an empty transcript. Server notifications come in through the notification methods,
 * which move work onto the UI thread and append styled lines to the shared transcript view. User
 * actions build request objects and pass them to CommunicationService with an AsyncCallback, and
 * some of those callbacks write their result back into the same transcript.
 */
package com.dornetor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import com.dornetor.response.AsyncCallback;
import com.dornetor.service.CommunicationService;
import com.dornetor.spades.csdto.notification.ChatMessageNotify;
import com.dornetor.spades.csdto.notification.ChatStatusNotify;
import com.dornetor.spades.csdto.request.AddFriend;
import com.dornetor.spades.csdto.request.Chat;
import com.dornetor.spades.csdto.request.PrivateChat;
import com.dornetor.spades.csdto.request.PrivateGameInvite;
import com.dornetor.spades.csdto.request.RemoveFriend;
import com.dornetor.spades.csdto.request.RetrieveProfile;
import com.dornetor.spades.csdto.response.AddFriendResponse;
import com.dornetor.spades.csdto.response.NOOPResponse;
import com.dornetor.spades.csdto.response.PrivateChatResponse;
import com.dornetor.spades.csdto.response.PrivateGameInviteResponse;
import com.dornetor.spades.csdto.response.RetrieveProfileResponse;
import com.dornetor.spades.shared.ChatListItem;
import com.dornetor.spades.shared.PlayerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles all activities related to chatting both chat messages and user chat list
 *
 */
public class ChatWindow {
	private ListView userList;
	private ListView friendList;
	private ListView chatList;
	/**
	 * Holds the 21 preset messages offered by displayLimitedChatList; the constructor fills
	 * indexes 0 to 20, so the array size must grow with any added entry.
	 */
	private String [] chatMenuList = new String[21];

	private EditText chatMessage;
	/**
	 * Shared transcript that every notification and response handler appends to; it stays null
	 * until setupChatWindow runs, and the two notification handlers check for that.
	 */
	private TextView mainChatWindow;
	private ScrollView mainChatWindowScroll;


	/**
	 * Refreshed on each displayPlayerInfoPopup call and only used there to read the screen width.
	 */
	private WindowManager windowManager;
	private Display display;
	private int wWidth;

	/**
	 * Looked up from the activity layout, not the chat dialog, on every privateChatNotification
	 * call.
	 */
	private Button privateChatDialog;
	/** Counts the private chat notifications shown, so only the newest one's timer hides it. */
	private int privateChatShown;

	/**
	 * Option codes from UserListOptions that decide which buttons the user-tap dialog shows; it
	 * must not be null, because each tap on a user row calls contains on it.
	 */
	private List<Integer> validUserOptions = null;

	private Activity activity;
	private Dialog chatWindowDialog;
	private Dialog chatListDialog;

	/**
	 * Stores the activity and options, fills the preset list and builds the whole chat dialog
	 * right away, so the activity's window must be usable when this runs.
	 */
	public ChatWindow(final Activity activity, List<Integer> userOptions) {
		this.activity = activity;
		this.validUserOptions = userOptions;
		chatMenuList[0] = "Waiting...";
		chatMenuList[1] = "Thanks, Partner";
		chatMenuList[2] = "Thanks";
		chatMenuList[3] = "Hello, Everyone";
		chatMenuList[4] = "Hi";
		chatMenuList[5] = "Sorry";
		chatMenuList[6] = "Oops!";
		chatMenuList[7] = "LOL";
		chatMenuList[8] = "Good luck";
		chatMenuList[9] = "So sorry, need to go";
		chatMenuList[10] = "That was fun";
		chatMenuList[11] = "It's okay";
		chatMenuList[12] = "Nice Job";
		chatMenuList[13] = "Good game";
		chatMenuList[14] = "Great play";
		chatMenuList[15] = "Your turn";
		chatMenuList[16] = "They bid nil";
		chatMenuList[17] = "Watch out for bags!";
		chatMenuList[18] = "I bid nil. No tricks pls.";
		chatMenuList[19] = "Let's play one more game";
		chatMenuList[20] = "Nice playing with you guys";

		// Runs last so that the dialog and every view field exist before any notification method
		// can touch them.
		setupChatWindow();
	}

/**
 * Returns the online users list view
 */
	public ListView getUserList () {
		return this.userList;
	}

	/**
	 * Chat status handler to display a user's status message
	 */
	public void chatStatusNotification(final ChatStatusNotify cNotify) {
		// Does its view work inside runOnUiThread; if the dialog was never built, the message is
		// dropped.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (mainChatWindow != null) {
					mainChatWindow.append("\n");
					// Only the user name is HTML-escaped; the status text is joined straight after
					// it inside the italic colored markup.
					mainChatWindow.append(Html.fromHtml("<i><font color=\"#806517\">" + TextUtils.htmlEncode(String.valueOf(cNotify.getUserName())) + cNotify.getMsg() + "</font></i>"));
					// The scroll is posted so that it runs after the appended text is laid out;
					// the new height then reaches the bottom line.
					mainChatWindowScroll.post(new Runnable() {
						public void run() {
								mainChatWindowScroll.scrollTo(0, mainChatWindow.getHeight());
						}
					});
				}
			}
		});
	}

	/**
	 * Entered chat message handler to display a given user's message
	 */
	public void chatMessageNotification(final ChatMessageNotify cNotify) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (mainChatWindow != null) {
					mainChatWindow.append("\n");
					// The name is escaped and bolded, and the message is then appended as plain
					// text, so markup in a message shows literally.
					mainChatWindow.append(Html.fromHtml("<b>" + TextUtils.htmlEncode(String.valueOf(cNotify.getUserName())) + "</b>"));
					mainChatWindow.append(cNotify.getMsg());
					mainChatWindowScroll.post(new Runnable() {
						public void run() {
								mainChatWindowScroll.scrollTo(0, mainChatWindow.getHeight());
						}
					});
				}
			}
		});
	}


	/**
	 * Shows a private chat notification and hides it again after ten seconds
	 */
	public void privateChatNotification (final String message) {
		privateChatDialog = (Button)this.activity.findViewById(R.id.privatechatnotification);
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// Each call replaces the text shown before, so only the newest private message is
				// visible.
				privateChatDialog.setText(message);
				privateChatDialog.setVisibility(View.VISIBLE);
				// A new timer thread starts on every call and hides the button ten seconds later,
				// unless a newer notification has been shown since.
				final int shown = ++privateChatShown;
				Thread t = new Thread(new Runnable() {
					public void run() {
						try {
							// Example: notifications at 0 s and 4 s raise the counter to 1 and
							// then 2; the first timer wakes at 10 s, sees 1 instead of 2 and
							// returns, and the second hides the button at 14 s.
							Thread.sleep(10000);
							activity.runOnUiThread(new Runnable() {
								public void run() {
									if (shown != privateChatShown)
										return;
									privateChatDialog.setText("");
									privateChatDialog.setVisibility(View.GONE);
								}
						 	});
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				});
				t.start();
			}
		});

	}


	/**
	 * Chat user list handler
	 */
	public void chatUserListNotification(final ArrayList<ChatListItem> userChatList) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (userList != null) {
					// A new adapter replaces the old list on each update; rows show each
					// ChatListItem through its toString, and the item tap handler casts rows back
					// to ChatListItem.
					userList.setAdapter(new ArrayAdapter<ChatListItem>(activity, R.layout.userlist, userChatList));
				}
			}
		});
	}

	/**
	 * Displays the chat window
	 */
	public void displayChatWindow () {
			// Does nothing if setup never built the dialog.
			if (chatWindowDialog != null) {
				// Dismissing first also clears the transcript, so a reopened window starts empty.
				closeChatWindowDialog ();
				chatWindowDialog.show();
				refreshFriendList ();
			}
	}



	/**
	 * Initializes the chat window
	 */
	private void setupChatWindow () {
		 // Built once per ChatWindow; every view field below is looked up inside this dialog's
		 // content, which must be set before findViewById.
		 chatWindowDialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		 WindowManager.LayoutParams dialogAttributes = chatWindowDialog.getWindow().getAttributes();      // Dialog Window
		 chatWindowDialog.getWindow().setContentView(R.layout.chatwindow);
		 dialogAttributes.height = LayoutParams.MATCH_PARENT;
		 dialogAttributes.width = LayoutParams.MATCH_PARENT;
		 dialogAttributes.gravity = Gravity.CENTER;
		 chatWindowDialog.getWindow().setAttributes(dialogAttributes);
		 // Not cancelable, so the back key cannot dismiss it; the close button is the way out, and
		 // it also sends the leave request.
		 chatWindowDialog.setCancelable(false);


		 chatMessage = (EditText) chatWindowDialog.findViewById(R.id.chatmessage);
		 mainChatWindow = (TextView)chatWindowDialog.findViewById(R.id.mainchatwindow);
		 mainChatWindowScroll = (ScrollView)chatWindowDialog.findViewById(R.id.mainchatwindowscroll);
		 userList = (ListView)chatWindowDialog.findViewById(R.id.userlist);
		 friendList = (ListView)chatWindowDialog.findViewById(R.id.friendlist);

		 this.chatMessage.requestFocus();
		 this.chatMessage.requestFocusFromTouch();
		 // Returning false lets the EditText still handle the touch itself, such as placing the
		 // cursor and showing the keyboard.
		 this.chatMessage.setOnTouchListener(
			        new View.OnTouchListener() {

						@Override
						public boolean onTouch(View v, MotionEvent event) {
							chatMessage.requestFocusFromTouch();
					        return false;
						}
			        }
			    );
		 final TabHost tabHost = (TabHost)chatWindowDialog.findViewById(R.id.tabhost);
	        // setup must be called before addTab because this TabHost is found by id, not hosted
	        // by a TabActivity.
	        tabHost.setup();

	        TabSpec spec1=tabHost.newTabSpec("Users Online");
	        spec1.setContent(R.id.userlist);
	        spec1.setIndicator("Users Online");

	        tabHost.addTab(spec1);

	        TabSpec spec2=tabHost.newTabSpec("Friends");
	        spec2.setContent(R.id.friendlist);
	        spec2.setIndicator("Friends");

	        tabHost.addTab(spec2);

	        // Start state marks tab 0 as selected by making it transparent while tab 1 gets a dark
	        // 150-alpha shade.
	        tabHost.getTabWidget().getChildAt(0).setBackgroundColor(Color.argb(0, 0, 0, 0));
	        tabHost.getTabWidget().getChildAt(1).setBackgroundColor(Color.argb(150, 0, 0, 0));


	        tabHost.getTabWidget().setBackgroundColor(Color.argb(100, 0, 0, 0));
	        tabHost.getTabWidget().getChildAt(0).setOnTouchListener(new View.OnTouchListener() {

	        	@Override
				public boolean onTouch(View v, MotionEvent event) {
	        		// Acts only on finger release; an enabled tab 0 gets the selected look and tab
	        		// 1 the dark shade, otherwise the shades swap, and returning false lets the
	        		// TabHost still switch tabs.
	        		if (event.getAction() == MotionEvent.ACTION_UP) {
	        			if (tabHost.getTabWidget().getChildAt(0).isEnabled()) {
	        				tabHost.getTabWidget().getChildAt(0).setBackgroundColor(Color.argb(0, 0, 0, 0));
	        				tabHost.getTabWidget().getChildAt(1).setBackgroundColor(Color.argb(150, 0, 0, 0));
	        			} else {
	        				tabHost.getTabWidget().getChildAt(0).setBackgroundColor(Color.argb(150, 0, 0, 0));
	        				tabHost.getTabWidget().getChildAt(1).setBackgroundColor(Color.argb(0, 0, 0, 0));
	        			}
	        		}
					return false;
				}
	        });

	        tabHost.getTabWidget().getChildAt(1).setOnTouchListener(new View.OnTouchListener() {

	        	@Override
				public boolean onTouch(View v, MotionEvent event) {
	        		// Mirror of the tab 0 listener with the indexes swapped.
	        		if (event.getAction() == MotionEvent.ACTION_UP) {
	        			if (tabHost.getTabWidget().getChildAt(1).isEnabled()) {
	        				tabHost.getTabWidget().getChildAt(1).setBackgroundColor(Color.argb(0, 0, 0, 0));
	        				tabHost.getTabWidget().getChildAt(0).setBackgroundColor(Color.argb(150, 0, 0, 0));
	        			} else {
	        				tabHost.getTabWidget().getChildAt(1).setBackgroundColor(Color.argb(150, 0, 0, 0));
	        				tabHost.getTabWidget().getChildAt(0).setBackgroundColor(Color.argb(0, 0, 0, 0));
	        			}
	        		}
					return false;
				}
	        });


			// Tapping an online user opens a small dim-behind option dialog; each action button is
			// made visible only if its code is in validUserOptions, while cancel is always shown.
			userList.setOnItemClickListener(
					new ListView.OnItemClickListener() {
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							// Created per tap and filled only when the chat invite button is
							// pressed.
							final PrivateChat privateChat = new PrivateChat();
							final ChatListItem clickedListItem = (ChatListItem)parent.getItemAtPosition(position);
							final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
							final WindowManager.LayoutParams dialogAttributes = dialog.getWindow().getAttributes();      // Dialog Window
							dialog.getWindow().setContentView(R.layout.optionchoices);
							dialogAttributes.height = LayoutParams.WRAP_CONTENT;
							dialogAttributes.width = LayoutParams.WRAP_CONTENT;
							dialogAttributes.gravity = Gravity.CENTER;
							dialogAttributes.dimAmount = 0.5f;
							dialogAttributes.flags = LayoutParams.FLAG_DIM_BEHIND;
							dialog.getWindow().setAttributes(dialogAttributes);
							if (validUserOptions.contains(UserListOptions.USER_PROFILE)) {
								final Button showProfileButton = (Button)dialog.findViewById(R.id.showprofile);
								showProfileButton.setVisibility(View.VISIBLE);
								showProfileButton.setOnClickListener(
										new View.OnClickListener() {
											public void onClick (View v) {
												showProfileButton.setBackgroundResource(R.drawable.glowmapbutton);
												// The reply may arrive on a non-UI thread, so the
												// popup is posted to the UI thread; a reply without
												// player info shows nothing.
												CommunicationService.getService().sendRequest(
														new RetrieveProfile(clickedListItem.getUserId()), new AsyncCallback<RetrieveProfileResponse>() {
															@Override
															public void onServerResponse(
																	final RetrieveProfileResponse response) {
																if (response.getPlayerInfo() != null) {
																	activity.runOnUiThread(new Runnable() {
																		public void run() {
																			// Opened from the user list with false, so the
																			// popup's add-friend button stays hidden here.
																			displayPlayerInfoPopup(response.getPlayerInfo(), false);
																		}
																	});
																}
															}
												});
												// The option dialog closes right after sending,
												// without waiting for the server reply.
												dialog.dismiss();
											}
										}
								);
							}
							if (validUserOptions.contains(UserListOptions.CHAT_INVITE)) {
								final Button chatInviteButton = (Button)dialog.findViewById(R.id.chatinvite);
								chatInviteButton.setVisibility(View.VISIBLE);
								chatInviteButton.setOnClickListener(
										new View.OnClickListener() {
											public void onClick (View v) {
												chatInviteButton.setBackgroundResource(R.drawable.glowmapbutton);
												privateChat.setSendToUser(clickedListItem.getUserId());
												// The invite flag marks this request as a chat
												// invitation to the chosen user.
												privateChat.setInviteChat(true);
												sendPrivateChatRequest(privateChat);
												dialog.dismiss();
											}
										}
								);
							}
							if (validUserOptions.contains(UserListOptions.PRIVATE_GAME_INVITE)) {
								final Button gameInviteButton = (Button)dialog.findViewById(R.id.privategameinvite);
								gameInviteButton.setVisibility(View.VISIBLE);
								gameInviteButton.setOnClickListener(
										new View.OnClickListener() {
											public void onClick (View v) {
												gameInviteButton.setBackgroundResource(R.drawable.glowmapbutton);
												PrivateGameInvite privateGameInvite = new PrivateGameInvite();
												privateGameInvite.setInvitedUser(clickedListItem.getUserId());
												// Any reply text from the server appears in the
												// transcript through sendPrivateGameRequest.
												sendPrivateGameRequest(privateGameInvite);
												dialog.dismiss();
											}
										}
								);
							}
							if (validUserOptions.contains(UserListOptions.ADD_AS_FRIEND)) {
								final Button addAsFriendButton = (Button)dialog.findViewById(R.id.addasfriend);
								addAsFriendButton.setVisibility(View.VISIBLE);
								addAsFriendButton.setOnClickListener(
										new View.OnClickListener() {
											public void onClick (View v) {
												addAsFriendButton.setBackgroundResource(R.drawable.glowmapbutton);
												AddFriend addFriend = new AddFriend();
												addFriend.setUserId(clickedListItem.getUserId());
												// The success or failure notice from the server
												// reply is written into the transcript.
												sendAddFriendRequest(addFriend);
												dialog.dismiss();
											}
										}
								);
							}
							final Button cancelButton = (Button)dialog.findViewById(R.id.cancel);
							cancelButton.setVisibility(View.VISIBLE);
							cancelButton.setOnClickListener(
									new View.OnClickListener() {
										public void onClick (View v) {
											cancelButton.setBackgroundResource(R.drawable.glowmapbutton);
											dialog.dismiss();
										}
									}
							);
							dialog.show();
						}
					}
			);


			// Fills the friends tab once during setup.
			renderFriendList ();

		Button sendButton = (Button)chatWindowDialog.findViewById(R.id.sendbutton);
		sendButton.setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						Chat chat = new Chat();
						// An empty box sends nothing; text made only of spaces is still sent.
						if (!"".equals(chatMessage.getText().toString())) {
							chat.setMessage(chatMessage.getText().toString());
							// The reply's success flag is read but not acted on, so the message
							// does not show locally until the server echoes it back as a chat
							// notification.
							CommunicationService.getService().sendRequest(chat, new AsyncCallback<NOOPResponse>() {
								@Override
								public void onServerResponse(NOOPResponse response) {
									response.isRequestSuccess();
								}
							});
							// Clears the box and keeps focus in it for the next message.
							chatMessage.setText(null);
							chatMessage.requestFocusFromTouch();
							chatMessage.requestFocus();
						}
					}
				}
		);

		Button closeButton = (Button)chatWindowDialog.findViewById(R.id.closebutton);
		closeButton.setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						// Dismisses and clears the window, sends the leave request, then makes the
						// activity's chat button clickable again, which needs the activity to
						// implement ChatCapable or the cast throws.
						closeChatWindowDialog ();
						leaveChatRoom();
						((ChatCapable)activity).getChatButton().setClickable(true);
					}
				}
		);
	}

	/**
	 * Builds a new preset-message dialog on each call after closing any open one; tapping a row
	 * sends that row's text as a game chat message.
	 */
	public void displayLimitedChatList () {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				closeChatListDialog ();
				// A widget style is passed where a dialog theme is expected.
				chatListDialog = new Dialog(activity, android.R.style.Widget_ListView);
				chatListDialog.setTitle("Chat Messages");
				chatListDialog.getWindow().setContentView(R.layout.chatlimitedwindow);
				 chatList = (ListView)chatListDialog.findViewById(R.id.option_chat_list);
				 chatList.setAdapter(new ArrayAdapter<String>(activity, R.layout.chatlist, chatMenuList));
				 chatListDialog.show();
				 chatList.setOnItemClickListener(
							new ListView.OnItemClickListener() {
								@Override
								public void onItemClick(
										AdapterView<?> parent, View view, int position,
										long id) {
									// The row view is read as a TextView, which matches the
									// ArrayAdapter rows built from R.layout.chatlist.
									final TextView v = (TextView)view;
									Chat chat = new Chat();
									chat.setMessage(v.getText().toString());
									// Marks the message as sent from inside a multiplayer game,
									// unlike the free-text send button in the main window.
									chat.setInMultiplayerGame(true);
									// The picker closes before the request goes out, so it is gone
									// even if the send fails.
									closeChatListDialog();
									CommunicationService.getService().sendRequest(chat, new AsyncCallback<NOOPResponse>() {
										public void onServerResponse(NOOPResponse response) {
											response.isRequestSuccess();
										}
									});
								}
							}
				 );
			}
		});
	}

	/**
	 * Renders the friends list
	 */
	public void renderFriendList () {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// Three fixed rows fill the friends tab; row 1 is a blank spacer.
				ArrayList<String> messages = new ArrayList<String>();
				messages.add("FriendList only comes with the paid version");
				messages.add("");
				messages.add("Click here to download the paid version");

				friendList.setAdapter(new ArrayAdapter<String>(activity, R.layout.userlist, messages));
				friendList.setOnItemClickListener(
						new ListView.OnItemClickListener() {
							@Override
							public void onItemClick(
									AdapterView<?> parent, View view, int position,
									long id) {
								// Only the third row, index 2, reacts; it opens the URI through an
								// ACTION_VIEW intent, and taps on rows 0 and 1 do nothing.
								if (position == 2) {
									Intent intent = new Intent(Intent.ACTION_VIEW);
									intent.setData(Uri.parse("market://details?id=com.dornetor.spades"));
									activity.startActivity(intent);
								}
							}
						}
				);
			}
		});

	}



	public void refreshFriendList () {
	}

	/**
	 * This method removes this user from the registered chat room
	 */
	public void leaveChatRoom () {
		// Leaving is signalled by a Chat request with the leave flag set instead of a message.
		Chat chat = new Chat();
		chat.setLeaveChat(true);
		CommunicationService.getService().sendRequest(chat, new AsyncCallback<NOOPResponse>() {
			public void onServerResponse(NOOPResponse response) {
				response.isRequestSuccess();
			}
		});

	}

	/**
	 * Sends a private chat request
	 */
	private void sendPrivateChatRequest (PrivateChat privateChat) {
		CommunicationService.getService().sendRequest(privateChat, new AsyncCallback<PrivateChatResponse>() {
			public void onServerResponse(final PrivateChatResponse response) {
				// Only a successful reply that carries info text is shown; any other reply leaves
				// the transcript unchanged.
				if (response.isRequestSuccess() && response.getInfo() != null) {
					activity.runOnUiThread(new Runnable() {
						public void run() {
							mainChatWindow.append("\n");
							// The server's info text is placed inside the red italic markup
							// without escaping.
							mainChatWindow.append(Html.fromHtml("<i><font color=\"#C11B17\">"+response.getInfo()+"</font></i>"));
							mainChatWindowScroll.post(new Runnable() {
								public void run() {
										mainChatWindowScroll.scrollTo(0, mainChatWindow.getHeight());
								}
							});
						}
					});
				}
			}
		});
	}

	/**
	 * Sends the private game request
	 */
	private void sendPrivateGameRequest (PrivateGameInvite gameInvite) {
		CommunicationService.getService().sendRequest(gameInvite, new AsyncCallback<PrivateGameInviteResponse>() {
			public void onServerResponse(final PrivateGameInviteResponse response) {
				// Same rule as the private chat reply: shown only when successful and info is
				// present.
				if (response.isRequestSuccess() && response.getInfo() != null) {
					activity.runOnUiThread(new Runnable() {
						public void run() {
							mainChatWindow.append("\n");
							mainChatWindow.append(Html.fromHtml("<i><font color=\"#C11B17\">"+response.getInfo()+"</font></i>"));
							mainChatWindowScroll.post(new Runnable() {
								public void run() {
										mainChatWindowScroll.scrollTo(0, mainChatWindow.getHeight());
								}
							});
						}
					});
				}
			}
		});
	}

	/**
	 * Sends the add friend request
	 */
	private void sendAddFriendRequest (AddFriend addFriend) {
		CommunicationService.getService().sendRequest(addFriend, new AsyncCallback<AddFriendResponse>() {
			public void onServerResponse(AddFriendResponse response) {
				// On success the friend list is refreshed before the notice is queued on the UI
				// thread.
				if (response.isRequestSuccess()) {
					refreshFriendList ();
					activity.runOnUiThread(new Runnable() {
						public void run() {
							mainChatWindow.append("\n");
							mainChatWindow.append(Html.fromHtml("<i><font color=\"#C11B17\">Friend is successfully added</font></i>"));
							mainChatWindowScroll.post(new Runnable() {
								public void run() {
										mainChatWindowScroll.scrollTo(0, mainChatWindow.getHeight());
								}
							});
						}
					});

				} else {
					// Any unsuccessful reply shows the already-a-friend notice, whatever the
					// reason for the failure.
					activity.runOnUiThread(new Runnable() {
						public void run() {
							mainChatWindow.append("\n");
							mainChatWindow.append(Html.fromHtml("<i><font color=\"#C11B17\">The user is already on your friend list</font></i>"));
							mainChatWindowScroll.post(new Runnable() {
								public void run() {
										mainChatWindowScroll.scrollTo(0, mainChatWindow.getHeight());
								}
							});
						}
					});

				}
			}
		});
	}

	/**
	 * Sends a remove friend request
	 */
	private void sendRemoveFriendRequest (RemoveFriend removeFriend) {
		// Only a successful reply refreshes the friend list; failures are silent.
		CommunicationService.getService().sendRequest(removeFriend, new AsyncCallback<NOOPResponse>() {
			public void onServerResponse(NOOPResponse response) {
				if (response.isRequestSuccess()) {
					refreshFriendList ();
				}
			}
		});
	}

	/**
	 * Handles chat window dialog closing
	 */
	public void closeChatWindowDialog () {
		// The transcript is cleared only when the dialog was actually showing, so closing a hidden
		// window keeps its text.
		if (chatWindowDialog != null && chatWindowDialog.isShowing()) {
			chatWindowDialog.dismiss();
			mainChatWindow.setText("");
		}
	}

	/**
	 * Handles chat list dialog closing
	 */
	public void closeChatListDialog () {
		if (chatListDialog != null && chatListDialog.isShowing()) {
			chatListDialog.dismiss();
		}
	}

	/**
	 * The menu options available when selecting an online user
	 */
	 public interface UserListOptions {

		 /**
		  * Compared through List.contains on the Integer list given to the constructor; the int is
		  * boxed and matched by equals, so callers put these same values in that list.
		  */
		 static final int CHAT_INVITE = 0;
		 static final int PRIVATE_GAME_INVITE = 1;
		 static final int ADD_AS_FRIEND = 2;
		 static final int USER_PROFILE = 3;
		 static final int REMOVE_FRIEND = 4;

	 }

	 /**
	  * Builds a new dim-behind profile popup on each call, sized by screen width, and can add a
	  * button that sends an add-friend request.
	  */
	 public void displayPlayerInfoPopup(final PlayerInfo playerInfo, boolean displayAddFriend) {
		 windowManager = activity.getWindowManager();
		 display = windowManager.getDefaultDisplay();
		 // The display width in pixels drives the popup width below.
		 wWidth = display.getWidth();
			final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
			WindowManager.LayoutParams dialogAttributes = dialog.getWindow().getAttributes();      // Dialog Window
			dialog.getWindow().setContentView(R.layout.playerinfo);
			dialogAttributes.height = LayoutParams.WRAP_CONTENT;
			// Examples: a width of 1080 or exactly 800 gives 450, 480 or exactly 440 gives 300,
			// and 320 gives 225.
			if (wWidth >= 800) {
				dialogAttributes.width = 450;
			} else if (wWidth < 440) {
				dialogAttributes.width = 225;
			} else {
				dialogAttributes.width = 300;
			}
			dialogAttributes.gravity = Gravity.CENTER;
			dialogAttributes.dimAmount = 0.5f;
			dialogAttributes.flags = LayoutParams.FLAG_DIM_BEHIND;
			TextView playerInfoName = (TextView)dialog.findViewById(R.id.playerinfoname);
			ImageView playericon = (ImageView)dialog.findViewById(R.id.playerinfoicon);
			TextView playerInfoWinCount = (TextView)dialog.findViewById(R.id.playerinfowincount);
			TextView playerInfoLoseCount = (TextView)dialog.findViewById(R.id.playerinfolosecount);
			TextView playerInfoPoints = (TextView)dialog.findViewById(R.id.playerinfopoints);
			TextView playerInfoRanking = (TextView)dialog.findViewById(R.id.playerinforanking);
			playerInfoName.setText(playerInfo.getName());
			playerInfoWinCount.setText("Win Count: "+playerInfo.getWinCount());
			playerInfoLoseCount.setText("Lose Count: "+playerInfo.getLoseCount());
			// A negative rank leaves the ranking and points views with their layout text, so
			// unranked players show no score.
			if (playerInfo.getRank() >= 0) {
				playerInfoRanking.setText("Ranking: "+playerInfo.getRank());
				playerInfoPoints.setText("Points: "+playerInfo.getPoints());
			}
			// Attributes are applied before show so the chosen width and dim take effect when the
			// popup opens.
			dialog.getWindow().setAttributes(dialogAttributes);
			dialog.show();
			// The add-friend button appears only when the caller asks for it and the user id is
			// not negative; the icon is hidden whenever the button appears.
			if (displayAddFriend && playerInfo.getUserId() >= 0L) {
				final Button addAsFriend = (Button)dialog.findViewById(R.id.addasfriend);
				addAsFriend.setVisibility(View.VISIBLE);
				playericon.setVisibility(View.GONE);
				addAsFriend.setOnClickListener(
						new View.OnClickListener() {
							public void onClick (View v) {
								addAsFriend.setBackgroundResource(R.drawable.glowmapbutton);
								AddFriend addFriend = new AddFriend();
								addFriend.setUserId(playerInfo.getUserId());
								sendAddFriendRequest(addFriend);
								dialog.dismiss();
							}
						}
				);
			}
			// The OK button is wired after show, which works because the popup's views already
			// exist once the content view is set.
			final Button infoOkButton = (Button)dialog.findViewById(R.id.infookbutton);
			infoOkButton.setOnClickListener(
					new View.OnClickListener() {
						public void onClick (View v) {
							infoOkButton.setBackgroundResource(R.drawable.glowmapbutton);
							dialog.dismiss();
						}
					}
			);


	 }

}
