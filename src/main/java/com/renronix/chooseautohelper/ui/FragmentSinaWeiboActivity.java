/*
 * Hosts one Fragment, chosen at runtime by the class name in the launching Intent, inside the
 * fragment_container layout. On a fresh start it creates the fragment with the Intent's extras as
 * its arguments. After recreation it gets the existing instance back from the FragmentManager. The
 * held fragment then gets first chance at activity results and back presses.
 */
package com.renronix.chooseautohelper.ui;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;

import com.renronix.chooseautohelper.R;
import com.renronix.chooseautohelper.widget.BackPressedListener;

public class FragmentSinaWeiboActivity extends SinaWeiboActivity {

    public static final String ARG_CLASS_NAME = "class_name";

    private Fragment mFragment;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // mFragment stays null when onCreate found no Intent or no restored fragment, so results
        // then go only to the superclass.
        if (mFragment != null) {
            mFragment.onActivityResult(requestCode, resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The fragment takes Back only if it implements BackPressedListener and returns true;
        // otherwise the default handling runs.
        if (!(mFragment instanceof BackPressedListener) || !((BackPressedListener) mFragment).onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container);

            if (savedInstanceState == null) {
                Intent intent = getIntent();
                if (intent != null) {
                    Bundle args = intent.getExtras();
                    String className = intent.getStringExtra(ARG_CLASS_NAME);
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    mFragment = Fragment.instantiate(this, className, args);
                    ft.replace(R.id.fragment_container, mFragment);
                    ft.commit();
                }
            } else {
                FragmentManager fm = getFragmentManager();
                mFragment = fm.findFragmentById(R.id.fragment_container);
                // A restored fragment that is not attached is placed back into the container.
                if (mFragment != null && !mFragment.isAdded()) {
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.fragment_container, mFragment);
                    ft.commit();
                }
            }

    }
}
