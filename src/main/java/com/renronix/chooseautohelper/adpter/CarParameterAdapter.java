/*
 * Turns a car's parameter groups into a sectioned, pinned-header list of key/value rows, one
 * section per named group. buildCustomPairs fills the shared mCustomPairs list. Count, item,
 * section and position lookups are all delegated to AmazingAdapterHelper over that same list, so
 * every lookup sees the latest rebuild. update rebuilds from a new model and refreshes the list.
 */
package com.renronix.chooseautohelper.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renronix.chooseautohelper.R;
import com.renronix.chooseautohelper.model.CarParameterModel;
import com.renronix.chooseautohelper.util.AmazingAdapterHelper;
import com.renronix.chooseautohelper.util.CustomPair;
import com.renronix.chooseautohelper.util.TextUtil;
import com.renronix.chooseautohelper.widget.amazinglistview.AmazingAdapter;

import java.util.ArrayList;
import java.util.List;

public class CarParameterAdapter extends AmazingAdapter {

    public static final String TAG = CarParameterAdapter.class.getSimpleName();

    /**
     * Final and refilled in place; the section order here is the order in which groups appear on
     * screen.
     */
    private final ArrayList<CustomPair<String, List<CarParameterModel.ParameterModel>>> mCustomPairs
            = new ArrayList<CustomPair<String, List<CarParameterModel.ParameterModel>>>();

    public CarParameterAdapter(CarParameterModel carParameterModel) {
        // The model must be non-null, since its groups are read straight away.
        buildCustomPairs(carParameterModel.getGroups(), mCustomPairs);
    }

    /**
     * Clears the target list, then adds one (group name, parameters) pair per group, skipping
     * groups with an empty name along with all their parameters; a null group list leaves the
     * target empty. For example, groups named A, empty and B give two sections, A then B.
     */
    private List<CustomPair<String, List<CarParameterModel.ParameterModel>>> buildCustomPairs(List<CarParameterModel.GroupModel> groupModels,
                                                                                              List<CustomPair<String, List<CarParameterModel.ParameterModel>>> customPairs) {
        if (customPairs.size() != 0) {
            customPairs.clear();
        }
        if (groupModels != null) {
            for (CarParameterModel.GroupModel groupModel : groupModels) {
                String groupName = groupModel.getGroupName();
                if (!TextUtil.isEmpty(groupName))
                    customPairs.add(new CustomPair<String, List<CarParameterModel.ParameterModel>>(groupName, groupModel.getParameters()));
            }
        }
        return customPairs;
    }

    @Override
    protected void onNextPageRequested(int page) {

    }

    @Override
    protected void bindSectionHeader(View view, int position, boolean displaySectionHeader) {
        // Shows the section bar above a row only when the list flags a header there; otherwise it
        // is hidden so a recycled row drops its old title.
        View layout = view.findViewById(R.id.layout_pinner);
        if (layout != null) {
            if (displaySectionHeader) {
                layout.setVisibility(View.VISIBLE);
                TextView lSectionTitle = (TextView) layout.findViewById(R.id.text_pinner);
                lSectionTitle.setText(getSections()[getSectionForPosition(position)]);
            } else {
                layout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void configurePinnedHeader(View headerView, int position, int alpha) {
        TextView pinnerGreyText = (TextView) headerView.findViewById(R.id.text_pinner);
        // The floating header takes the name of the section containing the top position.
        pinnerGreyText.setText(getSections()[getSectionForPosition(position)]);
    }

    @Override
    public View getAmazingView(int position, View convertView, ViewGroup parent) {
        ParameterHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.car_parameter_item, parent, false);
            holder = new ParameterHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ParameterHolder) convertView.getTag();
        }

        // Each row shows one parameter's key and value; the holder fields are bound once per
        // inflated view.
        CarParameterModel.ParameterModel parameterModel = getItem(position);

        holder.mTextGroupName.setText(parameterModel.getKey());
        holder.mTextValue.setText(parameterModel.getValue());

        return convertView;
    }

    @Override
    public int getCount() {
        return AmazingAdapterHelper.getCount(mCustomPairs);
    }

    @Override
    public CarParameterModel.ParameterModel getItem(int position) {
        return AmazingAdapterHelper.getItem(mCustomPairs, position);
    }

    @Override
    public long getItemId(int position) {
        // Row IDs are positions, so they change whenever update changes the data.
        return position;
    }

    @Override
    public int getPositionForSection(int section) {
        return AmazingAdapterHelper.getPositionForSection(mCustomPairs, section);
    }

    @Override
    public int getSectionForPosition(int position) {
        return AmazingAdapterHelper.getSectionForPosition(mCustomPairs, position);
    }

    @Override
    public String[] getSections() {
        return AmazingAdapterHelper.getSections(mCustomPairs);
    }

    /**
     * Same non-null requirement as the constructor; the rebuild happens before
     * notifyDataSetChanged so the list redraws from the new sections.
     */
    public void update(CarParameterModel carParameterModel) {
        buildCustomPairs(carParameterModel.getGroups(), mCustomPairs);
        notifyDataSetChanged();
    }

    class ParameterHolder {
        @Bind(R.id.text_group_name)
        TextView mTextGroupName;
        @Bind(R.id.text_value)
        TextView mTextValue;

        ParameterHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
