/*
 * Binds a UserFragment to its layout: it looks up the user text, head image and list by id, stores
 * them in the fragment's fields, and forwards list item clicks to onItemClick with the row
 * position. It implements ButterKnife.ViewBinder directly, so bind and unbind call no base binder,
 * and unbind nulls the three fields it set.
 */
package com.renronix.chooseautohelper.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renronix.chooseautohelper.R;

public class UserFragment$$ViewBinder<T extends com.renronix.chooseautohelper.ui.UserFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_user, "field 'mTextUser'");
    target.mTextUser = finder.castView(view, R.id.text_user, "field 'mTextUser'");
    view = finder.findRequiredView(source, R.id.image_head, "field 'mImageHead'");
    target.mImageHead = finder.castView(view, R.id.image_head, "field 'mImageHead'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView' and method 'onItemClick'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
            AdapterView<?> p0,
            View p1,
            int p2,
            long p3
        ) {
          // Row 0 reaches onItemClick as 0; the row view and the id are not passed on.
          target.onItemClick(p2);
        }
      });
  }

  @Override public void unbind(T target) {
    target.mTextUser = null;
    target.mImageHead = null;
    target.mListView = null;
  }
}
