/*
 * Butter Knife view binder for the car record row holder. bind finds seventeen views under the
 * source, each by its resource id, and writes each one into the holder field of the same name.
 * unbind nulls the same seventeen fields. After unbind, every view field of the holder is null
 * until bind runs again.
 */
package com.renronix.chooseautohelper.adpter;

import android.view.View;

import butterknife.ButterKnife;

import com.renronix.chooseautohelper.R;

public class RecordViewAdapter$ViewHolder$$ViewBinder<T extends RecordViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required. findRequiredView fails with a message naming the field if the layout
   * under source lacks that id. castView then converts the plain View to the field's declared
   * type, so a view of the wrong widget class fails here rather than at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string passed with each id is only the description used in those error messages. It
    // should name the field being assigned so that a failure points at the right one.
    view = finder.findRequiredView(source, R.id.image_car, "field 'mImageCar'");
    target.mImageCar = finder.castView(view, R.id.image_car, "field 'mImageCar'");
    view = finder.findRequiredView(source, R.id.text_order, "field 'mTextOrder'");
    target.mTextOrder = finder.castView(view, R.id.text_order, "field 'mTextOrder'");
    view = finder.findRequiredView(source, R.id.text_factory, "field 'mTextFactory'");
    target.mTextFactory = finder.castView(view, R.id.text_factory, "field 'mTextFactory'");
    view = finder.findRequiredView(source, R.id.text_price, "field 'mTextPrice'");
    target.mTextPrice = finder.castView(view, R.id.text_price, "field 'mTextPrice'");
    view = finder.findRequiredView(source, R.id.text_name, "field 'mTextName'");
    target.mTextName = finder.castView(view, R.id.text_name, "field 'mTextName'");
    view = finder.findRequiredView(source, R.id.text_reason, "field 'mTextReason'");
    target.mTextReason = finder.castView(view, R.id.text_reason, "field 'mTextReason'");
    // mListReason and mLineSelect go through the same cast as the text and image fields, so their
    // widget types come from the holder's declarations.
    view = finder.findRequiredView(source, R.id.list_reason, "field 'mListReason'");
    target.mListReason = finder.castView(view, R.id.list_reason, "field 'mListReason'");
    view = finder.findRequiredView(source, R.id.line_select, "field 'mLineSelect'");
    target.mLineSelect = finder.castView(view, R.id.line_select, "field 'mLineSelect'");
    view = finder.findRequiredView(source, R.id.image_select, "field 'mImageSelect'");
    target.mImageSelect = finder.castView(view, R.id.image_select, "field 'mImageSelect'");
    view = finder.findRequiredView(source, R.id.text_select, "field 'mTextSelect'");
    target.mTextSelect = finder.castView(view, R.id.text_select, "field 'mTextSelect'");
    view = finder.findRequiredView(source, R.id.text_user_count, "field 'mTextUserCount'");
    target.mTextUserCount = finder.castView(view, R.id.text_user_count, "field 'mTextUserCount'");
    // The img_* ids map to fields spelled mImag..., and the description strings use that same
    // spelling.
    view = finder.findRequiredView(source, R.id.img_acc, "field 'mImagAcc'");
    target.mImagAcc = finder.castView(view, R.id.img_acc, "field 'mImagAcc'");
    view = finder.findRequiredView(source, R.id.img_fuel, "field 'mImagFuel'");
    target.mImagFuel = finder.castView(view, R.id.img_fuel, "field 'mImagFuel'");
    view = finder.findRequiredView(source, R.id.img_handler, "field 'mImagHandler'");
    target.mImagHandler = finder.castView(view, R.id.img_handler, "field 'mImagHandler'");
    view = finder.findRequiredView(source, R.id.img_feature, "field 'mImagFeature'");
    target.mImagFeature = finder.castView(view, R.id.img_feature, "field 'mImagFeature'");
    view = finder.findRequiredView(source, R.id.img_rearseat, "field 'mImagRearSeat'");
    target.mImagRearSeat = finder.castView(view, R.id.img_rearseat, "field 'mImagRearSeat'");
    view = finder.findRequiredView(source, R.id.img_safe, "field 'mImagSafe'");
    target.mImagSafe = finder.castView(view, R.id.img_safe, "field 'mImagSafe'");
  }

  /**
   * Fields are cleared in the same order bind set them. Any field left out here would keep its
   * view referenced by the holder after unbinding.
   */
  @Override public void unbind(T target) {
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
