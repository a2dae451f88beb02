/*
 * Shows car search results, one row per model with an image and a name. The list is held by
 * reference and replaced wholesale through Update, which asks attached views to redraw. getView
 * recycles rows through a holder kept in each row's tag. It loads the image with Picasso or, when
 * there is no image address, falls back to a placeholder.
 */
package com.renronix.chooseautohelper.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renronix.chooseautohelper.R;
import com.renronix.chooseautohelper.model.CarSearchModel;
import com.renronix.chooseautohelper.util.TextUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CarSearchAdapter extends BaseAdapter {

    private ArrayList<CarSearchModel> mListSearch;

    public CarSearchAdapter(ArrayList<CarSearchModel> listSearch) {
        mListSearch = listSearch;
    }

    public void Update(ArrayList<CarSearchModel> listSearch) {
        mListSearch = listSearch;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        return mListSearch != null ? mListSearch.size() : 0;
    }

    @Override
    public CarSearchModel getItem(int position) {
        return mListSearch != null ? mListSearch.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Row ids come from each model's type id rather than from the position.
        return mListSearch != null ? getItem(position).getModelTypeID() : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        ViewHolder holder;
        // Only a fresh row is inflated and given a holder; a recycled row already carries one in
        // its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_car_search, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CarSearchModel model = getItem(position);
        // Requests are tagged with the context so Picasso can pause or cancel them as a group.
        if (!TextUtil.isEmpty(model.getModelImage()))
            Picasso.with(context)
                    .load(model.getModelImage())
                    .placeholder(R.drawable.ic_placeholder_model)
                    .error(R.drawable.ic_placeholder_model)
                    .tag(context)
                    .into(holder.mImageIcon);
        else {
            // Cancelling first stops a load started for this recycled row's earlier item from
            // later overwriting the placeholder.
            Picasso.with(context).cancelRequest(holder.mImageIcon);
            holder.mImageIcon.setImageResource(R.drawable.ic_placeholder_model);
        }

        holder.mTextTitle.setText(model.getModelName());

        return convertView;
    }

    public static class ViewHolder {

        @Bind(R.id.image_icon)
        public ImageView mImageIcon;
        @Bind(R.id.text_title)
        public TextView mTextTitle;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
