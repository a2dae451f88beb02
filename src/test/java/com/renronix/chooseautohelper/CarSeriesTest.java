/*
 * Tests the series detail screen: a FragmentSinaWeiboActivity hosting CarSeriesFragment with
 * summary, parameters and images tabs. corolla() walks the brand screen to get a real detail
 * intent, and start() builds the screen and waits until the favorite star and the summary list are
 * ready. tab() reaches any tab's view through the TabAdapter, and switchModel() picks a trim from
 * the drawer. The tests check each tab's content, trim switching, the parameter group jump,
 * favorites against the server and the image viewer. They also cover detail intents built
 * directly, as other screens build them.
 */
package com.renronix.chooseautohelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renronix.chooseautohelper.adpter.TabAdapter;
import com.renronix.chooseautohelper.adpter.carFeatureAdapter;
import com.renronix.chooseautohelper.model.SummaryFeatureModel;
import com.renronix.chooseautohelper.ui.CarImageFragment;
import com.renronix.chooseautohelper.ui.CarSeriesFragment;
import com.renronix.chooseautohelper.ui.FragmentSinaWeiboActivity;
import com.renronix.chooseautohelper.util.ActivityHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static com.renronix.chooseautohelper.CarBrandTest.openBrand;
import static com.renronix.chooseautohelper.CarBrandTest.openBrands;
import static com.renronix.chooseautohelper.CarBrandTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CarSeriesTest extends AppTest {
    /**
     * 丰田 is the fifth brand row (奥迪, 本田, 别克, 大众, 丰田), and 卡罗拉 is the first row of its series
     * drawer.
     */
    private static final int TOYOTA = 4, COROLLA = 0;

    /** The intent a tap on 卡罗拉 in 丰田's series drawer starts. */
    static Intent corolla() throws Exception {
        return CarBrandTest.openSeries(openBrand(openBrands(), TOYOTA), COROLLA);
    }

    /** Starts the series screen and waits until its summary and parameters tabs are loaded. */
    static Activity start(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(FragmentSinaWeiboActivity.class, intent).setup().get();
        // Both conditions must hold before any test reads the star or the summary list.
        waitFor(() -> activity.findViewById(R.id.image_favorite_series).getVisibility() == View.VISIBLE
                && ((ListView) tab(activity, 0).findViewById(R.id.list_view)).getAdapter() != null);
        return activity;
    }

    static View tab(Activity activity, int position) {
        // obtain returns a tab's fragment even when that tab is not the current page, so every
        // tab's view can be inspected without paging.
        return ((TabAdapter) ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter()).obtain(position).getView();
    }

    static int stars(View root, int id) {
        // Gives the resource id the star image was created from, so tests compare it with an
        // R.drawable.ic_N_stars id.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Taps layout_car_name in the tab and then the trim row at that position of the opened drawer. */
    static void switchModel(Activity activity, View tab, int position) throws Exception {
        // The car name row in either of the first two tabs opens the trim drawer.
        tab.findViewById(R.id.layout_car_name).performClick();
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        View carList = activity.findViewById(R.id.drawer_car_list);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(carList));
        ListView trims = (ListView) carList.findViewById(R.id.amazing_list_view);
        // The drawer's trim list is ready once it holds the three 2016 trims of this series.
        waitFor(() -> trims.getAdapter() != null && trims.getAdapter().getCount() == 3);
        String[][] rows = {{"1.2T 手动GL", "1.2T 6挡手动", "10.78万"}, {"1.2T CVT GL-i", "1.2T 无级变速", "12.58万"},
                {"双擎 1.8L E-CVT 精英版", "1.8L 无级变速", "14.58万"}};
        for (int i = 0; i < rows.length; i++) {
            View row = row(trims, i);
            // All three trims share the year 2016款, so only the first row shows a header.
            assertEquals(i == 0, row.findViewById(R.id.pinner_grey_layout).getVisibility() == View.VISIBLE);
            assertEquals(Arrays.asList(rows[i]), Arrays.asList(text(row, R.id.text_car), text(row, R.id.text_car_type),
                    text(row, R.id.text_price)));
        }
        assertEquals("2016款", text(row(trims, 0), R.id.pinner_grey_text));
        trims.performItemClick(row(trims, position), position, position);
        // Right after the tap the tab shows the bare trim name. The year-prefixed name appears
        // only after the reload that the callers wait for.
        assertEquals(rows[position][0], text(tab, R.id.text_car_name));
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(carList));
    }

    @Test
    public void seriesScreenShowsItsTitleAndThreeTabsLoadedAtOnce() throws Exception {
        Activity activity = start(corolla());
        assertEquals("卡罗拉", text(activity.findViewById(R.id.drawer_layout), R.id.text_title));
        // The tab strip's first child holds one TextView per tab, in page order.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.pager_sliding_tab_strip)).getChildAt(0);
        String[] titles = {"综述", "参数", "图片"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) tabs.getChildAt(i)).getText().toString());
        }
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
        // The summary and parameters tabs both start on the series' first trim.
        assertEquals("2016款 1.2T 手动GL", text(tab(activity, 0), R.id.text_car_name));
        assertEquals("2016款 1.2T 手动GL", text(tab(activity, 1), R.id.text_car_name));
        GridView images = (GridView) tab(activity, 2).findViewById(R.id.grid_view);
        // The images tab fills its grid without being selected.
        waitFor(() -> images.getAdapter() != null);
        // The title bar's back arrow finishes the screen.
        activity.findViewById(R.id.image_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void summaryShowsNameStarsNumberedLinesAndFeatureGroups() throws Exception {
        View summary = tab(start(corolla()), 0);
        assertEquals("2016款 1.2T 手动GL", text(summary, R.id.text_car_name));
        // Each rating image is paired with the star drawable its score picks; for example, fuel
        // shows 8 stars for this trim.
        int[] ids = {R.id.img_acc, R.id.img_fuel, R.id.img_feature, R.id.img_handler, R.id.img_rearseat, R.id.img_safe};
        int[] stars = {R.drawable.ic_5_stars, R.drawable.ic_8_stars, R.drawable.ic_5_stars, R.drawable.ic_6_stars,
                R.drawable.ic_7_stars, R.drawable.ic_8_stars};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(stars[i], stars(summary, ids[i]));
        }
        ListView lines = (ListView) summary.findViewById(R.id.list_view);
        // Two summary lines, numbered from 1 in list order.
        assertEquals(2, lines.getAdapter().getCount());
        assertEquals("1", text(row(lines, 0), R.id.text_order));
        assertEquals("1.2T涡轮增压，省油耐用", text(row(lines, 0), R.id.text_title));
        assertEquals("2", text(row(lines, 1), R.id.text_order));
        assertEquals("皮实可靠，维修便宜", text(row(lines, 1), R.id.text_title));
        ListView features = (ListView) summary.findViewById(R.id.lv_feature);
        // Each group title carries its feature count, and the group's grid has that many cells.
        String[] groups = {"优点(2)", "缺点(2)", "配置亮点(4)"};
        assertEquals(groups.length, features.getAdapter().getCount());
        for (int i = 0; i < groups.length; i++) {
            View group = row(features, i);
            assertEquals(groups[i], text(group, R.id.tv_title));
            assertEquals(i < 2 ? 2 : 4, ((GridView) group.findViewById(R.id.gv_list)).getAdapter().getCount());
        }
        GridView highlights = (GridView) row(features, 2).findViewById(R.id.gv_list);
        // The second highlight cell shows its feature name.
        assertEquals("ESP车身稳定", text(highlights.getAdapter().getView(1, null, highlights), R.id.tv_feature_item));
        SummaryFeatureModel none = new SummaryFeatureModel();   // a group without features, bound into a used row
        none.setFeatureTitle("缺点");
        View used = row(features, 2);
        ((carFeatureAdapter) features.getAdapter()).update(Arrays.asList(none));
        // Binding the featureless group into the used 配置亮点 row must clear both its title and its
        // grid adapter, so nothing of the old row remains.
        features.getAdapter().getView(0, used, features);
        assertEquals("", text(used, R.id.tv_title));
        assertNull(((GridView) used.findViewById(R.id.gv_list)).getAdapter());
    }

    @Test
    public void switchingTheModelReloadsTheSummaryAndTheParametersTab() throws Exception {
        Activity activity = start(corolla());
        View summary = tab(activity, 0);
        // Row 2 is the hybrid trim. Its summary reloads with a new first line and 10 fuel stars.
        switchModel(activity, summary, 2);
        waitFor(() -> text(summary, R.id.text_car_name).equals("2016款 双擎 1.8L E-CVT 精英版"));
        assertEquals("油电混合，百公里4.2L", text(row((ListView) summary.findViewById(R.id.list_view), 0), R.id.text_title));
        assertEquals(R.drawable.ic_10_stars, stars(summary, R.id.img_fuel));

        View parameters = tab(activity, 1);
        // The parameters tab switches through the same drawer. Row 1 gives the CVT trim, whose
        // price sits at list row 3.
        switchModel(activity, parameters, 1);
        ListView list = (ListView) parameters.findViewById(R.id.list_view);
        waitFor(() -> text(parameters, R.id.text_car_name).equals("2016款 1.2T CVT GL-i"));
        assertEquals("12.58万", text(row(list, 3), R.id.text_value));
    }

    @Test
    public void parametersTabListsGroupedKeysAndValuesAndJumpsToAGroup() throws Exception {
        Activity activity = start(corolla());
        View parameters = tab(activity, 1);
        ListView list = (ListView) parameters.findViewById(R.id.list_view);
        // Fourteen rows in three groups, with headers at rows 0 (基本参数), 7 (车身) and 11 (动力); the
        // rows in between show none.
        assertEquals(14, list.getAdapter().getCount());
        String[][] rows = {{"基本参数", "厂商", "一汽丰田"}, {null, "品牌", "丰田"}, {null, "变速箱", "6挡手动"},
                {"车身", "长×宽×高(mm)", "4630×1775×1485"}, {"动力", "最大功率(kW)", "85"}, {null, "综合油耗(L/100km)", "5.8"}};
        int[] positions = {0, 1, 5, 7, 11, 13};
        for (int i = 0; i < rows.length; i++) {
            View row = row(list, positions[i]);
            assertEquals(rows[i][0] != null, row.findViewById(R.id.layout_pinner).getVisibility() == View.VISIBLE);
            if (rows[i][0] != null) assertEquals(rows[i][0], text(row, R.id.text_pinner));
            assertEquals(rows[i][1], text(row, R.id.text_group_name));
            assertEquals(rows[i][2], text(row, R.id.text_value));
        }
        ImageView star = (ImageView) activity.findViewById(R.id.image_favorite_series);
        assertEquals(View.VISIBLE, star.getVisibility());
        // The star starts unselected for this trim.
        assertFalse(star.isSelected());

        // Tapping the group name opens the right drawer, which lists the three groups.
        parameters.findViewById(R.id.layout_group_name).performClick();
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        View right = activity.findViewById(R.id.drawer_right);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(right));
        ListView groups = (ListView) right.findViewById(R.id.list_view);
        assertEquals(3, groups.getAdapter().getCount());
        assertEquals("车身", text(row(groups, 1), R.id.text_name));
        groups.performItemClick(row(groups, 1), 1, 1);
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(right));
        // Choosing 车身 closes the drawer and scrolls the list to that group's first row, position
        // 7.
        assertEquals(7, list.getFirstVisiblePosition());
    }

    @Test
    public void favoriteIsKeptForTheUserAndCanBeRemoved() throws Exception {
        Intent intent = corolla();
        Activity activity = start(intent);
        ImageView star = (ImageView) activity.findViewById(R.id.image_favorite_series);
        star.performClick();
        // The star hides while the request is pending and returns when it completes.
        assertEquals(View.GONE, star.getVisibility());
        waitFor(() -> star.getVisibility() == View.VISIBLE);
        assertEquals("收藏成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(star.isSelected());

        // A fresh screen on the same intent shows the star already selected, so the favorite
        // outlives the first screen.
        activity = start(intent);
        ImageView again = (ImageView) activity.findViewById(R.id.image_favorite_series);
        assertTrue(again.isSelected());
        // A second tap removes the favorite, with its own toast, and deselects the star.
        again.performClick();
        waitFor(() -> again.getVisibility() == View.VISIBLE);
        assertEquals("取消收藏成功！", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isSelected());
    }

    @Test
    public void imagesTabOpensTheFullScreenPager() throws Exception {
        Activity activity = start(corolla());
        GridView images = (GridView) tab(activity, 2).findViewById(R.id.grid_view);
        waitFor(() -> images.getAdapter() != null);
        assertEquals(3, images.getAdapter().getCount());
        // Tapping the second image passes the whole list of three addresses, not just the tapped
        // one.
        images.performItemClick(images.getAdapter().getView(1, null, images), 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CarImageFragment.class.getName(), intent.getStringExtra("class_name"));
        ArrayList<String> list = intent.getStringArrayListExtra("Image_List");
        assertEquals(3, list.size());
        assertTrue(list.get(1).endsWith("/img/s526-2.png"));

        Activity full = Robolectric.buildActivity(FragmentSinaWeiboActivity.class, intent).setup().get();
        // The viewer opens on the tapped image, titled with its position over the count.
        assertEquals("查看图片 2/3", text(full.findViewById(R.id.fragment_container), R.id.text_title));
        assertNull(full.getFragmentManager().findFragmentById(R.id.view_pager));   // the pages are the viewer's own
        Intent other = new Intent(intent).putStringArrayListExtra("Image_List", new ArrayList<>(Arrays.asList(list.get(0), "")));
        Robolectric.buildActivity(FragmentSinaWeiboActivity.class, other).setup();   // a second viewer, whose list has an empty address
        ((ViewPager) full.findViewById(R.id.view_pager)).setCurrentItem(2);
        // The title follows the pager, not the position the viewer opened on.
        assertEquals("查看图片 3/3", text(full.findViewById(R.id.fragment_container), R.id.text_title));
        full.findViewById(R.id.image_title_back).performClick();
        assertTrue(full.isFinishing());
    }

    /** Other screens open the series screen with any detail{}: here a series id 0 and an unknown trim. */
    static Intent detail(int seriesId, long trimId) {
        // Uses the same extra keys that assertDetail checks.
        Bundle bundle = new Bundle();
        bundle.putInt("series_id", seriesId);
        bundle.putLong("auto_model_type_id", trimId);
        bundle.putString("model_name", "卡罗拉");
        return ActivityHelper.createSinaIntent(RuntimeEnvironment.getApplication(), CarSeriesFragment.class.getName(), bundle);
    }

    @Test
    public void aSeriesIdOfZeroShowsTheModelListErrorWithoutARequest() throws Exception {
        // With series 0 and trim 5401, the summary still loads, since start waits for it.
        Activity activity = start(detail(0, 5401));
        tab(activity, 0).findViewById(R.id.layout_car_name).performClick();
        settle(activity.findViewById(R.id.drawer_layout));
        View carList = activity.findViewById(R.id.drawer_car_list);
        // The drawer shows its error layout at once.
        assertTrue(carList.findViewById(R.id.layout_error).isShown());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Even after the looper drains, the trim list has no adapter, so no trim list was loaded.
        assertNull(((ListView) carList.findViewById(R.id.amazing_list_view)).getAdapter());
    }

    @Test
    public void refusedOrFailedFavoriteToastsAndShowsTheStarAgain() throws Exception {
        // The server rejects trim 9999. The toast carries its message after 收藏失败：, and the star
        // stays unselected.
        Activity activity = start(detail(526, 9999));
        ImageView star = (ImageView) activity.findViewById(R.id.image_favorite_series);
        star.performClick();
        waitFor(() -> star.getVisibility() == View.VISIBLE);
        assertEquals("收藏失败：车型不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(star.isSelected());

        // With the server stopped, the request fails at the network level. The star hides while
        // the request is pending, then returns unselected with a network-failure toast.
        server.stop();
        star.performClick();
        assertEquals(View.GONE, star.getVisibility());
        waitFor(() -> "收藏失败：网络连接失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, star.getVisibility());
        assertFalse(star.isSelected());
    }
}
