/*
 * Fetches a per-game key config (x9.cfg) and rescales its coordinates to the current screen.
 * fetchGameConfig stores the file name and handler in static fields and queues a GET whose reply
 * goes to GameConfigListener. That listener starts a GameConfigDownloader thread running
 * downloadX9File, which saves the file, rewrites it through adjustConfigFile and sends message 2
 * with the file name as obj. A failed request or download sends message 0. adjustX and adjustY
 * hold the coordinate math, which CloudConfig also uses.
 */
package com.tormeren.config;

import android.os.Handler;
import android.os.Message;

import com.tormeren.broadcast.AppState;
import com.tormeren.broadcast.LogUtil;
import com.tormeren.broadcast.UrlConfig;
import com.tormeren.floating.layout.ScreenMetrics;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GameConfig {
	static String currentFileName ="";
	static Handler handler = null;
	
	/**
	 * Rebuilds a record of 5 or 6 comma-separated fields. Fields 1 and 2 are parsed as x and y and
	 * remapped only when y is above 0.4; the other fields are copied as text. A non-numeric
	 * coordinate throws NumberFormatException. Example at ratio 2.0: for "k,0.2,0.6,1,2", x
	 * becomes about 0.233 and y stays 0.6.
	 */
	public static String adjustRecord(String[] record)
	{
		StringBuffer sb = new StringBuffer();
		sb.append(record[0]);
		sb.append(",");
		float x, y;
		x = Float.valueOf(record[1]);
		y = Float.valueOf(record[2]);
        if(y>0.4){
        	x = adjustX(x);
        	y = adjustY(y);
        }
		sb.append(String.valueOf(x));
		sb.append(",");
		sb.append(String.valueOf(y));
		sb.append(",");
		sb.append(record[3]);
		sb.append(",");
		sb.append(record[4]);
		if(record.length==6)
		{
			sb.append(",");
			sb.append(record[5]);
		}
		return sb.toString();
	}

	
	/**
	 * Rewrites only files whose names end in "x9.cfg" and contain the fixed package string. Every
	 * line is read before the file is touched, so an exception while reading leaves the file as it
	 * was.
	 */
	public static void adjustConfigFile(String file_name) {
		BufferedReader br = null;
		if (file_name.endsWith("x9.cfg") && file_name.contains("com.tencent.tmgp.sgame")) {
			File cfg_file = new File(AppState.configDir, file_name);
			if (cfg_file.exists()) {
				try {
               
						ArrayList<String> saveList=new ArrayList<String>();	
						FileInputStream inputStream = new FileInputStream(cfg_file);
						InputStreamReader inputSteamReader = new InputStreamReader(inputStream, "GB2312");
						br = new BufferedReader(inputSteamReader);
						String line = null;
						while ((line = br.readLine()) != null) {
							// Reading stops at the first empty line, so that line and all later
							// lines are not written back.
							if (line.equals("")) {
								break;
							}
							String oneline = line.replace("\r\n", "");
							// split drops trailing empty fields, so "a,b,c,d,e," counts as 5
							// fields and is remapped.
							String[] keyValue = oneline.split(",");
							if(keyValue!=null){
								// 5 或 6 个字段的记录需要调整坐标
								if(keyValue.length==5||keyValue.length==6)
								{
									String newLine = adjustRecord(keyValue);
									saveList.add(newLine);
									}
								else{
									//直接写入内容
									saveList.add(oneline);
								}
							}
							
							}
						inputSteamReader.close();
						inputStream.close();
						if(saveList.size()>0)
						{
							if (cfg_file.exists()) {
								cfg_file.delete();
							}
							cfg_file.createNewFile();
							BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(cfg_file), "GB2312"));
							for(int i=0;i<saveList.size();i++)
							{
								writer.write(saveList.get(i));
								writer.newLine();
							}
							writer.close();
						}
					} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	}

	

	static void startDownload(String configS) {
		Thread downloadThread = new Thread(new GameConfigDownloader(configS));
		downloadThread.start();
		}
	
	public static void fetchGameConfig(String packageName,Handler myHandler)
	{
		// These static fields are read later by the listeners and the download thread, and a newer
		// call overwrites them.
		currentFileName = packageName + ".x9.cfg";
		final String finalPackageName = AppState.resolveWhitelistedPackage(packageName);
		handler = myHandler;
		String url;
		String fileType = "normal";
		// A ratio of 1.83 or more asks for the "full" file. For example, 2340x1080 (2.17) is full
		// and 1920x1080 (1.78) is normal.
		float screenRate = (float) ScreenMetrics.screenWidth / ScreenMetrics.screenHeight;

		if (screenRate >= 1.83f)
		{
			fileType = "full";
		}

		JSONObject getConfigParams = new JSONObject();
		
			try {
				getConfigParams.put("pkgname",
						finalPackageName);
				getConfigParams.put("type",
						fileType);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		
		url = UrlConfig.getConfigUrl()
				+ URLEncoder.encode(getConfigParams.toString());
		// method 0 is a GET request
		com.android.volley.toolbox.JsonObjectRequest getConfigVersion = new com.android.volley.toolbox.JsonObjectRequest(
				0,
				url,
				(JSONObject) null,
				new GameConfigListener(),
				new GameConfigErrorListener());
		AppState.requestQueue.add(getConfigVersion);
	}
	
	/**
	 * Runs on the download thread. It replaces any old file in configDir, saves the body
	 * re-encoded as GB2312, and then applies adjustConfigFile before reporting.
	 */
	public static void downloadX9File(String downloadUrl,String saveFileName,Handler myHandler)
	{
		try {

            URL url = new URL(downloadUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(3000);
            InputStream inStream = conn.getInputStream();
            byte[] data = readStream(inStream);

            // 如果存在
            File saveFile = new File(AppState.configDir + saveFileName);
            if(saveFile.isFile() && saveFile.exists()){
                    saveFile.delete();
            }
           
            File fileDir = new File(AppState.configDir);
            if(!fileDir .exists()){
                    fileDir.mkdirs();
            }

            File x9File = new File(fileDir,saveFileName);
            FileOutputStream outStream = new FileOutputStream(x9File);
			String strData = new String(data);
			byte[] file2data = strData.getBytes("GB2312");
			outStream.write(file2data);
            
            if(outStream != null){
            	outStream.close();
            }
            if(inStream != null){
            	inStream.close();
            }
            adjustConfigFile(saveFileName);        
            LogUtil.logDebug("x9.cfg download success");
            Message msg = new Message();
            msg.what = 2;
            msg.obj = saveFileName;
            myHandler.sendMessage(msg);
    } catch (Exception e1) {
    	LogUtil.logDebug("x9.cfg download err:"+e1.getMessage());
    	e1.printStackTrace();
		myHandler.sendEmptyMessage(0);
        }
	}
	
	public static byte[] readStream(InputStream inStream) throws IOException{  
        byte[] buffer = new byte[1024];  
        int len = -1;  
        ByteArrayOutputStream outstream = new ByteArrayOutputStream();  
        while((len = inStream.read(buffer)) != -1){  
            outstream.write(buffer, 0, len);  
        }  
        outstream.close();
        return outstream.toByteArray();
	}

	/**
	 * Remaps a normalized x by the ratio r = width/height. Above 0.4, the distance from 1 is
	 * scaled; at 0.4 or below, only screens of 16:9 or wider change. For x = 0.8: r 1.333 gives 1
	 * - 0.2*16/13.5 ≈ 0.763, r 1.6 divides that shift by 1.067 for ≈ 0.778, and r 2.0 gives 1 -
	 * (0.2+0.0625)/1.125 ≈ 0.767.
	 */
	public static float adjustX(float x) {
		 if(x>0.4f){
             float screenRatio = (float) ScreenMetrics.screenWidth / ScreenMetrics.screenHeight;
              if(screenRatio < 1.5f){
	            	x = 1 - (float) ((1 - x) * 16f / 13.5);
              }else if(screenRatio<1.7777778f){
 	            	   float suofang  = screenRatio * 2f / 3f;
 	            	   x =   1 - (float) ((1 - x) * 16f / 13.5) / suofang;
                  }else{
         	        	// At exactly 16:9 this factor is 1 and x is unchanged; wider screens move
         	        	// x toward 0.5, for example 0.2 becomes about 0.233 at r 2.0.
         	        	float biaoxianyu2 = 9*screenRatio/16;
         	        	x = 1- (1-x+(0.5f*(biaoxianyu2-1)))/biaoxianyu2;
                       }
             } else{
            	 float screenRatio = (float) ScreenMetrics.screenWidth / ScreenMetrics.screenHeight;
                 if(screenRatio < 1.7777778f){
                     
                       }else{
		        	   float biaoxianyu2 = 9*screenRatio/16;
		        	   x = (x + (0.5f*(biaoxianyu2-1))) / biaoxianyu2 ;
                      }
                 }
		return x;
	}
	/**
	 * Only ratios below 1.5 change y, scaling its distance from 1 by r/1.5. For example, r 1.333
	 * and y 0.7 give 1 - 1.333*0.3/1.5 ≈ 0.733.
	 */
	public static float adjustY(float y){
		float screenRatio = (float) ScreenMetrics.screenWidth / ScreenMetrics.screenHeight;
		if(screenRatio < 1.5){
			y =  1 - (float) (screenRatio * (1 - y) / 1.5);
		}
		return y;
	}
	
}
