/*
 * Encodes a key-mapping profile into fixed ten-byte frames and hands each one to
 * FloatingWindow.instance.keyMapping. sendConfig clears StateFlags and the sequence counter. It
 * then emits a start frame, an opcode frame, one frame per action, and each touch config with its
 * shortcut, trigger and key-binding frames. After those come the section's grouped bindings and
 * finally the overlay groups with their linked points. Every frame is built in one shared buffer
 * and sent before the next is written, so all bytes of a frame must be set before sendBuffer is
 * called. X coordinates pass through calcScale, which reads real and display widths and bar sizes
 * from GamepadState, while y is only multiplied by 256 and density.
 */
package com.tormeren.config;

import android.content.Context;
import android.os.Build;

import com.android.motionelf.FloatingWindow;
import com.android.motionelf.GamepadState;
import com.android.motionelf.StateFlags;
import com.tormeren.broadcast.LogUtil;
import com.tormeren.floating.layout.ScreenMetrics;

import java.util.ArrayList;

public class KeymapSender {
    private static String configName = "CFGCenter";
    /**
     * Loop bound in sendKeyBindings, compared with <=, so at most five key bindings are sent per
     * touch config.
     */
    private static int maxItems = 4;
    /**
     * Also the loop bound in sendShortcuts, compared with <=, giving at most three shortcuts;
     * calcScale's parameter of the same name shadows this field.
     */
    private static int scale = 2;
    /**
     * Bound for each of the three lists in sendGroupConfig, compared with <=, so up to four
     * entries per list.
     */
    private static int maxSlots = 3;
    private Context context;
    /**
     * Written into byte 7 of action and overlay-group frames and incremented after each;
     * sendConfig resets it to 0. The byte cast wraps, so the frame sent with value 128 carries
     * -128.
     */
    private int sequence = 0;
    /**
     * One frame reused for every send: each sender overwrites bytes 0 to 9 and then calls
     * sendBuffer, which passes this same array on each time.
     */
    private byte[] buffer;

    public KeymapSender(Context context) {
        this.context = context;
        // Every frame writes indices 0 to 9, so GamepadState.socketBufferSize must be at least 10
        // or the first send throws ArrayIndexOutOfBoundsException.
        this.buffer = new byte[GamepadState.socketBufferSize];
    }

