package com.game.motionelf.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.common.helper.AppUtils;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.b.DownloadParams;
import com.game.motionelf.b.Section;
import com.game.motionelf.b.TreeNode;
import com.game.motionelf.background.BackgroundTable;
import com.game.motionelf.cache.AppManager;
import com.mobile.activity.mobile_activity_common_dialog;

import java.util.ArrayList;

/**
 * Shows the hall's dialogs and toasts over the activity given to init. Prompts (popup_dialog_confirm,
 * popup_dialog_option) are shown one at a time; a prompt asked for while another is up waits for
 * it to close. The answer is carried out by actionId:
 * 4 delete the apk in bundledata, 5 uninstall the package in bundledata, 6 cancel its download,
 * 13 next download check of a TreeNode, 14 next install check of a Section, 15 Bluetooth
 * connection, 16 download of a tagged game.
 * The handlers take messages from any thread: dialogHandler a Bundle prompt (title, content,
 * postivebutton, negativebutton, actionid, bundledata), emptyDialogHandler a fixed prompt by what,
 * toastHandler, hintHandler and unzipHandler a text in obj, warningHandler and handler a code in what.
 */
public class DialogManager {

	/**
	 * what codes for emptyDialogHandler: 15 shows the Bluetooth notice, 101 opens the network
	 * settings screen.
	 */
	public static final int PROMPT_BLE_RETRY = 15;
	public static final int PROMPT_NETWORK = 101;
	/**
	 * Its data is Object[]{page, index, sizeMb, params}, unpacked in that order in onPromptAnswer.
	 */
	static final int ACTION_DOWNLOAD_TAG = 16;

	/**
	 * One manager for the whole process; getInstance is synchronized, so two threads get the same
	 * instance.
	 */
	private static DialogManager instance = null;

	private Activity activity = null;
	private View rootView = null;
	/**
	 * Prompts wait here in arrival order; the head is shown only while promptDialog is null.
	 */
	private final ArrayList pendingPrompts = new ArrayList();
	/**
	 * Non-null exactly while a prompt is up, and it gates showNextPrompt.
	 */
	private Dialog promptDialog = null;
	private Dialog loadingDialog = null;
	private Dialog unzipDialog = null;
	private ProgressBar unzipProgress = null;
	/**
	 * The main looper, so the progress polls run on the UI thread.
	 */
	private final Handler progressHandler = new Handler(Looper.getMainLooper());
	private final Runnable progressTask = new UnzipProgressTask(this);

	public Handler dialogHandler = new DialogMessageHandler(this, DialogMessageHandler.PROMPT);
	public Handler emptyDialogHandler = new DialogMessageHandler(this, DialogMessageHandler.FIXED_PROMPT);
	public Handler toastHandler = new DialogMessageHandler(this, DialogMessageHandler.TOAST);
	public Handler hintHandler = new DialogMessageHandler(this, DialogMessageHandler.HINT);
	public Handler unzipHandler = new DialogMessageHandler(this, DialogMessageHandler.UNZIP);
	public Handler warningHandler = new DialogMessageHandler(this, DialogMessageHandler.WARNING);
	public Handler handler = new DialogMessageHandler(this, DialogMessageHandler.ERROR);
	/**
	 * Only setProgressText sends to it.
	 */
	private Handler unzipTextHandler = new DialogMessageHandler(this, DialogMessageHandler.PROGRESS);

	public static synchronized DialogManager getInstance() {
		if (instance == null) {
			instance = new DialogManager();
		}
		return instance;
	}

	/**
	 * Binds the manager to the hall; earlier dialogs and waiting prompts of a previous activity are
	 * dropped.
	 */
	public void init(Activity activity, View rootView) {
		this.activity = activity;
		this.rootView = rootView;
		// The old dialogs are forgotten, not dismissed, and the queue is emptied along with them.
		pendingPrompts.clear();
		promptDialog = null;
		loadingDialog = null;
		unzipDialog = null;
	}

	private boolean canShow() {
		// A finishing activity cannot host a new window, so nothing is shown there.
		return (activity != null) && !activity.isFinishing();
	}

	// ---- prompts

	public void showPrompt(int actionId, Object data, String content, String positive, String negative) {
		// Goes through dialogHandler, so it may be called from any thread; the queue is touched on
		// the main thread.
		postPrompt(new PromptInfo(actionId, data, getString(R.string.str_msg_title), content, positive, negative, null));
	}

