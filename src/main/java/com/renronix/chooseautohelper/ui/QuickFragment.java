/*
 * A screen fragment that gives BaseFragment the fragment_quick layout through GetContentID and
 * does nothing once its view is created.
 */
package com.renronix.chooseautohelper.ui;

import android.os.Bundle;

import com.renronix.chooseautohelper.BaseFragment;
import com.renronix.chooseautohelper.R;

public class QuickFragment extends BaseFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android requires fragments to call through to super.onCreate.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int GetContentID() {
        return R.layout.fragment_quick;
    }

    @Override
    public void AfterViewCreated() {

    }
}