    // Converts a horizontal position from the display width to the real screen width, allowing for system bars.
    public static float calcScale(float scale) {
        // Returns its argument unchanged when the widths match or no bar size fits the width gap.
        // Otherwise it multiplies the argument by the display width, sometimes adds one bar size
        // in pixels, and divides by the real width. The parameter is float, so every division here
        // is float division with no integer truncation.
        float currentScale;
        LogUtil.logInfo("Const_Keymapping.Real_Width:" + GamepadState.screenMaxSize + "  Const_Keymapping.Real_Height:" + GamepadState.maxHeight);
        LogUtil.logInfo("Const_Keymapping.Display_Width:" + GamepadState.screenWidth + "  TVConst_Floating.SCREEN_WIDTH_REAL:" + ScreenMetrics.screenWidth);
        LogUtil.logInfo("Const_Keymapping.StatusBarHeight:" + GamepadState.deviceMode + "  Const_Keymapping.NavigateBarHeight:" + GamepadState.pendingMode);
        LogUtil.logInfo("Const_Keymapping.isFullScreenUpdate:" + GamepadState.suppressBroadcast);
        // Equal real and display widths skip all rescaling.
        if (GamepadState.screenMaxSize == GamepadState.screenWidth) {
            LogUtil.logInfo("AAA     222");
            currentScale = scale;
        } else if (GamepadState.suppressBroadcast) {
            LogUtil.logInfo("AAA     333");
            // The width gap is matched against the two bar sizes with a 5-pixel tolerance to
            // decide which bars are present. Example: screenMaxSize 2340, screenWidth 2200, deviceMode
            // 80 and pendingMode 60 give a gap of 140 and |140 - 80 - 60| = 0, so both bars count
            // as present.
            int actualSystemBarsWidth = GamepadState.screenMaxSize - GamepadState.screenWidth;
            if (GamepadState.deviceMode > 0 && GamepadState.pendingMode > 0 && Math.abs((actualSystemBarsWidth - GamepadState.deviceMode) - GamepadState.pendingMode) < 5) {
                LogUtil.logInfo("AAA     444");
                // Example: argument 0.5, screenWidth 2200, deviceMode 80 and screenMaxSize 2340
                // give (1100 + 80) / 2340, about 0.504.
                currentScale = ((GamepadState.screenWidth * scale) + GamepadState.deviceMode) / GamepadState.screenMaxSize;
            } else if (GamepadState.deviceMode > 0 && Math.abs(actualSystemBarsWidth - GamepadState.deviceMode) < 5) {
                LogUtil.logInfo("AAA     555");
                currentScale = ((GamepadState.screenWidth * scale) + GamepadState.deviceMode) / GamepadState.screenMaxSize;
            } else if (GamepadState.pendingMode <= 0 || Math.abs(actualSystemBarsWidth - GamepadState.pendingMode) >= 5) {
                LogUtil.logInfo("AAA     bbb");
                currentScale = scale;
            } else {
                LogUtil.logInfo("AAA     666");
                // Only pendingMode fits the gap here, and with suppressBroadcast set this case
                // rescales without adding any offset.
                currentScale = (GamepadState.screenWidth * scale) / GamepadState.screenMaxSize;
            }
        } else {
            LogUtil.logInfo("BBB     111");
            // Same bar matching as above, but here the only offset ever added is pendingMode, and
            // isCompatibleDevice decides whether it is added.
            int actualSystemBarsWidth = GamepadState.screenMaxSize - GamepadState.screenWidth;
            LogUtil.logInfo("BBB     111:" + Math.abs((actualSystemBarsWidth - GamepadState.deviceMode) - GamepadState.pendingMode));
            if (GamepadState.deviceMode > 0 && GamepadState.pendingMode > 0 && Math.abs((actualSystemBarsWidth - GamepadState.deviceMode) - GamepadState.pendingMode) < 5) {
                LogUtil.logInfo("BBB     222");
                if (isCompatibleDevice()) {
                    LogUtil.logInfo("BBB     333");
                    // Example: argument 0.5, screenWidth 2200 and screenMaxSize 2340 give 1100 /
                    // 2340, about 0.470.
                    currentScale = (GamepadState.screenWidth * scale) / GamepadState.screenMaxSize;
                } else {
                    LogUtil.logInfo("BBB     444");
                    // With pendingMode 60 and the same numbers, (1100 + 60) / 2340 is about 0.496.
                    currentScale = ((GamepadState.screenWidth * scale) + GamepadState.pendingMode) / GamepadState.screenMaxSize;
                }
            } else if (GamepadState.deviceMode > 0 && Math.abs(actualSystemBarsWidth - GamepadState.deviceMode) < 5) {
                LogUtil.logInfo("BBB     555");
                // When only deviceMode fits, this case adds no offset, unlike the
                // suppressBroadcast case, which adds deviceMode.
                currentScale = (GamepadState.screenWidth * scale) / GamepadState.screenMaxSize;
            } else if (GamepadState.pendingMode <= 0 || Math.abs(actualSystemBarsWidth - GamepadState.pendingMode) >= 5) {
                LogUtil.logInfo("BBB     ddd");
                currentScale = scale;
            } else {
                LogUtil.logInfo("BBB     666");
                if (isCompatibleDevice()) {
                    LogUtil.logInfo("BBB     333");
                    currentScale = (GamepadState.screenWidth * scale) / GamepadState.screenMaxSize;
                } else {
                    LogUtil.logInfo("BBB     444");
                    currentScale = ((GamepadState.screenWidth * scale) + GamepadState.pendingMode) / GamepadState.screenMaxSize;
                }
            }
        }
        return currentScale;
    }

    /**
     * Header byte -84 with the opcode's low 8 bits in byte 1 and the fixed value 36 in byte 5;
     * sendConfig passes profile.type, so a type of 300 would be sent as 44.
     */
    private void sendCode(int opCode) {
        this.buffer[0] = -84;
        this.buffer[1] = (byte) opCode;
        this.buffer[2] = 0;
        this.buffer[3] = 0;
        this.buffer[4] = 0;
        this.buffer[5] = 36;
        this.buffer[6] = 0;
        this.buffer[7] = 0;
        this.buffer[8] = 0;
        this.buffer[9] = 0;
        sendBuffer();
    }

