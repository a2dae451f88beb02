/*
 * Turns a list of menu models into grid cells. getView reuses a recycled cell, or inflates a new
 * one and stores its holder as the tag, then sets the icon and label from the model at that
 * position. getCount treats a null list as empty, while getItem expects a non-null list and a
 * position below the count.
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
import com.renronix.chooseautohelper.model.HomeMenuModel;

import java.util.List;

public class HomeMenuAdapter extends BaseAdapter {

    private Context mContext;
    private List<HomeMenuModel> mAlData;
    public HomeMenuAdapter(Context context, List<HomeMenuModel> alData) {
        this.mContext = context;
        this.mAlData = alData;
    }
    @Override
    public int getCount() {
        // A null list yields zero cells, so the grid requests no items and getItem is never
        // reached with it.
        return mAlData == null ? 0 : mAlData.size();
    }

    @Override
    public HomeMenuModel getItem(int position) {
        return mAlData.get( position );
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        if (convertView == null) {
            // Passing the parent with attachToRoot false takes the layout params from the grid and
            // leaves adding the view to the grid.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gridview_home_menu, parent, false);
            // A holder is built only for new cells. Recycled cells keep their first tag, so the
            // view lookups are not repeated.
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        HomeMenuModel model = getItem( position );
        int imgId = model.getmImgId();
        holder.mImage.setImageResource( imgId);
        holder.mText.setText(model.getmName());
        return convertView;
    }
    public static class ViewHolder{
        /**
         * These fields are non-private so the binder can assign them directly.
         */
        @Bind(R.id.home_menu_icon)
        public ImageView mImage;
        @Bind(R.id.home_menu_name)
        public TextView mText;


        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
