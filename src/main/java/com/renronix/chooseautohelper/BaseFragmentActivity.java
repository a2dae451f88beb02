package com.renronix.chooseautohelper;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

public class BaseFragmentActivity extends BaseActivity{

    public static final int HORIZONTAL = 1;
    public static final int VERTICAL = 2;
    public static final int ALPHA = 3;
    public static final int NONE = 4;
    private int mAnimType=-1;
    private FragmentManager mFragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mAnimType = getIntent().getIntExtra("animType", -1);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void finish() {
        super.finish();
        AttachTranslateOutAnimation();
    }

    public void AttachTranslateInAnimation(int animType) {
        if (animType == HORIZONTAL)
            overridePendingTransition(R.anim.activity_in_translate_horizontal_anim,R.anim.activity_enter_alpha_anim);
        else if (animType == VERTICAL)
            overridePendingTransition(R.anim.activity_in_translate_vertical_anim,R.anim.activity_enter_alpha_anim);
        else if (animType == ALPHA)
            overridePendingTransition(R.anim.activity_in_alpha_anim,R.anim.activity_enter_alpha_anim);
        else if (animType == NONE)
            overridePendingTransition(0,0);
    }

    public void AttachTranslateOutAnimation() {
        AttachTranslateOutAnimation(mAnimType);
    }

    public void AttachTranslateOutAnimation(int animType) {
        if (animType == HORIZONTAL)
            overridePendingTransition(R.anim.activity_exit_alpha_anim,R.anim.activity_exit_translate_horizontal_anim);
        else if (animType == VERTICAL)
            overridePendingTransition(R.anim.activity_exit_alpha_anim,R.anim.activity_exit_translate_vertical_anim);
        else if (animType == ALPHA)
            overridePendingTransition(R.anim.activity_exit_alpha_anim,R.anim.activity_out_alpha_anim);
        else if (animType == NONE)
            overridePendingTransition(0,0);
    }

    protected void SwitchFragment(int layoutID, Class fragment) {
        SwitchFragment(layoutID, fragment, null);
    }

    protected void SwitchFragment(int layoutID, Class fragment, Bundle bundle) {
        String _fragmentTag = fragment.getSimpleName();
        if(mFragmentManager==null)
            mFragmentManager= this.getFragmentManager();

        showOrAddFragment(layoutID, mFragmentManager.findFragmentByTag(_fragmentTag),fragment, _fragmentTag, bundle);
    }

    protected void showOrAddFragment(int layoutID,Fragment _Fragment, Class fragment,String _fragmentTag,Bundle bundle){
        FragmentTransaction _Transaction = mFragmentManager.beginTransaction();
        executeTransaction(layoutID, _Fragment, fragment, _fragmentTag, bundle, _Transaction);

    }

    protected Fragment executeTransaction(int layoutID, Fragment _Fragment, Class fragment,String _fragmentTag,Bundle bundle,FragmentTransaction _Transaction) {
        if (_Fragment == null) {
            _Fragment = BaseFragment.instantiate(this, fragment.getName(), bundle);
            _Transaction.replace(layoutID, _Fragment, _fragmentTag);
        } else {
            _Transaction.show(_Fragment);
        }
        _Transaction.commit();
        return _Fragment;
    }

}
