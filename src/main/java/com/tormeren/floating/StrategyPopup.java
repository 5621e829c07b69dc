/*
 * Shows a full-screen overlay listing strategy categories read from a JSON string, with an image
 * and action button for the selected one. The constructor order matters: initImageLoader runs
 * first, then createView builds the views, wires the listeners and adds the window. parseConfig
 * then fills the lists, refreshes the adapter, sets the texts and posts AutoSelectTask. The
 * listener classes read and write the package-private fields directly, notably categories,
 * selectedIndex, isAutoSelecting and selectedNameView. hide detaches the window for good, while
 * show only makes an attached window visible again.
 */
package com.tormeren.floating;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tormeren.broadcast.AppUtils;
import com.tormeren.floating.model.PropertyBag;
import com.game.motionelf.ColorRes;
import com.game.motionelf.LayoutIds;
import com.game.motionelf.ViewIds;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StrategyPopup {

	public Context context = null;

	private WindowManager windowManager;
	private View rootView;

	Handler handler = null;

	private TextView titleText;
	ImageView closeButton;
	ImageView categoryImage;
	Button categoryButton;
	Button moreButton;
	View noAgainLayout;
	ListView listView;


	private String title;
	private int show;
	String moreUrl;
	private String text;

	private ArrayAdapter adapter;


	DisplayImageOptions imageOptions = null;
	ImageLoader imageLoader = null;

	/**
	 * Raw list of PropertyBag entries; names holds their keys in the same order, so one list
	 * position indexes both.
	 */
	ArrayList categories = new ArrayList();
	private List names = new ArrayList();

	/**
	 * Position of the selected row, starting at 0 and set by StrategyItemClickListener.
	 */
	int selectedIndex = 0;
	boolean isAutoSelecting = false;

	TextView selectedNameView;


	public StrategyPopup(Context context, String configString, Handler handler) {
		this.context = context;
		this.handler = handler;
		initImageLoader();
		createView();
		parseConfig(configString);
	}


	/**
	 * Expects title, an int show, and a more field whose string value is parsed again as an object
	 * with url and text. It also expects a category field parsed again as an array of objects with
	 * title, image and a btn object holding type, value and text.
	 */
	private void parseConfig(String configString){

		// A JSONException ends parsing where it occurs: categories added earlier stay, and fields
		// not yet read stay null. For example, if the third category lacks btn, only the first two
		// are listed.
		try {

			JSONObject object = new JSONObject(configString);
			title = object.getString("title");
			show = object.getInt("show");

			JSONObject objMore = new JSONObject(object.getString("more"));
			moreUrl = objMore.getString("url");
			text = objMore.getString("text");

			JSONArray categoryArray = new JSONArray(object.getString("category"));
			for(int i = 0; i < categoryArray.length(); i++){
				JSONObject categoryObj = categoryArray.getJSONObject(i);
				PropertyBag bag = new PropertyBag();
				bag.setKey(categoryObj.getString("title"));//名字
				bag.setLabel(categoryObj.getString("image"));//指定的图片地址

				JSONObject objBtn = new JSONObject(categoryObj.getString("btn"));
				bag.setIconPath(objBtn.getString("type"));//类型
				bag.setSummary(objBtn.getString("value"));//跳转地址
				bag.setDetail(objBtn.getString("text"));//按钮名称

				categories.add(bag);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Built after parsing so names mirrors exactly the categories that were kept.
		for(int i = 0; i < categories.size(); i++){
			names.add(((PropertyBag)categories.get(i)).getKey());
		}

		// The adapter was built over the names list in createView, so it needs this refresh to
		// show the new rows.
		adapter.notifyDataSetChanged();

		moreButton.setText(text);
		titleText.setText(title);

		// The no-again row stays visible while AppUtils.getStrategyCount for the current mode is
		// below 4. The AutoSelectTask posted afterwards selects row 0 on a later pass of the UI
		// thread.
		if(AppUtils.getStrategyCount(FloatingConfig.currentMode) < 4) {
			noAgainLayout.setVisibility(View.VISIBLE);
		} else {
			noAgainLayout.setVisibility(View.GONE);
		}


		//默认选择第一个显示
		listView.post(new AutoSelectTask(this));
	}

	/**
	 * 初始化图片下载工具
	 */
	private void initImageLoader(){
		//初始化图片下载工具
		imageLoader = ImageLoader.getInstance();
		// The same colour resource id serves as the loading, empty and failure placeholder; images
		// are cached on disk only.
		int colorNormal = ColorRes.white;
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(colorNormal)
				.showImageForEmptyUri(colorNormal)
				.showImageOnFail(colorNormal)
				.cacheInMemory(false)
				.cacheOnDisk(true)
				.considerExifParams(false)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
	}

	/**
	 * Field initializers run before the constructor body, so this listener and clickListener
	 * already exist when createView wires them.
	 */
	public ImageLoadingListener imageListener = new StrategyImageListener(this);


	public void createView() {
		//获取按钮引用
		rootView = View.inflate(context, LayoutIds.service_floating_game_strategy, null);

		closeButton = (ImageView)rootView.findViewById(ViewIds.close);
		closeButton.setOnClickListener(clickListener);

		titleText = (TextView) rootView.findViewById(ViewIds.title);
		moreButton = (Button) rootView.findViewById(ViewIds.btn_more);
		moreButton.setOnClickListener(clickListener);
		noAgainLayout = rootView.findViewById(ViewIds.layout_no_again);
		noAgainLayout.setOnClickListener(clickListener);
		categoryImage = (ImageView) rootView.findViewById(ViewIds.category_image);
		categoryButton = (Button) rootView.findViewById(ViewIds.category_btn);
		categoryButton.setOnClickListener(clickListener);
		listView = (ListView)rootView.findViewById(ViewIds.listview);
		// Rows use the item layout's name TextView, filled from names.
		adapter = new ArrayAdapter (context, LayoutIds.lib_item_gamepad_strategy, ViewIds.name, names);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new StrategyItemClickListener(this));


		//view加入窗口
		windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		//总是出现在应用程序窗口之上
		boolean xiaomi = Build.MANUFACTURER.toLowerCase().contains("xiaomi");
		// Window type as in the other overlays: TYPE_TOAST on KITKAT up to before N_MR1 unless on
		// Xiaomi. Otherwise it is TYPE_PHONE, or TYPE_SYSTEM_ERROR with full-screen flags when
		// AppUtils.isVivoModel is true.
		if (!xiaomi && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
				&& Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
			params.type = WindowManager.LayoutParams.TYPE_TOAST;
			params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			params.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		} else {
			params.type = WindowManager.LayoutParams.TYPE_PHONE;
			if (AppUtils.isVivoModel()) {
				params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
				params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
				params.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
			}
		}

		params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		params.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

		params.gravity = Gravity.CENTER;
		params.width = WindowManager.LayoutParams.MATCH_PARENT;// 窗口的宽和高
		params.height = WindowManager.LayoutParams.MATCH_PARENT;


		params.format = PixelFormat.TRANSLUCENT;// 支持透明
		windowManager.addView(rootView, params);



	}

	public void show(){
		if(rootView != null){
			rootView.setVisibility(View.VISIBLE);
		}
	}

	public boolean isShowing(){
		return rootView != null && rootView.getVisibility() == View.VISIBLE;
	}

	/**
	 * After this, show, isShowing and a second hide all see a null rootView and do nothing or
	 * return false.
	 */
	public void hide(){
		if(rootView != null){
			rootView.setVisibility(View.GONE);
			windowManager.removeView(rootView);
			windowManager = null;
			rootView = null;
		}
	}


	public View.OnClickListener clickListener = new StrategyClickListener(this);
}
