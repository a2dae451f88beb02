/*
 * Shows the parameter table of one car model type, fetched by POSTing the current user as JSON and
 * bound to a sectioned list with a pinned header. Two drawer panels work alongside it. The group
 * panel jumps the list to a chosen section, and the car list panel switches to another model type
 * and reloads. The host must call setFrameDrawer before either panel opens, and it may pass a
 * favorite icon through SetImageFavorite. autoModelTypeId and mAdapter are shared by the request,
 * the response handler and both drawer callbacks.
 */
package com.renronix.chooseautohelper.ui;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Request.Method;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.renronix.chooseautohelper.BaseHttpFragment;
import com.renronix.chooseautohelper.Const;
import com.renronix.chooseautohelper.HelperApplication;
import com.renronix.chooseautohelper.R;
import com.renronix.chooseautohelper.Request.BaseRequest;
import com.renronix.chooseautohelper.Request.GsonRequest;
import com.renronix.chooseautohelper.Request.RequestCallBack;
import com.renronix.chooseautohelper.Request.SimpleAnalyst;
import com.renronix.chooseautohelper.adpter.CarParameterAdapter;
import com.renronix.chooseautohelper.model.CarParameterModel;
import com.renronix.chooseautohelper.model.SubAutoModelType;
import com.renronix.chooseautohelper.model.UserModel;
import com.renronix.chooseautohelper.util.NetUtils;
import com.renronix.chooseautohelper.util.TextUtil;
import com.renronix.chooseautohelper.widget.BackPressedListener;
import com.renronix.chooseautohelper.widget.amazinglistview.AmazingListView;

public class CarSeriesParameterFragment extends BaseHttpFragment implements CarParameterGroupsFragment.Listener, CarListFragment.OnItemSelectedListener, BackPressedListener {

	public static final String TAG = CarBrandFragment.class.getSimpleName();

	private DrawerLayout mFrameDrawer;
	private View mFrameDrawerRight;
	private CarParameterGroupsFragment mCarParameterGroupsFragment;
	private View mFrameDrawerCarList;
	private CarListFragment mCarListFragment;

	/**
	 * The model type currently shown. The car list selection changes it, and every request build
	 * reads it.
	 */
	private long autoModelTypeId;

	/**
	 * Used only to scope the car list panel to this series.
	 */
	private int mSeriesId;

	@Bind(R.id.line_menu)
	LinearLayout mLineMenu;

	@Bind(R.id.text_car_name)
	TextView mTextCarName;

	@Bind(R.id.text_group_name)
	TextView mTextGroupName;

	@Bind(R.id.layout_snack)
	FrameLayout mLayoutSnack;

	@Bind(R.id.list_view)
	AmazingListView mListView;

	/**
	 * The host's favorite icon. It may be null, so every use checks it first.
	 */
	private ImageView mImageFavorite;
	protected GsonRequest<CarParameterModel> mGetCarParamsRequest;

