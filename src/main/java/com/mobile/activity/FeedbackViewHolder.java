/*
 * Holds one list row's CheckedTextView together with the LabelInfo last bound to it.
 * FeedbackListAdapter keeps one holder per row in the row's tag. The stored item is written here
 * but never read.
 */
package com.mobile.activity;

import android.widget.CheckedTextView;

import com.game.motionelf.b.LabelInfo;

public class FeedbackViewHolder
{
  CheckedTextView textView;
  private LabelInfo item;
  final FeedbackListAdapter owner;
  
  public FeedbackViewHolder(FeedbackListAdapter paramraceListAdapter)
  {
    this.owner = paramraceListAdapter;
    this.item = null;
  }
  
  public void setItem(LabelInfo paramraceLabel)
  {
    this.item = paramraceLabel;
  }
}
