/*
 * Hosts one fragment, chosen by a class name taken from the launching Intent, in
 * R.id.fragment_container. On a fresh start it instantiates that fragment with the intent extras
 * as its arguments. On recreation it reuses the fragment the FragmentManager restored. mFragment
 * keeps the reference so activity results and back presses can be forwarded to it.
 */
package com.renronix.chooseautohelper.ui;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;

import com.renronix.chooseautohelper.BaseFragmentActivity;
import com.renronix.chooseautohelper.R;
import com.renronix.chooseautohelper.util.ActivityHelper;
import com.renronix.chooseautohelper.widget.BackPressedListener;

/**
 * Fragment容器Activity
 */
public class FragmentContainerActivity extends BaseFragmentActivity {

    public static final String ARG_CLASS_NAME = "class_name";

    private Fragment mFragment;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When a fragment exists, it receives the result instead of the activity's own handling.
        if (mFragment != null) {
            mFragment.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The default back action runs unless the fragment implements BackPressedListener and
        // returns true. A null mFragment fails the instanceof check, so back also works with no
        // fragment.
        if (!(mFragment instanceof BackPressedListener) || !((BackPressedListener) mFragment).onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected int GetContentID() {
        return R.layout.fragment_container;
    }

    @Override
    protected void AfterCreated(Bundle savedInstanceState) {

            // A non-null state means the FragmentManager has already restored the fragment, so
            // instantiating another one here would add a duplicate.
            if (savedInstanceState == null) {
                Intent intent = getIntent();
                // With no intent, mFragment stays null and the container stays empty.
                if (intent != null) {
                    Bundle args = intent.getExtras();
                    String className = ActivityHelper.getClassName(intent);
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    // Fragment.instantiate creates the class by reflection and needs a public
                    // no-argument constructor. It throws if the name cannot be instantiated.
                    mFragment = Fragment.instantiate(this, className, args);
                    ft.replace(R.id.fragment_container, mFragment);
                    ft.commit();
                }
            } else {
                FragmentManager fm = getFragmentManager();
                mFragment = fm.findFragmentById(R.id.fragment_container);
                // The replace runs only when a fragment was found but is not attached.
                if (mFragment != null && !mFragment.isAdded()) {
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.fragment_container, mFragment);
                    ft.commit();
                }
            }

    }

}