	public void showThreeButtonPrompt(int actionId, Object data, String content, String positive, String negative, String third) {
		postPrompt(new PromptInfo(actionId, data, getString(R.string.str_msg_title), content, positive, negative, third));
	}

	/**
	 * A game with a download note: the note is shown first, and only "continue" goes on to the
	 * usual download checks.
	 */
	public void showDownloadPrompt(String tag, int page, int index, Double sizeMb, DownloadParams params) {
		// Packed into one array because a prompt holds a single data object.
		Object[] request = new Object[]{Integer.valueOf(page), Integer.valueOf(index), sizeMb, params};
		postPrompt(new PromptInfo(ACTION_DOWNLOAD_TAG, request, getString(R.string.str_msg_title), tag,
				getString(R.string.str_button_continue), getString(R.string.str_button_no), null));
	}

	private void postPrompt(PromptInfo prompt) {
		Message msg = new Message();
		msg.obj = prompt;
		dialogHandler.sendMessage(msg);
	}

	final void showBundlePrompt(Bundle data) {
		if (data == null) {
			return;
		}
		// A Bundle prompt never has a third button, and its data is always the bundledata String,
		// which may be null.
		enqueuePrompt(new PromptInfo(data.getInt("actionid"), data.getString("bundledata"),
				data.getString("title"), data.getString("content"),
				data.getString("postivebutton"), data.getString("negativebutton"), null));
	}

	final void enqueuePrompt(PromptInfo prompt) {
		pendingPrompts.add(prompt);
		// Shown at once only if no prompt is up; otherwise it waits for onPromptClosed.
		showNextPrompt();
	}

	/**
	 * Shows the next waiting prompt, if none is up; the activity passed becomes the host.
	 */
	public void showPendingDialogs(Activity activity) {
		if (activity != null) {
			// A null activity keeps the current host.
			this.activity = activity;
		}
		showNextPrompt();
	}

	private void showNextPrompt() {
		// When the host cannot show, the prompt stays queued until showPendingDialogs brings a
		// live activity.
		if (promptDialog != null || pendingPrompts.isEmpty() || !canShow()) {
			return;
		}
		// Removed before it is built, so each prompt is shown at most once.
		PromptInfo prompt = (PromptInfo) pendingPrompts.remove(0);
		Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Only popup_dialog_option holds btn_3, so the third label picks the layout.
		dialog.setContentView((prompt.third != null) ? R.layout.popup_dialog_option : R.layout.popup_dialog_confirm);
		((TextView) dialog.findViewById(R.id.tv_title)).setText(prompt.title);
		((TextView) dialog.findViewById(R.id.tv_desc)).setText(prompt.content);
		Button positive = (Button) dialog.findViewById(R.id.btn_confirm);
		Button negative = (Button) dialog.findViewById(R.id.btn_cancel);
		positive.setText(prompt.positive);
		positive.setOnClickListener(new PromptClickListener(this, dialog, prompt, 1));
		// A null negative label hides that button, giving a one-button prompt.
		if (prompt.negative != null) {
			negative.setText(prompt.negative);
			negative.setOnClickListener(new PromptClickListener(this, dialog, prompt, 2));
		} else {
			negative.setVisibility(View.GONE);
		}
		if (prompt.third != null) {
			Button third = (Button) dialog.findViewById(R.id.btn_3);
			third.setText(prompt.third);
			third.setOnClickListener(new PromptClickListener(this, dialog, prompt, 3));
		}
		// The dismiss listener also fires on Back, which answers nothing but still moves the queue
		// on.
		dialog.setOnDismissListener(new PromptDismissListener(this));
		// Set before show, so a prompt queued meanwhile waits.
		promptDialog = dialog;
		dialog.show();
		// Key navigation starts on the positive button.
		positive.requestFocus();
	}

	final void onPromptClosed() {
		// Cleared first, or showNextPrompt would return at once.
		promptDialog = null;
		showNextPrompt();
	}

