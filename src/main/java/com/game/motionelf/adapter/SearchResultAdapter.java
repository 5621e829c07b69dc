/*
 * List adapter for game search results. Each row shows a title, a size taken from the item's URL
 * field and an icon loaded from its subtitle. Rows reuse their SearchResultHolder through the view
 * tag, and the icon view carries the same holder for SearchImageListener. The item's rank chooses
 * between a filled row, a hidden row and a blank row. highlightEnd is shared by every row: it
 * colors a title prefix, and binding a blank or null row resets it.
 */
package com.game.motionelf.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.game.motionelf.R;
import com.game.motionelf.b.GroupItem;

import java.util.ArrayList;

public class SearchResultAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Handler handler = null;
	private ArrayList items = new ArrayList();
	private DisplayImageOptions options = null;
	private ImageLoader imageLoader = null;
	/**
	 * Number of leading title characters drawn in yellow. It is shared across rows and reset to 0
	 * whenever a blank or null row is bound, so rows bound after that lose the highlight.
	 */
	int highlightEnd = 0;
	private Context context;
	public ImageLoadingListener imageListener = new SearchImageListener(this);

	public SearchResultAdapter(Context context1) {
		context = context1;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = ImageLoader.getInstance();
		// Same transparent placeholders and disk-only caching as the other adapters, with images
		// stretched to fill the icon view exactly.
		options = (new DisplayImageOptions.Builder()).showImageOnLoading(R.color.transparent)
				.showImageForEmptyUri(R.color.transparent).showImageOnFail(R.color.transparent).cacheInMemory(false)
				.cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).considerExifParams(false)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	public void onSelect(int i) {
	}

	public void setItems(ArrayList arraylist) {
		items.clear();
		items.addAll(arraylist);
		notifyDataSetChanged();
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int i) {
		return items.get(i);
	}

	public long getItemId(int i) {
		return i;
	}

	/**
	 * Create a view for the game
	 * 
	 */
	public View getView(int i, View view, ViewGroup viewgroup) {
		SearchResultHolder searchresultholder;
		GroupItem groupitem = null;
		// A position at or past the end gives a null item and falls through to the blank-row
		// branch.
		if (i < items.size()) {
			groupitem = (GroupItem) items.get(i);
		}
		if (view == null) {
			searchresultholder = new SearchResultHolder(this);
			view = inflater.inflate(R.layout.item_search_game, null);
			view.setTag(searchresultholder);
			searchresultholder.bgView = (ImageView) view
					.findViewById(R.id.ll_bg);
			searchresultholder.iconView = (ImageView) view
					.findViewById(R.id.iv_search_icon);
			searchresultholder.iconBgView = (ImageView) view
					.findViewById(R.id.iv_search_bg);
			searchresultholder.titleView = (TextView) view
					.findViewById(R.id.tv_search_title);
			searchresultholder.sizeView = (TextView) view
					.findViewById(R.id.tv_search_size);
			searchresultholder.coverView = (ImageView) view
					.findViewById(R.id.btn_gc_bg);
			// The icon view holds the holder too, because SearchImageListener receives only the
			// icon view.
			searchresultholder.iconView.setTag(searchresultholder);
			view.setTag(searchresultholder);
		} else {
			searchresultholder = (SearchResultHolder) view.getTag();
		}

		searchresultholder.setItem(groupitem);
		// Visibility is reset on every bind because a recycled row may have been hidden by a rank
		// of -2.
		view.setVisibility(View.VISIBLE);
		if (groupitem != null) {
			searchresultholder.iconBgView.setVisibility(View.VISIBLE);
			// A positive rank marks a real result. Only these rows get text, a size and an icon
			// load.
			if (groupitem.getRank() > 0) {
				if (highlightEnd > 0) {
					SpannableString span = new SpannableString(
							groupitem.getTitle());
					// highlightEnd must not exceed the title length, or setSpan throws.
					span.setSpan(new ForegroundColorSpan(Color.YELLOW), 0,
							highlightEnd, 33);
					searchresultholder.titleView.setText(span);
				} else {
					searchresultholder.titleView.setText(groupitem.getTitle());
				}

				// Only the part before the first dot is kept: "12.7" shows as "12M", and "30"
				// shows as "30M".
				if (groupitem.getUrl().contains(".")) {
					String as[] = groupitem.getUrl().split("\\.");
					searchresultholder.sizeView
							.setText((new StringBuilder(String
									.valueOf(as[0])).append("M")).toString());
				} else {
					searchresultholder.sizeView
							.setText((new StringBuilder(String
									.valueOf(groupitem.getUrl())).append("M"))
									.toString());
				}
				imageLoader.displayImage(groupitem.getSubtitle(), searchresultholder.iconView,
						options, imageListener);
			} else {
				// A rank of -2 hides the row but leaves its previous contents in place. Any other
				// rank of zero or below blanks the row instead.
				if (groupitem.getRank() == -2) {
					view.setVisibility(View.INVISIBLE);
				} else {
					highlightEnd = 0;
					searchresultholder.titleView.setText("");
					searchresultholder.sizeView.setText("");
					searchresultholder.iconView
							.setImageResource(R.drawable.transparent);
				}
			}
		} else {
			highlightEnd = 0;
			searchresultholder.titleView.setText("");
			searchresultholder.sizeView.setText("");
			// The placeholder background comes back so an empty row matches a row whose icon has
			// not loaded yet.
			searchresultholder.iconBgView.setVisibility(View.VISIBLE);
			searchresultholder.iconView
					.setImageResource(R.drawable.transparent);
		}
		return view;
	}

}
