/*
 * Tests the More tab: clear cache, the version check, feedback by mail and About. more opens Home,
 * switches to the More tab and returns one of its two lists. dialogAfter waits until the latest
 * dialog differs from the given one, which tells apart dialogs opened by repeated taps. cities
 * counts every city row across all areas and shows that clearing the cache leaves the city tables
 * intact. The version check goes to the test server, whose answer restartServerWith replaces and
 * server.stop cuts off.
 */
package com.renronix.chooseautohelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renronix.chooseautohelper.db.CityDbUtil;
import com.renronix.chooseautohelper.model.AreaDbModel;
import com.renronix.chooseautohelper.model.CityDbModel;
import com.renronix.chooseautohelper.model.PKModel;
import com.renronix.chooseautohelper.ui.AboutFragment;
import com.renronix.chooseautohelper.ui.FeedBackFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The More tab (J49–J52). */
public class FindFragmentTest extends AppTest {
    /**
     * more sets this field, and the tests read Home from it afterwards.
     */
    private HomeActivity home;

    /** Home's More tab, its "more" list (清除缓存, 版本检测, 意见反馈) or its "about" list (关于). */
    private ListView more(int list) throws Exception {
        home = RecordTest.home();
        click(home.findViewById(R.id.line_more));
        assertEquals("更多", text(home.getWindow().getDecorView(), R.id.text_title));
        return (ListView) home.findViewById(list);
    }

    private static AlertDialog dialogAfter(final AlertDialog before) throws Exception {
        // Passing null waits for the first dialog; passing the previous dialog waits for a new
        // one.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The rows of the city tables, by letter. */
    private static int cities() {
        int n = 0;
        // The count is summed over areas; for example, areas holding 3 and 4 cities give 7.
        for (AreaDbModel area : AreaDbModel.getAll()) {
            n += CityDbModel.getAll(area).size();
        }
        return n;
    }

    @Test
    public void clearCacheResetsTheSavedStateAndKeepsTheCities() throws Exception {
        ListView list = more(R.id.list_more);
        // The tables are counted only once their version is current, so the count is of complete
        // tables.
        waitFor(() -> CityDbUtil.getInstance(home).getVersion() == CityDbUtil.CITY_VERSION);
        int cities = cities();
        PKModel pk = new PKModel();
        pk.setSeriesId(692);
        pk.setIsChecked(true);
        ArrayList<PKModel> pkList = new ArrayList<>();
        pkList.add(pk);
        HelperApplication.SavePKData(pkList);
        HelperApplication.SaveIntroduceIdx(1);
        HelperApplication.SaveIsInit(true);
        // createNewFile returning true shows each file was newly made, so their absence later
        // proves the clear removed them.
        File[] junk = {new File(home.getFilesDir(), "f"), new File(home.getCacheDir(), "c"),
                new File(home.getDatabasePath("db_jobs").getPath())};
        for (File f : junk) {
            assertTrue(f.createNewFile());
        }

        tap(list, 0);
        AlertDialog dialog = dialogAfter(null);
        assertEquals("否", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // "否" cancels, and the saved intro index stays at 1.
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(1, HelperApplication.LoadIntroduceIdx());

        tap(list, 0);
        final AlertDialog yes = dialogAfter(dialog);
        assertEquals("是", yes.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // The confirmation is a new dialog, so dialogAfter is given the earlier one.
        assertEquals("清除缓存完成", nextToast(() -> click(yes.getButton(DialogInterface.BUTTON_POSITIVE))));
        assertEquals(0, HelperApplication.LoadIntroduceIdx());
        assertFalse(HelperApplication.GetIsInit());
        assertNull(HelperApplication.LoadPKData());
        assertNull(HelperApplication.LoadPKModelData());
        for (File f : junk) {
            assertFalse(f.exists());
        }
        // A count above 1 keeps the equality below from passing on empty tables.
        assertTrue(cities > 1);
        assertEquals(cities, cities());
        // The main database file is kept while db_jobs is deleted.
        assertTrue(home.getDatabasePath("Application.db").exists());
        assertEquals(CityDbUtil.CITY_VERSION, CityDbUtil.getInstance(home).getVersion());
    }

    @Test
    public void aNewerVersionOffersItsDownloadInTheBrowser() throws Exception {
        ListView list = more(R.id.list_more);
        tap(list, 1);
        AlertDialog dialog = dialogAfter(null);
        // The dialog's message is the server's version name.
        assertEquals("1.1", shadowOf(dialog).getMessage().toString());
        assertEquals("更新", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // Update opens the download address in a browser through ACTION_VIEW.
        Intent browser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.carhelper.example/app.apk", browser.getDataString());

        tap(list, 1);
        dialog = dialogAfter(dialog);
        assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // Cancel only dismisses the dialog; no activity is started.
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void updateCheckToastsWhenUpToDateOrWhenTheServerIsDown() throws Exception {
        final ListView list = more(R.id.list_more);
        // The server now reports version code 1 and name 1.0, matching the "Version 1.0" About
        // shows, and the check toasts instead of showing a dialog.
        restartServerWith("version.json", "{\"VersionCode\":1,\"VersionName\":\"1.0\",\"DownloadUrl\":\"\"}");
        assertEquals("已是最新版本", nextToast(() -> tap(list, 1)));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // With the server down, the check toasts a failure and still shows no dialog.
        server.stop();
        assertEquals("检查更新失败", nextToast(() -> tap(list, 1)));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void feedbackSendsAMailWithTheText() throws Exception {
        tap(more(R.id.list_more), 2);
        Activity feedback = RecordTest.follow(home);
        assertEquals(FeedBackFragment.class.getName(), feedback.getIntent().getStringExtra("class_name"));
        assertEquals("意见反馈", text(feedback.getWindow().getDecorView(), R.id.text_title));
        // Empty text gives a toast and no mail intent.
        assertEquals("请输入一点点内容嘛！", nextToast(() -> click(feedback.findViewById(R.id.feed_back_btn))));
        assertNull(shadowOf(feedback).getNextStartedActivity());

        ((EditText) feedback.findViewById(R.id.fee_back_edit)).setText("希望增加二手车");
        click(feedback.findViewById(R.id.feed_back_btn));
        // A filled box sends ACTION_SENDTO to a mailto address taken from Const, with the text as
        // EXTRA_TEXT.
        Intent mail = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + Const.AppFeedBackEmail, mail.getDataString());
        assertEquals("希望增加二手车", mail.getStringExtra(Intent.EXTRA_TEXT));
        click(feedback.findViewById(R.id.image_title_back));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void aboutShowsTheVersion() throws Exception {
        tap(more(R.id.list_about), 0);
        Activity about = RecordTest.follow(home);
        assertEquals(AboutFragment.class.getName(), about.getIntent().getStringExtra("class_name"));
        assertEquals("关于", text(about.getWindow().getDecorView(), R.id.text_title));
        // About shows the app's version name after the word Version.
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.sub_Version)).getText().toString());
        click(about.findViewById(R.id.image_title_back));
        assertTrue(about.isFinishing());
    }
}