    /**
     * Maps binding.mode 0 to 3 onto sub-types 3 to 6 for profile type 240 and 11 to 14 for 241.
     * Any other mode or profile type leaves sub-type 0, so the default mode -1 is sent as 0.
     */
    private void sendKeyBinding(int profileType, KeyBinding3 binding) {
        int subType = 0;
        if (profileType == 240) {
            int keyIndex = binding.mode;
            switch (keyIndex) {
                case 0:
                    subType = 3;
                    break;
                case 1:
                    subType = 4;
                    break;
                case 2:
                    subType = 5;
                    break;
                case 3:
                    subType = 6;
                    break;
                default:
                    break;
            }
        } else if (profileType == 241) {
            int keyIndex2 = binding.mode;
            switch (keyIndex2) {
                case 0:
                    subType = 11;
                    break;
                case 1:
                    subType = 12;
                    break;
                case 2:
                    subType = 13;
                    break;
                case 3:
                    subType = 14;
                    break;
                default:
                    break;
            }
        }
        // Header -84, sub-type in byte 5 and the key code's low byte in byte 6; every other byte
        // is zero.
        this.buffer[0] = -84;
        this.buffer[1] = 0;
        this.buffer[2] = 0;
        this.buffer[3] = 0;
        this.buffer[4] = 0;
        this.buffer[5] = (byte) subType;
        this.buffer[6] = (byte) binding.keyCode;
        this.buffer[7] = 0;
        this.buffer[8] = 0;
        this.buffer[9] = 0;
        sendBuffer();
    }

    /**
     * Sends entries in list order; elements must be KeyBinding3 or the cast throws
     * ClassCastException, and an empty list sends nothing.
     */
    private void sendKeyBindings(int profileType, ArrayList list) {
        int i = 0;
        while (i < list.size() && i <= maxItems) {
            sendKeyBinding(profileType, (KeyBinding3) list.get(i));
            i++;
        }
    }

    /**
     * Only key codes 240 and 241 produce output, as headers -64 and -63. The low byte of type then
     * picks layout 1, 2, 4 or 6, and any other type sends nothing. calcScale runs, and logs, even
     * when the key code is rejected. Both coordinates are narrowed through int to byte, keeping
     * the low 8 bits, so a product of 300 becomes 44.
     */
    private void sendTouchConfig(KeyBinding profile) {
        int opCode;
        int initialH0;
        int initialH1;
        int subType = profile.keyCode;
        int startStop = profile.type & 255;
        byte dataX = (byte) (int) (calcScale(profile.x) * 256.0f * GamepadState.density);
        byte dataY = (byte) (int) (profile.y * 256.0f * GamepadState.density);
        int dataZ = profile.flags;
        if (subType == 240) {
            opCode = -64;
        } else if (subType != 241) {
            return;
        } else {
            opCode = -63;
        }
        // Type 1 carries flags in byte 3 and rightKey and leftKey in bytes 5 and 6, sending
        // negatives as 0. Its frame is followed by up to three shortcut frames, a trigger frame
        // when extraSettings is not null, then up to five key-binding frames.
        if (startStop == 1) {
            if (profile.rightKey < 0) {
                initialH0 = 0;
            } else {
                initialH0 = profile.rightKey;
            }
            if (profile.leftKey < 0) {
                initialH1 = 0;
            } else {
                initialH1 = profile.leftKey;
            }
            this.buffer[0] = (byte) opCode;
            this.buffer[1] = dataX;
            this.buffer[2] = dataY;
            this.buffer[3] = (byte) dataZ;
            this.buffer[4] = (byte) startStop;
            this.buffer[5] = (byte) initialH0;
            this.buffer[6] = (byte) initialH1;
            this.buffer[7] = 0;
            this.buffer[8] = 0;
            this.buffer[9] = 0;
            sendBuffer();
            sendShortcuts(subType, profile.subKeys);
            sendKeyTrigger(subType, profile.extraSettings);
            sendKeyBindings(subType, profile.actions);
        } else if (startStop == 4) {
            // Type 4 sends topKey and bottomKey, replacing negatives with 32, and is followed only
            // by shortcut frames.
            if (profile.topKey < 0) {
                initialH0 = 32;
            } else {
                initialH0 = profile.topKey;
            }
            if (profile.bottomKey < 0) {
                initialH1 = 32;
            } else {
                initialH1 = profile.bottomKey;
            }
            this.buffer[0] = (byte) opCode;
            this.buffer[1] = dataX;
            this.buffer[2] = dataY;
            this.buffer[3] = 0;
            this.buffer[4] = (byte) startStop;
            this.buffer[5] = (byte) initialH0;
            this.buffer[6] = (byte) initialH1;
            this.buffer[7] = 0;
            this.buffer[8] = 0;
            this.buffer[9] = 0;
            sendBuffer();
            sendShortcuts(subType, profile.subKeys);
        } else if (startStop == 2) {
            // Type 2 sends just the position, with no follow-up frames.
            this.buffer[0] = (byte) opCode;
            this.buffer[1] = dataX;
            this.buffer[2] = dataY;
            this.buffer[3] = 0;
            this.buffer[4] = (byte) startStop;
            this.buffer[5] = 0;
            this.buffer[6] = 0;
            this.buffer[7] = 0;
            this.buffer[8] = 0;
            this.buffer[9] = 0;
            sendBuffer();
        } else if (startStop == 6) {
            // Type 6 sends position plus flags, with no follow-up frames.
            this.buffer[0] = (byte) opCode;
            this.buffer[1] = dataX;
            this.buffer[2] = dataY;
            this.buffer[3] = (byte) dataZ;
            this.buffer[4] = (byte) startStop;
            this.buffer[5] = 0;
            this.buffer[6] = 0;
            this.buffer[7] = 0;
            this.buffer[8] = 0;
            this.buffer[9] = 0;
            sendBuffer();
        }
    }

