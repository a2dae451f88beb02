/*
 * Lists the car models of one car series inside a drawer panel, fetched over HTTP by series id and
 * an optional dealer id. AfterViewCreated calls initData, which reads the arguments and either
 * starts a request or, when an adapter survives from an earlier view, calls restore to rebind it
 * and scroll back. GetCarCallback passes the response to processRequestSuccess, which creates or
 * updates the adapter and switches between the list, loading and error layouts. onDestroyView
 * stores the selected model and scroll position in the arguments bundle, and restore reads them
 * back from there. The drawer must be supplied through setFrameDrawer before the back or close
 * actions run.
 */
package com.renronix.chooseautohelper.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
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
import com.renronix.chooseautohelper.adpter.SubCarListAdapter;
import com.renronix.chooseautohelper.model.CarSeriesModel;
import com.renronix.chooseautohelper.model.CarSubSeriesModel;
import com.renronix.chooseautohelper.model.SubAutoModelType;
import com.renronix.chooseautohelper.util.NetUtils;
import com.renronix.chooseautohelper.util.UiUtils;
import com.renronix.chooseautohelper.widget.BackPressedListener;
import com.renronix.chooseautohelper.widget.amazinglistview.AmazingListView;

import java.util.ArrayList;

public class CarListFragment extends BaseHttpFragment implements BackPressedListener
{
	public static final String ARG_SELECT_CAR_DATA       = "select_car_data";
	public static final String ARG_SERIES_ID             = "car_series_id";
	public static final String ARG_IS_FROM_MAIN          = "is_from_main";
	public static final String ARG_SELECT_STATE_NECESSARY= "necessary";
	public static final String ARG_IS_FULL_SCREEN        = "is_full_screen";
	public static final String ARG_DEALER_ID			 = "car_dealer_id";
	public static final String ARG_SELECT_CAR_ID         = "select_car_id";
	public static final String ARG_SELECT_CAR_NAME       = "select_car_name";
	public static final String KEY_FROM_TYPE             = "from_type";
	/**
	 * Mode read from KEY_FROM_TYPE. Any other value, including 0 when the key is absent, takes the
	 * path in onItemClick that returns the choice as an activity result.
	 */
	public static final int VALUE_FROM_TYPE_SERIES_LIST  = 0X01;
	public static final int VALUE_FROM_TYPE_CALCULATOR   = 0X02;
	public static final String TAG                       = CarBrandFragment.class.getSimpleName();
	protected static final String ARG_POSITION           = "position" ;
	protected static final String ARG_OFFSET_TOP         = "top" ;
	
	@Bind(R.id.layout_car_list)  LinearLayout  mLayoutCarList;
	@Bind(R.id.amazing_list_view)AmazingListView mAmazingListView ;
	@Bind(R.id.text_title)       TextView      mTextTitle ;
	@Bind(R.id.layout_title_back)LinearLayout  mLayoutBack ;
	@Bind(R.id.image_close)      ImageView     mImageClose;

	public int mSelectCarId ;
	/**
	 * Starts at -1 so that open can compare a requested id against the series currently shown.
	 */
	protected int mCurrentSeriesId = -1 ;
	protected int mCurrentDealerId ;
	protected SubCarListAdapter mAdapter ;
	protected GetCarCallback mGetCarCallback ;
	protected GsonRequest<ArrayList<CarSubSeriesModel>> mGetCarsRequest ;
	protected boolean isFromMain = false ;
	protected boolean isFullScreen = false ;
	private   int mOpenType ;
	private DrawerLayout mFrameDrawer, mOuterDrawerLayout;
	private View mFrameDrawerRight;
	private OnItemSelectedListener mListener;
	private int mFromType ;

	public static CarListFragment newInstance(Bundle arg)
	{
		CarListFragment fragment = new CarListFragment();
		fragment.setArguments(arg);
		return fragment;
	}
	
	/**
	 * 更新 返回按钮的 可见情况
	 */
	protected void updateBackVisible(){
		if(isFromMain){
			mLayoutBack.setVisibility(View.VISIBLE);
		}else{
			mLayoutBack.setVisibility(View.GONE);
		}
	}
	

	@Override
	protected int GetContentID()
	{
		return R.layout.fragment_car_list;
	}

	@Override
	public void AfterViewCreated()
	{
		setLayoutVisible(LAYOUT_LOADING_VISIBLE_ERROR_GONE);
		initData();
		initView();
		updateBackVisible();
	}

	@Override
	public void onDestroyView() 
	{
		save();
		super.onDestroyView();
	}

	/**
	 * 保存 当前 选择 的 车型
	 */
	public void save(){
		// The arguments bundle outlives the view, so what is written here is read back by restore.
		// The scroll state is the first visible index plus the pixel top of its row. For example,
		// row 12 scrolled 30 px above the list edge is stored as position 12 and top -30.
		Bundle b = getArguments() ;
		if (b != null) {
			if(mAdapter != null){
				b.putInt(ARG_SELECT_CAR_ID, mAdapter.getSelected());
			}
			int index = mAmazingListView.getFirstVisiblePosition();
			View v = mAmazingListView.getChildAt(0);
			int top = (v==null) ? 0 : v.getTop();
			b.putInt(ARG_POSITION, index);
			b.putInt(ARG_OFFSET_TOP, top);
		}
	}
	
