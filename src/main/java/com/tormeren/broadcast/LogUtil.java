/*
 * Logging helpers with empty bodies, so every call does nothing.
 */
package com.tormeren.broadcast;

public class LogUtil {
	// 日志输出已关闭
	public static void logDebug(String msg) {
	}

	public static void logInfo(String msg) {
	}

	public static void logWarn(String msg) {
	}
}