    /**
     * Each branch writes the key code as a slot in byte 6 and the sequence counter in byte 7, then
     * increments the counter. Action types other than 1 to 8 and 10 send nothing and leave the
     * counter unchanged.
     */
    private void sendActionConfig(KeyBinding2 key) {
        int initialH0;
        int initialH1;
        int initialH2;
        int slot = key.keyCode;
        int actionType = key.type & 255;
        byte dataX = (byte) (int) (calcScale(key.x) * 256.0f * GamepadState.density);
        byte dataY = (byte) (int) (key.y * 256.0f * GamepadState.density);
        // Types 3 and 4 raise StateFlags.secondaryMode; resetState lowers it again.
        if (actionType == 3 || actionType == 4) {
            StateFlags.secondaryMode = 1;
        }
        if (actionType == 1) {
            int dir = key.subType;
            int dir2 = 0;
            // Only mode 1 derives byte 4, using integer division. Frequency 5 gives 125/5 - 8 =
            // 17, frequency 20 gives -2 (sent as 0xFE), and frequency 0 leaves byte 4 at
            // 0.
            if (dir == 1) {
                // interval derived from the frequency
                if (key.clickTimes != 0) {
                    dir2 = (125 / key.clickTimes) - 8;
                }
                // Mode 1 sends a fixed 8 in byte 3 whatever the duration.
                initialH2 = 8;
            } else if (dir == 4) {
                initialH2 = key.duration;
            } else if (dir == 5) {
                initialH2 = key.duration;
            } else if (dir == 6) {
                initialH2 = key.duration;
            } else if (dir == 7) {
                // Mode 7 goes out as mode 4, with duration in byte 3 like modes 4 to 6.
                dir = 4;
                initialH2 = key.duration;
            } else {
                // Any other mode sends 0 in both byte 3 and byte 4.
                initialH2 = 0;
            }
            // A negative duration becomes 10; values above 127 still wrap in the byte cast, so 200
            // is sent as -56.
            if (initialH2 < 0) {
                initialH2 = 10;
            }
            this.buffer[0] = -95;
            this.buffer[1] = dataX;
            this.buffer[2] = dataY;
            this.buffer[3] = (byte) initialH2;
            this.buffer[4] = (byte) dir2;
            this.buffer[5] = (byte) dir;
            this.buffer[6] = (byte) slot;
            this.buffer[7] = (byte) this.sequence;
            this.buffer[8] = 0;
            this.buffer[9] = 0;
            this.sequence++;
            sendBuffer();
        } else if (actionType == 2) {
            // Turns an angle in degrees and a range into an offset: byte 3 is sin(angle) times
            // range and byte 4 is minus cos(angle) times range, each truncated toward zero. Angle
            // 0 with range 50 gives 0 and -50; angle 90 gives 50 and 0. Duration goes into byte 9.
            int angle = key.angle;
            int radius = key.range;
            int strength = key.duration;
            this.buffer[0] = -94;
            this.buffer[1] = dataX;
            this.buffer[2] = dataY;
            this.buffer[3] = (byte) ((int) (Math.sin((((double) angle) * 3.141592653589793d) / 180.0d) * ((double) radius)));
            this.buffer[4] = (byte) ((int) (Math.cos((((double) angle) * 3.141592653589793d) / 180.0d) * ((double) (-radius))));
            this.buffer[5] = 0;
            this.buffer[6] = (byte) slot;
            this.buffer[7] = (byte) this.sequence;
            this.buffer[8] = 0;
            this.buffer[9] = (byte) strength;
            this.sequence++;
            sendBuffer();
        } else if (actionType == 3) {
            // Type 3 sends sentyX and sentyY, replacing zero or negative values with 32, and
            // subType in byte 5, where -1 becomes 0.
            int initialH02 = key.sentyX;
            int initialH12 = key.sentyY;
            if (initialH02 <= 0) {
                initialH0 = 32;
            } else {
                initialH0 = initialH02;
            }
            if (initialH12 <= 0) {
                initialH1 = 32;
            } else {
                initialH1 = initialH12;
            }
            int mode = key.subType;
            this.buffer[0] = -93;
            this.buffer[1] = dataX;
            this.buffer[2] = dataY;
            this.buffer[3] = (byte) initialH0;
            this.buffer[4] = (byte) initialH1;
            this.buffer[5] = (byte) (mode == -1 ? 0 : mode);
            this.buffer[6] = (byte) slot;
            this.buffer[7] = (byte) this.sequence;
            this.buffer[8] = 0;
            this.buffer[9] = 0;
            this.sequence++;
            sendBuffer();
        } else if (actionType == 4) {
            // Type 4 differs from type 3 only in byte 5, which holds speedyGua (negatives as 0)
            // instead of subType.
            int angle2 = key.speedyGua;
            int initialH03 = key.sentyX;
            int initialH13 = key.sentyY;
            if (initialH03 <= 0) {
                initialH0 = 32;
            } else {
                initialH0 = initialH03;
            }
            if (initialH13 <= 0) {
                initialH1 = 32;
            } else {
                initialH1 = initialH13;
            }
            if (angle2 < 0) {
                initialH2 = 0;
            } else {
                initialH2 = angle2;
            }
            this.buffer[0] = -92;
            this.buffer[1] = dataX;
            this.buffer[2] = dataY;
            this.buffer[3] = (byte) initialH0;
            this.buffer[4] = (byte) initialH1;
            this.buffer[5] = (byte) initialH2;
            this.buffer[6] = (byte) slot;
            this.buffer[7] = (byte) this.sequence;
            this.buffer[8] = 0;
            this.buffer[9] = 0;
            this.sequence++;
            sendBuffer();
        } else if (actionType == 5) {
            // Types 5 and 7 build identical frames under header -83, and types 6, 8 and 10
            // identical frames under -82: radius fills bytes 3 and 4 and jsLink byte 5.
            int dir4 = key.jsLink;
            int param = key.radius;
            this.buffer[0] = -83;
            this.buffer[1] = dataX;
            this.buffer[2] = dataY;
            this.buffer[3] = (byte) param;
            this.buffer[4] = (byte) param;
            this.buffer[5] = (byte) dir4;
            this.buffer[6] = (byte) slot;
            this.buffer[7] = (byte) this.sequence;
            this.buffer[8] = 0;
            this.buffer[9] = 0;
            this.sequence++;
            sendBuffer();
        } else if (actionType == 6) {
            int dir5 = key.jsLink;
            int param2 = key.radius;
            this.buffer[0] = -82;
            this.buffer[1] = dataX;
            this.buffer[2] = dataY;
            this.buffer[3] = (byte) param2;
            this.buffer[4] = (byte) param2;
            this.buffer[5] = (byte) dir5;
            this.buffer[6] = (byte) slot;
            this.buffer[7] = (byte) this.sequence;
            this.buffer[8] = 0;
            this.buffer[9] = 0;
            this.sequence++;
            sendBuffer();
        } else if (actionType == 7) {
            int dir6 = key.jsLink;
            int param3 = key.radius;
            this.buffer[0] = -83;
            this.buffer[1] = dataX;
            this.buffer[2] = dataY;
            this.buffer[3] = (byte) param3;
            this.buffer[4] = (byte) param3;
            this.buffer[5] = (byte) dir6;
            this.buffer[6] = (byte) slot;
            this.buffer[7] = (byte) this.sequence;
            this.buffer[8] = 0;
            this.buffer[9] = 0;
            this.sequence++;
            sendBuffer();
        } else if (actionType == 8 || actionType == 10) {
            int dir7 = key.jsLink;
            int param4 = key.radius;
            this.buffer[0] = -82;
            this.buffer[1] = dataX;
            this.buffer[2] = dataY;
            this.buffer[3] = (byte) param4;
            this.buffer[4] = (byte) param4;
            this.buffer[5] = (byte) dir7;
            this.buffer[6] = (byte) slot;
            this.buffer[7] = (byte) this.sequence;
            this.buffer[8] = 0;
            this.buffer[9] = 0;
            this.sequence++;
            sendBuffer();
        }
    }

