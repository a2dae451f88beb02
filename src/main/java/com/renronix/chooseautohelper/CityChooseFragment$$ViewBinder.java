/*
 * Connects a CityChooseFragment to its layout: bind finds each required view in source by id,
 * casts it to the type of the matching target field and stores it, and on four of those views
 * attaches listeners that forward list taps, search-text edits and back or clear clicks to target
 * methods. unbind nulls the same thirteen fields, so it belongs after bind once the views are no
 * longer used. The single local view is reused for each lookup in turn.
 */
package com.renronix.chooseautohelper;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class CityChooseFragment$$ViewBinder<T extends com.renronix.chooseautohelper.CityChooseFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * The quoted description passed with each id names the field, or field and method, and appears
     * in the error Butter Knife raises when the view is missing or has the wrong type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list_city, "field 'mAmazingListCity'");
        target.mAmazingListCity = finder.castView(view, R.id.list_city, "field 'mAmazingListCity'");
        view = finder.findRequiredView(source, R.id.image_title_back, "field 'mImageBack'");
        target.mImageBack = finder.castView(view, R.id.image_title_back, "field 'mImageBack'");
        view = finder.findRequiredView(source, R.id.image_search_icon, "field 'mImageSearch'");
        target.mImageSearch = finder.castView(view, R.id.image_search_icon, "field 'mImageSearch'");
        view = finder.findRequiredView(source, R.id.layout_no_data, "field 'mLayoutNoData'");
        target.mLayoutNoData = finder.castView(view, R.id.layout_no_data, "field 'mLayoutNoData'");
        view = finder.findRequiredView(source, R.id.layout_background, "field 'mKeyboardLayout'");
        target.mKeyboardLayout = finder.castView(view, R.id.layout_background, "field 'mKeyboardLayout'");
        view = finder.findRequiredView(source, R.id.list_search, "field 'mListSearch' and method 'onItemClickSearchCity'");
        // The listener below is attached to the same view object just stored in mListSearch.
        target.mListSearch = finder.castView(view, R.id.list_search, "field 'mListSearch'");
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(
                    AdapterView<?> p0,
                    View p1,
                    int p2,
                    long p3
            ) {
                // Only the tapped position is passed on; the adapter view, row view and row id are
                // dropped.
                target.onItemClickSearchCity(p2);
            }
        });
        view = finder.findRequiredView(source, R.id.edit_search, "field 'mEditSearch' and method 'afterTextChanged'");
        target.mEditSearch = finder.castView(view, R.id.edit_search, "field 'mEditSearch'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            // Only this callback forwards to the fragment, so the fragment sees the text once each
            // edit is finished; the other two callbacks do nothing.
            @Override public void afterTextChanged(Editable p0) {
                  target.afterTextChanged(p0);
            }

            @Override public void beforeTextChanged(
                    CharSequence p0,
                    int p1,
                    int p2,
                    int p3
            ) {
            }

            @Override public void onTextChanged(
                    CharSequence p0,
                    int p1,
                    int p2,
                    int p3
            ) {
            }
        });
        view = finder.findRequiredView(source, R.id.layout_content, "field 'mFrameContent'");
        target.mFrameContent = finder.castView(view, R.id.layout_content, "field 'mFrameContent'");
        view = finder.findRequiredView(source, R.id.layout_title_back, "field 'mLayoutBack' and method 'clickBack'");
        target.mLayoutBack = finder.castView(view, R.id.layout_title_back, "field 'mLayoutBack'");
        // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap does
        // not call clickBack twice.
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.clickBack(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.image_search_clear, "field 'mSearchDelete' and method 'clear'");
        // Stored without castView, so mSearchDelete takes the view as found, with no type check.
        target.mSearchDelete = view;
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              // The clicked view is not forwarded, unlike clickBack, because clear takes no
              // arguments.
              target.clear();
            }
          });
        view = finder.findRequiredView(source, R.id.text_area, "field 'mTextArea'");
        target.mTextArea = finder.castView(view, R.id.text_area, "field 'mTextArea'");
        view = finder.findRequiredView(source, R.id.letter_cataview_area, "field 'mLetterCataView'");
        target.mLetterCataView = finder.castView(view, R.id.letter_cataview_area, "field 'mLetterCataView'");
        view = finder.findRequiredView(source, R.id.layout_city, "field 'mListCityLayout'");
        target.mListCityLayout = finder.castView(view, R.id.layout_city, "field 'mListCityLayout'");
    }

    /**
     * Only the field references are cleared; the listeners set in bind stay attached to their
     * views.
     */
    @Override public void unbind(T target) {
    target.mAmazingListCity = null;
    target.mImageBack = null;
    target.mImageSearch = null;
    target.mLayoutNoData = null;
    target.mKeyboardLayout = null;
    target.mListSearch = null;
    target.mEditSearch = null;
    target.mFrameContent = null;
    target.mLayoutBack = null;
    target.mSearchDelete = null;
    target.mTextArea = null;
    target.mLetterCataView = null;
    target.mListCityLayout = null;
    }
}
