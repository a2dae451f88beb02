/*
 * Activity base that plays paired enter and exit transitions chosen by an animType code, and swaps
 * fragments into a container by class. The code comes from the launching intent's animType extra
 * and is replayed as the exit transition in finish. Launchers apply the enter transition right
 * after starting the activity. SwitchFragment finds fragments by simple class name, showing an
 * existing one or creating one and replacing the container's contents.
 */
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
    /**
     * -1 matches no code, so without the extra no transition is overridden.
     */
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
        // overridePendingTransition must follow finish directly to affect this exit.
        AttachTranslateOutAnimation();
    }

    public void AttachTranslateInAnimation(int animType) {
        // Each code pairs an incoming animation for the new screen with a fade of the old one;
        // NONE passes 0,0 to suppress animation, and any other value keeps the default.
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
        // With the class name as tag, a repeat call finds and shows the existing instance instead
        // of creating another.
        String fragmentTag = fragment.getSimpleName();
        if(mFragmentManager==null)
            mFragmentManager= this.getFragmentManager();

        showOrAddFragment(layoutID, mFragmentManager.findFragmentByTag(fragmentTag),fragment, fragmentTag, bundle);
    }

    protected void showOrAddFragment(int layoutID,Fragment fragmentInstance, Class fragment,String fragmentTag,Bundle bundle){
        // Expects mFragmentManager to be cached already, as SwitchFragment does before calling
        // here.
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        executeTransaction(layoutID, fragmentInstance, fragment, fragmentTag, bundle, transaction);

    }

    protected Fragment executeTransaction(int layoutID, Fragment fragmentInstance, Class fragment,String fragmentTag,Bundle bundle,FragmentTransaction transaction) {
        if (fragmentInstance == null) {
            fragmentInstance = BaseFragment.instantiate(this, fragment.getName(), bundle);
            transaction.replace(layoutID, fragmentInstance, fragmentTag);
        } else {
            transaction.show(fragmentInstance);
        }
        transaction.commit();
        return fragmentInstance;
    }

}
