/*
 * Shows the car series of one brand, grouped by sub-brand, in a panel that lives inside an outer
 * drawer (mFrameDrawer). AfterViewCreated reads the brand and flags from the arguments, shows the
 * loading layout and fires a request; its callback fills the adapter or shows the error layout.
 * Tapping a series does one of three things: it opens a CarListFragment in this fragment's own
 * right drawer, returns the choice to the calling activity, or starts a series detail screen. The
 * two drawers swap lock modes as they open and close. setFrameDrawer must run before any drawer or
 * back handling, because those paths use mFrameDrawer without a null check.
 */
package com.renronix.chooseautohelper.ui;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.android.volley.VolleyError;
import com.renronix.chooseautohelper.BaseHttpFragment;
import com.renronix.chooseautohelper.Const;
import com.renronix.chooseautohelper.R;
import com.renronix.chooseautohelper.Request.BaseRequest;
import com.renronix.chooseautohelper.Request.GsonRequest;
import com.renronix.chooseautohelper.Request.RequestCallBack;
import com.renronix.chooseautohelper.Request.SimpleAnalyst;
import com.renronix.chooseautohelper.adpter.CarSubBrandAdapter;
import com.renronix.chooseautohelper.model.AutoBrandModel;
import com.renronix.chooseautohelper.model.CarSeriesModel;
import com.renronix.chooseautohelper.model.CarSubBrandListModel;
import com.renronix.chooseautohelper.model.CarSubBrandModel;
import com.renronix.chooseautohelper.util.ActivityHelper;
import com.renronix.chooseautohelper.util.NetUtils;
import com.renronix.chooseautohelper.util.UiUtils;
import com.renronix.chooseautohelper.util.Utils;
import com.renronix.chooseautohelper.widget.BackPressedListener;
import com.renronix.chooseautohelper.widget.amazinglistview.AmazingListView;

import java.util.ArrayList;

