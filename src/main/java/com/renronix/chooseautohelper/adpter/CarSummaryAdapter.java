/*
 * Lists the summary lines of a car series, each shown with its order number starting from 1. The
 * summary model is held by reference and swapped by update, which asks the list to redraw. Rows
 * are recycled through a holder stored in each row's tag.
 */
package com.renronix.chooseautohelper.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renronix.chooseautohelper.R;
import com.renronix.chooseautohelper.model.CarSeriesSummaryModel;

public class CarSummaryAdapter extends BaseAdapter {

    private CarSeriesSummaryModel mCarSeriesSummaryModel;

    public CarSummaryAdapter(CarSeriesSummaryModel carSeriesSummaryModel) {
        mCarSeriesSummaryModel = carSeriesSummaryModel;
    }

    public void update(CarSeriesSummaryModel carSeriesSummaryModel) {
        mCarSeriesSummaryModel = carSeriesSummaryModel;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null model means an empty list, but the model's summary list itself must be non-null.
        return mCarSeriesSummaryModel != null ? mCarSeriesSummaryModel.getCarSeriesSummary().size() : 0;
    }

    @Override
    public String getItem(int position) {
        return mCarSeriesSummaryModel != null ? mCarSeriesSummaryModel.getCarSeriesSummary().get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row shares id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        ViewHolder holder;
        // Only a fresh row is inflated and given its holder; recycled rows reuse the one in their
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_car_summary_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mTextTitle.setText(getItem(position));
        // Positions start at 0, so the first row shows 1.
        holder.mTextOrder.setText(String.valueOf(position + 1));
        return convertView;
    }

    public static class ViewHolder {

        @Bind(R.id.text_title)
        public TextView mTextTitle;
        @Bind(R.id.text_order)
        public TextView mTextOrder;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
