/*
 * Shows the app's version and an About title. GetContentID names the layout, and AfterViewCreated
 * fills the bound views once they exist. Tapping the back image finishes the hosting activity.
 */
package com.renronix.chooseautohelper.ui;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renronix.chooseautohelper.BaseFragment;
import com.renronix.chooseautohelper.R;

public class AboutFragment extends BaseFragment {

    @Bind(R.id.sub_Version)
    TextView mSubVersion;
    @Bind(R.id.text_title)
    TextView mTextTitle;
    @Bind(R.id.text_email)
    TextView mTextEmail;
    @Bind(R.id.app_information)
    TextView mAppInfo;
    @Bind(R.id.copyright)
    TextView mCopyright;

    public AboutFragment() {
        // Required empty public constructor
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int GetContentID() {
        return R.layout.fragment_about;
    }

    @Override
    protected void AfterViewCreated() {
        bindData();
    }

    @OnClick(R.id.image_title_back)
    public void CloseAbout(View view) {
        // Closes the whole hosting activity, not just this fragment.
        getActivity().finish();
    }

    /**
     * Reads the versionName of this app's own package, so 1.2 shows as "Version 1.2". If the
     * lookup fails, the stack trace is printed and the version view keeps its layout text, but the
     * title is still set.
     */
    private void bindData(){
        try {
            PackageInfo pinfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(),0);
            mSubVersion.setText("Version " + pinfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        mTextTitle.setText("关于");
    }
}
