/*
 * Writes one message to the chat socket on its own thread. It posts code 99 on success, or code
 * 400 when no output stream exists yet.
 */
package com.game.motionelf.cloudvideo;

import android.os.Message;

import java.io.IOException;

class SendThread extends Thread {
	final ChatSocket owner;
	private final String message;

	SendThread(ChatSocket chatsocket, String s) {
		super();
		owner = chatsocket;
		message = s;
	}

	@Override
	public void run() {
		super.run();
		try {
			if (owner.outputStream != null) {
				// The bytes are sent as GBK, the same charset ReadThread uses to decode incoming
				// text.
				String s = new String(message.getBytes("utf-8"));
				owner.outputStream.write(s.getBytes("GBK"));
				Message sentMessage = new Message();
				sentMessage.what = 99;
				owner.handler.sendMessage(sentMessage);
			} else {
				Message errorMessage = new Message();
				errorMessage.what = 400;
				owner.handler.sendMessage(errorMessage);
			}
		} catch (IOException ioexception) {
			ioexception.printStackTrace();
		}
	}
}
