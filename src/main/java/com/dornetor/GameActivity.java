/*
 * Runs the on-screen table for a four-seat spades game: it shows the deal, bidding, played cards,
 * scores and chat for the local player. Server notifications arrive through the public methods
 * (dealHand, playTurn, showHandAndBid, updatePlayerStat and others), and each wraps its work in a
 * Runnable. runAfterGameInit holds those Runnables in afterInitQueue until a GameLoaded reply has
 * mapped server seats to screen positions and bound the views. After that it runs them on the UI
 * thread. Bidding and card play each open a window guarded by a mutex and a flag. The user's
 * action and a 30-second background timeout race to clear the flag, and only the one that clears
 * it sends the request. After a reconnect the activity logs in again and reloads the table the
 * same way.
 */
package com.dornetor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dornetor.response.AsyncCallback;
import com.dornetor.service.CommunicationService;
import com.dornetor.spades.csdto.notification.CardPlayedUpdateNotify;
import com.dornetor.spades.csdto.notification.TurnNotify;
import com.dornetor.spades.csdto.request.Chat;
import com.dornetor.spades.csdto.request.GameLoaded;
import com.dornetor.spades.csdto.request.LeaveGame;
import com.dornetor.spades.csdto.request.Login;
import com.dornetor.spades.csdto.request.PlaceBid;
import com.dornetor.spades.csdto.request.PlayCard;
import com.dornetor.spades.csdto.response.GameLoadedResponse;
import com.dornetor.spades.csdto.response.LoginResponse;
import com.dornetor.spades.csdto.response.NOOPResponse;
import com.dornetor.spades.shared.PlayerInfo;
import com.dornetor.spades.shared.TeamInfo;
import com.dornetor.spades.shared.constants.SharedConstants;
import com.dornetor.util.ActivityRegistry;
import com.dornetor.util.CustomNumberPicker;
import com.dornetor.util.GameCountDownTimer;
import com.dornetor.util.Global;
import com.dornetor.util.Player;
import com.dornetor.util.SpadeLogicClient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class GameActivity extends SpadesActivity implements ChatCapable {
	private MediaPlayer backgroundSound, playSound; //background game music, card play sound
	private GameCountDownTimer gameCountDownTimer; //count down clock for 20 minute game
	private Button chatButton, countDownTimerText; //button view to display chat window, count down clock time display
	/**
	 * Returns null until the end of onCreate, where chatWindow is built.
	 */
	@Override
	public ChatWindow getChatWindow() {
		return chatWindow;
	}

	private Deck deck = new Deck(); //deck of cards helper class
	/**
	 * Position i in this list matches view i of the local seat's 13-view card container, so a
	 * touched view index doubles as an index into the hand; ShowCards treats an entry of -1 as a
	 * card that is no longer in the hand.
	 */
	private ArrayList<Integer> currentHand; //current Hand belonging to the player represented as index of card in the arraylist of Deck class
	/**
	 * Server seat index of this device, taken from GameLoadedResponse; playerList is indexed by
	 * server seat, and the seat at myIndex is always given screen position 0.
	 */
	private int myIndex = 0; //index of player for the game
	private ArrayList<Player> playerList = new ArrayList<Player>(); //array list containing Player class wrapper for each player
	private ArrayList<ImageView> thrownCards = new ArrayList<ImageView>(); //the card on table for each player position
	private ArrayList<TeamInfo> teamInfoList = new ArrayList<TeamInfo>(); //team information containing name, score, and number of bags
	private int wWidth; //width of the screen
	private Display display; //display of the screen
	private WindowManager windowManager; //windowmanager (used with display) to get the width of the screen
	/**
	 * Set on ACTION_DOWN and reset to -1 after every ACTION_UP, so -1 means no card is currently
	 * selected.
	 */
	private final AtomicInteger uiSelectedCardIndex = new AtomicInteger(-1); //the index of the card currently selected by the user in the player's hand
	/**
	 * The touch handler and the timeout thread in PlayTurn both take delayTime first and
	 * myTurnMutex second; keeping that order in both places keeps the two locks from deadlocking
	 * each other.
	 */
	private Object delayTime = new Object(); //lock the turn timeout threads wait on until the player plays a card
	private boolean isAIGame = false; //flag to determine if the game is an AI game
	private Dialog bidDialog = null; //dialog to determine the drop down bid for user
	private Dialog blindNildialog = null; //dialog to represent blind nil and show card buttons when it is the player's time to bid
	private Object myTurnMutex = new Object(); //mutex object to control if it is player's turn or not
	private boolean myTurn = false; //flag signifying if it is player's turn
	
	private Object myBidMutex = new Object(); //mutex object to control if it is player's time to bid
	private boolean myBid = false; //flag signifying if it is player's time to bid
	
	private boolean gameActivityInitialized = false; //flag to signify if the game activity has initialized before any other communication can be done with the server
	private Object gameInitMutex = new Object(); //mutex object to signify when the game activity has initialized before any other communication can be done with the server
	private ArrayList<Runnable> afterInitQueue = new ArrayList<Runnable>(); //list of function to be run after game initialization
	private ChatWindow chatWindow = null; //chat window to display list of chats to send to the server
	
	private ProgressDialog communicationPopup; //whenever the server is unreachable, this dialog is shown saying Reconnecting
	/**
	 * Looked up on every call, so each request goes to whatever service
	 * CommunicationService.getService returns at that moment.
	 */
	private CommunicationService getCommServ() {
		return CommunicationService.getService();
	}
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityRegistry.getInstance().registerActivity(ActivityRegistry.GAME_ACTIVITY, this);
		ActivityRegistry.getInstance().setCurrentActivity(this);
        setContentView(R.layout.game);
        chatButton = (Button)findViewById(R.id.chatbutton);
        windowManager = getWindowManager();
        display = windowManager.getDefaultDisplay();
        // The raw pixel width chosen here picks one of three size bands used by every layout
        // method: at least 800, below 440, or in between.
        wWidth = display.getWidth();
        // MediaPlayer.create can return null, hence the checks; any exception from start or
        // setLooping is swallowed, so sound trouble never stops the game from loading.
        backgroundSound = MediaPlayer.create(GameActivity.this, R.raw.seasound);
    		if(backgroundSound != null) {
    			try {
    				backgroundSound.start();
    				backgroundSound.setLooping(true);
    			}catch(Exception ex) {
    			}
    		}
    		playSound = MediaPlayer.create(GameActivity.this, R.raw.playcard);
    		countDownTimerText = (Button)findViewById(R.id.countdowntimer);
    		gameCountDownTimer = new GameCountDownTimer(1200000, 60000, countDownTimerText);	
    		gameCountDownTimer.start();	
        // Four empty slots exist from the start, so playerList.get(seat) works for seats 0 to 3
        // before GameLoaded supplies their PlayerInfo.
        for (int i = 0; i < 4; i++) {
        		playerList.add(new Player());
        }
            final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
	        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
	        dialog.getWindow().setContentView(R.layout.welcome);
	        
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
			lp.gravity = Gravity.CENTER;
			lp.dimAmount = 0.5f;
			lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
			dialog.getWindow().setAttributes(lp);
			// Not cancelable, so the dialog closes only through its button or the 5-second thread,
			// and each of those sends GameLoaded.
			dialog.setCancelable(false);
            dialog.show();

    		final Thread t = new Thread(new Runnable() {
    			public void run() {
    				try {
    					Thread.sleep(5000);
    				} catch (InterruptedException ex) {
    				}	
    				if(dialog.isShowing()) {
    					dialog.dismiss();
    					GameLoaded request = new GameLoaded();
    	            	getCommServ().sendRequest(request, new AsyncCallback<GameLoadedResponse>() {
							@Override
							public void onServerResponse(GameLoadedResponse response) {
								// Team scores are posted before the seat mapping; both run on the
								// UI thread in the order posted, and TeamInfoInterfaceUpdate only
								// needs teamInfoList, not the bound seats.
								if(response.isRequestSuccess()) {
				                		teamInfoList = response.getTeamInfoList();
				                		runOnUiThread(new TeamInfoInterfaceUpdate());
				                		runOnUiThread(new PlayerInfoInterfaceUpdate(response));
				                }								
							}
    	            	});
    				}
    			}
    		});
    		t.start();
            
            final ImageView okButton = (ImageView) dialog.findViewById(R.id.sheetbutton);
            okButton.setOnClickListener(new View.OnClickListener() {
    			
    			@Override
    			public void onClick(View v) {
    				okButton.setImageResource(R.drawable.glowmapbutton);
    				dialog.dismiss();
    				GameLoaded request = new GameLoaded();
    	            getCommServ().sendRequest(request, new AsyncCallback<GameLoadedResponse>() {
						@Override
						public void onServerResponse(GameLoadedResponse response) {
							if(response.isRequestSuccess()) {
			                		teamInfoList = response.getTeamInfoList();
			                		runOnUiThread(new TeamInfoInterfaceUpdate());
			                		runOnUiThread(new PlayerInfoInterfaceUpdate(response));
			                }								
						}
    	            	});
    				}
    		});
            // The chat window is created last, so getChatWindow and the icon click listeners
            // depend on onCreate having finished.
            List<Integer> userOptionsList = new ArrayList<Integer>();
			userOptionsList.add(ChatWindow.UserListOptions.ADD_AS_FRIEND);
			userOptionsList.add(ChatWindow.UserListOptions.CHAT_INVITE);
			userOptionsList.add(ChatWindow.UserListOptions.REMOVE_FRIEND);
			userOptionsList.add(ChatWindow.UserListOptions.USER_PROFILE);
			chatWindow = new ChatWindow(this, userOptionsList);
    }
	public void updatePlayerStat(PlayerInfo playerInfo, int index) {
		// Deferred like the other notifications, because the seat's stat views only exist after
		// setCardsLayout has run.
		runAfterGameInit(new UpdatePlayerStat(playerInfo, index));
	}
	public void updateTeamStat(ArrayList<TeamInfo> teamInfoList) {
		// The list is replaced at once, but the Runnable reads the field when it runs, so two
		// calls made before initialisation both draw the newest list.
		this.teamInfoList = teamInfoList;
		runAfterGameInit(new TeamInfoInterfaceUpdate());
	}
	
	public void showCardPlayed(PlayerInfo playerInfo, int playerIndex) {
		// Unlike the other notification handlers, this posts straight to the UI thread rather than
		// going through runAfterGameInit.
		runOnUiThread(new ShowCardPlayed(playerInfo, playerIndex));
	}
	
	public void dealHand(ArrayList<Integer> cardsInHand) {
		// A new deal queues the view reset before the round reset, and both wait for
		// initialisation; the card faces are shown later by ShowHandAndBid.
		currentHand = cardsInHand;
		runAfterGameInit(new ResetPlayersHand());
		runAfterGameInit(new ResetPlayersRoundInfo());
	}
	
	public void refreshHandState(ArrayList<Integer> cardsInHand) {
		// ResetPlayersHand makes all 13 views visible and face images are then drawn by ShowCards,
		// which hides the -1 entries; the queue keeps this order.
		currentHand = cardsInHand;
		runAfterGameInit(new ResetPlayersHand());
		runAfterGameInit(new ShowCards());
	}
	
	public void refreshTableState(ArrayList<CardPlayedUpdateNotify> tableCards) {
		runAfterGameInit(new RefreshTableState(tableCards));
	}
	
	public void showHandAndBid(int currentPlayerIndex) {       
		// The seat is stored in the Runnable now, because it may wait in afterInitQueue until the
		// table is bound.
		ShowHandAndBid sh = new ShowHandAndBid();
        sh.setPlayerIndex(currentPlayerIndex);
		runAfterGameInit(sh);
	}
	public void playTurn(TurnNotify notify) {
		// The valid cards and seat are copied out of the notification now, so the queued Runnable
		// does not depend on the notification later.
		PlayTurn pt = new PlayTurn();
		pt.setValidCards(notify.getValidCards());
		pt.setPlayerIndex(notify.getPlayerIndex());
		runAfterGameInit(pt);
	}
	public void clearGameTable() {
		// thrownCards is indexed by screen position, so the four slots cover every seat regardless
		// of which one is local.
		Runnable r = new Runnable() {
			@Override
			public void run() {
				 thrownCards.get(0).setVisibility(android.view.View.INVISIBLE);
				 thrownCards.get(1).setVisibility(android.view.View.INVISIBLE);
				 thrownCards.get(2).setVisibility(android.view.View.INVISIBLE);
				 thrownCards.get(3).setVisibility(android.view.View.INVISIBLE);
			}
		};
		runAfterGameInit(r);
	}
	/**
	 * The check and the enqueue happen under the same lock as the flush in
	 * PlayerInfoInterfaceUpdate, so a Runnable can never be added after the queue was flushed and
	 * then left waiting; queued Runnables keep their arrival order.
	 */
	private void runAfterGameInit(Runnable r) {
		synchronized(gameInitMutex) {
			if(!gameActivityInitialized) {
				afterInitQueue.add(r);
			}else {
				runOnUiThread(r);
			}
		}
	}
	/**
	 * Binds each Player to the views of its screen position: position 0 uses the player1 views,
	 * positions 1 to 3 the opponent views. It needs the positions set by
	 * PlayerInfoInterfaceUpdate, and each seat's stat list is stored as name, bid, won, the order
	 * UpdatePlayerStat and ResetPlayersRoundInfo rely on.
	 */
	private void setCardsLayout() {
		 ArrayList<ImageView> player1Hand = new ArrayList<ImageView>();
      ArrayList<ImageView> opponent1Hand = new ArrayList<ImageView>();
	    ArrayList<ImageView> opponent2Hand = new ArrayList<ImageView>();
      ArrayList<ImageView> opponent3Hand = new ArrayList<ImageView>();
	    // Table slots are added in screen-position order, so thrownCards.get(position) is that
	    // seat's played card and slot 0 is the local player's.
	    thrownCards.add((ImageView) findViewById(R.id.card1));
	    thrownCards.add((ImageView) findViewById(R.id.card2));
      thrownCards.add((ImageView) findViewById(R.id.card3));
      thrownCards.add((ImageView) findViewById(R.id.card4));
      // x counts the loop over playerList, which runs in server-seat order, so avatar art follows
      // the server seat, not the screen position: seat 0 always gets the first image whichever
      // seat is local.
      int x = 0;
		for(Player p : playerList) {
			if(p.getPosition() == 0) {
				final ImageView image = (ImageView)findViewById(R.id.player1icon);
				p.setIcon(image);
				p.setCardContainer(player1Hand);
				ProgressBar player1ProgressBar = (ProgressBar)findViewById(R.id.player1progress);
				Button player1ChatDialog = (Button)findViewById(R.id.player1chat);
				TextView player1Name = (TextView)findViewById(R.id.player1name);
				TextView player1Bid = (TextView)findViewById(R.id.player1bid);
				TextView player1Won = (TextView)findViewById(R.id.player1won);
				player1Name.setText(p.getPlayerInfo().getName());
				player1Bid.setText("Bid: " + p.getPlayerInfo().getRoundBidCount()); 
				player1Won.setText("Won: " + p.getPlayerInfo().getRoundWinCount());
				ArrayList<TextView> player1Stat = new ArrayList<TextView>();
				player1Stat.add(player1Name);
				player1Stat.add(player1Bid);
				player1Stat.add(player1Won);
				p.setPlayerGameStat(player1Stat);
				p.setProgressBar(player1ProgressBar);
				p.setChatDialog(player1ChatDialog);
			}else if(p.getPosition() == 1) {
				final ImageView image = (ImageView)findViewById(R.id.opponent1icon);
				p.setIcon(image);
				p.setCardContainer(opponent1Hand);
				ProgressBar opponent1ProgressBar = (ProgressBar)findViewById(R.id.opponent1progress);
				Button opponent1ChatDialog = (Button)findViewById(R.id.opponent1chat);
				TextView opponent1Name = (TextView)findViewById(R.id.opponent1name);
				TextView opponent1Bid = (TextView)findViewById(R.id.opponent1bid);
				TextView opponent1Won = (TextView)findViewById(R.id.opponent1won);
				opponent1Name.setText(p.getPlayerInfo().getName());
				opponent1Bid.setText("Bid: " + p.getPlayerInfo().getRoundBidCount()); 
				opponent1Won.setText("Won: " + p.getPlayerInfo().getRoundWinCount());
				ArrayList<TextView> opponent1Stat = new ArrayList<TextView>();
				opponent1Stat.add(opponent1Name);
				opponent1Stat.add(opponent1Bid);
				opponent1Stat.add(opponent1Won);
				p.setPlayerGameStat(opponent1Stat);
				p.setProgressBar(opponent1ProgressBar);
				p.setChatDialog(opponent1ChatDialog);
			}else if(p.getPosition() == 2) {
				final ImageView image = (ImageView)findViewById(R.id.opponent2icon);
				p.setIcon(image);
				p.setCardContainer(opponent2Hand);
				ProgressBar opponent2ProgressBar = (ProgressBar)findViewById(R.id.opponent2progress);
				Button opponent2ChatDialog = (Button)findViewById(R.id.opponent2chat);
				TextView opponent2Name = (TextView)findViewById(R.id.opponent2name);
				TextView opponent2Bid = (TextView)findViewById(R.id.opponent2bid);
				TextView opponent2Won = (TextView)findViewById(R.id.opponent2won);
				opponent2Name.setText(p.getPlayerInfo().getName());
				opponent2Bid.setText("Bid: " + p.getPlayerInfo().getRoundBidCount()); 
				opponent2Won.setText("Won: " + p.getPlayerInfo().getRoundWinCount());
				ArrayList<TextView> opponent2Stat = new ArrayList<TextView>();
				opponent2Stat.add(opponent2Name);
				opponent2Stat.add(opponent2Bid);
				opponent2Stat.add(opponent2Won);
				p.setPlayerGameStat(opponent2Stat);
				p.setProgressBar(opponent2ProgressBar);
				p.setChatDialog(opponent2ChatDialog);
			}else {
				final ImageView image = (ImageView)findViewById(R.id.opponent3icon);
				p.setIcon(image);
				p.setCardContainer(opponent3Hand);
				ProgressBar opponent3ProgressBar = (ProgressBar)findViewById(R.id.opponent3progress);
				Button opponent3ChatDialog = (Button)findViewById(R.id.opponent3chat);
				TextView opponent3Name = (TextView)findViewById(R.id.opponent3name);
				TextView opponent3Bid = (TextView)findViewById(R.id.opponent3bid);
				TextView opponent3Won = (TextView)findViewById(R.id.opponent3won);
				opponent3Name.setText(p.getPlayerInfo().getName());
				opponent3Bid.setText("Bid: " + p.getPlayerInfo().getRoundBidCount()); 
				opponent3Won.setText("Won: " + p.getPlayerInfo().getRoundWinCount());
				ArrayList<TextView> opponent3Stat = new ArrayList<TextView>();
				opponent3Stat.add(opponent3Name);
				opponent3Stat.add(opponent3Bid);
				opponent3Stat.add(opponent3Won);
				p.setPlayerGameStat(opponent3Stat);
				p.setProgressBar(opponent3ProgressBar);
				p.setChatDialog(opponent3ChatDialog);
			}
			switch(x) {
			case 0: p.getIcon().setImageResource(R.drawable.pirateblind);
					p.getIcon().setVisibility(android.view.View.VISIBLE);
					break;
			case 1: p.getIcon().setImageResource(R.drawable.sailorgirl);
					p.getIcon().setVisibility(android.view.View.VISIBLE);
					break;
			case 2: p.getIcon().setImageResource(R.drawable.piratestriped);
					p.getIcon().setVisibility(android.view.View.VISIBLE);
					break;
			case 3: p.getIcon().setImageResource(R.drawable.sailorblack);
					p.getIcon().setVisibility(android.view.View.VISIBLE);
					break;
			default: System.out.println("Invalid player.");
			}
			x++;
			// The loop variable is effectively final, so each icon's listener shows the info of
			// the player it was bound to.
			p.getIcon().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					chatWindow.displayPlayerInfoPopup(p.getPlayerInfo(), true);
				}
			});
		}
       // Views are added in layout order c1 to c13, which makes view index i the same as hand
       // index i for the local seat.
       player1Hand.add((ImageView) findViewById(R.id.player1c1));
       player1Hand.add((ImageView) findViewById(R.id.player1c2));
       player1Hand.add((ImageView) findViewById(R.id.player1c3));
       player1Hand.add((ImageView) findViewById(R.id.player1c4));
       player1Hand.add((ImageView) findViewById(R.id.player1c5));
       player1Hand.add((ImageView) findViewById(R.id.player1c6));
       player1Hand.add((ImageView) findViewById(R.id.player1c7));
       player1Hand.add((ImageView) findViewById(R.id.player1c8));
       player1Hand.add((ImageView) findViewById(R.id.player1c9));
       player1Hand.add((ImageView) findViewById(R.id.player1c10));
       player1Hand.add((ImageView) findViewById(R.id.player1c11));
       player1Hand.add((ImageView) findViewById(R.id.player1c12));
       player1Hand.add((ImageView) findViewById(R.id.player1c13));
       opponent1Hand.add((ImageView) findViewById(R.id.opponent1c1));
       opponent1Hand.add((ImageView) findViewById(R.id.opponent1c2));
		 opponent1Hand.add((ImageView) findViewById(R.id.opponent1c3));
		 opponent1Hand.add((ImageView) findViewById(R.id.opponent1c4));
		 opponent1Hand.add((ImageView) findViewById(R.id.opponent1c5));
		 opponent1Hand.add((ImageView) findViewById(R.id.opponent1c6));
		 opponent1Hand.add((ImageView) findViewById(R.id.opponent1c7));
		 opponent1Hand.add((ImageView) findViewById(R.id.opponent1c8));
		 opponent1Hand.add((ImageView) findViewById(R.id.opponent1c9));
		 opponent1Hand.add((ImageView) findViewById(R.id.opponent1c10));
		 opponent1Hand.add((ImageView) findViewById(R.id.opponent1c11));
		 opponent1Hand.add((ImageView) findViewById(R.id.opponent1c12));
		 opponent1Hand.add((ImageView) findViewById(R.id.opponent1c13));
		 opponent2Hand.add((ImageView) findViewById(R.id.opponent2c1));
		 opponent2Hand.add((ImageView) findViewById(R.id.opponent2c2));
		 opponent2Hand.add((ImageView) findViewById(R.id.opponent2c3));
		 opponent2Hand.add((ImageView) findViewById(R.id.opponent2c4));
		 opponent2Hand.add((ImageView) findViewById(R.id.opponent2c5));
		 opponent2Hand.add((ImageView) findViewById(R.id.opponent2c6));
		 opponent2Hand.add((ImageView) findViewById(R.id.opponent2c7));
		 opponent2Hand.add((ImageView) findViewById(R.id.opponent2c8));
		 opponent2Hand.add((ImageView) findViewById(R.id.opponent2c9));
		 opponent2Hand.add((ImageView) findViewById(R.id.opponent2c10));
		 opponent2Hand.add((ImageView) findViewById(R.id.opponent2c11));
		 opponent2Hand.add((ImageView) findViewById(R.id.opponent2c12));
		 opponent2Hand.add((ImageView) findViewById(R.id.opponent2c13));
		 opponent3Hand.add((ImageView) findViewById(R.id.opponent3c1));
		 opponent3Hand.add((ImageView) findViewById(R.id.opponent3c2));
		 opponent3Hand.add((ImageView) findViewById(R.id.opponent3c3));
		 opponent3Hand.add((ImageView) findViewById(R.id.opponent3c4));
		 opponent3Hand.add((ImageView) findViewById(R.id.opponent3c5));
		 opponent3Hand.add((ImageView) findViewById(R.id.opponent3c6));
		 opponent3Hand.add((ImageView) findViewById(R.id.opponent3c7));
		 opponent3Hand.add((ImageView) findViewById(R.id.opponent3c8));
		 opponent3Hand.add((ImageView) findViewById(R.id.opponent3c9));
		 opponent3Hand.add((ImageView) findViewById(R.id.opponent3c10));
		 opponent3Hand.add((ImageView) findViewById(R.id.opponent3c11));
		 opponent3Hand.add((ImageView) findViewById(R.id.opponent3c12));
		 opponent3Hand.add((ImageView) findViewById(R.id.opponent3c13));
        // Only the local seat's views get touch handling; opponent cards are never interactive.
        for (int i = 0; i < player1Hand.size(); i++) {
            player1Hand.get(i).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The raise animation only starts when the touched card differs from the
                    // current selection, so repeated ACTION_DOWN events from the ACTION_MOVE
                    // branch do not restart it.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if(player1Hand.indexOf(v) != uiSelectedCardIndex.get()) {
                       uiSelectedCardIndex.set(player1Hand.indexOf(v));
                       Animation moveAni = AnimationUtils.loadAnimation(GameActivity.this, R.anim.raisecards);
                       v.startAnimation(moveAni);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // PlayTurn marks cards outside validCards as not clickable, so releasing on
                    // one of them only clears the selection.
                    if(v.isClickable()) {
                        synchronized(delayTime) {    
                        	synchronized(myTurnMutex) {
                        		 // myTurn is true only between PlayTurn for the local seat and the
                        		 // first play, so a release outside the player's turn sends
                        		 // nothing.
                        		 if(myTurn) {
	                        		 myTurn = false;
	                        		 // Wakes the waiting timeout threads early; they then find
	                        		 // myTurn false and play nothing automatically.
	                        		 delayTime.notifyAll();
	                        		 final PlayCard request = new PlayCard();
	                         		 // The card is drawn in table slot 0, the local screen
	                         		 // position, at once, without waiting for the server.
	                         		 request.setCard(currentHand.get(uiSelectedCardIndex.get()));
	                         		 player1Hand.get(uiSelectedCardIndex.get()).setVisibility(android.view.View.INVISIBLE);
	                         		 thrownCards.get(0).setImageResource(deck.getCardDrawable(currentHand.get(uiSelectedCardIndex.get())));
	                         		 thrownCards.get(0).setVisibility(android.view.View.VISIBLE);
	                         		 if(playSound != null) {
	                        				playSound.start();
	                        		 }
	                                 positionCardsVisible();// since a card was removed from the hand
	                                 getCommServ().sendRequest(request, new AsyncCallback<NOOPResponse>() {
											@Override
											public void onServerResponse(NOOPResponse response) {
											}
		                                 });
	                                 // Restores all 13 views to clickable and full alpha (255),
	                                 // undoing the dimming to 100 that PlayTurn applied to invalid
	                                 // cards.
	                                 for(int i = 0; i < 13; i++) {
	                  					playerList.get(myIndex).getCardContainer().get(i).setClickable(true);
	                  					playerList.get(myIndex).getCardContainer().get(i).setAlpha(255);
	                  				}
                        		 }
                        	}
                        }
                    }
                    uiSelectedCardIndex.set(-1);
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) { 
                	// Builds a synthetic ACTION_DOWN at the finger's raw screen coordinates and
                	// feeds it back through the activity's touch dispatch, so a card view found at
                	// that point gets ACTION_DOWN and can become the selected card.
                	dispatchTouchEvent(MotionEvent.obtain(event.getDownTime(),event.getEventTime(), MotionEvent.ACTION_DOWN,event.getRawX(),event.getRawY(),event.getMetaState()));
                }
                // Every touch on a card is consumed, so no other listener sees it.
                return true;
            }
        });
      }
	}
	// lays out the player's still visible cards, shifted right by the number of cards already played
    private void positionCardsVisible() {
    	// Worked example for the middle band (width 480) with 3 cards already played: the first
    	// visible card starts at 3*14 = 42 and the rest follow at 70, 98 and so on, each 51 by 73.
    	int numberOfInvisible = 0;
    	ArrayList<ImageView> visibleCards = new ArrayList<ImageView>();
    	for(int i = 0; i < 13; i++) { //get total number of images set to invisible
    		if(playerList.get(myIndex).getCardContainer().get(i).getVisibility() == android.view.View.INVISIBLE) {
    			numberOfInvisible++;
    		} else { //create list of visible cards.
    			visibleCards.add(playerList.get(myIndex).getCardContainer().get(i));
    		}
    	}
    		
    	// The cast assumes the container sits in a LinearLayout; each card gets its own
    	// RelativeLayout.LayoutParams copied from it, with margin and size then overwritten.
    	RelativeLayout cardContainer = (RelativeLayout) findViewById(R.id.player1cardscontainer);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cardContainer.getLayoutParams();
        int x = 0;
        if(wWidth >= 800) {
        	x = numberOfInvisible * 25;
        } else if (wWidth < 440){
        	x = numberOfInvisible * 12;
        } else {
        	x = numberOfInvisible * 14;	
        }
        for(ImageView v : visibleCards) { //calculate coord x of start of card based on number of invisible cards
	        RelativeLayout.LayoutParams cardParams = new RelativeLayout.LayoutParams(params);
	        if(wWidth >= 800) {
	            cardParams.leftMargin = x;
		        cardParams.height = 110;
		        cardParams.width = 76;
		        x+=50;
	        } else if (wWidth < 440){
	        	cardParams.leftMargin = x;
		        cardParams.height = 55;
		        cardParams.width = 38;
		        x+=25;
	        } else {
	        	cardParams.leftMargin = x;
	            cardParams.height = 73;
	            cardParams.width = 51;
	            x+=28;
	        }
	        v.setLayoutParams(cardParams);
        }
    }
    /**
     * Lays out all 13 views from the left edge whatever their visibility; in the 800+ band the
     * margins run 0, 50, 100 up to 600.
     */
    private void positionCardsAll() {
    	RelativeLayout cardContainer = (RelativeLayout) findViewById(R.id.player1cardscontainer);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cardContainer.getLayoutParams();
        int x = 0;
		for(ImageView v : playerList.get(myIndex).getCardContainer()) { //lay out every card of the hand from the left edge
		        RelativeLayout.LayoutParams cardParams = new RelativeLayout.LayoutParams(params);
		        if(wWidth >= 800) {
		        	cardParams.leftMargin = x;
			        cardParams.height = 110;
			        cardParams.width = 76;
			        x+=50;
		        } else if (wWidth < 440){
		        	cardParams.leftMargin = x;
			        cardParams.height = 55;
			        cardParams.width = 38;
			        x+=25;
		        } else {
		        	cardParams.leftMargin = x;
			        cardParams.height = 73;
			        cardParams.width = 51;
			        x+=28;
		        }
		        v.setLayoutParams(cardParams);
		}
    }
    /**
     * Takes a server seat index and looks up its screen position. Positions 1 and 3 stack cards
     * downward with topMargin, position 2 runs them across with leftMargin. The only caller,
     * ShowCardPlayed, passes other seats only, so position is always 1, 2 or 3 here.
     */
    private void positionOpponentCardsVisible(int index) {
    	int numberOfInvisible = 0;
    	int position = playerList.get(index).getPosition();
    	ArrayList<ImageView> visibleCards = new ArrayList<ImageView>();
    	for(int i = 0; i < 13; i++) { //get total number of images set to invisible
    		if(playerList.get(index).getCardContainer().get(i).getVisibility() == android.view.View.INVISIBLE) {
    			numberOfInvisible++;
    		} else { //create list of visible cards.
    			visibleCards.add(playerList.get(index).getCardContainer().get(i));
    		}
    	}
    		
        ViewGroup.LayoutParams params;
      	RelativeLayout cardContainer;
      	
      	if(position == 1) {
      		cardContainer = (RelativeLayout) findViewById(R.id.opponent1cardscontainer);
      		params = cardContainer.getLayoutParams();
      	} else if(position == 2) {
      		cardContainer = (RelativeLayout) findViewById(R.id.opponent2cardscontainer);
      		params = cardContainer.getLayoutParams();
      	} else {
      		cardContainer = (RelativeLayout) findViewById(R.id.opponent3cardscontainer);
      		params = cardContainer.getLayoutParams();
      	}
        // Example for the 800+ band with 4 cards played: the first remaining card starts at 4*5 =
        // 20 and each next one is 10 further on.
        int x = 0;
        if(wWidth >= 800) {
        	x = numberOfInvisible * 5;
        } else if (wWidth < 440){
        	x = numberOfInvisible * 2;
        } else {
        	x = numberOfInvisible * 3;	
        }
        for(ImageView v : visibleCards) { //calculate coord x of start of card based on number of invisible cards
	        RelativeLayout.LayoutParams cardParams = new RelativeLayout.LayoutParams(params);
	        if(position == 1 || position == 3) {
		        if(wWidth >= 800) {
		            cardParams.topMargin = x;
			        cardParams.height = 80;
			        cardParams.width = 56;
			        x+=10;
		        } else if (wWidth < 440){
		        	cardParams.topMargin = x;
			        cardParams.height = 40;
			        cardParams.width = 28;
			        x+=5;
		        } else {
		            cardParams.topMargin = x;
			        cardParams.height = 53;
			        cardParams.width = 37;
			        x+=7;
		        }
	        }else {
	        	if(wWidth >= 800) {
		            cardParams.leftMargin = x;
			        cardParams.height = 80;
			        cardParams.width = 56;
			        x+=10;
		        } else if (wWidth < 440){
		        	cardParams.leftMargin = x;
			        cardParams.height = 40;
			        cardParams.width = 28;
			        x+=5;
		        } else {
		        	cardParams.leftMargin = x;
			        cardParams.height = 53;
			        cardParams.width = 37;
			        x+=7;	
		        }
	        }
	        v.setLayoutParams(cardParams);
        }
    }
    /**
     * Seats are matched by screen position, so the local seat at position 0 is skipped here and
     * handled by positionCardsAll.
     */
    private void positionOpponentCardsAll() {
    	for(Player p : playerList) {
    		if(p.getPosition() == 1) {
    			RelativeLayout cardContainer = (RelativeLayout) findViewById(R.id.opponent1cardscontainer);
    	        ViewGroup.LayoutParams params = cardContainer.getLayoutParams();
    	    	int x = 0;
    	        for(ImageView v : p.getCardContainer()) { //stack every card from the top edge
    		        RelativeLayout.LayoutParams cardParams = new RelativeLayout.LayoutParams(params);
    		        if(wWidth >= 800) {
    			            cardParams.topMargin = x;
    				        cardParams.height = 80;
    				        cardParams.width = 56;
    				        x+=10;
    		        } else if (wWidth < 440){
    		        	cardParams.topMargin = x;
    			        cardParams.height = 40;
    			        cardParams.width = 28;
    			        x+=5;
    		        } else {
    		        	cardParams.topMargin = x;
    			        cardParams.height = 53;
    			        cardParams.width = 37;
    			        x+=7;
    		        }
    	        	v.setLayoutParams(cardParams);
    	        }
    		}else if(p.getPosition() == 2) {
    			RelativeLayout cardContainer = (RelativeLayout) findViewById(R.id.opponent2cardscontainer);
    	        ViewGroup.LayoutParams params = cardContainer.getLayoutParams();
    	    	int x = 0;
    	        for(ImageView v : p.getCardContainer()) { //lay out every card from the left edge
    		        RelativeLayout.LayoutParams cardParams = new RelativeLayout.LayoutParams(params);
    		        if(wWidth >= 800) {
    		        	cardParams.leftMargin = x;
    			        cardParams.height = 80;
    			        cardParams.width = 56;
    			        x+=10;
    		        } else if (wWidth < 440){
    		        	cardParams.leftMargin = x;
    			        cardParams.height = 40;
    			        cardParams.width = 28;
    			        x+=5;
    		        } else {
    		        	cardParams.leftMargin = x;
    			        cardParams.height = 53;
    			        cardParams.width = 37;
    			        x+=7;
    		        }
    	        	v.setLayoutParams(cardParams);
    	        }
    		}else if(p.getPosition() == 3) {
    			RelativeLayout cardContainer = (RelativeLayout) findViewById(R.id.opponent3cardscontainer);
    	        ViewGroup.LayoutParams params = cardContainer.getLayoutParams();
    	    	int x = 0;
    	        for(ImageView v : p.getCardContainer()) { //stack every card from the top edge
    		        RelativeLayout.LayoutParams cardParams = new RelativeLayout.LayoutParams(params);
    		        if(wWidth >= 800) {
    			            cardParams.topMargin = x;
    				        cardParams.height = 80;
    				        cardParams.width = 56;
    				        x+=10;
    		        } else if (wWidth < 440){
    		        	cardParams.topMargin = x;
    			        cardParams.height = 40;
    			        cardParams.width = 28;
    			        x+=5;
    		        } else {
    		        	cardParams.topMargin = x;
    			        cardParams.height = 53;
    			        cardParams.width = 37;
    			        x+=7;
    		        }
    	        	v.setLayoutParams(cardParams);
    	        }
    		}
    	}
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu, this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The chat item and every unlisted item open the limited chat list, except that the chat
		// item opens the full chat window in an AI game; leaving or starting a new game asks for
		// confirmation only when the game is not against AI.
		switch (item.getItemId()) {
			case R.id.menu_option_sound:
				if (backgroundSound != null) {
					if (backgroundSound.isPlaying()) {
						backgroundSound.pause();
					} else {
						backgroundSound.start();
					}
				}
				break;
			case R.id.menu_option_chat:
				if (isAIGame) {
					chatWindow();
				} else {
					chatWindowLimited();
				}
				break;
			case R.id.menu_option_new_game:
				if (isAIGame) {
					newGame();
				} else {
					new AlertDialog.Builder(this)
							.setTitle("Attention!")
							.setMessage(
									"You will incur a loss if your team loses for this game. Are you sure you want to leave?")
							.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
											newGame();
										}
									})
							.setNegativeButton("No", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
										}
									}).setCancelable(false).show();

				}
				break;
			case R.id.menu_option_quit:
				if (isAIGame) {
					quit();
				} else {
					new AlertDialog.Builder(this)
							.setTitle("Attention!")
							.setMessage(
									"You will incur a loss if your team loses for this game. Are you sure you want to leave?")
							.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
											quit();
										}
									})
							.setNegativeButton("No", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
										}
									}).setCancelable(false).show();
				}
				break;
			default:
				chatWindowLimited();
				break;
		}
		return true;
	}
	/**
	 * Opens the full chat window and sends a Chat request with joinChat set; the reply is ignored.
	 */
	public void chatWindow() {
		chatWindow.displayChatWindow();
		Chat chat = new Chat();
		chat.setJoinChat(true);
		getCommServ().sendRequest(chat, new AsyncCallback<NOOPResponse>() {
				@Override
				public void onServerResponse(NOOPResponse response) {
				}
		});
	}
	public void chatWindowLimited() { 
		chatWindow.displayLimitedChatList();		
	}
	/**
	 * Runs on the UI thread after a successful GameLoaded reply, and is the only step besides a
	 * failed reload that sets gameActivityInitialized.
	 */
	private class PlayerInfoInterfaceUpdate implements Runnable {
		private GameLoadedResponse response = null;
		public PlayerInfoInterfaceUpdate(GameLoadedResponse response) {
			this.response = response;
		}
		public void run() {
		 	int theIndex = response.getMyIndex();
		 	myIndex = response.getMyIndex();
			isAIGame = response.isAIGame();
			// Gives screen positions 0 to 3 to the seats starting at myIndex and wrapping modulo
			// 4. With myIndex 2: seat 2 gets 0, seat 3 gets 1, seat 0 gets 2, seat 1 gets 3.
			for(int i = 0; i < 4; i++) {
				playerList.get(theIndex).setPlayerInfo(response.getPlayerInfoList().get(theIndex));
				playerList.get(theIndex).setPosition(i);
				theIndex++;
				theIndex = theIndex % 4;
			}
			// Views are bound before the flag is set, so no queued Runnable runs against unbound
			// seats.
			setCardsLayout();
			synchronized(gameInitMutex) {
				gameActivityInitialized = true; 
				// This code already runs on the UI thread, where runOnUiThread runs its action
				// immediately, so the queued updates run here in arrival order while gameInitMutex
				// is held.
				for(int i = 0; i < afterInitQueue.size(); i++) {
					runOnUiThread(afterInitQueue.get(i));
				}
				afterInitQueue.clear();
			}
		}
	}
	/**
	 * Posts the result dialog to the UI thread: a 450-pixel-wide sheet with win and lose counts
	 * from the given PlayerInfo and a copy of the local seat's avatar; its button leaves the game
	 * and returns to JoinGameActivity through newGame.
	 */
	public void endGame(final PlayerInfo playerInfo, final boolean playerWon) {
		runOnUiThread(new Runnable() {
			public void run() {
				final Dialog dialog = new Dialog(GameActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
				WindowManager.LayoutParams lp  = dialog.getWindow().getAttributes();
		
		        dialog.getWindow().setContentView(R.layout.gameend);
		        
		        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
				lp.width = 450;
				lp.gravity = Gravity.CENTER;
				lp.dimAmount = 0.5f;
				lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
				dialog.getWindow().setAttributes(lp);
				
				TextView resultText1 = (TextView)dialog.findViewById(R.id.resulttext1);
				TextView resultText2 = (TextView)dialog.findViewById(R.id.resulttext2);
				ImageView playericon = (ImageView)dialog.findViewById(R.id.playericon);
				TextView playerWinCount = (TextView)dialog.findViewById(R.id.playerwincount);
				TextView playerLoseCount = (TextView)dialog.findViewById(R.id.playerlosecount);
				
				if(playerWon) {
					resultText1.setText("Congratulations!");
					resultText2.setText("Your Team Won");
				}else {
					resultText1.setText("Sorry! " + playerInfo.getName());
					resultText2.setText("Your Team Lost");
				}
				playericon.setImageDrawable(playerList.get(myIndex).getIcon().getDrawable());
				playerWinCount.setText("Your Win Count: " + playerInfo.getWinCount());
				playerLoseCount.setText("Your Lose Count: " + playerInfo.getLoseCount());
				
				dialog.getWindow().setAttributes(lp);
                dialog.show();
				
				
				final ImageView okButton = (ImageView) dialog.findViewById(R.id.sheetbutton);
				okButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							okButton.setImageResource(R.drawable.glowmapbutton);
							dialog.dismiss();
							newGame();
						}
				});
			}	
		});		
	}
	/**
	 * Shows the progress bar for the seat whose turn it is. For the local seat it dims the cards
	 * not in validCards, opens the turn window and starts a timeout that waits up to 30,000 ms on
	 * delayTime.
	 */
	private class PlayTurn implements Runnable {
		ArrayList<Integer> validCards = new ArrayList<Integer>();
		int playerIndex = 0;
		public PlayTurn() {
		}
		public void setValidCards(ArrayList<Integer> validCards) {
			this.validCards = validCards;
		}
		public void setPlayerIndex(int playerIndex) {
			this.playerIndex = playerIndex;
		}
		public void run() {
			  //first thing we will do is set progress bar to visible
			  playerList.get(playerIndex).getProgressBar().setVisibility(android.view.View.VISIBLE);
        	  if(playerIndex == myIndex) {
        		  // Each card is reset to clickable first, so only the cards outside validCards
        		  // end up disabled and dimmed to alpha 100.
        		  for(int i = 0; i < currentHand.size(); i++) {
        			  playerList.get(myIndex).getCardContainer().get(i).setClickable(true);
        			  if(!validCards.contains(currentHand.get(i))) {
        				  playerList.get(myIndex).getCardContainer().get(i).setClickable(false);
        				  playerList.get(myIndex).getCardContainer().get(i).setAlpha(100);
        			  }
        			  Thread t = new Thread(new Runnable() {
 	        			public void run() {
 	        				synchronized(delayTime) {
 	        					try {
 	        						delayTime.wait(30000);
 	        					} catch (InterruptedException ex) {
 	        						ex.printStackTrace();
 	        					}
 								synchronized(myTurnMutex) {
 									// If the connection is down when the wait ends, nothing is
 									// played and myTurn stays true, so the user can still play the
 									// card.
 									if(CommunicationService.isCommunicationServiceEnabled()) {
	 									if(myTurn) {
		 	        					myTurn = false;
		 	        					// The timeout clears myTurn before posting, so a touch
		 	        					// arriving afterwards finds the window closed and cannot
		 	        					// send a second card.
		 	        					runOnUiThread(new AutomatedPlayCard(validCards));
		 	        					}
 									}
 								}
 	        				}
 	        			}
        			  });
        			  t.start();
        		  }  
        		  // The flag is set after the timeout threads start; they first wait on delayTime,
        		  // so none can check myTurn before it is set unless a play has notified them.
        		  synchronized(myTurnMutex) {
        			  myTurn = true;
        		  }
        	  }
		}
	}
	/**
	 * Redraws the whole table: it hides all four slots, then shows each listed card in the slot of
	 * its seat's screen position, so slots with no listed card stay empty.
	 */
	private class RefreshTableState implements Runnable {
		ArrayList<CardPlayedUpdateNotify> tableCards = null;
		public RefreshTableState(ArrayList<CardPlayedUpdateNotify> tableCards) {
			this.tableCards = tableCards;
		}
		public void run() {
			thrownCards.get(0).setVisibility(android.view.View.INVISIBLE);
			thrownCards.get(1).setVisibility(android.view.View.INVISIBLE);
			thrownCards.get(2).setVisibility(android.view.View.INVISIBLE);
			thrownCards.get(3).setVisibility(android.view.View.INVISIBLE);
			for(CardPlayedUpdateNotify cpu : tableCards) {
				int plIndex = cpu.getPlayerIndex();
				int cardPlayed = cpu.getPlayerInfo().getCurrentCardPlayed();
				thrownCards.get(playerList.get(plIndex).getPosition()).setImageResource(deck.getCardDrawable(cardPlayed));
				thrownCards.get(playerList.get(plIndex).getPosition()).setVisibility(android.view.View.VISIBLE);
			}
		}
	}
	/**
	 * The played card value is read from the PlayerInfo now, so later changes to that object do
	 * not change what is drawn.
	 */
	private class ShowCardPlayed implements Runnable {
    	private int cardPlayed;
    	private int playerIndex;
    	public ShowCardPlayed(PlayerInfo playerInfo, int index) {
    		cardPlayed = playerInfo.getCurrentCardPlayed();
    		this.playerIndex = index;
    	}
    	public void run() {
    		  // The local play was already drawn and sounded in the touch handler or
    		  // AutomatedPlayCard, so for the local seat only the progress bar is hidden.
    		  if(playerIndex != myIndex) {
    		  	int visibleCards = 0;
    		  	for(int i = 0; i < 13; i++) {
    		  		if(playerList.get(playerIndex).getCardContainer().get(i).getVisibility() == android.view.View.VISIBLE) {
    		  			visibleCards++;
    		  		}
    		  	}
    		  	// Opponent cards are hidden from the end, so the visible views always form a
    		  	// prefix: with 13 visible, view 12 is hidden, and the next time view 11.
    		  	playerList.get(playerIndex).getCardContainer().get(visibleCards-1).setVisibility(android.view.View.INVISIBLE);
    		  	positionOpponentCardsVisible(playerIndex);
    			thrownCards.get(playerList.get(playerIndex).getPosition()).setImageResource(deck.getCardDrawable(cardPlayed));
    			thrownCards.get(playerList.get(playerIndex).getPosition()).setVisibility(android.view.View.VISIBLE);
    		  }
    			if(playSound != null && playerIndex != myIndex) {
    				playSound.start();
    			}
    			playerList.get(playerIndex).getProgressBar().setVisibility(android.view.View.GONE);
    	}
    }
	/**
	 * Lays out all seats from the start and makes all 13 views per seat visible again. Walking
	 * from myIndex, the seats alternate between drawable 52 and drawable 53, so positions 0 and 2
	 * get 52 and positions 1 and 3 get 53.
	 */
	private class ResetPlayersHand implements Runnable {
		public ResetPlayersHand() {
		}
		public void run() {
			positionCardsAll();
    		positionOpponentCardsAll();
			for(int i = 0; i < 13; i++) {
					int tempIndex = myIndex;
					playerList.get(tempIndex).getCardContainer().get(i).setImageResource(deck.getCardDrawable(52));
		    		playerList.get(tempIndex).getCardContainer().get(i).setVisibility(android.view.View.VISIBLE);
		    		tempIndex++;
		    		tempIndex = tempIndex % 4;
		    		playerList.get(tempIndex).getCardContainer().get(i).setImageResource(deck.getCardDrawable(53));
		    		playerList.get(tempIndex).getCardContainer().get(i).setVisibility(android.view.View.VISIBLE);
		    		tempIndex++;
		    		tempIndex = tempIndex % 4;
		    		playerList.get(tempIndex).getCardContainer().get(i).setImageResource(deck.getCardDrawable(52));
		    		playerList.get(tempIndex).getCardContainer().get(i).setVisibility(android.view.View.VISIBLE);
		    		tempIndex++;
		    		tempIndex = tempIndex % 4;
		    		playerList.get(tempIndex).getCardContainer().get(i).setImageResource(deck.getCardDrawable(53));
		    		playerList.get(tempIndex).getCardContainer().get(i).setVisibility(android.view.View.VISIBLE);
			}
		}
	}
	private class ResetPlayersRoundInfo implements Runnable {
		public ResetPlayersRoundInfo() {
		}
		/**
		 * Zeroes both the text and the stored PlayerInfo counts; AutomatedPlayCard reads the
		 * stored bid, so it stays 0 until an UpdatePlayerStat supplies new info.
		 */
		public void run() {
			for(Player p : playerList) {
				p.getPlayerGameStat().get(1).setText("Bid: " + 0); 
				p.getPlayerGameStat().get(2).setText("Won: " + 0);
				p.getPlayerInfo().setRoundBidCount(0);
				p.getPlayerInfo().setRoundWinCount(0);
			}
		}
	}
	/**
	 * Shows the face of every hand entry except -1, whose view is hidden; it does not make views
	 * visible, which is why refreshHandState queues ResetPlayersHand first.
	 */
	private class ShowCards implements Runnable {
		public void run() {
			boolean invisibleCards = false;
			for(int i = 0; i < currentHand.size(); i++) {
				if(currentHand.get(i) != -1) {
					playerList.get(myIndex).getCardContainer().get(i).setImageResource(deck.getCardDrawable(currentHand.get(i)));
				} else {
					invisibleCards = true;
					playerList.get(myIndex).getCardContainer().get(i).setVisibility(android.view.View.INVISIBLE);
				}
			}
			if(invisibleCards) {
				positionCardsVisible();
			}
		}
	}
	/**
	 * Opens the bidding step for one seat. Any earlier bid dialogs are closed, and myBid is
	 * cleared with notifyAll, so a still-waiting timeout thread from an earlier bid wakes and
	 * finds nothing to send. For the local seat it then shows a blind nil / show cards dialog and
	 * a number picker, and starts a 30-second automatic bid.
	 */
	private class ShowHandAndBid implements Runnable {
		int playerIndex = 0;
		public ShowHandAndBid() {
		}
		public void setPlayerIndex(int playerIndex) {
			this.playerIndex = playerIndex;
		}
		public void run() {
			synchronized(myBidMutex) {
				if(bidDialog != null && bidDialog.isShowing()) {
					bidDialog.dismiss();
				}
				if(blindNildialog != null && blindNildialog.isShowing()) {
					blindNildialog.dismiss();
				}
				myBid = false;
				myBidMutex.notifyAll();
			}
  		playerList.get(playerIndex).getProgressBar().setVisibility(android.view.View.VISIBLE);
        if(playerIndex == myIndex) {
          blindNildialog = new Dialog(GameActivity.this);
          WindowManager.LayoutParams lp  = blindNildialog.getWindow().getAttributes();

          blindNildialog.getWindow().setContentView(R.layout.blindnil);
          blindNildialog.getWindow().setBackgroundDrawableResource(R.drawable.placebidbg);
          blindNildialog.setCancelable(false);
				
				lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
				// Dialog height follows the same three width bands: 200, 133 or 100 pixels.
				if(wWidth >= 800) {
					lp.height = 200;
				}else if(wWidth < 440){
					lp.height = 100;
				}else {
					lp.height = 133;
				}
				lp.gravity = Gravity.CENTER_HORIZONTAL;
				lp.dimAmount = 0.0f;
				lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
				blindNildialog.getWindow().setAttributes(lp);
				
				chatWindow.closeChatListDialog();
				chatWindow.closeChatWindowDialog();
				
            blindNildialog.show();

            final ImageView blindNil = (ImageView) blindNildialog.findViewById(R.id.blindnilbutton);
            blindNil.setOnClickListener(new View.OnClickListener() {
    			
    			@Override
    			public void onClick(View v) {
        			synchronized(myBidMutex) {
        				// If the timeout or a newer ShowHandAndBid already cleared myBid, the tap
        				// does nothing; otherwise a blind nil bid of 0 goes out and the window
        				// closes.
        				if(myBid) {
	        				myBid = false;
	        				myBidMutex.notifyAll();
	        				blindNil.setImageResource(R.drawable.glowblindnil);
	        				// This is ShowHandAndBid's own showCards helper, which sets the card
	        				// faces, not the ShowCards Runnable.
	        				showCards();
	    					PlaceBid placeBid = new PlaceBid();
	    					placeBid.setBidCount(0);
	    					placeBid.setBlindNil(true);
	    					 getCommServ().sendRequest(placeBid, new AsyncCallback<NOOPResponse>() {
									@Override
									public void onServerResponse(NOOPResponse response) {
									}
				             });
	        				blindNildialog.dismiss();
        				}
        			}
    			}
    		});
            
            final ImageView showCards = (ImageView) blindNildialog.findViewById(R.id.showcardsbutton);
            showCards.setOnClickListener(new View.OnClickListener() {
    			
    			@Override
    			public void onClick(View v) {
    				// Showing the cards does not check myBid; only the picker's OK button does, so
    				// a late OK after a timeout sends no second bid.
    				showCards.setImageResource(R.drawable.glowshowcards);
    				showCards();
    				blindNildialog.dismiss();
    				
    				final CustomNumberPicker numPick = new CustomNumberPicker(GameActivity.this);
    				// Bids run from 0 to 13, one per card in a full hand.
    				numPick.setRange(0, 13);
            		bidDialog = new Dialog(GameActivity.this);
    				bidDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    				bidDialog.getWindow().setContentView(numPick);
    				
    				WindowManager.LayoutParams lp  = bidDialog.getWindow().getAttributes();
    				lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
    				lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    				lp.dimAmount = 0.0f;
    				bidDialog.getWindow().setBackgroundDrawableResource(R.drawable.transparent);
    				lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
    				
    				bidDialog.getWindow().setAttributes(lp);
    				bidDialog.setCancelable(false);
    				bidDialog.show();
    				
    				final Button bidokbutton = numPick.getBidOkButton();
    				bidokbutton.setOnClickListener(new View.OnClickListener() {
        			
        			@Override
        			public void onClick(View v) {
	        				synchronized(myBidMutex) {
	        					if(myBid) {
		        					myBid = false;
		        					myBidMutex.notifyAll();
	        						bidDialog.dismiss();
	    							PlaceBid placeBid = new PlaceBid();
	    							placeBid.setBidCount(numPick.getCurrent());
	    							placeBid.setBlindNil(false);
	    							getCommServ().sendRequest(placeBid, new AsyncCallback<NOOPResponse>() {
    									@Override
    									public void onServerResponse(NOOPResponse response) {
    									}
    				                });
        						}
	        				}
        			}
        		});	
    			}
    		});
            
			// Waits up to 30,000 ms on myBidMutex; a bid button or a newer ShowHandAndBid wakes it
			// early with myBid already false.
			Thread t = new Thread(new Runnable() {
        			public void run() {	
        				synchronized(myBidMutex) {
	        				try {
	        						myBidMutex.wait(30000);		
								} catch (InterruptedException ex) {
									ex.printStackTrace();
								}
					      	    // With the connection down, the dialogs close without a bid and
					      	    // myBid is left as it was.
					      	    if(CommunicationService.isCommunicationServiceEnabled()){
					      	    	if(myBid) {
					      	    		myBid = false;
					      	    		final PlaceBid placeBid = new PlaceBid();
						      	    	// The automatic bid comes from SpadeLogicClient, based on
						      	    	// the current hand, and is never blind nil.
						      	    	placeBid.setBidCount(SpadeLogicClient.getAutomatedBid(currentHand));
						      	    	placeBid.setBlindNil(false);
	    							 	getCommServ().sendRequest(placeBid, new AsyncCallback<NOOPResponse>() {
	    									@Override
	    									public void onServerResponse(NOOPResponse response) {
	    									}
	    				                });
	    								if(bidDialog != null && bidDialog.isShowing()) {
						      	     		bidDialog.dismiss();  
						      	     	}	
						      	     	if(blindNildialog != null && blindNildialog.isShowing()) {
					 	     				blindNildialog.dismiss(); 
					 	     			}
					 	     			// The card faces are set on the UI thread, because this
					 	     			// code runs on the timeout thread.
					 	     			runOnUiThread(new Runnable() {
					 	     				public void run() {
					 	     					showCards();
					 	     				}
					 	     			});
					      	    	}
					      	    } else {
					      	     	if(bidDialog != null && bidDialog.isShowing()) {
					      	     		bidDialog.dismiss();  
					      	     	}	
					      	     	if(blindNildialog != null && blindNildialog.isShowing()) {
				 	     				blindNildialog.dismiss(); 
				 	     			}
					      	    }
        				}
		      	    }
        	});
			t.start();
			// The window opens only after the timeout thread exists; that thread cannot act before
			// myBid is true, because it first waits on myBidMutex.
			synchronized(myBidMutex) {
				myBid = true;
			}  
        }
		}
		/**
		 * Sets a face image for every hand index but leaves visibility unchanged.
		 */
		private void showCards() {
			for(int i = 0; i < currentHand.size(); i++) {
				playerList.get(myIndex).getCardContainer().get(i).setImageResource(deck.getCardDrawable(currentHand.get(i)));
			}
		}
	}
	/**
	 * Ends both the game and the connection; newGame, by contrast, keeps the service running and
	 * opens JoinGameActivity.
	 */
	public void quit() {
		ActivityRegistry.getInstance().removeActivity(ActivityRegistry.GAME_ACTIVITY);
		getCommServ().sendRequest(new LeaveGame(), new AsyncCallback<NOOPResponse>() {
			@Override
			public void onServerResponse(NOOPResponse response) {
			}
		});
		getCommServ().quit();
		finish();
	}
	public void newGame() {
		getCommServ().sendRequest(new LeaveGame(), new AsyncCallback<NOOPResponse>() {
			@Override
			public void onServerResponse(NOOPResponse response) {
			}
		});
		// Music is stopped before switching activities; onDestroy later releases the player.
		if(backgroundSound != null)
				backgroundSound.stop();
		Intent intent = new Intent(this, JoinGameActivity.class);
		startActivity(intent);
		finish();
	}
	
	public void displayChatDialog(final String message, final int index) {
		// index is a server seat; an index outside playerList makes the Runnable return quietly.
		// Otherwise the bubble shows for 10 seconds, and the text is then cleared on the UI
		// thread.
		Runnable r = new Runnable() {
			@Override
			public void run() {
				try {
					playerList.get(index);
				} catch(Exception ex) {
					return;
				}
				playerList.get(index).getChatDialog().setText(message);
    			playerList.get(index).getChatDialog().setVisibility(android.view.View.VISIBLE);
    			Thread t = new Thread(new Runnable() {
        			public void run() {
        				try {
        					Thread.sleep(10000);
        					runOnUiThread(new Runnable() {
        						public void run() {
        				            playerList.get(index).getChatDialog().setText("");
        				            playerList.get(index).getChatDialog().setVisibility(android.view.View.GONE);
        						}
        					});
        				} catch (InterruptedException e) {
							e.printStackTrace();
						}
        			}
        		});
        		t.start();
			}	
		};
		runAfterGameInit(r);
	}	
    @Override
    public void onStop() {
    		if(backgroundSound != null)
    	    		backgroundSound.pause();
        super.onStop();
    }
    
    @Override
    public void onPause() {
    		if(backgroundSound != null)
				backgroundSound.pause();
        super.onPause();
    }
    
    @Override
    public void onResume() {
    		if(backgroundSound != null)
				backgroundSound.start();
        super.onResume();
    }
    
    @Override
    public void onDestroy() {
    		// The game clock runs on while the activity is out of sight and ends with it.
    		if(gameCountDownTimer != null)
    				gameCountDownTimer.cancel();
    		// The fields are nulled after release, so any later lifecycle callback's null check
    		// skips them.
    		if(backgroundSound != null) {
				backgroundSound.stop();
				backgroundSound.release();
				backgroundSound = null;
    		}
    		if(playSound != null) {
				playSound.release();
				playSound = null;
    		}
        super.onDestroy();
    }
   
    /**
     * Replaces the seat's PlayerInfo and redraws its name, bid and won texts; a blind nil bid is
     * shown as "Bid: 00", not as the stored count.
     */
    private class UpdatePlayerStat implements Runnable {
    		int playerIndex = 0;
    		PlayerInfo playerInfo = null;
    		public UpdatePlayerStat(PlayerInfo playerInfo, int index) {
    			this.playerIndex = index;
    			this.playerInfo = playerInfo;
    		}
    		public void run() {
			// Hidden once the seat has reported, ending the progress shown by PlayTurn or
			// ShowHandAndBid.
			playerList.get(playerIndex).getProgressBar().setVisibility(android.view.View.INVISIBLE);
    			playerList.get(playerIndex).setPlayerInfo(playerInfo);
    			if(playerInfo.isBlindNil()) {		
				playerList.get(playerIndex).getPlayerGameStat().get(1).setText("Bid: 00"); 
			} else {
				playerList.get(playerIndex).getPlayerGameStat().get(1).setText("Bid: " + playerInfo.getRoundBidCount()); 
			}
    			playerList.get(playerIndex).getPlayerGameStat().get(0).setText(playerInfo.getName());
    			playerList.get(playerIndex).getPlayerGameStat().get(2).setText("Won: " + playerInfo.getRoundWinCount());
    		}
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // volume and menu keys are left unhandled, every other key (including back) is consumed
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_MENU:
                // Returning true for back means the activity is left only through the menu's new
                // game or quit items or the end-of-game dialog.
                return false;
            default:
                return true;
        }
    }
	@Override
	public Button getChatButton() {
		return chatButton;
	}
	
	@Override
	public void onCommunicationServiceEnable() {
		// Logs in again with the stored credentials after the connection returns; the screen size
		// goes as "width+height", for example "480+800".
		Global global = Global.getGlobal();
		String userName = global.getUserName();
		String password = global.getPassword();
		Login in = new Login();
		in.setUsername(userName);
		in.setPassword(password);
		in.setVersion(SharedConstants.APPLICATION_VERSION);
		in.setScreenSize(global.getScreenWidth() + "+" + global.getScreenHeight());
  		in.setManufacturer(Build.MANUFACTURER);
  		in.setModel(Build.MODEL);
  		in.setPaid(false);
		getCommServ().sendRequest(in, new AsyncCallback<LoginResponse>() {
				@Override
				public void onServerResponse(LoginResponse response) {
					// A reload happens only when the login succeeds and the server reports the
					// user is still in a game; in every other case the popup simply closes.
					if(response.isLoginSuccessful() && response.isAlreadyInGame()) {
						synchronized(gameInitMutex) {
							// Clearing the flag makes notifications that arrive before the reload
							// finishes queue up instead of drawing with old seat data.
							// PlayerInfoInterfaceUpdate sets it again and runs them, as does a
							// failed reload.
							gameActivityInitialized = false; 
						}
						GameLoaded request = new GameLoaded();
		            	getCommServ().sendRequest(request, new AsyncCallback<GameLoadedResponse>() {
									@Override
									public void onServerResponse(GameLoadedResponse response) {
										if(response.isRequestSuccess()) {
						                		teamInfoList = response.getTeamInfoList();
						                		runOnUiThread(new TeamInfoInterfaceUpdate());
						                		runOnUiThread(new PlayerInfoInterfaceUpdate(response));
						                		disableCommunicationPopupDialog();
						                } else {
						                		// Without a reload the seats stay as they were, so the
						                		// queued updates run on them and the popup closes.
						                		synchronized(gameInitMutex) {
						                			gameActivityInitialized = true;
						                			for(int i = 0; i < afterInitQueue.size(); i++) {
						                				runOnUiThread(afterInitQueue.get(i));
						                			}
						                			afterInitQueue.clear();
						                		}
						                		disableCommunicationPopupDialog();
						                }
								}
		            	});
					} else {
						disableCommunicationPopupDialog();
					}
				}
		});
	}
	/**
	 * The field is nulled, so the next disconnect builds a fresh popup and does not reuse a
	 * dismissed one.
	 */
	private void disableCommunicationPopupDialog() {
		runOnUiThread(new Runnable() {
			public void run() {
				if (communicationPopup != null) {
					if (communicationPopup.isShowing()) {
						communicationPopup.cancel();
						communicationPopup.dismiss();
					}
					communicationPopup = null;
				}
			}
		});
	}
	@Override
	public void onCommunicationServiceDisable() {
		runOnUiThread(new Runnable() {
			public void run() {
				try {
					// Only one popup exists at a time, so repeated disconnect callbacks do not
					// stack dialogs; any exception while showing it is ignored.
					if (communicationPopup == null) {
						communicationPopup = new ProgressDialog(
								GameActivity.this);
						communicationPopup
								.setProgressStyle(ProgressDialog.STYLE_SPINNER);
						communicationPopup.setMessage("Reconnecting...");
						communicationPopup.setIndeterminate(true);
						communicationPopup.show();
						communicationPopup.setCancelable(true);
					}
				} catch (Exception ex) {
					// ignore...
				}
			}
		});
	}
	private class TeamInfoInterfaceUpdate implements Runnable {
		public TeamInfoInterfaceUpdate() {
		}
		public void run() {
			// Draws only when exactly two teams are present: index 0 is labelled Pirates and index
			// 1 Sailors, otherwise the labels are left as they are.
			if(teamInfoList.size() == 2) {
					TextView teamName = (TextView)findViewById(R.id.teamonename);
					TextView teamScore = (TextView)findViewById(R.id.teamonescore);
					TextView teamBags = (TextView)findViewById(R.id.teamonebags);
					teamName.setText("Pirates");
					teamScore.setText("Score: " + teamInfoList.get(0).getScore());
					teamBags.setText("Bags: " + teamInfoList.get(0).getBags());
					TextView teamName1 = (TextView)findViewById(R.id.teamtwoname);
					TextView teamScore1 = (TextView)findViewById(R.id.teamtwoscore);
					TextView teamBags1 = (TextView)findViewById(R.id.teamtwobags);
					teamName1.setText("Sailors");
					teamScore1.setText("Score: " + teamInfoList.get(1).getScore());
					teamBags1.setText("Bags: " + teamInfoList.get(1).getBags());
			}
		}
	}
	/**
	 * Plays a card for the local seat when the turn times out, repeating the touch path: hide the
	 * view, show the card in slot 0, play the sound, re-lay the hand, send PlayCard and restore
	 * all cards.
	 */
	private class AutomatedPlayCard implements Runnable {
		ArrayList<Integer> validCards;
		public AutomatedPlayCard(ArrayList<Integer> validCards) {
			this.validCards = validCards;
		}
		public void run() {
			PlayCard request = new PlayCard();
 			int chosenCardIndex;
 			// With a bid of 0 it takes the first entry of validCards, otherwise the last; with
 			// validCards [5, 17, 40] and bid 3 it plays 40. The view index is the card's position
 			// in currentHand.
 			if(playerList.get(myIndex).getPlayerInfo().getRoundBidCount() == 0) {
 				chosenCardIndex = currentHand.indexOf(validCards.get(0));
 			} else {
 				chosenCardIndex = currentHand.indexOf(validCards.get(validCards.size() - 1));
 			}
 	 		 request.setCard(currentHand.get(chosenCardIndex));
 	 		 playerList.get(myIndex).getCardContainer().get(chosenCardIndex).setVisibility(android.view.View.INVISIBLE);
 	 		 thrownCards.get(0).setImageResource(deck.getCardDrawable(currentHand.get(chosenCardIndex)));
 	 		 thrownCards.get(0).setVisibility(android.view.View.VISIBLE);
 	 		 if(playSound != null) {
 					playSound.start();
 	 		 }
 	         positionCardsVisible();// since a card was removed from the hand
 	         getCommServ().sendRequest(request, new AsyncCallback<NOOPResponse>() {
 					@Override
 					public void onServerResponse(NOOPResponse response) {
 					}
              });
 	         for(int i = 0; i < 13; i++) {
 					playerList.get(myIndex).getCardContainer().get(i).setClickable(true);
 					playerList.get(myIndex).getCardContainer().get(i).setAlpha(255);
 			 }
		}
	}
}