	/**
	 * which: 1 positive, 2 negative, 3 third button.
	 */
	final void onPromptAnswer(PromptInfo prompt, int which) {
		AppManager manager = AppManager.getInstance();
		// data must be the type each case casts to: String for 4 to 6, TreeNode for 13, Section
		// for 14, Object[] for 16. Any other actionId, e.g. 0 for the Bluetooth notice, only
		// closes the prompt.
		switch (prompt.actionId) {
		case 4:
			if (which == 1) {
				manager.removeLocalGame((String) prompt.data);
			}
			break;
		case 5:
			if (which == 1) {
				AppUtils.uninstallApp(activity, (String) prompt.data, false);
			}
			break;
		case 6:
			if (which == 1) {
				manager.cancelTask((String) prompt.data);
			}
			break;
		case 13: {
			TreeNode node = (TreeNode) prompt.data;
			// level 0: continue / no; level 1 (no driver): install / no / ignore
			if ((node.level == 0 && which == 1) || (node.level == 1 && which == 3)) {
				manager.handleDownloadPrompt(node);
			} else if (node.level == 1 && which == 1) {
				openHome();
			}
			break;
		}
		case 14: {
			Section section = (Section) prompt.data;
			// count 1 (no driver): the negative button is "check"
			if (which == 1) {
				manager.handleInstallPrompt(section);
			} else if (which == 2 && section.count == 1) {
				openHome();
			}
			break;
		}
		case 15:
			if (which == 1) {
				if (activity instanceof ActivityMotionelf) {
					((ActivityMotionelf) activity).requestBluetoothEnable();
				}
			} else if (which == 2) {
				try {
					// Without a Bluetooth settings screen the exception is swallowed and nothing
					// opens.
					activity.startActivity(new Intent("android.settings.BLUETOOTH_SETTINGS"));
				} catch (Exception ignored) {
				}
			}
			break;
		case ACTION_DOWNLOAD_TAG:
			if (which == 1) {
				Object[] request = (Object[]) prompt.data;
				// Unboxed in the order showDownloadPrompt packed it.
				manager.checkDownloadPrerequisites((Integer) request[0], (Integer) request[1],
						(Double) request[2], (DownloadParams) request[3]);
			}
			break;
		}
	}

	private void openHome() {
		if (activity instanceof ActivityMotionelf) {
			((ActivityMotionelf) activity).openHome();
		}
	}

	final void showFixedPrompt(int what) {
		// A fixed prompt asked for while the host cannot show is dropped, not queued.
		if (!canShow()) {
			return;
		}
		if (what == PROMPT_BLE_RETRY) {
			// Action 0 with no negative label: a one-button notice that starts nothing.
			enqueuePrompt(new PromptInfo(0, null, getString(R.string.str_ble_not_connect_title),
					getString(R.string.str_ble_not_connect), getString(R.string.str_button_iknow), null, null));
		} else if (what == PROMPT_NETWORK) {
			// The answer comes back to ActivityMotionelf.onActivityResult under request 101.
			Intent intent = new Intent(activity, mobile_activity_common_dialog.class);
			intent.putExtra("title", getString(R.string.str_network_setting_title));
			intent.putExtra("desc", getString(R.string.str_network_setting_content));
			intent.putExtra("confirm", getString(R.string.str_button_setting));
			intent.putExtra("cancel", getString(R.string.str_button_no));
			activity.startActivityForResult(intent, PROMPT_NETWORK);
			activity.overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
		}
	}

	/**
	 * Back on the hall's first page: asks before leaving while the exit tip is on (the answer comes
	 * back under request 4, with "don't ask again" as the checkbox), else leaves at once.
	 */
	public void showExitPrompt() {
		if (!canShow()) {
			return;
		}
		if (AppUtils.getTipAppExit(activity)) {
			Intent intent = new Intent(activity, mobile_activity_common_dialog.class);
			intent.putExtra("title", getString(R.string.str_msg_title));
			intent.putExtra("desc", getString(R.string.str_msg_exit));
			intent.putExtra("confirm", getString(R.string.str_button_exit));
			intent.putExtra("cancel", getString(R.string.str_button_no));
			intent.putExtra("checkbox", true);
			activity.startActivityForResult(intent, 4);
			activity.overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
		} else if (activity instanceof ActivityMotionelf) {
			((ActivityMotionelf) activity).exitApp(true);
		}
	}

	// ---- waiting and unzip dialogs

