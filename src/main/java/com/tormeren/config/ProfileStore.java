/*
 * Loads, caches, edits and saves per-app control profiles. Each ProfileSet holds a portrait list,
 * written as "gamepad_list", and a landscape list, written as "keyboard_mouse_list". Reading runs
 * from a file through readProfiles (GB2312 text) into parseProfileText and parseProfileList, which
 * hand each element to parseKeys, parseJoysticks, parseMouseSetting and parseMacros; the older
 * comma-separated format goes through loadLegacyCfg instead. Writing mirrors this: saveProfiles
 * and saveGamepadProfile build JSON with writeProfiles, writeKeys, writeJoysticks,
 * writeMouseSetting and writeMacros, then hand it to writeJsonGb or writeJsonUtf8. Two static maps
 * keyed by promId hold local and cloud sets, while DeviceExtras.peripheralType (0 picks the
 * portrait list) and FloatingConfig.currentMode steer which list and key are touched.
 */
package com.tormeren.config;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.android.motionelf.GamepadState;
import com.tormeren.broadcast.AppUtils;
import com.tormeren.broadcast.DeviceExtras;
import com.tormeren.broadcast.LogUtil;
import com.tormeren.floating.FloatingConfig;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so the two caches below are shared by all callers in the process,
 * including the threads that writeAsync and loadFileAsync start.
 */
public class ProfileStore {

    /**
     * Base folder for every file name built in this class: promId + ".fdg", ".x9.cfg",
     * ".local.fdg" or ".cloud.fdg". findProfileFile appends names directly to this string, so it
     * has to keep its trailing slash. The field is public and not final, so reassigning it moves
     * all later reads and writes.
     */
    public static String cfgDir = Environment.getExternalStorageDirectory()
            + "/Android/data/com.android.motionelf/cfg/";
    /**
     * ProfileSets keyed by promId. handleFile, applyProfile and saveProfile fill it, with
     * FloatingConfig.currentMode as the key in the last two. The raw HashMap holds values that
     * callers cast back to ProfileSet.
     */
    private static HashMap localProfiles = new HashMap();
    /**
     * Filled only through putCloudProfile, which handleFile calls when the loaded file name ends
     * in ".cloud.fdg". Everything else goes to the local map.
     */
    private static HashMap cloudProfiles = new HashMap();

    /**
     * Hands out the result of copy() rather than the cached object. applyProfile and saveProfile
     * edit what this returns and store it back with putLocalProfile. Returns null when nothing is
     * cached for promId, and callers must handle that case.
     */
    public static ProfileSet getLocalProfile(String promId) {
        if (localProfiles.containsKey(promId)) {
            return ((ProfileSet) localProfiles.get(promId)).copy();
        }
        return null;
    }

    /**
     * Same lookup as getLocalProfile, but against the cloud cache. Returns null when no cloud set
     * was loaded for promId.
     */
    public static ProfileSet getCloudProfile(String promId) {
        if (cloudProfiles.containsKey(promId)) {
            return ((ProfileSet) cloudProfiles.get(promId)).copy();
        }
        return null;
    }

    /**
     * HashMap.remove on an absent key changes nothing, so a promId that was never cached is simply
     * ignored.
     */
    public static void removeLocalProfile(String promId) {
        if (localProfiles.containsKey(promId)) {
            localProfiles.remove(promId);
        }
    }

    /**
     * Stores the given object itself, replacing any earlier set for promId. HashMap accepts a null
     * key or a null set here, and a null set would make getLocalProfile fail on copy().
     */
    public static void putLocalProfile(String promId, ProfileSet set) {
        localProfiles.put(promId, set);
    }

    /**
     * Removing an absent promId does nothing.
     */
    public static void removeCloudProfile(String promId) {
        if (cloudProfiles.containsKey(promId)) {
            cloudProfiles.remove(promId);
        }
    }

    /**
     * Private. Within this class only handleFile reaches it, and only for files named
     * "*.cloud.fdg".
     */
    private static void putCloudProfile(String promId, ProfileSet set) {
        cloudProfiles.put(promId, set);
    }

    /**
     * Parses inFile by its suffix, caches the result under promId and reports to handler: what=0
     * with the first profile in msg.obj, or what=1. A ".x9.cfg" file becomes a set holding one
     * portrait profile, stored as local. A ".fdg" file is read as JSON and stored as cloud when
     * its name ends in ".cloud.fdg", and as local otherwise. A file with any other suffix sends no
     * message at all. A null or missing file reaches the final else, which needs a non-null
     * handler.
     */
    static void handleFile(String promId, File inFile, Handler handler) {
        // One Message is built up front, and each path sends it at most once.
        Message msg = new Message();
        String path;
        if (inFile != null && inFile.exists()) {
            path = inFile.getPath();
            // Suffix checks are case-sensitive, so "X9.CFG" or ".FDG" files fall through to the
            // silent no-message case.
            if (path.endsWith(".x9.cfg")) {
                Profile profile = loadLegacyCfg(inFile);
                if (profile != null) {
                    LogUtil.logDebug("readOldCFG");
                    ProfileSet set = new ProfileSet();
                    set.portraitProfiles.add(profile);
                    // The legacy profile replaces any cached local set for promId. No landscape
                    // list is built for it here.
                    putLocalProfile(promId, set);
                    if (handler != null) {
                        msg.what = 0;
                        msg.obj = profile;
                        handler.sendMessage(msg);
                    }
                } else if (handler != null) {
                    msg.what = 1;
                    handler.sendMessage(msg);
                }
            } else if (path.endsWith(".fdg")) {
                // readProfiles returns null for an empty or unreadable file. On bad JSON it
                // returns an empty set instead, so profileSet can be non-null and still hold no
                // profiles.
                ProfileSet profileSet = readProfiles(inFile);
                // The seed file name comes from promId, not from inFile. Loading either promId.fdg
                // or promId.cloud.fdg can therefore create promId.local.fdg.
                File localFile = new File(cfgDir, String.valueOf(promId) + ".local.fdg");
                // Seed the local copy with the first profile of each list when none exists yet
                if (profileSet != null && (localFile == null || !localFile.exists())) {
                    ProfileSet localSet = new ProfileSet();
                    if (profileSet.portraitProfiles.size() > 0) {
                        localSet.portraitProfiles.add((Profile) profileSet.portraitProfiles.get(0));
                    }
                    if (profileSet.landscapeProfiles.size() > 0) {
                        localSet.landscapeProfiles.add((Profile) profileSet.landscapeProfiles.get(0));
                    }
                    // saveProfiles runs on the calling thread and its result is ignored. When the
                    // write fails, the file still does not exist, so the next load tries to seed
                    // it again. The seeded lists share the same Profile objects as profileSet.
                    saveProfiles(localFile, localSet);
                }
                if (profileSet != null) {
                    ArrayList profiles = new ArrayList();
                    // peripheralType 0 selects the portrait list, and any other value selects the
                    // landscape list.
                    if (DeviceExtras.peripheralType == 0) {
                        profiles.addAll(profileSet.portraitProfiles);
                    } else {
                        profiles.addAll(profileSet.landscapeProfiles);
                    }
                    // Type 1 with an empty landscape list falls back to the portrait entries, so a
                    // file holding only "gamepad_list" still yields a profile. Other non-zero
                    // types get no such fallback. Example: type 1 with portrait [A, B] and no
                    // landscape entries gives [A, B], and A is reported.
                    if (DeviceExtras.peripheralType == 1 && profileSet.landscapeProfiles.size() == 0) {
                        profiles.addAll(profileSet.portraitProfiles);
                    }
                    // profiles was just created, so only the size test matters. An empty result
                    // sends what=1 and returns before caching, so the set read from disk is
                    // dropped.
                    if (profiles == null || profiles.size() <= 0) {
                        if (handler != null) {
                            msg.what = 1;
                            handler.sendMessage(msg);
                        }
                        return;
                    }
                    // Only the first profile of the chosen list is reported, although the whole
                    // set is cached below.
                    Profile profile2 = (Profile) profiles.get(0);
                    // The file name, not promId, chooses the cache.
                    if (inFile.getName().endsWith(".cloud.fdg")) {
                        putCloudProfile(promId, profileSet);
                    } else {
                        putLocalProfile(promId, profileSet);
                    }
                    if (handler != null) {
                        msg.what = 0;
                        msg.obj = profile2;
                        handler.sendMessage(msg);
                    }
                }
            }
        } else {
            msg.what = 1;
            handler.sendMessage(msg);
        }
    }