    private void sendGroupConfig(LayoutGroup group) {
        // Sends up to four bindings from each of points, shapes and buttons, with parameters
        // counting up from 16, 24 and 32. For example, three points get 16, 17 and 18. group.id
        // goes into bytes 3 and 4 of every frame, a null group sends nothing, and list elements
        // must be KeyBinding3.
        if (group != null) {
            int slot = group.id;
            int key2 = 16;
            int i = 0;
            while (i < group.points.size() && i <= maxSlots) {
                sendBinding((KeyBinding3) group.points.get(i), slot, key2);
                i++;
                key2++;
            }
            int key3 = 24;
            int i2 = 0;
            while (i2 < group.shapes.size() && i2 <= maxSlots) {
                sendBinding((KeyBinding3) group.shapes.get(i2), slot, key3);
                i2++;
                key3++;
            }
            // Any tertiary key raises StateFlags.secondaryMode.
            if (group.buttons.size() > 0) {
                StateFlags.secondaryMode = 1;
            }
            int key4 = 32;
            for (int i3 = 0; i3 < group.buttons.size() && i3 <= maxSlots; i3++) {
                sendBinding((KeyBinding3) group.buttons.get(i3), slot, key4);
                key4++;
            }
        }
    }

    private void sendShortcut(TouchSetting profile, int slot) {
        int pressTime = profile.type;
        if (pressTime < 0) {
        }
        // Header -84 with the setting's type in byte 1, the slot index chosen by sendShortcuts in
        // byte 5 and the code in byte 6.
        this.buffer[0] = -84;
        this.buffer[1] = (byte) pressTime;
        this.buffer[2] = 0;
        this.buffer[3] = 0;
        this.buffer[4] = 0;
        this.buffer[5] = (byte) slot;
        this.buffer[6] = (byte) profile.code;
        this.buffer[7] = 0;
        this.buffer[8] = 0;
        this.buffer[9] = 0;
        sendBuffer();
    }

