/*
 * Binds views from a layout into the view fields of a CarSeriesSummaryFragment and routes clicks
 * on the car-name area to its OpenCarList method. bind first lets the BaseHttpFragment binder fill
 * its own fields, then looks up each required view by id, casts it and assigns it. unbind mirrors
 * this, clearing the base fields and then nulling every field this binder set.
 */
package com.renronix.chooseautohelper.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renronix.chooseautohelper.BaseHttpFragment$$ViewBinder;
import com.renronix.chooseautohelper.R;

public class CarSeriesSummaryFragment$$ViewBinder<T extends CarSeriesSummaryFragment> extends BaseHttpFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first so inherited fields are set before this fragment's own views
        // are looked up.
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails if the id is absent from source, and the quoted text names the
        // field in that error.
        view = finder.findRequiredView(source, R.id.line_menu, "field 'mLineMenu'");
        // castView converts the found view to the field's declared type, so the layout's widget
        // type must match the field.
        target.mLineMenu = finder.castView(view, R.id.line_menu, "field 'mLineMenu'");
        view = finder.findRequiredView(source, R.id.text_car_name, "field 'mTextCarName'");
        target.mTextCarName = finder.castView(view, R.id.text_car_name, "field 'mTextCarName'");
        view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.lv_feature, "field 'mListViewFeatures'");
        target.mListViewFeatures = finder.castView(view, R.id.lv_feature, "field 'mListViewFeatures'");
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
        view = finder.findRequiredView(source, R.id.scroll_content, "field 'mScrollContent'");
        target.mScrollContent = finder.castView(view, R.id.scroll_content, "field 'mScrollContent'");


        // This view is not stored in a field; it is fetched only to attach the click handler
        // below.
        view = finder.findRequiredView(source, R.id.layout_car_name, "method 'OpenCarList'");


        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                target.OpenCarList();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Nulling each field releases the fragment's references to the views.
        target.mLineMenu = null;
        target.mTextCarName = null;
        target.mListView = null;
        target.mListViewFeatures = null;
        target.mImagAcc = null;
        target.mImagFuel = null;
        target.mImagHandler = null;
        target.mImagFeature = null;
        target.mImagRearSeat = null;
        target.mImagSafe = null;
        target.mScrollContent = null;
    }
}
