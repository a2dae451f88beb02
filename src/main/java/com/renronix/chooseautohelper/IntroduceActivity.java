/*
 * Shows a two-page image introduction in a ViewPager and remembers the last page seen, so a later
 * visit resumes on it. On startup the stored index is read, clamped and used to set the skip
 * button, and then the pager gets its adapter and a listener that saves each page the user
 * selects. Each page is a fragment that loads its image with Picasso, sized to the screen. The
 * skip button appears only on the last page; it marks the introduction as done and opens either
 * the home screen or city selection.
 */
package com.renronix.chooseautohelper;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v13.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.renronix.chooseautohelper.util.ActivityHelper;
import com.renronix.chooseautohelper.util.UiUtils;
import com.renronix.chooseautohelper.widget.SelectCityPreferences;
import com.squareup.picasso.Picasso;

public class IntroduceActivity extends BaseActivity
{
    private static final int[] RES={R.drawable.introduce_1,R.drawable.introduce_2};

    @Bind(R.id.button_skip)
    View mButtonSkip;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    protected void SavePageIdx(int pageIndex,boolean init)
    {
        // Clamps the index into 0..RES.length-1: with two images, -1 becomes 0 and 5 becomes 1, so
        // a stale stored value cannot index past the table.
        pageIndex = pageIndex<0?0:(pageIndex>=RES.length?RES.length-1:pageIndex);
        // At startup the value has just come from storage, so it is not written back; only real
        // page changes are saved.
        if(!init)
            HelperApplication.SaveIntroduceIdx(pageIndex);
        // Only the final page shows Skip: index 1 shows it and index 0 hides it.
        mButtonSkip.setVisibility(pageIndex==RES.length-1?View.VISIBLE:View.GONE);
    }

    @Override
    protected void AfterCreated(Bundle savedInstanceState)
    {
        int introduceIdx = HelperApplication.LoadIntroduceIdx();
        SavePageIdx(introduceIdx,true);

        // The listener is attached after the startup call, so that call is not saved; every later
        // selection saves its index and toggles Skip.
        mViewPager.setAdapter(new IntroduceAdapter(getFragmentManager()));
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int pageIndex)
            {
                SavePageIdx(pageIndex,false);
            }
        });

        mViewPager.setCurrentItem(introduceIdx);
    }

    @Override
    protected int GetContentID()
    {
        return R.layout.activity_introduce;
    }

    @OnClick(R.id.button_skip)
    public void Skip(View view)
    {
        HelperApplication.SaveIsInit(true);
        // The introduction is marked finished before this branch runs. If a city is already set,
        // the app goes straight home; otherwise it opens city selection, tagged as coming from
        // launch.
        if(SelectCityPreferences.getInstance(this).isInitialized())
        {
            startActivity(new Intent(getApplication(),HomeActivity.class));
        }
        else
        {
            Bundle bundle = new Bundle();
            bundle.putInt(CityChooseFragment.KEY_FROM_TYPE,CityChooseFragment.VALUE_FROM_TYPE_LAUNCH);
            startActivity(ActivityHelper.createIntent(getApplication(), CityChooseFragment.class.getName(), bundle));
        }
        // Finishing removes this screen from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }

    private long firstTime;
    @Override
    public void onBackPressed() {
        // Two Back presses within 3000 ms exit. With a press at t=8500, a press at t=10000 (a gap
        // of 1500) exits, but one at t=12000 (a gap of 3500) only restarts the window and shows
        // the hint. firstTime starts at 0, so the first press always shows the hint.
        if (System.currentTimeMillis() - firstTime < 3000) {
            finish();
            getApplication().onTerminate();
        } else {
            firstTime = System.currentTimeMillis();
            Toast.makeText(this, R.string.press_again_back, Toast.LENGTH_SHORT).show();
        }
    }

    private class IntroduceAdapter extends FragmentStatePagerAdapter
    {
        public IntroduceAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public int getCount()
        {
            return RES.length;
        }

        @Override
        public Fragment getItem(int position)
        {
            return IntroduceImageFragment.newInstance(RES[position],position,getCount());
        }
    }

    public static class IntroduceImageFragment extends BaseFragment
    {
        private static final String KEY_POSITION="position";
        private static final String KEY_COUNT="count";

        private ImageView mImageView;
        private int mImageResId;
        private int mPosition;
        private int mCount;

        @Override
        public void onCreate(Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);
            Bundle args=getArguments();
            mPosition=args.getInt(KEY_POSITION);
            mCount=args.getInt(KEY_COUNT);
        }

        /**
         * The framework rebuilds fragments through a public no-argument constructor and then
         * restores the arguments that onCreate reads.
         */
        public IntroduceImageFragment(){}
        public static IntroduceImageFragment newInstance(int resId,int position,int count)
        {
            Bundle args = new Bundle();
            args.putInt(KEY_POSITION,position);
            args.putInt(KEY_COUNT,count);
            IntroduceImageFragment fragment = new IntroduceImageFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
        {
            mImageView = new ImageView(getActivity());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mImageView.setLayoutParams(params);
            mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return mImageView;
        }

        @Override
        public void onDestroyView()
        {
            // Cancels Picasso loads tagged with this fragment, so a late download is not delivered
            // to a view that is being destroyed.
            Picasso.with(getActivity()).cancelTag(this);
            super.onDestroyView();
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState)
        {
            super.onViewCreated(view, savedInstanceState);
            int screenWidth= UiUtils.getScreenWidth(getActivity());
            int screenHeight=UiUtils.getScreenHeight(getActivity());
            // The image is resized to the screen size and center-cropped. The tag ties the load to
            // this fragment for cancelTag.
            Picasso.with(getActivity()).load(RES[mPosition]).centerCrop().resize(screenWidth,screenHeight).tag(this).into(mImageView);
        }
    }
}
