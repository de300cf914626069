/*
 * Starts the app as a launcher would: it looks up the one activity in this package that answers
 * the main launcher intent, and opens it by its manifest name. It then checks the intro screen's
 * three buttons and that the communication service is enabled.
 */
package com.dornetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.Button;

import com.dornetor.service.CommunicationService;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends JobTest {

	@Test
	public void launcherOpensTheIntroScreenAndConnects() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.dornetor");
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
		// Exactly one launcher activity must match, or the lookup below would pick an arbitrary
		// one.
		assertEquals(1, found.size());
		Activity intro = open(Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class), main);
		assertEquals("About", ((Button) intro.findViewById(R.id.aboutbutton)).getText().toString());
		assertEquals("Login", ((Button) intro.findViewById(R.id.loginbutton)).getText().toString());
		assertEquals("Register", ((Button) intro.findViewById(R.id.registerbutton)).getText().toString());
		assertTrue(CommunicationService.isCommunicationServiceEnabled());
	}
}
