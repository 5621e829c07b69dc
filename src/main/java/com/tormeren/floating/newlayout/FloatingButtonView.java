package com.tormeren.floating.newlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.tormeren.config.KeyBinding3;
import com.tormeren.floating.layout.ScreenMetrics;
import com.game.motionelf.ColorRes;

import java.util.ArrayList;

/**
 * Button on the floating key layout. Integer fields set to -1 mean unassigned. Once a background
 * exists, the icon tint and alpha follow the macro, remove and tag state.
 */
public class FloatingButtonView extends View {

    private int page;                                                                               // 页码.

    private int macroId;                                                                            // 宏的 ID.

    private float x0;                                                                               // 控件位置.
    private float y0;                                                                               // 控件位置.

    private boolean remove;                                                                         // 是否要删除.
    private boolean scale;                                                                          // 是否是缩小版.
    private boolean macro;                                                                          // 是否是宏.
    private boolean joystick;                                                                       // 是否是摇杆.

    private boolean iconBlack; // 图标是否是黑色.

    private boolean reset; // 是否要重置.

    public int kind; // 按键的类型.

    public String text; // 按键按钮的文字.

    public int rows; // 所占的行.
    public int column; // 所占的列.
    public int span;

    public int groupId; // 所属的分组.
    public int slotId;

    public int keyCode; // 键盘的操作.
    public int mouseCode; // 鼠标的操作.
    public int wheelCode; // 滚轮的操作.
    public int leftCode; // 摇杆左的操作.
    public int rightCode; // 摇杆右的操作.
    public int upCode; // 摇杆上的操作.
    public int downCode; // 摇杆下的操作.

    public int alpha;

    public String label; // 按钮要显示的文字.

    public ArrayList items; // 对应的内容的选项.

    public int startX;
    public int startY;

    public int slotIndex;

    public int pageIndex; // 对应的按键的页码.

    public KeyBinding3 binding;
    public ArrayList macroKeys;
    public ArrayList keyCodes;

    private Drawable iconDrawable = null; // 图标的背景.

    public FloatingButtonView(Context context) {

        super(context);

        this.context = context;

        // 字段初始化.
        this.joystick = false;
        this.macro = false;
        this.scale = false;
        this.remove = false;
        this.iconBlack = false;
        this.reset = true;

        // -1 means no macro; onDraw draws the ID only when macroId differs from -1.
        this.macroId = -1;

        this.kind = 0;
        this.text = "";

        this.rows = 1;
        this.column = 0;
        this.span = 1;

        this.groupId = -1;
        this.slotId = -1;

        this.keyCode = -1;
        this.mouseCode = -1;
        this.wheelCode = -1;
        this.leftCode = -1;
        this.rightCode = -1;
        this.upCode = -1;
        this.downCode = -1;

        this.label = "";
        this.items = new ArrayList();

        this.startX = 0;
        this.startY = 0;

        this.slotIndex = -1;

        this.pageIndex = -1;

        this.binding = null;
        this.macroKeys = new ArrayList();
        this.keyCodes = new ArrayList();

        this.alpha = 255;
    }

    // 方法: 重置数值.
    public void reset() {

        // 位置参数.
        this.rows = 1;
        this.column = 0;
        this.span = 1;

        // 分组的 ID.
        this.groupId = -1;
        this.slotId = -1;

        // 按键操作.
        this.keyCode = -1;
        this.mouseCode = -1;
        this.wheelCode = -1;
        this.leftCode = -1;
        this.rightCode = -1;
        this.upCode = -1;
        this.downCode = -1;

        this.slotIndex = -1;

        // reset() leaves page, position, flags, macroId, kind, text, startX, startY and pageIndex
        // unchanged. The lists are cleared in place, not replaced.
        this.binding = null;
        this.macroKeys.clear();
        this.keyCodes.clear();

        // 透明度.
        this.alpha = 255;

        // 按钮的标签.
        this.label = "";

        // 选项.
        this.items.clear();
    }

    // 获取: 图标是否是黑色.
    public boolean getIconBlack() {
        return this.iconBlack;
    }

    // 获取: 是否是摇杆.
    public boolean getJoystick() {
        return this.joystick;
    }

    // 获取: 是否是宏.
    public boolean getMacro() {
        return this.macro;
    }

    // 获取: 宏的 ID.
    public int getMacroId() {
        return this.macroId;
    }

