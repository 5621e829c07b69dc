/*
 * Holds one list row's CheckedTextView and the string last bound to it. X9SelectionAdapter keeps
 * one holder per row in the row's tag. The stored text is written but never read here.
 */
package com.mobile.activity;

import android.widget.CheckedTextView;

public class X9ViewHolder
{
	CheckedTextView textView;
	private String text;
	final mobile_activity_dialog_x9_selection owner;

	public X9ViewHolder(mobile_activity_dialog_x9_selection owner)
	{
		this.owner = owner;
		this.text = null;
	}

	public void setText(String text)
	{
		this.text = text;
	}
}
