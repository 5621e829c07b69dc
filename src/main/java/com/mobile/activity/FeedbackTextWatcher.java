/*
 * Limits the feedback text to 250 characters. beforeTextChanged records the text. afterTextChanged
 * then checks its length and, when over the limit, shows a short toast, deletes the character
 * before the caret, puts the text back into the field and restores the caret.
 */
package com.mobile.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

class FeedbackTextWatcher implements TextWatcher
{
  final mobile_activity_feedback owner;
  /**
   * This holds the CharSequence handed to beforeTextChanged. It is read in afterTextChanged, which
   * the TextWatcher contract always calls after beforeTextChanged.
   */
  private CharSequence lastText;
  private int selectionEnd;
  private int selectionStart;
  
  FeedbackTextWatcher(mobile_activity_feedback activity)
  {
    this.owner = activity;
  }
  
  public void afterTextChanged(Editable editable)
  {
    this.selectionStart = this.owner.contentEdit.getSelectionStart();
    this.selectionEnd = this.owner.contentEdit.getSelectionEnd();
    if (this.lastText.length() > 250)
    {
      Toast.makeText(this.owner, "你输入的字数已经超过了限制！", 0).show();
      // With a plain caret, start equals end, so this deletes one character. For example, a caret
      // at 251 removes the range [250, 251).
      editable.delete(this.selectionStart - 1, this.selectionEnd);
      // The index is saved before setText, because setText moves the caret.
      int i = this.selectionStart;
      this.owner.contentEdit.setText(editable);
      this.owner.contentEdit.setSelection(i);
    }
  }
  
  public void beforeTextChanged(CharSequence text, int start, int count, int after)
  {
    this.lastText = text;
  }
  
  public void onTextChanged(CharSequence text, int start, int before, int count)
  {
    this.owner.contentEdit.setText(text);
  }
}
