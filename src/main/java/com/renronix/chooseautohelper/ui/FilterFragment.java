/*
 * Hosts a CarBrandFragment declared as a child in its layout and passes back presses on to it, so
 * the host can let the brand list handle back first.
 */
package com.renronix.chooseautohelper.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renronix.chooseautohelper.BaseFragment;
import com.renronix.chooseautohelper.R;
import com.renronix.chooseautohelper.widget.BackPressedListener;

public class FilterFragment extends BaseFragment implements BackPressedListener {
    CarBrandFragment mCarBrandFragment;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int GetContentID() {
        return R.layout.fragment_filter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View main = super.onCreateView(inflater, container, savedInstanceState);
        // The lookup runs after the base class inflates the layout, because the child declared
        // there exists only after inflation.
        mCarBrandFragment = (CarBrandFragment) getChildFragmentManager().findFragmentById(R.id.fragment);
        return main;
    }
    @Override
    public boolean onBackPressed() {
        // Returns false when the child is missing or does not consume the press, leaving back
        // handling to the caller.
        return mCarBrandFragment != null &&  mCarBrandFragment.onBackPressed();
    }
}
