package com.renronix.chooseautohelper;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class IntroduceActivityTest extends AppTest {

    @Test
    public void launcherOpensTheIntroWithSkipOnTheLastPage() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(IntroduceActivity.class.getName(), launcher.getComponent().getClassName());

        IntroduceActivity activity = Robolectric.buildActivity(IntroduceActivity.class, launcher).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        View skip = activity.findViewById(R.id.button_skip);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(View.GONE, skip.getVisibility());

        pager.setCurrentItem(1);
        assertEquals(View.VISIBLE, skip.getVisibility());
        assertEquals(1, HelperApplication.LoadIntroduceIdx());
    }
}
