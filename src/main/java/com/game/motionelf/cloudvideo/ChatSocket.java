/*
 * Owns a TCP chat connection whose socket and streams the reader and sender threads use directly
 * through package-level fields. connect or start3 starts a ReadThread that opens the socket lazily
 * and loops while running is true. send starts a new SendThread for each message, and disconnect
 * clears running and closes the streams and socket.
 */
package com.game.motionelf.cloudvideo;

import android.content.Context;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public class ChatSocket {

	String host = "203.0.113.10";
	int port = 23123;

	Socket socket = null;
	OutputStream outputStream = null;
	InputStream inputStream = null;

	private Context context;
	Handler handler;

	public boolean running = true;

	public ChatSocket(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	public void start3() {
		running = true;
		startReader();
	}

	public void send(final String text) {

		new SendThread(this, text).start();
	}

	public void connect(String host, int port) {
		this.host = host;
		this.port = port;

		startReader();
	}

	public void startReader() {
		new ReadThread(this).start();
	}

	/**
	 * running is cleared first so the reader loop exits on its next check, and socket is set back
	 * to null so a later start3 opens a new connection.
	 */
	public void disconnect() {
		running = false;
		try {
			if (socket != null) {
				inputStream.close();
				outputStream.close();
				socket.close();
				socket = null;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