	private boolean mIsFavorite;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reads the arguments without a null check, so the fragment must be created with
		// arguments.
		mSeriesId = getArguments().getInt(CarSeriesImageSummaryFragment.EXTRA_SERIES_ID);
		autoModelTypeId = getArguments().getLong("auto_model_type_id");
	}

	@Override
	protected int GetContentID() {
		return R.layout.fragment_car_series_parameter;
	}

	@Override
	public void AfterViewCreated() {
		setLayoutVisible(LAYOUT_LOADING_VISIBLE_ERROR_GONE);
		getHttpData();
	}

	/**
	 * Null until the first successful response; after that it is updated in place rather than
	 * replaced.
	 */
	private CarParameterAdapter mAdapter;

	@OnClick(R.id.layout_car_name)
	public void OpenCarList() {
		FragmentTransaction transaction = getFragmentManager().beginTransaction();

		Bundle bundle = new Bundle();
		bundle.putInt("car_series_id", mSeriesId);
		bundle.putInt(CarListFragment.KEY_FROM_TYPE, CarListFragment.VALUE_FROM_TYPE_SERIES_LIST);
		bundle.putBoolean("is_from_main", false);
		mCarListFragment = CarListFragment.newInstance(bundle);
		mCarListFragment.setOnItemSelectedListener(CarSeriesParameterFragment.this);

		transaction.replace(mFrameDrawerCarList.getId(), mCarListFragment, CarListFragment.class.getName());
		transaction.show(mCarListFragment);
		transaction.commitAllowingStateLoss();

		// The drawer is unlocked first so openDrawer can slide the car list panel in.
		mCarListFragment.setFrameDrawer(mFrameDrawer, mFrameDrawerCarList);
		mFrameDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
		mFrameDrawer.openDrawer(mFrameDrawerCarList);
	}

	@OnClick(R.id.layout_group_name)
	public void chooseGroup() {
		try {
			// The section of the top visible row becomes the highlighted entry in the group list.
			// For example, if the adapter maps that row to section 2, the panel receives position
			// 2.
			int position = mListView.getFirstVisiblePosition();
			int section = mAdapter.getSectionForPosition(position);
			FragmentTransaction transaction = getFragmentManager().beginTransaction();
			// The groups fragment is added only once. Later opens rewrite its existing arguments
			// bundle with the current sections and position and call reOpen, so the same instance
			// is reused.
			if (mCarParameterGroupsFragment == null) {
				Bundle bundle = new Bundle();
				bundle.putStringArray("sections", mAdapter.getSections());
				bundle.putInt("position", section);
				mCarParameterGroupsFragment = CarParameterGroupsFragment.newInstance(bundle);
				transaction.add(mFrameDrawerRight.getId(), mCarParameterGroupsFragment, CarParameterGroupsFragment.class.getName());
				mCarParameterGroupsFragment.setListener(this);
			} else {
				Bundle bundle = mCarParameterGroupsFragment.getArguments();
				bundle.putStringArray("sections", mAdapter.getSections());
				bundle.putInt("position", section);
				mCarParameterGroupsFragment.reOpen();
			}
			transaction.show(mCarParameterGroupsFragment);
			transaction.commitAllowingStateLoss();

			mCarParameterGroupsFragment.setFrameDrawer(mFrameDrawer, mFrameDrawerRight);
			mFrameDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
			mFrameDrawer.openDrawer(mFrameDrawerRight);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void SetImageFavorite(ImageView favorite) {
		mImageFavorite = favorite;
	}

	@Override
	protected BaseRequest buildHttpRequest() {
		// Cancels a still-pending parameter request before replacing it.
		if (mGetCarParamsRequest != null && !mGetCarParamsRequest.isCanceled()) {
			mGetCarParamsRequest.cancel();
		}
		// The current user model is serialized to JSON and sent as the POST body. The URL is the
		// model type base with the id appended, for example "345" for id 345.
		UserModel user = HelperApplication.GetUserModel();
		Gson gson = new GsonBuilder().create();
		String strUser = gson.toJson(user);
		mGetCarParamsRequest = new GsonRequest<CarParameterModel>(Method.POST, Const.UrlModelType + String.valueOf(autoModelTypeId), strUser,
				new GetCarParaCallback());
		mGetCarParamsRequest.setAnalyst(new SimpleAnalyst<CarParameterModel>(CarParameterModel.class));
		mGetCarParamsRequest.setShouldCache(true);
		return mGetCarParamsRequest;
	}

	public class GetCarParaCallback extends RequestCallBack<CarParameterModel> {

		@Override
		public void onErrorResponse(VolleyError error) {
			if (GetLayoutError() != null && GetLayoutLoading() != null) {
				setLayoutVisible(LAYOUT_ERROR_VISIBLE_LOADING_GONE);
			}
			NetUtils.Error(getActivity(), error);
		}

		@Override
		public void onResponse(CarParameterModel response) {
			// The status layouts are hidden before the null check, so a null response also clears
			// the loading view.
			setLayoutVisible(LAYOUT_ALL_GONE);
			if (response != null) {
				processRequestSuccess(response);
			}
		}

	}

	private void processRequestSuccess(CarParameterModel response) {
		// Returns early when the list or status views are gone, since the writes below need them.
		if (mListView == null || GetLayoutError() == null || GetLayoutLoading() == null) {
			return;
		}
		if (response != null) {
			// The favorite flag is mirrored onto the icon's selected state and its tag, where
			// other code can read it.
			mIsFavorite = response.getIsFavorite();
			// An empty type name keeps the title already shown.
			if (!TextUtil.isEmpty(response.getTypeName()))
				mTextCarName.setText(response.getTypeName());
			if (mAdapter == null) {
				mAdapter = new CarParameterAdapter(response);
				mListView.setAdapter(mAdapter);
				// The pinned header is inflated with the list as parent for layout parameters but
				// not attached, and the first load starts at the top.
				View initView = LayoutInflater.from(getActivity()).inflate(R.layout.car_parameter_pinner, mListView, false);
				mListView.setPinnedHeaderView(initView);
				mListView.setSelection(0);
			} else {
				mAdapter.update(response);
			}
			if (mImageFavorite != null) {
				mImageFavorite.setSelected(mIsFavorite);
				mImageFavorite.setTag(mIsFavorite);
			}
		} else {
			mImageFavorite.setTag(null);
		}
		if (mAdapter != null && mAdapter.getCount() >= 0) {
			setLayoutVisible(LAYOUT_ALL_GONE);
		} else {
			setLayoutVisible(LAYOUT_ERROR_VISIBLE_LOADING_GONE);
		}
	}

	@Override
	public boolean onBackPressed() {
		// The back press is consumed only when the groups fragment exists and its own
		// onBackPressed returns true.
		return mCarParameterGroupsFragment != null && mCarParameterGroupsFragment.onBackPressed();
	}

	@Override
	public void onGroupSelect(int position, String group) {
		// Converts the chosen section index into the adapter's row position, scrolls there, then
		// closes the group panel.
		int indexToScrollTo = mAdapter.getPositionForSection(position);
		mListView.setSelection(indexToScrollTo);
		closeDrawer();
	}

	/**
	 * Must be called before any panel opens, since the drawer methods use these fields.
	 */
	public void setFrameDrawer(DrawerLayout frameDrawer, View frameDrawerRight, View frameDrawerCarList) {
		mFrameDrawer = frameDrawer;
		mFrameDrawerRight = frameDrawerRight;
		mFrameDrawerCarList = frameDrawerCarList;
	}

	public void closeDrawer() {
		// Closes only the group panel, not the car list panel.
		mFrameDrawer.closeDrawer(mFrameDrawerRight);
	}

	@Override
	public void onItemSelectedCar(SubAutoModelType subAutoModelType) {
		// Ignores null and a re-selection of the current type. Otherwise it stores the new id and
		// title and calls clickRefresh, so the next buildHttpRequest uses the new id.
		if(subAutoModelType != null && autoModelTypeId != subAutoModelType.getAutoModelTypeID()){
			autoModelTypeId = subAutoModelType.getAutoModelTypeID();
			mTextCarName.setText(subAutoModelType.getTypeName());
			clickRefresh(null);
		}
	}

	@Override
	protected void setLayoutVisible(int visible) {
		// The menu bar and favorite icon are visible only in the LAYOUT_ALL_GONE state, where
		// content is showing, and hidden while loading or on error. The base class then toggles
		// its own layouts.
		if (mImageFavorite != null)
			mImageFavorite.setVisibility(visible == LAYOUT_ALL_GONE ? View.VISIBLE : View.GONE);
		mLineMenu.setVisibility(visible == LAYOUT_ALL_GONE ? View.VISIBLE : View.GONE);
		super.setLayoutVisible(visible);
	}
}
