package com.renronix.chooseautohelper.ui;

/**
 * 全屏显示的Fragment容器
 */
public class FullScreenFragmentContainerActivity extends FragmentContainerActivity {
}
