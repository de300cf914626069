package com.dornetor;

import android.widget.Button;

/**
 * A screen with a chat window, which chat notifications are shown in.
 */
public interface ChatCapable {

	ChatWindow getChatWindow();

	/**
	 * The button that opens the chat window; closing the window makes it clickable again.
	 */
	Button getChatButton();
}
