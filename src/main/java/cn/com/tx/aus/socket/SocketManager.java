/*
 * Keeps one shared instance around the socket. stop is synchronized, so callers on different
 * threads close the socket at most once.
 */
package cn.com.tx.aus.socket;

import java.io.IOException;
import java.net.Socket;

/**
 * Holds the app's connection to its message server.
 */
public class SocketManager {
	private static final SocketManager instance = new SocketManager();

	private Socket socket;

	public static SocketManager getInstance() {
		return instance;
	}

	/**
	 * Ends the connection, if one is open.
	 */
	public synchronized void stop() {
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
			}
			socket = null;
		}
	}
}
