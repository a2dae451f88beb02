/*
 * Shows one car series as a tabbed pager whose pages come from CarSeriesTabProvider, alongside two
 * full-width right-hand drawers that stay locked closed here. The series id, series name, model
 * name and model type id are read from the fragment arguments in onCreate and passed to the
 * provider when the view is set up. The favorite icon is shared with the provider. Its Boolean tag
 * holds the current favorite state. A click hides the icon and posts a JSON FavoriteModel from a
 * new thread. FavoriteCallBack then flips the state on success and shows the icon again.
 * mInFavorite rejects overlapping clicks. When the view is destroyed, the job manager is stopped
 * and requests registered under this fragment are cancelled.
 */
package com.renronix.chooseautohelper.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.GsonBuilder;
import com.renronix.chooseautohelper.Const;
import com.renronix.chooseautohelper.HelperApplication;
import com.renronix.chooseautohelper.R;
import com.renronix.chooseautohelper.Request.GsonRequest;
import com.renronix.chooseautohelper.Request.RequestCallBack;
import com.renronix.chooseautohelper.Request.RequestManager;
import com.renronix.chooseautohelper.Request.SimpleAnalyst;
import com.renronix.chooseautohelper.adpter.CarSeriesTabProvider;
import com.renronix.chooseautohelper.adpter.TabAdapter;
import com.renronix.chooseautohelper.model.BaseModel;
import com.renronix.chooseautohelper.model.FavoriteModel;
import com.renronix.chooseautohelper.util.NetUtils;
import com.renronix.chooseautohelper.util.TextUtil;
import com.renronix.chooseautohelper.util.UiUtils;
import com.renronix.chooseautohelper.widget.BackPressedListener;
import com.renronix.chooseautohelper.widget.PagerSlidingTabStrip;
import com.path.android.jobqueue.JobManager;