    /**
     * Starts a new thread for each call and returns at once. Nothing here orders two writes aimed
     * at the same file, and any result reaches callers only through what ConfigWriteTask sends to
     * handler.
     */
    public static void writeAsync(File outFile, Handler handler, ProfileSet options) {
        new Thread(new ConfigWriteTask(outFile, options, handler)).start();
    }

    /**
     * Starts a fresh thread per call with a LoadTask holding promId, inFile and handler. A null
     * inFile is passed on unchanged.
     */
    public static void loadFileAsync(String promId, File inFile, Handler handler) {
        new Thread(new LoadTask(promId, inFile, handler)).start();
    }

    /**
     * The file is found by cloudName, but the result is cached under the current mode.
     * findProfileFile returns null when neither cloudName.fdg nor cloudName.x9.cfg exists, and
     * that null goes straight into the load.
     */
    public static void loadCloudProfile(String cloudName, Handler handler) {
        loadFileAsync(FloatingConfig.currentMode, findProfileFile(cloudName), handler);
    }

    /**
     * Lets the cache key differ from the file name. Example: promId "p" with cloudName("p") reads
     * cfgDir + "p.cloud.fdg", which handleFile then stores in the cloud cache under "p".
     */
    public static void loadByName(String promId, String cloudName, Handler handler) {
        loadFileAsync(promId, findProfileFile(cloudName), handler);
    }

    /**
     * Example: "p" gives "p.local". findProfileFile then looks for "p.local.fdg", the file that
     * applyProfile and saveProfile write.
     */
    public static String localName(String promId) {
        return String.format("%s.local", new Object[]{promId});
    }

    /**
     * Example: "p" gives "p.cloud". A file found through this name ends in ".cloud.fdg", which
     * routes it into the cloud cache.
     */
    public static String cloudName(String promId) {
        return String.format("%s.cloud", new Object[]{promId});
    }

    /**
     * Makes profile the active entry (slot 0) of the current orientation's list for the current
     * mode, fills whichever list is still empty, caches the set and writes promId.local.fdg on a
     * new thread. The set comes from the cache, else from the local file, else starts empty.
     * needSync decides the "modify" value: 1 when true, 0 when false. profile.name must be
     * non-null, and the passed Profile object itself is stored, not a copy.
     */
    public static void applyProfile(Profile profile, Handler handler, boolean needSync) {
        // 0 means the portrait list is edited, and any other value means the landscape list.
        int peripheralType = DeviceExtras.peripheralType;
        String promId = FloatingConfig.currentMode;
        ProfileSet sets = getLocalProfile(promId);
        if (sets == null) {
            sets = new ProfileSet();
            File file = new File(cfgDir, String.valueOf(promId) + ".local.fdg");
            if (file != null && file.exists()) {
                // readProfiles returns null for an empty or unreadable file, and the next check
                // turns that back into an empty set.
                sets = readProfiles(file);
            }
            if (sets == null) {
                sets = new ProfileSet();
            }
        }
        // A blank name is replaced in place with a fixed default title before the profile is
        // stored.
        if (profile.name.equals("")) {
            profile.name = "默认配置";
        }
        if (needSync) {
            sets.version = 1;
        } else {
            sets.version = 0;
        }
        // profiles is a working copy of the active list with slot 0 replaced. Example: landscape
        // [A, B] with profile P gives [P, B], and an empty list gives [P].
        ArrayList profiles = new ArrayList();
        if (peripheralType == 0) {
            profiles.addAll(sets.portraitProfiles);
        } else {
            profiles.addAll(sets.landscapeProfiles);
        }
        if (profiles.size() > 0) {
            profiles.remove(0);
            profiles.add(0, profile);
        } else {
            profiles.add(profile);
        }
        // The active list is overwritten here whenever it already holds entries. When it is
        // empty, the fill steps below decide what each list receives.
        if ((peripheralType == 0 && sets.portraitProfiles.size() > 0) || (peripheralType != 0 && sets.landscapeProfiles.size() > 0)) {
            if (peripheralType == 0) {
                sets.portraitProfiles.clear();
                sets.portraitProfiles.addAll(profiles);
            } else {
                sets.landscapeProfiles.clear();
                sets.landscapeProfiles.addAll(profiles);
            }
        }
        // When the type is 0 and the portrait list was empty, the overwrite above was skipped, so
        // the working list, for example [P], fills it here.
        if (sets.portraitProfiles.size() == 0 && DeviceExtras.peripheralType == 0) {
            sets.portraitProfiles.addAll(profiles);
        }
        // A non-portrait device still needs a portrait list, so an empty one gets a copy of the
        // factory default.
        if (sets.portraitProfiles.size() == 0 && DeviceExtras.peripheralType != 0) {
            sets.portraitProfiles.add(ConfigFactory.createDefaultConfig().copy());
        }
        // Only type 1 puts the working list into an empty landscape list.
        if (sets.landscapeProfiles.size() == 0 && DeviceExtras.peripheralType == 1) {
            sets.landscapeProfiles.addAll(profiles);
        }
        // The portrait list cannot be empty here: type 0 filled it at the step above, and any
        // other type got the default. Example: type 0 with both lists empty ends as portrait [P]
        // and landscape [rebuildConfig(copy of P)].
        if (sets.landscapeProfiles.size() == 0 && DeviceExtras.peripheralType != 1) {
            sets.landscapeProfiles.add(ConfigFactory.rebuildConfig(((Profile) sets.portraitProfiles.get(0)).copy()));
        }
        // The cache and the writer thread receive the same set object.
        putLocalProfile(promId, sets);
        writeAsync(new File(cfgDir, String.valueOf(promId) + ".local.fdg"), handler, sets);
        LogUtil.logDebug("AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA");
    }

    /**
     * A null fname sends what=1 at once on the calling thread, so handler must be non-null in that
     * case. Otherwise the path is loaded on a new thread and cached under the current mode, even
     * when no file exists at that path.
     */
    public static void loadProfile(String fname, Handler handler) {
        Message msg = new Message();
        if (fname == null) {
            msg.what = 1;
            handler.sendMessage(msg);
            return;
        }
        File file = new File(fname);
        loadFileAsync(FloatingConfig.currentMode, file, handler);
    }

