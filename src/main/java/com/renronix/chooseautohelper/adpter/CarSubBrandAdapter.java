/*
 * Feeds a sectioned list with pinned headers, showing car series grouped by sub-brand. The
 * sub-brand models become an ordered list of pairs of sub-brand name and series list. Every
 * position the list asks about is a flat index across all sections. getItem, getSectionForPosition
 * and getPositionForSection walk the pairs and add up section sizes to map between flat positions
 * and sections. clear and update refill the one pair list in place and then ask for a redraw. For
 * the hot-list brand id, series are ranked and cut to ten per sub-brand.
 */
package com.renronix.chooseautohelper.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renronix.chooseautohelper.R;
import com.renronix.chooseautohelper.model.AutoBrandModel;
import com.renronix.chooseautohelper.model.CarSeriesModel;
import com.renronix.chooseautohelper.model.CarSubBrandListModel;
import com.renronix.chooseautohelper.model.CarSubBrandModel;
import com.renronix.chooseautohelper.util.CustomPair;
import com.renronix.chooseautohelper.widget.amazinglistview.AmazingAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Iterator;

public class CarSubBrandAdapter extends AmazingAdapter {

    private CarSubBrandListModel mCarSubBrandListModel;
    /**
     * One pair per sub-brand in input order: first is the section title and second is its series.
     * The list object is kept, and only its contents change.
     */
    private ArrayList<CustomPair<String, ArrayList<CarSeriesModel>>> mCustomPairsAll;
    private Context mContext;
    /**
     * The shorter constructor sets this to 0; it is read only in the comparison with
     * AutoBrandModel.ID_HOT.
     */
    private int mCarBrandId = -1;

    public CarSubBrandAdapter(Context context, CarSubBrandListModel carSubBrandListModel) {
        this(context, carSubBrandListModel, 0);
    }

    public CarSubBrandAdapter(Context context, CarSubBrandListModel carSubBrandListModel, int carBrandId) {
        super();
        mContext = context;
        mCarBrandId = carBrandId;
        mCarSubBrandListModel = carSubBrandListModel;
        // Unlike in update, the model must be non-null here because it is dereferenced directly.
        mCustomPairsAll = buildCustomPairs(carSubBrandListModel.getCarSubBrandModels(), true);
    }

    private void addSortNumber(int index, CarSeriesModel carSeriesModel) {
        carSeriesModel.setSorNumber(index);
    }

    /**
     * Builds a fresh list on each call; a null input gives an empty list.
     */
    private ArrayList<CustomPair<String, ArrayList<CarSeriesModel>>> buildCustomPairs(ArrayList<CarSubBrandModel> carSubBrandModels, boolean refresh) {
        ArrayList<CustomPair<String, ArrayList<CarSeriesModel>>> list = new ArrayList<CustomPair<String, ArrayList<CarSeriesModel>>>();
        if (carSubBrandModels != null) {
            for (CarSubBrandModel carSubBrandModel : carSubBrandModels) {
                String name = carSubBrandModel.getSubBrandName();
                ArrayList<CarSeriesModel> carSeriesModels = carSubBrandModel.getInSaleCarSeriesModels();
                // For the hot list, series are numbered 1 to n in their given order, and then
                // those numbered above 10 are removed from the model's own list. For example, with
                // 13 series, numbers 11 to 13 are dropped and 10 remain.
                if (mCarBrandId == AutoBrandModel.ID_HOT && carSeriesModels != null) {
                    int count = carSeriesModels.size();
                    for (int i = 0; i < count; i++) {
                        addSortNumber(i + 1, carSeriesModels.get(i));
                    }
                    // keep only the first ten ranked series
                    if (carSeriesModels.size() > 10) {
                        // Removal goes through the iterator so the list can change while it is
                        // walked.
                        Iterator<CarSeriesModel> iterator = carSeriesModels.iterator();
                        while (iterator.hasNext()) {
                            if (iterator.next().getSorNumber() > 10) iterator.remove();
                        }
                    }
                }
                list.add(new CustomPair<String, ArrayList<CarSeriesModel>>(name, carSeriesModels));
            }
        }
        return list;
    }

    public void clear() {
        if (mCustomPairsAll != null)
            mCustomPairsAll.clear();
        notifyDataSetChanged();
    }

