/*
 * Background loop for the chat socket that runs while the owner's running flag holds. On its first
 * pass it opens the socket and posts code 1 once connected. After that it polls for data, posting
 * code 100 with the GBK-decoded text, or sleeping for one second when nothing arrived.
 */
package com.game.motionelf.cloudvideo;

import android.os.Message;

import java.io.IOException;
import java.net.Socket;

class ReadThread extends Thread {
	final ChatSocket owner;

	ReadThread(ChatSocket chatsocket) {
		super();
		owner = chatsocket;
	}

	@Override
	public void run() {
		super.run();
		while (owner.running) {
			try {
				if (owner.socket == null) {
					owner.socket = new Socket(owner.host, owner.port);
					owner.outputStream = owner.socket.getOutputStream();
					owner.inputStream = owner.socket.getInputStream();
					if (owner.socket.isConnected()) {
						Message connectedMessage = new Message();
						connectedMessage.what = 1;
						owner.handler.sendMessage(connectedMessage);
					}
				}
				// The buffer is sized to available(). When no data is waiting, the array has zero
				// length and read returns 0 without blocking, which leads to the sleep branch.
				byte buffer[] = new byte[owner.inputStream.available()];
				int readCount = owner.inputStream.read(buffer);
				String text = new String(buffer, "GBK");
				if (readCount > 0) {
					Message receivedMessage = new Message();
					receivedMessage.what = 100;
					receivedMessage.obj = text;
					owner.handler.sendMessage(receivedMessage);
				} else {
					try {
						Thread.sleep(1000L);
					} catch (Exception ignored) {
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
