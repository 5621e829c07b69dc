/*
 * Edits a gamepad's key mapping table and per-key macros. It reads them from the pad over 20-byte
 * packets, shows them on a grid of key views, lets the user remap keys, import configs or save
 * them as JSON files, and writes them back. onCreate binds the views, exports bundled configs,
 * loads the saved ones and starts reading with requestGamepadKeys, unless a guide dialog has to
 * run first. onData then works as a two-phase state machine. While readingKeys is set it walks
 * page 0 for the key table and one page per macro key; after startWrite it answers each
 * acknowledgement with the next packet. keys and macros are the shared working state that the
 * result handlers, the save JSON and the write payload all use.
 */
package com.tormeren.apex;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormeren.android.activity.Activity_Gamepad_Test_Key;
import com.tormeren.android.activity.Activity_Gamepad_Test_Key_Keyboard;
import com.tormeren.android.activity.Activity_Home;
import com.tormeren.broadcast.AppUtils;
import com.tormeren.broadcast.DeviceExtras;
import com.game.motionelf.R;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing BleDataListener gives onData the pad's replies. The View.OnClickListener side
 * serves the back, help, import, save and apply buttons, while the key views use clickListener.
 */
public class Apex_Activity_Setting_Key_Make extends Activity implements View.OnClickListener, BleDataListener {

    private ImageView backButton;
    private ImageView helpButton;
    /**
     * Shows the current config name after a fixed prefix whenever configName2 changes.
     */
    TextView configName;
    private TextView inputButton;
    private TextView saveButton;
    private TextView applyButton;
    /**
     * Each physical key has one view. bindViews tags each view with a key id, and updateKeyLabel
     * picks the view by that same id.
     */
    private TextView startKey;
    private TextView selectKey;
    private TextView menuKey;
    private TextView homeKey;
    private TextView backKey;
    private TextView lKey;
    private TextView rKey;
    private TextView upKey;
    private TextView downKey;
    private TextView leftKey;
    private TextView rightKey;
    private TextView aKey;
    private TextView bKey;
    private TextView xKey;
    private TextView yKey;
    private TextView lbKey;
    private TextView ltKey;
    private TextView rbKey;
    private TextView rtKey;
    private TextView m1Key;
    private TextView m2Key;
    private TextView m3Key;
    private TextView m4Key;
    private TextView cKey;
    private TextView zKey;
    /**
     * Snapshot of keys, taken when a read finishes or when the save screen returns 1 or 2.
     * onBackPressed finishes without a prompt only when keys has the same size and containsAll of
     * it.
     */
    private ArrayList<KeyMapping> savedKeys = new ArrayList<>();
    /**
     * Identity table built from ApexConfig.keyCodes, with type and delay both set to the same
     * code, so refreshDefaultLabels can paint every key with its own name.
     */
    private ArrayList<KeyMapping> defaultKeys = new ArrayList<>();
    /**
     * Working table in wire order. type is the source key id, and delay is the target key id, or
     * -1 for a key that runs a macro. For macro keys, duration is the slot in macros that
     * startWrite renumbers; index carries the meta byte.
     */
    private ArrayList<KeyMapping> keys = new ArrayList<>();
    /**
     * Current config name. Its encoded bytes open the write payload, and it is passed to the save
     * screen as the title.
     */
    String configName2 = null;
    /**
     * Selects onData's branch: true while the table is being read, false once reading ends or
     * startWrite runs.
     */
    private boolean readingKeys = true;
    /**
     * Stays true until the page-0 end marker is handled; after that, every matching reply is
     * treated as macro page data.
     */
    private boolean firstPass = true;
    /**
     * The 16-byte chunk requested within currentPage; a reply counts only if its byte 2 echoes
     * this value.
     */
    private int keyIndex = 0;
    /**
     * Starts at 1 for the key table page and gains one per macro key found when page 0 ends.
     * Reading stops when currentPage reaches it, so two macro keys give 3.
     */
    private int pageCount = 1;
    private int currentPage = 0;
    /**
     * configs and macroLists run in parallel: macroLists entry i holds the macros of configs entry
     * i. Index 0 is the empty default config that loadConfigList always adds first.
     */
    private ArrayList<MacroBean> configs = new ArrayList<>();
    private ArrayList<MacroFile> macros = new ArrayList<>();
    private ArrayList<ListHolder> macroLists = new ArrayList<>();
    /**
     * Hex dumps of read replies, printed together in the success log.
     */
    private StringBuffer logBuffer = new StringBuffer();
    /**
     * The macro page being read: 8 chunks of 16 bytes, with chunk n at offset n * 16.
     */
    private byte[] pageBuffer = new byte[128];
    /**
     * Set after the finish command in mode 3. onBackPressed then offers to save, instead of only
     * asking whether to leave.
     */
    boolean modified = false;
    /**
     * Receives what 0 when reading ends, what 1 with the first page-0 reply as obj, and what 2
     * when a write completes.
     */
    Handler messageHandler = new KeyMakeHandler(this);