	public void showLoadingDialog(String text) {
		if (!canShow()) {
			return;
		}
		// Built once and reused; only the text changes between calls.
		if (loadingDialog == null) {
			loadingDialog = new Dialog(activity);
			loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			loadingDialog.setContentView(R.layout.popup_dialog_unzip);
			loadingDialog.findViewById(R.id.tv_title).setVisibility(View.GONE);
			((ProgressBar) loadingDialog.findViewById(R.id.pb_progress_unzip)).setIndeterminate(true);
		}
		((TextView) loadingDialog.findViewById(R.id.txt_msg)).setText(text);
		// Calling show while it is already up keeps a single window.
		loadingDialog.show();
	}

	/**
	 * The activity is leaving the screen: a waiting dialog is closed.
	 */
	public void pauseDialog() {
		// Only the loading dialog closes; prompts and the unzip dialog stay.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * Called from the unzip thread with the name of the package being unpacked: the unzip dialog
	 * shows it and follows BackgroundTable.unzipProgress until the unzip ends.
	 */
	public void setProgressText(String name) {
		Message msg = new Message();
		msg.obj = name;
		// Passed through a main-thread handler because the unzip thread cannot touch views.
		unzipTextHandler.sendMessage(msg);
	}

	final void showUnzipDialog(String name) {
		if (!canShow()) {
			return;
		}
		if (unzipDialog == null) {
			unzipDialog = new Dialog(activity);
			unzipDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			unzipDialog.setContentView(R.layout.popup_dialog_unzip);
			// Back cannot close it; only the end of the unzip or error 14 does.
			unzipDialog.setCancelable(false);
			((TextView) unzipDialog.findViewById(R.id.tv_title)).setText(getString(R.string.str_unzip_title));
			unzipProgress = (ProgressBar) unzipDialog.findViewById(R.id.pb_progress_unzip);
			// BackgroundTable.unzipProgress is read as a percent, 0 to 100.
			unzipProgress.setMax(100);
		}
		((TextView) unzipDialog.findViewById(R.id.txt_msg)).setText(name);
		unzipProgress.setProgress(BackgroundTable.unzipProgress);
		unzipDialog.show();
		// Removed first, so repeated calls keep a single poll, not one chain per call.
		progressHandler.removeCallbacks(progressTask);
		// A poll every 300 ms, e.g. about 100 polls over a 30-second unzip.
		progressHandler.postDelayed(progressTask, 300L);
	}

	final void updateUnzipProgress() {
		if (unzipDialog == null) {
			// Never shown, so no poll follows.
			return;
		}
		// unzipState 1 means the unzip still runs; any other value closes the dialog and ends the
		// polling.
		if (BackgroundTable.unzipState == 1) {
			unzipProgress.setProgress(BackgroundTable.unzipProgress);
			progressHandler.postDelayed(progressTask, 300L);
		} else {
			closeUnzipDialog();
		}
	}

	private void closeUnzipDialog() {
		// No poll is left queued after the dialog closes.
		progressHandler.removeCallbacks(progressTask);
		if (unzipDialog != null && unzipDialog.isShowing()) {
			unzipDialog.dismiss();
		}
	}

	// ---- toasts

	final void showToast(String text) {
		// A toast needs only a Context, so it shows even while the host finishes.
		if (activity != null) {
			Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * A longer notice in the toast_download_hint layout, near the bottom.
	 */
	final void showHint(String text) {
		if (activity == null) {
			return;
		}
		View view = activity.getLayoutInflater().inflate(R.layout.toast_download_hint, null);
		((TextView) view.findViewById(R.id.txt_msg)).setText(text);
		Toast toast = new Toast(activity);
		toast.setView(view);
		toast.setDuration(Toast.LENGTH_LONG);
		// Centred, 80 pixels above the bottom edge.
		toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 80);
		toast.show();
	}

	/**
	 * 1: the chosen storage is not there.
	 */
	final void showWarning(int what) {
		if (what == 1) {
			showToast(getString(R.string.str_msg_sdcard_error));
		}
	}

	/**
	 * 14: unpacking a package failed.
	 */
	final void showError(int what) {
		if (what == 14) {
			// A failed unzip closes its dialog before the notice.
			closeUnzipDialog();
			showToast(getString(R.string.str_io_exception));
		}
	}

	private String getString(int id) {
		// Before init there are no resources, so every text is empty.
		if (activity == null) {
			return "";
		}
		Resources res = activity.getResources();
		return res.getString(id);
	}
}