	@OnItemClick(R.id.amazing_list_view) 
	public void onItemClick( int position )
	{
		SubAutoModelType t = (SubAutoModelType) mAmazingListView.getItemAtPosition(position);
		if (t != null) {
			if(mAdapter != null){
				mAdapter.setSelected(t.getAutoModelTypeID());
			}
			// In series-list mode the choice goes to the listener, and the drawer closes only when
			// a listener is set.
			if(mFromType == VALUE_FROM_TYPE_SERIES_LIST){
				if(mListener != null){
					mListener.onItemSelectedCar(t);
					closeDrawerLeft();
				}
			}else{
				Intent intent = new Intent();
				Bundle b = new Bundle();
				b.putSerializable(ARG_SELECT_CAR_DATA, t);
				b.putInt(ARG_SERIES_ID, mCurrentSeriesId);
				// The display name is the section header text for this row, a space, then the
				// model's type name.
				b.putString(ARG_SELECT_CAR_NAME, mAdapter.getSections()[mAdapter.getSectionForPosition(position)] + " "+ t.getTypeName());
				intent.putExtras(b);
				// Hands the model, the series id and the display name back to the calling
				// activity, then closes it.
				getActivity().setResult(Activity.RESULT_OK,intent);
				getActivity().finish();
			}
			
		}
	}
	
	public void setOnItemSelectedListener(OnItemSelectedListener listener){
		mListener = listener;
	}
	
	public interface OnItemSelectedListener{
		public void onItemSelectedCar( SubAutoModelType t );
	}
	
	protected void initData(){
		mOpenType = getArguments().getInt("open_type");
		mSelectCarId = getArguments().getInt(ARG_SELECT_CAR_ID);
		mFromType = getArguments().getInt(KEY_FROM_TYPE);
		mGetCarCallback = new GetCarCallback() ;
		// A non-null adapter means data was loaded before this view was recreated, so no request
		// is made and the saved state is reapplied instead.
		if (mAdapter == null) {
			Bundle b = getArguments();
			if(b!= null){
				mCurrentSeriesId = b.getInt(ARG_SERIES_ID);
				mCurrentDealerId = b.getInt(ARG_DEALER_ID);
				isFromMain = getArguments().getBoolean(ARG_IS_FROM_MAIN);
				isFullScreen = getArguments().getBoolean(ARG_IS_FULL_SCREEN);
				// getInt returns 0 for a missing key, so a missing or non-positive series id goes
				// straight to the error layout.
				if(mCurrentSeriesId>0){
					getHttpData();
				}else{
					setLayoutVisible(LAYOUT_ERROR_VISIBLE_LOADING_GONE);
				}
			}
		} else {
			restore();
		}
	}
	
	@SuppressLint("NewApi")
	protected void restore(){
		setLayoutVisible(LAYOUT_LOADING_VISIBLE_ERROR_GONE);
		Bundle b = getArguments();
		bindData();
		if(mAdapter != null){
			mAdapter.setSelected(b.getInt(ARG_SELECT_CAR_ID));
			
		}
		int position = b.getInt(ARG_POSITION);
		int top = b.getInt(ARG_OFFSET_TOP);
		// Reapplies the scroll offset saved by save.
		mAmazingListView.setSelectionFromTop(position,top);
		setLayoutVisible(LAYOUT_ALL_GONE);
	}
	
