package com.dornetor;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost's own code run under Robolectric. Robolectric's shadow of it keeps tabs in a list
 * of its own and finds the tab widget only in an activity's window, so the chat window, a dialog,
 * would find none.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}
}
