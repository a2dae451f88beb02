/*
 * Binds the views of the QA result screen into a QAResultFragment. bind looks up each view by id
 * in the source, casts it to the field's type and stores it on the target. It also attaches click
 * handlers that forward to the fragment's OnShare, SwitchHome, SwitchUser and SwitchMore methods.
 * unbind clears the same fields. Both methods first delegate to the BaseHttpFragment binder, so
 * the base class's views are handled before this subclass's.
 */
package com.renronix.chooseautohelper.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renronix.chooseautohelper.BaseHttpFragment$$ViewBinder;
import com.renronix.chooseautohelper.R;

public class QAResultFragment$$ViewBinder<T extends QAResultFragment> extends BaseHttpFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base fields are bound first, so anything the base binder sets is already in place before
    // these lookups run.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the given description if the source lacks the id, so every view
    // listed here must exist in the fragment's layout. The description names both the field and
    // the click method, so an error points at either use.
    view = finder.findRequiredView(source, R.id.image_share, "field 'mImageShare' and method 'OnShare'");
    target.mImageShare = finder.castView(view, R.id.image_share, "field 'mImageShare'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession after one it has just
    // handled, so a double tap on share runs OnShare once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnShare(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_home, "field 'mTextHome'");
    target.mTextHome = finder.castView(view, R.id.text_home, "field 'mTextHome'");
    view = finder.findRequiredView(source, R.id.image_home, "field 'mImageHome'");
    target.mImageHome = finder.castView(view, R.id.image_home, "field 'mImageHome'");
    // Each of the three tab rows (home, user, more) gets a field and a click handler. The text and
    // image views inside them are bound only as fields, so the fragment can change their selected
    // and enabled states.
    view = finder.findRequiredView(source, R.id.line_home, "field 'mLineHome' and method 'SwitchHome'");
    target.mLineHome = finder.castView(view, R.id.line_home, "field 'mLineHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.SwitchHome(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_user, "field 'mTextUser'");
    target.mTextUser = finder.castView(view, R.id.text_user, "field 'mTextUser'");
    view = finder.findRequiredView(source, R.id.image_user, "field 'mImageUser'");
    target.mImageUser = finder.castView(view, R.id.image_user, "field 'mImageUser'");
    view = finder.findRequiredView(source, R.id.line_user, "field 'mLineUser' and method 'SwitchUser'");
    target.mLineUser = finder.castView(view, R.id.line_user, "field 'mLineUser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.SwitchUser(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_more, "field 'mTextMore'");
    target.mTextMore = finder.castView(view, R.id.text_more, "field 'mTextMore'");
    view = finder.findRequiredView(source, R.id.image_more, "field 'mImageMore'");
    target.mImageMore = finder.castView(view, R.id.image_more, "field 'mImageMore'");
    view = finder.findRequiredView(source, R.id.line_more, "field 'mLineMore' and method 'SwitchMore'");
    target.mLineMore = finder.castView(view, R.id.line_more, "field 'mLineMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.SwitchMore(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = finder.castView(view, R.id.text_title, "field 'mTextTitle'");
    view = finder.findRequiredView(source, R.id.layout_title_back, "field 'mLayoutTitleBack'");
    // Stored without castView because the field is declared as a plain View, so no cast is needed.
    target.mLayoutTitleBack = view;
    view = finder.findRequiredView(source, R.id.image_title_back, "field 'mImageBack'");
    target.mImageBack = finder.castView(view, R.id.image_title_back, "field 'mImageBack'");
    view = finder.findRequiredView(source, R.id.line_load, "field 'mLineLoad'");
    target.mLineLoad = finder.castView(view, R.id.line_load, "field 'mLineLoad'");
    view = finder.findRequiredView(source, R.id.line_data, "field 'mLineData'");
    target.mLineData = finder.castView(view, R.id.line_data, "field 'mLineData'");
    view = finder.findRequiredView(source, R.id.line_menu, "field 'mLineMenu'");
    target.mLineMenu = finder.castView(view, R.id.line_menu, "field 'mLineMenu'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    // Clearing these after the base unbind drops the fragment's references to every view bound
    // here. The click listeners set in bind remain on the views themselves.
    super.unbind(target);

    target.mImageShare = null;
    target.mTextHome = null;
    target.mImageHome = null;
    target.mLineHome = null;
    target.mTextUser = null;
    target.mImageUser = null;
    target.mLineUser = null;
    target.mTextMore = null;
    target.mImageMore = null;
    target.mLineMore = null;
    target.mTextTitle = null;
    target.mLayoutTitleBack = null;
    target.mImageBack = null;
    target.mLineLoad = null;
    target.mLineData = null;
    target.mLineMenu = null;
    target.mListView = null;
  }
}
