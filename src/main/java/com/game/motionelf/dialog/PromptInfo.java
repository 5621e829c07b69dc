package com.game.motionelf.dialog;

/**
 * One prompt waiting for an answer: actionId says what the answer does with data, positive,
 * negative and third are the button labels (third only for a three-button prompt, negative may be
 * null for a single button).
 */
class PromptInfo {
	int actionId;
	/**
	 * Must be the type onPromptAnswer casts to for this actionId.
	 */
	Object data;
	String title;
	String content;
	String positive;
	String negative;
	/**
	 * Non-null only for the three-button layout.
	 */
	String third;

	PromptInfo(int actionId, Object data, String title, String content, String positive, String negative, String third) {
		this.actionId = actionId;
		this.data = data;
		this.title = title;
		this.content = content;
		this.positive = positive;
		this.negative = negative;
		this.third = third;
	}
}
