/*
 * Builds Profile objects in code. createDefaultConfig makes a fresh profile with four single-key
 * touch points and one joystick button. rebuildConfig makes a new profile from an existing one: it
 * refreshes each touch point's code and name, resets points of the listed special types or modes,
 * then appends a WASD joystick button and a mouse-view touch point. keyName supplies the names
 * that rebuildConfig writes. No static state is kept; the only sharing is that rebuildConfig edits
 * the touch point objects of the profile it is given.
 */
package com.tormeren.config;

import java.util.ArrayList;

/**
 * 配置工厂。
 */
public class ConfigFactory {

    /**
     * 创建默认配置。
     * 包含四个默认触点和一个默认摇杆控制点。
     */
    public static Profile createDefaultConfig() {
        // A new Profile is made on every call, so callers may change the result without affecting
        // any other profile.
        Profile profile = new Profile();
        profile.name = "默认配置";

        // 默认触点 A：位置(0.7, 0.8)
        KeyBinding2 touchA = new KeyBinding2();
        // All four touch points share type 1, subType 0 and show 1, so rebuildConfig keeps them
        // and only refreshes their code and name.
        touchA.type = 1;
        touchA.keyCode = 4; // A
        touchA.keyName = "A";
        touchA.subType = 0;
        touchA.show = 1;
        touchA.x = 0.7f;
        touchA.y = 0.8f;
        // The order of these adds fixes the list order A, B, X, Y, and rebuildConfig keeps that
        // order.
        profile.touchPoints.add(touchA);

        // 默认触点 B：位置(0.75, 0.7)
        KeyBinding2 touchB = new KeyBinding2();
        touchB.type = 1;
        touchB.keyCode = 5; // B
        touchB.keyName = "B";
        touchB.subType = 0;
        touchB.show = 1;
        touchB.x = 0.75f;
        touchB.y = 0.7f;
        profile.touchPoints.add(touchB);

        // 默认触点 X：位置(0.65, 0.7)
        KeyBinding2 touchX = new KeyBinding2();
        touchX.type = 1;
        // keyName(7) is "D", not "X", so unless normalizeKeyCode changes code 7, rebuildConfig
        // renames this point to "D"; the Y point below likewise becomes "E" from code 8.
        touchX.keyCode = 7; // D
        touchX.keyName = "X"; // 显示名称为 X
        touchX.subType = 0;
        touchX.show = 1;
        touchX.x = 0.65f;
        touchX.y = 0.7f;
        profile.touchPoints.add(touchX);

        // 默认触点 Y：位置(0.7, 0.6)
        KeyBinding2 touchY = new KeyBinding2();
        touchY.type = 1;
        touchY.keyCode = 8; // E
        touchY.keyName = "Y"; // 显示名称为 Y
        touchY.subType = 0;
        touchY.show = 1;
        touchY.x = 0.7f;
        touchY.y = 0.6f;
        profile.touchPoints.add(touchY);

        // 默认摇杆控制点：JSLEFT，位置(0.2, 0.7)
        KeyBinding joystick = new KeyBinding();
        // Code 240 is the value keyName maps to "WASD", while this button is labelled "JSLEFT".
        joystick.keyCode = 240;
        joystick.label = "JSLEFT";
        joystick.type = 1;
        joystick.flags = 64;
        joystick.x = 0.2f;
        joystick.y = 0.7f;
        // Added to buttons rather than touchPoints, so rebuildConfig's touch point loop never
        // reaches it.
        profile.buttons.add(joystick);

        return profile;
    }

