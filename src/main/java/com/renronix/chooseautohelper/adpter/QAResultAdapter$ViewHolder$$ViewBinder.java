/*
 * Fills all seventeen view fields of a QAResultAdapter result row from its layout, and nulls them
 * all on unbind. Every field goes through the same find-then-cast pair. A missing id or a view of
 * another type stops bind with an error naming that field, and the fields assigned before the
 * failure stay set.
 */
package com.renronix.chooseautohelper.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renronix.chooseautohelper.R;

public class QAResultAdapter$ViewHolder$$ViewBinder<T extends QAResultAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * The source is the row view to search. The single local is reused for each lookup and is only a
   * scratch holder.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The cast is checked, so a view with this id that is not an ImageView fails here and not
    // later when it is used.
    view = (View) finder.findRequiredView(source, R.id.image_car, "field 'mImageCar'");
    target.mImageCar = (ImageView) finder.castView(view, R.id.image_car, "field 'mImageCar'");

    // The same ids, text_order and text_reason, are bound by the ReasonHolder binder, each against
    // its own source view.
    view = (View) finder.findRequiredView(source, R.id.text_order, "field 'mTextOrder'");
    target.mTextOrder = (TextView) finder.castView(view, R.id.text_order, "field 'mTextOrder'");

    view = (View) finder.findRequiredView(source, R.id.text_factory, "field 'mTextFactory'");
    target.mTextFactory = (TextView) finder.castView(view, R.id.text_factory, "field 'mTextFactory'");

    view = (View) finder.findRequiredView(source, R.id.text_price, "field 'mTextPrice'");
    target.mTextPrice = (TextView) finder.castView(view, R.id.text_price, "field 'mTextPrice'");

    view = (View) finder.findRequiredView(source, R.id.text_name, "field 'mTextName'");
    target.mTextName = (TextView) finder.castView(view, R.id.text_name, "field 'mTextName'");

    view = (View) finder.findRequiredView(source, R.id.text_reason, "field 'mTextReason'");
    target.mTextReason = (TextView) finder.castView(view, R.id.text_reason, "field 'mTextReason'");

    // The nested list is cast to ListView, so the layout must use that class or a subclass for
    // this id.
    view = (View) finder.findRequiredView(source, R.id.list_reason, "field 'mListReason'");
    target.mListReason = (ListView) finder.castView(view, R.id.list_reason, "field 'mListReason'");

    view = (View) finder.findRequiredView(source, R.id.line_select, "field 'mLineSelect'");
    target.mLineSelect = (LinearLayout) finder.castView(view, R.id.line_select, "field 'mLineSelect'");

    view = (View) finder.findRequiredView(source, R.id.image_select, "field 'mImageSelect'");
    target.mImageSelect = (ImageView) finder.castView(view, R.id.image_select, "field 'mImageSelect'");

    view = (View) finder.findRequiredView(source, R.id.text_select, "field 'mTextSelect'");
    target.mTextSelect = (TextView) finder.castView(view, R.id.text_select, "field 'mTextSelect'");

    // The HotSelListAdapter row binder uses this same text_user_count id.
    view = (View) finder.findRequiredView(source, R.id.text_user_count, "field 'mTextUserCount'");
    target.mTextUserCount = (TextView) finder.castView(view, R.id.text_user_count, "field 'mTextUserCount'");

    // From here on, six ImageView fields are bound in a fixed order. Changing that order changes
    // only which missing id is reported first.
    view = (View) finder.findRequiredView(source, R.id.img_acc, "field 'mImagAcc'");
    target.mImagAcc = (ImageView) finder.castView(view, R.id.img_acc, "field 'mImagAcc'");

    view = (View) finder.findRequiredView(source, R.id.img_fuel, "field 'mImagFuel'");
    target.mImagFuel = (ImageView) finder.castView(view, R.id.img_fuel, "field 'mImagFuel'");

    view = (View) finder.findRequiredView(source, R.id.img_handler, "field 'mImagHandler'");
    target.mImagHandler = (ImageView) finder.castView(view, R.id.img_handler, "field 'mImagHandler'");

    view = (View) finder.findRequiredView(source, R.id.img_feature, "field 'mImagFeature'");
    target.mImagFeature = (ImageView) finder.castView(view, R.id.img_feature, "field 'mImagFeature'");

    view = (View) finder.findRequiredView(source, R.id.img_rearseat, "field 'mImagRearSeat'");
    target.mImagRearSeat = (ImageView) finder.castView(view, R.id.img_rearseat, "field 'mImagRearSeat'");

    view = (View) finder.findRequiredView(source, R.id.img_safe, "field 'mImagSafe'");
    target.mImagSafe = (ImageView) finder.castView(view, R.id.img_safe, "field 'mImagSafe'");
  }

  /**
   * Nulls exactly the seventeen fields that bind sets, so none keeps a view from a detached row.
   * Any field added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.mImageCar = null;
    target.mTextOrder = null;
    target.mTextFactory = null;
    target.mTextPrice = null;
    target.mTextName = null;
    target.mTextReason = null;
    target.mListReason = null;
    target.mLineSelect = null;
    target.mImageSelect = null;
    target.mTextSelect = null;
    target.mTextUserCount = null;
    target.mImagAcc = null;
    target.mImagFuel = null;
    target.mImagHandler = null;
    target.mImagFeature = null;
    target.mImagRearSeat = null;
    target.mImagSafe = null;
  }
}
