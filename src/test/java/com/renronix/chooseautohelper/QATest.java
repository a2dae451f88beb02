/*
 * Robolectric tests of the intelligent-choice questionnaire, which is a FragmentContainerActivity
 * hosting QAFragment. The first test walks the three question pages and the confirm page, then
 * hands the result back to Home, which then starts the result screen. Other tests answer each kind
 * of row: the wheel dialog, single and multiple choice in the option drawer, the switch, and the
 * brand drawer filtered by country. They also check that closing the options notifies the listener
 * once, and page back and forth until Back cancels. Each test opens its own activity, and answers
 * are kept across page changes within it.
 */
package com.renronix.chooseautohelper;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.renronix.chooseautohelper.model.QuestionAnswerListModel;
import com.renronix.chooseautohelper.model.QuestionAnswerModel;
import com.renronix.chooseautohelper.ui.FragmentContainerActivity;
import com.renronix.chooseautohelper.ui.QAFragment;
import com.renronix.chooseautohelper.ui.QAResultFragment;
import com.renronix.chooseautohelper.ui.QuestionOptionFragment;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Intelligent choice (J35–J37): the question pages, their rows and drawers, paging, confirm and cancel. */
public class QATest extends ChoiceTest {

    @Test
    public void intelligentChoiceFromHomeEndsInTheResults() throws Exception {
        ActivityController<HomeActivity> home = home();
        Intent request = tapGrid(home.get(), "智能选车", 11);
        // The grid entry starts the container, naming QAFragment in the class_name extra.
        assertEquals(QAFragment.class.getName(), request.getStringExtra("class_name"));
        FragmentContainerActivity qa = open(request);
        waitPage(qa, "预算与车型");
        answerFirstPage(qa);
        next(qa, "品牌与配置");
        next(qa, "性能偏好");
        // From the third and last question page, Next opens the confirm page rather than a further
        // page.
        click(qa, R.id.button_next);
        assertEquals("问题确认", text(qa, R.id.text_title));
        click(qa, R.id.button_next);
        Intent data = shadowOf(qa).getResultIntent();
        // Result code and from_type are joined so that one assertion covers both; RESULT_OK is -1,
        // so the expected string is "-1 0".
        assertEquals(Activity.RESULT_OK + " 0", shadowOf(qa).getResultCode() + " " + data.getIntExtra("from_type", -1));
        List<String> given = new ArrayList<>();
        for (QuestionAnswerModel a : ((QuestionAnswerListModel) data.getSerializableExtra("QAResult")).getQAAnswers()) {
            // A null answer is written as the word null so that the whole list can be compared as
            // one string.
            given.add(a == null ? "null" : a.getQuestionID() + "=" + a.getOptionIDs());
        }
        // Answers keep question order: unanswered questions such as 103 still carry an empty
        // option list, while the sixth slot holds no model at all and prints as null.
        assertEquals("[101=[1006], 102=[1014], 103=[], 104=[1031], 105=[], null, 107=[], 108=[1051]]", given.toString());

        // The questionnaire's result is handed back to Home, which must react by starting the
        // result screen checked next.
        deliver(home, request, qa);
        Intent results = started(home.get(), 15);
        assertEquals(QAResultFragment.class.getName() + " 0", results.getStringExtra("class_name") + " " + results.getIntExtra("from_type", -1));
        FragmentContainerActivity result = open(results);
        // The result rows arrive asynchronously, so the test waits for the adapter before reading
        // the title and count.
        waitFor(() -> list(result).getAdapter() != null);
        assertEquals("选车结果", text(result, R.id.text_title));
        assertEquals(5, list(result).getAdapter().getCount());
    }

