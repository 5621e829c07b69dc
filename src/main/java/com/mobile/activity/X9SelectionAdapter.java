/*
 * Adapts a list of strings to single-choice list rows with black text. setItems replaces the
 * contents, resets selectedPosition and tells the list to redraw. getView reuses rows through an
 * X9ViewHolder kept in each row's tag.
 */
package com.mobile.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.ArrayList;

public class X9SelectionAdapter extends BaseAdapter
{
  final mobile_activity_dialog_x9_selection owner;
  private Context context;
  private LayoutInflater inflater;
  /**
   * Reset to 0 by setItems. This adapter never reads it.
   */
  public int selectedPosition = 0;
  /**
   * Untyped, so getView casts each element to String. Any other element type would throw
   * ClassCastException there.
   */
  private ArrayList items = new ArrayList();

  public X9SelectionAdapter(mobile_activity_dialog_x9_selection maindialogx9selection, Context context)
  {
    owner = maindialogx9selection;
    this.context = context;
    inflater = (LayoutInflater)this.context.getSystemService("layout_inflater");
  }

  public void setItems(ArrayList arraylist)
  {
    selectedPosition = 0;
    items.clear();
    items.addAll(arraylist);
    notifyDataSetChanged();
  }

  public int getCount()
  {
    return items.size();
  }

  public Object getItem(int i)
  {
    // Returns the raw element without bounds handling, so a position outside the list throws
    // IndexOutOfBoundsException.
    return items.get(i);
  }

  public long getItemId(int i)
  {
    return (long)i;
  }

  public View getView(int pos, View view, ViewGroup parent)
  {
    String s;
    // A position past the end gives a null string instead of an exception.
    if(pos < items.size())
    {
      s = (String)items.get(pos);
    } else
    {
      s = null;
    }
    X9ViewHolder x9viewholder;
    View ret;
    if(view == null)
    {
      x9viewholder = new X9ViewHolder(owner);
      view = inflater.inflate(android.R.layout.simple_list_item_single_choice, null);
      CheckedTextView checkedtextview = (CheckedTextView)view.findViewById(android.R.id.text1);
      x9viewholder.textView = checkedtextview;
      // The colour is set once, when the row is inflated, and recycled rows keep it.
      x9viewholder.textView.setTextColor(Color.BLACK);
      // Storing the holder in the tag lets recycled rows skip findViewById.
      view.setTag(x9viewholder);
    }else
    {
      x9viewholder = (X9ViewHolder)view.getTag();
    }
    x9viewholder.setText(s);
    // A null string leaves a recycled row showing its previous text.
    if(s != null){
    	x9viewholder.textView.setText(s);
    }
    ret = view;

    return ret;
  }

}