    @Override
    protected void bindSectionHeader(View convertView, int position, boolean displaySectionHeader) {
        // Each row layout carries its own grey header, shown with the section name only when this
        // row is marked to display it.
        final View pinnerGreyLayout = convertView.findViewById(R.id.pinner_grey_layout);
        if (displaySectionHeader) {
            pinnerGreyLayout.setVisibility(View.VISIBLE);
            final TextView titleView = (TextView) pinnerGreyLayout.findViewById(R.id.pinner_grey_text);
            final int section = getSectionForPosition(position);
            titleView.setText(getSections()[section]);
        } else {
            pinnerGreyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onNextPageRequested(int page) {

    }

    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {
        // Sets the floating header's text to the name of the section that holds the given
        // position.
        TextView lSectionHeader = (TextView) header.findViewById(R.id.pinner_grey_text);
        lSectionHeader.setText(getSections()[getSectionForPosition(position)]);
    }

    @Override
    public View getAmazingView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_car_sub_brand, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CarSeriesModel model = getItem(position);

        // With no thumbnail address, any pending load for this recycled view is cancelled so an
        // earlier row's image cannot land on it. The placeholder is shown and the background is
        // cleared.
        if (TextUtils.isEmpty(model.getThumUrl())) {
            Picasso.with(mContext).cancelRequest(holder.mImage);
            holder.mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.mImage.setImageResource(R.drawable.ic_placeholder_model);
            holder.mImage.setBackgroundResource(0);
        } else {
            holder.mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String imageUrl = model.getThumUrl();
            Picasso.with(mContext)
                    .load(imageUrl)
                    .placeholder(R.drawable.ic_placeholder_model)
                    .error(R.drawable.ic_placeholder_model)
                    .fit()
                    .centerCrop()
                    .tag(mContext)
                    .into(holder.mImage);
        }

        holder.mTextName.setText(model.getModelName());
        String price = model.getSeriesPrice();
        holder.mTextPrice.setText(price);

        return convertView;
    }

    @Override
    public int getCount() {
        int result = 0;
        // Adds up all section sizes; with sections of 3 and 2 series the count is 5.
        for (final CustomPair<String, ArrayList<CarSeriesModel>> section : mCustomPairsAll) {
            result += section.second.size();
        }
        return result;
    }

    @Override
    public CarSeriesModel getItem(int position) {
        int offset = 0;
        // Tracks the flat index of each section's first row. With sizes 3 and 2, position 4 falls
        // in the second section (offset 3) and returns its item at index 1. A position past the
        // end returns null.
        for (final CustomPair<String, ArrayList<CarSeriesModel>> section : mCustomPairsAll) {
            if (position >= offset && position < offset + section.second.size()) {
                return section.second.get(position - offset);
            }
            offset += section.second.size();
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getModelID();
    }

    @Override
    public int getPositionForSection(int section) {
        final ArrayList<CustomPair<String, ArrayList<CarSeriesModel>>> sections = mCustomPairsAll;
        // The index is clamped to 0 through size minus 1 first. With sizes 3 and 2, section 1
        // gives 3, and section 5 clamps to 1 and also gives 3. With no sections the clamp yields
        // -1, and the loop falls through to 0.
        if (section < 0) {
            section = 0;
        }
        if (section >= sections.size()) {
            section = sections.size() - 1;
        }
        int offset = 0;
        for (int i = 0; i < sections.size(); i++) {
            if (section == i) {
                return offset;
            }
            offset += sections.get(i).second.size();
        }
        return 0;
    }

    /**
     * Gives a position's index within its own section. With sizes 3 and 2, position 4 lies in
     * section 1, which starts at 3, so the result is 1.
     */
    public int getRelativePosition(int position) {
        final ArrayList<CustomPair<String, ArrayList<CarSeriesModel>>> sections = mCustomPairsAll;
        int section = getSectionForPosition(position);

        if (section < 0) {
            section = 0;
        }
        if (section >= sections.size() - 1) {
            section = sections.size() - 1;
        }

        return position - getPositionForSection(section);
    }

    @Override
    public int getSectionForPosition(int position) {
        int offset = 0;
        final ArrayList<CustomPair<String, ArrayList<CarSeriesModel>>> sections = mCustomPairsAll;
        for (int i = 0; i < sections.size(); i++) {
            final CustomPair<String, ArrayList<CarSeriesModel>> p = sections.get(i);
            // A position past the last row maps to section 0 rather than failing.
            if (position >= offset && position < offset + p.second.size()) {
                return i;
            }
            offset += p.second.size();
        }
        return 0;
    }

    @Override
    public String[] getSections() {
        // Titles follow the pair order, so index i here names section i in the other methods.
        final ArrayList<CustomPair<String, ArrayList<CarSeriesModel>>> sections = mCustomPairsAll;
        final String[] array = new String[sections.size()];
        final int L = array.length;
        for (int i = 0; i < L; i++) {
            array[i] = sections.get(i).first;
        }
        return array;
    }

    public void update(CarSubBrandListModel carSubBrandListModel) {
        // The same list is cleared and refilled, so it stays the same object; a null model leaves
        // no sections.
        mCustomPairsAll.clear();
        if (carSubBrandListModel != null) {
            mCustomPairsAll.addAll(buildCustomPairs(carSubBrandListModel.getCarSubBrandModels(), true));
        }
        notifyDataSetChanged();
    }

    /**
     * Also replaces the brand id, which decides whether hot-list ranking applies, and calls
     * resetPage before refilling.
     */
    public void update(CarSubBrandListModel carSubBrandListModel, int carBrandId) {
        mCarBrandId = carBrandId;
        mCarSubBrandListModel = carSubBrandListModel;
        mCustomPairsAll.clear();
        resetPage();
        if (carSubBrandListModel != null) {
            mCustomPairsAll.addAll(buildCustomPairs(carSubBrandListModel.getCarSubBrandModels(), true));
        }
        notifyDataSetChanged();
    }

    /**
     * ButterKnife binds every field here when the holder is made, so each id must exist in
     * item_car_sub_brand.
     */
    static class ViewHolder {
        @Bind(R.id.text_hot_number)
        ImageView mImageHotNumber;
        @Bind(R.id.image)
        ImageView mImage;
        @Bind(R.id.text_name)
        TextView mTextName;
        @Bind(R.id.text_price)
        TextView mTextPrice;
        @Bind(R.id.pinner_grey_text)
        TextView mPinnerGreyText;
        @Bind(R.id.layout_item_car_sub_brand)
        RelativeLayout mLayoutItemCarSubBrand;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
