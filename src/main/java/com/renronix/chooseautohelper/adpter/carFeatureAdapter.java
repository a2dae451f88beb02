/*
 * Lists feature groups, each row showing a title with its feature count and a nested GridView of
 * the feature strings. getView reuses row views through a tagged ViewHolder but builds a new
 * ArrayAdapter for the row's strings on each call, so a recycled row always shows its current
 * model's features. Rows with no features get an empty title and no grid adapter.
 */
package com.renronix.chooseautohelper.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renronix.chooseautohelper.R;
import com.renronix.chooseautohelper.model.SummaryFeatureModel;

import java.util.ArrayList;
import java.util.List;

public class carFeatureAdapter extends BaseAdapter {

    private List<SummaryFeatureModel> mFeatureList;

    public carFeatureAdapter(List<SummaryFeatureModel> featureModelList) {
        mFeatureList = featureModelList;
    }

    public void update(List<SummaryFeatureModel> featureModelList) {

        // Replaces the list reference rather than copying it, then redraws; null is allowed and
        // gives zero rows.
        mFeatureList=featureModelList;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return mFeatureList!=null?mFeatureList.size():0;
    }

    @Override
    public SummaryFeatureModel getItem(int i) {
        return mFeatureList!=null?mFeatureList.get(i):null;
    }

    @Override
    public long getItemId(int i) {
        // Every row reports ID 0.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_car_summary_feature_list, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        SummaryFeatureModel featureModel=getItem(position);
        // Assumes getItem returns a model for a valid position; only the feature list inside it is
        // checked for null.
        ArrayList<String > featureList=featureModel.getFeatureList();

        if(featureList!=null&&featureList.size()>0) {
            // For example, a title of Safety with 4 features shows as Safety(4).
            holder.mTextTitle.setText(featureModel.getFeatureTitle()+"("+featureList.size()+")");
            // A new adapter is needed on each bind because a recycled row may have shown another
            // model's features.
            ArrayAdapter<String> featureAdapter = new ArrayAdapter<String>(context, R.layout.item_car_summary_feature_listitem, R.id.tv_feature_item, featureList) {

                @Override
                public View getView(int position, View view, ViewGroup parent) {
                    // The super call inflates or reuses the item layout and fills the text view
                    // from the string. The holder below then sets the same text again.
                    View itemView = super.getView(position, view, parent);
                    // This holder is not cached in the view tag, so its fields are bound again on
                    // every call.
                    FeatureHolder holder = new FeatureHolder(itemView);
                    holder.mTvFeature.setText(getItem(position));

                    return itemView;
                }
            };
            holder.mGridView.setAdapter(featureAdapter);
        } else {
            // Clears both the title and the grid, so a recycled row does not keep the previous
            // model's features.
            holder.mTextTitle.setText("");
            holder.mGridView.setAdapter(null);
        }

        return view;
    }

    public static class ViewHolder {
        @Bind(R.id.tv_title)
        public TextView mTextTitle;

        @Bind(R.id.gv_list)
        public GridView mGridView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class FeatureHolder {
        @Bind(R.id.tv_feature_item)
        public TextView mTvFeature;

        FeatureHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