    // 获取: 当前页的页面下标.
    public int getPage() {
        return this.page;
    }

    public boolean getReset() {
        return this.reset;
    }

    // 获取: 当前控件是否是缩小版.
    public boolean getScale() {
        return this.scale;
    }

    // 获取: 控件的位置.
    public float getX0() {
        return this.x0;
    }
    public float getY0() {
        return this.y0;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The ID is drawn centred, before super.onDraw. Its text is 12 × scale high, with the
        // baseline 2 × scale above the bottom; e.g. scale 2 gives 24 px text 4 px up.
        if(macroId != -1){

            // 在底部绘制宏的 ID.
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(context.getResources().getColor(ColorRes.lib_color_11));
            paint.setTextSize(12 * ScreenMetrics.scale);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(String.valueOf(macroId), getWidth()/2, (getHeight() - (int)(2 * ScreenMetrics.scale)), paint);
        }

        super.onDraw(canvas);
    }

    @Override
    public void setBackground(Drawable background) {

        // The background is mutated after the super call, so the tint and alpha changes here do
        // not spread to other views sharing its drawable state.
        super.setBackground(background);

        // 获取图标的背景.
        this.iconDrawable = this.getBackground().mutate();
    }

    // 设置: 图标是否是黑色.
    public void setIconBlack(boolean iconBlack) {
        this.iconBlack = iconBlack;
    }

    // 设置: 按钮是否是摇杆.
    public void setJoystick(boolean joystick) {
        this.joystick = joystick;
    }

    // 设置: 按钮是否是宏.
    public void setMacro(boolean macro) {

        this.macro = macro;

        // Macro green wins over remove red, and the filter is cleared only when both are off.
        // setRemove applies the same rule, so the order of the two calls does not change the
        // result.
        if(this.iconDrawable != null) {

            // 按状态设置图标颜色.
            if (macro) {
                this.iconDrawable.setColorFilter(Color.parseColor("#00ff00"), PorterDuff.Mode.SRC_IN);
            } else {
                if (this.remove) {
                    this.iconDrawable.setColorFilter(Color.parseColor("#ff0000"), PorterDuff.Mode.SRC_IN);
                } else {
                    this.iconDrawable.clearColorFilter();
                }
            }
        }
    }

    // 设置: 宏的 ID.
    public void setMacroId(int macroId) {
        this.macroId = macroId;
    }

    // 设置: 当前页的页面下标.
    public void setPage(int page) {
        this.page = page;
    }

    // 设置: 当前控件是否是删除版.
    public void setRemove(boolean remove) {

        // 设置按钮的状态.
        this.remove = remove;

        // Same precedence as setMacro: the stored macro flag is read, so a macro button stays
        // green even when marked for removal.
        if(this.iconDrawable != null) {

            // 按状态设置图标颜色.
            if (this.macro) {
                this.iconDrawable.setColorFilter(Color.parseColor("#00ff00"), PorterDuff.Mode.SRC_IN);
            } else {
                if (remove) {
                    this.iconDrawable.setColorFilter(Color.parseColor("#ff0000"), PorterDuff.Mode.SRC_IN);
                } else {
                    this.iconDrawable.clearColorFilter();
                }
            }
        }
    }

    public void setReset(boolean reset) {
        this.reset = reset;
    }

    // 设置: 当前的控件是缩小版.
    public void setScale(boolean scale) {
        this.scale = scale;
    }

    @Override
    public void setTag(Object tag) {

        // 设置标签.
        super.setTag(tag);

        if(this.iconDrawable != null) {

            // The tag must be an Integer; null fails on unboxing and other types fail the cast. 0
            // and 200 dim the icon to alpha 150. Any other value restores full opacity and also
            // drops any macro or remove tint.
            if (((Integer) this.getTag()) == 0) {

                // 半透明.
                iconDrawable.setAlpha(150);

            } else if (((Integer) this.getTag()) == 200) {
                // 半透明.
                iconDrawable.setAlpha(150);

            } else {
                // 清除效果.
                iconDrawable.clearColorFilter();
                iconDrawable.setAlpha(255);
            }
        }
    }

    // 设置: 控件的位置.
    public void setX0(float x0) {
        this.x0 = x0;
    }
    public void setY0(float y0) {
        this.y0 = y0;
    }

    private Context context;
}
