// Part of the stand-in game server (see SpadesServer): a registered user, kept in memory.
package standin;

import java.util.LinkedHashSet;
import java.util.Set;

import org.apache.mina.core.session.IoSession;

class Account {
	final long id;
	final String name;
	final String password;
	int wins;
	int losses;
	int points;
	String lastLoginDate = "never";
	final Set<Long> friends = new LinkedHashSet<Long>();

	/** The open session of this user; null while offline. */
	IoSession session;
	boolean inChat;
	/** The waiting room or table this user sits at, or null. */
	Table table;

	Account(long id, String name, String password) {
		this.id = id;
		this.name = name;
		this.password = password;
	}
}
