/*
 * Exercises the intro screen's about, register and login flows under Robolectric against the
 * server JobTest starts before each test. Tests drive the screen through JobTest's helpers and
 * wait for the result with alert or next, which run the main looper until the expected alert or
 * started activity appears. Some tests first set up server state with a Peer socket, such as a
 * taken name or a held seat. Tests that stop the server put a new instance in the inherited field,
 * because JobTest's @After calls stop on it.
 */
package com.dornetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;


import org.junit.Test;

/** J2 about, J3 register, J4 login. */
public class IntroTest extends JobTest {

	@Test
	public void aboutOpensItsDialogAndOkResetsTheButton() {
		Spades intro = intro();
		// touch sends a down and an up event instead of a click; the check below shows the spades
		// image glowing while the about dialog is open.
		touch(intro.findViewById(R.id.aboutbutton));
		Dialog about = latestDialog();
		assertTrue(about.isShowing());
		assertEquals(R.drawable.glowspades, shadowOf(((ImageView) intro.findViewById(R.id.aboutspades)).getDrawable()).getCreatedFromResId());
		about.findViewById(R.id.okbutton).performClick();
		assertFalse(about.isShowing());
		// OK dismisses the dialog and puts back the normal spades drawable.
		assertEquals(R.drawable.normalspades, shadowOf(((ImageView) intro.findViewById(R.id.aboutspades)).getDrawable()).getCreatedFromResId());
	}

	/**
	 * Fills the register dialog with the fixed password "pw" and submits without waiting for the
	 * server; callers wait for the outcome with alert or next.
	 */
	private Dialog register(Spades intro, String email, String name) {
		touch(intro.findViewById(R.id.registerbutton));
		Dialog dialog = latestDialog();
		type(dialog, R.id.registeremail, email);
		type(dialog, R.id.registername, name);
		type(dialog, R.id.registerpassword, "pw");
		dialog.findViewById(R.id.submitbutton).performClick();
		return dialog;
	}

	@Test
	public void registeringLogsInAndOpensTheLobby() {
		Spades intro = intro();
		register(intro, "ann@example.com", "ann");
		next(intro, JoinGameActivity.class);
	}

	@Test
	public void registerRefusesABadEmailAndABadUsername() {
		register(intro(), "not-an-email", "ann");
		// Dismisses the email alert; the second attempt, on a fresh intro screen, differs only in
		// the space inside the name.
		press(alert("Invalid Email"), AlertDialog.BUTTON_POSITIVE);
		register(intro(), "ann@example.com", "ann smith");
		alert("Invalid Username");
	}

	@Test
	public void registerRefusesATakenName() throws Exception {
		// The name is registered first over a separate socket, so the app's attempt with the same
		// name is refused.
		new Peer().register("ann", "other");
		register(intro(), "ann@example.com", "ann");
		assertEquals("Username already exists.", shadowOf(alert("Registration failure")).getMessage().toString());
	}

	@Test
	public void registerAndLoginAskAnOldVersionToUpgrade() throws Exception {
		server.stop();
		// The property is set only while the new server is built and started, and the finally
		// clears it so later tests start servers without it; a minimum of 12 makes the app's login
		// and register count as old.
		System.setProperty("spades.minimumVersion", "12");
		try {
			server = new standin.SpadesServer();
			server.start(standin.SpadesServer.DEFAULT_PORT);
		} finally {
			System.clearProperty("spades.minimumVersion");
		}
		Spades intro = intro();
		register(intro, "ann@example.com", "ann");
		AlertDialog upgrade = alert("Register failure");
		assertEquals("Upgrade", upgrade.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		press(upgrade, AlertDialog.BUTTON_NEGATIVE);
		// getNextStartedActivity also consumes the intent that Upgrade started.
		assertEquals(Intent.ACTION_VIEW, shadowOf(intro).getNextStartedActivity().getAction());
		// Login from the same intro screen meets the same version check.
		login(intro, "ann", "pw");
		assertEquals("Upgrade", alert("Login failure").getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
	}

	@Test
	public void loginPrefillsTheSavedUserAndShowsThePassword() throws Exception {
		Spades first = intro();
		// A successful registration is what saves the name and password that the second intro
		// screen's login dialog shows.
		register(first, "ann@example.com", "ann");
		next(first, JoinGameActivity.class);
		Spades intro = intro();
		touch(intro.findViewById(R.id.loginbutton));
		Dialog dialog = latestDialog();
		EditText password = (EditText) dialog.findViewById(R.id.loginpassword);
		assertEquals("ann", ((EditText) dialog.findViewById(R.id.loginname)).getText().toString());
		assertEquals("pw", password.getText().toString());
		// The password starts masked; the checkbox removes the transformation.
		assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
		((CheckBox) dialog.findViewById(R.id.showpasswordcheckbox)).performClick();
		assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
		dialog.findViewById(R.id.submitbutton).performClick();
		next(intro, JoinGameActivity.class);
	}

	@Test
	public void loginWithAWrongPasswordFails() throws Exception {
		new Peer().register("ann", "secret");
		login(intro(), "ann", "wrong");
		assertEquals("Please check the username and password", shadowOf(alert("Login failure")).getMessage().toString());
	}

	@Test
	public void loginWithoutAServerReportsConnectionFailure() {
		server.stop();
		// The server is stopped before logging in, so the app cannot connect.
		login(intro(), "ann", "secret");
		alert("Connection Failure");
		// A new, unstarted instance replaces the stopped one, which the @After stop will then be
		// called on.
		server = new standin.SpadesServer();
	}

	/** A seat still held in a running game: Rejoin opens the game, No the lobby. */
	@Test
	public void loginWithAHeldSeatOffersToRejoin() throws Exception {
		holdSeat("ann");
		// Rejoin is answered first; the prompt still appears on the next login, and No then leads
		// to the lobby.
		answerRejoin("ann", AlertDialog.BUTTON_POSITIVE, GameActivity.class);
		answerRejoin("ann", AlertDialog.BUTTON_NEGATIVE, JoinGameActivity.class);
	}
}
