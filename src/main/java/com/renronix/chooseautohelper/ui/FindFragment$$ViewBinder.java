/*
 * Connects a FindFragment to its inflated layout through ButterKnife's finder. bind looks up each
 * required view by id, casts it into the matching field on the target and attaches listeners that
 * forward clicks to the fragment's methods. unbind clears the five fields so the fragment stops
 * referring to the old views.
 */
package com.renronix.chooseautohelper.ui;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renronix.chooseautohelper.R;

public class FindFragment$$ViewBinder<T extends com.renronix.chooseautohelper.ui.FindFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails instead of returning null when an id is absent from the layout, and the
   * quoted field and method names are used in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = finder.castView(view, R.id.text_title, "field 'mTextTitle'");
    view = finder.findRequiredView(source, R.id.image_title_back, "field 'mImageTitleBack' and method 'CloseFind'");
    target.mImageTitleBack = finder.castView(view, R.id.image_title_back, "field 'mImageTitleBack'");
    // DebouncingOnClickListener drops a click that arrives right after another one, so CloseFind
    // is not run twice by a quick double tap.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.CloseFind(p0);
        }
      });
    // The cast to AdapterView is needed because setOnItemClickListener is defined there. Only the
    // row position p2 is forwarded, so onItemMoreClick picks its action by index alone.
    view = finder.findRequiredView(source, R.id.list_more, "field 'mListViewMore' and method 'onItemMoreClick'");
    target.mListViewMore = finder.castView(view, R.id.list_more, "field 'mListViewMore'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onItemMoreClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.list_about, "field 'mListViewAbout' and method 'onItemAboutClick'");
    target.mListViewAbout = finder.castView(view, R.id.list_about, "field 'mListViewAbout'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onItemAboutClick(p2);
        }
      });
    // No cast is needed here because the field's type is plain View.
    view = finder.findRequiredView(source, R.id.layout_title_back, "field 'mLayoutTitleBack'");
    target.mLayoutTitleBack = view;
  }

  /**
   * Only the fields are cleared, and the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mTextTitle = null;
    target.mImageTitleBack = null;
    target.mListViewMore = null;
    target.mListViewAbout = null;
    target.mLayoutTitleBack = null;
  }
}
