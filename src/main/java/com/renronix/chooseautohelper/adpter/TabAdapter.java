/*
 * Gives a FragmentStatePagerAdapter its pages from a FragmentProvider: the page count, each page's
 * fragment, the titles and obtain all go straight to the provider held in one field. Nothing here
 * checks that the provider is non-null.
 */
package com.renronix.chooseautohelper.adpter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentStatePagerAdapter;

/**
 * <p> Summary:需要实现FragmentProvider </p>
 */
public class TabAdapter extends FragmentStatePagerAdapter {


    private FragmentProvider provider;

    /**
     * Create a FragmentStatePagerAdapter whose pages come from the given FragmentProvider.
     */
    public TabAdapter(FragmentManager fm, FragmentProvider fragmentProvider) {
        super(fm);
        provider = fragmentProvider;
    }

    @Override
    public int getCount() {
        return provider.getCount();
    }


    @Override
    public Fragment getItem(int position) {

        // The base adapter calls this only when it holds no fragment for the position, including
        // after a page's state was saved and its fragment destroyed.
        return provider.getFragmentForPosition(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return provider.getTitleForPosition(position);
    }

    /**
     * obtain fragment
     */
    public Fragment obtain(int position) {
        return provider.obtain(position);

    }


}
