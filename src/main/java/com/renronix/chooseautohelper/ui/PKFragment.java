/*
 * Shows a stored list of car series to compare, lets the user check entries, add a series picked
 * on a brand screen, delete checked entries, and continue to a question screen when 2 to 9 entries
 * are checked. AfterViewCreated loads the list and counts its checked entries into mSelCount.
 * Every later change goes through BindData, which refreshes the list view, updates the next button
 * and saves the list. Results come back through onActivityResult: request 1 appends the picked
 * series, and request 10 passes the question result to the hosting activity's caller and closes
 * it.
 */
package com.renronix.chooseautohelper.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.renronix.chooseautohelper.BaseFragment;
import com.renronix.chooseautohelper.HelperApplication;
import com.renronix.chooseautohelper.R;
import com.renronix.chooseautohelper.adpter.PKAdapter;
import com.renronix.chooseautohelper.model.CarSeriesModel;
import com.renronix.chooseautohelper.model.PKModel;
import com.renronix.chooseautohelper.model.QuestionAnswerListModel;
import com.renronix.chooseautohelper.util.ActivityHelper;

import java.util.ArrayList;

public class PKFragment extends BaseFragment
        {

    @Bind(R.id.layout_normal)
    LinearLayout mLayoutNormal;

    @Bind(R.id.layout_editing)
    LinearLayout mLayoutEditing;

    @Bind(R.id.list_view)
    ListView mListView;

    @Bind(R.id.button_next)
    Button mButtonNext;

    private PKAdapter mPKAdapter;

    /**
     * Exclusive upper bound: with 10, at most 9 checked entries allow the next step.
     */
    final Integer MAX_SEL_COUNT = 10;

    /**
     * Number of checked entries in mPKList, kept in step by onItemClick and Delete rather than
     * recounted on every change.
     */
    private Integer mSelCount = 0;

    private ArrayList<PKModel> mPKList;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    protected int GetContentID() {
        return R.layout.fragment_pk;
    }

    @Override
    public void AfterViewCreated() {

        // Stays disabled until BindData's UpdateSelText computes the state from the count.
        mButtonNext.setEnabled(false);

        mSelCount = 0;

        mPKList = HelperApplication.LoadPKModelData();

        if(mPKList == null) {
            mPKList = new ArrayList<PKModel>();
        }
        else {
            // Recount from the saved checked flags so the count matches what was stored earlier.
            for (PKModel item : mPKList) {
                if (item.getIsChecked()){
                    mSelCount++;
                }
            }
        }

        BindData();
    }

    @OnItemClick(R.id.list_view)
    public void onItemClick(int position)
    {
        if(mPKAdapter != null && mPKList != null) {
            if(position >=0 && position < mPKList.size()) {
                // Flips the entry's flag and adjusts the count to match; for example, with 3
                // checked, tapping a checked row gives 2. The count is only lowered while above
                // zero, so it never goes negative.
                boolean isSel = !mPKList.get(position).getIsChecked();
                mPKList.get(position).setIsChecked(isSel);
                if(isSel){
                    mSelCount++;
                }
                else if(mSelCount > 0){
                    mSelCount--;
                }
                BindData();
            }
        }

    }

    void  UpdateSelText(){
        if(mPKList != null) {
            // For example, with 3 of 5 entries checked, the label reads the next text followed by
            // "3/5".
            mButtonNext.setText(getString(R.string.text_next) + " " + mSelCount + "/" + String.valueOf(mPKList.size()));

            // Enabled for 2 through 9 checked entries only.
            mButtonNext.setEnabled(mSelCount >= 2 && mSelCount < MAX_SEL_COUNT);
        }
    }

    @OnClick(R.id.image_back)
    void ClosePK(View v){
        getActivity().finish();
    }

    @OnClick(R.id.button_done)
    void Done(View v){
        mLayoutEditing.setVisibility(View.GONE);
        mLayoutNormal.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.button_edit)
    void Edit(View v){
        mLayoutNormal.setVisibility(View.GONE);
        mLayoutEditing.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.button_add)
    void Add(View v){
        Bundle bundle = new Bundle();
        bundle.putInt("from_type", 1);
        Intent intent = ActivityHelper.createIntent(getActivity(),
                CarBrandFragment.class.getName(), bundle);
        // Request code 1 is handled in onActivityResult to append the chosen series.
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.button_delete)
    void Delete(View v){
        if(mPKList != null) {
            ArrayList<PKModel> pkModels = new ArrayList<>();

            // Only unchecked entries survive, so afterwards no entry is checked and the count can
            // be reset to zero.
            for (PKModel item : mPKList) {
                if (!item.getIsChecked()) {
                    pkModels.add(item);
                }
            }

            // The list is cleared and refilled rather than replaced, because the adapter holds
            // this same list object.
            mPKList.clear();
            mPKList.addAll(pkModels);

            mSelCount = 0;
            BindData();
        }
    }

    @OnClick(R.id.button_next)
    void StartPK(View v){

        // Same range as the button's enabled state, checked again at click time.
        if(mSelCount < 2 || mSelCount >=MAX_SEL_COUNT){
            Toast.makeText(getActivity(), "选择的数据不正确", Toast.LENGTH_SHORT).show();
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("_from_fragment",getClass().getName());
        bundle.putInt("from_type", 1);
        // Request code 10 is handled in onActivityResult, which forwards the question result.
        jumpToContainerFragment(QAFragment.class.getName(), 10, bundle);
    }

    private void BindData()
    {
        // The first call creates the adapter over mPKList itself; later calls only notify it,
        // which works because all changes mutate that same list.
        if(mPKAdapter == null) {
            mPKAdapter = new PKAdapter(mPKList);
            mListView.setAdapter(mPKAdapter);
        }
        else{
            mPKAdapter.notifyDataSetChanged();
        }

        UpdateSelText();

        // Every change is saved at once, so the list and its checked flags survive leaving the
        // screen.
        HelperApplication.SavePKData(mPKList);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (data != null) {
                        // Falls back to brand id 0 when the result carries no brand id.
                        int brandId = data.getIntExtra("select_car_brand_id", 0);
                        CarSeriesModel carSeriesModel = (CarSeriesModel) data.getSerializableExtra("select_car_series");

                        // Skip series that are already in the list
                        for (PKModel item : mPKList) {
                            if (item.getSeriesId() == carSeriesModel.getModelID()) {
                                // Returning here also skips BindData, so nothing is saved or
                                // redrawn.
                                return;
                            }
                        }

                        PKModel pkModel = new PKModel();
                        pkModel.setSeriesId(carSeriesModel.getModelID());
                        pkModel.setSeriesName(carSeriesModel.getModelName());
                        pkModel.setBrandId(brandId);

                        mPKList.add(pkModel);

                        BindData();
                    }
                    break;
                case 10:
                    if (data != null) {
                        // Passes the question result up with from_type 1 and finishes the
                        // activity, so this screen closes once the questions are answered.
                        QuestionAnswerListModel questionResult = (QuestionAnswerListModel) data.getSerializableExtra("QAResult");

                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putInt("from_type", 1);
                        bundle.putSerializable("QAResult", questionResult);
                        intent.putExtras(bundle);
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    }
                    break;
            }
        }
    }

}