    private void sendBinding(KeyBinding3 binding, int index, int param) {
        // Same -84 header as the other binding frames, but the group id goes into both bytes 3 and
        // 4 and the caller's parameter into byte 5.
        this.buffer[0] = -84;
        this.buffer[1] = 0;
        this.buffer[2] = 0;
        this.buffer[3] = (byte) index;
        this.buffer[4] = (byte) index;
        this.buffer[5] = (byte) param;
        this.buffer[6] = (byte) binding.keyCode;
        this.buffer[7] = 0;
        this.buffer[8] = 0;
        this.buffer[9] = 0;
        sendBuffer();
    }

    private void sendCurveConfig(ConfigSnapshot profile, int count, int startIndex, int index) {
        int initialH00;
        // Sends one linked point of an overlay group. Byte 6 holds its running index, byte 7 the
        // index of the next point (255 means none), and bytes 8 and 9 hold waitTime and duration.
        // Only types 1, 2, 5 and 6 are sent; a null profile or any other type sends nothing.
        if (profile != null) {
            int dir1 = profile.type & 255;
            // nextVkey 0 links to the next index except for the group's last point. With count 3
            // and startIndex 4, index 5 links to 6 and index 6 gets 255. nextVkey 1 links back to
            // startIndex, and any other value gives 255.
            if (profile.nextVkey == 0) {
                if (index + 1 >= count + startIndex) {
                    initialH00 = 255;
                } else {
                    initialH00 = index + 1;
                }
            } else if (profile.nextVkey == 1) {
                initialH00 = startIndex;
            } else {
                initialH00 = 255;
            }
            int depart = profile.waitTime;
            int arrive = profile.duration;
            byte dataX = (byte) (int) (calcScale(profile.x) * 256.0f * GamepadState.density);
            byte dataY = (byte) (int) (profile.y * 256.0f * GamepadState.density);
            if (dir1 == 1) {
                this.buffer[0] = -47;
                this.buffer[1] = dataX;
                this.buffer[2] = dataY;
                this.buffer[3] = 0;
                this.buffer[4] = 0;
                this.buffer[5] = 0;
                this.buffer[6] = (byte) index;
                this.buffer[7] = (byte) initialH00;
                this.buffer[8] = (byte) depart;
                this.buffer[9] = (byte) arrive;
                sendBuffer();
            } else if (dir1 == 2) {
                // Same sine and cosine offset as action type 2, taken from angle and range.
                int direction = profile.angle;
                int distance = profile.range;
                this.buffer[0] = -46;
                this.buffer[1] = dataX;
                this.buffer[2] = dataY;
                this.buffer[3] = (byte) ((int) (Math.sin((((double) direction) * 3.141592653589793d) / 180.0d) * ((double) distance)));
                this.buffer[4] = (byte) ((int) (Math.cos((((double) direction) * 3.141592653589793d) / 180.0d) * ((double) (-distance))));
                this.buffer[5] = 0;
                this.buffer[6] = (byte) index;
                this.buffer[7] = (byte) initialH00;
                this.buffer[8] = (byte) depart;
                this.buffer[9] = (byte) arrive;
                sendBuffer();
            } else if (dir1 == 5) {
                // Types 5 and 6 put radius in bytes 3 and 4 and jsLink in byte 5, like action
                // types 5 and 6, but under headers -35 and -34.
                int width = profile.jsLink;
                int height = profile.radius;
                this.buffer[0] = -35;
                this.buffer[1] = dataX;
                this.buffer[2] = dataY;
                this.buffer[3] = (byte) height;
                this.buffer[4] = (byte) height;
                this.buffer[5] = (byte) width;
                this.buffer[6] = (byte) index;
                this.buffer[7] = (byte) initialH00;
                this.buffer[8] = (byte) depart;
                this.buffer[9] = (byte) arrive;
                sendBuffer();
            } else if (dir1 == 6) {
                int pointX = profile.jsLink;
                int pointY = profile.radius;
                this.buffer[0] = -34;
                this.buffer[1] = dataX;
                this.buffer[2] = dataY;
                this.buffer[3] = (byte) pointY;
                this.buffer[4] = (byte) pointY;
                this.buffer[5] = (byte) pointX;
                this.buffer[6] = (byte) index;
                this.buffer[7] = (byte) initialH00;
                this.buffer[8] = (byte) depart;
                this.buffer[9] = (byte) arrive;
                sendBuffer();
            }
        }
    }

