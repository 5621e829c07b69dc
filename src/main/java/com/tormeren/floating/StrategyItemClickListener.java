/*
 * Handles a row selection in the strategy list, whether it comes from the user or from
 * AutoSelectTask. It records the index, moves the highlight, shows the category image and button,
 * and reports only user selections.
 */
package com.tormeren.floating;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tormeren.broadcast.AppState;
import com.tormeren.broadcast.BehaviourReporter;
import com.tormeren.floating.model.PropertyBag;
import com.game.motionelf.ColorRes;
import com.game.motionelf.ViewIds;

class StrategyItemClickListener implements AdapterView.OnItemClickListener {

	final StrategyPopup owner;

	StrategyItemClickListener(StrategyPopup outer) {
		owner = outer;
	}

	public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {

		owner.selectedIndex = position;

		// Restores the previously highlighted name view to the normal colours; it is null on the
		// first selection.
		if(owner.selectedNameView != null){
			owner.selectedNameView.setBackgroundColor(owner.context.getResources().getColor(ColorRes.lib_color_2));
			owner.selectedNameView.setTextColor(owner.context.getResources().getColor(ColorRes.lib_color_3));
		}

		int visiblePosition = owner.listView.getFirstVisiblePosition();
		owner.listView.getChildAt(position - visiblePosition);
		TextView nameTxt = (TextView) itemView.findViewById(ViewIds.name);
		nameTxt.setBackgroundColor(owner.context.getResources().getColor(ColorRes.white));
		nameTxt.setTextColor(owner.context.getResources().getColor(ColorRes.lib_color_4));
		owner.selectedNameView = nameTxt;

		// The label holds the image URI from the config, the same string StrategyImageListener
		// caches under, so a cache hit skips the loader.
		Bitmap imageBitmap3 = (Bitmap) AppState.configCache.get(((PropertyBag)owner.categories.get(position)).getLabel());
		if(imageBitmap3!=null){
			Log.e("mydatatest", "have");
			owner.categoryImage.setImageBitmap(imageBitmap3);
		}else{
			Log.e("mydatatest", "no");

			owner.imageLoader.displayImage(((PropertyBag)owner.categories.get(position)).getLabel(),
					owner.categoryImage,
					owner.imageOptions,
					owner.imageListener);
		}
		owner.categoryButton.setText(((PropertyBag)owner.categories.get(position)).getDetail());

		// An empty button text from the config hides the button.
		if(((PropertyBag)owner.categories.get(position)).getDetail().equals("")){
			owner.categoryButton.setVisibility(View.GONE);
		} else {
			owner.categoryButton.setVisibility(View.VISIBLE);
		}

		// The flag is consumed by one event: AutoSelectTask sets it, and the next call clears it
		// without reporting.
		if(owner.isAutoSelecting){
			owner.isAutoSelecting = false;
		} else {
			//非自动选择，用户点击时统计
			String key = ((PropertyBag)owner.categories.get(position)).getKey();
			// Reports at most the first two characters of the key, e.g. "Dragon" gives "切换-Dr",
			// and a one-letter key is used whole.
			BehaviourReporter.reportEvent(10001, ("切换-"+key.substring(0, Math.min(2, key.length()))));
		}
	}

}