    /**
     * 重建配置。
     *
     * <p>主要功能：
     * <ol>
     *   <li>规范化各触点的键码并重新生成显示名称</li>
     *   <li>将特殊类型或模式的触点重置为标准单键</li>
     *   <li>添加默认 WASD 摇杆控制点和鼠标视角触点</li>
     * </ol>
     */
    public static Profile rebuildConfig(Profile profile) {
        Profile newProfile = new Profile();
        // A null profile throws NullPointerException here, before any point is changed; only the
        // input's name and touch points are read.
        newProfile.name = profile.name;

        // 先复制所有触点
        ArrayList<KeyBinding2> touchPoints = new ArrayList<KeyBinding2>();
        // The list is new but holds the same KeyBinding2 objects, so the normalizing and resetting
        // below also change the input profile's points in place.
        touchPoints.addAll(profile.touchPoints);

        // 遍历所有触点，处理模式迁移和键码规范化
        for (int i = 0; i < touchPoints.size(); i++) {
            // 键码规范化
            touchPoints.get(i).keyCode = KeyCodes.normalizeKeyCode(touchPoints.get(i).keyCode);
            // 按键码重新生成显示名称
            touchPoints.get(i).keyName = keyName(touchPoints.get(i).keyCode);

            // 检查触点类型与模式
            boolean isStandardCombo = (touchPoints.get(i).type == 1);
            // By this point every point, kept or reset, has had its code normalized before its
            // name was regenerated. isMode2 tests subType 3 and isMode3 tests subType 2, and
            // they count only for type 1.
            boolean isMode2 = (touchPoints.get(i).subType == 3);
            boolean isMode3 = (touchPoints.get(i).subType == 2);
            // Example: a point with type 7 and subType 0 is reset; type 1 with subType 3 is reset;
            // type 1 with subType 0, or type 4 with any subType, is kept with only its code and
            // name refreshed.
            boolean isTouchpad = (touchPoints.get(i).type == 7);
            boolean isGyro = (touchPoints.get(i).type == 5);
            boolean isScreenshot = (touchPoints.get(i).type == 6);
            boolean isRecord = (touchPoints.get(i).type == 8);
            boolean isShare = (touchPoints.get(i).type == 10);
            boolean isMacro = (touchPoints.get(i).type == 3);

            // 只有特殊类型或模式的触点才重置为标准单键，其余保留原状
            if (!(isStandardCombo && (isMode2 || isMode3)) && !isTouchpad && !isGyro
                    && !isScreenshot && !isRecord && !isMacro && !isShare) {
                // A point is kept when it is type 1 with subType other than 2 or 3, or when its
                // type is outside 3, 5, 6, 7, 8 and 10.
                continue; // 保留原状
            }

            // 重置为标准单键模式
            touchPoints.get(i).type = 1;
            // keyCode, keyName, x and y are left alone, so a reset point keeps the key and
            // position it already had.
            touchPoints.get(i).subType = 0;
            touchPoints.get(i).show = 1;
            // All eight tuning fields get -1 only on this path; kept points keep whatever values
            // they had.
            touchPoints.get(i).sentyX = -1;
            touchPoints.get(i).sentyY = -1;
            touchPoints.get(i).angle = -1;
            touchPoints.get(i).range = -1;
            touchPoints.get(i).duration = -1;
            touchPoints.get(i).clickTimes = -1;
            touchPoints.get(i).speedyGua = -1;
            touchPoints.get(i).radius = -1;
        }

        // 添加处理后的触点
        newProfile.touchPoints.addAll(touchPoints);

        // 添加默认 WASD 摇杆控制点
        KeyBinding joystick = new KeyBinding();
        // A new joystick is made on each call; it uses the same code, type, flags and position as
        // the default JSLEFT button but is labelled "WASD".
        joystick.keyCode = 240;
        joystick.label = "WASD";
        joystick.type = 1;
        joystick.flags = 64;
        joystick.x = 0.2f;
        joystick.y = 0.7f;

        // WASD 方向键映射
        KeyBinding3 keyW = new KeyBinding3();
        // Codes 26, 4, 22 and 7 are the ones keyName maps to W, A, S and D; actions are added in
        // W, A, S, D order, so the list order gives modes 0, 3, 2, 1.
        keyW.keyCode = 26; // W
        keyW.label = "W";
        keyW.mode = 0; // 上
        joystick.actions.add(keyW);

        KeyBinding3 keyA = new KeyBinding3();
        keyA.keyCode = 4; // A
        keyA.label = "A";
        keyA.mode = 3; // 左
        joystick.actions.add(keyA);

        KeyBinding3 keyS = new KeyBinding3();
        keyS.keyCode = 22; // S
        keyS.label = "S";
        keyS.mode = 2; // 下
        joystick.actions.add(keyS);

        KeyBinding3 keyD = new KeyBinding3();
        keyD.keyCode = 7; // D
        keyD.label = "D";
        keyD.mode = 1; // 右
        joystick.actions.add(keyD);

        // This joystick is the only button in the new profile, whatever buttons the input had.
        newProfile.buttons.add(joystick);

        // 添加默认鼠标视角触点
        KeyBinding2 mouseView = new KeyBinding2();
        // 116 is the code keyName maps to "MOUSE", so if normalizeKeyCode keeps 116, a later
        // rebuild gives this point the same name.
        mouseView.keyCode = 116; // MOUSE
        mouseView.keyName = "MOUSE";
        mouseView.x = 0.8f;
        mouseView.y = 0.2f;
        // sentyX and sentyY are among the fields the reset step sets to -1, so a second rebuild
        // loses these 50 and 25 values.
        mouseView.sentyX = 50;
        mouseView.sentyY = 25;
        // Type 3 is in the reset set. Rebuilding an already rebuilt profile turns this point into
        // a plain single key and appends another mouse view. subType is not set here.
        mouseView.type = 3;
        mouseView.show = 0;
        // Appended after every copied touch point, so it is always the last entry in the new list.
        newProfile.touchPoints.add(mouseView);

        return newProfile;
    }

