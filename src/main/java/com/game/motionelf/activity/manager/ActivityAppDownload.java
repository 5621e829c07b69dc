/*
 * Downloads an update APK into the app's files directory, shows its progress, and stores the
 * finished file's path in BackgroundTable.message for installation. onCreate builds a temp path
 * and a per-version path; if the versioned APK already exists it posts message 0 to
 * downloadHandler, otherwise it creates a DownloadTask aimed at the temp file and starts a worker
 * thread and a one-second timer. downloadApk does the transfer: it sends a HEAD request for the
 * size on a fresh start, then a ranged GET that resumes from the current file length. While the
 * read loop runs, it watches task.status, which finish sets to cancel.
 */
package com.game.motionelf.activity.manager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.motionelf.GamepadState;
import com.common.helper.AppUtils;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;
import com.game.motionelf.background.BackgroundTable;
import com.game.motionelf.downloader.DownloadTask;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Timer;

public class ActivityAppDownload extends ActivityBase {
	
	private String cacheDir = "";
	
	/**
	 * Holds the partial download until it completes and is renamed to the versioned path.
	 */
	private String tempApkCheckPath = "";
	/**
	 * The version name fills %s, so version "1.2" gives examplepad_1.2.apk.
	 */
	private String apkPathPattern = "";
	
	private String downloadUrl = "";
	private String versionName = "";
	
	private ProgressBar progressBar = null;
	
	private Button  cancelButton = null;
	private View.OnClickListener cancelClickListener = new AppDownloadClickListener(this);
	
	/**
	 * Null whenever no timer is running; the start and stop methods use that as their guard.
	 */
	private Timer   updateTimer = null;
	
	public Handler existingApkHandler = new AppDownloadCheckHandler(this);
	/**
	 * Receives message 0 when the versioned APK already exists and message 1 when a download ends
	 * short of the expected size.
	 */
	public Handler downloadHandler = new AppDownloadMessageHandler(this);
	
	private void initViews() {
		progressBar = (ProgressBar) this.findViewById(R.id.pb_progress_dding);
		cancelButton = (Button) this.findViewById(R.id.btn_cancel); 
		AppUtils.requestFocusForce(cancelButton);
		cancelButton.setOnClickListener(cancelClickListener);
		
		TextView tvTitle = (TextView) this.findViewById(R.id.tv_name);
		String title = getIntent().getStringExtra("title");
		// The layout's title is replaced only when a non-empty "title" extra was passed.
		if(title != null && !title.equals("")) {
			tvTitle.setText(title);
		}
	}
	
	public void startProgressTimer() {
		// Prevents a second timer from being scheduled alongside the running one.
		if(updateTimer != null)
			return;
		updateTimer = new Timer("TIMER_UPDATE_DL");
		updateTimer.scheduleAtFixedRate(new AppDownloadTimerTask(this), 0, 1000);
	}
	
	/**
	 * The activity result is always RESULT_OK, so callers must read the "result" extra to get the
	 * reason code; installApk passes 0.
	 */
	public void finishWithResult(int reason) {
		Intent data = new Intent();
		data.putExtra("result", reason);
		setResult(RESULT_OK, data);
		finish();
		overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
	}
	
	/**
	 * Leaves an empty file at task.localFile. The numeric codes only mark failure, and any failure
	 * sets status 3 (canceled) and returns false.
	 */
	public boolean prepareApkFile(DownloadTask task) {
		int state = 0;
		
		File file = new File(task.localFile);
		
		try {
			if(!file.exists()) {
				file.createNewFile();
			} else {
				file.delete();
				file.createNewFile();
			}
		} catch (IOException e) {
			state = 200;
			e.printStackTrace();
			String msg = e.getMessage().toLowerCase();
			if(msg.contains("eacces")) {
				state = 600;
			}
		} catch (Exception e) {
			state = 400;
			e.printStackTrace();
		}
		
		if(state != 0) {
			// 3: canceled
			task.status = 3;
			return false;
		}
		
		return true;
	}
	
	public void stopProgressTimer() {
		if(updateTimer != null) {
			updateTimer.cancel();
			updateTimer = null;
		}
	}
	
