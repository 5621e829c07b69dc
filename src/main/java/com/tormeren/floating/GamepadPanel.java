/*
 * Runs a floating gamepad-training overlay made of four windows: a full window holding a WebView
 * and a text-input dialog, a tips window, a two-button window and an arrow window. Raw gamepad
 * reports are posted to the handler, decoded into axis values and button states, and pushed to the
 * page as one JSON string per report through a javascript: URL; the page is also told about
 * tip-button clicks, typed input and finished imports. Visibility changes are posted as small
 * runnables on the same handler, which runs them in posting order. createViews must run before
 * anything that touches the views, and removeTrainingViews takes the windows down again.
 */
package com.tormeren.floating;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormeren.broadcast.AppUtils;
import com.tormeren.broadcast.DeviceExtras;
import com.tormeren.broadcast.LogUtil;
import com.tormeren.floating.layout.ScreenMetrics;
import com.game.motionelf.LayoutIds;
import com.game.motionelf.ViewIds;

import org.json.JSONObject;

public class GamepadPanel {
	/**
	 * Local key codes handed to onButtonChanged through reportButton; they run 0 to 15, then 18 to
	 * 20, with 16 and 17 unassigned.
	 */
	private static final int KEYCODE_DPAD_UP = 0;
	private static final int KEYCODE_DPAD_RIGHT = 1;
	private static final int KEYCODE_DPAD_DOWN = 2;
	private static final int KEYCODE_DPAD_LEFT = 3;
	private static final int KEYCODE_BUTTON_A = 4;
	private static final int KEYCODE_BUTTON_B = 5;
	private static final int KEYCODE_BUTTON_SELECT = 6;
	private static final int KEYCODE_BUTTON_X = 7;
	private static final int KEYCODE_BUTTON_Y = 8;
	private static final int KEYCODE_BUTTON_START = 9;
	private static final int KEYCODE_BUTTON_L1 = 10;
	private static final int KEYCODE_BUTTON_R1 = 11;
	private static final int KEYCODE_BUTTON_L2 = 12;
	private static final int KEYCODE_BUTTON_R2 = 13;
	private static final int KEYCODE_BUTTON_THUMBL = 14;
	private static final int KEYCODE_BUTTON_THUMBR = 15;
	private static final int KEYCODE_BUTTON_BACK = 18;
	private static final int KEYCODE_BUTTON_HOME = 19;
	private static final int KEYCODE_BUTTON_MENU = 20;

	int skillMode = 0;
	/**
	 * Last reported state of each key, so reportButton is called only when a key changes between
	 * reports, not on every report while it is held.
	 */
	private boolean aPressed = false;
	private boolean bPressed = false;
	private boolean xPressed = false;
	private boolean yPressed = false;
	private boolean rbPressed = false;
	private boolean rtPressed = false;
	private boolean lbPressed = false;
	private boolean ltPressed = false;
	private boolean l3Pressed = false;
	private boolean r3Pressed = false;
	private boolean selectPressed = false;
	private boolean startPressed = false;
	private boolean backPressed = false;
	private boolean homePressed = false;
	private boolean menuPressed = false;
	private boolean upPressed = false;
	private boolean downPressed = false;
	private boolean leftPressed = false;
	private boolean rightPressed = false;
	/**
	 * The four overlay windows, set by createViews and nulled by removeTrainingViews; the posted
	 * runnables test trainingFull for null to tell whether the windows exist.
	 */
	View trainingFull = null;
	View trainingTips = null;
	View trainingBtns = null;
	View trainingArrow = null;
	Button leftButton = null;
	Button rightButton = null;
	TextView tipsText = null;
	/**
	 * Options parsed for the left and right tip buttons; each is also set as its button's tag so a
	 * click can find its id.
	 */
	ItemConfig leftOption = null;
	ItemConfig rightOption = null;
	View inputLayout = null;
	Button confirmButton = null;
	EditText inputField = null;
	WebView webView;
	ImageView arrowImage;
	private WindowManager windowManager = null;
	/**
	 * Receives every posted view change and report parse, plus the what=1 import message from
	 * startImportConfig.
	 */
	Handler handler = null;
	private Context context = null;
	private boolean overlayShown = false;
	/**
	 * One listener shared by every clickable view; ButtonClickListener tells them apart by tag and
	 * by identity.
	 */
	private View.OnClickListener clickListener = new ButtonClickListener(this);