    /**
     * Copies each bundled asset under apex_config whose name ends in apex into external storage,
     * where loadConfigList finds it next to the user's saved configs.
     */
    private void exportAssetConfigs() {
        AssetManager manager = getAssets();
        String[] files = null;
        try {
            files = manager.list("apex_config");
        } catch (IOException e) {

            e.printStackTrace();
        }
        for (int i = 0; i < files.length; i++) {
            try {
                // Only names ending in apex are copied; other assets in the folder are passed
                // over.
                if (files[i].endsWith("apex")) {
                    InputStream inputStream = manager.open("apex_config/" + files[i]);
                    if (inputStream != null) {
                        InputStreamReader isr = new InputStreamReader(inputStream);
                        BufferedReader br = new BufferedReader(isr);
                        String line;
                        StringBuffer buffer = new StringBuffer("");
                        // Lines are joined with no separator, so the copy holds the asset's text
                        // on one line. JSON still parses, because line breaks between tokens carry
                        // no meaning.
                        while ((line = br.readLine()) != null) {
                            buffer.append(line);
                        }
                        inputStream.close();
                        // Every copied asset goes to the same target path. The path is built from
                        // the package name, so loadConfigList's prefix and suffix filter accepts
                        // it. The parent folders are created first if absent.
                        File theFile = new File(Environment.getExternalStorageDirectory() + ApexConfig.CONFIG_DIR + getPackageName() + "." + "微信跳一跳" + ".apex");
                        if (!theFile.getParentFile().exists())
                            theFile.getParentFile().mkdirs();
                        PrintStream out = null;

                        try {
                            // The stream opens in append mode, so each call adds the text after
                            // whatever the file already holds.
                            out = new PrintStream(new FileOutputStream(theFile, true));
                            out.println(buffer.toString());

                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            if (out != null) {
                                out.close();
                            }
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * One listener is shared by all key views; each view carries its key id as its tag.
     */
    TextView.OnClickListener clickListener = new KeyMakeClickListener(this);

    /**
     * Written into byte 18 of each start, page and finish frame; every such send increments it. An
     * acknowledgement counts only when its byte 2 equals seqId - 1, the packet just sent.
     */
    private int seqId = 0;
    /**
     * Number of 16-byte key pages, set by startWrite.
     */
    private int totalPackets = 0;
    /**
     * Key pages sent so far, which is also the page index of the next one.
     */
    private int sentPackets = 0;
    /**
     * Set once the last end page has gone out; the next acknowledgement then sends the finish
     * command.
     */
    private boolean allSent = false;
    /**
     * Set once the finish command has gone out; the acknowledgement after it completes the write.
     */
    private boolean endSent = false;
    /**
     * startWrite sets this to macros.size() + 1: the key table plus one block per macro. 8 is only
     * the reset value.
     */
    private int packetCount = 8;
    /**
     * 0 while the key table's end page is still due. A value n of 1 or more means macros entry n -
     * 1 is being sent.
     */
    private int macroIndex = 0;
    /**
     * Macro page within the current macro, 0 to 7; it is 8 when that block's end page is due.
     */
    private int macroPage = 0;

    /**
     * 发送蓝牙数据包
     */
    private void sendKeyPage(int pageIndex) {
        // Builds key page pageIndex from the 16-byte slice of payload at pageIndex * 16. The slice
        // is wrapped in the common 20-byte frame: command byte, page, 16 data bytes, sequence byte
        // and checksum.
        byte[] pack = new byte[20];
        // 0x31 marks a data page; sendMacroPage uses the same command byte.
        pack[0] = (byte) 0x31;
        pack[1] = (byte) pageIndex;
        // The data bytes start as 0xff, so a short final slice leaves the rest padded. The read
        // path treats a key type of 0xff as an empty slot.
        for (int i = 0; i < 0x10; i++) {
            pack[2 + i] = (byte) 0xff;
        }
        // A full slice exists when payload reaches the end of this page.
        if (payload.length >= 0x10 * (pageIndex + 1)) {
            for (int i = 0; i < 0x10; i++) {
                pack[2 + i] = payload[pageIndex * 16 + i];
            }
        } else {
            // Partial last page: with a 36-byte payload, page 2 copies 36 - 32 = 4 bytes and keeps
            // 12 bytes of 0xff.
            int a = payload.length - pageIndex * 16;
            for (int i = 0; i < a; i++) {
                pack[2 + i] = payload[pageIndex * 16 + i];
            }
        }
        // Only the low 8 bits of seqId fit in the frame.
        pack[18] = (byte) (seqId);
        seqId++;
        pack[19] = (byte) 0x00;
        // Compound assignment casts back to byte, so the checksum is the sum of bytes 0 to 18
        // modulo 256. The mask after the loop leaves the value unchanged.
        for (int i = 0; i < 19; i++) {
            pack[19] += pack[i];
        }
        pack[19] &= (byte) 0xff;
        ApexUtils.sendRawData(pack);
        Log.e("mydatatest", "Sending_key_" + pageIndex + ": " + " " + ApexUtils.bytesToHex(pack));
    }

    /**
     * Sends a command frame with no data: 0x32 starts a write and carries the mode byte, and 0x33
     * finishes it. For 0x32 with mode 1 and seqId 0, the frame is 32 01, sixteen zero bytes, 00,
     * then checksum 33.
     */
    private void sendControlCommand(int command, int mode) {
        byte[] cmd = new byte[20];
        cmd[0] = (byte) command;
        cmd[1] = (byte) (mode & 0xff);
        cmd[2] = 0;
        cmd[3] = 0;
        cmd[4] = 0;
        cmd[5] = 0;
        cmd[6] = 0;
        cmd[7] = 0;
        cmd[8] = 0;
        cmd[9] = 0;
        cmd[10] = 0;
        cmd[11] = 0;
        cmd[12] = 0;
        cmd[13] = 0;
        cmd[14] = 0;
        cmd[15] = 0;
        cmd[16] = 0;
        cmd[17] = 0;
        cmd[18] = (byte) (seqId);
        seqId++;
        cmd[19] = 0;
        for (int i = 0; i < 19; i++) {
            cmd[19] += cmd[i];
        }
        cmd[19] &= (byte) 0xff;
        ApexUtils.sendRawData(cmd);
        if (command == 0x32) {
            Log.e("mydatatest", "Sending_Start: " + " " + ApexUtils.bytesToHex(cmd));
        } else if (command == 0x33) {
            Log.e("mydatatest", "Sending_Finish: " + ApexUtils.bytesToHex(cmd));
            // This reads the field this.mode, not the mode parameter, which is 0x33 for the finish
            // command.
            if (this.mode == 3) {
                // Marks that the pad was changed, which steers onBackPressed toward the save
                // prompt.
                modified = true;
                Intent intent = new Intent(getApplicationContext(), Apex_Activity_MyDialog.class);
                intent.putExtra("title", "温馨提示");
                intent.putExtra("desc", "配置应用成功，手柄已切换至360模式，若需要继续按键设置，请长按B+配对键重新配对");
                intent.putExtra("cancel", "取消");
                intent.putExtra("confirm", "连接手柄");
                // The dialog's result comes back under 0x44c, where confirming opens
                // Activity_Home.
                startActivityForResult(intent, 0x44c);
                overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
            }

        }
    }

    /**
     * Asks the pad for chunk index of page page. Byte 0 is 0x3f and bytes 1 and 2 are the page and
     * chunk. Byte 18 is the caller's serial from ApexConfig.count rather than seqId, and byte 19
     * is the checksum. For example, page 0, chunk 0 and serial 5 give a checksum of 0x44.
     */
    private void requestGamepadKeys(int page, int index, int logSerialNumber) {
        byte[] responseData = new byte[]{(byte) 0x3f, (byte) page, (byte) index, (byte) 0x00, (byte)
                0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) logSerialNumber, (byte) 0x00};
        // Sums bytes 0 to 18, the same checksum rule as the write frames.
        for (int i = 0; i < (responseData.length - 1); i++) {
            responseData[19] += responseData[i];
        }
        responseData[19] &= (byte) 0xff;
        ApexUtils.sendRawData(responseData);
        Log.e("mydatatest", "Getting_Gamepad:" + ApexUtils.bytesToHex(responseData));
    }

    /**
     * Builds defaultKeys, then starts the read at page 0, chunk 0; onData issues every later
     * request.
     */
    private void initDefaultKeys() {
        for (int i = 0; i < ApexConfig.keyCodes.length; i++) {
            KeyMapping keyMapping = new KeyMapping();
            keyMapping.setType(ApexConfig.keyCodes[i]);
            // delay equal to type marks each default key as mapped to itself.
            keyMapping.setDelay(ApexConfig.keyCodes[i]);
            keyMapping.setLabel(ApexConfig.keyNames[i]);
            defaultKeys.add(keyMapping);
        }
        // currentPage and keyIndex are still 0 here and readingKeys starts true, so the first
        // reply goes to the read branch.
        requestGamepadKeys(currentPage, keyIndex, ApexConfig.count++);
    }


    /**
     * Sends a 0x30 frame that closes a block. Index 0 closes the key table, and index n closes the
     * block of macros entry n - 1.
     */
    private void sendEndPage(int pageIndex) {
        byte[] pack = new byte[20];
        pack[0] = (byte) 0x30;
        pack[1] = (byte) pageIndex;
        pack[2] = 0;
        pack[3] = 0;
        pack[4] = 0;
        pack[5] = 0;
        pack[6] = 0;
        pack[7] = 0;
        pack[8] = 0;
        pack[9] = 0;
        pack[10] = 0;
        pack[11] = 0;
        pack[12] = 0;
        pack[13] = 0;
        pack[14] = 0;
        pack[15] = 0;
        pack[16] = 0;
        pack[17] = 0;
        pack[18] = (byte) (seqId);
        seqId++;
        pack[19] = (byte) 0x00;
        for (int i = 0; i < 19; i++) {
            pack[19] += pack[i];
        }
        pack[19] &= (byte) 0xff;
        ApexUtils.sendRawData(pack);

        Log.e("mydatatest", "Ending_Page=" + pageIndex + ": " + " " + ApexUtils.bytesToHex(pack));
    }


    /**
     * 更新按键显示
     *
     * @param from       更新源
     * @param label      按键label
     * @param background 按键背景
     */
    private void updateKeyLabel(int from, int label, int background) {
        // Repaints the view of key from with the name of key label and the background given by
        // background: 0 default, 1 remapped, 2 macro. Any other background code leaves the
        // resource id at 0.
        String name = ApexConfig.getKeyName(label);
        int backgroundRes = 0;
        switch (background) {
            case 0:
                backgroundRes = R.drawable.apex_bg_theme_5_stroke_gray;
                break;
            case 1:
                backgroundRes = R.drawable.apex_bg_blue_5_stroke_gray;
                break;
            case 2:
                backgroundRes = R.drawable.apex_bg_red_5_stroke_gray;
                break;

        }
        // from selects the view by the same ids that bindViews sets as tags. Ids without a case,
        // such as 22, 23, 25 and 26, change nothing.
        switch (from) {
            case 0:
                upKey.setText(name);
                upKey.setBackgroundResource(backgroundRes);
                break;
            case 1:
                rightKey.setText(name);
                rightKey.setBackgroundResource(backgroundRes);
                break;
            case 2:
                downKey.setText(name);
                downKey.setBackgroundResource(backgroundRes);
                break;
            case 3:
                leftKey.setText(name);
                leftKey.setBackgroundResource(backgroundRes);
                break;
            case 4:
                aKey.setText(name);
                aKey.setBackgroundResource(backgroundRes);
                break;
            case 5:
                bKey.setText(name);
                bKey.setBackgroundResource(backgroundRes);
                break;
            case 6:
                selectKey.setText(name);
                selectKey.setBackgroundResource(backgroundRes);
                break;
            case 7:
                xKey.setText(name);
                xKey.setBackgroundResource(backgroundRes);
                break;
            case 8:
                yKey.setText(name);
                yKey.setBackgroundResource(backgroundRes);
                break;
            case 9:
                startKey.setText(name);
                startKey.setBackgroundResource(backgroundRes);
                break;
            case 10:
                lbKey.setText(name);
                lbKey.setBackgroundResource(backgroundRes);
                break;
            case 11:
                rbKey.setText(name);
                rbKey.setBackgroundResource(backgroundRes);
                break;
            case 12:
                ltKey.setText(name);
                ltKey.setBackgroundResource(backgroundRes);
                break;
            case 13:
                rtKey.setText(name);
                rtKey.setBackgroundResource(backgroundRes);
                break;
            case 14:
                lKey.setText(name);
                lKey.setBackgroundResource(backgroundRes);
                break;
            case 15:
                rKey.setText(name);
                rKey.setBackgroundResource(backgroundRes);
                break;
            case 16:
                cKey.setText(name);
                cKey.setBackgroundResource(backgroundRes);
                break;
            case 17:
                zKey.setText(name);
                zKey.setBackgroundResource(backgroundRes);
                break;
            case 18:
                m1Key.setText(name);
                m1Key.setBackgroundResource(backgroundRes);
                break;
            case 19:
                m2Key.setText(name);
                m2Key.setBackgroundResource(backgroundRes);
                break;
            case 20:
                m3Key.setText(name);
                m3Key.setBackgroundResource(backgroundRes);
                break;
            case 21:
                m4Key.setText(name);
                m4Key.setBackgroundResource(backgroundRes);
                break;
            case 24:
                menuKey.setText(name);
                menuKey.setBackgroundResource(backgroundRes);
                break;
            case 27:
                homeKey.setText(name);
                homeKey.setBackgroundResource(backgroundRes);
                break;
            case 28:
                backKey.setText(name);
                backKey.setBackgroundResource(backgroundRes);
                break;
        }
    }

    /**
     * Repaints every entry in keys, without first resetting the other views to their defaults.
     */
    final void refreshKeyLabels() {
        int i;
        for (i = 0; i < keys.size(); i++) {
            // Macro keys show their own name on the macro background; remapped keys show the
            // target key's name.
            if (keys.get(i).getDelay() == -1) {
                updateKeyLabel(keys.get(i).getType(), keys.get(i).getType(), 2);
            } else {
                updateKeyLabel(keys.get(i).getType(), keys.get(i).getDelay(), 1);
            }

        }
    }

    /**
     * Builds the full 128-byte macro image for macros entry macroIndex - 1 and sends only the
     * 16-byte slice for pageIndex. Each of the eight calls rebuilds the same image.
     */
    private void sendMacroPage(int pageIndex) {
        byte[] tempData = new byte[20];
        tempData[0] = (byte) 0x31;
        tempData[1] = (byte) pageIndex;
        // Bytes 0 to 11 stay zero as a header area; steps start at offset 12, 5 bytes each.
        byte[] payload = new byte[0x80];
        for (int i = 0; i < payload.length; i++) {
            payload[i] = 0;
        }
        // At most (128 - 12) / 5 = 23 steps fit, so a macro with 30 steps sends its first 23.
        int stepCount = Math.min(macros.get(macroIndex - 1).getItems().size(), (payload.length - 12) / 5);
        for (int i = 0; i < stepCount; i++) {
            payload[i * 5 + 12] = ((MacroStep) macros.get(macroIndex - 1).getItems().get(i)).getStep0();
            payload[i * 5 + 13] = ((MacroStep) macros.get(macroIndex - 1).getItems().get(i)).getStep1();
            payload[i * 5 + 14] = ((MacroStep) macros.get(macroIndex - 1).getItems().get(i)).getBtnState0();
            payload[i * 5 + 15] = ((MacroStep) macros.get(macroIndex - 1).getItems().get(i)).getBtnState1();
            payload[i * 5 + 16] = ((MacroStep) macros.get(macroIndex - 1).getItems().get(i)).getMeta();
        }
        // pageIndex runs from 0 to 7, so the slices cover offsets 0 to 127.
        for (int i = 0; i < 0x10; i++) {
            tempData[2 + i] = payload[pageIndex * 16 + i];
        }
        tempData[18] = (byte) (seqId);

        seqId++;
        tempData[19] = 0;
        for (int i = 0; i < 19; i++) {
            tempData[19] += tempData[i];
        }
        tempData[19] &= (byte) 0xff;
        ApexUtils.sendRawData(tempData);
        Log.e("mydatatest", "Sending_macro: " + " " + ApexUtils.bytesToHex(tempData));
    }


    /**
     * Rebuilds configs and macroLists from scratch: the empty default first, then one entry per
     * config file in CONFIG_DIR that parses.
     */
    private void loadConfigList() {
        configs.clear();
        macroLists.clear();
        // The default entry has no actions and no macros, so importing it empties the table.
        MacroBean macroBean = new MacroBean();
        macroBean.setName("默认配置");
        ArrayList<KeyMapping> list = new ArrayList<>();
        macroBean.setActions(list);
        configs.add(macroBean);
        ListHolder macroList = new ListHolder();
        ArrayList<MacroFile> lists = new ArrayList<>();
        macroList.setList(lists);
        macroLists.add(macroList);

        File file = new File(Environment.getExternalStorageDirectory() + ApexConfig.CONFIG_DIR);
        File[] array = file.listFiles();
        // The folder is missing until something is saved when no asset config was exported.
        for (int i = 0; array != null && i < array.length; i++) {
            if (array[i].isFile()) {
                // Only files named with the package prefix and an apex suffix count, which
                // includes the file exportAssetConfigs writes.
                if (array[i].getName().startsWith(getPackageName()) && array[i].getName().endsWith("apex")) {
                    try {
                        InputStream instream = new FileInputStream(array[i]);
                        if (instream != null) {
                            InputStreamReader inputreader = new InputStreamReader(instream);
                            BufferedReader buffreader = new BufferedReader(inputreader);
                            String line;
                            StringBuffer buffer = new StringBuffer("");
                            while ((line = buffreader.readLine()) != null) {
                                buffer.append(line);
                            }
                            instream.close();

                            try {
                                // A file that fails to parse is skipped by the JSONException catch
                                // before anything is added, so the other entries stay intact and
                                // the lists stay parallel.
                                JSONObject jsonObject = new JSONObject(buffer.toString());

                                MacroBean macro = new MacroBean();
                                macro.setId(jsonObject.getInt("mode"));
                                macro.setName(jsonObject.getString("title"));
                                macro.setDescription(jsonObject.getString("description"));

                                ArrayList macroBeanArrayList = new ArrayList();
                                ArrayList macroFileArrayList = new ArrayList();
                                // The save path stores data as a nested array. getString returns
                                // its JSON text, which is parsed again here; the same holds for
                                // each item's data object.
                                JSONArray dataArray = new JSONArray(jsonObject.getString("data"));
                                for (int j = 0; j < dataArray.length(); j++) {
                                    JSONObject item = dataArray.getJSONObject(j);
                                    // Every item whose type is not mapping is read as a macro,
                                    // with its steps in data.config.
                                    if (!item.getString("type").equals("mapping")) {
                                        JSONObject data = new JSONObject(item.getString("data"));
                                        MacroFile macroFile = new MacroFile();
                                        ArrayList configArrayList = new ArrayList();
                                        JSONArray jsonArray = new JSONArray(data.getString("config"));
                                        for (int k = 0; k < jsonArray.length(); k++) {
                                            JSONObject object = jsonArray.getJSONObject(k);
                                            MacroStep macroStepBean = new MacroStep();
                                            macroStepBean.setStep0((byte) (object.getInt("step_0") & 0xff));
                                            macroStepBean.setStep1((byte) (object.getInt("step_1") & 0xff));
                                            macroStepBean.setBtnState0((byte) (object.getInt("btn_state_0") & 0xff));
                                            macroStepBean.setBtnState1((byte) (object.getInt("btn_state_1") & 0xff));
                                            macroStepBean.setMeta((byte) (object.getInt("meta") & 0xff));
                                            configArrayList.add(macroStepBean);
                                        }
                                        macroFile.setId(data.getInt("keyid"));
                                        macroFile.setItems(configArrayList);

                                        macroFileArrayList.add(macroFile);

                                        KeyMapping keyMapping = new KeyMapping();
                                        keyMapping.setType(data.getInt("keyid"));
                                        keyMapping.setDelay(-1);
                                        // The new macro's position in this file's macro list, so
                                        // duration links the key entry to its MacroFile.
                                        keyMapping.setDuration(macroFileArrayList.size() - 1);
                                        keyMapping.setIndex(0);
                                        keyMapping.setLabel(ApexConfig.getKeyName(data.getInt("keyid")));
                                        macroBeanArrayList.add(keyMapping);
                                    } else {
                                        JSONObject data = new JSONObject(item.getString("data"));
                                        KeyMapping keyMapping = new KeyMapping();
                                        keyMapping.setType(data.getInt("keyid"));
                                        keyMapping.setDelay(data.getInt("targetid"));
                                        // The JSON type becomes duration and meta becomes index,
                                        // the reverse of the save path.
                                        keyMapping.setDuration(data.getInt("type"));
                                        keyMapping.setIndex(data.getInt("meta"));
                                        keyMapping.setLabel(ApexConfig.getKeyName(data.getInt("targetid")));
                                        macroBeanArrayList.add(keyMapping);
                                    }
                                }

                                macro.setActions(macroBeanArrayList);
                                // configs and macroLists grow together, so their indexes stay
                                // matched.
                                configs.add(macro);
                                ListHolder macroList2 = new ListHolder();
                                macroList2.setList(macroFileArrayList);
                                macroLists.add(macroList2);


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Finds the buttons and key views. onCreate calls it before anything that updates labels.
     */
    private void bindViews() {
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(this);
        helpButton = findViewById(R.id.help);
        helpButton.setOnClickListener(this);
        configName = findViewById(R.id.config_name);
        inputButton = findViewById(R.id.input);
        saveButton = findViewById(R.id.save);
        applyButton = findViewById(R.id.apply);
        inputButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        applyButton.setOnClickListener(this);

        startKey = findViewById(R.id.key_START);
        selectKey = findViewById(R.id.key_SELECT);
        menuKey = findViewById(R.id.key_MENU);
        homeKey = findViewById(R.id.key_HOME);
        backKey = findViewById(R.id.key_BACK);
        lKey = findViewById(R.id.key_L);
        rKey = findViewById(R.id.key_R);
        upKey = findViewById(R.id.key_UP);
        downKey = findViewById(R.id.key_DOWN);
        leftKey = findViewById(R.id.key_LEFT);
        rightKey = findViewById(R.id.key_RIGHT);
        aKey = findViewById(R.id.key_A);
        bKey = findViewById(R.id.key_B);
        xKey = findViewById(R.id.key_X);
        yKey = findViewById(R.id.key_Y);
        lbKey = findViewById(R.id.key_LB);
        ltKey = findViewById(R.id.key_LT);
        rbKey = findViewById(R.id.key_RB);
        rtKey = findViewById(R.id.key_RT);
        m1Key = findViewById(R.id.key_M1);
        m2Key = findViewById(R.id.key_M2);
        m3Key = findViewById(R.id.key_M3);
        m4Key = findViewById(R.id.key_M4);
        cKey = findViewById(R.id.key_C);
        zKey = findViewById(R.id.key_Z);

        // Each tag is the key id that updateKeyLabel switches on, which keeps view and id paired:
        // A is 4, B is 5, and M1 to M4 are 18 to 21.
        startKey.setTag(9);
        selectKey.setTag(6);
        menuKey.setTag(24);
        homeKey.setTag(27);
        backKey.setTag(28);
        lKey.setTag(14);
        rKey.setTag(15);
        upKey.setTag(0);
        downKey.setTag(2);
        leftKey.setTag(3);
        rightKey.setTag(1);
        aKey.setTag(4);
        bKey.setTag(5);
        xKey.setTag(7);
        yKey.setTag(8);
        lbKey.setTag(10);
        ltKey.setTag(12);
        rbKey.setTag(11);
        rtKey.setTag(13);
        m1Key.setTag(18);
        m2Key.setTag(19);
        m3Key.setTag(20);
        m4Key.setTag(21);
        cKey.setTag(16);
        zKey.setTag(17);


        startKey.setOnClickListener(clickListener);
        selectKey.setOnClickListener(clickListener);
        menuKey.setOnClickListener(clickListener);
        homeKey.setOnClickListener(clickListener);
        backKey.setOnClickListener(clickListener);
        lKey.setOnClickListener(clickListener);
        rKey.setOnClickListener(clickListener);
        upKey.setOnClickListener(clickListener);
        downKey.setOnClickListener(clickListener);
        leftKey.setOnClickListener(clickListener);
        rightKey.setOnClickListener(clickListener);
        aKey.setOnClickListener(clickListener);
        bKey.setOnClickListener(clickListener);
        xKey.setOnClickListener(clickListener);
        yKey.setOnClickListener(clickListener);
        lbKey.setOnClickListener(clickListener);
        ltKey.setOnClickListener(clickListener);
        rbKey.setOnClickListener(clickListener);
        rtKey.setOnClickListener(clickListener);
        m1Key.setOnClickListener(clickListener);
        m2Key.setOnClickListener(clickListener);
        m3Key.setOnClickListener(clickListener);
        m4Key.setOnClickListener(clickListener);
        cKey.setOnClickListener(clickListener);
        zKey.setOnClickListener(clickListener);

    }

    //恢复默认按键
    private void refreshDefaultLabels() {
        // Paints every key with its own name on the default background, undoing earlier remaps
        // before an imported table is drawn.
        for (int i = 0; i < defaultKeys.size(); i++) {
            updateKeyLabel(defaultKeys.get(i).getType(), defaultKeys.get(i).getType(), 0);
        }
    }

    /**
     * Prepares and starts a write of keys and macros: it renumbers the macro slots, sizes the key
     * pages and sends the start command. onData sends the rest as acknowledgements arrive.
     */
    private void startWrite() {
        int count = -1;
        // Macro keys get duration 0, 1, 2 in table order, the order in which the macro blocks are
        // sent. keys and macros must therefore list the macro keys in the same order.
        for (int i = 0; i < keys.size(); i++) {
            if (keys.get(i).getDelay() == -1) {
                count++;
                keys.get(i).setDuration(count);

            }
        }

        // One end-page block for the key table, plus one per macro.
        packetCount = macros.size() + 1;
        readingKeys = false;
        // 12 bytes of name plus 4 per entry, rounded up to 16-byte pages: 5 entries give 32 bytes
        // and 2 pages, and 6 entries give 36 bytes and 3 pages.
        int length = 4 * keys.size() + 12;
        totalPackets = length % 16 == 0 ? (length / 16) : (length / 16 + 1);
        Log.e("mydatatest", "SUM_Seq_ID=" + totalPackets);
        // Sends the current mode as byte 1. The first acknowledgement of this frame sends key page
        // 0.
        sendControlCommand(0x32, mode);
    }

    //接受响应的数据包
    @Override
    public void onData(byte[] valueData) {
        // Replies of 14 bytes are left out of the log; all others are logged before handling.
        if (valueData.length != 14) {
            Log.e("mydatatest", "Receiver________" + ApexUtils.bytesToHex(valueData));
        }
        // Read phase. Replies that do not match the pending request are ignored, and the request
        // is not repeated.
        if (this.readingKeys) {//是否正在读取手柄按键
            // A matching reply is 20 bytes long, starts with 0xbb, carries 0x30 + currentPage in
            // byte 1 and carries the chunk index in byte 2.
            if (valueData.length == 20 && (valueData[0] & 0xff) == 0xbb && (valueData[1] & 0xff) == currentPage + 0x30 && (valueData[2] & 0xff) == keyIndex) {//如果响应的数据包正确
                // On page 0, a byte 3 of 0xff means the table has ended. Pages above 0 always take
                // this branch, where firstPass is already false.
                if (currentPage != 0 || (valueData[3] & 0xff) == 0xff) {//第一页需要进一步验证
                    if (firstPass) {//是否第一次识别按键
                        // Counts the macro keys; each one has a macro page to read.
                        for (int i = 0; i < keys.size(); i++) {
                            if (keys.get(i).getDelay() == -1) {
                                pageCount++;
                            }
                        }
                        // If there is any macro key, reading continues at page 1, chunk 0.
                        if (pageCount > 1) {
                            firstPass = false;
                            currentPage = 1;
                            keyIndex = 0;
                            requestGamepadKeys(currentPage, keyIndex, ApexConfig.count++);
                            return; //之后识别自定义宏的按键
                        }
                        firstPass = false;
                        Log.e("mydatatest", "ALL_KEY_SUCCESS____:" + logBuffer.toString());
                        Message message = new Message();
                        message.what = 0;
                        messageHandler.sendMessage(message);
                        readingKeys = false;
                        // Snapshot taken so that leaving without edits needs no prompt.
                        savedKeys.addAll(keys);
                        firstPass = false;
                    } else {
                        // Macro page: stores the 16 data bytes of chunk keyIndex, which are bytes
                        // 3 to 18 of the reply.
                        logBuffer.append("\n" + ApexUtils.bytesToHex(valueData));
                        for (int i = 0; i < 0x10; i++) {
                            pageBuffer[keyIndex * 16 + i] = valueData[3 + i];
                        }
                        keyIndex++;
                        // Eight chunks fill the 128-byte page; until then, the next chunk is
                        // requested.
                        if (keyIndex < 8) {
                            requestGamepadKeys(currentPage, keyIndex, ApexConfig.count++);
                            return;
                        }
                        // Skips the 12-byte header and takes 100 bytes, which are read back as 20
                        // steps of 5 bytes.
                        byte[] payload = new byte[100];
                        for (int i = 0; i < payload.length; i++) {
                            payload[i] = pageBuffer[12 + i];
                        }
                        ArrayList steps = new ArrayList();//创建20个宏步骤并依次加入数组
                        for (int i = 0; i < 20; i++) {
                            MacroStep bean = new MacroStep();
                            bean.setStep0(payload[i * 5 + 0]);
                            bean.setStep1(payload[i * 5 + 1]);
                            bean.setBtnState0(payload[i * 5 + 2]);
                            bean.setBtnState1(payload[i * 5 + 3]);
                            bean.setMeta(payload[i * 5 + 4]);
                            steps.add(bean);
                        }
                        // Macro key ids, in table order.
                        List<Integer> keyIdList = new ArrayList<>();
                        for (int i = 0; i < keys.size(); i++) {//保存按键keyId
                            if (keys.get(i).getDelay() == -1) {
                                keyIdList.add(keys.get(i).getType());
                            }
                        }
                        // The nth macro page belongs to the nth macro key. With macro keys 4 and
                        // 9, page 1 goes to key 4 and page 2 to key 9.
                        int key = keyIdList.get(macros.size());
                        MacroFile file = new MacroFile();
                        file.setId(key);
                        file.setItems(steps);
                        macros.add(file);
                        currentPage++;
                        keyIndex = 0;
                        // After the last macro page, the read ends the same way as for a table
                        // without macros.
                        if (currentPage == pageCount) {
                            Log.e("mydatatest", "ALL_KEY_SUCCESS____:" + logBuffer.toString());
                            Message message = new Message();
                            message.what = 0;
                            messageHandler.sendMessage(message);
                            readingKeys = false;
                            savedKeys.addAll(keys);
                        } else {
                            requestGamepadKeys(currentPage, keyIndex, ApexConfig.count++);
                        }
                    }
                } else {
                    logBuffer.append("\n" + ApexUtils.bytesToHex(valueData));
                    // In chunk 0 of page 0, bytes 3 to 14 carry payload bytes 0 to 11, the name
                    // area of the write layout, so only the entry at bytes 15 to 18 is a key.
                    if (keyIndex == 0) {
                        Message message = new Message();
                        message.what = 1;
                        message.obj = valueData;
                        messageHandler.sendMessage(message);
                        // Type 0xff marks an empty slot, as in sendKeyPage's padding.
                        if ((valueData[15] & 0xff) != 0xff) {
                            KeyMapping item = new KeyMapping();
                            item.setType(ApexUtils.unsignedByte(valueData[15]));
                            item.setDelay(ApexUtils.unsignedByte(valueData[16]));
                            item.setDuration(ApexUtils.unsignedByte(valueData[17]));
                            item.setIndex(ApexUtils.unsignedByte(valueData[18]));
                            // A delay of 0xff marks a macro key. It is stored as -1, and the label
                            // shows the source key instead of a target.
                            if (ApexUtils.unsignedByte(valueData[16]) == 0xff) {
                                item.setDelay(-1);
                                item.setLabel(ApexConfig.getKeyName(ApexUtils.unsignedByte(valueData[15])));
                            } else {
                                item.setLabel(ApexConfig.getKeyName(ApexUtils.unsignedByte(valueData[16])));
                            }
                            keys.add(item);
                        }
                    } else {
                        // Later chunks carry four 4-byte entries, at bytes 3, 7, 11 and 15.
                        // firstSlot records where the byte-3 entry belongs.
                        int firstSlot = keys.size();
                        if ((valueData[7] & 0xff) != 0xff) {
                            KeyMapping item = new KeyMapping();
                            item.setType(ApexUtils.unsignedByte(valueData[7]));
                            item.setDelay(ApexUtils.unsignedByte(valueData[8]));
                            item.setDuration(ApexUtils.unsignedByte(valueData[9]));
                            item.setIndex(ApexUtils.unsignedByte(valueData[10]));
                            if (ApexUtils.unsignedByte(valueData[8]) == 0xff) {
                                item.setDelay(-1);
                                item.setLabel(ApexConfig.getKeyName(ApexUtils.unsignedByte(valueData[7])));
                            } else {
                                item.setLabel(ApexConfig.getKeyName(ApexUtils.unsignedByte(valueData[8])));
                            }
                            keys.add(item);
                        }
                        if ((valueData[11] & 0xff) != 0xff) {
                            KeyMapping item = new KeyMapping();
                            item.setType(ApexUtils.unsignedByte(valueData[11]));
                            item.setDelay(ApexUtils.unsignedByte(valueData[12]));
                            item.setDuration(ApexUtils.unsignedByte(valueData[13]));
                            item.setIndex(ApexUtils.unsignedByte(valueData[14]));
                            if (ApexUtils.unsignedByte(valueData[12]) == 0xff) {
                                item.setDelay(-1);//-1的时候为自定义宏
                                item.setLabel(ApexConfig.getKeyName(ApexUtils.unsignedByte(valueData[11])));
                            } else {
                                item.setLabel(ApexConfig.getKeyName(ApexUtils.unsignedByte(valueData[12])));
                            }
                            keys.add(item);
                        }
                        if ((valueData[15] & 0xff) != 0xff) {
                            KeyMapping item = new KeyMapping();
                            item.setType(ApexUtils.unsignedByte(valueData[15]));
                            item.setDelay(ApexUtils.unsignedByte(valueData[16]));
                            item.setDuration(ApexUtils.unsignedByte(valueData[17]));
                            item.setIndex(ApexUtils.unsignedByte(valueData[18]));
                            if (ApexUtils.unsignedByte(valueData[16]) == 0xff) {
                                item.setDelay(-1);
                                item.setLabel(ApexConfig.getKeyName(ApexUtils.unsignedByte(valueData[15])));
                            } else {
                                item.setLabel(ApexConfig.getKeyName(ApexUtils.unsignedByte(valueData[16])));
                            }

                            keys.add(item);
                        }
                        // The entry at byte 3 needs no 0xff check, because reaching this branch
                        // means byte 3 is not the end marker. It is inserted before the other
                        // three, so keys stays in wire order.
                        KeyMapping item = new KeyMapping();
                        item.setType(ApexUtils.unsignedByte(valueData[3]));
                        item.setDelay(ApexUtils.unsignedByte(valueData[4]));
                        item.setDuration(ApexUtils.unsignedByte(valueData[5]));
                        item.setIndex(ApexUtils.unsignedByte(valueData[6]));
                        if (ApexUtils.unsignedByte(valueData[4]) == 0xff) {
                            item.setDelay(-1);
                            item.setLabel(ApexConfig.getKeyName(ApexUtils.unsignedByte(valueData[3])));
                        } else {
                            item.setLabel(ApexConfig.getKeyName(ApexUtils.unsignedByte(valueData[4])));
                        }
                        keys.add(firstSlot, item);
                    }
                    // Every non-final reply on page 0 requests the next chunk, so the table is
                    // read until byte 3 of a chunk is 0xff.
                    keyIndex++;
                    requestGamepadKeys(currentPage, keyIndex, ApexConfig.count++);
                }
            }
        } else {//如果手柄正在被写入配置
            // Write phase. An acknowledgement is 4 bytes: 0xaa, 0xcc, the sequence byte and one
            // more byte.
            if (valueData.length == 4 && (valueData[0] & 0xff) == 0xaa && (valueData[1] & 0xff) == 0xcc) {
                // Acknowledgements for anything other than the last packet sent are ignored.
                if ((valueData[2] & 0xff) == seqId - 1) {
                    // Key pages go out first, one per acknowledgement.
                    if (this.totalPackets - this.sentPackets >= 1) {//总共要发送的 减 已发送的
                        // The payload is built from keys and configName2 at the first
                        // acknowledgement, which answers the start command.
                        if (this.sentPackets == 0) {
                            byte[] name = ApexUtils.encodeName(configName2);//转换
                            byte[] kk = new byte[4 * keys.size()];
                            for (int i = 0; i < keys.size(); i++) {
                                kk[i * 4 + 0] = (byte) keys.get(i).getType();
                                // A delay of -1 casts to 0xff, the marker the read path turns back
                                // into -1. A remap's duration of -1 also goes out as 0xff.
                                kk[i * 4 + 1] = (byte) keys.get(i).getDelay();
                                kk[i * 4 + 2] = (byte) keys.get(i).getDuration();
                                kk[i * 4 + 3] = (byte) keys.get(i).getIndex();
                            }
                            // Layout: the encoded name from offset 0, then 4-byte entries from
                            // offset 12, so entry i lands at 12 + 4 * i.
                            this.payload = new byte[name.length + kk.length];
                            for (int i = 0; i < name.length; i++) {
                                this.payload[i] = name[i];
                            }
                            for (int i = 0; i < kk.length; i++) {
                                this.payload[12 + i] = kk[i];
                            }
                            sendKeyPage(this.sentPackets);
                        } else {
                            sendKeyPage(this.sentPackets);
                        }
                        this.sentPackets++;
                    } else if (!allSent) {
                        // Example with one macro: the acknowledgement after the last key page
                        // sends end page 0 here, and the next eight send macro pages 0 to 7. The
                        // one after that sends end page 1, and allSent is then set.
                        if (this.macroIndex == 0) {//如果宏发送数量是0，就一次累加
                            this.sendEndPage(this.macroIndex);
                            this.macroIndex = this.macroIndex + 1;
                            // Without macros packetCount is 1, so the key table's end page is the
                            // last block.
                            if (this.packetCount == this.macroIndex) {
                                this.allSent = true;
                            }
                        } else {//如果已经发送过宏
                            // Each macro goes out as eight 16-byte pages from sendMacroPage.
                            if (this.macroPage < 8) {//先发送8次宏最大配置大小
                                this.sendMacroPage(this.macroPage);//发送第page页宏数据
                                this.macroPage = this.macroPage + 1;
                            } else {
                                // After the eighth page, the block is closed with end page
                                // macroIndex, and the next macro starts on the next
                                // acknowledgement.
                                if (this.macroPage == 8) {
                                    this.sendEndPage(this.macroIndex);//发送宏
                                    this.macroPage = 0;
                                    this.macroIndex = this.macroIndex + 1;
                                }
                                // Set in the same acknowledgement as the last end page, so the
                                // finish command follows on the next one.
                                if (this.packetCount == this.macroIndex) {

                                    this.allSent = true;
                                }
                            }
                        }
                    } else if (!this.endSent) {
                        // Finish command. Its mode byte is 0x33, and in mode 3 it also shows the
                        // reconnect dialog.
                        sendControlCommand(0x33, 0x33);
                        endSent = true;
                    } else {
                        // The acknowledgement of the finish command ends the write. The counters
                        // reset so that another apply starts at seqId 0; readingKeys stays false.
                        Log.e("mydatatest", "________________SUCCESS!!!!!!");
                        this.seqId = 0;
                        this.totalPackets = 0;
                        this.sentPackets = 0;
                        this.allSent = false;
                        this.endSent = false;
                        this.packetCount = 8;
                        this.macroIndex = 0;
                        this.macroPage = 0;
                        messageHandler.sendEmptyMessage(2);
                    }
                }
            } else if (valueData.length == 4 && ((valueData[0] & 0xff) == 0xaa && ((valueData[1] & 0xff) == 0xee || (valueData[1] & 0xff) == 0xaa) && (valueData[2] & 0xff) == seqId - 1)) {
                // A 0xaa reply with 0xee or 0xaa in byte 1, for the last packet sent, aborts the
                // write. All counters reset and startWrite begins again with a new start command.
                Log.e("mydatatest", "______ERROR!!!  " + ApexUtils.bytesToHex(valueData));
                this.seqId = 0;
                this.totalPackets = 0;
                this.sentPackets = 0;
                this.allSent = false;
                this.endSent = false;
                this.packetCount = 8;
                this.macroIndex = 0;
                this.macroPage = 0;
                this.startWrite();
            }


        }
    }

    /**
     * The key id that the edit, clear and macro results below apply to.
     */
    int currentKeyId;

    /**
     * Handles results by request code: 0x64 key edit, 0xc8 save, 0x12c import, 0x1f4 macro editor,
     * 0x320 and 0x321 leave prompts, 0x384 mode confirmation, 0x3e8 test prompt, 0x44c reconnect
     * prompt and 0x7d0 guide.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Key edit result: 0x64 remaps, 0x65 opens the macro editor and 0x66 clears the key.
            case 0x64:
                switch (resultCode) {
                    // position is the chosen target key id; choosing the key itself restores its
                    // default.
                    case 0x64:
                        if (data != null) {
                            int index = data.getIntExtra("position", -1);
                            // Old entries for this key are removed from both keys and macros
                            // before the new one is added.
                            for (int i = 0; i < keys.size(); i++) {
                                if (keys.get(i).getType() == currentKeyId) {
                                    keys.remove(i);
                                }
                            }
                            for (int i = 0; i < macros.size(); i++) {
                                if (macros.get(i).getId() == currentKeyId) {
                                    macros.remove(i);
                                }
                            }
                            if (currentKeyId != index) {
                                KeyMapping keyData = new KeyMapping();
                                keyData.setType(currentKeyId);
                                keyData.setDelay(index);
                                // A duration of -1 goes out as 0xff in the write payload.
                                keyData.setDuration(-1);
                                keyData.setIndex(0);
                                keyData.setLabel(ApexConfig.getKeyName(index));
                                keys.add(keyData);
                                updateKeyLabel(currentKeyId, index, 1);
                            } else {
                                updateKeyLabel(currentKeyId, index, 0);
                            }
                        }
                        break;
                    case 0x65:
                        // Up to 7 macros are allowed; with 7 already present, a toast refuses
                        // another.
                        if (macros.size() < 0x7) {
                            Intent intent = new Intent(getApplicationContext(), Apex_Activity_Setting_Key_Make_Macro_Manage.class);
                            intent.putExtra("key_id", currentKeyId);
                            startActivityForResult(intent, 0x1f4);
                            break;
                        } else {
                            ToastUtil.show(getApplicationContext(), "宏个数已达上限！");
                            break;
                        }
                    case 0x66:
                        // Clearing removes the key's mapping and macro, then repaints the key with
                        // its own name.
                        for (int i = 0; i < keys.size(); i++) {
                            if (keys.get(i).getType() == currentKeyId) {
                                keys.remove(i);
                            }
                        }
                        for (int i = 0; i < macros.size(); i++) {
                            if (macros.get(i).getId() == currentKeyId) {
                                macros.remove(i);
                            }
                        }

                        updateKeyLabel(currentKeyId, currentKeyId, 0);
                        break;

                }
                break;
            // Save screen result.
            case 0xc8:
                if (resultCode == 0x1 || resultCode == 0x2) {
                    savedKeys.clear();
                    savedKeys.addAll(keys);
                }
                // savedKeys is refreshed only when the save screen returns 1 or 2, so a cancelled
                // save leaves the table unsaved for onBackPressed. Result 1 takes the
                // name and applies the config, asking first in mode 3. Result 2 only takes the
                // name.
                if (resultCode == 0x1) {
                    configName2 = data.getStringExtra("config_name");
                    configName.setText("配置名称：" + configName2);
                    if (mode == 3) {
                        Intent intent = new Intent(getApplicationContext(), Apex_Activity_MyDialog.class);
                        intent.putExtra("title", "温馨提示");
                        intent.putExtra("desc", "切换手柄模式至360模式？");
                        intent.putExtra("cancel", "取消");
                        intent.putExtra("confirm", "切换");
                        startActivityForResult(intent, 0x384);
                        overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
                    } else {
                        startWrite();
                    }
                }
                if (resultCode == 0x2) {
                    configName2 = data.getStringExtra("config_name");
                    configName.setText("配置名称：" + configName2);
                }
                break;
            case 0x12c:
                // Import result: title names the chosen config.
                if (data != null) {
                    String title = data.getStringExtra("title");
                    for (int i = 0; i < configs.size(); i++) {
                        // Matching is by name. If several configs share a name the last match
                        // wins, because the loop does not stop.
                        if (configs.get(i).getName().equals(title)) {
                            configName2 = title;
                            configName.setText("配置名称：" + configName2);
                            keys.clear();
                            // keys and macros are taken from the configs and macroLists entries at
                            // the same index i.
                            keys = configs.get(i).getActions();
                            macros.clear();
                            macros = macroLists.get(i).getList();
                            // Every view is reset first, so keys the config does not list show
                            // their defaults.
                            refreshDefaultLabels();
                            for (int m = 0; m < configs.get(i).getActions().size(); m++) {
                                if (((KeyMapping) configs.get(i).getActions().get(m)).getDelay() == -1) {
                                    updateKeyLabel(((KeyMapping) configs.get(i).getActions().get(m)).getType(), ((KeyMapping) configs.get(i).getActions().get(m)).getType(), 2);

                                } else {
                                    updateKeyLabel(((KeyMapping) configs.get(i).getActions().get(m)).getType(), ((KeyMapping) configs.get(i).getActions().get(m)).getDelay(), 1);
                                }
                            }
                        }
                    }
                    // A result of 0 also closes this screen.
                    if (data.getIntExtra("result", -1) == 0) {
                        finish();
                    }
                }
                break;
            // Macro editor result: list_macro holds the steps for currentKeyId.
            case 0x1f4:
                if (data != null) {
                    for (int i = 0; i < keys.size(); i++) {
                        if (keys.get(i).getType() == currentKeyId) {
                            keys.remove(i);
                        }
                    }
                    for (int i = 0; i < macros.size(); i++) {
                        if (macros.get(i).getId() == currentKeyId) {
                            macros.remove(i);
                        }
                    }
                    MacroFile macroFile = new MacroFile();
                    macroFile.setId(currentKeyId);
                    macroFile.setItems((ArrayList) data.getSerializableExtra("list_macro"));
                    macros.add(macroFile);
                    KeyMapping km = new KeyMapping();
                    km.setType(currentKeyId);
                    km.setDelay(-1);
                    // duration is the new macro's index in macros; startWrite renumbers these
                    // values before writing.
                    km.setDuration(macros.size() - 1);
                    km.setIndex(0);
                    km.setLabel("");
                    keys.add(km);
                    updateKeyLabel(currentKeyId, currentKeyId, 2);
                }
                break;
            // Leave prompt without a save option: result 0 leaves.
            case 0x320:
                if (data != null && data.getIntExtra("result", -1) == 0) {
                    finish();
                }
                break;
            case 0x321:
                if (data != null) {
                    if (data.getIntExtra("result", -1) == 0) {
                        finish();
                    }
                    // Save prompt: result 1 runs the save button's handler, which opens the save
                    // screen.
                    if (data.getIntExtra("result", -1) == 1) {
                        saveButton.performClick();
                    }
                }
                break;
            // Confirmation for applying in mode 3; result 1 starts the write.
            case 0x384:
                if (data != null) {
                    if (data.getIntExtra("result", -1) == 1) {
                        startWrite();
                    }
                }
                break;
            // Result 1 opens a key test screen chosen by DeviceExtras.peripheralType.
            case 0x3e8:
                if (data != null) {
                    if (data.getIntExtra("result", -1) == 1) {
                        Intent intent = null;
                        // For peripheral type 0 with device type 5, a toast refuses and nothing
                        // opens.
                        if (DeviceExtras.peripheralType == 0) {
                            if (AppUtils.getDeviceType() == 5) {
                                AppUtils.showToast("暂不支持");
                                return;
                            }
                            intent = new Intent(getApplicationContext(), Activity_Gamepad_Test_Key.class);
                        } else if (DeviceExtras.peripheralType == 1) {
                            intent = new Intent(getApplicationContext(), Activity_Gamepad_Test_Key_Keyboard.class);
                        }
                        startActivity(intent);
                    }
                }
                break;
            // After a mode-3 write, result 1 opens Activity_Home.
            case 0x44c:
                if (data != null) {
                    if (data.getIntExtra("result", -1) == 1) {
                        Intent intent = new Intent(getApplicationContext(), Activity_Home.class);
                        startActivity(intent);
                    }
                }
                break;
            // When the guide returns 2000, ApexConfig.saveMakeKey is called and a tap on the X key
            // view is simulated; the read is not started here.
            case 0x7d0:
                if (resultCode == 2000) {
                    ApexConfig.saveMakeKey();
                    xKey.performClick();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Pad mode from the launching intent, or -1 if absent. It is sent as byte 1 of the start
     * command and stored in saved configs, and mode 3 adds the confirmation and reconnect dialogs.
     */
    private int mode;
    /**
     * Write payload, built at the first acknowledgement of a write and sliced into pages by
     * sendKeyPage.
     */
    private byte[] payload;

    /**
     * Leaves at once when keys matches savedKeys. Otherwise it asks first, and offers to save if
     * modified is set.
     */
    @Override
    public void onBackPressed() {

        // Equal size plus containsAll counts as unchanged.
        if (savedKeys.size() == keys.size() && savedKeys.containsAll(keys)) {
            finish();
        } else {
            if (modified) {
                Intent intent = new Intent(getApplicationContext(), Apex_Activity_MyDialog.class);
                intent.putExtra("title", "温馨提示");
                intent.putExtra("desc", "当前配置已修改，是否保存？");
                intent.putExtra("cancel", "离开");
                intent.putExtra("confirm", "保存");
                startActivityForResult(intent, 0x321);
                overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
            } else {
                // Without modified, the prompt only asks whether to leave; its result comes back
                // under 0x320.
                Intent intent = new Intent(getApplicationContext(), Apex_Activity_MyDialog.class);
                intent.putExtra("title", "温馨提示");
                intent.putExtra("desc", "当前配置已修改，确定离开吗？");
                intent.putExtra("cancel", "离开");
                intent.putExtra("confirm", "取消");
                startActivityForResult(intent, 0x320);
                overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
            }
        }
    }

    /**
     * Handles back and help, plus the import, save and apply buttons, which share one connection
     * gate.
     */
    @Override
    public void onClick(View view) {
        int i;
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.help:
                Intent intent = new Intent(getApplicationContext(), Apex_Activity_Help.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.input:
                // The gate passes when a pad with both type flags at 1 is connected, or when a
                // driver is present with x9tyType 0. The second case is then refused with an
                // emulator toast.
                if ((DeviceExtras.x9Type == 1 && DeviceExtras.x9tyType == 1 && DeviceExtras.connectState) || (DeviceExtras.driverType > 0 && DeviceExtras.x9Type == 1 && DeviceExtras.x9tyType == 0)) {
                    if (DeviceExtras.driverType > 0 && DeviceExtras.x9Type == 1 && DeviceExtras.x9tyType == 0) {
                        ToastUtil.show(getApplicationContext(), "模拟器暂不支持");
                        break;
                    } else if (DeviceExtras.x9Type != 1 || DeviceExtras.x9tyType != 1 || DeviceExtras.connectState == false) {
                        loadConfigList();
                        intent = new Intent(getApplicationContext(), Apex_Activity_Setting_Key_Make_Import.class);
                        String[] strings = new String[configs.size()];
                        for (i = 0; i < configs.size(); i++) {
                            strings[i] = configs.get(i).getName();
                        }
                        intent.putExtra("list_string", strings);
                        startActivityForResult(intent, 0x12c);
                        break;
                    } else if (DeviceExtras.gamepadName.toLowerCase().endsWith("feizhiapex")) {
                        // Import reloads configs from storage and lists their names; the chosen
                        // name comes back under 0x12c. Only a pad whose lowercased name ends in
                        // the fixed suffix reaches this step; other pads get a toast.
                        loadConfigList();
                        intent = new Intent(getApplicationContext(), Apex_Activity_Setting_Key_Make_Import.class);
                        String[] strings = new String[configs.size()];
                        for (i = 0; i < configs.size(); i++) {
                            strings[i] = configs.get(i).getName();
                        }
                        intent.putExtra("list_string", strings);
                        startActivityForResult(intent, 0x12c);
                        break;
                    } else {
                        ToastUtil.show(getApplicationContext(), "空间站所有功能暂时仅支持八爪鱼手柄");
                        break;
                    }
                }
                // Reached only when the gate fails; a toast reports that the pad is not connected.
                ToastUtil.show(getApplicationContext(), "当前手柄未连接");
                break;
            case R.id.save:
                if (DeviceExtras.x9Type == 1 && DeviceExtras.x9tyType == 1 && DeviceExtras.connectState || DeviceExtras.driverType > 0 && DeviceExtras.x9Type == 1 && DeviceExtras.x9tyType == 0) {
                    if (DeviceExtras.driverType > 0 && DeviceExtras.x9Type == 1 && DeviceExtras.x9tyType == 0) {
                        ToastUtil.show(getApplicationContext(), "模拟器暂不支持");
                        break;
                    } else if (DeviceExtras.x9Type != 1 || DeviceExtras.x9tyType != 1 || DeviceExtras.connectState == false) {
                        if (keys.size() == 0) {
                            intent = new Intent(getApplicationContext(), Apex_Activity_MyDialog.class);
                            intent.putExtra("title", "温馨提示");
                            intent.putExtra("desc", "当前配置没有改动，不能另存配置。");
                            intent.putExtra("confirm", "确定");
                            startActivity(intent);
                            overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
                            break;
                        }
                        JSONObject configData = new JSONObject();
                        JSONArray array = new JSONArray();
                        try {

                            for (i = 0; i < keys.size(); i++) {
                                if (keys.get(i).getDelay() == -1) {
                                    ArrayList<MacroStep> list_macro = new ArrayList<>();
                                    for (int i2 = 0; i2 < macros.size(); i2++) {
                                        if (macros.get(i2).getId() == keys.get(i).getType()) {
                                            list_macro.addAll(macros.get(i2).getItems());
                                        }
                                    }
                                    JSONArray jsonArray = new JSONArray();
                                    for (int z = 0; z < list_macro.size(); z++) {
                                        JSONObject object = new JSONObject();
                                        object.put("step_0", list_macro.get(z).getStep0());
                                        object.put("step_1", list_macro.get(z).getStep1());
                                        object.put("btn_state_0", list_macro.get(z).getBtnState0());
                                        object.put("btn_state_1", list_macro.get(z).getBtnState1());
                                        object.put("meta", list_macro.get(z).getMeta());
                                        jsonArray.put(object);
                                    }

                                    JSONObject data = new JSONObject();
                                    data.put("keyid", keys.get(i).getType());
                                    data.put("title", "");
                                    data.put("config", jsonArray);

                                    JSONObject object = new JSONObject();
                                    object.put("type", "macro");
                                    object.put("data", data);

                                    array.put(object);
                                } else {
                                    JSONObject data = new JSONObject();
                                    data.put("keyid", keys.get(i).getType());
                                    data.put("targetid", keys.get(i).getDelay());
                                    data.put("type", keys.get(i).getDuration());
                                    data.put("meta", keys.get(i).getIndex());
                                    JSONObject object = new JSONObject();
                                    object.put("type", "mapping");
                                    object.put("data", data);
                                    array.put(object);

                                }
                            }
                            configData.put("mode", mode);
                            configData.put("title", "");
                            configData.put("description", "");
                            configData.put("data", array);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                        intent = new Intent(getApplicationContext(), Apex_Activity_Setting_Key_Make_Save.class);
                        intent.putExtra("title", configName2);
                        intent.putExtra("config", configData.toString());
                        startActivityForResult(intent, 0xc8);
                        break;
                    } else if (DeviceExtras.gamepadName.toLowerCase().endsWith("feizhiapex")) {

                        // An empty table cannot be saved; a notice dialog opens instead.
                        if (keys.size() == 0) {
                            intent = new Intent(getApplicationContext(), Apex_Activity_MyDialog.class);
                            intent.putExtra("title", "温馨提示");
                            intent.putExtra("desc", "当前配置没有改动，不能另存配置。");
                            intent.putExtra("confirm", "确定");
                            startActivity(intent);
                            overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
                            break;
                        }
                        // Builds the file format that loadConfigList reads: mode, an empty title
                        // and description, and a data array of mapping or macro items.
                        JSONObject configData = new JSONObject();
                        JSONArray array = new JSONArray();
                        try {

                            for (i = 0; i < keys.size(); i++) {
                                // A macro key stores the steps of every macros entry with its id,
                                // so one item can gather several MacroFile lists.
                                if (keys.get(i).getDelay() == -1) {
                                    ArrayList<MacroStep> list_macro = new ArrayList<>();
                                    for (int i2 = 0; i2 < macros.size(); i2++) {
                                        if (macros.get(i2).getId() == keys.get(i).getType()) {
                                            list_macro.addAll(macros.get(i2).getItems());
                                        }
                                    }
                                    JSONArray jsonArray = new JSONArray();
                                    for (int z = 0; z < list_macro.size(); z++) {
                                        JSONObject object = new JSONObject();
                                        object.put("step_0", list_macro.get(z).getStep0());
                                        object.put("step_1", list_macro.get(z).getStep1());
                                        object.put("btn_state_0", list_macro.get(z).getBtnState0());
                                        object.put("btn_state_1", list_macro.get(z).getBtnState1());
                                        object.put("meta", list_macro.get(z).getMeta());
                                        jsonArray.put(object);
                                    }

                                    JSONObject data = new JSONObject();
                                    data.put("keyid", keys.get(i).getType());
                                    data.put("title", "");
                                    data.put("config", jsonArray);

                                    JSONObject object = new JSONObject();
                                    object.put("type", "macro");
                                    object.put("data", data);

                                    array.put(object);
                                } else {
                                    // Mapping items store type as keyid, delay as targetid,
                                    // duration as type and index as meta.
                                    JSONObject data = new JSONObject();
                                    data.put("keyid", keys.get(i).getType());
                                    data.put("targetid", keys.get(i).getDelay());
                                    data.put("type", keys.get(i).getDuration());
                                    data.put("meta", keys.get(i).getIndex());
                                    JSONObject object = new JSONObject();
                                    object.put("type", "mapping");
                                    object.put("data", data);
                                    array.put(object);

                                }
                            }
                            configData.put("mode", mode);
                            configData.put("title", "");
                            configData.put("description", "");
                            configData.put("data", array);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                        // The save screen gets the current name and the JSON text; its result
                        // comes back under 0xc8.
                        intent = new Intent(getApplicationContext(), Apex_Activity_Setting_Key_Make_Save.class);
                        intent.putExtra("title", configName2);
                        intent.putExtra("config", configData.toString());
                        startActivityForResult(intent, 0xc8);
                        break;
                    } else {
                        ToastUtil.show(getApplicationContext(), "空间站所有功能暂时仅支持八爪鱼手柄");
                        break;
                    }
                }
                ToastUtil.show(getApplicationContext(), "当前手柄未连接");
                break;
            case R.id.apply:
                if ((DeviceExtras.x9Type == 1 && DeviceExtras.x9tyType == 1 && DeviceExtras.connectState) || (DeviceExtras.driverType > 0 && DeviceExtras.x9Type == 1 && DeviceExtras.x9tyType == 0)) {
                    if (DeviceExtras.driverType > 0 && DeviceExtras.x9Type == 1 && DeviceExtras.x9tyType == 0) {
                        ToastUtil.show(getApplicationContext(), "模拟器暂不支持");
                        break;
                    } else if (DeviceExtras.x9Type != 1 || DeviceExtras.x9tyType != 1 || DeviceExtras.connectState == false) {
                        Log.e("mydatatest", "list_some_key.size():" + keys.size() + "   list_macro.size():" + macros.size());


                        Map<String, String> map = new HashMap<>();
                        map.put("factory", Build.MANUFACTURER);
                        map.put("model", Build.MODEL);
                        map.put("driver", AppUtils.formatVersion(DeviceExtras.driverType));
                        try {
                            map.put("version", getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                        if (mode == 3) {
                            map.put("mode", "360模式");
                        } else {
                            map.put("mode", "蓝牙模式");
                        }
                        MobclickAgent.onEvent(this, "Apex_Apply_Led", map);


                        if (mode == 3) {
                            intent = new Intent(getApplicationContext(), Apex_Activity_MyDialog.class);
                            intent.putExtra("title", "温馨提示");
                            intent.putExtra("desc", "配置应用后，手柄将切换至360模式，可直接与电脑配对,确定应用？");
                            intent.putExtra("cancel", "取消");
                            intent.putExtra("confirm", "确定");
                            startActivityForResult(intent, 0x384);
                            overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
                        } else {
                            startWrite();
                        }
                        break;
                    } else if (DeviceExtras.gamepadName.toLowerCase().endsWith("feizhiapex")) {
                        // Apply logs an analytics event through MobclickAgent with maker, model,
                        // driver, app version and mode, then writes.
                        Log.e("mydatatest", "list_some_key.size():" + keys.size() + "   list_macro.size():" + macros.size());


                        Map<String, String> map = new HashMap<>();
                        map.put("factory", Build.MANUFACTURER);
                        map.put("model", Build.MODEL);
                        map.put("driver", AppUtils.formatVersion(DeviceExtras.driverType));
                        try {
                            map.put("version", getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                        if (mode == 3) {
                            map.put("mode", "360模式");
                        } else {
                            map.put("mode", "蓝牙模式");
                        }
                        MobclickAgent.onEvent(this, "Apex_Apply_Led", map);


                        // Mode 3 asks for confirmation first (0x384); other modes write at once.
                        if (mode == 3) {
                            intent = new Intent(getApplicationContext(), Apex_Activity_MyDialog.class);
                            intent.putExtra("title", "温馨提示");
                            intent.putExtra("desc", "配置应用后，手柄将切换至360模式，可直接与电脑配对,确定应用？");
                            intent.putExtra("cancel", "取消");
                            intent.putExtra("confirm", "确定");
                            startActivityForResult(intent, 0x384);
                            overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
                        } else {
                            startWrite();
                        }
                        break;
                    } else {
                        ToastUtil.show(getApplicationContext(), "空间站所有功能暂时仅支持八爪鱼手柄");
                        break;
                    }
                }
                ToastUtil.show(getApplicationContext(), "当前手柄未连接");
                break;
        }
    }

    /**
     * Sets up the screen, then either starts reading the pad or, until the guide has been done,
     * shows the guide.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apex_activity_setting_key_make);
        // Translucent status bar from API 19 on.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Views are bound before anything below can update a label.
        bindViews();
        // Read here, before any write or save uses it.
        mode = getIntent().getIntExtra("mode", -1);

        // Passes this activity, which implements BleDataListener, to setGamepad on the home
        // instance.
        Apex_Activity_Home.getInstance().setGamepad(this);

        // Exports before loading, so the bundled configs appear in the list.
        exportAssetConfigs();
        loadConfigList();
        ApexConfig.loadMakeKey();
        // makeKeyDone is read after loadMakeKey, just above.
        if (ApexConfig.makeKeyDone) {
            initDefaultKeys();
        } else {
            // Default name used for a first save.
            configName2 = "我的配置";
            Intent intent = new Intent(getApplicationContext(), Apex_Activity_MyDialog_Key_Guide.class);
            startActivityForResult(intent, 0x7d0);
        }
    }

    /**
     * Calls ApexUtils.sendUratModeEnd each time the screen pauses; onResume calls the matching
     * start.
     */
    @Override
    protected void onPause() {
        super.onPause();
        ApexUtils.sendUratModeEnd();
    }

    /**
     * Passes this activity to setGamepad again and calls sendUratModeStart each time the screen
     * resumes, pairing with onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Apex_Activity_Home.getInstance().setGamepad(this);
        ApexUtils.sendUratModeStart();
    }
}
