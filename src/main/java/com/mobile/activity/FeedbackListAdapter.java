/*
 * Adapts a list of LabelInfo to single-choice list rows. setItems replaces the contents and tells
 * the list to redraw. getView inflates a standard single-choice row the first time, stores a
 * FeedbackViewHolder in the row's tag, and reuses that holder when the list recycles the row.
 */
package com.mobile.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.game.motionelf.b.LabelInfo;

import java.util.ArrayList;

public class FeedbackListAdapter extends BaseAdapter
{
  private Context context;
  final mobile_activity_feedback owner;
  private LayoutInflater inflater;
  /**
   * setItems resets this to 0. Nothing in this adapter reads it.
   */
  public int selectedPosition = 0;
  /**
   * setItems copies the caller's elements in, so later changes to the caller's list do not show
   * here, although the LabelInfo objects themselves are shared.
   */
  ArrayList<LabelInfo> items = new ArrayList<LabelInfo>();

  public FeedbackListAdapter(mobile_activity_feedback activity, Context context)
  {
    this.owner = activity;
    this.context = context;
    // The string "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
    this.inflater = ((LayoutInflater)this.context.getSystemService("layout_inflater"));
  }
  
  public void setItems(ArrayList<LabelInfo> newItems)
  {
    this.selectedPosition = 0;
    this.items.clear();
    this.items.addAll(newItems);
    // Without this call the ListView would keep drawing the old rows.
    notifyDataSetChanged();
  }

  public int getCount()
  {
    return this.items.size();
  }
  
  public Object getItem(int position)
  {
    return (LabelInfo)this.items.get(position);
  }
  
  public long getItemId(int position)
  {
    // The id is just the position, so ids do not follow an item when setItems reorders or replaces
    // the data.
    return position;
  }

  public android.view.View getView(final int position, View view, final ViewGroup parent)
  {
    LabelInfo racelabel;
    // A position past the end gives a null label instead of an exception.
    if (position < this.items.size()){
    	racelabel = (LabelInfo)this.items.get(position);
    }else {
    	racelabel = null;
      }
    Object rcviewHolder;
    if (view == null)
    {
      rcviewHolder = new FeedbackViewHolder(this);
      view = this.inflater.inflate(android.R.layout.simple_list_item_single_choice, null);
      CheckedTextView checkedView = (CheckedTextView)view.findViewById(android.R.id.text1);
      ((FeedbackViewHolder)rcviewHolder).textView = checkedView;
      // Storing the holder in the tag lets recycled rows skip findViewById.
      view.setTag(rcviewHolder);
    } else {
    	rcviewHolder = (FeedbackViewHolder)view.getTag();
    }
    ((FeedbackViewHolder)rcviewHolder).setItem(racelabel);
    // A null label leaves a recycled row showing whatever text it had before.
    if (racelabel != null){
    	((FeedbackViewHolder)rcviewHolder).textView.setText(racelabel.getText());
    }
    return view;
  }
}
