/*
 * Supplies a sectioned city-picker list with pinned headers. The sections are a GPS location row,
 * then a hot-city grid row, then one section of cities per letter. buildCustomPairs flattens the
 * area models into mCustomPairs. getCount, getItem, getSections, getSectionForPosition and
 * getPositionForSection all walk that list to map flat list positions to sections and back.
 * getAmazingView chooses one of three layouts by position and reads location state from the
 * MyLocationProvider singleton. Each tap that picks a city posts a CityAdapterEvent on the
 * BusProvider bus.
 */
package com.renronix.chooseautohelper.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renronix.chooseautohelper.R;
import com.renronix.chooseautohelper.model.AreaDbModel;
import com.renronix.chooseautohelper.model.CityDbModel;
import com.renronix.chooseautohelper.util.BusProvider;
import com.renronix.chooseautohelper.util.CustomPair;
import com.renronix.chooseautohelper.widget.MyLocationProvider;
import com.renronix.chooseautohelper.widget.amazinglistview.AmazingAdapter;

import java.util.ArrayList;

public class CityAdapter extends AmazingAdapter {

    public final static String TAG = "CityAdapter";

    /**
     * View type ids run 0..2, matching getViewTypeCount's 3, because list recycling expects types
     * in the range [0, count).
     */
    public final static int TYPE_LOCATION = 0;

    public final static int TYPE_HOT_CITY = 1;

    public final static int TYPE_CITY = 2;

    private Context mContext;

    /**
     * Ordered sections: first is the header title and second is the rows shown under it; every
     * position lookup sums second.size() in this order.
     */
    private ArrayList<CustomPair<String, ArrayList<CityDbModel>>> mCustomPairs;

    /**
     * Holds the hot-city area's own list by reference rather than a copy, so grid click indexes
     * line up with HotCityGridAdapter's rows.
     */
    private ArrayList<CityDbModel> mAlHotCity;
    /**
     * Handed to MyLocationProvider.Start when the user retries a failed location.
     */
    private Object mFromTag;

    static class ViewHolder {


        @Bind(R.id.text_name)
        TextView mTextName;

