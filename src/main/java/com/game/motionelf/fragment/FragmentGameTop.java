/*
 * Shows two game ranking lists in sixteen focusable tiles. onShow registers this fragment's
 * handler with the activity, fills the tiles through refreshRanks and focuses the first tile.
 * refreshRanks reads the cached top list from GameDataManager. When nothing is cached it asks the
 * activity for the list instead. loadState keeps a filled list from being rebuilt until resetState
 * is called.
 */
package com.game.motionelf.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.motionelf.GamepadState;
import com.tormeren.layout.TVItemContainer;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.adapter.HeaderController;
import com.game.motionelf.cache.AppManager;
import com.game.motionelf.data.GameDataManager;
import com.game.motionelf.b.Catalog;
import com.game.motionelf.b.CatalogEntry;

import java.util.ArrayList;

public class FragmentGameTop extends BaseFragment {
	private View emptyView = null;
	private View errorView = null;
    private TextView firstTitle;
    private TextView secondTitle;
	private Context context = null;
	private View rootView = null;
	private View.OnClickListener clickListener = new TopGameClickListener(this);
	Handler handler = new TopHandler(this);
	/**
	 * 0 means the tiles have not been filled; refreshRanks sets 1 after filling them, and
	 * resetState returns it to 0 to force a rebuild on the next refreshRanks.
	 */
	private int loadState = 0;
	HeaderController adapter;
	final void refresh(){
		adapter.focusFirst();
	}
	
	@Override
	public void onShow(){
		// Order matters: the handler is registered first, then the ranks are filled, and
		// focusFirst runs only once the adapter holds the items.
		ActivityMotionelf.getInstance().setMessageHandler(handler);
		refreshRanks();
		refresh();
		AppManager.getInstance().onPageStart("");
	}
	
	public void setLoading(boolean enabled){
		
	}

	@Override
	public void onHide(){
		AppManager.getInstance().onPageEvent("top");
	}
	
	public void requestTopList(){
		ActivityMotionelf.getInstance().dispatchFragmentData("get_top_list", null);
	}
	
	public void scheduleRefresh(){
		// new Handler() binds to the calling thread's Looper, so this must be called on a thread
		// that has one; TopShowRunnable then runs 100 ms later.
		Handler handler = new Handler();
		Runnable runnable = new TopShowRunnable(this);
		handler.postDelayed(runnable, 100);
	}
	
	public void resetState(){
		loadState = 0;
	}
	
	public void refreshRanks(){
		if(loadState == 0){
			Catalog catalog = GameDataManager.getInstance().getTopListData();
			if(catalog != null){
				// Only the first two catalog entries are used: their names become the column
				// titles and their children are joined in order. With eight children each, tiles
				// 0-7 get the first list and tiles 8-15 the second; any further entries are
				// skipped.
				ArrayList list = catalog.getEntries();
				ArrayList gameList = new ArrayList(); 
				for(int i = 0;i < list.size();i ++){
					CatalogEntry item = (CatalogEntry) list.get(i);
					if(i == 0){
						firstTitle.setText(item.getName().replace("", "\n"));
						gameList.addAll(item.getChildren());
					}else if(i == 1){
						secondTitle.setText(item.getName().replace("", "\n"));
						gameList.addAll(item.getChildren());
					}
				}
				adapter.setItems(gameList);
				loadState = 1;
				setLoading(false);
			}else{
				setLoading(true);
				// With no cached data the request goes through the activity and loadState stays 0,
				// so a later refreshRanks fills the tiles once the data is cached.
				requestTopList();
			}
		}
	}
	
	public void hideLoading(){
		setLoading(false);
	}

	/**
	 * Two ranking columns of eight tiles: item_0 to item_7 show the first list, item_8 to item_15
	 * the second, in the order refreshRanks adds them.
	 */
	private void initViews(View view){
		firstTitle = (TextView) view.findViewById(R.id.tv_top_toptitle1);
		secondTitle = (TextView) view.findViewById(R.id.tv_top_toptitle2);
		adapter = new HeaderController(context);
		int[] ids = {R.id.item_0, R.id.item_1, R.id.item_2, R.id.item_3, R.id.item_4, R.id.item_5,
				R.id.item_6, R.id.item_7, R.id.item_8, R.id.item_9, R.id.item_10, R.id.item_11,
				R.id.item_12, R.id.item_13, R.id.item_14, R.id.item_15};
		ArrayList containers = new ArrayList();
		// Every tile shares one click listener, and the container list follows the ids array, so
		// tile positions match that order.
		for(int i = 0; i < ids.length; i ++){
			TVItemContainer item = (TVItemContainer) view.findViewById(ids[i]);
			item.setOnClickListener(clickListener);
			containers.add(item);
		}
		adapter.setContainers(containers);
	}
	
    @Override
    public void onAttach(Activity activity) {
        // Stored before onCreateView so that initViews can build the HeaderController with it.
        context = activity;
        super.onAttach(activity);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
    	// The layout is inflated and wired only once. Later calls return the same tree, which
    	// keeps the tiles and the adapter state.
    	if(rootView == null){
    		rootView = inflater.inflate(R.layout.fragment_game_top, container, false);
    		initViews(rootView);
    	}
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
		// The reused root is detached from its old container, because a view that still has a
		// parent cannot be added to another one by the next onCreateView.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			parent.removeView(rootView);
		}
    }

	@Override
	public void onHiddenChanged(boolean hidden) {
		// Show and hide transactions drive onShow and onHide; logging happens only while
		// GamepadState.x9Pending is set.
		if (!hidden) {
			if(GamepadState.x9Pending){
				Log.e("FragmentGameTop", "onFragmentResume");
			}
			onShow();
		} else {
			if(GamepadState.x9Pending){
				Log.e("FragmentGameTop", "onFragmentPause");
			}
			onHide();
		}
	}
}
