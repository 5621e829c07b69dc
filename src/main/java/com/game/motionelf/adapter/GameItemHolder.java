/*
 * Caches the views of one game slot for GameListController and records the PagedItem bound to it.
 * It switches the slot between its normal top layout and a "more" layout, and shows or hides an
 * info layout.
 */
package com.game.motionelf.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.motionelf.b.PagedItem;

public class GameItemHolder {
	
	private PagedItem item;
    final GameListController owner;
    View topLayout;
    View moreLayout;
    View infoLayout;
    ImageView iconBgView;
    ImageView iconView;
    TextView nameView;
    TextView label1View;
    TextView label2View;
    
    /**
     * Set once by GameListController.obtainHolder when the holder is created. Later binds to the
     * same view do not update it.
     */
    int position;

    public GameItemHolder(GameListController gamelistcontroller) {
        super();
        owner = gamelistcontroller;
        item = null;
        position = 0;
    }

    public PagedItem getItem() {
        return item;
    }

    public void setItem(PagedItem pageditem) {
        item = pageditem;
    }

    // true: more layout
    public void setSelected(boolean flag) {
    	// The two layouts are swapped with GONE, so the hidden one gives up its space.
    	moreLayout.setVisibility(flag ? View.VISIBLE : View.GONE);
        topLayout.setVisibility(flag ? View.GONE : View.VISIBLE);
    }
    
    public int getPosition() {
    	return position;
    }
    
    /**
     * Unlike setSelected, this uses INVISIBLE for the more layout, so it keeps its space while
     * topLayout stays as the layout inflated it.
     */
    public void initState() {
    	hideInfo();
    	moreLayout.setVisibility(View.INVISIBLE);
    }
    
    public void showInfo() {
    	infoLayout.setVisibility(View.VISIBLE);
    }
    
    public void hideInfo() {
    	infoLayout.setVisibility(View.INVISIBLE);
    }
}
