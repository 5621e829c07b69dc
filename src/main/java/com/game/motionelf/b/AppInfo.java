package com.game.motionelf.b;

public class AppInfo {
	public AppInfo() {
	}

	public AppInfo(String a, String b, String c, String d, String e) {
	}
}
