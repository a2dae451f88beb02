/*
 * Fetches a list of image URL strings for one car series and shows them in a grid; tapping a cell
 * opens a full-image screen with the tapped index and the whole list. onCreate reads the arguments
 * and picks series or car mode. AfterViewCreated shows the loading layout and calls getHttpData.
 * buildHttpRequest supplies the request, and its callback stores the list, binds it and hides the
 * status layouts.
 */
package com.renronix.chooseautohelper.ui;

import android.os.Bundle;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.OnItemClick;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.renronix.chooseautohelper.BaseHttpFragment;
import com.renronix.chooseautohelper.Const;
import com.renronix.chooseautohelper.R;
import com.renronix.chooseautohelper.Request.BaseRequest;
import com.renronix.chooseautohelper.Request.GsonRequest;
import com.renronix.chooseautohelper.Request.RequestCallBack;
import com.renronix.chooseautohelper.Request.SimpleAnalyst;
import com.renronix.chooseautohelper.adpter.CarImageAdapter;
import com.renronix.chooseautohelper.util.ActivityHelper;
import com.renronix.chooseautohelper.util.NetUtils;
import com.renronix.chooseautohelper.widget.BackPressedListener;
import com.renronix.chooseautohelper.widget.SelectCityPreferences;

import java.util.ArrayList;

public class CarSeriesImageSummaryFragment extends BaseHttpFragment implements BackPressedListener {

	public static final String TAG = CarBrandFragment.class.getSimpleName();

	public static final String EXTRA_IMAGE_TYPE = "image_type";
	public static final String EXTRA_SERIES_ID = "series_id";
	public static final String EXTRA_CAR_ID = "car_id";
	public static final String EXTRA_NAME = "name";

	protected int mSeriesId;
	protected int mCarId;

	protected int mImageType;

	protected String mCarName;

	/**
	 * Holds the car id when one was passed, otherwise the series id.
	 */
	protected int mLoadId;

	protected static final int REQUEST_SERIES = 1;

	protected static final int REQUEST_CAR = 2;

	/**
	 * Marks "no car id in the arguments", which puts the fragment in series mode.
	 */
	protected static final int DEFAULT_ID = -1;

	private boolean mSeries;

	private String mCityId;

	private long autoModelTypeId;

	/**
	 * Holds the last successful response and is also handed to the image viewer on click, so it
	 * stays null until a load succeeds.
	 */
	private ArrayList<String> mImageList;

	@Bind(R.id.grid_view)
	GridView mGridView;

	/**
	 * Kept so that building a new request can cancel one that is still pending.
	 */
	protected GsonRequest<ArrayList<String>> mGetCarImagesRequest;

	private CarImageAdapter mAdapter;

	private boolean pageIsSeries;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			autoModelTypeId = bundle.getLong("auto_model_type_id");
			mSeriesId = bundle.getInt(EXTRA_SERIES_ID);
			mCarId = bundle.getInt(EXTRA_CAR_ID, DEFAULT_ID);
			mImageType = bundle.getInt(EXTRA_IMAGE_TYPE);
			mCarName = bundle.getString("series_name", "");
		}
		// With series_id 12 and no car_id, getInt returns DEFAULT_ID, so series mode is chosen and
		// mLoadId becomes 12. With no arguments bundle at all, mCarId keeps its field default 0,
		// so the car branch runs.
		if (mCarId == DEFAULT_ID) {
			mSeries = true;
			pageIsSeries = true;
			mLoadId = mSeriesId;
		} else {
			mLoadId = mCarId;
			mSeries = false;
			pageIsSeries = false;
		}
	}

	@Override
	protected int GetContentID() {
		return R.layout.fragment_car_image_summary;
	}

	@Override
	public void AfterViewCreated() {
		mCityId = SelectCityPreferences.getInstance(getActivity()).getCityId();
		// Loading shows before the request starts, and the callbacks replace it with the grid or
		// the error layout.
		setLayoutVisible(LAYOUT_LOADING_VISIBLE_ERROR_GONE);
		getHttpData();
	}

	@OnItemClick(R.id.grid_view)
	public void clickGridView(int position) {
		Bundle bundle = new Bundle();
		bundle.putInt("position", position);
		bundle.putStringArrayList("Image_List", mImageList);
		startActivity(ActivityHelper.createSinaIntent(getActivity(),
				CarImageFragment.class.getName(), bundle));
	}

	@Override
	protected BaseRequest buildHttpRequest() {
		// Cancelling the earlier request keeps a stale response from overwriting a newer one.
		if (mGetCarImagesRequest != null && !mGetCarImagesRequest.isCanceled()) {
			mGetCarImagesRequest.cancel();
		}
		// The URL is the gallery base with the series id appended, for example "12" for series 12.
		mGetCarImagesRequest = new GsonRequest<ArrayList<String>>(
				Const.UrlModelTypeGallery
						+ String.valueOf(mSeriesId), new GetCarImageCallback());
		// An anonymous TypeToken subclass keeps the generic ArrayList<String> type for parsing,
		// which a plain class literal cannot carry.
		mGetCarImagesRequest.setAnalyst(new SimpleAnalyst<ArrayList<String>>(new TypeToken<ArrayList<String>>() {
		}.getType()));
		mGetCarImagesRequest.setShouldCache(true);
		return mGetCarImagesRequest;
	}

	/**
	 * Creates the adapter on the first data and reuses it through Update afterwards. A null list
	 * changes nothing.
	 */
	private void bindData() {
		if(mImageList != null){
			if(mAdapter == null){
				mAdapter = new CarImageAdapter(mImageList);
				mGridView.setAdapter(mAdapter);
			}else{
				mAdapter.Update(mImageList);
			}
		}
	}

	public class GetCarImageCallback extends
			RequestCallBack<ArrayList<String>> {

		@Override
		public void onErrorResponse(VolleyError error) {
			// Switches to the error layout only when both status views exist, that is, once the
			// view has been built.
			if (GetLayoutError() != null && GetLayoutLoading() != null) {
				setLayoutVisible(LAYOUT_ERROR_VISIBLE_LOADING_GONE);
			}
			NetUtils.Error(getActivity(), error);
		}

		@Override
		public void onResponse(ArrayList<String> response) {
			// A null response leaves the layouts as they are, so loading stays visible.
			if (response != null) {
				setLayoutVisible(LAYOUT_ALL_GONE);
				if (response != null) {
					processRequestSuccess(response);
				}
			}
		}

	}

	private void processRequestSuccess(ArrayList<String> response) {
		mImageList = response;
		bindData();
		setLayoutVisible(LAYOUT_ALL_GONE);
	}

	@Override
	public boolean onBackPressed() {
		return false;
	}
}
