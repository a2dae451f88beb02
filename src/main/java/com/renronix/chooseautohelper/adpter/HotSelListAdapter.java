/*
 * Supplies the rows of a list of hot car models, each showing the model picture, its type name,
 * its 1-based rank and how many users chose it. getView inflates item_list_hot_sel only when no
 * recycled view is passed in, and keeps a ViewHolder in the view's tag so later calls reuse the
 * bound child views. Images load through Picasso with the context as the request tag, so requests
 * can be paused or cancelled together by that tag.
 */
package com.renronix.chooseautohelper.adpter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renronix.chooseautohelper.R;
import com.renronix.chooseautohelper.model.HotSelItemModel;
import com.renronix.chooseautohelper.util.TextUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 首页-热门车型样式适配
 */
public class HotSelListAdapter extends BaseAdapter {

    private Context mContext;
    private List<HotSelItemModel> mAlData;

    public HotSelListAdapter(Context context, List<HotSelItemModel> data) {
        this.mContext = context;
        this.mAlData = data;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list simply shows nothing.
        return mAlData == null ? 0 : mAlData.size();
    }

    @Override
    public HotSelItemModel getItem(int position) {
        return mAlData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the row index rather than the model.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Passing false leaves attaching to the ListView while still using the parent's layout
            // params.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list_hot_sel, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final HotSelItemModel item = getItem(position);
        if (!TextUtil.isEmpty(item.getModelImage())) {
            Picasso.with(mContext)
                    .load(item.getModelImage())
                    .placeholder(R.drawable.ic_placeholder_model)
                    .error(R.drawable.ic_placeholder_model)
                    .tag(mContext)
                    .into(holder.mImageIcon);
        } else {
            // A recycled row may still have a pending load from its earlier item; cancelling stops
            // it from replacing the placeholder later.
            Picasso.with(mContext).cancelRequest(holder.mImageIcon);
            holder.mImageIcon.setImageResource(R.drawable.ic_placeholder_model);
        }
        holder.mTextTitle.setText(item.getTypeName());
        // Positions start at 0, so the first row shows 1.
        holder.mTextOrder.setText(String.valueOf((position+1)));
        // The count is shown bold and red inside the sentence, e.g. a count of 25 reads 共 25 位车友选择
        // with 25 highlighted.
        holder.mTextUserCount.setText(Html.fromHtml("<p>共 <strong><font color='#FF0000'>" + item.getUserCount() + "</font></strong> 位车友选择</p>"));
        return convertView;
    }

    /**
     * ButterKnife fills these public fields from the row's view ids when the holder is built.
     */
    public static class ViewHolder {
        @Bind(R.id.image_icon)
        public ImageView mImageIcon;

        @Bind(R.id.text_title)
        public TextView mTextTitle;

        @Bind(R.id.text_order)
        public TextView mTextOrder;

        @Bind(R.id.text_user_count)
        public TextView mTextUserCount;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

}
