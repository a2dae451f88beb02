/*
 * Shows grouped car sub-series as one flat, sectioned list. The constructor and update turn each
 * CarSubSeriesModel into a pair of its sub-model name and its list of model types, kept in order
 * in mCustomPairsAll. getCount, getItem, getSectionForPosition and getPositionForSection each walk
 * that list and add up group sizes to map between a flat row position and a group index. Header
 * binding looks up titles through getSections and getSectionForPosition. When
 * mSelectStateNecessary is on, the row whose model type ID equals mSelected is drawn as selected.
 */
package com.renronix.chooseautohelper.adpter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renronix.chooseautohelper.R;
import com.renronix.chooseautohelper.model.CarSubSeriesModel;
import com.renronix.chooseautohelper.model.SubAutoModelType;
import com.renronix.chooseautohelper.util.CustomPair;
import com.renronix.chooseautohelper.widget.amazinglistview.AmazingAdapter;

import java.util.ArrayList;

public class SubCarListAdapter extends AmazingAdapter {


    /**
     * Holds an auto model type ID, not a row position, because getAmazingView compares it with
     * getAutoModelTypeID; it starts at 0.
     */
    private int mSelected = 0;

    /**
     * Group order here sets row order: the rows of group 0 come first, then those of group 1, and
     * so on.
     */
    private ArrayList<CustomPair<String, ArrayList<SubAutoModelType>>> mCustomPairsAll;
    //是否需要显示选择状态  默认false
    private boolean mSelectStateNecessary;

    public SubCarListAdapter(ArrayList<CarSubSeriesModel> carSubSeriesModels) {

        this(carSubSeriesModels, false);

    }

    public SubCarListAdapter(ArrayList<CarSubSeriesModel> carSubSeriesModels, boolean selectStateNecessary) {
        mSelectStateNecessary = selectStateNecessary;
        mCustomPairsAll = buildCustomPair(carSubSeriesModels);

    }

    /**
     * A null input gives an empty list. Each type list is stored as given, and the counting
     * methods later call size() on it, so each one is expected to be non-null.
     */
    private ArrayList<CustomPair<String, ArrayList<SubAutoModelType>>> buildCustomPair(ArrayList<CarSubSeriesModel> cars) {
        ArrayList<CustomPair<String, ArrayList<SubAutoModelType>>> customPair = new ArrayList<>();
        if (cars != null) {
            for (CarSubSeriesModel car : cars) {
                customPair.add(new CustomPair<String, ArrayList<SubAutoModelType>>(car.getSubModelName(), car.getSubAutoModelTypes()));
            }
        }
        return customPair;
    }

    /**
     * @see com.renronix.chooseautohelper.widget.amazinglistview.AmazingAdapter#bindSectionHeader
     */
    @Override
    protected void bindSectionHeader(View view, int position, boolean displaySectionHeader) {
        // If the row layout has no pinner view, nothing is shown or hidden.
        final View pinner = view.findViewById(R.id.pinner_grey_layout);
        if (pinner != null) {
            if (displaySectionHeader) {
                pinner.setVisibility(View.VISIBLE);
                final TextView lSectionTitle = (TextView) pinner.findViewById(R.id.pinner_grey_text);
                // With groups of sizes 3 and 2, position 4 falls in section 1, so the second
                // group's name is shown.
                lSectionTitle.setText(getSections()[getSectionForPosition(position)]);
            } else {
                pinner.setVisibility(View.GONE);
            }
        }

    }

