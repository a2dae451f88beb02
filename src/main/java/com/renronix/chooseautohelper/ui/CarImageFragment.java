/*
 * Shows a full-screen image viewer. The fragment reads a list of image URL strings and a starting
 * index from its arguments, then fills a ViewPager with one child fragment per URL and keeps the
 * title at "current/total". Each page fragment knows only its index and the total. It computes a
 * 4:3 target size from the screen size and loads its URL from the parent's mImageList through
 * Picasso. Pages therefore need the parent to be a CarImageFragment whose list is set. Each page
 * tags its Picasso request with itself, so onDestroyView can cancel a load that is still pending.
 */
package com.renronix.chooseautohelper.ui;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v13.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renronix.chooseautohelper.BaseFragment;
import com.renronix.chooseautohelper.R;
import com.renronix.chooseautohelper.util.UiUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CarImageFragment extends BaseFragment
{

	@Bind(R.id.text_title) TextView mTextTitle;
	@Bind(R.id.view_pager) ViewPager mViewPager;
	
	/**
	 * Zero-based index of the page shown first; the title shows it as mPosition+1.
	 */
	private int mPosition;
	private ArrayList<String> mImageList;
	
	public static final String ARG_POSITION   = "position";
	public static final String ARG_IMAGE_LIST = "Image_List";
	
	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate(savedInstanceState);
		Bundle arg = getArguments();
		if (arg != null) {
			// If the arguments hold no list, mImageList stays null and AfterViewCreated skips all
			// pager setup.
			mImageList = arg.getStringArrayList(ARG_IMAGE_LIST);
			mPosition  = arg.getInt(ARG_POSITION);
		}
	}
	
	@Override
	protected int GetContentID() 
	{
		return R.layout.fragment_car_image ;
	}

	@OnClick(R.id.image_title_back)
	public void CloseImage(View v)
	{
		getActivity().finish();
	}
	
	@Override
	public void AfterViewCreated() 
	{
		mTextTitle.setText("查看图片");
		if (mImageList != null) {
			mViewPager.setAdapter(new CarImageViewAdapter(this.getChildFragmentManager()));
			mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){

				@Override
				public void onPageScrolled(int position, float positionOffset,
						int positionOffsetPixels) {}

				@Override
				public void onPageSelected(int position) {
					// position is zero-based, so the third of five images is shown as "3/5".
					mTextTitle.setText("查看图片 " + String.valueOf(position+1)+"/" + mImageList.size() );
				}

				@Override
				public void onPageScrollStateChanged(int state) {}});
			
			// The adapter is set first so that this index refers to an existing page. The title is
			// then written here directly instead of waiting for onPageSelected to report the
			// starting page.
			mViewPager.setCurrentItem(mPosition);
			mTextTitle.setText("查看图片 " + String.valueOf(mPosition+1) + "/" + mImageList.size());
		}
	}
	
	private class CarImageViewAdapter extends FragmentStatePagerAdapter{

		public CarImageViewAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return (mImageList != null ? mImageList.size() : 0);
		}

		@Override
		public Fragment getItem(int position) {
			// The URL is not passed in; the page reads it from this fragment's list when it loads.
			return CarImageViewFragment.newInstance(position, position, getCount());
		}}
	
	
	public static class CarImageViewFragment extends BaseFragment
	{
		private static final String KEY_POSITION = "position" ;
		private static final String KEY_COUNT    = "count";
		@Bind(R.id.image) ImageView mImageView;
		private int mPosition , mCount;
		private int mHeight , mWidth ;
		private int mImageResId ;
		
		@Override
		public void onCreate( Bundle b )
		{
			super.onCreate(b);
			Bundle arg = getArguments();
			mPosition = arg.getInt(KEY_POSITION);
			mCount    = arg.getInt(KEY_COUNT);
		}
		
		@Override
		public void onConfigurationChanged( Configuration n )
		{
			super.onConfigurationChanged(n);
			// Rotation swaps the screen dimensions, so the target box is recomputed and the image
			// reloaded at the new size.
			ensureMetrics();
			load();
		}
		
		@Override
		public void onViewCreated( View v , Bundle b )
		{
			super.onViewCreated(v, b);
			ensureMetrics();
			load();
		}

		/**
		 * Fits a 4:3 box against the shorter screen side. For a 1920x1080 landscape screen the
		 * width becomes 1080*4/3 = 1440, giving 1440x1080. For a 1080x1920 portrait screen the
		 * height becomes 1080*3/4 = 810, giving 1080x810.
		 */
		private void ensureMetrics()
		{
			mWidth = UiUtils.getScreenWidth(getActivity());
			mHeight= UiUtils.getScreenHeight(getActivity());
			if (mWidth > mHeight) {
				mWidth = (int)((mHeight * 4.0f)/3.0f);
			} else {
				mHeight = (int)((mWidth * 3.0f)/4.0f);
			}
		}
		
		public static CarImageViewFragment newInstance( int resId , int position , int count )
		{
			Bundle b = new Bundle();
			b.putInt(KEY_POSITION, position);
			b.putInt(KEY_COUNT   , count);
			CarImageViewFragment c = new CarImageViewFragment();
			c.setArguments(b);
			return c;
		}
		
		@Override
		protected int GetContentID() {
			return R.layout.fragment_image;
		}

		@Override
		public void onDestroyView()
		{
			// Cancels any load tagged with this page before its view goes away, so Picasso does
			// not write into a discarded ImageView.
			Picasso.with(getActivity()).cancelTag(this);
			super.onDestroyView();
		}

		public void load()
		{
			// The parent must be a CarImageFragment whose mImageList holds an entry at mPosition.
			// An empty URL is turned into null, so Picasso issues no request for it. centerCrop
			// scales the image and crops it to fill the mWidth x mHeight box exactly.
			String url = ((CarImageFragment) getParentFragment()).mImageList.get(mPosition);
			Picasso.with(getActivity())
				   .load(TextUtils.isEmpty(url) ? null : url)
				   .resize(mWidth, mHeight)
				   .centerCrop()
				   .tag(this)
				   .into(mImageView);
		}
	}
	

	
}