	protected void bindData() {
		getArguments();
		// Needs mAdapter to be non-null. The pinned header is inflated with the list as parent
		// only for its layout params; it is not attached to the list.
		mAdapter.setSelectedWithoutRender(mSelectCarId );
		mAmazingListView.setAdapter( mAdapter );
		final View headView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_pinner_gray, mAmazingListView, false) ;
		mAmazingListView.setPinnedHeaderView(headView);
	}
	

	@Override
	protected BaseRequest buildHttpRequest()
	{
		// Cancels an unfinished request, so a response for the previous series does not arrive
		// after the new one starts.
		if (mGetCarsRequest != null && !mGetCarsRequest.isCanceled()) {
			mGetCarsRequest.cancel();
		}
		mGetCarsRequest = new GsonRequest<ArrayList<CarSubSeriesModel>>(buildUrl(), mGetCarCallback);
		// The Gson type token carries the full generic list type, which the analyst needs to parse
		// the response into CarSubSeriesModel items.
		mGetCarsRequest.setAnalyst(new SimpleAnalyst(new TypeToken<ArrayList<CarSubSeriesModel>>(){}.getType()));
		mGetCarsRequest.setShouldCache( true );
		return mGetCarsRequest;
	}

	private String buildUrl()
	{
		String url = Const.UrlAutoModel + String.valueOf(mCurrentSeriesId);
		url = String.format(url,String.valueOf(mCurrentSeriesId));
		// The dealer filter is added as an extra query parameter only for positive ids.
		if(mCurrentDealerId > 0){
			url += "&dealerId="+mCurrentDealerId;
		}
		return url;
	}

	protected void initView()
	{
		mTextTitle.setText(R.string.text_choose_car);
		if(!isFullScreen){
			// Leaves the left sixth of the screen uncovered when the panel is not full screen; a
			// 1080 px wide screen gives 180 px of padding.
			int width = (int)(UiUtils.getScreenWidth(getActivity()) * 1/6f);
			mLayoutCarList.setPadding(width, 0, 0, 0);
		}
		updateBackVisible();
		mLayoutBack.setVisibility(View.VISIBLE);
		if(mFromType == VALUE_FROM_TYPE_CALCULATOR){
			mImageClose.setVisibility(View.GONE);
		}
	}
	
	/**
	 * This overload leaves mOuterDrawerLayout as it was, so closeDrawerRight closes only the inner
	 * drawer unless the three-argument form was used.
	 */
	public void setFrameDrawer(DrawerLayout layout,View right){
		mFrameDrawer = layout;
		mFrameDrawerRight = right;
	}
	
	public void setFrameDrawer(DrawerLayout layout,View right,DrawerLayout outerLayout){
		mFrameDrawer = layout;
		mFrameDrawerRight = right;
		mOuterDrawerLayout = outerLayout;
	}
	
	/** 打开子车系 **/
	public void open( CarSeriesModel model )
	{
		if (model != null) {
			open(model.getModelID());
		}
	}
	
	/**
	 * Reopening the same series only hides the overlays. A different series first clears the
	 * adapter, so old rows disappear while the new ones load.
	 */
	public void open( int seriesId ) {
    	if( mCurrentSeriesId == seriesId )
    	{
    		setLayoutVisible(LAYOUT_ALL_GONE);
    	}else{
    		mCurrentSeriesId = seriesId;
    		setLayoutVisible(LAYOUT_LOADING_VISIBLE_ERROR_GONE);
    		if(mAdapter != null){
    			mAdapter.update(null);
    		}
    		getHttpData();
    	}
    }

	@Override
	public boolean onBackPressed(){
		// mFrameDrawer must already be set through setFrameDrawer.
		if (mFrameDrawer.isDrawerOpen(mFrameDrawerRight)) {
			closeDrawerLeft();
			return true;
		}
		return false;
	}
	
	@OnClick(R.id.layout_title_back)
	public void closeDrawerLeft()
	{
		mFrameDrawer.closeDrawer(mFrameDrawerRight);
        // Locking it closed keeps the user from swiping the panel back open.
        mFrameDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
        		mFrameDrawerRight);
	}
	
	@OnClick(R.id.image_close)
	public void closeDrawerRight()
	{
		// With an outer layout, the inner END drawer is locked and the outer END drawer closed as
		// well, which dismisses both levels.
		if(mOuterDrawerLayout != null){
			mFrameDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
					GravityCompat.END);
			mOuterDrawerLayout.closeDrawer(GravityCompat.END);
		}
		mFrameDrawer.closeDrawer(mFrameDrawerRight);
		mFrameDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
				mFrameDrawerRight);
		
	}

	/** 请求成功 处理业务 **/
	public void processRequestSuccess( ArrayList<CarSubSeriesModel> group )
	{
		// Skips all work when the list or the loading/error layouts are not available.
		if (mAmazingListView != null && GetLayoutError() != null && GetLayoutLoading() != null) {
			if( group != null )
			{
				if( mAdapter == null )
				{
					mAdapter = new SubCarListAdapter( group ,true);
					bindData();
				}else
				{
					// The selection is set without redrawing, so the update that follows renders
					// it together with the new data.
					mAdapter.setSelectedWithoutRender(mSelectCarId);
					mAdapter.update( group );
				}	
			} else {
				if( mAdapter != null )
					mAdapter.update(null);
			}
			// An empty or cleared list shows the error layout instead of a blank panel.
			if(mAdapter != null && mAdapter.getCount() > 0)
				setLayoutVisible(LAYOUT_ALL_GONE);
			else
				setLayoutVisible(LAYOUT_ERROR_VISIBLE_LOADING_GONE);
		}
	}
	
	public class GetCarCallback extends RequestCallBack<ArrayList<CarSubSeriesModel>>
	{
		@Override
		public void onErrorResponse(VolleyError e)
		{
			if (GetLayoutError() != null && GetLayoutLoading() != null) {
				setLayoutVisible(LAYOUT_ERROR_VISIBLE_LOADING_GONE) ;
			}
			// Runs even when the layouts are missing, so the error is still reported to the user.
			NetUtils.Error(getActivity(), e);
		}
		@Override
		public void onResponse(ArrayList<CarSubSeriesModel> response)
		{
			// Hides all overlays first; a null response leaves them all hidden, while an empty
			// list makes processRequestSuccess show the error layout.
			setLayoutVisible(LAYOUT_ALL_GONE);
			if (response != null) {
				processRequestSuccess(response);
			}
		}
	}

	
	
}
