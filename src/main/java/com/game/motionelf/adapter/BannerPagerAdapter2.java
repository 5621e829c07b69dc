/*
 * Feeds a ViewPager with page views that already exist in the items list, instead of inflating new
 * ones. The constructor registers the adapter as the pager's page-change listener, keeps up to
 * four offscreen pages on each side of the current one, and installs ScalePageTransformer to fade
 * and shrink pages. instantiateItem maps a position onto the list, moves that view into the
 * pager's container and returns the view itself as the page key. onPageScrollStateChanged records
 * whether the user is currently dragging.
 */
package com.game.motionelf.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class BannerPagerAdapter2 extends PagerAdapter implements
        ViewPager.OnPageChangeListener {
    private Context context = null;

    private ViewPager pager = null;

    /**
     * Prebuilt page views; instantiateItem casts each element to View, so the list must hold only
     * Views.
     */
    private List items = null;

    /**
     * True while the user is dragging the pager; set and cleared by onPageScrollStateChanged.
     */
    private boolean dragging = false;

    public BannerPagerAdapter2(Context context, ViewPager pager, List items) {
        this.context = context;
        this.items = items;
        this.pager = pager;
        // This setter holds a single listener, so it replaces any listener set earlier through it.
        this.pager.setOnPageChangeListener(this);
        this.pager.setOffscreenPageLimit(4); // 设置缓存的页面数量
        this.pager.setPageTransformer(false, new ScalePageTransformer(this));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the view itself, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The modulo maps a position into the list; with 3 items, position 4 gives index 1.
        View view = (View) this.items.get(position % this.items.size());

        view.setOnClickListener(new EmptyBannerClickListener(this));
        // A View can have only one parent, so a view still attached elsewhere is detached before
        // it is added here.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        this.pager.getCurrentItem();
        return view;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // 0, 1 and 2 are ViewPager's idle, dragging and settling states; only dragging sets the
        // flag.
        switch (state) {
            case 2:
                this.dragging = false;
                break;

            case 1:
                this.dragging = true;
                break;

            case 0:
                this.dragging = false;
                return;

        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
    }
}
