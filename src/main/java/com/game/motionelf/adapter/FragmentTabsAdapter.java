/*
 * Serves fragments to a ViewPager by index from a list the caller owns, with the page count read
 * from that list's size on each call.
 */
package com.game.motionelf.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class FragmentTabsAdapter extends FragmentPagerAdapter
{
    private FragmentManager fragmentManager = null;

    private ArrayList fragments = null;

    public FragmentTabsAdapter(FragmentManager fm, ArrayList tabs)
    {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = tabs;
    }

    @Override
    public Fragment getItem(int index)
    {
        return (Fragment)this.fragments.get(index);
    }

    @Override
    public int getCount()
    {
        return this.fragments.size();
    }

    /**
     * Delegates to the default, which reports POSITION_UNCHANGED, so existing pages are not
     * recreated when notifyDataSetChanged is called.
     */
    public int getItemPosition(Object object)
    {
        return super.getItemPosition(object);
    }
}
