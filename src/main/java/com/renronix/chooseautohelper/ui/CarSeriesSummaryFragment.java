/*
 * Shows the summary of one car model type, fetched over HTTP and shown as a name, six performance
 * images and two lists inside a scroll view. The series id and model type id come from the
 * fragment arguments, and buildHttpRequest turns the model type id into the request URL.
 * GetCarSummCallback receives the parsed CarSeriesSummaryModel and hands it to
 * processRequestSuccess, which fills the views and picks the loading or error layout. Tapping the
 * car name opens a CarListFragment in a drawer, and a car chosen there changes the model type id
 * and reloads. setFrameDrawer has to be called before OpenCarList or closeDrawer, because both use
 * the drawer fields it sets.
 */
package com.renronix.chooseautohelper.ui;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.renronix.chooseautohelper.BaseHttpFragment;
import com.renronix.chooseautohelper.Const;
import com.renronix.chooseautohelper.HelperApplication;
import com.renronix.chooseautohelper.R;
import com.renronix.chooseautohelper.Request.BaseRequest;
import com.renronix.chooseautohelper.Request.GsonRequest;
import com.renronix.chooseautohelper.Request.RequestCallBack;
import com.renronix.chooseautohelper.Request.SimpleAnalyst;
import com.renronix.chooseautohelper.adpter.CarSummaryAdapter;
import com.renronix.chooseautohelper.adpter.carFeatureAdapter;
import com.renronix.chooseautohelper.model.AutoPerformanceModel;
import com.renronix.chooseautohelper.model.CarSeriesSummaryModel;
import com.renronix.chooseautohelper.model.SubAutoModelType;
import com.renronix.chooseautohelper.util.NetUtils;
import com.renronix.chooseautohelper.util.TextUtil;
import com.renronix.chooseautohelper.widget.BackPressedListener;

public class CarSeriesSummaryFragment extends BaseHttpFragment implements CarListFragment.OnItemSelectedListener, BackPressedListener {


    public static final String TAG = CarBrandFragment.class.getSimpleName();
    @Bind(R.id.line_menu)
    LinearLayout mLineMenu;
    @Bind(R.id.text_car_name)
    TextView mTextCarName;
    @Bind(R.id.list_view)
    ListView mListView;
    @Bind(R.id.lv_feature)
    ListView mListViewFeatures;
    protected GsonRequest<CarSeriesSummaryModel> mGetCarSummaryRequest;

    private int mSeriesId;
    private long autoModelTypeId;
    private CarBrandFragment mCarBrandFragment;
    private CarListFragment mCarListFragment;
    private CarSummaryAdapter mAdapter;
    private carFeatureAdapter mAdapterFeature;
    @Bind(R.id.img_acc)
    ImageView mImagAcc;
    @Bind(R.id.img_fuel)
    ImageView mImagFuel;
    @Bind(R.id.img_handler)
    ImageView mImagHandler;
    @Bind(R.id.img_feature)
    ImageView mImagFeature;
    @Bind(R.id.img_rearseat)
    ImageView mImagRearSeat;
    @Bind(R.id.img_safe)
    ImageView mImagSafe;

