/*
 * Created on the activity's thread, it turns codes posted by the socket threads into UI work: 1
 * after connecting sends a join packet with an empty message, 99 after a send clears the comment
 * box, and 400 shows a server error toast. Code 100, which carries received text, matches no case
 * and is ignored.
 */
package com.game.motionelf.cloudvideo;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class ChatHandler extends Handler {
	final Video_DouYu_Activity activity;

	ChatHandler(Video_DouYu_Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1: {
			JSONObject params = null;
			try {
				params = new JSONObject();
				params.put("userId", activity.userId);
				params.put("userName", activity.userName);
				params.put("message", "");
				params.put("createTime", "0");
				params.put("onlineNumber", "0");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// params was created before the puts, so even if one of them threw, toString still
			// yields valid JSON with whatever fields were added.
			activity.chatClient.send(params.toString());// 连接上后就发送一次
		}
		break;
		case 99: {
			activity.commentInput.setText("");
		}
		break;
		case 400: {
			Toast.makeText(activity, "服务器异常", Toast.LENGTH_LONG).show();
		}
		break;
		}
	}
}
