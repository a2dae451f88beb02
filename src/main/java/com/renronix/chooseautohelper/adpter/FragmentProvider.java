/*
 * Contract that supplies fragments and their titles by position, along with a count.
 */
package com.renronix.chooseautohelper.adpter;

import android.app.Fragment;

public interface FragmentProvider {
    int getCount();
    Fragment getFragmentForPosition(int position);
    Fragment obtain(int position);
    String getTitleForPosition(int position);
}