        @Bind(R.id.layout_city)
        LinearLayout mLayoutCity;
        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    static class LocationViewHolder {

        @Bind(R.id.city_choose_state_layout)
        LinearLayout mLayoutLocation;

        @Bind(R.id.city_choose_state_message)
        TextView mTextLocation;

        @Bind(R.id.city_choose_state_flush)
        ImageView mIvLocation;

        @Bind(R.id.city_choose_state_pb)
        ProgressBar mProgressLocation;

        LocationViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
    /**
     * Holds the grid that shows all hot cities inside a single list row.
     */
    static class HotCityViewHolder {

        @Bind(R.id.grid_hot_city)
        GridView mGridHotCity;

        HotCityViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
    public CityAdapter(Context context, ArrayList<AreaDbModel> alCityDbModel,Object fromTag) {

        this.mContext = context;
        buildCustomPairs( alCityDbModel );
        this.mFromTag = fromTag;
    }
    /**
     * Reuses or creates both lists, so calling this again fully resets the sections.
     */
    private void buildCustomPairs(ArrayList<AreaDbModel> alCityDbModel){

        if(mCustomPairs != null){
            mCustomPairs.clear();
        }else{
            mCustomPairs = new ArrayList<>();
        }
        if(mAlHotCity != null){
            mAlHotCity.clear();
        }else{
            mAlHotCity = new ArrayList<>();
        }
        // With null input both lists stay empty, so getCount is 0 and nothing is drawn.
        if(alCityDbModel == null)
            return ;
        ArrayList<CityDbModel> alCityDbModelTempLocation = new ArrayList<>() ;
        // A single placeholder model gives the location section exactly one row, which
        // getAmazingView draws from MyLocationProvider rather than from this model.
        alCityDbModelTempLocation.add( new CityDbModel() );
        CustomPair<String, ArrayList<CityDbModel>> customPair = new CustomPair<>("GPS定位", alCityDbModelTempLocation);
        mCustomPairs.add(customPair);

        for(AreaDbModel item :alCityDbModel){
            String sLetter = item.getLetter().toUpperCase();

             if("热门".equals(sLetter)){
                 // Reuses the one-element placeholder list, so the whole hot section takes one row
                 // and its cities go to the grid instead of the list.
                 CustomPair<String, ArrayList<CityDbModel>> hotCityPair = new CustomPair<>("热门城市", alCityDbModelTempLocation);
                mCustomPairs.add(hotCityPair);
                // The hot cities are not added as a letter section; continue keeps them out of the
                // per-letter pairs.
                mAlHotCity = item.getAlCityDbModel() ;
                continue;
            }
            CustomPair<String, ArrayList<CityDbModel>> letterPair = new CustomPair<>(sLetter, item.getAlCityDbModel()) ;
            mCustomPairs.add(letterPair);
        }
    }
    @Override
    protected void bindSectionHeader(View v, int position, boolean displaySectionHeader) {

        View alphaHeader = v.findViewById(R.id.pinner_grey_layout);
        // The header is shown only for the first row of a section and hidden on the others.
        if (displaySectionHeader) {
            alphaHeader.setVisibility(View.VISIBLE);
            TextView headerTitle = (TextView) alphaHeader.findViewById(R.id.pinner_grey_text);
            final String section = getSections()[getSectionForPosition(position)];
            headerTitle.setText(section);
        }else {
            alphaHeader.setVisibility(View.GONE);
        }
    }

    @Override
    public void configurePinnedHeader(View v, int position, int alpha) {

        final String section = getSections()[getSectionForPosition(position)];
        TextView headerTitle = (TextView) v.findViewById(R.id.pinner_grey_text);
        headerTitle.setText(section);
    }

    @Override
    protected void onNextPageRequested(int page) {


    }

    /**
     * The layout is chosen by position only: position 0 is the location row, 1 is the hot grid,
     * and the rest are city rows.
     */
    @Override
    public View getAmazingView(int position, View convertView, ViewGroup parent) {

        switch (getItemViewType(position)) {
            case TYPE_LOCATION:
                LocationViewHolder viewHolderLocation ;
                // Initial state is set only on a fresh inflate; the status block further down
                // overwrites it on every bind.
                if(convertView == null){
                    convertView = LayoutInflater.from(mContext)
                            .inflate(R.layout.item_location_city, null);
                    viewHolderLocation = new LocationViewHolder(convertView);
                    convertView.setTag(viewHolderLocation);

                    if(MyLocationProvider.getInstance().isLocateFailed()){
                        viewHolderLocation.mProgressLocation.setVisibility(View.GONE);
                        viewHolderLocation.mTextLocation.setText(R.string.text_locate_failed);
                    }else{
                        viewHolderLocation.mIvLocation.setVisibility(View.VISIBLE);
                    }
                }else{
                    viewHolderLocation = (LocationViewHolder) convertView.getTag();
                }

                // The listener is rebound on every call so it always reads the provider's current
                // state at tap time; while locating is still in progress a tap does nothing.
                viewHolderLocation.mLayoutLocation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MyLocationProvider locationProvider =  MyLocationProvider.getInstance();
                        if(locationProvider.isLocateFailed()){
                           //重新定位
                            locationProvider.Start(mFromTag);
                            // Redraws the row so it shows the provider's state after the restart.
                            notifyDataSetChanged();
                        }else if(locationProvider.getLocatedCity() != null){
                           //去选择城市
                            CityAdapterEvent event = new CityAdapterEvent();
                            event.model = locationProvider.getLocatedCity() ;
                            BusProvider.getInstance().post( event );

                        }
                    }
                });

                // Order matters: a located city wins over a failure flag, and otherwise the row
                // shows the progress spinner and the locating text.
                if(MyLocationProvider.getInstance().getLocatedCity() != null ){
                    viewHolderLocation.mProgressLocation.setVisibility(View.GONE);
                    viewHolderLocation.mTextLocation.setText(MyLocationProvider.getInstance().getLocatedCity().getCityName());
                    viewHolderLocation.mIvLocation.setVisibility(View.VISIBLE);
                }else if(MyLocationProvider.getInstance().isLocateFailed()){
                    viewHolderLocation.mProgressLocation.setVisibility(View.GONE);
                    viewHolderLocation.mTextLocation.setText(R.string.text_locate_failed);
                }else{
                    viewHolderLocation.mProgressLocation.setVisibility(View.VISIBLE);
                    viewHolderLocation.mTextLocation.setText(R.string.text_locating);
                    viewHolderLocation.mIvLocation.setVisibility(View.GONE);
                }
                break;

            case TYPE_HOT_CITY:
                 HotCityViewHolder viewHolderHotCity ;
                if (convertView == null) {

                    convertView = LayoutInflater.from(mContext)
                             .inflate(R.layout.item_area_hot_city, null);
                    viewHolderHotCity = new HotCityViewHolder(convertView);
                    convertView.setTag(viewHolderHotCity);
                }else{
                    viewHolderHotCity = (HotCityViewHolder) convertView.getTag();
                }

                // A new grid adapter is built on each bind over the current mAlHotCity, so the
                // grid reflects any rebuild of the sections.
                HotCityGridAdapter hotCityGridAdapter = new HotCityGridAdapter(mContext,mAlHotCity);
                viewHolderHotCity.mGridHotCity.setAdapter(hotCityGridAdapter);
                viewHolderHotCity.mGridHotCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                        CityAdapterEvent event = new CityAdapterEvent();
                        // Grid index i maps straight into mAlHotCity because the grid adapter uses
                        // that same list.
                        event.model = mAlHotCity.get(i);
                        BusProvider.getInstance().post( event );
                    }
                });
                viewHolderHotCity.mGridHotCity.setClickable(true);
                break;

            case TYPE_CITY:
                ViewHolder viewHolder ;
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext)
                            .inflate(R.layout.item_area_city, null);
                    viewHolder = new ViewHolder(convertView);
                    convertView.setTag(viewHolder);
                }else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }
                // For example, with sections location(1), hot(1), A(3), B(2), position 4 is the
                // third city of A.
                final CityDbModel cityModel = (CityDbModel)getItem(position);
                viewHolder.mTextName.setText(cityModel.getCityName());
                viewHolder.mLayoutCity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                            CityAdapterEvent event = new CityAdapterEvent();
                            event.model = (CityDbModel) getItem(position);
                            BusProvider.getInstance().post( event );
                    }
                });
                break;
        }
        return convertView;
    }


    /**
     * Carries the chosen city to bus subscribers; it is posted by the located-city tap, the hot
     * grid and the city rows.
     */
    public static class CityAdapterEvent{
        public CityDbModel model;
    }
    @Override
    public int getCount() {

        // Sums the rows of all sections, so the example sections above give 1+1+3+2 = 7.
        int count = 0;
        for (CustomPair<String, ArrayList<CityDbModel>> pair : mCustomPairs) {
            count += pair.second.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {

        int count = 0;
        for (CustomPair<String, ArrayList<CityDbModel>> pair : mCustomPairs) {
            // Scans the sections in order and returns the row at the offset into the one whose
            // range holds the position; for example, position 4 falls in A's range [2,5) at index
            // 2. Out-of-range positions return null.
            if (position >= count && position < (count + pair.second.size())) {
                return pair.second.get(position - count);
            }
            count += pair.second.size();
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The flat position serves as the id, so ids change whenever the sections are rebuilt.
        return i;
    }

    @Override
    public int getItemViewType(int position) {

        if(position == 0){
            return TYPE_LOCATION;
        }
        return position == 1?TYPE_HOT_CITY:TYPE_CITY;
    }

    @Override
    public int getPositionForSection(int section) {

        // Clamps out-of-range sections to the first or last one, for example 10 becomes 3 with
        // four sections. It returns the first position of that section, so section 3 (B) gives
        // 1+1+3 = 5.
        if (section < 0) {
            section = 0;
        }
        if (section >= mCustomPairs.size()) {
            section = mCustomPairs.size() - 1;
        }
        int count = 0;
        for (int i = 0; i < mCustomPairs.size(); i++) {
            if (section == i) {
                return count;
            }
            count += mCustomPairs.get(i).second.size();
        }
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {

        // Finds the section whose range holds the position, for example position 4 gives section 2
        // (A); a position past the end falls back to 0.
        int count = 0;
        for (int i = 0; i < mCustomPairs.size(); i++) {
            if (position >= count && position < (count + mCustomPairs.get(i).second.size())) {
                return i;
            }
            count += mCustomPairs.get(i).second.size();
        }
        return 0;
    }

    @Override
    public String[] getSections() {

        // Titles come from each pair's first value in list order, so indexes agree with
        // getSectionForPosition.
        String[] sections = new String[mCustomPairs.size()];
        for (int i = 0; i < mCustomPairs.size(); i++)
            sections[i] = mCustomPairs.get(i).first;
        return sections;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }
}
