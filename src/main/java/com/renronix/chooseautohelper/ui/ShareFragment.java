/*
 * A fragment that adds nothing to BaseFragment's behaviour.
 */
package com.renronix.chooseautohelper.ui;

import com.renronix.chooseautohelper.BaseFragment;

public class ShareFragment extends BaseFragment {
}