public class CarSeriesFragment extends ShareFragment
        implements DrawerLayout.DrawerListener,BackPressedListener{

    public static final String TAG = CarSeriesFragment.class.getName();

    public static final String EXTRA_SERIES_ID = "series_id";
    public static final String EXTRA_SERIES_NAME = "series_name";
    public static final String EXTRA_MODEL_NAME = "model_name";
    public static final String EXTRA_FAVORITE = "favorite";
    public static final String EXTRA_POSITION = "position";
    public static final String ARG_AUTO_MODEL_TYPE_ID = "auto_model_type_id";

    @Bind(R.id.text_title)
    TextView mTextTitle;
    @Bind(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @Bind(R.id.drawer_right)
    RelativeLayout mDrawerRight;
    @Bind(R.id.drawer_car_list)
    RelativeLayout mDrawerCarList;
    @Bind(R.id.image_favorite_series)
    ImageView mImageFavoriteSeries;
    @Bind(R.id.pager_sliding_tab_strip)
    PagerSlidingTabStrip mPagerSlidingTabStrip;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;

    private int mSeriesId;
    private String mSeriesName;
    private String mModelName;
    private long autoModelTypeId;
    /**
     * Favorite state read from the icon tag when it is clicked. The request asks for the opposite
     * state, and this flag is flipped only after the server reports success.
     */
    private boolean mIsFavorite;
    private GsonRequest<BaseModel> mFavoriteRequest;
    /**
     * True from a click until the response or error callback runs, so a second click meanwhile
     * only shows a toast.
     */
    private boolean mInFavorite;
    private JobManager mJobManager;
    private TabAdapter mAdapter;

    @Override
    protected int GetContentID() {
        return R.layout.fragment_car_series;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mJobManager = getJobManager();

        // The arguments bundle must be present; a missing key yields 0 or null.
        Bundle bundle = getArguments();
        mSeriesId = bundle.getInt(EXTRA_SERIES_ID);
        mSeriesName = bundle.getString(EXTRA_SERIES_NAME);
        mModelName = bundle.getString(EXTRA_MODEL_NAME);
        autoModelTypeId = bundle.getLong(ARG_AUTO_MODEL_TYPE_ID);
    }

    @Override
    public void AfterViewCreated() {
        // Starts hidden and is shown again here only when a favorite request finishes; the
        // provider also receives this view through SetImageFavorite.
        mImageFavoriteSeries.setVisibility(View.GONE);

        if(!TextUtil.isEmpty(mModelName)){
            mTextTitle.setText(mModelName);
        }

        // Keeps up to five pages on each side of the current one alive, so swiping between tabs
        // does not rebuild their pages.
        mViewPager.setOffscreenPageLimit(5);

        // The adapter is kept in a field, so when the view is recreated the same adapter and
        // provider are reattached to the new pager instead of being rebuilt.
        if(mAdapter == null){
            CarSeriesTabProvider provider = new CarSeriesTabProvider(getActivity(),mSeriesId,mSeriesName,
                    autoModelTypeId,mDrawerLayout, mDrawerRight,mDrawerCarList);
            provider.SetImageFavorite(mImageFavoriteSeries);
            mAdapter = new TabAdapter(getFragmentManager(), provider);
        }

        mViewPager.setAdapter(mAdapter);
        mPagerSlidingTabStrip.setViewPager(mViewPager);

        setupDrawer();
    }

    public void setupDrawer(){
        getActivity().getFragmentManager().findFragmentById(R.id.fragment_container);

        mDrawerLayout.setScrimColor(getResources().getColor(R.color.color_dim_transparent));
        mDrawerLayout.setDrawerListener(this);
        // Locking closed stops edge swipes from opening either drawer; onDrawerClosed applies the
        // lock again after every close.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        ViewGroup.LayoutParams lp = mDrawerRight.getLayoutParams();
        if(lp == null){
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Both drawers are stretched to the full screen width, replacing the layout's width.
        // Layout params are created if the view has none yet.
        lp.width = UiUtils.getScreenWidth(getActivity());
        mDrawerRight.setLayoutParams(lp);

        lp = mDrawerCarList.getLayoutParams();
        if(lp == null){
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        }
        lp.width = UiUtils.getScreenWidth(getActivity());
        mDrawerCarList.setLayoutParams(lp);

    }

    @Override
    public boolean onBackPressed() {
        // Returns true only when a drawer was closed, which consumes the back press. The right
        // drawer is checked first, so at most one drawer closes per press.
        boolean res = false;
        if(mDrawerLayout != null){
            if(mDrawerLayout.isDrawerOpen(mDrawerRight)){
                mDrawerLayout.closeDrawer(mDrawerRight);
                res = true;
            }else if(mDrawerLayout.isDrawerOpen(mDrawerCarList)){
                mDrawerLayout.closeDrawer(mDrawerCarList);
                res = true;
            }
        }

        return res;
    }

    @OnClick(R.id.image_favorite_series)
    void favorite() {
        // The tag carries the favorite state; a null tag means the state is unknown, so the click
        // is ignored.
        if (mImageFavoriteSeries != null && mImageFavoriteSeries.getTag() != null) {
            if (mInFavorite) {
                Toast.makeText(getActivity(), "操作正在进行中，请稍候再试！", Toast.LENGTH_SHORT).show();
            } else {
                mInFavorite = true;
                // equals(true) autoboxes to Boolean.TRUE, so only a Boolean true tag counts as
                // favorited; any other tag means not favorited.
                mIsFavorite = mImageFavoriteSeries.getTag().equals(true);
                mImageFavoriteSeries.setVisibility(View.GONE);
                DoFavorite();
            }
        }
    }

    private void DoFavorite(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                favoriteData();
            }
        }).start();
    }

    protected void favoriteData() {
        // A previous request that is still pending is cancelled before the field is replaced.
        if (mFavoriteRequest != null && !mFavoriteRequest.isCanceled()) {
            mFavoriteRequest.cancel();
        }

        FavoriteModel model = new FavoriteModel();
        model.setUserModel(HelperApplication.GetUserModel());
        model.setModelTypeID(autoModelTypeId);
        model.setSeriesId(mSeriesId);
        // Requests the inverse of the current state: for example, mIsFavorite false sends
        // isFavorite true, which adds the favorite.
        model.setIsFavorite(!mIsFavorite);
        String data = new GsonBuilder().create().toJson(model);

        mFavoriteRequest = new GsonRequest<BaseModel>(Request.Method.POST,
                Const.UrlSaveFavorite, data, new FavoriteCallBack());
        mFavoriteRequest.setAnalyst(new SimpleAnalyst(FavoriteModel.class));
        mFavoriteRequest.setShouldCache(true);
        executeRequest(mFavoriteRequest,this);
    }

    @OnClick(R.id.image_back)
    void close() {
        getActivity().finish();
    }



    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Stops queued jobs and cancels requests registered under this fragment before the views
        // are released.
        if (mJobManager != null) {
            mJobManager.stop();
        }
        RequestManager.cancelAll(this);

        super.onDestroyView();
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {

    }

    @Override
    public void onDrawerClosed(View drawerView) {
        // Relocks after any drawer closes, so a drawer opened by unlocking cannot be swiped open
        // again.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    private void processRequestSuccess(BaseModel res) {
        if (res != null) {
            if (res.isSuccess()) {
                // The new state is also stored as the tag, so the next click reads it. For
                // example, tag false becomes true and the toast reports a successful add.
                mIsFavorite = !mIsFavorite;
                mImageFavoriteSeries.setSelected(mIsFavorite);
                mImageFavoriteSeries.setTag(mIsFavorite);
                Toast.makeText(getActivity(), (mIsFavorite ? "" : "取消") + "收藏成功！", Toast.LENGTH_SHORT).show();
            } else {
                // The failure text uses the unflipped flag: when the item was already a favorite,
                // the attempted action was removal, so 取消 is prefixed. A failure without a message
                // shows no toast.
                if (!TextUtil.isEmpty(res.getMsg())) {
                    Toast.makeText(getActivity(), (mIsFavorite ? "取消" : "") + "收藏失败：" + res.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }

        // Also runs for a null response, so the icon always reappears and the in-progress guard is
        // cleared.
        mImageFavoriteSeries.setVisibility(View.VISIBLE);
        mInFavorite = false;
    }

    class FavoriteCallBack extends RequestCallBack<BaseModel>{

        @Override
        public void onErrorResponse(VolleyError error) {
            // mIsFavorite still holds the state from before the click, so the prefix follows the
            // same rule as a failed success response.
            NetUtils.Error(getActivity(),(mIsFavorite?"取消":"")+ "收藏失败："
                    ,error);
            mImageFavoriteSeries.setVisibility(View.VISIBLE);
            mInFavorite = false;
        }

        @Override
        public void onResponse(BaseModel response) {
            processRequestSuccess(response);
        }
    }
}
