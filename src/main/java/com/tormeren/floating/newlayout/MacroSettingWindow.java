/*
 * Builds and runs a full-screen overlay dialog for editing one macro step. A category list and an
 * item list choose which settings page is shown in the content area, and each page carries its own
 * seek bars, while two shared seek bars set a wait time and a duration. The constructor attaches
 * the window at once, creates the click page, fills the lists and loads the given ConfigSnapshot
 * through showSettings; other pages are inflated lazily by showPage or showSettings and kept in
 * layoutMap and layouts. When OK is tapped, sendResult reads the page chosen by typeIndex and
 * subIndex, hides the window and posts message 101 carrying a new ConfigSnapshot, while cancel
 * posts 111. show and hide only toggle visibility, and dismiss removes the window for good.
 */
package com.tormeren.floating.newlayout;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tormeren.broadcast.AppUtils;
import com.tormeren.broadcast.LogUtil;
import com.tormeren.config.ConfigSnapshot;
import com.tormeren.floating.layout.TVRelativeLayout;
import com.game.motionelf.LayoutIds;
import com.game.motionelf.StringResourceIds;
import com.game.motionelf.ViewIds;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements View.OnClickListener only for the OK and cancel texts; every other control gets its
 * own listener object, which is handed this window.
 */
public class MacroSettingWindow implements View.OnClickListener {
	private TextView cancelView;
	private TextView okView;
	private TextView titleView;
	/**
	 * Root of the overlay, added to the WindowManager in initViews and set to null by dismiss,
	 * after which show, hide and a second dismiss do nothing.
	 */
	private TVRelativeLayout rootView;
	private Context context;
	private Handler handler;
	private WindowManager windowManager;
	private Button macroPlusButton1;
	private Button macroMinusButton1;
	SeekBar macroSeekBar1;
	TextView macroValue1;
    private Button macroPlusButton2;
    private Button macroMinusButton2;
	SeekBar macroSeekBar2;
	TextView macroValue2;
    ListView listView1;
    ListView listView2;
    /**
     * Host for the settings pages: createLayout adds each new page here, and showPage keeps at
     * most one of them visible at a time.
     */
    private TVRelativeLayout contentLayout;
    FloatingSettingAdapter adapter1;
    FloatingSettingAdapter adapter2;
    /**
     * Rows of the category list; their order matches typeIndex 0 to 2 in sendResult and the index2
     * values chosen in showSettings.
     */
    private String categoryNames[]={"点击","MOBA定制","划屏"};
	/**
	 * One row of items per category, filling the item list; a position within a row is subIndex in
	 * sendResult, so the eight entries of row 2 follow the order of sendResult's slide cases, from
	 * up through right-down.
	 */
	String itemNames[][]={
						{"普通点击"},
						{"左摇杆关联","右摇杆关联"},
						{"往上","往下","往左","往右","往左上","往右上","往左下","往右下"}};
	/**
	 * Current category and item positions read by sendResult; the defaults of 0 and 0 give a plain
	 * click.
	 */
	int typeIndex=0;
	int subIndex=0;
	boolean enabled =true;
	/**
	 * Backing lists for adapter1 and adapter2; initLists fills them and then calls
	 * notifyDataSetChanged so the list views pick up the rows.
	 */
	private List list1Items=new ArrayList();
	List list2Items=new ArrayList();
	/**
	 * Every page in creation order; showSettings walks this list to rebind, and so reset, each
	 * page that already exists.
	 */
	private ArrayList layouts=new ArrayList();
	// page ids: 11 click, 21/22 stick-linked click, 31-38 slide directions
	Map<Integer, ExpandRelativeLayout> layoutMap = new HashMap<Integer, ExpandRelativeLayout>();
	/**
	 * Values of the two shared seek bars, sent unchanged as waitTime and duration by sendResult.
	 */
	int seekValue1=0;
	int seekValue2=0;
	/**
	 * Page made visible by the last showPage call; the next call hides it again before showing its
	 * own page.
	 */
	private View currentLayout=null;
	