	int importType = 0;
	public float arrowAngle = 132f;
	public GamepadPanel(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	/**
	 * Each window's type is chosen by the same test: if the manufacturer name contains a certain
	 * string, or the SDK is below 19 or at least 25, a phone-type (or, for the arrow,
	 * system-overlay) window is used; otherwise a toast-type window with full-screen flags. E.g.
	 * SDK 24 on other hardware gets the toast type, SDK 25 the phone type.
	 */
	public void createViews() {
		trainingTips = View.inflate(context, LayoutIds.service_floating_smoba_training_tips, null);
		trainingBtns = View.inflate(context, LayoutIds.service_floating_smoba_training_btns, null);
		trainingFull = View.inflate(context, LayoutIds.service_floating_smoba_training_full, null);
		trainingArrow = View.inflate(context, LayoutIds.service_floating_smoba_training_arrow, null);

		leftButton = (Button) trainingBtns.findViewById(ViewIds.btn_tips_left);
		rightButton = (Button) trainingBtns.findViewById(ViewIds.btn_tips_right);
		tipsText = (TextView) trainingTips.findViewById(ViewIds.txt_tips);
		arrowImage = (ImageView) trainingArrow.findViewById(ViewIds.img_arrow);
		leftButton.setOnClickListener(clickListener);
		rightButton.setOnClickListener(clickListener);
		
		inputLayout = trainingFull.findViewById(ViewIds.layout_input);
		confirmButton = (Button) trainingFull.findViewById(ViewIds.btn_confirm);
		inputField = (EditText) trainingFull.findViewById(ViewIds.et_enter);
		inputField.addTextChangedListener(new WordLimitWatcher(this));
		confirmButton.setOnClickListener(clickListener);
		inputField.setOnClickListener(clickListener);
		inputLayout.setOnClickListener(clickListener);
		webView = (WebView) trainingFull.findViewById (ViewIds.webview);
		// JavaScript must be enabled both for the page to reach the bridge object exposed as
		// "Android" and for the javascript: URLs the methods below load.
		webView.getSettings().setJavaScriptEnabled (true);
		webView.addJavascriptInterface (new WebJsBridge(this), "Android");
		WebView.setWebContentsDebuggingEnabled(true);
		webView.setWebViewClient(new RetryWebViewClient(this));
		webView.setWebChromeClient(new ProgressWebChromeClient(this));
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

		// Full window: never marked not-focusable, so the EditText can take keyboard input;
		// not-touch-modal lets touches outside it go to the windows behind.
		WindowManager.LayoutParams params0 = new WindowManager.LayoutParams();
		if (Build.MANUFACTURER.toLowerCase().contains("xiaomi") || Build.VERSION.SDK_INT < 19 || Build.VERSION.SDK_INT >= 25) {
			params0.type = WindowManager.LayoutParams.TYPE_PHONE;
			// When the AppUtils model check passes, the error-window type with full-screen flags
			// replaces the phone type.
			if (AppUtils.isVivoModel()) {
				params0.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
				params0.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
				params0.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
			}
		} else {
			params0.type = WindowManager.LayoutParams.TYPE_TOAST;
			params0.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			params0.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		}
		params0.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		params0.gravity = Gravity.CENTER;
		params0.width = WindowManager.LayoutParams.MATCH_PARENT;
		params0.height = WindowManager.LayoutParams.MATCH_PARENT;
		params0.format = PixelFormat.TRANSPARENT;
		windowManager.addView(trainingFull, params0);

		// Tips window: not focusable and not touchable in both branches, so it only shows text and
		// every touch passes through it.
		WindowManager.LayoutParams params1 = new WindowManager.LayoutParams();
		if (Build.MANUFACTURER.toLowerCase().contains("xiaomi") || Build.VERSION.SDK_INT < 19 || Build.VERSION.SDK_INT >= 25) {
			params1.type = WindowManager.LayoutParams.TYPE_PHONE;
			params1.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
			params1.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
		} else {
			params1.type = WindowManager.LayoutParams.TYPE_TOAST;
			params1.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
			params1.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
			params1.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			params1.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		}
		params1.gravity = Gravity.CENTER;
		params1.width = WindowManager.LayoutParams.MATCH_PARENT;
		params1.height = WindowManager.LayoutParams.MATCH_PARENT;
		params1.format = PixelFormat.TRANSPARENT;
		windowManager.addView(trainingTips, params1);

		// Buttons window: wraps its content at the top center, pushed down by 50 scaled units,
		// e.g. 100 px when ScreenMetrics.scale is 2; being not focusable, it takes taps without
		// pulling keyboard focus from the full window.
		WindowManager.LayoutParams params2 = new WindowManager.LayoutParams();
		if (Build.MANUFACTURER.toLowerCase().contains("xiaomi") || Build.VERSION.SDK_INT < 19 || Build.VERSION.SDK_INT >= 25) {
			params2.type = WindowManager.LayoutParams.TYPE_PHONE;
		} else {
			params2.type = WindowManager.LayoutParams.TYPE_TOAST;
			params2.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			params2.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		}
		params2.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		params2.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		params2.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		params2.width = WindowManager.LayoutParams.WRAP_CONTENT;
		params2.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params2.format = PixelFormat.TRANSPARENT;
		params2.y = (int) (50 * ScreenMetrics.scale);
		windowManager.addView(trainingBtns, params2);

		WindowManager.LayoutParams params3 = new WindowManager.LayoutParams();
		if (Build.MANUFACTURER.toLowerCase().contains("xiaomi") || Build.VERSION.SDK_INT < 19 || Build.VERSION.SDK_INT >= 25) {
			params3.type = WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
			params3.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
			params3.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		} else {
			params3.type = WindowManager.LayoutParams.TYPE_TOAST;
			params3.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
			params3.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
			params3.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			params3.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		}
		params3.gravity = Gravity.CENTER;
		params3.width = WindowManager.LayoutParams.MATCH_PARENT;
		params3.height = WindowManager.LayoutParams.MATCH_PARENT;
		params3.format = PixelFormat.TRANSPARENT;
		windowManager.addView(trainingArrow, params3);
		// Posted, not run directly, so the input dialog becomes invisible once the handler reaches
		// it.
		hideInputView();
	}
	private void reportButton(int key, boolean isDown) {
		onButtonChanged(key, isDown ? 1 : 0);
	}
	/**
	 * Posting moves parsing and the pressed-flag updates onto the handler's thread; index 8 is the
	 * highest byte read, which HandleDataRunnable's length test covers.
	 */
	public void handleGamepadData(byte[] bytes) {
		handler.post(new HandleDataRunnable(this, bytes));
	}
	public void onButtonChanged(int k, int p) {
	}
	/**
	 * Sticks come from bytes 0 to 3 and buttons from bits of bytes 4, 5 and 8; bytes 6 and 7 are
	 * not read. Every key is written into the string on every call, pressed or not, while
	 * reportButton fires only on changes.
	 */
	public void parseGamepadBytes(byte[] data) {
		byte LX = data[0];
		byte LY = data[1];
		byte RX = data[2];
		byte RY = data[3];
		byte BTN_LEFT = data[4];
		byte BTN_RIGHT = data[5];
		byte LKT = data[8];
		int btnL = BTN_LEFT & 0xff;
		int btnR = BTN_RIGHT & 0xff;
		// Centers an unsigned byte on 128 and scales to about -1..1: 0x00 gives -1.0, 0x80 gives
		// 0.0, 0xFF gives 127/128 = 0.9921875.
		float LXF = ((LX & 0xff) - 128) / 128f;
		float RXF = ((RX & 0xff) - 128) / 128f;
		float LYF = ((LY & 0xff) - 128) / 128f;
		// Right Y is divided by 128 only when written below, giving the same range as the other
		// axes.
		float RYF = (RY & 0xff) - 128;
		// Starts without a leading comma; sendGamepadAll wraps it in [{ }], making a one-object
		// JSON array whose values are all strings, e.g. "lx":"-1.0".
		String js = "";
		try {
			js += "\"lx\":\"" + String.valueOf(LXF) + "\"";
			js += ",\"ly\":\"" + String.valueOf(LYF) + "\"";
			js += ",\"rx\":\"" + String.valueOf(RXF) + "\"";
			js += ",\"ry\":\"" + String.valueOf(RYF / 128f) + "\"";
			// Byte 5 bits: LT 0x10, LB 0x04, RT 0x20, RB 0x08, Y 0x01, START 0x02, R3 0x80, L3
			// 0x40.
			if ((btnR & 0x10) != 0) {
				js += ",\"LT\":\"1\"";
				if (!ltPressed) {
					ltPressed = true;
					reportButton(KEYCODE_BUTTON_L2, true);
				}
			} else {
				js += ",\"LT\":\"0\"";
				if (ltPressed) {
					ltPressed = false;
					reportButton(KEYCODE_BUTTON_L2, false);
				}
			}
			if ((btnR & 0x4) != 0) {
				js += ",\"LB\":\"1\"";
				if (!lbPressed) {
					lbPressed = true;
					reportButton(KEYCODE_BUTTON_L1, true);
				}
			} else {
				js += ",\"LB\":\"0\"";
				if (lbPressed) {
					lbPressed = false;
					reportButton(KEYCODE_BUTTON_L1, false);
				}
			}
			if ((btnR & 0x20) != 0) {
				js += ",\"RT\":\"1\"";
				if (!rtPressed) {
					rtPressed = true;
					reportButton(KEYCODE_BUTTON_R2, true);
				}
			} else {
				js += ",\"RT\":\"0\"";
				if (rtPressed) {
					rtPressed = false;
					reportButton(KEYCODE_BUTTON_R2, false);
				}
			}
			if ((btnR & 0x8) != 0) {
				js += ",\"RB\":\"1\"";
				if (!rbPressed) {
					rbPressed = true;
					reportButton(KEYCODE_BUTTON_R1, true);
				}
			} else {
				js += ",\"RB\":\"0\"";
				if (rbPressed) {
					rbPressed = false;
					reportButton(KEYCODE_BUTTON_R1, false);
				}
			}
			// Byte 4 bits: UP 0x01, RIGHT 0x02, DOWN 0x04, LEFT 0x08, A 0x10, B 0x20, SELECT 0x40,
			// X 0x80.
			if ((btnL & 0x01) != 0) {
				js += ",\"UP\":\"1\"";
				if (!upPressed) {
					upPressed = true;
					reportButton(KEYCODE_DPAD_UP, true);
				}
			} else {
				js += ",\"UP\":\"0\"";
				if (upPressed) {
					upPressed = false;
					reportButton(KEYCODE_DPAD_UP, false);
				}
			}
			if ((btnL & 0x08) != 0) {
				js += ",\"LEFT\":\"1\"";
				if (!leftPressed) {
					leftPressed = true;
					reportButton(KEYCODE_DPAD_LEFT, true);
				}
			} else {
				js += ",\"LEFT\":\"0\"";
				if (leftPressed) {
					leftPressed = false;
					reportButton(KEYCODE_DPAD_LEFT, false);
				}
			}
			if ((btnL & 0x02) != 0) {
				js += ",\"RIGHT\":\"1\"";
				if (!rightPressed) {
					rightPressed = true;
					reportButton(KEYCODE_DPAD_RIGHT, true);
				}
			} else {
				js += ",\"RIGHT\":\"0\"";
				if (rightPressed) {
					rightPressed = false;
					reportButton(KEYCODE_DPAD_RIGHT, false);
				}
			}
			if ((btnL & 0x04) != 0) {
				js += ",\"DOWN\":\"1\"";
				if (!downPressed) {
					downPressed = true;
					reportButton(KEYCODE_DPAD_DOWN, true);
				}
			} else {
				js += ",\"DOWN\":\"0\"";
				if (downPressed) {
					downPressed = false;
					reportButton(KEYCODE_DPAD_DOWN, false);
				}
			}
			if ((btnR & 0x01) != 0) {
				js += ",\"Y\":\"1\"";
				if (!yPressed) {
					yPressed = true;
					reportButton(KEYCODE_BUTTON_Y, true);
				}
			} else {
				js += ",\"Y\":\"0\"";
				if (yPressed) {
					yPressed = false;
					reportButton(KEYCODE_BUTTON_Y, false);
				}
			}
			if ((btnL & 0x80) != 0) {
				js += ",\"X\":\"1\"";
				if (!xPressed) {
					xPressed = true;
					reportButton(KEYCODE_BUTTON_X, true);
				}
			} else {
				js += ",\"X\":\"0\"";
				if (xPressed) {
					xPressed = false;
					reportButton(KEYCODE_BUTTON_X, false);
				}
			}
			if ((btnL & 0x10) != 0) {
				js += ",\"A\":\"1\"";
				if (!aPressed) {
					aPressed = true;
					reportButton(KEYCODE_BUTTON_A, true);
				}
			} else {
				js += ",\"A\":\"0\"";
				if (aPressed) {
					aPressed = false;
					reportButton(KEYCODE_BUTTON_A, false);
				}
			}
			if ((btnL & 0x20) != 0) {
				js += ",\"B\":\"1\"";
				if (!bPressed) {
					bPressed = true;
					reportButton(KEYCODE_BUTTON_B, true);
				}
			} else {
				js += ",\"B\":\"0\"";
				if (bPressed) {
					bPressed = false;
					reportButton(KEYCODE_BUTTON_B, false);
				}
			}
			if ((btnL & 0x40) != 0) {
				js += ",\"SELECT\":\"1\"";
				if (!selectPressed) {
					selectPressed = true;
					reportButton(KEYCODE_BUTTON_SELECT, true);
				}
			} else {
				js += ",\"SELECT\":\"0\"";
				if (selectPressed) {
					selectPressed = false;
					reportButton(KEYCODE_BUTTON_SELECT, false);
				}
			}
			if ((btnR & 0x02) != 0) {
				js += ",\"START\":\"1\"";
				if (!startPressed) {
					startPressed = true;
					reportButton(KEYCODE_BUTTON_START, true);
				}
			} else {
				js += ",\"START\":\"0\"";
				if (startPressed) {
					startPressed = false;
					reportButton(KEYCODE_BUTTON_START, false);
				}
			}
			if ((btnR & 0x80) != 0) {
				js += ",\"R3\":\"1\"";
				if (!r3Pressed) {
					r3Pressed = true;
					reportButton(KEYCODE_BUTTON_THUMBR, true);
				}
			} else {
				js += ",\"R3\":\"0\"";
				if (r3Pressed) {
					r3Pressed = false;
					reportButton(KEYCODE_BUTTON_THUMBR, false);
				}
			}
			if ((btnR & 0x40) != 0) {
				js += ",\"L3\":\"1\"";
				if (!l3Pressed) {
					l3Pressed = true;
					reportButton(KEYCODE_BUTTON_THUMBL, true);
				}
			} else {
				js += ",\"L3\":\"0\"";
				if (l3Pressed) {
					l3Pressed = false;
					reportButton(KEYCODE_BUTTON_THUMBL, false);
				}
			}
			// Byte 8 bits: BACK 0x10, HOME 0x08, MENU 0x01; its other bits are ignored.
			int btnLKT = LKT & 0xff;
			if ((btnLKT & 0x10) != 0) {
				js += ",\"BACK\":\"1\"";
				if (!backPressed) {
					backPressed = true;
					reportButton(KEYCODE_BUTTON_BACK, true);
				}
			} else {
				js += ",\"BACK\":\"0\"";
				if (backPressed) {
					backPressed = false;
					reportButton(KEYCODE_BUTTON_BACK, false);
				}
			}
			if ((btnLKT & 0x08) != 0) {
				js += ",\"HOME\":\"1\"";
				if (!homePressed) {
					homePressed = true;
					reportButton(KEYCODE_BUTTON_HOME, true);
				}
			} else {
				js += ",\"HOME\":\"0\"";
				if (homePressed) {
					homePressed = false;
					reportButton(KEYCODE_BUTTON_HOME, false);
				}
			}
			if ((btnLKT & 0x01) != 0) {
				js += ",\"MENU\":\"1\"";
				if (!menuPressed) {
					menuPressed = true;
					reportButton(KEYCODE_BUTTON_MENU, true);
				}
			} else {
				js += ",\"MENU\":\"0\"";
				if (menuPressed) {
					menuPressed = false;
					reportButton(KEYCODE_BUTTON_MENU, false);
				}
			}
			// Reached only when nothing above threw; an exception skips the send for this report,
			// but pressed flags already changed in this call stay changed.
			sendGamepadAll(js);
		} catch (Exception e) {
		}
	}
	public void showTipsPanel() {
		handler.post(new ShowTipsPanelRunnable(this));
	}
	/**
	 * The HideAllViewsTask posted here is queued behind the hideInputView task that createViews
	 * posted.
	 */
	public void showTraining() {
		createViews ();
		hideOverlay();
	}
	/**
	 * False before createViews, after removeTrainingViews, and while the full window is invisible,
	 * as in tips mode.
	 */
	public boolean isTrainingShown() {
		return trainingFull != null && trainingFull.getVisibility() == View.VISIBLE;
	}
	/**
	 * The null test makes a second call do nothing. windowManager is cleared too and fetched again
	 * by the next createViews; webView, the buttons and the input views keep their references.
	 */
	public void removeTrainingViews() {
		if (trainingFull != null) {
			trainingFull.setVisibility(View.GONE);
			windowManager.removeView(trainingFull);
			trainingTips.setVisibility(View.GONE);
			windowManager.removeView(trainingTips);
			trainingBtns.setVisibility(View.GONE);
			windowManager.removeView(trainingBtns);
			trainingArrow.setVisibility(View.GONE);
			windowManager.removeView(trainingArrow);
			trainingFull = null;
			trainingTips = null;
			trainingBtns = null;
			trainingArrow = null;
			overlayShown = false;
			windowManager = null;
		}
	}
	public void hideOverlay() {
		overlayShown = false;
		handler.post(new HideAllViewsTask(this));
	}
	public void dismissPanel() {
		handler.post(new HideViewTask(this));
	}
	public void showTrainingView() {
		handler.post(new ShowTrainingViewRunnable(this));
	}

	public void rotateArrow(float r) {
		handler.post(new RotateArrowRunnable(this, r));
	}
	/**
	 * The page load starts before the switch to the full view is posted; skillMode is reset to 0
	 * afterwards.
	 */
	public void showSkillGuide(int type) {
		overlayShown = true;
		loadSkillGuide(type);
		showTrainingView();
		skillMode = 0;
	}
	/**
	 * hideOverlay's task is posted before the what=1 message carrying importType in arg1, so on
	 * the shared handler queue it runs first.
	 */
	public void startImportConfig() {
		Log.e("", "padhub importConfig type=" + importType);
		hideOverlay();
		Message message = new Message();
		message.what = 1;
		message.arg1 = importType;
		handler.sendMessage(message);
	}
	public void notifyImportFinished () {
		webView.loadUrl("javascript:finishImportConfig()");
		Log.e("", "padhub finishImportConfig");
	}
	/**
	 * Does nothing before createViews. The URL carries the device id, the type and the scale; %f
	 * prints six decimals, so scale 1.5 appears as 1.500000.
	 */
	public void loadSkillGuide(int type) {
		if (webView != null) {
			String url = String.format("https://guide.example/fzSkillGuide_beta?deviceid=%s&forcetoguide=%d&percent=%f",
					DeviceExtras.deviceMac, type, ScreenMetrics.scale);
			Log.e("padhub", "padhub sgame url=" + url);
			webView.loadUrl(url);
		}
	}
	/**
	 * Both tasks go to the same handler, so the text and buttons are filled before tips mode is
	 * shown.
	 */
	public void setTrainingTips(String json) {
		handler.post(new ShowTrainingTipsRunnable(this, json));
		showTipsPanel();
	}
	/**
	 * For id 3 the page receives tiggerButton('[{"id":3}]').
	 */
	public void triggerButton(int id) {
		String json = "[{\"id\":" + id + "}]";
		webView.loadUrl("javascript:tiggerButton('" + json + "')");
		Log.e("", "padhub tiggerButton json=" + json);
	}
	/**
	 * Clears the field and posts the dialog's hiding before telling the page. JSONObject.quote
	 * turns the text into a JSON string; backslashes are doubled before single quotes are escaped
	 * so the backslashes added for quotes are not doubled again, e.g. it's arrives as
	 * [{"text":"it\'s"}].
	 */
	void sendUserInput(String input) {
		inputField.setText("");
		hideInputView();
		String json = "[{\"text\":" + JSONObject.quote(input) + "}]";
		// escape for the single-quoted JavaScript string literal
		webView.loadUrl("javascript:getUserInput('" + json.replace("\\", "\\\\").replace("'", "\\'") + "')");
		LogUtil.logDebug("padhub onInputFinish json=" + json);
	}
	/**
	 * js is the pair list built by parseGamepadBytes, placed into the single-quoted JavaScript
	 * string unchanged.
	 */
	public void sendGamepadAll(String js) {
		String json = "[{" + js + "}]";
		webView.loadUrl("javascript:onGamepadAll('" + json + "')");
		Log.e("", "padhub sendGamepadAll json=" + json);
	}
	final void showInputView(String input) {
		handler.post(new ShowInputRunnable(this, input));
	}
	final void hideInputView() {
		handler.post(new HideInputRunnable(this));
	}
}
