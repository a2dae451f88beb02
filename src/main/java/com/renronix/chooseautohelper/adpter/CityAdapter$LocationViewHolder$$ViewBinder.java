/*
 * Fills the four location-row fields of a holder from a source view by id: the state icon, its
 * container, the progress bar and the message text. Each lookup is required and each result is
 * cast to the field's widget type. unbind nulls all four fields so the holder keeps no views.
 */
package com.renronix.chooseautohelper.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renronix.chooseautohelper.R;

public class CityAdapter$LocationViewHolder$$ViewBinder<T extends CityAdapter.LocationViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name identifies the field in the error reported when the id is absent from
    // the source or the view has another type.
    view = finder.findRequiredView(source, R.id.city_choose_state_flush, "field 'mIvLocation'");
    target.mIvLocation = (ImageView) finder.castView(view, R.id.city_choose_state_flush, "field 'mIvLocation'");
    view = finder.findRequiredView(source, R.id.city_choose_state_layout, "field 'mLayoutLocation'");
    target.mLayoutLocation = (LinearLayout) finder.castView(view, R.id.city_choose_state_layout, "field 'mLayoutLocation'");
    view = finder.findRequiredView(source, R.id.city_choose_state_pb, "field 'mProgressLocation'");
    target.mProgressLocation = (ProgressBar) finder.castView(view, R.id.city_choose_state_pb, "field 'mProgressLocation'");
    view = finder.findRequiredView(source, R.id.city_choose_state_message, "field 'mTextLocation'");
    target.mTextLocation = (TextView) finder.castView(view, R.id.city_choose_state_message, "field 'mTextLocation'");
  }

  @Override
  public void unbind(T target) {
    // This must clear exactly the fields that bind sets, so a field added to bind needs a matching
    // line here.
    target.mIvLocation = null;
    target.mLayoutLocation = null;
    target.mProgressLocation = null;
    target.mTextLocation = null;
  }
}