	/**
	 * The steps run in a fixed order. initViews must come first, because every later step uses the
	 * views, adapters and window it creates. Page 11 is created before showSettings so that its
	 * rebind loop covers that page too. The overlay is on screen as soon as initViews returns.
	 */
	public MacroSettingWindow(Context context,Handler handler,ConfigSnapshot config,String mode,boolean isBirth){
		this.context=context;
		this.handler=handler;
		
		initViews();
		createLayout(11);
		initLists();
		showSettings(config,mode,isBirth);
	}
	/**
	 * Inflates the shared page layout for one page id, hides the parts that id does not use,
	 * labels it, and registers it in contentLayout, layouts and layoutMap before binding it. The
	 * id must be 11, 21, 22 or 31 to 38: any other id adds nothing, and bindLayout then finds no
	 * page. Calling this twice for one id would add a second view and replace the map entry, so
	 * every caller first checks layoutMap.
	 */
	private void createLayout(int id){
		switch(id){
		case 11:
        	// Page 11 hides the layout_two_bar group. It is the only page given explicit params:
        	// full width, with the height wrapping its content.
        	TVRelativeLayout layout=(TVRelativeLayout)View.inflate(context,LayoutIds.layout_floatingsetting_tool_key,null);
        	layout.setId(11);
        	layout.findViewById(ViewIds.layout_two_bar).setVisibility(View.GONE);
        	layout.setLayoutParams(new RelativeLayout.LayoutParams(
        			RelativeLayout.LayoutParams.MATCH_PARENT,
        			RelativeLayout.LayoutParams.WRAP_CONTENT));
        	contentLayout.addView(layout);
        	layouts.add(layout);
        	layoutMap.put(11, layout);
    		((TextView)layout.findViewById(ViewIds.desc)).setText(context.getString(StringResourceIds.str_lib_text_201));
			break;
		// Pages 21 and 22 differ only in id and description: one bar labelled with the radius
		// text, no lock or tip rows, and the checkbox row shown. The braces open a nested block,
		// but layout, declared under case 11, is still in scope for the whole switch, so these
		// cases reassign it.
		case 21:{
        	layout=(TVRelativeLayout)View.inflate(context,LayoutIds.layout_floatingsetting_tool_key,null);
        	layout.setId(21);
        	layout.findViewById(ViewIds.layout_bar_2).setVisibility(View.GONE);
        	layout.findViewById(ViewIds.tv_2).setVisibility(View.GONE);
        	layout.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);
        	layout.findViewById(ViewIds.layout_tip_1).setVisibility(View.GONE);
        	layout.findViewById(ViewIds.layout_tip_2).setVisibility(View.GONE);
        	layout.findViewById(ViewIds.layout_checkbox).setVisibility(View.VISIBLE);
        	((TextView)layout.findViewById(ViewIds.tv_1)).setText("半径");
        	contentLayout.addView(layout);
        	layouts.add(layout);
        	layoutMap.put(21, layout);
            ((TextView)layout.findViewById(ViewIds.desc)).setText(context.getString(StringResourceIds.str_lib_text_207));
        	break;}
		case 22:{
        	layout=(TVRelativeLayout)View.inflate(context,LayoutIds.layout_floatingsetting_tool_key,null);
        	layout.setId(22);
        	layout.findViewById(ViewIds.layout_bar_2).setVisibility(View.GONE);
        	layout.findViewById(ViewIds.tv_2).setVisibility(View.GONE);
        	layout.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);
        	layout.findViewById(ViewIds.layout_tip_1).setVisibility(View.GONE);
        	layout.findViewById(ViewIds.layout_tip_2).setVisibility(View.GONE);
        	layout.findViewById(ViewIds.layout_checkbox).setVisibility(View.VISIBLE);
        	((TextView)layout.findViewById(ViewIds.tv_1)).setText("半径");
        	contentLayout.addView(layout);
        	layouts.add(layout);
        	layoutMap.put(22, layout);
    		((TextView)layout.findViewById(ViewIds.desc)).setText(context.getString(StringResourceIds.str_lib_text_208));
        	break;}
		// Pages 31 to 38 are identical apart from id and description. The lock row, the second
		// bar, its label and its tip row are hidden, and the first bar gets slide-range labels
		// with small and large tips. Texts for the second bar are set as well, and unit_2 is made
		// visible.
		case 31:{
        	layout=(TVRelativeLayout)View.inflate(context,LayoutIds.layout_floatingsetting_tool_key,null);
        	layout.setId(31);
        	layout.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);
        	layout.findViewById(ViewIds.layout_bar_2).setVisibility(View.GONE);
        	layout.findViewById(ViewIds.tv_2).setVisibility(View.GONE);
        	layout.findViewById(ViewIds.layout_tip_2).setVisibility(View.GONE);
        	((TextView)layout.findViewById(ViewIds.tv_1)).setText("划屏幅度");
        	((TextView)layout.findViewById(ViewIds.tv_2)).setText("划屏用时");
        	((TextView)layout.findViewById(ViewIds.tip_left_1)).setText("小");
        	((TextView)layout.findViewById(ViewIds.tip_right_1)).setText("大");
        	((TextView)layout.findViewById(ViewIds.tip_left_2)).setText("快");
        	((TextView)layout.findViewById(ViewIds.tip_right_2)).setText("慢");
        	layout.findViewById(ViewIds.unit_2).setVisibility(View.VISIBLE);
        	contentLayout.addView(layout);
        	layouts.add(layout);
        	layoutMap.put(31, layout);
    		((TextView)layout.findViewById(ViewIds.desc)).setText(context.getString(StringResourceIds.str_lib_text_213));
        	break;}
		case 32:{
        	layout=(TVRelativeLayout)View.inflate(context,LayoutIds.layout_floatingsetting_tool_key,null);
        	layout.setId(32);
        	layout.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);
        	layout.findViewById(ViewIds.layout_bar_2).setVisibility(View.GONE);
        	layout.findViewById(ViewIds.tv_2).setVisibility(View.GONE);
        	layout.findViewById(ViewIds.layout_tip_2).setVisibility(View.GONE);
        	((TextView)layout.findViewById(ViewIds.tv_1)).setText("划屏幅度");
        	((TextView)layout.findViewById(ViewIds.tv_2)).setText("划屏用时");
        	((TextView)layout.findViewById(ViewIds.tip_left_1)).setText("小");
        	((TextView)layout.findViewById(ViewIds.tip_right_1)).setText("大");
        	((TextView)layout.findViewById(ViewIds.tip_left_2)).setText("快");
        	((TextView)layout.findViewById(ViewIds.tip_right_2)).setText("慢");
        	layout.findViewById(ViewIds.unit_2).setVisibility(View.VISIBLE);
        	contentLayout.addView(layout);
        	layouts.add(layout);
        	layoutMap.put(32, layout);
    		((TextView)layout.findViewById(ViewIds.desc)).setText(context.getString(StringResourceIds.str_lib_text_214));
        	break;}
		case 33:{
        	layout=(TVRelativeLayout)View.inflate(context,LayoutIds.layout_floatingsetting_tool_key,null);
        	layout.setId(33);
        	layout.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);
        	layout.findViewById(ViewIds.layout_bar_2).setVisibility(View.GONE);
        	layout.findViewById(ViewIds.tv_2).setVisibility(View.GONE);
        	layout.findViewById(ViewIds.layout_tip_2).setVisibility(View.GONE);
        	((TextView)layout.findViewById(ViewIds.tv_1)).setText("划屏幅度");
        	((TextView)layout.findViewById(ViewIds.tv_2)).setText("划屏用时");
        	((TextView)layout.findViewById(ViewIds.tip_left_1)).setText("小");
        	((TextView)layout.findViewById(ViewIds.tip_right_1)).setText("大");
        	((TextView)layout.findViewById(ViewIds.tip_left_2)).setText("快");
        	((TextView)layout.findViewById(ViewIds.tip_right_2)).setText("慢");
        	layout.findViewById(ViewIds.unit_2).setVisibility(View.VISIBLE);
        	contentLayout.addView(layout);
        	layouts.add(layout);
        	layoutMap.put(33, layout);
    		((TextView)layout.findViewById(ViewIds.desc)).setText(context.getString(StringResourceIds.str_lib_text_215));
        	break;}
		case 34:{
        	layout=(TVRelativeLayout)View.inflate(context,LayoutIds.layout_floatingsetting_tool_key,null);
        	layout.setId(34);
        	layout.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);
        	layout.findViewById(ViewIds.layout_bar_2).setVisibility(View.GONE);
        	layout.findViewById(ViewIds.tv_2).setVisibility(View.GONE);
        	layout.findViewById(ViewIds.layout_tip_2).setVisibility(View.GONE);
        	((TextView)layout.findViewById(ViewIds.tv_1)).setText("划屏幅度");
        	((TextView)layout.findViewById(ViewIds.tv_2)).setText("划屏用时");
        	((TextView)layout.findViewById(ViewIds.tip_left_1)).setText("小");
        	((TextView)layout.findViewById(ViewIds.tip_right_1)).setText("大");
        	((TextView)layout.findViewById(ViewIds.tip_left_2)).setText("快");
        	((TextView)layout.findViewById(ViewIds.tip_right_2)).setText("慢");
        	layout.findViewById(ViewIds.unit_2).setVisibility(View.VISIBLE);
        	contentLayout.addView(layout);
        	layouts.add(layout);
        	layoutMap.put(34, layout);
    		((TextView)layout.findViewById(ViewIds.desc)).setText(context.getString(StringResourceIds.str_lib_text_216));
        	break;}
		case 35:{
        	layout=(TVRelativeLayout)View.inflate(context,LayoutIds.layout_floatingsetting_tool_key,null);
        	layout.setId(35);
        	layout.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);
        	layout.findViewById(ViewIds.layout_bar_2).setVisibility(View.GONE);
        	layout.findViewById(ViewIds.tv_2).setVisibility(View.GONE);
        	layout.findViewById(ViewIds.layout_tip_2).setVisibility(View.GONE);
        	((TextView)layout.findViewById(ViewIds.tv_1)).setText("划屏幅度");
        	((TextView)layout.findViewById(ViewIds.tv_2)).setText("划屏用时");
        	((TextView)layout.findViewById(ViewIds.tip_left_1)).setText("小");
        	((TextView)layout.findViewById(ViewIds.tip_right_1)).setText("大");
        	((TextView)layout.findViewById(ViewIds.tip_left_2)).setText("快");
        	((TextView)layout.findViewById(ViewIds.tip_right_2)).setText("慢");
        	layout.findViewById(ViewIds.unit_2).setVisibility(View.VISIBLE);
        	contentLayout.addView(layout);
        	layouts.add(layout);
        	layoutMap.put(35, layout);
    		((TextView)layout.findViewById(ViewIds.desc)).setText(context.getString(StringResourceIds.str_lib_text_217));
        	break;}
		case 36:{
        	layout=(TVRelativeLayout)View.inflate(context,LayoutIds.layout_floatingsetting_tool_key,null);
        	layout.setId(36);
        	layout.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);
        	layout.findViewById(ViewIds.layout_bar_2).setVisibility(View.GONE);
        	layout.findViewById(ViewIds.tv_2).setVisibility(View.GONE);
        	layout.findViewById(ViewIds.layout_tip_2).setVisibility(View.GONE);
        	((TextView)layout.findViewById(ViewIds.tv_1)).setText("划屏幅度");
        	((TextView)layout.findViewById(ViewIds.tv_2)).setText("划屏用时");
        	((TextView)layout.findViewById(ViewIds.tip_left_1)).setText("小");
        	((TextView)layout.findViewById(ViewIds.tip_right_1)).setText("大");
        	((TextView)layout.findViewById(ViewIds.tip_left_2)).setText("快");
        	((TextView)layout.findViewById(ViewIds.tip_right_2)).setText("慢");
        	layout.findViewById(ViewIds.unit_2).setVisibility(View.VISIBLE);
        	contentLayout.addView(layout);
        	layouts.add(layout);
        	layoutMap.put(36, layout);
    		((TextView)layout.findViewById(ViewIds.desc)).setText(context.getString(StringResourceIds.str_lib_text_218));
        	break;}
		case 37:{
        	layout=(TVRelativeLayout)View.inflate(context,LayoutIds.layout_floatingsetting_tool_key,null);
        	layout.setId(37);
        	layout.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);
        	layout.findViewById(ViewIds.layout_bar_2).setVisibility(View.GONE);
        	layout.findViewById(ViewIds.tv_2).setVisibility(View.GONE);
        	layout.findViewById(ViewIds.layout_tip_2).setVisibility(View.GONE);
        	((TextView)layout.findViewById(ViewIds.tv_1)).setText("划屏幅度");
        	((TextView)layout.findViewById(ViewIds.tv_2)).setText("划屏用时");
        	((TextView)layout.findViewById(ViewIds.tip_left_1)).setText("小");
        	((TextView)layout.findViewById(ViewIds.tip_right_1)).setText("大");
        	((TextView)layout.findViewById(ViewIds.tip_left_2)).setText("快");
        	((TextView)layout.findViewById(ViewIds.tip_right_2)).setText("慢");
        	layout.findViewById(ViewIds.unit_2).setVisibility(View.VISIBLE);
        	contentLayout.addView(layout);
        	layouts.add(layout);
        	layoutMap.put(37, layout);
    		((TextView)layout.findViewById(ViewIds.desc)).setText(context.getString(StringResourceIds.str_lib_text_219));
        	break;}
		case 38:{
        	layout=(TVRelativeLayout)View.inflate(context,LayoutIds.layout_floatingsetting_tool_key,null);
        	layout.setId(38);
        	layout.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);
        	layout.findViewById(ViewIds.layout_bar_2).setVisibility(View.GONE);
        	layout.findViewById(ViewIds.tv_2).setVisibility(View.GONE);
        	layout.findViewById(ViewIds.layout_tip_2).setVisibility(View.GONE);
        	((TextView)layout.findViewById(ViewIds.tv_1)).setText("划屏幅度");
        	((TextView)layout.findViewById(ViewIds.tv_2)).setText("划屏用时");
        	((TextView)layout.findViewById(ViewIds.tip_left_1)).setText("小");
        	((TextView)layout.findViewById(ViewIds.tip_right_1)).setText("大");
        	((TextView)layout.findViewById(ViewIds.tip_left_2)).setText("快");
        	((TextView)layout.findViewById(ViewIds.tip_right_2)).setText("慢");
        	layout.findViewById(ViewIds.unit_2).setVisibility(View.VISIBLE);
        	contentLayout.addView(layout);
        	layouts.add(layout);
        	layoutMap.put(38, layout);
    		((TextView)layout.findViewById(ViewIds.desc)).setText(context.getString(StringResourceIds.str_lib_text_220));
        	break;}
		}
		// Binding runs only after the page has been put into layoutMap, because bindLayout looks
		// the page up there by id.
		bindLayout(id);
	}
	/**
	 * Resets one page to its defaults. It hides the page, clears both checkbox tags, attaches
	 * fresh listeners to the page's bars, buttons, lock icon and checkboxes, sets the bar ranges
	 * by id and writes the value texts. showSettings calls this again on every existing page, so
	 * any values set on a page before then are lost.
	 */
	private void bindLayout(int id){
		ExpandRelativeLayout layout=(ExpandRelativeLayout)layoutMap.get(id);
		layout.setVisibility(View.GONE);

        SeekBar seekBar1=(SeekBar)layout.findViewById(ViewIds.seekbar_1);
        TextView textView1=(TextView)layout.findViewById(ViewIds.value_1);
        Button but1=(Button)layout.findViewById(ViewIds.btn_minus_1);
    	Button but2=(Button)layout.findViewById(ViewIds.btn_plus_1);
        SeekBar seekBar2=(SeekBar)layout.findViewById(ViewIds.seekbar_2);
        TextView textView2=(TextView)layout.findViewById(ViewIds.value_2);
        Button but3=(Button)layout.findViewById(ViewIds.btn_minus_2);
    	Button but4=(Button)layout.findViewById(ViewIds.btn_plus_2);
    	ImageView locking=(ImageView)layout.findViewById(ViewIds.iv_locking);
    	ImageView checkbox1=(ImageView)layout.findViewById(ViewIds.checkbox_1);
    	ImageView checkbox2=(ImageView)layout.findViewById(ViewIds.checkbox_2);
    	// The tags start as false on every bind; showSettings depends on this when it restores
    	// jsLink by clicking the boxes.
    	checkbox1.setTag(false);
    	checkbox2.setTag(false);
    	
    	// Each button and bar listener also receives the page's other bar, so a listener on one
    	// bar can reach both bars of the page.
    	but2.setOnClickListener(new SeekBarIncrementLocked(this,seekBar1, layout,seekBar2));
    	but1.setOnClickListener(new SeekBarDecrementLocked(this,seekBar1, layout,seekBar2));
    	seekBar1.setOnSeekBarChangeListener(new Unit1SeekBarListener(this,layout, textView1,id, seekBar2));
         
    	but4.setOnClickListener(new SeekBarIncrementAlt(this,seekBar2, layout,seekBar1));
    	but3.setOnClickListener(new SeekBarDecrementAlt(this,seekBar2, layout,seekBar1));
    	seekBar2.setOnSeekBarChangeListener(new Unit2SeekBarListener(this,layout, textView2, id, seekBar1));
    	
    	// The lock icon and both checkboxes get their own listeners, and the checkbox listeners
    	// are given the page id as well.
    	locking.setOnClickListener(new LockToggleListener3(this,layout, locking, seekBar2,seekBar1));
    	checkbox1.setOnClickListener(new CheckboxValue3Listener(this,checkbox1,id));
    	checkbox2.setOnClickListener(new CheckboxValue4Listener(this,checkbox2,id));
    	
        // The listeners are attached before the ranges are set, so these setProgress calls reach
        // the change listeners whenever the progress actually changes. Page 11 has no case here
        // and keeps whatever bar ranges and units its inflated layout already has.
        switch(Integer.valueOf(layout.getId())){
        case 21:
        	// Radius bar: progress 0 to 126 at unit 1 shows 1 to 127, and the default progress of
        	// 63 shows 64.
        	seekBar1.setMax(126);
        	seekBar1.setProgress(63);
        	layout.setUnit_1(1);
        	break;
        case 22:
        	seekBar1.setMax(126);
        	seekBar1.setProgress(63);
        	layout.setUnit_1(1);
        	break;
        // All slide pages share one setup. The range bar works like the radius bar. The time bar's
        // progress of 0 to 24 at 0.04 per step shows 0.04 to 1.00, and its default progress of 5
        // shows 0.24.
        case 31:
        	seekBar1.setMax(126);
        	seekBar1.setProgress(63);
        	layout.setUnit_1(1);
        	seekBar2.setMax(24);
        	seekBar2.setProgress(5);
        	layout.setUnit_2(0.04f);
        	break;
        case 32:
        	seekBar1.setMax(126);
        	seekBar1.setProgress(63);
        	layout.setUnit_1(1);
        	seekBar2.setMax(24);
        	seekBar2.setProgress(5);
        	layout.setUnit_2(0.04f);
        	break;
        case 33:
        	seekBar1.setMax(126);
        	seekBar1.setProgress(63);
        	layout.setUnit_1(1);
        	seekBar2.setMax(24);
        	seekBar2.setProgress(5);
        	layout.setUnit_2(0.04f);
        	break;
        case 34:
        	seekBar1.setMax(126);
        	seekBar1.setProgress(63);
        	layout.setUnit_1(1);
        	seekBar2.setMax(24);
        	seekBar2.setProgress(5);
        	layout.setUnit_2(0.04f);
        	break;
        case 35:
        	seekBar1.setMax(126);
        	seekBar1.setProgress(63);
        	layout.setUnit_1(1);
        	seekBar2.setMax(24);
        	seekBar2.setProgress(5);
        	layout.setUnit_2(0.04f);
        	break;
        case 36:
        	seekBar1.setMax(126);
        	seekBar1.setProgress(63);
        	layout.setUnit_1(1);
        	seekBar2.setMax(24);
        	seekBar2.setProgress(5);
        	layout.setUnit_2(0.04f);
        	break;
        case 37:
        	seekBar1.setMax(126);
        	seekBar1.setProgress(63);
        	layout.setUnit_1(1);
        	seekBar2.setMax(24);
        	seekBar2.setProgress(5);
        	layout.setUnit_2(0.04f);
        	break;
        case 38:
        	seekBar1.setMax(126);
        	seekBar1.setProgress(63);
        	layout.setUnit_1(1);
        	seekBar2.setMax(24);
        	seekBar2.setProgress(5);
        	layout.setUnit_2(0.04f);
        	break;
        }
        // The shown value is unit times (progress + 1), so progress 0 still counts as one unit. A
        // unit of exactly 1 prints as a whole number and any other unit uses two decimals: for
        // example 0.04 × (5 + 1) prints 0.24.
        if(layout.getUnit_1()==1f)
            textView1.setText(String.valueOf(((int)layout.getUnit_1())*(seekBar1.getProgress()+1)));
        else
            textView1.setText(new DecimalFormat("##0.00").format((layout.getUnit_1())*(seekBar1.getProgress()+1)));
        if(layout.getUnit_2()==1f)
            textView2.setText(String.valueOf(((int)layout.getUnit_2())*(seekBar2.getProgress()+1)));
        else
            textView2.setText(new DecimalFormat("##0.00").format((layout.getUnit_2())*(seekBar2.getProgress()+1)));
	}
	/**
	 * Switches the content area to one page, creating it on first use. createLayout leaves a new
	 * page GONE through bindLayout, so the VISIBLE call here is what actually shows it.
	 */
	final void showPage(int id){
		if(currentLayout!=null)
			currentLayout.setVisibility(View.GONE);
		if(layoutMap.get(id)==null)
			createLayout(id);
		((ExpandRelativeLayout)layoutMap.get(id)).setVisibility(View.VISIBLE);
		currentLayout=(View)layoutMap.get(id);
	}
	/**
	 * Fills the category list with every category, and the item list with only the click items,
	 * matching typeIndex 0.
	 */
	private void initLists(){
		for(int i=0;i<categoryNames.length;i++)
			list1Items.add(categoryNames[i]);
		adapter1.notifyDataSetChanged();
		for(int i=0;i<itemNames[0].length;i++)
			list2Items.add(itemNames[0][i]);
		adapter2.notifyDataSetChanged();
		// ApplyModeRunnable is queued on the list view instead of being run now, so it runs on a
		// later pass of the UI thread's queue, after the constructor has finished. It is posted
		// before the runnables that showSettings queues.
		listView1.post(new ApplyModeRunnable(this));
    }
	/**
	 * Inflates the overlay, then wires the OK and cancel texts, both lists and the two shared
	 * bars. It ends by adding the root view to the WindowManager, so everything it finds must
	 * exist in the inflated layout before that call.
	 */
	private void initViews(){
		rootView=(TVRelativeLayout)View.inflate(context, LayoutIds.service_floating_setting_macro,null);
		titleView=(TextView)rootView.findViewById(ViewIds.tv_title);
		cancelView=(TextView)rootView.findViewById(ViewIds.tv_cancel);
		okView=(TextView)rootView.findViewById(ViewIds.tv_ok);
		cancelView.setOnClickListener(this);
		okView.setOnClickListener(this);

		// Pages are added to this container, so createLayout must not run before it is assigned.
		contentLayout=(TVRelativeLayout) rootView.findViewById(ViewIds.layout_relativeLayout);
        listView1=(ListView) rootView.findViewById(ViewIds.listview_1);
        listView2=(ListView) rootView.findViewById(ViewIds.listview_2);
        // The adapters hold the same list objects that initLists later fills, which is why
        // notifyDataSetChanged alone is enough to show the rows.
        adapter1=new FloatingSettingAdapter(context,listView1,list1Items,1);
        adapter2=new FloatingSettingAdapter(context,listView2,list2Items,2);
        listView1.setAdapter(adapter1);
        listView2.setAdapter(adapter2);
        listView1.setOnItemClickListener(new PrimaryItemClickListener(this));
        listView2.setOnItemClickListener(new SecondaryItemClickListener(this));

        macroPlusButton1=(Button)rootView.findViewById(ViewIds.macro_btn_plus_1);
        macroMinusButton1=(Button)rootView.findViewById(ViewIds.macro_btn_minus_1);
        macroSeekBar1=(SeekBar)rootView.findViewById(ViewIds.macro_seekbar_1);
        macroValue1=(TextView)rootView.findViewById(ViewIds.macro_value_1);
        macroPlusButton2=(Button)rootView.findViewById(ViewIds.macro_btn_plus_2);
        macroMinusButton2=(Button)rootView.findViewById(ViewIds.macro_btn_minus_2);
        macroSeekBar2=(SeekBar)rootView.findViewById(ViewIds.macro_seekbar_2);
        macroValue2=(TextView)rootView.findViewById(ViewIds.macro_value_2);
        // Shared bars span progress 0 to 124. Here the shown value is progress × 0.008, so 25
        // prints 0.200 and 13 prints 0.104, and seekValue1 takes the raw progress of 25.
        macroSeekBar1.setMax(124);
        macroSeekBar1.setProgress(25);
        macroValue1.setText(new DecimalFormat("##0.000").format(
         macroSeekBar1.getProgress()*0.008f));
        seekValue1=macroSeekBar1.getProgress();
        macroSeekBar2.setMax(124);
        macroSeekBar2.setProgress(13);
        macroValue2.setText(new DecimalFormat("##0.000").format(
         macroSeekBar2.getProgress()*0.008f));
        seekValue2=macroSeekBar2.getProgress();
        // The shared bars, their texts and the seekValue fields have package access, so the
        // listener objects given this window can reach them.
        macroPlusButton1.setOnClickListener(new IncrementClickListener2(this));
        macroMinusButton1.setOnClickListener(new DecrementClickListener2(this));
        macroSeekBar1.setOnSeekBarChangeListener(new ScaleSeekBarListener(this));
        macroPlusButton2.setOnClickListener(new IncrementButtonListener(this));
        macroMinusButton2.setOnClickListener(new SeekBarDecreaseListener(this));
        macroSeekBar2.setOnSeekBarChangeListener(new SeekBarProgressListener(this));

        // The window type and flags are chosen by vendor and API level before the full-screen
        // params are filled in.
        windowManager=(WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params=new WindowManager.LayoutParams();
        // overlay window type depends on vendor and API level
		if(!(Build.MANUFACTURER.toLowerCase().contains("xiaomi")) && Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT<Build.VERSION_CODES.N_MR1){
			// From API 19 up to but not including API 25, and only when the manufacturer string
			// does not contain the checked vendor name, the window uses TYPE_TOAST with
			// full-screen and in-screen layout flags.
			params.type=WindowManager.LayoutParams.TYPE_TOAST;
			params.flags|=WindowManager.LayoutParams.FLAG_FULLSCREEN;
			params.flags|=WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		}else{
			// Otherwise TYPE_PHONE is used; it is switched to TYPE_SYSTEM_ERROR, with the same
			// full-screen flags, when AppUtils.isVivoModel() returns true.
			params.type=WindowManager.LayoutParams.TYPE_PHONE;
			if(AppUtils.isVivoModel()){
				params.type=WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
				params.flags|=WindowManager.LayoutParams.FLAG_FULLSCREEN;
				params.flags|=WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
			}
		}
        // Not focusable means the overlay takes no key input. Not touch modal lets touches outside
        // the window's bounds reach the windows behind it.
        params.flags|=WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.flags|=WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.gravity=android.view.Gravity.CENTER;
        params.width=WindowManager.LayoutParams.MATCH_PARENT;
        params.height=WindowManager.LayoutParams.MATCH_PARENT;
        params.format=PixelFormat.TRANSPARENT;
        // The view stays attached until dismiss; show and hide only change its visibility.
        windowManager.addView(rootView, params);
		
	}
	/**
	 * Builds a fresh ConfigSnapshot from the selected category and item and from the current
	 * values on that item's page; fields not set here keep the ConfigSnapshot defaults. The window
	 * is hidden before the message is posted, but it stays attached.
	 */
	private void sendResult(){
		ConfigSnapshot config = new ConfigSnapshot();
        switch (typeIndex) {
		case 0:
			config.type=1;// click
			break;
		case 1:
			// MOBA category: this reads page 21 or 22 without creating it, so that page must
			// already be in layoutMap.
			switch (subIndex) {
			case 0:
				config.type=5;// left stick linked
				config.radius=((ExpandRelativeLayout)layoutMap.get(21)).getValue_1();
		        int timeGap2=((ExpandRelativeLayout)layoutMap.get(21)).getValue_3();
		        int jumpGap2=((ExpandRelativeLayout)layoutMap.get(21)).getValue_4();
		        // jsLink holds the sum of the page's value_3 and value_4, which showSettings
		        // splits back into checkbox clicks by matching 2, 4 or 6.
		        config.jsLink=timeGap2+jumpGap2;
				break;
			case 1:
				config.type=6;// right stick linked
				config.radius=((ExpandRelativeLayout)layoutMap.get(22)).getValue_1();
		        int timeGap1=((ExpandRelativeLayout)layoutMap.get(22)).getValue_3();
		        int jumpGap1=((ExpandRelativeLayout)layoutMap.get(22)).getValue_4();
		        config.jsLink=timeGap1+jumpGap1;
				break;
			// An unknown subIndex leaves type at the ConfigSnapshot default.
			default:
				break;
			}
			break;
		// Slide category: only the range is read from the direction page. The angle is in degrees
		// clockwise from up, so right is 90 and left-down is 225.
		case 2:
			switch (subIndex) {
				case 0:
					config.type=2;// slide
					config.range=((ExpandRelativeLayout)layoutMap.get(31)).getValue_1();
					config.angle=0;// up
					break;
				case 1:
					config.type=2;
					config.range=((ExpandRelativeLayout)layoutMap.get(32)).getValue_1();
					config.angle=180;// down
					break;
				case 2:
					config.type=2;
					config.range=((ExpandRelativeLayout)layoutMap.get(33)).getValue_1();
					config.angle=270;// left
					break;
				case 3:
					config.type=2;
					config.range=((ExpandRelativeLayout)layoutMap.get(34)).getValue_1();
					config.angle=90;// right
					break;
				case 4:
					config.type=2;
					config.range=((ExpandRelativeLayout)layoutMap.get(35)).getValue_1();
					config.angle=315;// left-up
					break;
				case 5:
					config.type=2;
					config.range=((ExpandRelativeLayout)layoutMap.get(36)).getValue_1();
					config.angle=45;// right-up
					break;
				case 6:
					config.type=2;
					config.range=((ExpandRelativeLayout)layoutMap.get(37)).getValue_1();
					config.angle=225;// left-down
					break;
				case 7:
					config.type=2;
					config.range=((ExpandRelativeLayout)layoutMap.get(38)).getValue_1();
					config.angle=135;// right-down
					break;
				default:
					break;
			}
			break;
		default:
			break;
		}
        // The shared bars apply to every type, and their values go out unchanged as waitTime and
        // duration.
        config.waitTime=seekValue1;
        config.duration=seekValue2;
        hide();
        // Message 101 carries the config. handler.sendMessage queues it on the handler's looper
        // rather than running it inline.
        Message msg=new Message();
        msg.what=101;
        msg.obj=config;
		handler.sendMessage(msg);
	}
	/**
	 * Makes the overlay visible again; it does nothing once dismiss has cleared rootView.
	 */
	public void show(){
		if(rootView!=null)rootView.setVisibility(View.VISIBLE);
	}
	/**
	 * Loads a ConfigSnapshot into the window. Every existing page is first rebound to its
	 * defaults. Unless isBirth is true, the shared bars and the matching page are then set from
	 * config, and the category and item rows to select are worked out as index2 and index1. With
	 * isBirth the click category is chosen.
	 */
	public void showSettings(ConfigSnapshot config,String mode,boolean isBirth){
		ExpandRelativeLayout layout;
		// index2 selects the row of the category list, index1 the row of the item list
		int index1=0;
		// index2 starts at 2, so the known slide angles need not set it; every other outcome
		// overwrites it.
		int index2=2;
		for(int i=0;i<layouts.size();i++){
			bindLayout(((ExpandRelativeLayout)layouts.get(i)).getId());
		}
		
		// The title is mode followed by a fixed suffix.
		titleView.setText(mode+"属性设置");
		// The shared bars go back to progress 25 and 13 first, so the isBirth path keeps these
		// defaults.
		macroSeekBar1.setProgress(25);
        macroValue1.setText(new DecimalFormat("##0.000").format(
         macroSeekBar1.getProgress()*0.008f));
        seekValue1=macroSeekBar1.getProgress();
        macroSeekBar2.setProgress(13);
        macroValue2.setText(new DecimalFormat("##0.000").format(
         macroSeekBar2.getProgress()*0.008f));
		
        if(!isBirth){
        	LogUtil.logDebug("wait_time:"+config.waitTime+"  duration"+config.duration);
	        // Progress is set to waitTime - 1 and seekValue1 reads it back plus one, so waitTime
	        // 30 gives progress 29, seekValue1 30 and the text 0.240. SeekBar clamps progress to
	        // 0..124, so waitTime 0 comes back as 1 and any waitTime above 125 comes back as 125.
	        macroSeekBar1.setProgress(config.waitTime-1);
	        seekValue1=macroSeekBar1.getProgress()+1;
	        macroValue1.setText(new DecimalFormat("##0.000").format(seekValue1*0.008f));
	        macroSeekBar2.setProgress(config.duration-1);
	        seekValue2=macroSeekBar2.getProgress()+1;
	        macroValue2.setText(new DecimalFormat("##0.000").format(seekValue2*0.008f));
			// type 1 selects the click category, 2 a slide direction by angle, and 5 and 6
			// the left or right stick link. Any other type, like an unknown angle, falls
			// back to the click category.
			switch (config.type) {
			case 1:// click
				index2=0;
				break;
			case 2:// slide
				// Each known angle creates its direction page if it is missing, selects its row as
				// index1 and restores both of that page's bars. Unknown angles fall to the default
				// case, which selects the click category.
				switch (config.angle) {
				case 0:// up
					if(layoutMap.get(31)==null)
						createLayout(31);
					layout=(ExpandRelativeLayout)layoutMap.get(31);
					SeekBar seekBar=(SeekBar)layout.findViewById(ViewIds.seekbar_1);
					// Range 64 sets progress 63, the default. The duration is divided by 5 with
					// integer division, so duration 30 gives progress 5, and duration 32 also
					// gives 5.
					seekBar.setProgress(config.range-1);
					SeekBar seekBar2=(SeekBar)layout.findViewById(ViewIds.seekbar_2);
					seekBar2.setProgress(config.duration/5-1);
					break;
				case 45:// right-up
					index1=5;
					if(layoutMap.get(36)==null)
						createLayout(36);
					layout=(ExpandRelativeLayout)layoutMap.get(36);
					seekBar=(SeekBar)layout.findViewById(ViewIds.seekbar_1);
					seekBar.setProgress(config.range-1);
					seekBar2=(SeekBar)layout.findViewById(ViewIds.seekbar_2);
					seekBar2.setProgress(config.duration/5-1);
					break;
				case 90:// right
					index1=3;
					if(layoutMap.get(34)==null)
						createLayout(34);
					layout=(ExpandRelativeLayout)layoutMap.get(34);
					seekBar=(SeekBar)layout.findViewById(ViewIds.seekbar_1);
					seekBar.setProgress(config.range-1);
					seekBar2=(SeekBar)layout.findViewById(ViewIds.seekbar_2);
					seekBar2.setProgress(config.duration/5-1);
					break;
				case 135:// right-down
					index1=7;
					if(layoutMap.get(38)==null)
						createLayout(38);
					layout=(ExpandRelativeLayout)layoutMap.get(38);
					seekBar=(SeekBar)layout.findViewById(ViewIds.seekbar_1);
					seekBar.setProgress(config.range-1);
					seekBar2=(SeekBar)layout.findViewById(ViewIds.seekbar_2);
					seekBar2.setProgress(config.duration/5-1);
					index2=2;
					break;
				case 180:// down
					index1=1;
					if(layoutMap.get(32)==null)
						createLayout(32);
					layout=(ExpandRelativeLayout)layoutMap.get(32);
					seekBar=(SeekBar)layout.findViewById(ViewIds.seekbar_1);
					seekBar.setProgress(config.range-1);
					seekBar2=(SeekBar)layout.findViewById(ViewIds.seekbar_2);
					seekBar2.setProgress(config.duration/5-1);
					break;
				case 225:// left-down
					index1=6;
					if(layoutMap.get(37)==null)
						createLayout(37);
					layout=(ExpandRelativeLayout)layoutMap.get(37);
					seekBar=(SeekBar)layout.findViewById(ViewIds.seekbar_1);
					seekBar.setProgress(config.range-1);
					seekBar2=(SeekBar)layout.findViewById(ViewIds.seekbar_2);
					seekBar2.setProgress(config.duration/5-1);
					break;
				case 270:// left
					if(layoutMap.get(33)==null)
						createLayout(33);
					layout=(ExpandRelativeLayout)layoutMap.get(33);
					seekBar=(SeekBar)layout.findViewById(ViewIds.seekbar_1);
					seekBar.setProgress(config.range-1);
					seekBar2=(SeekBar)layout.findViewById(ViewIds.seekbar_2);
					seekBar2.setProgress(config.duration/5-1);
					index1=2;
					break;
				case 315:// left-up
					index1=4;
					if(layoutMap.get(35)==null)
						createLayout(35);
					layout=(ExpandRelativeLayout)layoutMap.get(35);
					seekBar=(SeekBar)layout.findViewById(ViewIds.seekbar_1);
					seekBar.setProgress(config.range-1);
					seekBar2=(SeekBar)layout.findViewById(ViewIds.seekbar_2);
					seekBar2.setProgress(config.duration/5-1);
					break;
				default:
					index2=0;
					break;
				}
				break;
			// Left stick link: category row 1 and item row 0; the radius goes back onto the page's
			// bar as radius - 1.
			case 5:// left stick linked
				index2=1;
				if(layoutMap.get(21)==null)
					createLayout(21);
				layout=(ExpandRelativeLayout)layoutMap.get(21);
				SeekBar seekBar=(SeekBar)layout.findViewById(ViewIds.seekbar_1);
				seekBar.setProgress(config.radius-1);
				// jsLink is the sum written by sendResult. 2 means only checkbox_2, 4 only
				// checkbox_1, and 6 both. Any other value, including 0, leaves both boxes as the
				// rebind above left them.
				int timeGap=(int)config.jsLink;
				// performClick runs each box's own click listener, so the restore goes through the
				// same code as a tap, starting from the tags that bindLayout has just reset to
				// false.
				switch (timeGap) {
					case 2:
						((ImageView)layout.findViewById(ViewIds.checkbox_2)).performClick();
						break;
					case 4:
						((ImageView)layout.findViewById(ViewIds.checkbox_1)).performClick();
						break;
					case 6:
						((ImageView)layout.findViewById(ViewIds.checkbox_1)).performClick();
						((ImageView)layout.findViewById(ViewIds.checkbox_2)).performClick();
						break;
					default:
						break;
				}
				break;
			// Works like the left stick link, but selects item row 1 and page 22.
			case 6:// right stick linked
				index2=1;
				index1=1;
				if(layoutMap.get(22)==null)
					createLayout(22);
				layout=(ExpandRelativeLayout)layoutMap.get(22);
				seekBar=(SeekBar)layout.findViewById(ViewIds.seekbar_1);
				seekBar.setProgress(config.radius-1);
				timeGap=(int)config.jsLink;
				switch (timeGap) {
					case 2:
						((ImageView)layout.findViewById(ViewIds.checkbox_2)).performClick();
						break;
					case 4:
						((ImageView)layout.findViewById(ViewIds.checkbox_1)).performClick();
						break;
					case 6:
						((ImageView)layout.findViewById(ViewIds.checkbox_1)).performClick();
						((ImageView)layout.findViewById(ViewIds.checkbox_2)).performClick();
						break;
					default:
						break;
				}
				break;
			default:
				index2=0;
				break;
			}
        }else{
			index2=0;
        }
        // The category row is posted first and the item row 300 ms later, so index1 is applied
        // after the category at index2 has been chosen, and it refers to a row of that category's
        // items.
        listView1.post(new SpinnerItemClickRunnable(this,index2));
        listView2.postDelayed(new ItemClickRunnable2(this,index1),300);
	}
	/**
	 * Only hides the overlay; the window stays attached, so show can bring it back.
	 */
	public void hide(){
		if(rootView!=null)rootView.setVisibility(View.GONE);
	}
	@Override
	public void onClick(View v) {
		// Cancel hides the window and posts the empty message 111 without building a config. OK
		// goes through sendResult, which also hides the window.
		if(v==cancelView){
			hide();
			handler.sendEmptyMessage(111);
		}else if(v==okView){
			sendResult();
		}
	}
	/**
	 * Detaches the overlay from the WindowManager and drops both references. The null check makes
	 * repeat calls do nothing, and show and hide become no-ops afterwards.
	 */
	public void dismiss(){
		if(rootView!=null){
			rootView.setVisibility(View.GONE);
			windowManager.removeView(rootView);
			windowManager=null;
			rootView=null;
		}
	}
}