    @Test
    public void answersEachKindOfRowIntoTheRowOpened() throws Exception {
        FragmentContainerActivity qa = openQA();
        View next = qa.findViewById(R.id.button_next);
        assertEquals("请选择", row(qa, 0));
        assertFalse(next.isEnabled());

        tapRow(qa, 2);                       // multiple choice: taps toggle, the drawer stays open
        assertTrue(isOpen(qa, optionDrawer(qa)));
        // Taps toggle in a multiple-choice drawer: options 0, 1, 0, 2 leave 0 off and 1 and 2 on,
        // which is why the row lists two labels.
        pick(qa, 0, 1, 0, 2);
        assertTrue(isOpen(qa, optionDrawer(qa)));
        closeOptions(qa);
        assertFalse(isOpen(qa, optionDrawer(qa)));
        assertEquals("家庭出行 商务接待", row(qa, 2));

        tapRow(qa, 0);                       // wheel dialog
        assertEquals("购车预算", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // Wheel position 2 gives the budget 15-20万.
        wheel(qa, 2);
        assertEquals("15-20万", row(qa, 0));
        // Budget and usage are answered but the car-type row 1 is not, so Next stays disabled
        // until row 1 is answered below.
        assertFalse(next.isEnabled());

        tapRow(qa, 1);                       // single choice: a tap closes
        pick(qa, 1);
        assertFalse(isOpen(qa, optionDrawer(qa)));
        assertEquals("SUV", row(qa, 1));
        // Answering row 1 must leave the earlier multiple choice of row 2 untouched.
        assertEquals("家庭出行 商务接待", row(qa, 2));
        assertTrue(next.isEnabled());

        next(qa, "品牌与配置");
        // The first row of page two is a switch, off at first; it is turned on here and checked
        // again at the end, showing that later drawer use keeps it.
        Switch automatic = (Switch) list(qa).getChildAt(0).findViewById(R.id.switch_option);
        assertFalse(automatic.isChecked());
        automatic.performClick();
        tapRow(qa, 1);                       // country, closed with Back
        pick(qa, 0);
        // Back closes the open drawer rather than leaving the page, and settle lets the close
        // finish before the row is read.
        qa.onBackPressed();
        settle(qa);
        assertEquals("德系", row(qa, 1));

        View brandDrawer = qa.findViewById(R.id.drawer_right_brand);
        tapRow(qa, 2);                       // the brand drawer lists the brands of the chosen country
        ListView brands = (ListView) brandDrawer.findViewById(R.id.amazing_list_view);
        // The brand list loads asynchronously and becomes visible only once filled, so the test
        // waits for both before checking the drawer.
        waitFor(() -> brands.getAdapter() != null && brands.getVisibility() == View.VISIBLE);
        settle(qa);
        assertTrue(isOpen(qa, brandDrawer));
        // With only 德系 chosen, the drawer lists just its two brands.
        assertEquals("[奥迪, 大众]", brandNames(brands).toString());
        brands.performItemClick(brands.getChildAt(0), 0, 0);
        // Both brands are picked, each click passing its position as the id too.
        brands.performItemClick(brands.getChildAt(1), 1, 1);
        brandDrawer.findViewById(R.id.image_close).performClick();
        settle(qa);
        assertFalse(isOpen(qa, brandDrawer));
        assertEquals("奥迪 大众", row(qa, 2));

        tapRow(qa, 1);                       // another country clears the brands (the drawer first opened on row 2)
        // Country is a multiple choice, so this tap adds 日系 beside 德系, and the drawer has to be
        // closed by hand.
        pick(qa, 1);
        closeOptions(qa);
        assertEquals("德系 日系", row(qa, 1));
        // Changing the countries cleared the chosen brands back to the placeholder.
        assertEquals("请选择", row(qa, 2));
        tapRow(qa, 2);
        // The list is reloaded for both countries, so the wait is for all four brands rather than
        // for any adapter.
        waitFor(() -> brandNames(brands).size() == 4);
        assertEquals("[奥迪, 本田, 大众, 丰田]", brandNames(brands).toString());
        assertTrue(((Switch) carRow(qa, 0).findViewById(R.id.switch_option)).isChecked());
    }

    @Test
    public void closingTheOptionsTellsTheQuestionnaireOnce() throws Exception {
        FragmentContainerActivity qa = openQA();
        answerFirstPage(qa);
        next(qa, "品牌与配置");
        QuestionOptionFragment options = (QuestionOptionFragment) qa.getFragmentManager().findFragmentByTag("QuestionOptionFragment");
        QAFragment host = (QAFragment) qa.getFragmentManager().findFragmentById(R.id.fragment_container);
        List<Boolean> told = new ArrayList<>();
        // The listener records the country flag and then forwards to the host's onOptionClosed, so
        // the page still gets the call.
        options.SetOptionSelectListener((position, country) -> { told.add(country); host.onOptionClosed(position, country); });
        tapRow(qa, 1);
        pick(qa, 0);
        closeOptions(qa);
        // Closing the country drawer must call the listener exactly once, with country true.
        assertEquals("[true]", told.toString());
        options.SetOptionSelectListener(null);   // without a listener closing does nothing
        tapRow(qa, 1);
        // This close must not throw while no listener is set; nothing is asserted after it.
        closeOptions(qa);
    }

    /**
     * Clicks the option drawer's close image and settles, so the drawer's open state is final when
     * it is checked.
     */
    static void closeOptions(Activity qa) {
        optionDrawer(qa).findViewById(R.id.image_close).performClick();
        settle(qa);
    }

    /**
     * Each row is built with getView(i, null, brands) instead of being read from the list's
     * children, so brands not laid out on screen are counted too.
     */
    static List<String> brandNames(ListView brands) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < brands.getAdapter().getCount(); i++) {
            names.add(((TextView) brands.getAdapter().getView(i, null, brands).findViewById(R.id.text)).getText().toString());
        }
        return names;
    }

    @Test
    public void pagesOnConfirmsGoesBackAndCancels() throws Exception {
        FragmentContainerActivity qa = openQA();
        answerFirstPage(qa);
        next(qa, "品牌与配置");
        // The title's back image returns to the previous page without leaving the questionnaire.
        click(qa, R.id.image_title_back);
        assertEquals("预算与车型", text(qa, R.id.text_title));
        // The first page keeps the answer given earlier.
        assertEquals("不限", row(qa, 0));
        click(qa, R.id.button_next);          // a page seen before is not fetched again
        assertEquals("品牌与配置", text(qa, R.id.text_title));
        next(qa, "性能偏好");

        click(qa, R.id.button_next);
        assertEquals("问题确认", text(qa, R.id.text_title));
        // The confirm page hides line_qa and shows a pager with one page per question page, three
        // here.
        assertEquals(View.GONE, qa.findViewById(R.id.line_qa).getVisibility());
        ViewPager pager = (ViewPager) qa.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("性能偏好", pager.getAdapter().getPageTitle(2));

        // Back on the confirm page returns to the last question page and shows line_qa again.
        qa.onBackPressed();
        assertEquals("性能偏好", text(qa, R.id.text_title));
        assertEquals(View.VISIBLE, qa.findViewById(R.id.line_qa).getVisibility());
        click(qa, R.id.image_title_back);
        // Title back, then Back, walk from page three to page one.
        qa.onBackPressed();
        assertEquals("预算与车型", text(qa, R.id.text_title));
        assertFalse(qa.isFinishing());
        qa.onBackPressed();
        // Back on the first page finishes the activity and reports RESULT_CANCELED to the caller.
        assertTrue(qa.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(qa).getResultCode());
    }
}