    public void clear() {

        // Clears the shared list in place, so the adapter keeps the same list instance that update
        // refills.
        if (mCustomPairsAll != null) {
            mCustomPairsAll.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    protected void onNextPageRequested(int page) {

    }

    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {

        // The alpha argument is not used; only the title text is refreshed for the section holding
        // this position.
        final TextView lSectionHeader = (TextView) header.findViewById(R.id.pinner_grey_text);
        lSectionHeader.setText(getSections()[getSectionForPosition(position)]);
    }

    @Override
    public View getAmazingView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;

        boolean isSelected = false;
        SubAutoModelType subAutoModelType = getItem(position);

        // Recycled rows reuse the holder stored in their tag, so views are looked up only once per
        // inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_list, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // When selection display is off, isSelected stays false, so every row is drawn unselected
        // whatever mSelected holds.
        if (mSelectStateNecessary) {
            isSelected = mSelected == subAutoModelType.getAutoModelTypeID();
        }

        // Set on every bind, so a recycled row cannot keep the selected state of the item it
        // showed before.
        viewHolder.mViewSelect.setSelected(isSelected);

        viewHolder.mTextCar.setText(subAutoModelType.getTypeName());
        // Fills the car-type format string with the engine first and the transmission second.
        viewHolder.mTextCarType.setText(parent.getContext().getResources().getString(R.string.text_car_list_car_type, subAutoModelType.getEngine(), subAutoModelType.getTransmission()));
        viewHolder.mTextPrice.setText(subAutoModelType.getManufacturerRefPrice());
        return convertView;
    }


    @Override
    public int getCount() {
        // Sums the group sizes, so empty groups add no rows. For example, sizes 3, 0 and 2 give 5.
        int count = 0;
        for (CustomPair<String, ArrayList<SubAutoModelType>> listSet : mCustomPairsAll) {
            count += listSet.second.size();
        }
        return count;
    }

    @Override
    public SubAutoModelType getItem(int position) {
        // itemCount is the flat position where the current group starts. For sizes 3 and 2 and
        // position 4, the first group covers 0 to 2 and is skipped, itemCount becomes 3, and the
        // second group returns its element 4-3=1. A position past the end returns null.
        int itemCount = 0;

        for (CustomPair<String, ArrayList<SubAutoModelType>> listSet : mCustomPairsAll) {
            if (position >= itemCount && position < (itemCount + listSet.second.size())) {
                return listSet.second.get(position - itemCount);//get item it section
            }
            itemCount += listSet.second.size();
        }

        return null;
    }

    @Override
    public long getItemId(int position) {

        // The ID comes from the model type, not from the row position.
        return getItem(position).getAutoModelTypeID();
    }

    /**
     * Get the position of a section by it's index
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        // Clamps the index into 0 to size-1. For sizes 3 and 2, index 5 becomes 1 and returns 3.
        // With no groups the clamp gives -1, the loop does not run, and 0 is returned.
        if (sectionIndex < 0) {
            sectionIndex = 0;
        }
        if (sectionIndex >= mCustomPairsAll.size()) {
            sectionIndex = mCustomPairsAll.size() - 1;
        }
        ArrayList<CustomPair<String, ArrayList<SubAutoModelType>>> customPairs = mCustomPairsAll;
        int position = 0;
        for (int i = 0; i < customPairs.size(); i++) {
            if (sectionIndex == i) {
                return position;
            }
            position += customPairs.get(i).second.size();
        }
        return 0;
    }

    /**
     * Get the section for the current item coming up
     */
    @Override
    public int getSectionForPosition(int pos) {
        // Uses the same walk as getItem. For sizes 3 and 2, position 3 gives section 1, and a
        // position outside every group gives 0.
        final ArrayList<CustomPair<String, ArrayList<SubAutoModelType>>> customPairs = mCustomPairsAll;
        int start = 0;
        for (int i = 0; i < customPairs.size(); i++) {
            if (pos >= start && pos < start + customPairs.get(i).second.size()) {
                return i;
            }
            start += customPairs.get(i).second.size();
        }
        return 0;
    }

    /**
     * Return the titles of all sections
     */
    @Override
    public String[] getSections() {
        final ArrayList<CustomPair<String, ArrayList<SubAutoModelType>>> customPairs = mCustomPairsAll;
        // A new array is built on each call, with indexes matching the group order that
        // getSectionForPosition returns.
        String[] sections = new String[customPairs.size()];
        for (int i = 0; i < customPairs.size(); i++) {
            sections[i] = customPairs.get(i).first;
        }
        return sections;

    }

    public boolean isSelectStateNecessary() {
        return mSelectStateNecessary;
    }

    public void setSelectStateNecessary(boolean selectStateNecessary) {
        mSelectStateNecessary = selectStateNecessary;
    }

    public int getSelected() {
        return mSelected;
    }

    public void setSelected(int selected) {

        // Does nothing when selection display is off; neither mSelected nor the list changes.
        if (isSelectStateNecessary()) {
            setSelectedWithoutRender(selected);
            notifyDataSetChanged();
        }

    }

    public void setSelectedWithoutRender(int selected) {
        // Does not notify the list, so the change shows only on the next redraw.
        mSelected = selected;
    }

    public void update(ArrayList<CarSubSeriesModel> carSubSeriesModels) {

        // A null argument just empties the list. Either way the existing list instance is kept and
        // the list is notified.
        if (carSubSeriesModels != null) {
            mCustomPairsAll.clear();
            mCustomPairsAll.addAll(buildCustomPair(carSubSeriesModels));
        } else {
            mCustomPairsAll.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Held in each row's tag so getAmazingView can reuse it on recycled rows.
     */
    static class ViewHolder {
        @Bind(R.id.text_car)
        TextView mTextCar;
        @Bind(R.id.text_car_type)
        TextView mTextCarType;
        @Bind(R.id.text_price)
        TextView mTextPrice;
        @Bind(R.id.view_select)
        View mViewSelect;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
