package com.dornetor;

import static org.junit.Assert.assertNotNull;

import com.dornetor.spades.csdto.request.Login;
import com.dornetor.spades.csdto.request.Register;
import com.dornetor.spades.csdto.request.Request;
import com.dornetor.spades.csdto.response.Response;
import com.thoughtworks.xstream.XStream;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** A second person at the stand-in server: a plain socket speaking the client's wire. */
class Peer {
	/**
	 * Shared by all Peers and increased by one per request, starting at 1,000,000.
	 */
	private static int nextMessageId = 1_000_000;
	private final XStream xstream = new XStream();
	private final Socket socket;
	private final Writer out;
	private final List<Object> received = new ArrayList<Object>();

	Peer() throws Exception {
		XStream.setupDefaultSecurity(xstream);
		// Deserialization is limited to types under the com.dornetor.spades package tree.
		xstream.allowTypesByWildcard(new String[] { "com.dornetor.spades.**" });
		socket = new Socket("127.0.0.1", 8111);
		out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
		final BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
		// Each line received is parsed and added under the list's lock, and notifyAll wakes any
		// await; when the socket closes, readLine or the exception ends the thread.
		Thread reader = new Thread(() -> {
			try {
				for (String line; (line = in.readLine()) != null;) {
					Object message = xstream.fromXML(line);
					synchronized (received) {
						received.add(message);
						received.notifyAll();
					}
				}
			} catch (Exception closed) {
			}
		});
		// Daemon, so a reader left blocked does not keep the JVM alive.
		reader.setDaemon(true);
		reader.start();
	}

	/** A user registered and logged in. */
	static Peer online(String name) throws Exception {
		Peer peer = new Peer();
		peer.register(name, "secret");
		Login login = new Login();
		login.setUsername(name);
		login.setPassword("secret");
		login.setVersion(11);
		peer.request(login);
		return peer;
	}

	void register(String name, String password) throws Exception {
		Register register = new Register();
		register.setUsername(name);
		register.setPassword(password);
		register.setEmail(name + "@example.com");
		register.setVersion(11);
		request(register);
	}

	@SuppressWarnings("unchecked")
	<R extends Response> R request(Request<R> request) throws Exception {
		final int id = nextMessageId++;
		request.setMessageId(id);
		synchronized (out) {
			// toXML output spans several lines, while each message on the wire is one line, so its
			// newlines are removed and one is appended at the end.
			out.write(xstream.toXML(request).replaceAll("\n", "") + "\n");
			out.flush();
		}
		// Waits for the Response whose id matches this request; other messages stay in the list.
		return (R) await(Response.class, r -> ((Response) r).getMessageId() == id);
	}

	<T> T await(Class<T> type) throws Exception {
		return await(type, t -> true);
	}

	/** Takes the first message received of the type that matches, waiting up to 20 s. */
	<T> T await(Class<T> type, java.util.function.Predicate<Object> matches) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		synchronized (received) {
			while (true) {
				for (Object message : received) {
					if (type.isInstance(message) && matches.test(message)) {
						// Returns right after removing, so the loop never continues over the
						// changed list.
						received.remove(message);
						return type.cast(message);
					}
				}
				long left = end - System.currentTimeMillis();
				// Fails with "no <type> received" once the 20 s deadline has passed.
				assertNotNull("no " + type.getSimpleName() + " received", left > 0 ? "" : null);
				// Wakes on the reader's notifyAll or at the deadline, then scans the list again.
				received.wait(left);
			}
		}
	}

	void close() throws Exception {
		// The server sees the connection end, which holdSeat uses to leave the user seated but
		// offline.
		socket.close();
	}
}
