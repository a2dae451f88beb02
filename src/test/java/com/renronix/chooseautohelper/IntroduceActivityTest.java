/*
 * Robolectric tests of the intro pager and of where Skip leads. The first test launches through
 * the package's launcher intent and shows that the current page is stored and restored on the next
 * launch. The second test shows that Skip leads to the city list until a city has been saved, and
 * straight to Home after that. The checks rely on HomeActivityTest's waitForCityTables and
 * savedCityId.
 */
package com.renronix.chooseautohelper;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renronix.chooseautohelper.ui.FragmentContainerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class IntroduceActivityTest extends AppTest {

    /** Opens the intro and presses Skip on its last page; returns the intro. */
    static IntroduceActivity skipIntro() {
        // Page 1 is the last of the two pages and the only one on which Skip is visible.
        IntroduceActivity intro = Robolectric.buildActivity(IntroduceActivity.class).setup().get();
        ((ViewPager) intro.findViewById(R.id.view_pager)).setCurrentItem(1);
        click(intro.findViewById(R.id.button_skip));
        return intro;
    }

    @Test
    public void launcherOpensTheIntroAtTheSavedPageWithSkipOnTheLastPage() {
        Context context = RuntimeEnvironment.getApplication();
        // Confirms that the launcher entry is the intro, so the builds below use the real launch
        // intent.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(IntroduceActivity.class.getName(), launcher.getComponent().getClassName());

        IntroduceActivity activity = Robolectric.buildActivity(IntroduceActivity.class, launcher).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        View skip = activity.findViewById(R.id.button_skip);
        // The intro has two pages; Skip stays GONE on page 0 and turns VISIBLE on page 1.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(View.GONE, skip.getVisibility());

        pager.setCurrentItem(1);
        assertEquals(View.VISIBLE, skip.getVisibility());
        // Turning the page stores the index at once, so LoadIntroduceIdx already returns 1 while
        // the activity is still open.
        assertEquals(1, HelperApplication.LoadIntroduceIdx());

        IntroduceActivity again = Robolectric.buildActivity(IntroduceActivity.class, launcher).setup().get();
        // A second launch opens on the stored page 1 with Skip already visible, so the restore
        // applies the visibility rule as well.
        assertEquals(1, ((ViewPager) again.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(View.VISIBLE, again.findViewById(R.id.button_skip).getVisibility());
    }

    @Test
    public void skipOpensTheCityListFirstAndHomeOnceACityIsSaved() throws Exception {
        HomeActivityTest.waitForCityTables();
        IntroduceActivity intro = skipIntro();
        assertTrue(intro.isFinishing());
        // Skip sets SystemIsInit in the Auto_Helper preferences before leaving.
        assertTrue(intro.getSharedPreferences("Auto_Helper", Context.MODE_PRIVATE).getBoolean("SystemIsInit", false));
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(CityChooseFragment.class.getName(), next.getStringExtra("class_name"));
        // from_type 1 marks the request as coming from the intro; Home's request uses 2.
        assertEquals(1, next.getIntExtra("from_type", 0));

        // J12 with from_type 1: the picked city is saved and Home opens
        FragmentContainerActivity cities = Robolectric.buildActivity(FragmentContainerActivity.class, next).setup().get();
        ListView list = (ListView) cities.findViewById(R.id.list_city);
        // Row 4 must exist, so the test waits for five children and checks the row's name before
        // clicking it.
        waitFor(() -> list.getChildCount() > 4);
        View row = list.getChildAt(4);
        assertEquals("北京", ((TextView) row.findViewById(R.id.text_name)).getText().toString());
        click(row.findViewById(R.id.layout_city));
        assertEquals(HomeActivity.class.getName(), shadowOf(cities).getNextStartedActivity().getComponent().getClassName());
        assertTrue(cities.isFinishing());
        assertEquals("475", HomeActivityTest.savedCityId());

        // A second skip, now with a city saved, goes straight to Home.
        intro = skipIntro();
        assertEquals(HomeActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }
}
