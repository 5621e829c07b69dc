/*
 * Runs a screen that edits a gamepad's lighting effect (mode, colours, brightness and speed) and
 * writes it to the pad as 20-byte frames ending in a checksum. On creation the activity binds its
 * views, is handed to the home activity's setGamepad as the data listener, and sends a chain of
 * command-47 read requests. Each matching reply arriving in onData is posted to messageHandler,
 * and the next request goes out until four follow-ups have been sent. Preview and Apply turn the
 * fields shared with updateFromGamepad and onActivityResult into one frame through sendLedCommand
 * and sendLedFrame. Later 4-byte replies either acknowledge that frame or cause lastSentFrame to
 * be resent.
 */
package com.tormeren.apex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.common.helper.AppUtils;
import com.tormeren.broadcast.DeviceExtras;
import com.tormeren.floating.layout.ScreenMetrics;
import com.game.motionelf.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class Apex_Activity_Setting_Led extends Activity implements View.OnClickListener, BleDataListener {
  /**
   * Seven dimmed swatch drawables handed to the ColorAdapter behind colorGrid, so grid positions
   * follow this array's order.
   */
  private int[] ledBackgroundsDim = { R.drawable.apex_bg_led_1_15, R.drawable.apex_bg_led_2_15,
      R.drawable.apex_bg_led_3_15, R.drawable.apex_bg_led_4_15, R.drawable.apex_bg_led_5_15,
      R.drawable.apex_bg_led_6_15, R.drawable.apex_bg_led_7_15 };
  private ColorAdapter ledAdapter;
  private View layoutType, layoutParent;
  View layoutColor, layoutColor1, layoutColor2, layoutColorRandom, layoutLight, layoutTime;
  private SeekBar timeSeekBar;
  SeekBar lightSeekBar;
  TextView lightValue, typeName, typeDescr, pendingText = null;
  private TextView previewButton, applyButton;
  private ImageView backButton, helpButton;
  ListView typeList;
  GridView colorGrid;
  ImageView colorImage, colorImage1, colorImage2;
  private ImageView directionImage, directionImage1, imageDirection2, imageDirectionType;
  View layoutColor1Cover, layoutColor2Cover;
  private ImageView switchRandom;
  /**
   * Decides which colour array a picker result in onActivityResult overwrites: 1 is stealthColor1,
   * 2 is stealthColor2, 200 is huntColor and 400 is warningColor.
   */
  int colorTarget;
  /**
   * Mode byte sent in frame byte 1 and read from reply byte 4: 0 warning, 1 stealth, 2 stealth
   * with random colours, 3 hunt, 4 float.
   */
  int ledMode = 1;
  boolean randomEnabled = false;
  int[] ledBackgrounds = {R.drawable.apex_bg_led_1, R.drawable.apex_bg_led_2, R.drawable.apex_bg_led_3,
      R.drawable.apex_bg_led_4, R.drawable.apex_bg_led_5, R.drawable.apex_bg_led_6, R.drawable.apex_bg_led_7 };
  int[] ledColors = { R.color.pro_led_1, R.color.pro_led_2, R.color.pro_led_3, R.color.pro_led_4, R.color.pro_led_5,
      R.color.pro_led_6, R.color.pro_led_7 };
  /**
   * List order here (stealth, hunt, float, warning) is not the mode order, so updateFromGamepad
   * selects list position 3 for mode 0, 0 for modes 1 and 2, 1 for mode 3 and 2 for mode 4.
   */
  String[] typeNames = { "潜伏", "猎杀", "浮游", "警戒" },
      typeDescriptions = { "灯光亮暗缓速变化，正如八爪鱼放慢呼吸伺机出击", "炫光跟随玩家按键频率变化，八爪鱼捕捉猎物，瞬间完成", "多种炫光不间断变化，就像八爪鱼在水中漂浮巡游",
          "静态亮灯效果，犹如八爪鱼警惕着天敌，小心谨慎的状态" };
  float[] colorFloats = { 0.0f, 0.0f, 0.0f };
  /**
   * Each mode keeps its own RGB triple, 0 to 255 per channel, defaulting to pure red until the
   * pad's reply or the colour picker replaces it.
   */
  int[] warningColor = { 255, 0, 0 }, huntColor = { 255, 0, 0 }, stealthColor1 = { 255, 0, 0 },
      stealthColor2 = { 255, 0, 0 };
  /**
   * Brightness is stored per mode, so switching modes keeps each mode's own level. huntSpeed 14
   * matches time seek bar progress 0.
   */
  int huntSpeed = 14, stealthBrightness = 100, huntBrightness = 100, floatBrightness = 100, warningBrightness = 100;
  /**
   * Sequence written into frame byte 18. It is increased after every frame, so sendSequence - 1 is
   * always the number carried by the newest frame.
   */
  private int sendSequence = 0;
  private boolean awaitingReply = false;// 是否在等待手柄回复读取命令
  int pendingAction = 0; // 20:apply,21:preview
  /**
   * Starts at -1 so that the reply to the initial id-255 request moves it to 0 and requests id 0
   * next.
   */
  private int replyIndex = -1;// 当前待回复的索引
  /**
   * Kept only so onData can resend the exact same frame when the pad reports an error for it.
   */
  private byte[] lastSentFrame = null;
  /**
   * False until the first handshake reply has been applied. That first reply also chooses the
   * selected mode and list entry, while later replies only refresh stored values.
   */
  private  boolean deviceSynced = false;

  /**
   * Receives what 0 with a handshake reply as obj, and an empty what 1 when the pad acknowledges
   * the latest LED frame.
   */
  Handler messageHandler = new LedHandler(this);

 

  /**
   * 初始化命令
   */
  private void startHandshake() {
    // Id 255 opens the read sequence. Follow-up ids 0 to 3 are sent from onData as each reply
    // arrives.
    sendSimpleCommand(255, ApexConfig.count++);
    // Until this is cleared, onData treats only 20-byte frames starting 187, 47 as meaningful and
    // ignores acknowledgements.
    awaitingReply = true;
  }

  /**
   * Sends only when one of two device conditions holds, and otherwise shows a not-connected toast.
   * Even then, the emulator case and any connected pad whose name does not end in "feizhiapex"
   * (case-insensitive) are refused with a toast before anything is sent. action is 32 for apply
   * and 33 for preview.
   */
  private void sendLedCommand(int action) {
    if ((DeviceExtras.x9Type == 1 && DeviceExtras.x9tyType == 1 && DeviceExtras.connectState)
        || (DeviceExtras.driverType > 0 && DeviceExtras.x9Type == 1 && DeviceExtras.x9tyType == 0)) {


      if (DeviceExtras.driverType > 0 && DeviceExtras.x9Type == 1 && DeviceExtras.x9tyType == 0) {
        ToastUtil.show(getApplicationContext(), "模拟器暂不支持");
        return;
      }

      if (DeviceExtras.x9Type == 1 && DeviceExtras.x9tyType == 1 && DeviceExtras.connectState
          && !DeviceExtras.gamepadName.toLowerCase().endsWith("feizhiapex")) {
        ToastUtil.show(getApplicationContext(), "空间站所有功能暂时仅支持八爪鱼手柄");
        return;
      }


      // Only Apply (pendingAction 20) reports an analytics event, and preview sends nothing to
      // analytics. Modes outside 0 to 4 leave the mode label empty.
      if (pendingAction == 20) {
        String para = "";

        switch (ledMode) {

          case 0:
            para = "警戒模式";
            break;

          case 1:
          case 2:
            para = "潜伏模式,随机颜色";
            break;

          case 3:
            para = "猎杀模式";
            break;

          case 4:
            para = "浮游模式";
            break;
        }

        final HashMap<String, String> map = new HashMap<String, String>();

        map.put("factory", Build.MANUFACTURER);
        map.put("model", Build.MODEL);
        map.put("driver", AppUtils.formatVersion(DeviceExtras.driverType));
        // If the package lookup fails, the event is sent without a version entry.
        try {
          map.put("version", getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
          e.printStackTrace();
        }

        map.put("led_mode", para);
        // The colour string joins decimal channel values with no separator, so {255,0,0} gives
        // "25500". It always starts with stealthColor1, even in hunt or warning mode.
        StringBuffer colorBuffer = new StringBuffer();

        for (int i = 0; i < stealthColor1.length; i++) {
          colorBuffer.append(String.valueOf(stealthColor1[i]));
        }

        // Only mode 1 appends the second colour, so two red colours give "2550025500".
        if (ledMode == 1) {
          for (int i = 0; i < stealthColor2.length; i++) {
            colorBuffer.append(String.valueOf(stealthColor2[i]));
          }
        }

        map.put("RGB_Color", colorBuffer.toString());
        MobclickAgent.onEvent(this, "Apex_Apply_Led", map);
      }

      // Ends any handshake still in progress, because otherwise onData would keep waiting for 47
      // replies and never match the acknowledgement of this frame.
      awaitingReply = false;



      // Speed byte is fixed at 70 except in hunt mode, which sends huntSpeed. Single-colour modes
      // send zeros as the second colour, and a ledMode outside 0 to 4 sends nothing.
      switch (ledMode) {

        case 0:
          sendLedFrame(action, ledMode, 70, warningBrightness, warningColor, new int[3]);
          break;

        case 1:
          sendLedFrame(action, ledMode, 70, stealthBrightness, stealthColor1, stealthColor2);
          break;

        case 2:
          sendLedFrame(action, ledMode, 70, stealthBrightness, stealthColor1, stealthColor2);
          break;

        case 3:
          sendLedFrame(action, ledMode, huntSpeed, huntBrightness, huntColor, new int[3]);
          break;

        case 4:
          // Float mode reuses warningColor and floatBrightness as they stand.
          sendLedFrame(action, ledMode, 70, floatBrightness, warningColor, new int[3]);
      }
    } else {
      ToastUtil.show(getApplicationContext(), "当前手柄未连接");
    }
  }

  /**
   * 发送命令 47，读取手柄灯光设置
   */
  private void sendSimpleCommand(int id, int count) {
    // Read request layout: byte 0 is 47, byte 1 is the id, byte 18 is the running counter, and
    // byte 19 is the checksum.
    byte[] buffer = new byte[] {(byte) 47, (byte) id, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0,
        (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0,
        (byte) count, (byte) 0};

    // Byte addition wraps, so the checksum is the sum of bytes 0 to 18 modulo 256. For id 255 and
    // count 3, the sum 47 + 255 + 3 = 305 stores 49.
    for (int i = 0; i < 19; i += 1) {
      buffer[19] += buffer[i];
    }
    buffer[19] &= 255;
    ApexUtils.sendRawData(buffer);
    Log.e("mydatatest", "get_Data_From_Gamepad:" + ApexUtils.bytesToHex(buffer));
  }

  /**
   * 发送灯光命令
   */
  private void sendLedFrame(int action, int mode, int huntSpeed2, int brightness, int[] color1, int[] color2) {
    // Frame layout: action, mode, speed, brightness, colour count 2, two RGB triples in bytes 5 to
    // 10, zero padding through byte 17, sequence in byte 18, and checksum in byte 19. Channel
    // values above 127 become negative Java bytes but keep their 8-bit pattern on the wire.
    byte[] buffer = new byte[20];
    buffer[0] = (byte) action;
    buffer[1] = (byte) mode;
    buffer[2] = (byte) huntSpeed2;// 猎取速度
    buffer[3] = (byte) brightness;// 灯光等级
    buffer[4] = (byte) 2;// 颜色总数

    buffer[5] = (byte) color1[0];// 颜色1
    buffer[6] = (byte) color1[1];
    buffer[7] = (byte) color1[2];

    buffer[8] = (byte) color2[0];// 颜色2
    buffer[9] = (byte) color2[1];
    buffer[10] = (byte) color2[2];

    buffer[11] = (byte) 0;// 颜色3
    buffer[12] = (byte) 0;
    buffer[13] = (byte) 0;

    buffer[14] = (byte) 0;// 颜色4
    buffer[15] = (byte) 0;
    buffer[16] = (byte) 0;
    buffer[17] = (byte) 0;
    // The pad echoes this number in byte 2 of its 4-byte reply, and onData compares it with
    // sendSequence - 1 after the increment below.
    buffer[18] = (byte) sendSequence;
    sendSequence += 1;

    buffer[19] = (byte) 0;

    // Same modulo-256 checksum as the read request, computed after the sequence byte is in place.
    for (int i = 0; i < 19; i++) {
      buffer[19] += buffer[i];
    }

    buffer[19] &= 255;
    // Stored before sending, so a retransmit request handled in onData always refers to this
    // frame.
    lastSentFrame = buffer;
    ApexUtils.sendRawData(buffer);
    Log.e("mydatatest", "Send_Data:" + ApexUtils.bytesToHex(buffer));
  }

  /**
   * Must run after setContentView, because every lookup here resolves against the LED layout. Both
   * popups (typeList and colorGrid) are set up here, and their visibility is toggled later in
   * onClick.
   */
  private void bindViews() {
    backButton = (ImageView) findViewById(R.id.back);
    backButton.setOnClickListener(this);
    helpButton = (ImageView) findViewById(R.id.help);
    helpButton.setOnClickListener(this);
    layoutParent = findViewById(R.id.layout_parent);
    layoutParent.setOnClickListener(this);
    layoutType = findViewById(R.id.layout_type);
    layoutColor = findViewById(R.id.layout_color);
    layoutColor1 = findViewById(R.id.layout_color_1);
    layoutColor2 = findViewById(R.id.layout_color_2);
    layoutColor1Cover = findViewById(R.id.layout_color_1_cover);
    layoutColor2Cover = findViewById(R.id.layout_color_2_cover);
    layoutColorRandom = findViewById(R.id.layout_color_random);
    layoutLight = findViewById(R.id.layout_light);
    layoutTime = findViewById(R.id.layout_time);
    timeSeekBar = (SeekBar) findViewById(R.id.seekbar_time);// 灯光提示速度
    lightSeekBar = (SeekBar) findViewById(R.id.seekbar_light);// 灯光效果
    lightValue = (TextView) findViewById(R.id.value_light);// 亮度值
    timeSeekBar.setOnSeekBarChangeListener(new LedBrightnessSeekListener(this));
    lightSeekBar.setOnSeekBarChangeListener(new LedChannelSeekListener(this));
    colorImage = (ImageView) findViewById(R.id.image_color);
    colorImage1 = (ImageView) findViewById(R.id.image_color_1);
    colorImage2 = (ImageView) findViewById(R.id.image_color_2);
    directionImage = (ImageView) findViewById(R.id.image_direction);
    directionImage1 = (ImageView) findViewById(R.id.image_direction_1);
    imageDirection2 = (ImageView) findViewById(R.id.image_direction_2);
    imageDirectionType = (ImageView) findViewById(R.id.image_direction_type);
    switchRandom = (ImageView) findViewById(R.id.switch_random);
    switchRandom.setOnClickListener(this);
    typeName = (TextView) findViewById(R.id.type_name);
    typeDescr = (TextView) findViewById(R.id.type_descr);
    previewButton = (TextView) findViewById(R.id.preview);
    applyButton = (TextView) findViewById(R.id.apply);
    previewButton.setOnClickListener(this);
    applyButton.setOnClickListener(this);
    layoutType.setOnClickListener(this);
    layoutColor.setOnClickListener(this);
    layoutColor1.setOnClickListener(this);
    layoutColor2.setOnClickListener(this);
    typeList = (ListView) findViewById(R.id.listview);
    // Each list row shows one entry of typeNames in the name view of apex_item_type.
    ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.apex_item_type,
        R.id.name, typeNames);
    typeList.setAdapter(typeAdapter);
    typeList.setOnItemClickListener(new LedModeClickListener(this));
    ledAdapter = new ColorAdapter(getApplicationContext(), ledBackgroundsDim);
    colorGrid = (GridView) findViewById(R.id.gridview);
    colorGrid.setAdapter(ledAdapter);
    colorGrid.setOnItemClickListener(new LedColorClickListener(this));
  }

  /**
   * Reads a 20-byte reply: byte 4 is the mode, byte 5 the speed, byte 6 the brightness, bytes 8 to
   * 10 the first colour, and bytes 11 to 13 the second. Bytes are read as unsigned 0 to 255. Mode
   * values outside 0 to 4 change no stored field.
   */
  final void updateFromGamepad(byte[] data) {
    if (this.deviceSynced) {
      // After sync, the brightness label follows every reply whatever mode it describes.
      this.lightValue.setText(String.valueOf(ApexUtils.unsignedByte(data[6])));

      switch (data[4]) {

        case 0:
          this.warningBrightness = ApexUtils.unsignedByte(data[6]);
          this.warningColor[0] = ApexUtils.unsignedByte(data[8]);
          this.warningColor[1] = ApexUtils.unsignedByte(data[9]);
          this.warningColor[2] = ApexUtils.unsignedByte(data[10]);

          // The single swatch is repainted only while layoutColor is gone, so the visible swatch
          // is not overwritten with another mode's colour.
          if (this.layoutColor.getVisibility() == View.GONE) {
            this.colorImage.setBackgroundColor(Color.rgb(this.warningColor[0], this.warningColor[1],
                this.warningColor[2]));
          }

          break;
        case 1:
          this.stealthBrightness = ApexUtils.unsignedByte(data[6]);
          this.stealthColor1[0] = ApexUtils.unsignedByte(data[8]);
          this.stealthColor1[1] = ApexUtils.unsignedByte(data[9]);
          this.stealthColor1[2] = ApexUtils.unsignedByte(data[10]);
          this.stealthColor2[0] = ApexUtils.unsignedByte(data[11]);
          this.stealthColor2[1] = ApexUtils.unsignedByte(data[12]);
          this.stealthColor2[2] = ApexUtils.unsignedByte(data[13]);
          this.colorImage1.setBackgroundColor(Color.rgb(this.stealthColor1[0], this.stealthColor1[1],
              this.stealthColor1[2]));
          this.colorImage2.setBackgroundColor(Color.rgb(this.stealthColor2[0], this.stealthColor2[1],
              this.stealthColor2[2]));
          break;

        case 2:
          Log.e("mydatatest", "never go here");
          this.stealthBrightness = ApexUtils.unsignedByte(data[6]);
          this.stealthColor1[0] = ApexUtils.unsignedByte(data[8]);
          this.stealthColor1[1] = ApexUtils.unsignedByte(data[9]);
          this.stealthColor1[2] = ApexUtils.unsignedByte(data[10]);
          this.stealthColor2[0] = ApexUtils.unsignedByte(data[11]);
          this.stealthColor2[1] = ApexUtils.unsignedByte(data[12]);
          this.stealthColor2[2] = ApexUtils.unsignedByte(data[13]);
          this.colorImage1.setBackgroundColor(Color.rgb(this.stealthColor1[0], this.stealthColor1[1],
              this.stealthColor1[2]));
          this.colorImage2.setBackgroundColor(Color.rgb(this.stealthColor2[0], this.stealthColor2[1],
              this.stealthColor2[2]));
          break;

        case 3:
          this.huntBrightness = ApexUtils.unsignedByte(data[6]);
          this.huntSpeed = ApexUtils.unsignedByte(data[5]);
          // Seek bar progress is the speed minus 14, so speed 70 shows progress 56 and speed 14
          // shows 0.
          this.timeSeekBar.setProgress(ApexUtils.unsignedByte(data[5]) - 14);
          this.huntColor[0] = ApexUtils.unsignedByte(data[8]);
          this.huntColor[1] = ApexUtils.unsignedByte(data[9]);
          this.huntColor[2] = ApexUtils.unsignedByte(data[10]);

          if (this.layoutColor.getVisibility() == View.GONE) {
            this.colorImage.setBackgroundColor(Color.rgb(this.huntColor[0], this.huntColor[1], this.huntColor[2]));
          }

          break;

        case 4:
          this.floatBrightness = ApexUtils.unsignedByte(data[6]);
          break;
      }
    } else {
      // Before the first sync, huntSpeed is reset to 70. Only a mode-3 reply below replaces it
      // with the pad's speed.
      this.huntSpeed = 70;
      this.lightSeekBar.setProgress(ApexUtils.unsignedByte(data[6]));

      switch (data[4]) {

        case 0:
          this.ledMode = 0;
          typeName.setText("警戒");
          this.warningBrightness = ApexUtils.unsignedByte(data[6]);
          this.warningColor[0] = ApexUtils.unsignedByte(data[8]);
          this.warningColor[1] = ApexUtils.unsignedByte(data[9]);
          this.warningColor[2] = ApexUtils.unsignedByte(data[10]);
          this.colorImage.setBackgroundColor(Color.rgb(this.warningColor[0], this.warningColor[1],
              this.warningColor[2]));
          // Warning mode is position 3 in typeNames. Selecting it through performItemClick runs
          // the list's own click listener, just as a user tap would.
          typeList.performItemClick(typeList.getAdapter().getView(3, null, null),
              3, typeList.getItemIdAtPosition(3));
          break;
        case 1:
          this.ledMode = 1;
          typeName.setText("潜伏");
          this.stealthBrightness = ApexUtils.unsignedByte(data[6]);
          this.stealthColor1[0] = ApexUtils.unsignedByte(data[8]);
          this.stealthColor1[1] = ApexUtils.unsignedByte(data[9]);
          this.stealthColor1[2] = ApexUtils.unsignedByte(data[10]);
          this.colorImage1.setBackgroundColor(Color.rgb(this.stealthColor1[0], this.stealthColor1[1],
              this.stealthColor1[2]));
          this.stealthColor2[0] = ApexUtils.unsignedByte(data[11]);
          this.stealthColor2[1] = ApexUtils.unsignedByte(data[12]);
          this.stealthColor2[2] = ApexUtils.unsignedByte(data[13]);
          this.colorImage2.setBackgroundColor(Color.rgb(this.stealthColor2[0], this.stealthColor2[1],
              this.stealthColor2[2]));
          typeList.performItemClick(typeList.getAdapter().getView(0, null, null),
              0, typeList.getItemIdAtPosition(0));
          break;

        case 2:
          this.ledMode = 2;
          typeName.setText("潜伏");
          this.stealthBrightness = ApexUtils.unsignedByte(data[6]);
          this.stealthColor1[0] = ApexUtils.unsignedByte(data[8]);
          this.stealthColor1[1] = ApexUtils.unsignedByte(data[9]);
          this.stealthColor1[2] = ApexUtils.unsignedByte(data[10]);
          this.colorImage1.setBackgroundColor(Color.rgb(this.stealthColor1[0], this.stealthColor1[1],
              this.stealthColor1[2]));
          this.stealthColor2[0] = ApexUtils.unsignedByte(data[11]);
          this.stealthColor2[1] = ApexUtils.unsignedByte(data[12]);
          this.stealthColor2[2] = ApexUtils.unsignedByte(data[13]);
          this.colorImage2.setBackgroundColor(Color.rgb(this.stealthColor2[0], this.stealthColor2[1],
              this.stealthColor2[2]));
          typeList.performItemClick(typeList.getAdapter().getView(0, null, null),
              0, typeList.getItemIdAtPosition(0));
          // Toggles the random switch through onClick. Because randomEnabled starts false, this
          // turns random on and sets ledMode to 2.
          switchRandom.performClick();
          break;

        case 3:
          this.ledMode = 3;
          this.typeName.setText("猎杀");
          this.huntBrightness = ApexUtils.unsignedByte(data[6]);
          this.huntSpeed = ApexUtils.unsignedByte(data[5]);
          this.timeSeekBar.setProgress(ApexUtils.unsignedByte(data[5]) - 14);
          this.huntColor[0] = ApexUtils.unsignedByte(data[8]);
          this.huntColor[1] = ApexUtils.unsignedByte(data[9]);
          this.huntColor[2] = ApexUtils.unsignedByte(data[10]);
          this.colorImage.setBackgroundColor(Color.rgb(this.huntColor[0], this.huntColor[1],
              this.huntColor[2]));
          this.typeList.performItemClick(this.typeList.getAdapter().getView(1, null, null),
              1, this.typeList.getItemIdAtPosition(1));
          break;
        case 4:
          this.ledMode = 4;
          this.typeName.setText("浮游");
          this.floatBrightness = ApexUtils.unsignedByte(data[6]);
          this.typeList.performItemClick(this.typeList.getAdapter().getView(2, null, null),
              2, this.typeList.getItemIdAtPosition(2));
          break;
      }

      // Set only after the selection above, so later replies take the synced branch and never
      // re-select the mode list.
      this.deviceSynced = true;
    }
  }

  /**
   * Puts all four popup arrows in the collapsed state. Callers then flip only the arrow of the
   * popup they open.
   */
  final void resetDirectionArrows() {
    imageDirectionType.setBackgroundResource(R.drawable.apex_turn_down);
    directionImage.setBackgroundResource(R.drawable.apex_turn_down);
    directionImage1.setBackgroundResource(R.drawable.apex_turn_down);
    imageDirection2.setBackgroundResource(R.drawable.apex_turn_down);
  }

  @Override
  public void onData(byte[] data) {
    // 14-byte frames are not logged.
    if (data.length != 14) {
      Log.e("mydatatest", "Receiver________" + ApexUtils.bytesToHex(data));
    }

    if (awaitingReply) {
      Log.e("mydatatest", "receiver_Data_From_Gamepad:" + ApexUtils.bytesToHex(data));
      // Only a 20-byte frame beginning 187, 47 counts as a read reply. Anything else is ignored
      // while awaitingReply is set.
      if ((data.length == 20) && ((data[0] & 0xFF) == 187) && ((data[1] & 0xFF) == 47)) {
        android.os.Message msg = new android.os.Message();
        msg.what = 0;
        msg.obj = data;
        this.messageHandler.sendMessage(msg);// 刷新界面
        // Five replies complete the read: the id-255 reply requests id 0, and the replies to ids
        // 0, 1 and 2 request 1, 2 and 3. The reply to id 3 moves replyIndex to 4 and ends the
        // handshake.
        replyIndex += 1;

        if (replyIndex < 4) {
          sendSimpleCommand(replyIndex, ApexConfig.count++);
        } else {
          awaitingReply = false;
        }
      }
    } else if ((data.length == 4) && ((data[0] & 0xFF) == 170) && ((data[1] & 0xFF) == 204)&&((data[2] & 0xFF)== sendSequence - 1)) {
      // Bytes 170, 204 with the latest sequence number are an acknowledgement. A reply carrying an
      // older sequence falls through and is ignored.
      this.messageHandler.sendEmptyMessage(1);
    } else if ((data.length == 4) && ((data[0] & 0xFF) == 170) && (((data[1] & 0xFF) == 238)||((data[1] & 0xFF) ==170))&&((data[2] & 0xFF) == sendSequence - 1)) {
      // Bytes 170, 238 or 170, 170 with the latest sequence mean the pad rejected the frame, so
      // the stored frame is resent unchanged with the same sequence.
      Log.e("mydatatest","ERROR:"+ApexUtils.bytesToHex(data));
      ApexUtils.sendRawData(lastSentFrame);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    switch (requestCode) {

      case 100:
        if (data != null) {
          // Missing channel extras read as -1.
          int red = data.getIntExtra("red", -1);
          int green = data.getIntExtra("green", -1);
          int blue = data.getIntExtra("blue", -1);
          colorFloats = data.getFloatArrayExtra("color");

          // colorTarget was set by the colour row tapped last in onClick. Any other value leaves
          // all colours unchanged.
          switch (this.colorTarget) {

            case 1:
              this.colorImage1.setBackgroundColor(Color.rgb(red, green, blue));
              this.stealthColor1[0] = red;
              this.stealthColor1[1] = green;
              this.stealthColor1[2] = blue;
              break;

            case 2:
              this.colorImage2.setBackgroundColor(Color.rgb(red, green, blue));
              this.stealthColor2[0] = red;
              this.stealthColor2[1] = green;
              this.stealthColor2[2] = blue;
              break;

            case 200:
              this.colorImage.setBackgroundColor(Color.rgb(red, green, blue));
              this.huntColor[0] = red;
              this.huntColor[1] = green;
              this.huntColor[2] = blue;
              break;

            case 400:
              this.colorImage.setBackgroundColor(Color.rgb(red, green, blue));
              this.warningColor[0] = red;
              this.warningColor[1] = green;
              this.warningColor[2] = blue;
              break;
          }
        }

        break;

      case 200:
        if (data != null) {
          // Result 0 saves the applied LED settings before closing, result 1 closes without
          // saving, and any other result keeps the screen open.
          if (data.getIntExtra("result", -1) == 0) {
            ApexConfig.saveApplyLed();
            finish();
          }

          if (data.getIntExtra("result", -1) == 1) {
            finish();
          }
        }

        break;
    }
  }

  @Override
  public void onClick(View v) {
    // Copies the grid's current layout params so the colour cases can move the grid under the row
    // that was tapped. Other cases ignore this copy.
    RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(this.colorGrid.getLayoutParams());

    switch (v.getId()) {

      case R.id.help:
        Intent intent = new Intent(getApplicationContext(), Apex_Activity_Help.class);
        intent.putExtra("type", 3);
        startActivity(intent);
        break;

      case R.id.apply:
        // pendingAction lets sendLedCommand tell apply (20, logged to analytics) from preview
        // (21).
        pendingAction = 20;
        sendLedCommand(32);// 保存灯效
        break;
      case R.id.back:
        finish();
        break;
      case R.id.layout_parent:// 点击空白处，隐藏所有列表和颜色选择

        if (this.typeList.getVisibility() == View.VISIBLE) {
          this.typeList.setVisibility(View.GONE);
        }

        if (this.colorGrid.getVisibility() == View.VISIBLE) {
          this.colorGrid.setVisibility(View.GONE);
        }

        // Both popups are now closed, so every arrow must point down again.
        resetDirectionArrows();
        break;
      case R.id.layout_type:// 灯光模式
        this.colorGrid.setVisibility(View.GONE);
        resetDirectionArrows();

        // Opening the mode list closes the colour grid first, so the two popups are never shown
        // together.
        if (this.typeList.getVisibility() == View.VISIBLE) {
          this.typeList.setVisibility(View.GONE);
          this.imageDirectionType.setBackgroundResource(R.drawable.apex_turn_down);
        } else {
          this.typeList.setVisibility(View.VISIBLE);
          this.imageDirectionType.setBackgroundResource(R.drawable.apex_turn_up);
        }

        break;
      case R.id.layout_color:// 颜色

        if (this.colorGrid.getVisibility() == View.VISIBLE) {
          this.colorGrid.setVisibility(View.GONE);
          this.directionImage.setBackgroundResource(R.drawable.apex_turn_down);
        } else {
          this.colorGrid.setVisibility(View.VISIBLE);
          this.directionImage.setBackgroundResource(R.drawable.apex_turn_up);
        }

        // Only warning and hunt use the single colour row. Other modes keep the previous
        // colorTarget.
        switch (this.ledMode) {

          case 0:
            this.colorTarget = 400;
            break;

          case 3:
            this.colorTarget = 200;
            break;
        }

        // The margin is design pixels scaled to the screen and truncated: with scale 1.5, 473
        // gives 709, while 565 for the second colour row gives 847.
        param.topMargin = (int) (473.0F * ScreenMetrics.scale);
        this.colorGrid.setLayoutParams(param);
        break;

      case R.id.layout_color_1:// 颜色1
        // If the grid is open for colour 2, it is hidden first so the toggle below reopens it for
        // colour 1 instead of closing it.
        if (this.colorTarget == 2) {
          this.colorGrid.setVisibility(View.GONE);
          resetDirectionArrows();
        }

        if (this.colorGrid.getVisibility() == View.VISIBLE) {
          this.colorGrid.setVisibility(View.GONE);
          this.directionImage1.setBackgroundResource(R.drawable.apex_turn_down);
        } else {
          this.colorGrid.setVisibility(View.VISIBLE);
          this.directionImage1.setBackgroundResource(R.drawable.apex_turn_up);
        }

        this.colorTarget = 1;
        param.topMargin = (int) (473.0F * ScreenMetrics.scale);
        this.colorGrid.setLayoutParams(param);
        break;

      case R.id.layout_color_2:// 颜色2
        // Mirrors the colour 1 case: a grid open for colour 1 is closed first so this tap opens it
        // for colour 2.
        if (this.colorTarget == 1) {
          this.colorGrid.setVisibility(View.GONE);
          resetDirectionArrows();
        }

        if (this.colorGrid.getVisibility() == View.VISIBLE) {
          this.colorGrid.setVisibility(View.GONE);
          this.imageDirection2.setBackgroundResource(R.drawable.apex_turn_down);
        } else {
          this.colorGrid.setVisibility(View.VISIBLE);
          this.imageDirection2.setBackgroundResource(R.drawable.apex_turn_up);
        }

        this.colorTarget = 2;
        param.topMargin = (int) (565.0F * ScreenMetrics.scale);
        this.colorGrid.setLayoutParams(param);
        break;

      case R.id.switch_random:// 随机
        // Random mode is mode 2 and plain stealth is mode 1. Switching random on blocks both
        // colour rows and shows their covers.
        if (randomEnabled) {
          this.ledMode = 1;
          this.switchRandom.setBackgroundResource(R.drawable.apex_switch_off);
          this.randomEnabled = false;
          this.layoutColor1.setEnabled(true);
          this.layoutColor2.setEnabled(true);
          this.layoutColor1Cover.setVisibility(View.GONE);
          this.layoutColor2Cover.setVisibility(View.GONE);
        } else {
          this.ledMode = 2;
          this.switchRandom.setBackgroundResource(R.drawable.apex_switch_on);
          this.randomEnabled = true;
          this.layoutColor1.setEnabled(false);
          this.layoutColor2.setEnabled(false);
          // Alpha 150 of 255 leaves the rows partly visible beneath the covers.
          this.layoutColor1Cover.getBackground().setAlpha(150);
          this.layoutColor2Cover.getBackground().setAlpha(150);
          this.layoutColor1Cover.setVisibility(View.VISIBLE);
          this.layoutColor2Cover.setVisibility(View.VISIBLE);
        }

        break;

      case R.id.preview:
        pendingAction = 21;
        sendLedCommand(33);// 预览
        break;
    }
  }

  @SuppressLint("NewApi")
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.apex_activity_setting_led);

    // The translucent status bar flag exists from KitKat on, so older versions skip it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      Window window = this.getWindow();
      window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    // Views must exist before the handshake, because its replies update them. setGamepad receives
    // this listener before the first request goes out.
    bindViews();
    Apex_Activity_Home.getInstance().setGamepad(this);
    startHandshake();
    ApexConfig.loadApplyLed();

  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs on every resume, including return from the help screen, not just on first start.
    ApexUtils.sendUratModeStart();
  }
}
