/*
 * Activity with no behaviour of its own beyond BaseFragmentActivity.
 */
package com.renronix.chooseautohelper.ui;

import com.renronix.chooseautohelper.BaseFragmentActivity;

public class SinaWeiboActivity extends BaseFragmentActivity {
}