    /**
     * 生成键码对应的显示名称，未知键码返回空字符串。
     */
    static String keyName(int keyCode) {
        // Equality tests run in order and the first match returns. Example: 26 gives "W"; codes 0
        // to 3, 107, 112 to 115, negatives and anything above 117 except 240 give "".
        if (keyCode == 240) return "WASD";
        if (keyCode == 116) return "MOUSE";
        if (keyCode == 4) return "A";
        if (keyCode == 5) return "B";
        if (keyCode == 6) return "C";
        if (keyCode == 7) return "D";
        if (keyCode == 8) return "E";
        if (keyCode == 9) return "F";
        if (keyCode == 10) return "G";
        if (keyCode == 11) return "H";
        if (keyCode == 12) return "I";
        if (keyCode == 13) return "J";
        if (keyCode == 14) return "K";
        if (keyCode == 15) return "L";
        if (keyCode == 16) return "M";
        if (keyCode == 17) return "N";
        if (keyCode == 18) return "O";
        if (keyCode == 19) return "P";
        if (keyCode == 20) return "Q";
        if (keyCode == 21) return "R";
        if (keyCode == 22) return "S";
        if (keyCode == 23) return "T";
        if (keyCode == 24) return "U";
        if (keyCode == 25) return "V";
        if (keyCode == 26) return "W";
        if (keyCode == 27) return "X";
        if (keyCode == 28) return "Y";
        if (keyCode == 29) return "Z";
        if (keyCode == 30) return "N1";
        if (keyCode == 31) return "N2";
        if (keyCode == 32) return "N3";
        if (keyCode == 33) return "N4";
        if (keyCode == 34) return "N5";
        if (keyCode == 35) return "N6";
        if (keyCode == 36) return "N7";
        if (keyCode == 37) return "N8";
        if (keyCode == 38) return "N9";
        if (keyCode == 39) return "N0";
        if (keyCode == 40) return "ENTER";
        if (keyCode == 41) return "ESCAPE";
        if (keyCode == 42) return "BACKSPACE";
        if (keyCode == 43) return "TAB";
        if (keyCode == 44) return "SPACE";
        if (keyCode == 45) return "MINUS";
        if (keyCode == 46) return "PLUS";
        if (keyCode == 47) return "LEFTBRACKETS";
        if (keyCode == 48) return "RIGHTBRACKETS";
        if (keyCode == 49) return "BACKSLASH";
        if (keyCode == 50) return "NONUS";
        if (keyCode == 51) return "SEMICOLON";
        if (keyCode == 52) return "QUOTATIONMARK";
        if (keyCode == 53) return "GRAVEACCENT";
        if (keyCode == 54) return "COMMA";
        if (keyCode == 55) return "FULLSTOP";
        if (keyCode == 56) return "QUESTIONMARK";
        if (keyCode == 57) return "CAPSLOCK";
        if (keyCode == 58) return "F1";
        if (keyCode == 59) return "F2";
        if (keyCode == 60) return "F3";
        if (keyCode == 61) return "F4";
        if (keyCode == 62) return "F5";
        if (keyCode == 63) return "F6";
        if (keyCode == 64) return "F7";
        if (keyCode == 65) return "F8";
        if (keyCode == 66) return "F9";
        if (keyCode == 67) return "F10";
        if (keyCode == 68) return "F11";
        if (keyCode == 69) return "F12";
        if (keyCode == 70) return "PRTSCRSYSRQ";
        if (keyCode == 71) return "SCROLLLOCK";
        if (keyCode == 72) return "PAUSEBREAK";
        if (keyCode == 73) return "INSERT";
        if (keyCode == 74) return "HOME";
        if (keyCode == 75) return "PAGEUP";
        if (keyCode == 76) return "DELETE";
        if (keyCode == 77) return "END";
        if (keyCode == 78) return "PAGEDOWN";
        if (keyCode == 79) return "RIGHTARROW";
        if (keyCode == 80) return "LEFTARROW";
        if (keyCode == 81) return "DOWNARROW";
        if (keyCode == 82) return "UPARROW";
        if (keyCode == 83) return "NUM_LOCK";
        if (keyCode == 84) return "NUM_FORWARDSLASH";
        if (keyCode == 85) return "NUM_STARKEY";
        if (keyCode == 86) return "NUM_MINUS";
        if (keyCode == 87) return "NUM_PLUS";
        if (keyCode == 88) return "NUM_ENTER";
        if (keyCode == 89) return "NUM_1";
        if (keyCode == 90) return "NUM_2";
        if (keyCode == 91) return "NUM_3";
        if (keyCode == 92) return "NUM_4";
        if (keyCode == 93) return "NUM_5";
        if (keyCode == 94) return "NUM_6";
        if (keyCode == 95) return "NUM_7";
        if (keyCode == 96) return "NUM_8";
        if (keyCode == 97) return "NUM_9";
        if (keyCode == 98) return "NUM_0";
        if (keyCode == 99) return "NUM_DEL";
        if (keyCode == 100) return "MOUSE_LEFT";
        if (keyCode == 101) return "MOUSE_RIGHT";
        if (keyCode == 102) return "MOUSE_MIDDLE";
        if (keyCode == 103) return "MOUSE_FORWARD";
        if (keyCode == 104) return "MOUSE_BACKWARD";
        if (keyCode == 105) return "MOUSE_WHEELP";
        if (keyCode == 106) return "MOUSE_WHEELM";
        if (keyCode == 108) return "SHIFT";
        if (keyCode == 109) return "CTRL";
        if (keyCode == 110) return "WIN";
        if (keyCode == 111) return "ALT";
        if (keyCode == 116) return "MOUSE";
        if (keyCode == 117) return "VIRTUAL_CLICK";
        // Every unmatched code ends here, and rebuildConfig stores this empty result as the
        // point's keyName.
        return "";
    }
}
