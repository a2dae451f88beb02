/*
 * Connects a QAFragment's view fields and click handlers to views in its layout, and later clears
 * those fields. bind lets the BaseHttpFragment binder run first. It then looks up each view by
 * resource id through the ButterKnife Finder and casts it where the field needs a narrower type.
 * It also attaches listeners that pass list-item clicks, the next button and the back image to
 * methods on the fragment. unbind calls the parent and then nulls the same thirteen fields, so
 * bind must run before those fields are read.
 */
package com.renronix.chooseautohelper.ui;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renronix.chooseautohelper.BaseHttpFragment$$ViewBinder;
import com.renronix.chooseautohelper.R;

public class QAFragment$$ViewBinder<T extends QAFragment> extends BaseHttpFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // The description string names the field and method that depend on this view, and
        // findRequiredView uses it in its failure message, so a layout missing list_view fails at
        // bind time rather than on first use.
        view = finder.findRequiredView(source, R.id.list_view, "field 'mListView' and method 'onItemClick'");
        target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
        ((AdapterView<?>) view).setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    // Only the row position p2 reaches the fragment, so the first row arrives as
                    // onItemClick(0); the parent, the row view and the row id are dropped.
                    @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                        target.onItemClick(p2);
                    }
                });
        view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
        target.mTextTitle = finder.castView(view, R.id.text_title, "field 'mTextTitle'");
        view = finder.findRequiredView(source, R.id.line_data, "field 'mLineData'");
        // This view is assigned without castView, so the field must accept a plain View; the same
        // holds for mFragmentBrand, mDrawerRight and mDrawerBrand.
        target.mLineData = view;
        view = finder.findRequiredView(source, R.id.line_qa, "field 'mLineQA'");
        target.mLineQA = finder.castView(view, R.id.line_qa, "field 'mLineQA'");
        view = finder.findRequiredView(source, R.id.line_confirm, "field 'mLineConfirm'");
        target.mLineConfirm = finder.castView(view, R.id.line_confirm, "field 'mLineConfirm'");
        view = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
        target.mTabs = finder.castView(view, R.id.tabs, "field 'mTabs'");
        view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
        target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
        view = finder.findRequiredView(source, R.id.drawer_layout_option, "field 'mDrawerLayout'");
        target.mDrawerLayout = finder.castView(view, R.id.drawer_layout_option, "field 'mDrawerLayout'");
        view = finder.findRequiredView(source, R.id.fragment_container_option, "field 'mFragmentOption'");
        target.mFragmentOption = finder.castView(view, R.id.fragment_container_option, "field 'mFragmentOption'");
        view = finder.findRequiredView(source, R.id.fragment_container_brand, "field 'mFragmentBrand'");
        target.mFragmentBrand = view;
        view = finder.findRequiredView(source, R.id.drawer_right_option, "field 'mDrawerRight'");
        target.mDrawerRight = view;
        view = finder.findRequiredView(source, R.id.drawer_right_brand, "field 'mDrawerBrand'");
        target.mDrawerBrand = view;
        view = finder.findRequiredView(source, R.id.button_next, "field 'mButtonNext' and method 'NextGroup'");
        target.mButtonNext = finder.castView(view, R.id.button_next, "field 'mButtonNext'");
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast
        // double tap leads to a single NextGroup call.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.NextGroup(p0);
                    }
                });
        // The back image has no field of its own; it is looked up only to attach the CloseQA
        // listener, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.image_title_back, "method 'CloseQA'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.CloseQA(p0);
                    }
                });
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        // Nulling drops the fragment's references to the view hierarchy, and any read of these
        // fields after unbind gets null.
        target.mListView = null;
        target.mTextTitle = null;
        target.mLineData = null;
        target.mLineQA = null;
        target.mLineConfirm = null;
        target.mTabs = null;
        target.mPager = null;
        target.mDrawerLayout = null;
        target.mFragmentOption = null;
        target.mFragmentBrand = null;
        target.mDrawerRight = null;
        target.mDrawerBrand = null;
        target.mButtonNext = null;
    }
}
