/*
 * Provides an overlay window for editing eight integer socket values. createWindow inflates the
 * layout and adds it full screen through WindowManager, and show refills the fields from the
 * static socket0 to socket7. The confirm and cancel touch listeners call applySockets. On cancel
 * it sends message 1 to the constructor's handler; on confirm it parses all eight fields into the
 * statics and sends them as a JSONObject in message 0. destroyWindow removes the view, after which
 * createWindow must run again before show has any effect.
 */
package com.tormeren.floating;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tormeren.broadcast.AppUtils;
import com.game.motionelf.LayoutIds;
import com.game.motionelf.ViewIds;

import org.json.JSONObject;

public class SocketTestView {

	public WindowManager windowManager = null;

    private View rootView = null;
    private Button confirmButton = null;
    private Button cancelButton = null;

    private TextView titleView = null;

    private EditText et_socket0Input = null;
    private EditText et_socket1Input = null;
    private EditText et_socket2Input = null;
    private EditText et_socket3Input = null;
    private EditText et_socket4Input = null;
    private EditText et_socket5Input = null;
    private EditText et_socket6Input = null;
    private EditText et_socket7Input = null;

    /**
     * Static, so these values survive destroyWindow and are shared by every instance; show copies
     * them into the fields each time.
     */
    public static int socket0 = 161;
    public static int socket1 = 191;
    public static int socket2 = 190;
    public static int socket3 = 0;
    public static int socket4 = 0;
    public static int socket5 = 0;
    public static int socket6 = 4;
    public static int socket7 = 0;

    public Context context;

    /**
     * Receives message 0 with the JSONObject on confirm, and empty message 1 on cancel.
     */
    private Handler handler = null;

	public SocketTestView(Context context, Handler hdl) {
		this.context = context;
		this.handler = hdl;
	}

	/**
	 * Only hides the view; the window stays attached until destroyWindow.
	 */
	public void hide() {
	    if(rootView != null) {
            rootView.setVisibility(View.GONE);
        }
    }

    public void applySockets(int action) {
        // Any non-zero action counts as cancel: the fields are not read and only message 1 is
        // sent.
        if(action != 0) {
            handler.sendEmptyMessage(1);
            return;
        }
        // Fields are parsed in order and each value is stored as soon as it parses, so a bad field
        // stops the run with earlier sockets already changed. For example, with socket3 holding
        // 12a, socket0 to socket2 take their new values, the title reports Socket3, and no message
        // is sent.
        String s0txt = et_socket0Input.getText().toString();
        try {
            // Integer.parseInt rejects empty text, surrounding spaces and values outside int
            // range, and each of these lands in the catch.
            socket0 = Integer.parseInt(s0txt);
        } catch(Exception ex) {
            titleView.setText("Socket0数据格式错误");
            return;
        }
        String s1txt = et_socket1Input.getText().toString();
        try {
            socket1 = Integer.parseInt(s1txt);
        } catch(Exception ex) {
            titleView.setText("Socket1数据格式错误");
            return;
        }
        String s2txt = et_socket2Input.getText().toString();
        try {
            socket2 = Integer.parseInt(s2txt);
        } catch(Exception ex) {
            titleView.setText("Socket2数据格式错误");
            return;
        }
        String s3txt = et_socket3Input.getText().toString();
        try {
            socket3 = Integer.parseInt(s3txt);
        } catch(Exception ex) {
            titleView.setText("Socket3数据格式错误");
            return;
        }
        String s4txt = et_socket4Input.getText().toString();
        try {
            socket4 = Integer.parseInt(s4txt);
        } catch(Exception ex) {
            titleView.setText("Socket4数据格式错误");
            return;
        }
        String s5txt = et_socket5Input.getText().toString();
        try {
            socket5 = Integer.parseInt(s5txt);
        } catch(Exception ex) {
            titleView.setText("Socket5数据格式错误");
            return;
        }
        String s6txt = et_socket6Input.getText().toString();
        try {
            socket6 = Integer.parseInt(s6txt);
        } catch(Exception ex) {
            titleView.setText("Socket6数据格式错误");
            return;
        }
        String s7txt = et_socket7Input.getText().toString();
        try {
            socket7 = Integer.parseInt(s7txt);
        } catch(Exception ex) {
            titleView.setText("Socket7数据格式错误");
            return;
        }

        // Built from the statics just written, so it matches what show will display next time.
        JSONObject data = null;
        try {
            data = new JSONObject();
            data.put("socket0", socket0)
                    .put("socket1", socket1)
                    .put("socket2", socket2)
                    .put("socket3", socket3)
                    .put("socket4", socket4)
                    .put("socket5", socket5)
                    .put("socket6", socket6)
                    .put("socket7", socket7);

        } catch (Exception ex) {
            titleView.setText("数据解析错误");
            return;
        }

        // Reached only when all eight fields have parsed.
        Message msg = new Message();
        msg.what = 0;
        msg.obj = data;
        this.handler.sendMessage(msg);
    }

