/*
 * Bound Android service that downloads DownloadTask files over HTTP. It reports to a
 * MessageCallback with Messages whose what holds a code and whose obj holds the package name.
 * runDownload gets the size with a HEAD request when the task has no end position, then resumes
 * with a ranged GET that continues the local file. It checks the task's status between 4096-byte
 * reads, so a pause or cancel made on another thread takes effect. Each run sends 40000 first; a
 * run that gets past the size lookup ends with 50000, preceded by 1 on completion or by an error
 * code of 100 or more.
 */
package com.game.motionelf.downloader;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.android.motionelf.GamepadState;
import com.game.motionelf.cache.AppManager;
import com.game.motionelf.callback.Marker;
import com.game.motionelf.callback.MessageCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;

public class ServiceDownloader extends Service implements Marker
{
	boolean running = true;
	private IBinder binder = new DownloaderBinder(this);
	private MessageCallback callback = null;
	public DownloadTask currentTask = null;
	
	/**
	 * Returns the first task in AppManager's list with status 0, or null. Tasks paused after an
	 * error carry status 2 and are skipped.
	 */
	public DownloadTask findPendingTask(){
		DownloadTask task = null;
		ArrayList<DownloadTask> tlist = AppManager.getInstance().getDownloadTasks();
		for(int i=0;i<tlist.size();i++){
			task = tlist.get(i);
			if(task.status==0){
				return task;
			}
		}
		return null;
	}
	
	public void setCallback(MessageCallback c){
		callback = c;
	}
	
	/**
	 * Recreates an empty local file so a fresh download starts at byte 0. On failure it reports
	 * 200, or 600 when the IOException message mentions EACCES, or 400 for any other exception; it
	 * then marks the task 3 and returns false. callback must already be set, since it is called
	 * here without a null check.
	 */
	public boolean prepareFile(DownloadTask t){
		int state = 0;
		File tmp = new File(t.localFile);
		try
		{
			if (!tmp.exists())
			{
				tmp.createNewFile();
			}
			else
			{
				tmp.delete();
				tmp.createNewFile();
			}
		}
		catch (IOException e)
		{
			state = 200;
			e.printStackTrace();
			if(e.getMessage().toLowerCase().contains("eacces"))
				state = 600;
		}
		catch (Exception e)
		{
			state = 400;
			e.printStackTrace();
		}
		if(state!=0){
			Message m = Message.obtain();
			m.what = state;
			m.obj = t.packageName;
			callback.onMessage(m);
			t.status=3;
			return false;
		}
		return true;
	}
	
