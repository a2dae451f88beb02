/*
 * Adapter that shows a list of city names whose contents are replaced in place. update and clear
 * change the list that was passed to the constructor, then refresh the views.
 */
package com.renronix.chooseautohelper.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renronix.chooseautohelper.R;
import com.renronix.chooseautohelper.model.CityDbModel;

import java.util.ArrayList;

public class SearchCityAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<CityDbModel> mAlCity;

    public SearchCityAdapter(Context context, ArrayList<CityDbModel> alCity) {
        this.mContext = context;
        this.mAlCity = alCity;
    }

    public void update(ArrayList<CityDbModel> alCity) {
        // This clears the caller's own list, so anyone holding that list sees it emptied too; a
        // null argument leaves the adapter empty.
        mAlCity.clear();
        if (alCity != null) {
            mAlCity.addAll(alCity);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        mAlCity.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mAlCity.size();
    }

    @Override
    public CityDbModel getItem(int position) {
        return mAlCity.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_city_list, parent, false);
            // The tag holds the TextView itself rather than a holder object, so getView reaches it
            // on recycled rows without another lookup.
            convertView.setTag(convertView.findViewById(R.id.text_name));
        }
        TextView textName = (TextView) convertView.getTag();
        textName.setText(getItem(position).getCityName());
        return convertView;
    }
}
