/*
 * Tests the My favorites screen reached from the User tab. star opens the series screen for a
 * series id and trim id, waits until its star is ready and taps it; myFavorites stars two cars the
 * first time and then opens the favorites list. JUnit makes a new instance for each test method,
 * so each test stars its cars once, and a later myFavorites call in the same test only reopens the
 * list. The tests cover edit mode with its checkboxes and delete button, a delete that succeeds, a
 * delete that fails once the server is stopped, and opening a car's detail.
 */
package com.renronix.chooseautohelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renronix.chooseautohelper.ui.CarSeriesFragment;
import com.renronix.chooseautohelper.ui.FavoriteFragment;
import com.renronix.chooseautohelper.ui.FragmentSinaWeiboActivity;
import com.renronix.chooseautohelper.util.ActivityHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My favorites (J46–J48) from the User tab; the favorites are starred on the series screen. */
public class FavoriteTest extends AppTest {
    /**
     * home doubles as the flag that the two cars have been starred; screen is the most recently
     * opened favorites activity.
     */
    private Activity home, screen;

    /** Stars a trim on its series screen, as the user does on a car's detail. */
    private static void star(int seriesId, long trimId) throws Exception {
        Bundle args = new Bundle();
        args.putInt("series_id", seriesId);
        args.putLong("auto_model_type_id", trimId);
        Intent intent = ActivityHelper.createSinaIntent(RuntimeEnvironment.getApplication(),
                CarSeriesFragment.class.getName(), args);
        final View star = Robolectric.buildActivity(FragmentSinaWeiboActivity.class, intent).setup().get()
                .findViewById(R.id.image_favorite_series);
        // The test taps the star only once it is visible and carries a tag, which it takes as the
        // screen being ready.
        waitFor(() -> star.getVisibility() == View.VISIBLE && star.getTag() != null);
        assertEquals("收藏成功！", nextToast(() -> click(star)));
    }

    /** 奥迪A4L, then 雅阁 starred; my favorites opened from the User tab (newest first). */
    private ListView myFavorites() throws Exception {
        if (home == null) {
            home = RecordTest.home();
            star(692, 5001);
            star(78, 5101);
        }
        screen = RecordTest.open(home, R.id.line_user, R.id.list_view, 0);
        // The class_name extra confirms that the favorites fragment is the one hosted.
        assertEquals(FavoriteFragment.class.getName(), screen.getIntent().getStringExtra("class_name"));
        final ListView list = (ListView) screen.findViewById(R.id.list_view);
        // The adapter is set only once the list has loaded.
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    @Test
    public void myFavoritesListTheStarredCarsWithAnEditMode() throws Exception {
        ListView list = myFavorites();
        TextView edit = (TextView) screen.findViewById(R.id.button_edit);
        View delete = screen.findViewById(R.id.button_delete);
        assertEquals("我的收藏", text(screen.getWindow().getDecorView(), R.id.text_title));
        // 雅阁 was starred last, so it is row 0.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("雅阁", text(row(list, 0), R.id.text_title));
        assertEquals("奥迪A4L", text(row(list, 1), R.id.text_title));
        assertNotNull(((ImageView) row(list, 0).findViewById(R.id.image_icon)).getDrawable());
        // Outside edit mode the checkbox is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.checkbox).getVisibility());

        click(edit);
        assertEquals("完成", edit.getText().toString());
        assertEquals(View.VISIBLE, delete.getVisibility());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.checkbox).getVisibility());
        // In edit mode a row tap toggles its check: the first tap enables delete, and the second
        // tap on the same row disables it again.
        tap(list, 1);
        assertTrue(row(list, 1).findViewById(R.id.checkbox).isEnabled());
        assertTrue(delete.isEnabled());
        tap(list, 1);
        assertFalse(delete.isEnabled());
        click(edit);
        assertEquals("编辑", edit.getText().toString());
        assertEquals(View.GONE, delete.getVisibility());
    }

    @Test
    public void deletesTheCheckedFavorites() throws Exception {
        ListView list = myFavorites();
        click(screen.findViewById(R.id.button_edit));
        tap(list, 0);
        // Row 0, 雅阁, is deleted; nothing is checked afterwards, so delete is disabled.
        assertEquals("取消收藏成功！", nextToast(() -> click(screen.findViewById(R.id.button_delete))));
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("奥迪A4L", text(row(list, 0), R.id.text_title));
        assertFalse(screen.findViewById(R.id.button_delete).isEnabled());
        // home is already set, so this reopens the list without starring again, and the count of 1
        // comes back from the server.
        assertEquals(1, myFavorites().getAdapter().getCount());   // deleted on the server too
    }

    @Test
    public void opensAFavoritesCar() throws Exception {
        // Outside edit mode a row tap opens the car's detail; row 1 is 奥迪A4L, series 692, trim
        // 5001.
        tap(myFavorites(), 1);
        Intent car = shadowOf(screen).getNextStartedActivity();
        assertDetail(car, 692, 5001, "奥迪A4L", "奥迪A4L 2016款 30 TFSI 自动舒适型");
    }

    @Test
    public void keepsTheFavoritesWhenTheDeleteFails() throws Exception {
        ListView list = myFavorites();
        View delete = screen.findViewById(R.id.button_delete);
        click(screen.findViewById(R.id.button_edit));
        tap(list, 0);
        // Stopping the server makes the delete request fail; the row and its check are kept, so
        // delete stays enabled.
        server.stop();
        assertTrue(nextToast(() -> click(delete)).startsWith("取消收藏失败："));
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(delete.isEnabled());
    }
}