	/**
	 * Does nothing before createWindow or after destroyWindow; otherwise any unsaved edits in the
	 * fields are overwritten with the stored values.
	 */
	public void show() {
		if(this.rootView != null) {
            rootView.setVisibility(View.VISIBLE);

            et_socket0Input.setText(String.valueOf(socket0));
            et_socket1Input.setText(String.valueOf(socket1));
            et_socket2Input.setText(String.valueOf(socket2));
            et_socket3Input.setText(String.valueOf(socket3));
            et_socket4Input.setText(String.valueOf(socket4));
            et_socket5Input.setText(String.valueOf(socket5));
            et_socket6Input.setText(String.valueOf(socket6));
            et_socket7Input.setText(String.valueOf(socket7));
        }
	}

    /**
     * Must run before show or applySockets, and only once per destroyWindow, because each call
     * adds a new view and overwrites rootView.
     */
    public void createWindow() {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        rootView = View.inflate(context, LayoutIds.service_floating_testsocket, null);
        confirmButton = (Button) rootView.findViewById(ViewIds.btn_confirm);
        confirmButton.setOnTouchListener(new SocketConfirmListener(this));
        cancelButton = (Button) rootView.findViewById(ViewIds.btn_cancel);
        cancelButton.setOnTouchListener(new SocketCancelListener(this));
        titleView = (TextView) rootView.findViewById(ViewIds.tv_title);
        et_socket0Input = (EditText) rootView.findViewById(ViewIds.et_socket0);
        et_socket1Input = (EditText) rootView.findViewById(ViewIds.et_socket1);
        et_socket2Input = (EditText) rootView.findViewById(ViewIds.et_socket2);
        et_socket3Input = (EditText) rootView.findViewById(ViewIds.et_socket3);
        et_socket4Input = (EditText) rootView.findViewById(ViewIds.et_socket4);
        et_socket5Input = (EditText) rootView.findViewById(ViewIds.et_socket5);
        et_socket6Input = (EditText) rootView.findViewById(ViewIds.et_socket6);
        et_socket7Input = (EditText) rootView.findViewById(ViewIds.et_socket7);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        String manufacturerName = Build.MANUFACTURER;
        // Window type is TYPE_TOAST on API 19 to 24 unless the lowercased manufacturer contains
        // the checked substring. Otherwise it is TYPE_PHONE, switched to TYPE_SYSTEM_ERROR when
        // isVivoModel is true; both special cases also lay out full screen.
        if (!manufacturerName.toLowerCase().contains("xiaomi") && Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 25) {
            params.type = WindowManager.LayoutParams.TYPE_TOAST;
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            params.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_PHONE;
            if(AppUtils.isVivoModel()) {
                params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
                params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                params.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
            }
        }

        // Touches outside the window's bounds pass to windows behind it. FLAG_NOT_FOCUSABLE is not
        // set here, so the window can take focus and the edit fields can receive key input.
        params.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;

        params.format = PixelFormat.TRANSPARENT;
        windowManager.addView(rootView, params);
    }

    /**
     * The null check makes a second call do nothing; both references are cleared so that a later
     * createWindow starts fresh.
     */
    public void destroyWindow() {
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
            windowManager.removeView(rootView);

            rootView = null;
            windowManager = null;
        }
    }
}
