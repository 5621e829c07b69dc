/*
 * Maps a game category ID or a background file name to the drawable resource ID of its default
 * background, using the categoryBackgrounds table. The class also holds public static fields that
 * any code can read and write without locking. getBackgroundResId is its only logic: a linear scan
 * of the table that returns 0 when nothing matches.
 */
package com.game.motionelf.background;

import com.common.helper.AppUtils;
import com.game.motionelf.R;

import java.util.HashMap;

public class BackgroundTable {
	public static HashMap imageCache=new HashMap();
	public static HashMap loadedBitmaps=new HashMap();
	public static boolean isLoading=false;
	public static String currentUrl="";
	public static int progress=0;
	public static long lastUpdateTime=0;
	public static boolean isPaused=false;
	
	public static boolean isEnabled=true;
	public static boolean isCancelled=false;
	public static int columnCount=1;
	public static boolean isVisible=false;
	public static int offset=0;
	
	public static String title="";
	public static int selectedIndex=-1;
	public static int retryCount=0;
	public static boolean isShowing=true;
	public static String message="";
	
	public static int mode=0;
	public static String path="";
	public static boolean isReady=false;
	public static boolean isRunning=false;
	public static String defaultLabel="";
	
	public static String prefixText="";
	public static String suffixText="";
	public static String lastError="";
	public static String appVersion="";
	public static String iconUrl="";
	
	public static String thumbUrl="";
	public static String bannerUrl="";
	public static String cacheDir="";
	public static String storageRoot="";
	public static String baseUrl="";
	// 1 while AppUtils unzips a package, with its progress in percent
	public static int unzipState=0;
	public static int unzipProgress=0;
	// installer of the app update, set by ServiceUpdate
	public static String apkFilePath="";
	// pkg_name_extra of the last rec_new_msg event
	public static int period=0;
	/* 分类ID, 默认背景资源ID, 背景文件名 */
	public static String[][] categoryBackgrounds = {
			{"1",String.valueOf(R.drawable.gc_bg_default),"gc_bg_all.jpg"},
			{"2",String.valueOf(R.drawable.gc_bg_default),"gc_bg_motion.jpg"},
			{"8",String.valueOf(R.drawable.gc_bg_default),"gc_bg_large.jpg"},
			{"16",String.valueOf(R.drawable.gc_bg_default),"gc_bg_girls.jpg"},
			{"17",String.valueOf(R.drawable.gc_bg_default),"gc_bg_arcade.jpg"},
			{"3",String.valueOf(R.drawable.gc_bg_default),"gc_bg_parkour.jpg"},
			{"4",String.valueOf(R.drawable.gc_bg_default),"gc_bg_flight.jpg"},
			{"5",String.valueOf(R.drawable.gc_bg_default),"gc_bg_action.jpg"},
			{"7",String.valueOf(R.drawable.gc_bg_default),"gc_bg_combat.jpg"},
			{"11",String.valueOf(R.drawable.gc_bg_default),"gc_bg_puzzle.jpg"},
			{"12",String.valueOf(R.drawable.gc_bg_default),"gc_bg_freedrive.jpg"},
			{"18",String.valueOf(R.drawable.gc_bg_default),"gc_bg_network.jpg"},
			{"-100",String.valueOf(R.drawable.gc_bg_update),"gc_bg_latest.jpg"}
		};

		/**
		 * All members are static, so an instance carries no state.
		 */
		public BackgroundTable() {
		}

		/**
		 * With an empty fileName it matches categoryId against column 0; otherwise it matches
		 * AppUtils.getRealName(fileName) against column 2 and never looks at categoryId. Either
		 * way it returns the first matching row's column 1 parsed as an int. For example,
		 * categoryId -100 with "" gives R.drawable.gc_bg_update, and categoryId 2 gives
		 * R.drawable.gc_bg_default.
		 */
		public static int getBackgroundResId(int categoryId, String fileName) {
		    int selindex = -1;
		    try {
		        if (fileName.equals("")) {
		            for (int i = 0; i < categoryBackgrounds.length; i++) {
		                // Category IDs are stored as strings, so each row is parsed before the
		                // numeric compare.
		                if (categoryId == Integer.parseInt(categoryBackgrounds[i][0])) {
		                    selindex = i;
		                    return Integer.parseInt(categoryBackgrounds[selindex][1]);
		                }
		            }
		        } else {
		            // The compare uses getRealName's result, not fileName itself, and is
		            // case-sensitive.
		            String name = AppUtils.getRealName(fileName);
		            for (int j = 0; j < categoryBackgrounds.length; j++) {
		                if (categoryBackgrounds[j][2].equals(name)) {
		                    selindex = j;
		                    return Integer.parseInt(categoryBackgrounds[selindex][1]);
		                }
		            }
		        }
		    } catch (Exception ex) {
		        // A null fileName or a non-numeric table cell lands here, and the method falls
		        // through to return 0.
		        ex.printStackTrace();
		    }
		    // 未找到时返回0
		    return 0;
		}
	

}