    private void sendTouchConfigs(ArrayList touchConfigs) {
        // No count limit here; every element must be a KeyBinding.
        for (int i = 0; i < touchConfigs.size(); i++) {
            sendTouchConfig((KeyBinding) touchConfigs.get(i));
        }
    }

    private void sendStart(byte[] buffer) {
        // Header -112 followed by nine zero bytes, written into the field buffer, which is also
        // the array both callers pass in.
        this.buffer[0] = -112;
        this.buffer[1] = 0;
        this.buffer[2] = 0;
        this.buffer[3] = 0;
        this.buffer[4] = 0;
        this.buffer[5] = 0;
        this.buffer[6] = 0;
        this.buffer[7] = 0;
        this.buffer[8] = 0;
        this.buffer[9] = 0;
        sendBuffer();
    }

    private void sendKeyTrigger(int profileType, KeyBinding3 binding) {
        // A null binding sends nothing. Otherwise the sub-type is 2 for profile type 240, 10 for
        // 241 and 0 for anything else, and the key code goes into byte 6.
        if (binding != null) {
            int subType = 0;
            if (profileType == 240) {
                subType = 2;
            } else if (profileType == 241) {
                subType = 10;
            }
            this.buffer[0] = -84;
            this.buffer[1] = 0;
            this.buffer[2] = 0;
            this.buffer[3] = 0;
            this.buffer[4] = 0;
            this.buffer[5] = (byte) subType;
            this.buffer[6] = (byte) binding.keyCode;
            this.buffer[7] = 0;
            this.buffer[8] = 0;
            this.buffer[9] = 0;
            sendBuffer();
        }
    }

    private void sendShortcuts(int profileType, ArrayList shortcutsList) {
        // Slot indices start at 0 for profile type 240, at 8 for 241 and at 0 otherwise, counting
        // up per entry. The loop bound is the field scale, so at most three are sent; type 241
        // yields 8, 9 and 10.
        int keyIndex = 0;
        if (profileType == 240) {
            keyIndex = 0;
        } else if (profileType == 241) {
            keyIndex = 8;
        }
        int i = 0;
        int index = keyIndex;
        while (i < shortcutsList.size() && i <= scale) {
            sendShortcut((TouchSetting) shortcutsList.get(i), index);
            i++;
            index++;
        }
    }

    private void sendActions(ArrayList actionList) {
        // No count limit; each element must be a KeyBinding2, and each action frame consumes one
        // sequence number in list order.
        for (int i = 0; i < actionList.size(); i++) {
            KeyBinding2 action = (KeyBinding2) actionList.get(i);
            // KeyCodes 18, 19 and 20 raise StateFlags.active before their frame is sent; nothing in
            // this method lowers it.
            if (action.keyCode == 18) {
                StateFlags.active = true;
            }
            if (action.keyCode == 19) {
                StateFlags.active = true;
            }
            if (action.keyCode == 20) {
                StateFlags.active = true;
            }
            sendActionConfig(action);
        }
    }

