package com.dornetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dornetor.service.CommunicationService;
import com.dornetor.spades.csdto.notification.ChatUserListNotify;
import com.dornetor.spades.csdto.notification.WaitingRoomPlayerModificationNotify;
import com.dornetor.spades.csdto.request.Chat;
import com.dornetor.spades.csdto.request.CreatePrivateGame;
import com.dornetor.spades.csdto.request.JoinSinglePlayerGame;
import com.dornetor.spades.csdto.request.PrivateGameInvite;
import com.dornetor.spades.shared.ChatListItem;
import com.dornetor.util.ActivityRegistry;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.SpadesServer;

/** Runs the app against the stand-in server on this machine, which each test starts afresh. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
	protected SpadesServer server;
	private final Map<Activity, ActivityController<?>> controllers = new HashMap<Activity, ActivityController<?>>();

	@Before
	public void startServer() throws Exception {
		server = new SpadesServer();
		server.start(SpadesServer.DEFAULT_PORT);
	}

	@After
	public void stopServer() throws InterruptedException {
		CommunicationService.getService().quit();
		endAppThreads();
		server.stop();
		for (String key : new String[] { ActivityRegistry.GAME_ACTIVITY, ActivityRegistry.JOIN_GAME_ACTIVITY,
				ActivityRegistry.WAITING_ROOM_ACTIVITY }) {
			ActivityRegistry.getInstance().removeActivity(key);
		}
	}

	/**
	 * Ends the threads the app left waiting (bid and turn timeouts, the welcome dialog, chat
	 * bubbles), as the end of its process would, so that none acts in the next test.
	 */
	private static void endAppThreads() throws InterruptedException {
		for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
			boolean app = false;
			for (StackTraceElement frame : thread.getValue()) {
				app |= frame.getClassName().startsWith("com.dornetor.") && !frame.getClassName().startsWith("com.dornetor.Peer");
			}
			if (app && thread.getKey() != Thread.currentThread()) {
				thread.getKey().interrupt();
				thread.getKey().join(2000);
			}
		}
	}

	protected <T extends Activity> T open(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		controllers.put(controller.get(), controller);
		return controller.get();
	}

	/**
	 * Opens the screen that the given one started, and stops the one left behind, destroying it if
	 * it finished, as Android does.
	 */
	protected <T extends Activity> T next(Activity from, Class<T> type) {
		idleUntil(type.getSimpleName() + " started", () -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		controllers.get(from).pause();
		T opened = open(type, intent);
		controllers.get(from).stop();
		if (from.isFinishing()) {
			controllers.get(from).destroy();
		}
		return opened;
	}

	/** Runs what the app's threads posted to the main thread until the condition holds. */
	protected static void idleUntil(String what, BooleanSupplier condition) {
		idleUntil(what, 20, condition);
	}

	protected static void idleUntil(String what, int seconds, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (true) {
			// the app's clock runs with the test's
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
			if (condition.getAsBoolean()) {
				return;
			}
			assertTrue("timed out waiting for " + what + seen(), System.currentTimeMillis() < end);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** What the screen shows, for a test that timed out. */
	private static String seen() {
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		return "; connected: " + CommunicationService.isCommunicationServiceEnabled() + (alert == null ? ""
				: "; latest alert: " + shadowOf(alert).getTitle() + " / " + shadowOf(alert).getMessage());
	}

	protected static void touch(View view) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	protected static void type(Dialog dialog, int id, String text) {
		((EditText) dialog.findViewById(id)).setText(text);
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static Dialog latestDialog() {
		return ShadowDialog.getLatestDialog();
	}

	/** Waits for an alert with the given title and returns it. */
	protected static AlertDialog alert(String title) {
		idleUntil("alert " + title, () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& title.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	protected static void press(AlertDialog alert, int which) {
		alert.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected Spades intro() {
		return open(Spades.class, new Intent(Intent.ACTION_MAIN));
	}

	/** Logs in from the intro screen through its login dialog. */
	protected Dialog login(Spades intro, String name, String password) {
		touch(intro.findViewById(R.id.loginbutton));
		Dialog dialog = latestDialog();
		type(dialog, R.id.loginname, name);
		type(dialog, R.id.loginpassword, password);
		dialog.findViewById(R.id.submitbutton).performClick();
		return dialog;
	}

	/** A registered user logged in, in the lobby. */
	protected JoinGameActivity lobby(String name) throws Exception {
		new Peer().register(name, "secret");
		Spades intro = intro();
		login(intro, name, "secret");
		return next(intro, JoinGameActivity.class);
	}

	/** The user, registered, holds a seat in a running AI game while offline. */
	protected static void holdSeat(String name) throws Exception {
		Peer peer = Peer.online(name);
		peer.request(new JoinSinglePlayerGame());
		peer.close();
	}

	/** Logs the user holding a seat in, answers the rejoin prompt and opens the screen it leads to. */
	protected <T extends Activity> T answerRejoin(String name, int button, Class<T> type) {
		Spades intro = intro();
		login(intro, name, "secret");
		press(alert("Alert"), button);
		return next(intro, type);
	}

	protected static Chat join() {
		Chat chat = new Chat();
		chat.setJoinChat(true);
		return chat;
	}

	/** The peer opens a private game and invites the named user; returns the peer's user id. */
	protected static long invite(Peer host, String name) throws Exception {
		host.request(join());
		long to = -1;
		for (ChatListItem user : host.await(ChatUserListNotify.class).getChatUserList()) {
			to = user.getUserName().equals(name) ? user.getUserId() : to;
		}
		host.request(new CreatePrivateGame());
		PrivateGameInvite invite = new PrivateGameInvite();
		invite.setInvitedUser(to);
		host.request(invite);
		return host.await(WaitingRoomPlayerModificationNotify.class).getCurrentPlayers().get(0).getUserId();
	}
}