public class CarSubBrandFragment extends BaseHttpFragment implements BackPressedListener,
        DrawerLayout.DrawerListener {
    /**
     * Also used as the tag of the CarListFragment placed in the inner drawer container.
     */
    public static final String TAG = CarBrandFragment.class.getSimpleName();
    public static final String ARG_BRAND = "_brand_sub";
    /**
     * Brand whose series are loaded. It is appended to the request URL, and open() compares
     * against it to skip reloading the same brand.
     */
    protected int mBrandId;
    private CarSubBrandAdapter mAdapter;
    /**
     * Kept so that building a new request can cancel one that is still pending.
     */
    private GsonRequest<CarSubBrandListModel> mGetSeriesRequest;
    private int mOpenType;
    /**
     * Outer drawer hosting this panel, with mFrameDrawerRight as its drawer view; both come from
     * setFrameDrawer.
     */
    private DrawerLayout mFrameDrawer;
    private View mFrameDrawerRight;
    public int mSelectCarId;

    @Bind(R.id.text_title)
    TextView mTextTitle;
    @Bind(R.id.amazing_list_view)
    protected AmazingListView mAmazingListView;
    @Bind(R.id.drawer_right_sub_brand)
    protected View mDrawerRight;
    @Bind(R.id.drawer_layout_sub_brand)
    protected DrawerLayout mDrawerLayout;
    @Bind(R.id.layout_content)
    LinearLayout mLayoutCarSubBrand;
    /**
     * When true, and mFromType is not 1, tapping a series returns it to the calling activity and
     * finishes that activity.
     */
    private boolean isClose;
    public static final String ARG_IS_CLOSE = "is_close";
    private int mFromType;
    /**
     * Created on the first series tap and then reused for later taps.
     */
    private CarListFragment mCarListFragment;

    @Override
    protected int GetContentID() {
        return R.layout.fragment_car_sub_brand;
    }

    @Override
    public void AfterViewCreated() {
        Bundle bundle = getArguments();
        // If no brand is passed, mBrandId stays 0 and the title is left unchanged.
        AutoBrandModel brandModel = ((AutoBrandModel) bundle.getSerializable(ARG_BRAND));
        if (brandModel != null) {
            mBrandId = brandModel.getBrandID();
            invalidateTitle(brandModel);
        }

        setLayoutVisible(LAYOUT_LOADING_VISIBLE_ERROR_GONE);
        initView();
        initData();
        setupDrawer();
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            isClose = bundle.getBoolean(ARG_IS_CLOSE);
            // mFromType takes the "open_type" argument and mOpenType takes "from_type". A
            // mFromType of 1 selects the in-drawer car list path in onItemClick and onBackPressed.
            mFromType = bundle.getInt("open_type");
            mOpenType = bundle.getInt("from_type");
            mSelectCarId = bundle.getInt("select_car_id");
        }
        getHttpData();
    }

    class CarSeriesCallback extends RequestCallBack<CarSubBrandListModel> {

        @Override
        public void onErrorResponse(VolleyError error) {
            if (null != GetLayoutError() && null != GetLayoutLoading()) {
                setLayoutVisible(LAYOUT_ERROR_VISIBLE_LOADING_GONE);
            }
            NetUtils.Error(getActivity(), error);
        }

        @Override
        public void onResponse(CarSubBrandListModel response) {
            processRequestSuccess(response);
        }
    }

    /**
     * Mode 1 path: shows the car list for the tapped series in this fragment's right drawer.
     */
    private void openCarList(CarSeriesModel carSeriesModel) {
        // 在右侧抽屉中打开车型列表
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();

        // Only the first tap adds the fragment, with car_series_id in its arguments. Later taps
        // call open() with the new series instead of rebuilding it.
        if (mCarListFragment == null) {
            Bundle bundle = new Bundle();
            bundle.putInt("from_type", mOpenType);
            bundle.putInt("car_series_id", carSeriesModel.getModelID());
            bundle.putInt("open_type", mOpenType);
            bundle.putBoolean("is_from_main", true);
            mCarListFragment = CarListFragment.newInstance(bundle);
            ft.replace(R.id.fragment_container_sub_brand, mCarListFragment, TAG);
        } else {
            mCarListFragment.open(carSeriesModel);
        }
        ft.show(mCarListFragment);
        // Allows the commit even after instance state has been saved; the transaction may then be
        // lost if the activity is restored.
        ft.commitAllowingStateLoss();

        // The car list gets both drawers so it can close them itself. The inner drawer is unlocked
        // so it can be swiped, and the outer one is locked open so this panel stays behind the
        // list.
        mCarListFragment.setFrameDrawer(mDrawerLayout, mDrawerRight, mFrameDrawer);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        mFrameDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
        mDrawerLayout.openDrawer(mDrawerRight);
    }

    public void setFrameDrawer(DrawerLayout frameDrawer, View rightMenu) {
        mFrameDrawer = frameDrawer;
        mFrameDrawerRight = rightMenu;
    }

    public static CarSubBrandFragment newInstance(Bundle bundle) {
        CarSubBrandFragment carBrandFragment = new CarSubBrandFragment();
        carBrandFragment.setArguments(bundle);
        return carBrandFragment;
    }

    private void invalidateTitle(AutoBrandModel model) {
        mTextTitle.setText(model.getBrandName());
    }

    private void initView() {
        // 左侧留出屏幕宽度六分之一的空白
        int margin = (int) (0.1666667f * UiUtils.getScreenWidth(getActivity()));
        mLayoutCarSubBrand.setPadding(margin,0,0,0);
        GetLayoutError().setVisibility(View.GONE);
    }

    /**
     * Same brand id: nothing happens. New id: the title changes, the list is cleared, loading is
     * shown and data is fetched again.
     */
    public void open(AutoBrandModel model) {
        if (mBrandId != model.getBrandID()) {
            // 选择与原来不同的才重新调用接口
            mBrandId = model.getBrandID();

            invalidateTitle(model);

            setLayoutVisible(LAYOUT_LOADING_VISIBLE_ERROR_GONE);
            if (mAdapter != null) {
                mAdapter.update(null);
            }
            getHttpData();
        }
    }

    @Override
    protected BaseRequest buildHttpRequest() {
        // Volley does not deliver responses for cancelled requests, so a slower answer for the
        // previous brand cannot overwrite the new one.
        if (null != mGetSeriesRequest && !mGetSeriesRequest.isCanceled()) {
            mGetSeriesRequest.cancel();
        }
        // For example, brand 15 gives Const.UrlAutobrand + "/15".
        mGetSeriesRequest = new GsonRequest<>(Const.UrlAutobrand + "/" + String.valueOf(mBrandId),
                new CarSeriesCallback());
        mGetSeriesRequest.setAnalyst(new SimpleAnalyst(CarSubBrandListModel.class));
        mGetSeriesRequest.setShouldCache(true);
        return mGetSeriesRequest;
    }

    @Override
    public boolean onBackPressed() {
        // If the inner drawer is open, mode 1 first lets the car list consume the press; otherwise
        // the inner drawer closes. Either way the press is consumed. If only the outer drawer is
        // open, it closes. Returning false lets the host handle the press.
        if (mDrawerLayout.isDrawerOpen(mDrawerRight)) {
            if (mFromType != 1 || mCarListFragment == null
                    || !mCarListFragment.onBackPressed()) {
                mDrawerLayout.closeDrawer(mDrawerRight);
            }
            return true;
        } else if (mFrameDrawer.isDrawerOpen(mFrameDrawerRight)) {
            closeDrawer();
            return true;
        }
        return false;
    }

    /**
     * Tapping the padded content area or the close image closes the outer drawer and locks it
     * closed, so it cannot be swiped open again.
     */
    @OnClick({R.id.layout_content, R.id.image_close})
    public void closeDrawer() {
        mFrameDrawer.closeDrawer(mFrameDrawerRight);
        mFrameDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @OnItemClick(R.id.amazing_list_view)
    public void onItemClick(int position) {
        // Ignores a second tap that comes too quickly after the previous one.
        if (Utils.isFastDoubleClick()) {
            return;
        }
        Object item = mAmazingListView.getItemAtPosition(position);
        // List items that are not CarSeriesModel do nothing.
        if(item instanceof CarSeriesModel) {
            CarSeriesModel carSeriesModel = (CarSeriesModel) item;
            if (mFromType == 1) {
                openCarList(carSeriesModel);
            } else if (isClose) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The result carries the brand id and the whole series model.
                bundle.putInt("select_car_brand_id", mBrandId);
                bundle.putSerializable("select_car_series", (CarSeriesModel) item);
                intent.putExtras(bundle);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("series_id", ((CarSeriesModel)item).getModelID());
                bundle.putLong("auto_model_type_id", ((CarSeriesModel)item).getAMTID());
                // series_name and model_name both receive the series model name.
                bundle.putString("series_name", carSeriesModel.getModelName());
                bundle.putString("model_name", carSeriesModel.getModelName());
                bundle.putInt("share_show_type", 1);
                bundle.putInt("share_from_type", 1);
                Intent intent = ActivityHelper.createSinaIntent(getActivity(),
                        CarSeriesFragment.class.getName(), bundle);
                startActivity(intent, 1);
            }
        }

    }

    private void processRequestSuccess(CarSubBrandListModel response) {

        // Drops the response if the views are no longer bound.
        if (null == mAmazingListView || null == GetLayoutError() || null == GetLayoutLoading()) {
            return;
        }

        if (null != response) {

            ArrayList<CarSubBrandModel> carBrandModels = response.getCarSubBrandModels();
            if (carBrandModels != null && carBrandModels.size() > 0) {
                // Copies every series of each sub-brand into its in-sale list, with no filtering.
                for (CarSubBrandModel carSubBrandModel : carBrandModels) {
                    ArrayList<CarSeriesModel> arrayList = new ArrayList<>();
                    for (CarSeriesModel carSeriesModel : carSubBrandModel.getCarSeriesModels()) {
                        arrayList.add(carSeriesModel);
                    }
                    carSubBrandModel.setInSaleCarSeriesModels(arrayList);
                }
            }

            // The first response creates the adapter and the pinned header view; later responses
            // only update the adapter's data.
            if (mAdapter == null) {
                mAdapter = new CarSubBrandAdapter(getActivity(), response, mBrandId);
                mAmazingListView.setAdapter(mAdapter);
                View view = LayoutInflater.from(getActivity())
                        .inflate(R.layout.layout_pinner_gray, mAmazingListView, false);
                mAmazingListView.setPinnedHeaderView(view);
            } else {
                mAdapter.update(response);
            }
        }

        // Shows the error layout for a null response on the first load, or for a list left empty,
        // such as a response with zero sub-brands.
        if (mAdapter == null || mAdapter.getCount() == 0) {
            setLayoutVisible(LAYOUT_ERROR_VISIBLE_LOADING_GONE);
        } else {
            setLayoutVisible(LAYOUT_ALL_GONE);
        }
    }

    public void setupDrawer() {
        // Sets this fragment as the listener for the inner drawer.
        mDrawerLayout.setScrimColor(getResources().getColor(R.color.color_dim_transparent));
        mDrawerLayout.setDrawerListener(CarSubBrandFragment.this);

        ViewGroup.LayoutParams params = mDrawerRight.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // The inner drawer spans the full screen width, so the car list covers the panel
        // completely.
        params.width = UiUtils.getScreenWidth(getActivity());
        mDrawerRight.setLayoutParams(params);

        // Kept locked closed until openCarList unlocks it.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {

    }

    @Override
    public void onDrawerClosed(View drawerView) {
        // Once the car list drawer closes, it is locked again and the outer drawer is unlocked,
        // which undoes the lock modes set in openCarList.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mFrameDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

}
