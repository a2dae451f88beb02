/*
 * Connects a CarSubBrandAdapter.ViewHolder to its item layout through ButterKnife. bind finds six
 * views by resource id in the source and stores each one, cast to its field's type, on the holder.
 * unbind clears the same six fields, so bind must run before the fields are read.
 */
package com.renronix.chooseautohelper.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renronix.chooseautohelper.R;

public class CarSubBrandAdapter$ViewHolder$$ViewBinder<T extends CarSubBrandAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails if its id is missing from source, and the quoted field name
   * identifies that failure. castView then gives the view the type of the holder field it is
   * assigned to.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.text_hot_number, "field 'mImageHotNumber'");
    target.mImageHotNumber = finder.castView(view, R.id.text_hot_number, "field 'mImageHotNumber'");
    view = finder.findRequiredView(source, R.id.layout_item_car_sub_brand, "field 'mLayoutItemCarSubBrand'");
    target.mLayoutItemCarSubBrand = finder.castView(view, R.id.layout_item_car_sub_brand, "field 'mLayoutItemCarSubBrand'");
    view = finder.findRequiredView(source, R.id.pinner_grey_text, "field 'mPinnerGreyText'");
    target.mPinnerGreyText = finder.castView(view, R.id.pinner_grey_text, "field 'mPinnerGreyText'");
    view = finder.findRequiredView(source, R.id.text_name, "field 'mTextName'");
    target.mTextName = finder.castView(view, R.id.text_name, "field 'mTextName'");
    view = finder.findRequiredView(source, R.id.text_price, "field 'mTextPrice'");
    target.mTextPrice = finder.castView(view, R.id.text_price, "field 'mTextPrice'");
  }

  /**
   * Nulls every field that bind set, so the holder stops referencing the views until bind runs
   * again.
   */
  @Override public void unbind(T target) {
    target.mImage = null;
    target.mImageHotNumber = null;
    target.mLayoutItemCarSubBrand = null;
    target.mPinnerGreyText = null;
    target.mTextName = null;
    target.mTextPrice = null;
  }
}
