/*
 * Looks up three TextViews and one plain View through the finder and stores them in a
 * SubCarListAdapter.ViewHolder; unbind sets all four fields back to null. The holder's fields are
 * only filled after bind runs and are null again after unbind.
 */
package com.renronix.chooseautohelper.adpter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renronix.chooseautohelper.R;

public class SubCarListAdapter$ViewHolder$$ViewBinder<T extends SubCarListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the id is missing, and the quoted
        // string names the field in that error.
        view = finder.findRequiredView(source, R.id.text_car, "field 'mTextCar'");
        target.mTextCar = finder.castView(view, R.id.text_car, "field 'mTextCar'");
        view = finder.findRequiredView(source, R.id.text_car_type, "field 'mTextCarType'");
        target.mTextCarType = finder.castView(view, R.id.text_car_type, "field 'mTextCarType'");
        view = finder.findRequiredView(source, R.id.text_price, "field 'mTextPrice'");
        target.mTextPrice = finder.castView(view, R.id.text_price, "field 'mTextPrice'");
        // mViewSelect is declared as a plain View, so no castView step is needed.
        view = finder.findRequiredView(source, R.id.view_select, "field 'mViewSelect'");
        target.mViewSelect = view;
    }

    @Override
    public void unbind(T target) {
        target.mTextCar = null;
        target.mTextCarType = null;
        target.mTextPrice = null;
        target.mViewSelect = null;
    }
}