    /**
     * Prefers promId.fdg, then promId.x9.cfg, and returns null when neither exists. The name is
     * appended to cfgDir with no separator added. Any exception, such as one thrown by
     * File.exists, is printed and also gives null.
     */
    public static File findProfileFile(String promId) {
        File file;
        try {
            file = new File(cfgDir + promId + ".fdg");
            if (!file.exists()) {
                file = new File(cfgDir + promId + ".x9.cfg");
                if (!file.exists()) {
                    file = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            file = null;
        }
        return file;
    }

    /**
     * Replaces file with obj.toString() encoded as UTF-8 and returns true only when write and
     * flush both succeed. The old file is deleted first, so a failure midway leaves no file or a
     * partial one. Errors while closing are swallowed and never change the result. In this class
     * only saveGamepadProfile writes through this method. Every other writer uses GB2312.
     */
    public static boolean writeJsonUtf8(File file, JSONObject obj) {
        boolean result = false;
        OutputStreamWriter writer = null;
        BufferedWriter bWriter = null;
        // Deleting before createNewFile means the old content is gone before any new byte is
        // written.
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream fos = null;
        try {
            file.createNewFile();
            fos = new FileOutputStream(file);
            writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
            bWriter = new BufferedWriter(writer);
            // The whole JSON object goes out as one compact line.
            bWriter.write(obj.toString());
            bWriter.flush();
            // result turns true only after flush returns, so a throw in write or flush leaves it
            // false.
            result = true;
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                }
            }
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception e2) {
                }
            }
            if (bWriter == null) {
                return result;
            }
            try {
                bWriter.close();
                return result;
            } catch (Exception e3) {
                return result;
            }
        } catch (Exception ex) {
            try {
                ex.printStackTrace();
                result = false;
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (Exception e5) {
                    }
                }
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (Exception e6) {
                    }
                }
                if (bWriter == null) {
                    return result;
                }
                try {
                    bWriter.close();
                    return result;
                } catch (Exception e7) {
                    return result;
                }
            } catch (Throwable th2) {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (Exception e8) {
                    }
                }
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (Exception e9) {
                    }
                }
                if (bWriter != null) {
                    try {
                        bWriter.close();
                    } catch (Exception e10) {
                    }
                }
                throw th2;
            }
        } catch (Throwable th3) {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e11) {
                }
            }
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception e12) {
                }
            }
            if (bWriter != null) {
                try {
                    bWriter.close();
                } catch (Exception e13) {
                }
            }
            throw th3;
        }
    }

    /**
     * Same steps as writeJsonUtf8, but encodes as GB2312, the charset readProfiles and
     * loadLegacyCfg decode. OutputStreamWriter replaces characters that GB2312 cannot represent
     * instead of failing, so such text comes back altered. Returns true once write and flush
     * succeed, and false after a printed exception.
     */
    public static boolean writeJsonGb(File file, JSONObject obj) {
        boolean result = false;
        OutputStreamWriter writer = null;
        BufferedWriter bWriter = null;
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream fos = null;
        try {
            file.createNewFile();
            fos = new FileOutputStream(file);
            writer = new OutputStreamWriter(new FileOutputStream(file), "GB2312");
            bWriter = new BufferedWriter(writer);
            bWriter.write(obj.toString());
            bWriter.flush();
            // As in the UTF-8 variant, success is recorded only after the flush.
            result = true;
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                }
            }
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception e2) {
                }
            }
            if (bWriter == null) {
                return result;
            }
            try {
                bWriter.close();
                return result;
            } catch (Exception e3) {
                return result;
            }
        } catch (Exception ex) {
            try {
                ex.printStackTrace();
                result = false;
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (Exception e5) {
                    }
                }
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (Exception e6) {
                    }
                }
                if (bWriter == null) {
                    return result;
                }
                try {
                    bWriter.close();
                    return result;
                } catch (Exception e7) {
                    return result;
                }
            } catch (Throwable th2) {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (Exception e8) {
                    }
                }
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (Exception e9) {
                    }
                }
                if (bWriter != null) {
                    try {
                        bWriter.close();
                    } catch (Exception e10) {
                    }
                }
                throw th2;
            }
        } catch (Throwable th3) {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e11) {
                }
            }
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception e12) {
                }
            }
            if (bWriter != null) {
                try {
                    bWriter.close();
                } catch (Exception e13) {
                }
            }
            throw th3;
        }
    }

    /**
     * Writes text as it is (GB2312, like the .fdg readers expect), then sends what=0, or what=1
     * when the write fails. A null handler only drops the message.
     */
    public static void saveText(String text, File file, Handler handler) {
        // result stays false unless write and flush both finish, which makes the message what=1 on
        // any exception.
        boolean result = false;
        OutputStreamWriter writer = null;
        try {
            if (file.exists()) {
                file.delete();
            }
            writer = new OutputStreamWriter(new FileOutputStream(file), "GB2312");
            writer.write(text);
            writer.flush();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception e2) {
                }
            }
        }
        if (handler != null) {
            Message msg = new Message();
            // The message is sent from whatever thread called saveText.
            msg.what = result ? 0 : 1;
            handler.sendMessage(msg);
        }
    }

    /**
     * Builds the .fdg JSON and writes it as GB2312 through writeJsonGb. "modify" is taken from
     * version when it is 0 or more, "gamepad_list" from portraitProfiles and "keyboard_mouse_list"
     * from landscapeProfiles, each list only when non-empty. An empty set with version 0 writes
     * {"modify":0}. Returns false without touching the file when building the JSON throws.
     */
    public static boolean saveProfiles(File outFile, ProfileSet options) {
        boolean result = false;
        JSONObject obj = new JSONObject();
        try {
            if (options.version >= 0) {
                obj.put("modify", options.version);
            }
            ArrayList profilesPorTrait = options.portraitProfiles;
            if (profilesPorTrait.size() > 0) {
                JSONArray profiles = new JSONArray();
                // writeProfiles swallows its own errors. A profile that fails stops the list
                // there, but the entries built before it are still saved.
                writeProfiles(profiles, profilesPorTrait);
                obj.put("gamepad_list", profiles);
            }
            ArrayList profilesLsc = options.landscapeProfiles;
            if (profilesLsc.size() > 0) {
                JSONArray profiles2 = new JSONArray();
                writeProfiles(profiles2, profilesLsc);
                obj.put("keyboard_mouse_list", profiles2);
            }
        } catch (Exception e) {
            return result;
        }
        return writeJsonGb(outFile, obj);
    }

    /**
     * Writes one profile in the same layout as writeProfiles, but as UTF-8 and with "modify" fixed
     * at 0. A type below 2 files it under "gamepad_list", and 2 or more under
     * "keyboard_mouse_list". Example: type 1 gives gamepad_list and type 2 gives
     * keyboard_mouse_list. Returns false, leaving the file untouched, when building the JSON
     * throws.
     */
    public static boolean saveGamepadProfile(File outFile, Profile profile, int type) {
        boolean result = false;
        JSONObject obj = new JSONObject();
        JSONArray gamepadList;
        try {
            JSONObject profileObj = new JSONObject();
            // A null name or alias is replaced by a fixed placeholder text in the file, while the
            // Profile object itself is left unchanged.
            if (profile.name != null) {
                profileObj.put("title", profile.name);
            } else {
                profileObj.put("title", "我的配置");
            }
            if (profile.alias != null) {
                profileObj.put("desc", profile.alias);
            } else {
                profileObj.put("desc", "暂无说明");
            }
            // profile.type is stored under "screen_edge_reset", and the parsers read that key back
            // into profile.type.
            profileObj.put("screen_edge_reset", profile.type);
            JSONArray keyList = new JSONArray();
            // Empty key, joystick and macro arrays and an empty mouse section are left out of the
            // file, so the parsers treat them as absent and keep their defaults.
            writeKeys(profile.touchPoints, keyList);
            if (keyList.length() > 0) {
                profileObj.put("keys", keyList);
            }
            JSONArray joystickList = new JSONArray();
            writeJoysticks(profile.buttons, joystickList);
            if (joystickList.length() > 0) {
                profileObj.put("joysticks", joystickList);
            }
            JSONObject mouseObj = new JSONObject();
            if (writeMouseSetting(profile.section, mouseObj)) {
                profileObj.put("mouse_setting", mouseObj);
            }
            JSONArray macroList = new JSONArray();
            writeMacros(profile.overlays, macroList);
            if (macroList.length() > 0) {
                profileObj.put("macros", macroList);
            }
            obj.put("modify", 0);
            if (type < 2) {
                gamepadList = new JSONArray();
                gamepadList.put(profileObj);
                obj.put("gamepad_list", gamepadList);
            } else {
                gamepadList = new JSONArray();
                gamepadList.put(profileObj);
                obj.put("keyboard_mouse_list", gamepadList);
            }
        } catch (Exception e) {
            return result;
        }
        return writeJsonUtf8(outFile, obj);
    }

    /**
     * Because of this list name, parseProfileList passes deviceType 0 to the sub-parsers.
     */
    private static ArrayList parseGamepadList(JSONObject obj) {
        return parseProfileList(obj, "gamepad_list");
    }

    /**
     * Because this name differs from "gamepad_list", parseProfileList passes deviceType 1 to the
     * sub-parsers.
     */
    private static ArrayList parseKeyboardList(JSONObject obj) {
        return parseProfileList(obj, "keyboard_mouse_list");
    }

    /**
     * Appends one JSON object per Profile, in list order. A single exception, such as a failed
     * cast, ends the loop and drops that profile and all later ones without telling the caller.
     * Each object uses the same key names and omission rules as saveGamepadProfile.
     */
    private static void writeProfiles(JSONArray list, ArrayList profiles) {
        try {
            for (int n = 0; n < profiles.size(); n++) {
                Profile profile = (Profile) profiles.get(n);
                JSONObject profileObj = new JSONObject();
                if (profile.name != null) {
                    profileObj.put("title", profile.name);
                } else {
                    profileObj.put("title", "我的配置");
                }
                if (profile.alias != null) {
                    profileObj.put("desc", profile.alias);
                } else {
                    profileObj.put("desc", "暂无说明");
                }
                profileObj.put("screen_edge_reset", profile.type);
                JSONArray keyList = new JSONArray();
                writeKeys(profile.touchPoints, keyList);
                if (keyList.length() > 0) {
                    profileObj.put("keys", keyList);
                }
                JSONArray joystickList = new JSONArray();
                writeJoysticks(profile.buttons, joystickList);
                if (joystickList.length() > 0) {
                    profileObj.put("joysticks", joystickList);
                }
                JSONObject mouseObj = new JSONObject();
                if (writeMouseSetting(profile.section, mouseObj)) {
                    profileObj.put("mouse_setting", mouseObj);
                }
                JSONArray macroList = new JSONArray();
                writeMacros(profile.overlays, macroList);
                if (macroList.length() > 0) {
                    profileObj.put("macros", macroList);
                }
                list.put(profileObj);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reads the array named end into Profiles. A missing array or a non-object element ends
     * parsing with the profiles gathered so far, possibly none. title, desc and screen_edge_reset
     * are each optional. deviceType is 0 for "gamepad_list" and 1 for any other name, and it is
     * the second argument of every KeyCodes.getKeyCode call in the sub-parsers.
     */
    private static ArrayList parseProfileList(JSONObject obj, String end) {
        ArrayList profileList = new ArrayList();
        try {
            JSONArray list = obj.getJSONArray(end);
            for (int n = 0; n < list.length(); n++) {
                Profile profile = new Profile();
                JSONObject item = list.getJSONObject(n);
                try {
                    profile.name = item.getString("title");
                } catch (Exception e) {
                }
                try {
                    profile.alias = item.getString("desc");
                } catch (Exception e2) {
                }
                try {
                    profile.type = item.getInt("screen_edge_reset");
                } catch (Exception e3) {
                }
                int i = 0;
                if (!end.equals("gamepad_list")) {
                    i = 1;
                }
                parseKeys(profile, item, i);
                parseJoysticks(profile, item, i);
                parseMouseSetting(profile, item, i);
                parseMacros(profile, item, i);
                // Macros become plain key taps at their first step's position for these packages
                if (AppUtils.isPubgPackage(FloatingConfig.currentMode)) {
                    for (int oi = 0; oi < profile.overlays.size(); oi++) {
                        // A macro with no steps has no position to tap, so no key is created for
                        // it.
                        if (((OverlayLabel) profile.overlays.get(oi)).items.size() == 0) {
                            continue;
                        }
                        KeyBinding2 entry = new KeyBinding2();
                        // Each converted key takes the macro's key code and name, so the same
                        // trigger now taps the point of the macro's first step instead of running
                        // the steps.
                        entry.type = 1;
                        entry.keyCode = ((OverlayLabel) profile.overlays.get(oi)).id;
                        entry.keyName = ((OverlayLabel) profile.overlays.get(oi)).text;
                        entry.subType = 0;
                        entry.show = 1;
                        entry.x = ((ConfigSnapshot) ((OverlayLabel) profile.overlays.get(oi)).items.get(0)).x;
                        entry.y = ((ConfigSnapshot) ((OverlayLabel) profile.overlays.get(oi)).items.get(0)).y;
                        profile.touchPoints.add(entry);
                    }
                    // Clearing after the loop drops every macro, including the empty ones skipped
                    // above.
                    profile.overlays.clear();
                }
                // Logs the macro count. For the packages converted above it is always 0 here.
                LogUtil.logDebug("entity.marcoList.size():" + profile.overlays.size());
                profileList.add(profile);
            }
        } catch (JSONException e5) {
        }
        return profileList;
    }

    /**
     * Stores pro twice in the current orientation list of the current mode's cached set: as slot
     * 0, the active profile, and again at the end. A later entry with the same name is removed
     * first. The set is not reloaded from disk when the cache is empty, the other orientation's
     * list is left as it is, and version is forced to 0. Example: [A, B, C] saved with pro named
     * "B" becomes [A, C], then [pro, C, pro].
     */
    public static void saveProfile(Profile pro, Handler handler) {
        int peripheralType = DeviceExtras.peripheralType;
        String promId = FloatingConfig.currentMode;
        ProfileSet sets = getLocalProfile(promId);
        if (sets == null) {
            sets = new ProfileSet();
        }
        sets.version = 0;
        ArrayList profiles = new ArrayList();
        if (peripheralType == 0) {
            profiles.addAll(sets.portraitProfiles);
        } else {
            profiles.addAll(sets.landscapeProfiles);
        }
        // Slot 0 holds the active profile; the saved one is also appended, replacing an older one of the same name
        if (profiles.size() > 0) {
            int same = -1;
            // Slot 0 is never compared, and only the last matching index is removed. Each entry
            // compared must have a non-null name.
            for (int i = 0; i < profiles.size(); i++) {
                if (i != 0 && ((Profile) profiles.get(i)).name.equals(pro.name)) {
                    same = i;
                }
            }
            if (same != -1) {
                profiles.remove(same);
            }
            profiles.remove(0);
            profiles.add(0, pro);
            profiles.add(pro);
        } else {
            // An empty list gets the same object in both roles, so it shows up as slot 0 and as a
            // saved entry.
            profiles.add(pro);
            profiles.add(pro);
        }
        if (peripheralType == 0) {
            sets.portraitProfiles.clear();
            sets.portraitProfiles.addAll(profiles);
        } else {
            sets.landscapeProfiles.clear();
            sets.landscapeProfiles.addAll(profiles);
        }
        putLocalProfile(promId, sets);
        // The write runs on a new thread, and the result reaches handler only through
        // ConfigWriteTask.
        writeAsync(new File(cfgDir, String.valueOf(promId) + ".local.fdg"), handler, sets);
    }

    // Old comma-separated format: lines with 5 or 6 fields are keys, lines with 8 or 9 fields are joysticks
    public static Profile loadLegacyCfg(File file) {
        Profile noProfile = null;
        FileInputStream fis = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        ArrayList contents = new ArrayList();
        try {
            fis = new FileInputStream(file);
            isr = new InputStreamReader(fis, "GB2312");
            br = new BufferedReader(isr);
            while (true) {
                String line = br.readLine();
                if (line == null) {
                    break;
                } else if (!line.equals("")) {
                    contents.add(line.replace("\r\n", ""));
                }
            }
            // The streams are closed before any line is parsed, so the file is released even when
            // a later parse throws.
            if (fis != null) {
                try {
                    br.close();
                } catch (Exception e) {
                }
            }
            if (isr != null) {
                try {
                    isr.close();
                } catch (Exception e2) {
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e3) {
                }
            }
            Profile profile = new Profile();
            for (int n = 0; n < contents.size(); n++) {
                // split drops trailing empty fields. Example: "1,2,3,4,5,," counts as 5 fields and
                // is read as a key.
                String[] items = ((String) contents.get(n)).split(",");
                if (items != null) {
                    // A line can match only one of the two field counts. Lines with any other
                    // count are ignored.
                    if (items.length == 5 || items.length == 6) {
                        KeyBinding2 keyEntry = parseKeyEntry(items);
                        if (keyEntry != null) {
                            profile.touchPoints.add(keyEntry);
                        }
                    }
                    if (items.length == 8 || items.length == 9) {
                        KeyBinding jSkillEntry = parseJoystickEntry(items);
                        if (jSkillEntry != null) {
                            profile.buttons.add(jSkillEntry);
                        }
                    }
                }
            }
            return profile;
        } catch (Exception e4) {
            if (fis != null) {
                try {
                    br.close();
                } catch (Exception e42) {
                }
            }
            if (isr != null) {
                try {
                    isr.close();
                } catch (Exception e5) {
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e6) {
                }
            }
            return noProfile;
        } catch (Throwable th) {
            if (fis != null) {
                try {
                    br.close();
                } catch (Exception e7) {
                }
            }
            if (isr != null) {
                try {
                    isr.close();
                } catch (Exception e8) {
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e9) {
                }
            }
            throw th;
        }
    }

    /**
     * Reads the whole file as GB2312, joining lines with no separator, and logs the full text.
     * Returns null when AppUtils.isEmptyString accepts the content or when any read step throws.
     * Otherwise it returns whatever parseProfileText makes of the text, which is never null but
     * may be empty.
     */
    public static ProfileSet readProfiles(File file) {
        FileInputStream fis = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        StringBuilder content = new StringBuilder();
        try {
            fis = new FileInputStream(file);
            isr = new InputStreamReader(fis, "GB2312");
            br = new BufferedReader(isr);
            while (true) {
                String line = br.readLine();
                if (line == null) {
                    break;
                }
                content.append(line);
            }
            // The file is closed before the JSON work starts.
            if (fis != null) {
                try {
                    br.close();
                } catch (Exception e) {
                }
            }
            if (isr != null) {
                try {
                    isr.close();
                } catch (Exception e2) {
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e3) {
                }
            }
            String cfg = content.toString();
            LogUtil.logDebug("tormeren readNewCFG cfg=" + cfg);
            if (AppUtils.isEmptyString(cfg)) {
                return null;
            }
            return parseProfileText(cfg);
        } catch (Exception e4) {
            if (fis != null) {
                try {
                    br.close();
                } catch (Exception e5) {
                }
            }
            if (isr != null) {
                try {
                    isr.close();
                } catch (Exception e6) {
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e7) {
                }
            }
            return null;
        } catch (Throwable th) {
            if (fis != null) {
                try {
                    br.close();
                } catch (Exception e8) {
                }
            }
            if (isr != null) {
                try {
                    isr.close();
                } catch (Exception e9) {
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e10) {
                }
            }
            throw th;
        }
    }

    /**
     * Always returns a set. Invalid JSON logs the message and returns an empty set, and version is
     * set to 0 only once the JSON object has been built. A missing list leaves that side empty,
     * since parseProfileList returns an empty list rather than null.
     */
    public static ProfileSet parseProfileText(String text) {
        ProfileSet profileSet = new ProfileSet();
        try {
            JSONObject list = new JSONObject(text);
            profileSet.version = 0;
            ArrayList gamepadList = parseGamepadList(list);
            if (gamepadList != null && gamepadList.size() > 0) {
                profileSet.portraitProfiles.addAll(gamepadList);
            }
            ArrayList keyboardList = parseKeyboardList(list);
            if (keyboardList != null && keyboardList.size() > 0) {
                profileSet.landscapeProfiles.addAll(keyboardList);
            }
        } catch (Exception e) {
            LogUtil.logDebug("tormeren analyzeCFG err=" + e.getMessage());
        }
        return profileSet;
    }

    /**
     * Parses one profile from text that is either a bare profile object or a wrapper holding
     * "gamepad_list" and/or "keyboard_mouse_list"; the first element of an array is used. When
     * both arrays exist, the keyboard lookup runs on the element already taken from gamepad_list,
     * which normally lacks it, so the gamepad profile wins. type is passed straight through as the
     * deviceType for key-code lookups. Returns null only on a JSONException, and unlike
     * parseProfileList it keeps macros as they are.
     */
    public static Profile parseProfileJson(String text, int type) {
        try {
            JSONObject list = new JSONObject(text);
            if (list.has("gamepad_list")) {
                JSONArray ja = list.getJSONArray("gamepad_list");
                if (ja.length() > 0) {
                    list = ja.getJSONObject(0);
                }
            }
            if (list.has("keyboard_mouse_list")) {
                JSONArray ja2 = list.getJSONArray("keyboard_mouse_list");
                if (ja2.length() > 0) {
                    list = ja2.getJSONObject(0);
                }
            }
            Profile profile = new Profile();
            try {
                profile.name = list.getString("title");
            } catch (Exception e) {
            }
            try {
                profile.alias = list.getString("desc");
            } catch (Exception e2) {
            }
            try {
                profile.type = list.getInt("screen_edge_reset");
            } catch (Exception e3) {
            }
            parseKeys(profile, list, type);
            parseJoysticks(profile, list, type);
            parseMouseSetting(profile, list, type);
            parseMacros(profile, list, type);
            return profile;
        } catch (JSONException e4) {
            e4.printStackTrace();
            return null;
        }
    }

    /**
     * Maps one legacy key line (keyCode, x, y, type flags, items[4][, range]) onto a KeyBinding2.
     * items[4] feeds a different field per legacy type: clickTimes for 2, angle for 27, duration
     * for 26, a packed sentyX/sentyY for 21, plain sentyX/sentyY for 20 and radius for 22 and 23.
     * A non-numeric field among the first five throws, and loadLegacyCfg catches that for the
     * whole file.
     */
    private static KeyBinding2 parseKeyEntry(String[] items) {
        int i = 0;
        KeyBinding2 entry = new KeyBinding2();
        int keyCode = Integer.valueOf(items[0]).intValue();
        float x = Float.valueOf(items[1]).floatValue();
        float y = Float.valueOf(items[2]).floatValue();
        // Low byte is the legacy key type, bit 8 hides the key
        int type = Integer.valueOf(items[3]).intValue() & 0xff;
        boolean show = (Integer.valueOf(items[3]).intValue() & 256) != 0;
        int angel = Integer.valueOf(items[4]).intValue();
        int range = 0;
        // The sixth field counts only when it is numeric. Otherwise range stays 0, which also
        // clears the bit tests below.
        if (items.length == 6 && GamepadState.isNumeric(items[5])) {
            range = Integer.valueOf(items[5]).intValue();
        }
        entry.keyCode = keyCode;
        entry.keyName = KeyCodes.getKeyName(keyCode);
        entry.x = x;
        entry.y = y;
        // show is stored inverted. When the flag bit is set, entry.show becomes 0; when it is
        // clear, entry.show becomes 1.
        if (!show) {
            i = 1;
        }
        entry.show = i;
        if (type == 1) {
            entry.type = 1;
            entry.subType = 0;
            // For one hard-coded package, key code 4 gets subType 3 instead of 0.
            if (entry.keyCode == 4 && FloatingConfig.currentMode.equals("com.tencent.tmgp.sgame")) {
                entry.subType = 3;
            }
        } else if (type == 4) {
            entry.type = 1;
            entry.subType = 2;
        } else if (type == 2) {
            entry.type = 1;
            entry.subType = 1;
            entry.clickTimes = angel;
        } else if (type == 27) {
            entry.type = 2;
            entry.angle = angel;
            entry.range = range;
            // Type 27 gets a fixed duration of 10, while type 26 below fixes angle at 90 and takes
            // its duration from items[4].
            entry.duration = 10;
        } else if (type == 26) {
            entry.type = 2;
            entry.angle = 90;
            entry.range = range;
            entry.duration = angel;
        } else if (type == 21) {
            entry.type = 3;
            // Only the second byte is used, for both axes. Example: 0x0A05 gives (0x0A05 >> 8) &
            // 0xff = 10, and the low 5 is ignored.
            entry.sentyX = (angel >> 8) & 0xff;
            entry.sentyY = entry.sentyX;
        } else if (type == 20) {
            entry.type = 4;
            entry.sentyX = angel;
            entry.sentyY = angel;
        } else if (type == 22) {
            // Bit value 8 of range picks type 7 over type 5, and the whole range is kept in jsLink
            // either way.
            if ((range & 8) != 0) {
                entry.type = 7;
                // The cast truncates toward zero. Example: 64 / 1.28 = 50 and 100 / 1.28 = 78.125,
                // which is stored as 78.
                entry.radius = (int) (((float) angel) / 1.28f);
                entry.jsLink = range;
            } else {
                entry.type = 5;
                entry.radius = (int) (((float) angel) / 1.28f);
                entry.jsLink = range;
            }
        } else if (type != 23) {
            return null;
        } else {
            // Bit value 1 of range picks type 8 with radius three times items[4] (for example 20
            // gives 60). Otherwise type 6 uses the same 1.28 division as type 22.
            if ((range & 1) != 0) {
                entry.type = 8;
                entry.radius = angel * 3;
                entry.jsLink = range;
                // For the same hard-coded package, key code 12 overrides jsLink with 17.
                if (entry.keyCode == 12 && FloatingConfig.currentMode.equals("com.tencent.tmgp.sgame")) {
                    entry.jsLink = 17;
                }
            } else {
                entry.type = 6;
                entry.radius = (int) (((float) angel) / 1.28f);
                entry.jsLink = range;
            }
        }
        return entry;
    }

    /**
     * Maps a legacy joystick line onto a KeyBinding. Key codes 240 and 242 become 240, 241 and 243
     * become 241, and any other code returns null. Only legacy types 1, 3, 4, 5 and 6 are kept. A
     * non-numeric field in the first seven throws, which loadLegacyCfg turns into a null result
     * for the whole file.
     */
    private static KeyBinding parseJoystickEntry(String[] items) {
        KeyBinding entry = new KeyBinding();
        int keyCode = Integer.valueOf(items[0]).intValue();
        float x = Float.valueOf(items[1]).floatValue();
        float y = Float.valueOf(items[2]).floatValue();
        float radius = Float.valueOf(items[3]).floatValue();
        int type = Integer.valueOf(items[4]).intValue();
        int sentyX = Integer.valueOf(items[5]).intValue();
        int sentyY = Integer.valueOf(items[6]).intValue();
        if (keyCode == 240 || keyCode == 242) {
            entry.keyCode = 240;
        } else if (keyCode != 241 && keyCode != 243) {
            return null;
        } else {
            entry.keyCode = 241;
        }
        entry.label = KeyCodes.getKeyName(entry.keyCode);
        entry.x = x;
        entry.y = y;
        // items[3] is a fraction scaled by 256, and the cast truncates it. Example: 0.5 gives 128,
        // and 0.3 gives 76.8, stored as 76.
        entry.flags = (int) (256.0f * radius);
        if (type == 1) {
            entry.type = 1;
            entry.leftKey = 0;
            // Type 1 enlarges flags by 1.34 and clears leftKey. Example: 128 becomes 171.52,
            // stored as 171.
            entry.flags = (int) (((float) entry.flags) * 1.34f);
        } else if (type == 3) {
            entry.type = 1;
            // Types 3 and 5 both become type 1 with leftKey at 80% of flags. Example: 128 gives
            // 102.4, stored as 102.
            entry.leftKey = (int) (((float) entry.flags) * 0.8f);
        } else if (type == 4) {
            entry.type = 4;
            entry.topKey = sentyX;
            entry.bottomKey = sentyY;
            // A zero or negative items[6] falls back to items[5], so both axes end up with the
            // same value.
            entry.bottomKey = entry.bottomKey > 0 ? entry.bottomKey : entry.topKey;
        } else if (type == 5) {
            entry.type = 1;
            entry.leftKey = (int) (((float) entry.flags) * 0.8f);
        } else if (type == 6) {
            // Type 6 keeps its number and gets the same 80% leftKey.
            entry.type = 6;
            entry.leftKey = (int) (((float) entry.flags) * 0.8f);
        } else {
            return null;
        }
        return entry;
    }

    /**
     * Every field is optional, and an absent one keeps the KeyBinding2 default. keyCode is looked up
     * even when "key" is missing. A missing "keys" array is printed and adds nothing. An error
     * partway through keeps the entries added before it.
     */
    private static void parseKeys(Profile profile, JSONObject list, int deviceType) {
        try {
            JSONArray entries = list.getJSONArray("keys");
            if (entries != null) {
                for (int kof = 0; kof < entries.length(); kof++) {
                    KeyBinding2 entry = new KeyBinding2();
                    JSONObject item = entries.getJSONObject(kof);
                    try {
                        entry.keyName = item.getString("key");
                    } catch (Exception e) {
                    }
                    entry.keyCode = KeyCodes.getKeyCode(entry.keyName, deviceType);
                    try {
                        entry.type = item.getInt("type");
                    } catch (Exception e2) {
                    }
                    try {
                        entry.x = Float.parseFloat(item.getString("x"));
                    } catch (Exception e3) {
                    }
                    try {
                        entry.y = Float.parseFloat(item.getString("y"));
                    } catch (Exception e4) {
                    }
                    try {
                        entry.show = item.getInt("show");
                    } catch (Exception e5) {
                    }
                    try {
                        entry.subType = item.getInt("sub_type");
                    } catch (Exception e6) {
                    }
                    try {
                        entry.angle = item.getInt("angle");
                    } catch (Exception e7) {
                    }
                    try {
                        entry.range = item.getInt("range");
                    } catch (Exception e8) {
                    }
                    try {
                        entry.duration = item.getInt("duration");
                    } catch (Exception e9) {
                    }
                    try {
                        entry.clickTimes = item.getInt("click_times");
                    } catch (Exception e10) {
                    }
                    try {
                        entry.sentyX = item.getInt("senty_x");
                    } catch (Exception e11) {
                    }
                    try {
                        entry.sentyY = item.getInt("senty_y");
                    } catch (Exception e12) {
                    }
                    try {
                        entry.speedyGua = item.getInt("speedy_gua");
                    } catch (Exception e13) {
                    }
                    try {
                        entry.radius = item.getInt("radius");
                    } catch (Exception e14) {
                    }
                    try {
                        entry.jsLink = item.getInt("js_link");
                    } catch (Exception e15) {
                    }
                    // For packages that AppUtils.isPubgPackage accepts, type-4 keys lose speedyGua
                    // (set to 0) and type-1 keys with subType 1 drop to subType 0. The check reads
                    // FloatingConfig.currentMode at parse time, not the package the file came
                    // from.
                    if (entry.type == 4 && AppUtils.isPubgPackage(FloatingConfig.currentMode)) {
                        entry.speedyGua = 0;
                    }
                    if (entry.type == 1 && entry.subType == 1 && AppUtils.isPubgPackage(FloatingConfig.currentMode)) {
                        entry.subType = 0;
                    }
                    // Entries are appended, so parsing into a Profile that already holds keys adds
                    // to them.
                    profile.touchPoints.add(entry);
                }
            }
        } catch (Exception e16) {
            e16.printStackTrace();
        }
    }

    /**
     * Optional fields are written only above a threshold. sub_type, angle, range, speedy_gua and
     * js_link need 0 or more. duration, click_times, senty_x, senty_y and radius need more than 0.
     * An omitted field comes back as the KeyBinding2 default when parsed.
     */
    private static void writeKeys(ArrayList sets, JSONArray keys) {
        try {
            if (sets.size() > 0) {
                for (int n = 0; n < sets.size(); n++) {
                    JSONObject keyObj = new JSONObject();
                    KeyBinding2 entry = (KeyBinding2) sets.get(n);
                    keyObj.put("key", entry.keyName);
                    keyObj.put("type", entry.type);
                    // x and y are written as text rounded to four decimals. Example: 0.123456
                    // becomes "0.1235", so a save and reload loses precision past that.
                    keyObj.put("x", String.format("%.04f", new Object[]{Float.valueOf(entry.x)}));
                    keyObj.put("y", String.format("%.04f", new Object[]{Float.valueOf(entry.y)}));
                    keyObj.put("show", entry.show);
                    if (entry.subType >= 0) {
                        keyObj.put("sub_type", entry.subType);
                    }
                    if (entry.angle >= 0) {
                        keyObj.put("angle", entry.angle);
                    }
                    if (entry.range >= 0) {
                        keyObj.put("range", entry.range);
                    }
                    if (entry.duration > 0) {
                        keyObj.put("duration", entry.duration);
                    }
                    if (entry.clickTimes > 0) {
                        keyObj.put("click_times", entry.clickTimes);
                    }
                    if (entry.sentyX > 0) {
                        keyObj.put("senty_x", entry.sentyX);
                    }
                    if (entry.sentyY > 0) {
                        keyObj.put("senty_y", entry.sentyY);
                    }
                    if (entry.speedyGua >= 0) {
                        keyObj.put("speedy_gua", entry.speedyGua);
                    }
                    if (entry.radius > 0) {
                        keyObj.put("radius", entry.radius);
                    }
                    if (entry.jsLink >= 0) {
                        keyObj.put("js_link", entry.jsLink);
                    }
                    keys.put(keyObj);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds one KeyBinding per "joysticks" element, mapping JSON keys onto differently named
     * fields: "radius" to flags, "start_delay" to rightKey, "ban" to leftKey, "senty_x" and
     * "senty_y" to topKey and bottomKey. Each optional field keeps the KeyBinding default when
     * absent. A missing array or a non-object element ends the list silently, keeping the entries
     * added before it.
     */
    private static void parseJoysticks(Profile profile, JSONObject list, int deviceType) {
        try {
            JSONArray entries = list.getJSONArray("joysticks");
            if (entries != null) {
                for (int kof = 0; kof < entries.length(); kof++) {
                    KeyBinding entry = new KeyBinding();
                    JSONObject item = entries.getJSONObject(kof);
                    try {
                        entry.label = item.getString("key");
                    } catch (Exception e) {
                    }
                    // The key code is looked up even when "key" was missing, using whatever
                    // default label the KeyBinding has.
                    entry.keyCode = KeyCodes.getKeyCode(entry.label, deviceType);
                    try {
                        entry.x = Float.parseFloat(item.getString("x"));
                    } catch (Exception e2) {
                    }
                    try {
                        entry.y = Float.parseFloat(item.getString("y"));
                    } catch (Exception e3) {
                    }
                    try {
                        entry.flags = item.getInt("radius");
                    } catch (Exception e4) {
                    }
                    try {
                        entry.type = item.getInt("type");
                    } catch (Exception e5) {
                    }
                    try {
                        entry.rightKey = item.getInt("start_delay");
                    } catch (Exception e6) {
                    }
                    try {
                        entry.leftKey = item.getInt("ban");
                    } catch (Exception e7) {
                    }
                    try {
                        // An empty or missing "shield_key" leaves extraSettings at its default.
                        // writeJoysticks writes it back whenever it is non-null.
                        String linkKeyName = item.getString("shield_key");
                        if (!AppUtils.isEmptyString(linkKeyName)) {
                            KeyBinding3 state = new KeyBinding3();
                            state.label = linkKeyName;
                            state.keyCode = KeyCodes.getKeyCode(state.label, deviceType);
                            entry.extraSettings = state;
                        }
                    } catch (Exception e8) {
                    }
                    try {
                        // Each r_link_keys element needs both key and radius. One bad element
                        // stops the rest of that array but keeps the earlier links and the
                        // joystick itself.
                        JSONArray linkLen = item.getJSONArray("r_link_keys");
                        if (!(linkLen == null || linkLen.length() <= 0)) {
                            for (int j = 0; j < linkLen.length(); j++) {
                                TouchSetting constants = new TouchSetting();
                                JSONObject linkItem = linkLen.getJSONObject(j);
                                constants.name = linkItem.getString("key");
                                constants.code = KeyCodes.getKeyCode(constants.name, deviceType);
                                constants.type = linkItem.getInt("radius");
                                entry.subKeys.add(constants);
                            }
                        }
                    } catch (Exception e9) {
                    }
                    try {
                        // Each mapping_keys element needs key, while sub_type is optional per
                        // element and lands in mode.
                        JSONArray mappingKeys = item.getJSONArray("mapping_keys");
                        if (mappingKeys != null) {
                            for (int kk = 0; kk < mappingKeys.length(); kk++) {
                                KeyBinding3 state2 = new KeyBinding3();
                                JSONObject mappingKeyItem = mappingKeys.getJSONObject(kk);
                                state2.label = mappingKeyItem.getString("key");
                                state2.keyCode = KeyCodes.getKeyCode(state2.label, deviceType);
                                try {
                                    state2.mode = mappingKeyItem.getInt("sub_type");
                                } catch (Exception e10) {
                                }
                                entry.actions.add(state2);
                            }
                        }
                    } catch (Exception e11) {
                    }
                    try {
                        entry.topKey = item.getInt("senty_x");
                    } catch (Exception e12) {
                    }
                    try {
                        entry.bottomKey = item.getInt("senty_y");
                    } catch (Exception e13) {
                    }
                    profile.buttons.add(entry);
                }
            }
        } catch (Exception e14) {
        }
    }

    /**
     * Reverses parseJoysticks. key, x, y, radius and type are always written, and start_delay,
     * ban, senty_x and senty_y only when above 0, so zero values read back as the KeyBinding
     * defaults. The link and mapping arrays have their own try blocks, so a failure there drops
     * only that array. Any other throw ends the whole list.
     */
    private static void writeJoysticks(ArrayList sets, JSONArray keys) {
        try {
            if (sets.size() > 0) {
                for (int n = 0; n < sets.size(); n++) {
                    JSONObject keyObj = new JSONObject();
                    KeyBinding entry = (KeyBinding) sets.get(n);
                    keyObj.put("key", entry.label);
                    keyObj.put("x", String.format("%.04f", new Object[]{Float.valueOf(entry.x)}));
                    keyObj.put("y", String.format("%.04f", new Object[]{Float.valueOf(entry.y)}));
                    keyObj.put("radius", entry.flags);
                    keyObj.put("type", entry.type);
                    if (entry.rightKey > 0) {
                        keyObj.put("start_delay", entry.rightKey);
                    }
                    if (entry.leftKey > 0) {
                        keyObj.put("ban", entry.leftKey);
                    }
                    if (entry.extraSettings != null) {
                        // Only the label is saved, and parseJoysticks looks up the key code again
                        // from it.
                        keyObj.put("shield_key", entry.extraSettings.label);
                    }
                    try {
                        ArrayList linkLen = entry.subKeys;
                        if (linkLen.size() > 0) {
                            JSONArray linkKeys = new JSONArray();
                            for (int j = 0; j < linkLen.size(); j++) {
                                TouchSetting tmp = (TouchSetting) linkLen.get(j);
                                JSONObject linkObj = new JSONObject();
                                linkObj.put("key", tmp.name);
                                linkObj.put("radius", tmp.type);
                                linkKeys.put(linkObj);
                            }
                            keyObj.put("r_link_keys", linkKeys);
                        }
                    } catch (Exception e) {
                    }
                    try {
                        ArrayList mappingKeys = entry.actions;
                        if (mappingKeys.size() > 0) {
                            JSONArray mappingKeysJson = new JSONArray();
                            for (int j2 = 0; j2 < mappingKeys.size(); j2++) {
                                KeyBinding3 state = (KeyBinding3) mappingKeys.get(j2);
                                JSONObject mappingKeyObj = new JSONObject();
                                mappingKeyObj.put("key", state.label);
                                mappingKeyObj.put("sub_type", state.mode);
                                mappingKeysJson.put(mappingKeyObj);
                            }
                            keyObj.put("mapping_keys", mappingKeysJson);
                        }
                    } catch (Exception e2) {
                    }
                    if (entry.topKey > 0) {
                        keyObj.put("senty_x", entry.topKey);
                    }
                    if (entry.bottomKey > 0) {
                        keyObj.put("senty_y", entry.bottomKey);
                    }
                    keys.put(keyObj);
                }
            }
        } catch (Exception e3) {
        }
    }

    /**
     * Replaces profile.section only when "mouse_setting" exists. "senty" goes to id, and the lists
     * turn_on, turn_off and hold go to points, shapes and buttons. When the object is missing,
     * getJSONObject throws, the stack trace is printed and section keeps its previous value.
     */
    private static void parseMouseSetting(Profile profile, JSONObject set, int deviceType) {
        try {
            JSONObject settings = set.getJSONObject("mouse_setting");
            if (settings != null) {
                LayoutGroup mouse = new LayoutGroup();
                try {
                    mouse.id = settings.getInt("senty");
                } catch (Exception e) {
                }
                try {
                    // Each list has its own try, so a bad element stops only that list and keeps
                    // its earlier entries and the other lists.
                    JSONArray onList = settings.getJSONArray("turn_on");
                    for (int on = 0; on < onList.length(); on++) {
                        KeyBinding3 state = new KeyBinding3();
                        state.label = onList.getJSONObject(on).getString("key");
                        state.keyCode = KeyCodes.getKeyCode(state.label, deviceType);
                        mouse.points.add(state);
                    }
                } catch (Exception e2) {
                }
                try {
                    JSONArray offLis = settings.getJSONArray("turn_off");
                    for (int off = 0; off < offLis.length(); off++) {
                        KeyBinding3 state2 = new KeyBinding3();
                        state2.label = offLis.getJSONObject(off).getString("key");
                        state2.keyCode = KeyCodes.getKeyCode(state2.label, deviceType);
                        mouse.shapes.add(state2);
                    }
                } catch (Exception e3) {
                }
                try {
                    JSONArray offLis2 = settings.getJSONArray("hold");
                    for (int off2 = 0; off2 < offLis2.length(); off2++) {
                        KeyBinding3 state3 = new KeyBinding3();
                        state3.label = offLis2.getJSONObject(off2).getString("key");
                        state3.keyCode = KeyCodes.getKeyCode(state3.label, deviceType);
                        mouse.buttons.add(state3);
                    }
                } catch (Exception e4) {
                }
                profile.section = mouse;
            }
        } catch (Exception e5) {
            e5.printStackTrace();
        }
    }

    /**
     * Fills setObj and returns true when at least one part was written. An id of 0 or less is left
     * out and empty lists are skipped, so a default section writes nothing and the callers omit
     * "mouse_setting". Only key names are written, and the parser looks up codes again. A failure
     * writing senty returns at once, before the lists.
     */
    private static boolean writeMouseSetting(LayoutGroup sets, JSONObject setObj) {
        boolean hasData = false;
        if (sets != null) {
            try {
                if (sets.id > 0) {
                    setObj.put("senty", sets.id);
                    hasData = true;
                }
            } catch (Exception e) {
                return hasData;
            }
            try {
                ArrayList onLis = sets.points;
                if (onLis.size() > 0) {
                    JSONArray onList = new JSONArray();
                    for (int on = 0; on < onLis.size(); on++) {
                        KeyBinding3 state = (KeyBinding3) onLis.get(on);
                        JSONObject onObj = new JSONObject();
                        onObj.put("key", state.label);
                        onList.put(onObj);
                    }
                    setObj.put("turn_on", onList);
                    hasData = true;
                }
            } catch (Exception e2) {
            }
            try {
                ArrayList offLis = sets.shapes;
                if (offLis.size() > 0) {
                    JSONArray offList = new JSONArray();
                    for (int off = 0; off < offLis.size(); off++) {
                        KeyBinding3 state2 = (KeyBinding3) offLis.get(off);
                        JSONObject offObj = new JSONObject();
                        offObj.put("key", state2.label);
                        offList.put(offObj);
                    }
                    setObj.put("turn_off", offList);
                    hasData = true;
                }
            } catch (Exception e3) {
            }
            try {
                ArrayList offLis2 = sets.buttons;
                if (offLis2.size() > 0) {
                    JSONArray offList2 = new JSONArray();
                    for (int off2 = 0; off2 < offLis2.size(); off2++) {
                        KeyBinding3 state3 = (KeyBinding3) offLis2.get(off2);
                        JSONObject offObj2 = new JSONObject();
                        offObj2.put("key", state3.label);
                        offList2.put(offObj2);
                    }
                    setObj.put("hold", offList2);
                    hasData = true;
                }
            } catch (Exception e4) {
            }
        }
        return hasData;
    }

    /**
     * Builds one OverlayLabel per "macros" element: key to text with its code in id, type to
     * color, key_cancel to tag with its code in alpha, and each macro_keys step to a
     * ConfigSnapshot in items. Every field of a step is optional and keeps its ConfigSnapshot
     * default when absent. A missing array or a non-object element ends the list with the macros
     * gathered so far.
     */
    private static void parseMacros(Profile profile, JSONObject set, int deviceType) {
        try {
            JSONArray entries = set.getJSONArray("macros");
            if (entries != null) {
                for (int kof = 0; kof < entries.length(); kof++) {
                    OverlayLabel entry = new OverlayLabel();
                    JSONObject item = entries.getJSONObject(kof);
                    try {
                        entry.text = item.getString("key");
                    } catch (Exception e) {
                    }
                    // The code is looked up even when "key" was missing, from whatever default
                    // text the OverlayLabel has.
                    entry.id = KeyCodes.getKeyCode(entry.text, deviceType);
                    try {
                        entry.color = item.getInt("type");
                    } catch (Exception e2) {
                    }
                    try {
                        // alpha is set only when key_cancel is present and is read as a string.
                        // Otherwise tag and alpha both keep their defaults.
                        entry.tag = item.getString("key_cancel");
                        entry.alpha = KeyCodes.getKeyCode(entry.tag, deviceType);
                    } catch (Exception e3) {
                    }
                    try {
                        // One bad step stops the remaining steps of this macro but keeps the macro
                        // and its earlier steps.
                        JSONArray macroKeys = item.getJSONArray("macro_keys");
                        if (!(macroKeys == null || macroKeys.length() <= 0)) {
                            for (int j = 0; j < macroKeys.length(); j++) {
                                ConfigSnapshot cursor = new ConfigSnapshot();
                                JSONObject macroKeyItem = macroKeys.getJSONObject(j);
                                try {
                                    cursor.type = macroKeyItem.getInt("type");
                                } catch (Exception e4) {
                                }
                                try {
                                    cursor.nextVkey = macroKeyItem.getInt("next_vkey");
                                } catch (Exception e5) {
                                }
                                try {
                                    cursor.waitTime = macroKeyItem.getInt("wait_time");
                                } catch (Exception e6) {
                                }
                                try {
                                    cursor.duration = macroKeyItem.getInt("duration");
                                } catch (Exception e7) {
                                }
                                try {
                                    cursor.x = Float.parseFloat(macroKeyItem.getString("x"));
                                } catch (Exception e8) {
                                }
                                try {
                                    cursor.y = Float.parseFloat(macroKeyItem.getString("y"));
                                } catch (Exception e9) {
                                }
                                try {
                                    cursor.angle = macroKeyItem.getInt("angle");
                                } catch (Exception e10) {
                                }
                                try {
                                    cursor.range = macroKeyItem.getInt("range");
                                } catch (Exception e11) {
                                }
                                try {
                                    cursor.radius = macroKeyItem.getInt("radius");
                                } catch (Exception e12) {
                                }
                                try {
                                    cursor.jsLink = macroKeyItem.getInt("js_link");
                                } catch (Exception e13) {
                                }
                                entry.items.add(cursor);
                            }
                        }
                    } catch (Exception e14) {
                    }
                    profile.overlays.add(entry);
                }
            }
        } catch (Exception e15) {
        }
    }

    /**
     * tag (the cancel key name) must be non-null. An empty one leaves out "key_cancel". type, x, y, next_vkey,
     * wait_time and duration are always written for each step.
     */
    private static void writeMacros(ArrayList sets, JSONArray keys) {
        try {
            if (sets.size() > 0) {
                for (int n = 0; n < sets.size(); n++) {
                    JSONObject macroObj = new JSONObject();
                    OverlayLabel entry = (OverlayLabel) sets.get(n);
                    macroObj.put("key", entry.text);
                    // color is written back under "type", the key parseMacros reads it from.
                    macroObj.put("type", entry.color);
                    if (!entry.tag.equals("")) {
                        macroObj.put("key_cancel", entry.tag);
                    }
                    try {
                        ArrayList macroKys = entry.items;
                        if (macroKys.size() > 0) {
                            JSONArray macroKeys = new JSONArray();
                            for (int j = 0; j < macroKys.size(); j++) {
                                ConfigSnapshot cursor = (ConfigSnapshot) macroKys.get(j);
                                JSONObject macroKeyObj = new JSONObject();
                                macroKeyObj.put("type", cursor.type);
                                macroKeyObj.put("x", String.format("%.04f", new Object[]{Float.valueOf(cursor.x)}));
                                macroKeyObj.put("y", String.format("%.04f", new Object[]{Float.valueOf(cursor.y)}));
                                macroKeyObj.put("next_vkey", cursor.nextVkey);
                                macroKeyObj.put("wait_time", cursor.waitTime);
                                macroKeyObj.put("duration", cursor.duration);
                                // angle, range and js_link need 0 or more and radius needs more
                                // than 0, the same thresholds writeKeys uses. Values left out read
                                // back as ConfigSnapshot defaults.
                                if (cursor.angle >= 0) {
                                    macroKeyObj.put("angle", cursor.angle);
                                }
                                if (cursor.range >= 0) {
                                    macroKeyObj.put("range", cursor.range);
                                }
                                if (cursor.radius > 0) {
                                    macroKeyObj.put("radius", cursor.radius);
                                }
                                if (cursor.jsLink >= 0) {
                                    macroKeyObj.put("js_link", cursor.jsLink);
                                }
                                macroKeys.put(macroKeyObj);
                            }
                            macroObj.put("macro_keys", macroKeys);
                        }
                    } catch (Exception e) {
                    }
                    // Building the steps has its own try, so a failure there still adds the macro,
                    // only without "macro_keys".
                    keys.put(macroObj);
                }
            }
        } catch (Exception e2) {
        }
    }
}
