/*
 * Manages a row of TVItemContainer buttons on a detail screen, picking their backgrounds and
 * moving focus between them. setItems stores the buttons and gives each one a CategoryItem holder
 * in its tag and a focus listener. setButtonState and requestFocusButton then address the buttons
 * by index 0, 1 or 2. downloadState, giftState and focusIndex are public copies of the last values
 * applied.
 */
package com.game.motionelf.adapter;

import android.content.Context;
import android.view.View;

import com.common.helper.AppUtils;
import com.tormeren.layout.TVItemContainer;
import com.game.motionelf.R;

import java.util.ArrayList;

public class DetailButtonAdapter {
    private ArrayList items = new ArrayList();

    public int downloadState = 0;
    public int giftState = 0;
    /**
     * -1 means no button has been focused yet, so refresh does nothing until requestFocusButton
     * has stored an index.
     */
    public int focusIndex = -1;

    private Context context;

    /**
     * A button that already has a CategoryItem tag keeps its holder and its current background.
     * Only a new holder gets the background for its index, and indexes above 2 get none.
     */
    private CategoryItem getHolder(int index, View view) {
        Object tag = view.getTag();
        CategoryItem holder;
        if (tag != null && tag instanceof CategoryItem) {
            holder = (CategoryItem) view.getTag();
        } else {
            holder = new CategoryItem(this);
            holder.view = view;
            holder.index = index;
            view.setTag(holder);

            int background = 0;
            switch (index) {
                case 0:
                    // 下载
                    background = R.drawable.selector_detail_btn_download;
                    break;
                case 1:
                    // 礼包
                    background = R.drawable.selector_detail_btn_gift;
                    break;
                case 2:
                    // 技能
                    background = R.drawable.selector_detail_btn_skill;
                    break;
            }

            // 0 means no case matched; generated resource ids are nonzero, so only unmatched
            // indexes are skipped.
            if (background > 0) {
                holder.view.setBackgroundResource(background);
            }
        }

        return holder;
    }

    private void bindView(int index, View view) {
        getHolder(index, view);
    }

    public DetailButtonAdapter(Context context) {
        this.context = context;
    }

    public void refresh() {
        requestFocusButton(this.focusIndex);
    }

    /**
     * Only 0, 1 and 2 move focus and update focusIndex, and other values are ignored. The button
     * at that index must exist in items.
     */
    public void requestFocusButton(int index) {
        if (index == 0) {
            AppUtils.focusView((TVItemContainer) this.items.get(0), true);
            this.focusIndex = 0;
        } else if (index == 1) {
            AppUtils.focusView((TVItemContainer) this.items.get(1), true);
            this.focusIndex = 1;
        } else if (index == 2) {
            AppUtils.focusView((TVItemContainer) this.items.get(2), true);
            this.focusIndex = 2;
        }
    }

    /**
     * Needs setItems to have run first, because the holder is read from the container tag.
     * Download states 0 to 4 map to the download, pause, goon, install and start selectors. For
     * example, setButtonState(0, 3) shows the install selector. Other states are still stored in
     * downloadState but leave the background as it was.
     */
    public void setButtonState(int index, int state) {
        int background = 0;
        if (index == 0) {
            this.downloadState = state;
            TVItemContainer container = (TVItemContainer) this.items.get(0);
            CategoryItem holder = (CategoryItem) container.getTag();
            switch (state) {
                case 0:
                    background = R.drawable.selector_detail_btn_download;
                    break;
                case 1:
                    background = R.drawable.selector_detail_btn_pause;
                    break;
                case 2:
                    background = R.drawable.selector_detail_btn_goon;
                    break;
                case 3:
                    background = R.drawable.selector_detail_btn_install;
                    break;
                case 4:
                    background = R.drawable.selector_detail_btn_start;
                    break;
            }

            if (background > 0) {
                holder.view.setBackgroundResource(background);
            }
        } else if (index == 1) {
            this.giftState = state;
            TVItemContainer container = (TVItemContainer) this.items.get(1);
            // Gift state 0 shows the disabled gift drawable; any other value brings back the
            // normal gift selector.
            if (state == 0) {
                CategoryItem holder = (CategoryItem) container.getTag();
                holder.view.setBackgroundResource(R.drawable.detail_btn_gift_disable);
            } else {
                CategoryItem holder = (CategoryItem) container.getTag();
                holder.view.setBackgroundResource(R.drawable.selector_detail_btn_gift);
            }
        } else if (index == 2) {
            // The skill button always gets its selector, and the state argument is neither used
            // nor stored here.
            TVItemContainer container = (TVItemContainer) this.items.get(2);
            CategoryItem holder = (CategoryItem) container.getTag();
            holder.view.setBackgroundResource(R.drawable.selector_detail_btn_skill);
        }
    }

    public void setItems(ArrayList arrayList) {
        this.items.clear();
        this.items.addAll(arrayList);

        for (int i = 0; i < this.items.size(); ++i) {
            TVItemContainer container = (TVItemContainer) this.items.get(i);
            this.bindView(i, container);
            // setOnFocusChangeListener replaces any earlier listener, so calling setItems again
            // leaves one listener on each button.
            container.setOnFocusChangeListener(new FocusTagListener(this));
        }
    }

    /**
     * Turns focus on the bottom buttons off while a popup has it, and back on afterwards.
     */
    public void setEnableFocus(boolean enable) {
        for (int i = 0; i < this.items.size(); ++i) {
            TVItemContainer container = (TVItemContainer) this.items.get(i);
            container.setFocusable(enable);
            container.setFocusableInTouchMode(enable);
        }
    }
}
