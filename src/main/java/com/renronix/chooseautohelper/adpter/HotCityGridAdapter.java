/*
 * Backs the hot-city grid that CityAdapter places in its second row, drawing each CityDbModel's
 * name in a grid cell. The list is held by reference, so a click index reported by the grid maps
 * straight into the caller's list.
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
import com.renronix.chooseautohelper.model.CityDbModel;

import java.util.ArrayList;

public class HotCityGridAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<CityDbModel> mAlHotCity;
    public HotCityGridAdapter(Context context, ArrayList<CityDbModel>  alHotCity ) {
        this.mContext = context;
        this.mAlHotCity = alHotCity;
    }
    @Override
    public int getCount() {
        // A null list gives an empty grid instead of throwing.
        return mAlHotCity == null ? 0 : mAlHotCity.size();
    }

    @Override
    public CityDbModel getItem(int position) {
        // Has no null check; the grid only asks for positions below getCount, which is 0 for a
        // null list.
        return mAlHotCity.get( position );
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        if (convertView == null) {
            // Inflating with the parent and false gives the cell the grid's layout params without
            // attaching it. The view holder stored in the tag lets recycled cells skip the view
            // lookups.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gridview_hot_city, parent, false );
            convertView.setTag(new ViewHolder(convertView));
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        CityDbModel cityModel = getItem( position );
        holder.mTextHotCity.setText(cityModel.getCityName());
        return convertView;
    }

    public static class ViewHolder{


        @Bind(R.id.text_hot_city)
        public TextView mTextHotCity;


        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