	/**
	 * Returns true only when the whole file arrives and the rename to the versioned path succeeds.
	 */
	public boolean downloadApk(DownloadTask task) {
		int errState = 0;
		HttpURLConnection connection = null;
		// endPos 0 means the size is still unknown, so the file is truncated and the size is
		// fetched first.
		if(task.endPos == 0) {
			if(!prepareApkFile(task)) {
				return false;
			}
			
			try {
				URL url = new URL(task.url);
				connection = (HttpURLConnection) url.openConnection();
				connection.setConnectTimeout(5000);
				connection.setRequestMethod("HEAD");
				connection.setRequestProperty("Connection", "close");
				
				int fileSize = Integer.parseInt(connection.getHeaderField("Content-Length"));
				task.fileSize = fileSize;
				// endPos is inclusive: a 1000-byte file gives endPos 999.
				task.endPos = task.fileSize - 1;
			} catch (SocketTimeoutException e) {
				errState = 300;
				e.printStackTrace();
			} catch (IOException e) {
				errState = 100;
				e.printStackTrace();
			} catch (Exception e) {
				errState = 400;
				e.printStackTrace();
			} finally {
				if (connection != null) {
					try {
						connection.disconnect();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			
			// A failed HEAD returns false without resetting the task status.
			if(errState != 0) {
				return false;
			}
		}
		
		InputStream inStream = null;
		RandomAccessFile file = null;
		try {
			URL url = new URL(task.url);
			boolean log = GamepadState.debugLog;
			if(log) {
				Log.e("Donwloader", task.url);
			}
			connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(30000);
			connection.setReadTimeout(30000);
			connection.setRequestMethod("GET");
			connection.setRequestProperty("Connection", "close");

			file = new RandomAccessFile(task.localFile, "rw");
			
			//read download size
			task.completeSize = (int) file.length();
			// Resumes from the bytes already on disk: with 400 bytes present, startPos 0 and
			// endPos 999, the request asks for bytes=400-999 and writing continues at offset 400.
			String property = "bytes=" + (task.startPos + task.completeSize) + "-" + task.endPos;
			connection.setRequestProperty("Range", property);
			file.seek(task.completeSize);
			// The Range header must be set before this call, because getInputStream sends the
			// request.
			inStream = connection.getInputStream();
			
			byte[] buffer = new byte[4096];
			int len = 0;
			while(true) {
				// 2: paused
				if(task.status == 2) {
					errState = 1;
					if(log) {
						Log.e("Donwloader", "Pause");
					}
					break;
				}
				// 3: canceled
				if(task.status == 3) {
					errState = 2;
					if(log) {
						Log.e("Donwloader", "Cancel");
					}
					break;
				}
				
				try {
					len = inStream.read(buffer);
				} catch (IOException e) {
					errState = 100;
					if(log) {
						Log.e("Donwloader", "Network Error!");
					}
					e.printStackTrace();
					break;
				}
				// At end of stream the download counts as complete (3) only if the byte count
				// matches the size from the HEAD request; otherwise it is marked 1000.
				if(len <= 0) {
					if(task.completeSize != task.fileSize) {
						errState = 1000;
					} else
						errState = 3;
					if(log) {
						Log.e("Donwloader", "finish");
					}
					break;
				}
				try {
					file.write(buffer, 0, len);
				} catch (IOException e) {
					errState = 200;
					e.printStackTrace();
					break;
				}
				task.completeSize += len;
			}
		} catch (SocketTimeoutException e) {
			errState = 300;
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			errState = 700;
			e.printStackTrace();
		} catch (IOException e) {
			errState = 200;
			e.printStackTrace();
		} catch (Exception e) {
			errState = 400;
			e.printStackTrace();
		} finally {
			// Codes of 100 and above, including 1000, are failures and leave the task paused (2);
			// pause, cancel and completion keep their status here.
			if(errState >= 100) {
				task.status = 2;
			}
			if (file != null) {
				try {
					file.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (connection != null) {
				try {
					connection.disconnect();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			if (inStream != null) {
				try {
					inStream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		boolean ret = true;
		// Only completion (3) moves the temp file to the path stored in BackgroundTable.message by
		// onCreate.
		if(errState == 3) {
			// 下载完成
			File temp = new File(task.localFile);
			ret = temp.renameTo(new File(BackgroundTable.message));
		} else {
			// Every other outcome resets the task and returns false; a short download also signals
			// the handler.
			task.resetStatus();
			ret = false;
			
			if(errState == 1000) {
				downloadHandler.sendEmptyMessage(1);
			}
		}

		return ret;
	}
	
	public void updateProgress() {
		int progress = 0;
		// The guard avoids dividing by zero before the size is known; 250 of 1000 bytes gives 25.
		if(downloadTask.fileSize > 0)
			progress = (int) (downloadTask.completeSize * 100 / downloadTask.fileSize);
		
		progressBar.setProgress(progress);
	}
	
	public void startDownloadThread() {
		Thread t = new Thread(new AppDownloadPollTask(this));
		t.start();
	}
	
	public void installApk() {
		AppUtils.installApk(this, BackgroundTable.message);
		finishWithResult(0);
	}
	
	DownloadTask downloadTask = null;
	
	/**
	 * Setting status 3 makes a running download loop exit as canceled; the timer is stopped as
	 * well.
	 */
	@Override
	public void finish() {
		super.finish();
		if(downloadTask != null)
			downloadTask.status = 3;
		stopProgressTimer();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Keeps the screen on while the download runs.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(savedInstanceState);
		downloadUrl = getIntent().getStringExtra("url");
		versionName = getIntent().getStringExtra("version");
		setContentView(R.layout.activity_launcher_downloading);
		initViews();
		
		cacheDir = getFilesDir().getAbsolutePath();
		
		// A single folder holds both the temp file and the versioned APK.
		File f = new File(cacheDir + "/tempapk" + "/");
		if(!f.exists()) {
			f.mkdirs();
		}
		
		tempApkCheckPath = cacheDir + "/tempapk" + "/" + "examplepad_update_check_tmp.apk";
		apkPathPattern = cacheDir + "/tempapk" + "/" + "examplepad_%s.apk";
		
		//如果已下载apk文件已经存在
		BackgroundTable.message = String.format(apkPathPattern, versionName);
		if(new File(BackgroundTable.message).exists()) {
			downloadHandler.sendEmptyMessage(0);
		} else {
			downloadTask = new DownloadTask(0, this.getResources().getString(R.string.app_name), this.getPackageName(), downloadUrl, cacheDir, "");
			downloadTask.localFile = this.tempApkCheckPath;
			
			this.startDownloadThread();
			this.updateProgress();
			this.startProgressTimer();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back and Menu are consumed, so the user cannot leave by those keys and has to use the
		// cancel button.
		boolean ret = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
		case KeyEvent.KEYCODE_MENU:
			break;
		default:
			ret = super.onKeyDown(keyCode, event);
			break;
		}
		return ret;
	}
}