    private void sendGroups(ArrayList groups) {
        // For each overlay group, sends a -85 header frame, then one frame per item. The header
        // carries the item count, the group's first running index, alpha, color, id and the
        // sequence number. param carries the index across groups, so groups of 3 and 2 items get
        // indices 0 to 2 and 3 to 4, and the second header's byte 2 is 3.
        int param = 0;
        int i = 0;
        while (i < groups.size()) {
            OverlayLabel group = (OverlayLabel) groups.get(i);
            int curveCount = group.items.size();
            this.buffer[0] = -85;
            this.buffer[1] = (byte) curveCount;
            this.buffer[2] = (byte) param;
            this.buffer[3] = (byte) group.alpha;
            this.buffer[4] = 0;
            this.buffer[5] = (byte) group.color;
            this.buffer[6] = (byte) group.id;
            this.buffer[7] = (byte) this.sequence;
            this.buffer[8] = 0;
            this.buffer[9] = 0;
            this.sequence++;
            sendBuffer();
            int j = 0;
            int index2 = param;
            while (j < curveCount) {
                ConfigSnapshot Profile = (ConfigSnapshot) group.items.get(j);
                sendCurveConfig(Profile, curveCount, param, index2);
                j++;
                index2++;
            }
            // index2 advances for every item, even a null one or one of an unsent type, so later
            // indices stay contiguous with the header's count.
            param = index2;
            i++;
        }
    }

    private void resetState() {
        // Clears the StateFlags fields that sendActions, sendActionConfig and sendGroupConfig
        // raise, and several others, before sendConfig or disable sends anything.
        StateFlags.primaryMode = 0;
        StateFlags.primaryEnabled = false;
        StateFlags.secondaryEnabled = false;
        StateFlags.secondaryMode = 0;
        StateFlags.active = false;
        StateFlags.locked = false;
        StateFlags.label = "";
        StateFlags.dirty = false;
    }

    private static boolean isCompatibleDevice() {
        // Compares the lower-cased manufacturer with two fixed names: the first yields true, the
        // second yields true unless the model string contains one excluded model name, and any
        // other manufacturer yields false.
        String manu = Build.MANUFACTURER.toLowerCase();
        String str = "huawei";
        boolean is = false;
        if (manu.equals(str)) {
            is = true;
        } else {
            str = "xiaomi";
            if (manu.equals(str)) {
                if (Build.MODEL.contains("MIX 2S")) {
                    is = false;
                } else {
                    is = true;
                }
            }
        }
        return is;
    }

    private void sendBuffer() {
        // When the floating window or its keyMapping is absent, the frame is dropped without
        // error, so frames sent before either exists are lost.
        if (FloatingWindow.instance != null && FloatingWindow.instance.keyMapping != null) {
            FloatingWindow.instance.keyMapping.put(this.buffer);
        }
    }

    public void sendPause() {
        // Header-only frame -111 with nine zero bytes; it changes neither the sequence counter nor
        // StateFlags.
        this.buffer[0] = -111;
        this.buffer[1] = 0;
        this.buffer[2] = 0;
        this.buffer[3] = 0;
        this.buffer[4] = 0;
        this.buffer[5] = 0;
        this.buffer[6] = 0;
        this.buffer[7] = 0;
        this.buffer[8] = 0;
        this.buffer[9] = 0;
        sendBuffer();
    }

    public void sendConfig(Profile profile, boolean enabled) {
        // State is reset and the counter zeroed even when enabled is false, in which case no frame
        // is sent. A null section sends nothing, and overlay groups go out only when the list has
        // entries.
        resetState();
        this.sequence = 0;
        if (enabled) {
            // Frame order is: start, the screen-edge code from type, actions, buttons, section, then
            // overlay groups.
            sendStart(this.buffer);
            sendCode(profile.type);
            sendActions(profile.touchPoints);
            sendTouchConfigs(profile.buttons);
            sendGroupConfig(profile.section);
            if (profile.overlays.size() > 0) {
                sendGroups(profile.overlays);
            }
        }
    }

    public void sendResume() {
        // Header-only frame -110 with nine zero bytes; like sendPause, it leaves the counter and
        // flags alone.
        this.buffer[0] = -110;
        this.buffer[1] = 0;
        this.buffer[2] = 0;
        this.buffer[3] = 0;
        this.buffer[4] = 0;
        this.buffer[5] = 0;
        this.buffer[6] = 0;
        this.buffer[7] = 0;
        this.buffer[8] = 0;
        this.buffer[9] = 0;
        sendBuffer();
    }

    public void disable() {
        // Sends the -112 frame with nothing after it, then calls DisableConfiguration only when
        // the window and its keyMapping both exist.
        resetState();
        sendStart(this.buffer);
        if (FloatingWindow.instance != null && FloatingWindow.instance.keyMapping != null) {
            FloatingWindow.instance.keyMapping.DisableConfiguration();
        }
    }
}
