package com.quatelin.mobility.ui.common.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Pager adapter for a fixed number of titled pages; subclasses supply the fragment of each page.
 */
public abstract class AmblePagerAdapter extends FragmentPagerAdapter {

    private final int mNbrOfTabs;
    private final CharSequence[] mTitles;

    /**
     * @param nbrOfTabs the number of pages
     * @param titles    the title of each page, shown by the tabs
     */
    public AmblePagerAdapter(FragmentManager fragmentManager, int nbrOfTabs, CharSequence[] titles) {
        super(fragmentManager);
        mNbrOfTabs = nbrOfTabs;
        mTitles = titles;
    }

    @Override
    public abstract Fragment getItem(int pos);

    @Override
    public int getCount() {
        return mNbrOfTabs;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (mTitles != null && position < mTitles.length) ? mTitles[position] : null;
    }
}
