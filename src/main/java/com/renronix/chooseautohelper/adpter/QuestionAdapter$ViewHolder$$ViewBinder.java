/*
 * Copies views out of a question row's layout into the fields of a QuestionAdapter.ViewHolder and
 * clears them again. bind looks each view up by id through the ButterKnife Finder, then casts it
 * to the field's type. unbind sets every one of the six fields back to null, so bind must run
 * before the fields are read.
 */
package com.renronix.chooseautohelper.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renronix.chooseautohelper.R;

public class QuestionAdapter$ViewHolder$$ViewBinder<T extends QuestionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field in its message, rather than returning null
    // when the id is missing from the row.
    view = finder.findRequiredView(source, R.id.image_more, "field 'mImageMore'");
    target.mImageMore = finder.castView(view, R.id.image_more, "field 'mImageMore'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = finder.castView(view, R.id.text_title, "field 'mTextTitle'");
    view = finder.findRequiredView(source, R.id.text_sub_title, "field 'mTextSubTitle'");
    target.mTextSubTitle = finder.castView(view, R.id.text_sub_title, "field 'mTextSubTitle'");
    view = finder.findRequiredView(source, R.id.text_data, "field 'mTextData'");
    target.mTextData = finder.castView(view, R.id.text_data, "field 'mTextData'");
    view = finder.findRequiredView(source, R.id.line_option, "field 'mLineOption'");
    // The line view is stored without castView, as a plain View.
    target.mLineOption = view;
    view = finder.findRequiredView(source, R.id.switch_option, "field 'mSwitchOption'");
    target.mSwitchOption = finder.castView(view, R.id.switch_option, "field 'mSwitchOption'");
  }

  @Override public void unbind(T target) {
    target.mImageMore = null;
    target.mTextTitle = null;
    target.mTextSubTitle = null;
    target.mTextData = null;
    target.mLineOption = null;
    target.mSwitchOption = null;
  }
}