    private DrawerLayout mFrameDrawer;
    private View mFrameDrawerRight;
    private View mFrameDrawerCarList;
    @Bind(R.id.scroll_content)
    ScrollView mScrollContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must not be null here. A missing key reads as 0, which would request the
        // summary for model type id 0.
        mSeriesId = getArguments().getInt("series_id");
        autoModelTypeId = getArguments().getLong("auto_model_type_id");
    }

    @Override
    protected int GetContentID() {
        return R.layout.fragment_car_series_summary;
    }

    @Override
    public void AfterViewCreated() {
        // Both lists sit inside mScrollContent. Making them non-focusable keeps them from taking
        // focus away from the scroll content.
        mListView.setFocusable(false);
        mListViewFeatures.setFocusable(false);
        setLayoutVisible(LAYOUT_LOADING_VISIBLE_ERROR_GONE);
        getHttpData();
    }

    @Override
    public boolean onBackPressed() {
        // Returning false means this fragment never consumes the back press.
        return false;
    }

    /**
     * The container views are stored as given, and OpenCarList and closeDrawer use them without
     * null checks.
     */
    public void setFrameDrawer(DrawerLayout frameDrawer, View frameDrawerRight, View frameDrawerCarList) {
        this.mFrameDrawer = frameDrawer;
        this.mFrameDrawerRight = frameDrawerRight;
        this.mFrameDrawerCarList = frameDrawerCarList;
    }

    @OnClick(R.id.layout_car_name)
    public void OpenCarList() {
        // Each tap builds a new CarListFragment. It replaces whatever fragment is in the car-list
        // drawer container, under the class-name tag.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        Bundle args = new Bundle();
        args.putInt("car_series_id", mSeriesId);
        args.putInt(CarListFragment.KEY_FROM_TYPE, CarListFragment.VALUE_FROM_TYPE_SERIES_LIST);
        args.putBoolean("is_from_main", false);
        mCarListFragment = CarListFragment.newInstance(args);
        mCarListFragment.setOnItemSelectedListener(this);

        transaction.replace(mFrameDrawerCarList.getId(), mCarListFragment,
                CarListFragment.class.getName());
        transaction.show(mCarListFragment);

        // commitAllowingStateLoss still commits after the activity has saved its state, but the
        // change may be lost if that state is later restored.
        transaction.commitAllowingStateLoss();

        // The listener was set above and the drawer is passed here, so the list can report a
        // chosen car and work with the drawer it lives in.
        mCarListFragment.setFrameDrawer(mFrameDrawer, mFrameDrawerCarList);
        // Unlocking first lets the drawer open and be swiped even if it was locked closed.
        mFrameDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        mFrameDrawer.openDrawer(mFrameDrawerCarList);
    }


    @Override
    protected BaseRequest buildHttpRequest() {
        // A request still in flight for the previous model type is cancelled, so its late response
        // cannot overwrite the newer one.
        if (mGetCarSummaryRequest != null && !mGetCarSummaryRequest.isCanceled()) {
            mGetCarSummaryRequest.cancel();
        }
        // The URL is the base path with the id appended; for id 42 it is Const.UrlModelTypeSummary
        // followed by "42".
        mGetCarSummaryRequest = new GsonRequest<CarSeriesSummaryModel>(Const.UrlModelTypeSummary
                + String.valueOf(autoModelTypeId), new GetCarSummCallback());
        mGetCarSummaryRequest.setAnalyst(new SimpleAnalyst(CarSeriesSummaryModel.class));
        mGetCarSummaryRequest.setShouldCache(true);
        return mGetCarSummaryRequest;
    }

    /**
     * Non-static inner class, so the callbacks can reach the fragment's layout methods and fields.
     */
    public class GetCarSummCallback extends RequestCallBack<CarSeriesSummaryModel> {

        @Override
        public void onErrorResponse(VolleyError error) {
            // The null checks skip the layout switch when those views are not available.
            if (GetLayoutError() != null && GetLayoutLoading() != null) {
                setLayoutVisible(LAYOUT_ERROR_VISIBLE_LOADING_GONE);
            }
            NetUtils.Error(getActivity(), error);
        }

        @Override
        public void onResponse(CarSeriesSummaryModel carSeriesSummaryModel) {
            // The loading layout is hidden first; processRequestSuccess may switch to the error
            // layout afterwards.
            setLayoutVisible(LAYOUT_ALL_GONE);
            if (carSeriesSummaryModel != null) {
                processRequestSuccess(carSeriesSummaryModel);
            }

        }
    }

    private void processRequestSuccess(CarSeriesSummaryModel carSummaryModel) {
        // If the list views or layouts are gone, nothing is touched.
        if (mListView != null && mListViewFeatures != null && GetLayoutError() != null && GetLayoutLoading() != null) {
            if (carSummaryModel != null) {
                // The name and performance images change only when the type name is non-empty;
                // otherwise the previous model's values stay on screen.
                if (!TextUtil.isEmpty(carSummaryModel.getTypeName())) {
                    mTextCarName.setText(carSummaryModel.getTypeName());
                    AutoPerformanceModel performance = carSummaryModel.getPerformance();
                    mImagAcc.setImageResource(HelperApplication.GetPerformanceImgResource(performance.getAcceleration()));
                    mImagFuel.setImageResource(HelperApplication.GetPerformanceImgResource(performance.getFuelEconomy()));
                    mImagFeature.setImageResource(HelperApplication.GetPerformanceImgResource(performance.getFeatures()));
                    mImagHandler.setImageResource(HelperApplication.GetPerformanceImgResource(performance.getHandling()));
                    mImagRearSeat.setImageResource(HelperApplication.GetPerformanceImgResource(performance.getRearSeat()));
                    mImagSafe.setImageResource(HelperApplication.GetPerformanceImgResource(performance.getSafety()));
                }

                // The adapter is created on the first response and updated in place after that, so
                // the list keeps the same adapter.
                if (mAdapter == null) {
                    mAdapter = new CarSummaryAdapter(carSummaryModel);
                    mListView.setAdapter(mAdapter);
                } else {
                    mAdapter.update(carSummaryModel);
                }

                // The feature adapter is created only when features are present. Once it exists,
                // it is updated even when the new features are null.
                if (mAdapterFeature == null && carSummaryModel.getFeatures() != null) {
                    mAdapterFeature = new carFeatureAdapter(carSummaryModel.getFeatures());
                    mListViewFeatures.setAdapter(mAdapterFeature);
                } else if (mAdapterFeature != null) {
                    mAdapterFeature.update(carSummaryModel.getFeatures());
                }
                // Scrolls back to the top so a newly chosen model is shown from the start.
                mScrollContent.scrollTo(0, 0);
            }

            // An empty result, such as an adapter count of 0, shows the error layout instead of
            // empty content.
            if (mAdapter == null || mAdapter.getCount() <= 0) {
                setLayoutVisible(LAYOUT_ERROR_VISIBLE_LOADING_GONE);
            } else {
                setLayoutVisible(LAYOUT_ALL_GONE);
            }
        }
    }

    public void closeDrawer() {
        mFrameDrawer.closeDrawer(mFrameDrawerRight);
    }

    @Override
    public void onItemSelectedCar(SubAutoModelType autoModelType) {
        // A null selection, or the model type already shown, returns early so no redundant request
        // is sent.
        if (null == autoModelType || autoModelTypeId == autoModelType.getAutoModelTypeID()) {
            return;
        }
        // The new id is stored before clickRefresh so that a request built afterwards by
        // buildHttpRequest uses it.
        autoModelTypeId = autoModelType.getAutoModelTypeID();
        mTextCarName.setText(autoModelType.getTypeName());
        clickRefresh(null);
    }


    @Override
    protected void setLayoutVisible(int visible) {
        super.setLayoutVisible(visible);
    }
}
