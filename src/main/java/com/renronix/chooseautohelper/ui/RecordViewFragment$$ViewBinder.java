/*
 * Connects a RecordViewFragment to its layout: after the base binder runs, it looks up the title
 * text, list and line_data views by id, stores them in the fragment's fields, and routes debounced
 * clicks on the back image to CloseRecordView; unbind clears those same fields after the base
 * unbind.
 */
package com.renronix.chooseautohelper.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renronix.chooseautohelper.BaseHttpFragment$$ViewBinder;
import com.renronix.chooseautohelper.R;

public class RecordViewFragment$$ViewBinder<T extends com.renronix.chooseautohelper.ui.RecordViewFragment>
  extends BaseHttpFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder's lookups run first; each later findRequiredView fails, citing the quoted
    // field name, if that id is missing from the source.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = finder.castView(view, R.id.text_title, "field 'mTextTitle'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.line_data, "field 'mLineData'");
    // Stored as a plain View, so no type check is made for line_data.
    target.mLineData = view;
    view = finder.findRequiredView(source, R.id.image_title_back, "method 'CloseRecordView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.CloseRecordView(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.mTextTitle = null;
    target.mListView = null;
    target.mLineData = null;
  }
}
