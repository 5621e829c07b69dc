/*
 * Converts a key-mapping Profile posted as message 0 into MappingKey entries in GameDataManager's
 * recentList, touch points first and then buttons, copying each key code and position. The list is
 * cleared first so it holds only the latest profile, and then empty message 0 is posted on the
 * owner's handler to signal the update. Any other message code, or an object that is not a
 * Profile, leaves the list untouched.
 */
package com.game.motionelf.data;

import android.os.Handler;
import android.os.Message;

import com.tormeren.config.KeyBinding;
import com.tormeren.config.KeyBinding2;
import com.tormeren.config.Profile;
import com.game.motionelf.b.MappingKey;

class GameListHandler extends Handler {
	final GameDataManager owner;

	GameListHandler(GameDataManager gamedatamanager) {
		super();
		owner = gamedatamanager;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			if (message.obj instanceof Profile) {
				owner.recentList.clear();

				Profile profile = (Profile) message.obj;
				for (int i = 0; i < profile.touchPoints.size(); i++) {
					MappingKey mappingkey = new MappingKey();
					mappingkey.type = ((KeyBinding2) profile.touchPoints.get(i)).keyCode;
					mappingkey.x = ((KeyBinding2) profile.touchPoints.get(i)).x;
					mappingkey.y = ((KeyBinding2) profile.touchPoints.get(i)).y;
					owner.recentList.add(mappingkey);
				}
				for (int j = 0; j < profile.buttons.size(); j++) {
					MappingKey mappingkey1 = new MappingKey();
					mappingkey1.type = ((KeyBinding)profile.buttons.get(j)).keyCode;
					mappingkey1.x = ((KeyBinding)profile.buttons.get(j)).x;
					mappingkey1.y = ((KeyBinding)profile.buttons.get(j)).y;
					owner.recentList.add(mappingkey1);
				}
				owner.handler.sendEmptyMessage(0);
				return;
			}
			break;
		default:
			break;
		}
	}
}