	public void runDownload(DownloadTask t){
		InputStream dIn = null;
		// 0 正常, 1 暂停, 2 取消, 3 完成, >=100 错误
		int state = 0;
		{
			Message m = new Message();
			m.what = 40000;
			m.obj = t.packageName;
			if(callback!=null) callback.onMessage(m);
		}
		
		// endPos 0 means the size is unknown, so the file is recreated and the size is fetched. A
		// resumed task skips this step and keeps its bytes.
		if(t.endPos==0){
			if(!prepareFile(t)){
				return;
			}
			// 获得远程文件大小
			HttpURLConnection connection = null;
			try
			{
				URL urlAddr = new URL(t.url);
				connection = (HttpURLConnection) urlAddr.openConnection();
				connection.setConnectTimeout(5000);
				connection.setRequestMethod("HEAD");
				connection.setRequestProperty("Connection", "close");
				String h = connection.getHeaderField("Content-Length");
				// A missing header makes parseLong throw, which ends in code 400. A 1,048,576-byte
				// file gives endPos 1,048,575, because HTTP ranges are inclusive.
				t.fileSize = Long.parseLong(h);
				t.endPos = t.fileSize - 1;
			}
			catch (SocketTimeoutException e1)
			{
				state = 300;
				e1.printStackTrace();
			}
			catch (IOException e1)
			{
				state = 100;
				e1.printStackTrace();
			}
			catch (Exception e1)
			{
				state = 400;
				e1.printStackTrace();
			}
			finally
			{
				if (connection != null)
				{
					try
					{
						connection.disconnect();
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}
			
			// This early return skips the 50000 end message and leaves the task status unchanged.
			if(state!=0){
				Message m = Message.obtain();
				m.what = state;
				m.obj = t.packageName;
				if(callback!=null) callback.onMessage(m);
				return;
			}
		}
		
		RandomAccessFile localFile = null;
		HttpURLConnection connection = null;
		try
		{
			URL url = null;
			url = new URL(t.url);
			if(GamepadState.x9Enabled){
				Log.e("Donwloader", t.url);
			}
			// 获得连接
			connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(30 * 1000); // 设置连接超时时间
			connection.setReadTimeout(30 * 1000);
			connection.setRequestMethod("GET");
			connection.setRequestProperty("Connection", "close");
			// 获取文件本地读写指针
			localFile = new RandomAccessFile(t.localFile, "rw");
			// The bytes already on disk decide where to resume. With startPos 0, 300,000 bytes
			// saved and endPos 1,048,575, the header is bytes=300000-1048575 and writing continues
			// at offset 300,000.
			t.completeSize = localFile.length();

			// 设置起始位置，下载指定区间数据
			connection.setRequestProperty("Range", "bytes=" + (t.startPos + t.completeSize) + "-" + t.endPos);
			if(GamepadState.x9Enabled){
				Log.e("Donwloader", "StartSize = " + String.valueOf(t.startPos + t.completeSize));
			}
			if(GamepadState.x9Enabled){
				Log.e("Donwloader", t.localFile);
			}
			// 设置写入本地文件时的偏移量
			localFile.seek(t.completeSize);

			// 获取远程文件数据输入流
			dIn = connection.getInputStream();
			byte[] buffer = new byte[4096];
			int length = 0;
			while (true)
			{
				// Status is read before every read call, so a pause or cancel stops the loop after
				// the current chunk.
				if (t.status == 2){
					state = 1;
					if(GamepadState.x9Enabled){
						Log.e("Donwloader", "Pause");
					}
					break;
				}
				if (t.status == 3){
					state = 2;
					if(GamepadState.x9Enabled){
						Log.e("Donwloader", "Cancel");
					}
					break;
				}
				// 读取数据
				try
				{
					length = dIn.read(buffer);
				}
				catch (IOException e)
				{
					state = 100;
					if(GamepadState.x9Enabled){
						Log.e("Donwloader", "Network Error!");
					}
					e.printStackTrace();
					break;
				}
				if (length > 0)
				{
					try
					{
						localFile.write(buffer, 0, length);
						t.completeSize += length;
					}
					catch (IOException e)
					{
						state = 200;
						e.printStackTrace();
						break;
					}
				}
				else
				{
					// read returns -1 at end of stream. A byte total that differs from the HEAD
					// size is reported as 600 instead of completion.
					if (t.completeSize != t.fileSize)
						state = 600;
					else
						state = 3;
					if(GamepadState.x9Enabled){
						Log.e("Donwloader", "finish");
					}
					break;
				}
			}
		}
		catch (SocketTimeoutException e1)
		{
			// SocketTimeoutException and FileNotFoundException are IOException subclasses, so
			// their catches must stay before the IOException catch.
			state = 300;
			e1.printStackTrace();
		}
		catch (FileNotFoundException e3)
		{
			// Failing to open the local file, or an HTTP 404 from getInputStream, both throw
			// FileNotFoundException.
			state = 700;
			e3.printStackTrace();
		}
		catch (IOException e3)
		{
			state = 200;
			e3.printStackTrace();
		}
		catch (Exception e4)
		{
			e4.printStackTrace();
			state = 400;
		}
		finally
		{
			// 出错时标记为暂停
			if (state >= 100)
			{
				// An error leaves the task paused rather than pending, so findPendingTask does not
				// restart it, and the partial data stays on disk for a later resume.
				t.status = 2;
			}

			if (localFile != null)
			{
				try
				{
					localFile.close();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			if (connection != null)
			{
				try
				{
					connection.disconnect();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			if (dIn != null)
			{
				try
				{
					dIn.close();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}

		}
		// 检查是否需要释放任务资源
		switch(state){
		case 2:
			// A cancel deletes the partial file only here, after finally has closed the file
			// handle.
			t.deleteLocalFile();
			break;
		case 3:
			t.status = 4;
			Message m = Message.obtain();
			m.what = 1;
			m.obj = t.packageName;
			if(callback!=null){
				callback.onMessage(m);
			}
			break;
			
		}
		
		// Every error code except 500 is reported. A pause (state 1) sends nothing but the end
		// message.
		if(state>=100 && state!=500){
			Message m = Message.obtain();
			m.what = state;
			m.obj = t.packageName;
			if(callback!=null) callback.onMessage(m);
		}
		
		{
			Message m = new Message();
			m.what = 50000;
			m.obj = t.packageName;
			if(callback!=null) callback.onMessage(m);
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		if (GamepadState.x9Enabled) {
			Log.e("ServiceDownloader", "start IBinder~~~");
		}

		return binder;
	}

	@Override
	public void onCreate() {
		if (GamepadState.x9Enabled) {
			Log.e("ServiceDownloader", "start onCreate~~~");
		}
		Thread T = new Thread(null, new DownloadRunnable(this), "BackgroundSercie");
		T.start();
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		if (GamepadState.x9Enabled) {
			Log.e("ServiceDownloader", "start onDestroy~~~");
		}
		// Clearing running is all this does to stop work; the worker thread is not interrupted or
		// joined.
		running = false;
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (GamepadState.x9Enabled) {
			Log.e("ServiceDownloader", "start onStart~~~");
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		if (GamepadState.x9Enabled) {
			Log.e("ServiceDownloader", "start onUnbind~~~");
		}
		return super.onUnbind(intent);
	}
}
