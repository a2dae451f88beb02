/*
 * Runs the app's home screen: a search box, a city label, a three-item menu grid and a tabbed
 * pager of hot items loaded over HTTP. AfterViewCreated starts the job queue, registers for
 * events, builds the menu, shows the loading layout and requests the home data; HomeApiBack then
 * shows either the pager or the error layout. Menu taps and the city label open other screens for
 * a result, and onActivityResult routes by request code (10 and 11 lead to a result screen opened
 * with 15, and 1001 returns a city). Location events can offer to switch the saved city. The
 * isClickCity flag blocks a second screen from opening until onResume clears it.
 */
package com.renronix.chooseautohelper.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.renronix.chooseautohelper.BaseFragmentActivity;
import com.renronix.chooseautohelper.BaseHttpFragment;
import com.renronix.chooseautohelper.CityChooseFragment;
import com.renronix.chooseautohelper.Const;
import com.renronix.chooseautohelper.HelperApplication;
import com.renronix.chooseautohelper.HomeActivity;
import com.renronix.chooseautohelper.R;
import com.renronix.chooseautohelper.Request.BaseRequest;
import com.renronix.chooseautohelper.Request.GsonRequest;
import com.renronix.chooseautohelper.Request.RequestCallBack;
import com.renronix.chooseautohelper.Request.SimpleAnalyst;
import com.renronix.chooseautohelper.adpter.HomeMenuAdapter;
import com.renronix.chooseautohelper.adpter.TopListPagerAdapter;
import com.renronix.chooseautohelper.db.CityDbUtil;
import com.renronix.chooseautohelper.job.CityInitJob;
import com.renronix.chooseautohelper.job.JobUtil;
import com.renronix.chooseautohelper.model.CityDbModel;
import com.renronix.chooseautohelper.model.HomeApiModel;
import com.renronix.chooseautohelper.model.HomeMenuModel;
import com.renronix.chooseautohelper.model.HotSelItemModel;
import com.renronix.chooseautohelper.model.QuestionAnswerListModel;
import com.renronix.chooseautohelper.util.ActivityHelper;
import com.renronix.chooseautohelper.util.BusProvider;
import com.renronix.chooseautohelper.util.NetUtils;
import com.renronix.chooseautohelper.util.TextUtil;
import com.renronix.chooseautohelper.util.UiUtils;
import com.renronix.chooseautohelper.widget.BackPressedListener;
import com.renronix.chooseautohelper.widget.DialogManager;
import com.renronix.chooseautohelper.widget.KeyboardStatusDetector;
import com.renronix.chooseautohelper.widget.LocateEvent;
import com.renronix.chooseautohelper.widget.LoginPreferences;
import com.renronix.chooseautohelper.widget.MeasureGridView;
import com.renronix.chooseautohelper.widget.MyLocationProvider;
import com.renronix.chooseautohelper.widget.PagerSlidingTabStrip;
import com.renronix.chooseautohelper.widget.SelectCityPreferences;
import com.path.android.jobqueue.JobManager;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends BaseHttpFragment implements TopListPagerAdapter.MainListener,BackPressedListener {
    @Bind(R.id.line_data)
    View mLineData;
    @Bind(R.id.image_search_car)
    ImageView mImageSearchCar;
    @Bind(R.id.text_choose_city)
    TextView mChooseCity;
    @Bind(R.id.grid_menu)
    MeasureGridView mGridView;
    @Bind(R.id.txtTitle)
    TextView mTitle;
    @Bind(R.id.txtMore)
    TextView mMore;
    @Bind(R.id.tabs)
    PagerSlidingTabStrip mTabs;
    @Bind(R.id.pager)
    ViewPager mPager;
    @Bind(R.id.text_search_car)
    EditText mTextSearchCar;
    @Bind(R.id.lable_search_car)
    TextView mLableSearchCar;
    /**
     * Holds the one home request in flight; buildHttpRequest cancels an uncancelled earlier one
     * before replacing it.
     */
    private GsonRequest<HomeApiModel> mHomeRequest;
    /**
     * Built on the first initData call; the null check keeps the menu items from being added
     * twice.
     */
    private List<HomeMenuModel> mListHomeMenu;
    private HomeApiModel mHomeApiModel;
    private LoginPreferences mLoginPreferences;
    /**
     * City shown in mChooseCity. It is loaded from SelectCityPreferences and replaced by the city
     * chooser result, a confirmed location switch, or a differing saved city in onResume.
     */
    private CityDbModel mSelectCity;
    /**
     * Shared by clickCityChoose and clickGridView: the first tap sets it and later taps are
     * ignored until onResume resets it.
     */
    private boolean isClickCity = false;
    private boolean isGetHomeData;
    private JobManager mJobManager;

    public MainFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resize mode lets the layout shrink above the keyboard, and the hidden state keeps the
        // keyboard closed when the screen opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Created here, started in AfterViewCreated and stopped in onDestroyView.
        mJobManager = JobUtil.configureJobManager(this,getActivity());
    }

    @Override
    public void onDestroyView() {
        // Pending image loads tagged with the activity and this fragment's HTTP requests are
        // cancelled before the views are released.
        Picasso.with(getActivity()).cancelTag(getActivity());
        cancelAllRequests(this);
        if (null != mJobManager) {
            mJobManager.stop();
        }
        BusProvider.getInstance().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected int GetContentID() {
        return R.layout.fragment_main;
    }

    /**
     * Registration comes before initData, which starts the location lookup, so onEventMainThread
     * can receive the result. initData must run before initView because initView reads
     * mSelectCity.
     */
    @Override
    protected void AfterViewCreated() {
        mJobManager.start();
        BusProvider.getInstance().register(this);
        mHomeApiModel = new HomeApiModel();
        initData();
        initView();
        initCityData();
    }

    private void initData()
    {
        // Any lookup in progress is stopped first. This fragment is passed as the tag, and
        // onEventMainThread accepts only events tagged with this same instance.
        MyLocationProvider.getInstance().Stop().register(this).Start(MainFragment.this);
        mSelectCity = SelectCityPreferences.getInstance(getActivity()).loadPreferences();
        mLoginPreferences = LoginPreferences.getInstance(getActivity());

        if(null==mListHomeMenu)
        {
            mListHomeMenu = new ArrayList<>();
            HomeMenuModel PKItem = new HomeMenuModel();
            PKItem.setmName("PK选车");
            PKItem.setmImgId(R.drawable.ic_home_pk);
            mListHomeMenu.add(PKItem);
            HomeMenuModel QAItem = new HomeMenuModel();
            QAItem.setmName("智能选车");
            QAItem.setmImgId(R.drawable.ic_home_intelligent);
            mListHomeMenu.add(QAItem);
            HomeMenuModel FilterItem = new HomeMenuModel();
            FilterItem.setmName("品牌");
            FilterItem.setmImgId(R.drawable.ic_home_brand);
            mListHomeMenu.add(FilterItem);

            HomeMenuAdapter adapter = new HomeMenuAdapter(getActivity(), mListHomeMenu);
            mGridView.setAdapter(adapter);
            // One column per item, so the three items sit in a single row.
            mGridView.setNumColumns(adapter.getCount());
            mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    clickGridView(position);
                }
            });
        }
    }

    private void updateUser()
    {
        if (null == mLoginPreferences) {
            mLoginPreferences = LoginPreferences.getInstance(getActivity());
        }
    }

    private void initSearchView()
    {
        mTextSearchCar.setVisibility(View.GONE);
        mLableSearchCar.setVisibility(View.VISIBLE);
        // Gaining focus opens the keyboard. Losing focus closes it and swaps the edit box back to
        // the label.
        mTextSearchCar.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus)
                {
                   UiUtils.ShowKeyboard(v);
                }else{
                   UiUtils.HideKeyboard(v);
                  HideSearchText(v);
                }
            }
        });
        mTextSearchCar.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean ret = false;
                // Only the key-down of Enter starts a search, so the matching key-up can't fire a
                // second one. Clearing focus hides the keyboard and the box through the focus
                // listener. The text is still there when SearchCar reads it. Returning true
                // consumes the key.
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && keyCode == KeyEvent.KEYCODE_ENTER) {
                    mTextSearchCar.clearFocus();
                    SearchCar(mTextSearchCar);
                    ret = true;
                }
                return ret;
            }
        });
        KeyboardStatusDetector keyboardStatusDetector = new KeyboardStatusDetector();
        keyboardStatusDetector.registerView(mTextSearchCar).setVisibilityListener(new KeyboardStatusDetector.KeyboardVisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean keyboardVisible) {
                // Closing the keyboard (for example with the back key) reverts to the label even
                // if the box still has focus.
                if (!keyboardVisible) {
                   HideSearchText(null);
                }
            }
        });
    }

    private void initView() {
        initSearchView();
        // An empty saved city name falls back to the default prompt text.
        if(TextUtils.isEmpty(mSelectCity.getCityName()))
        {
            mChooseCity.setText(getString(R.string.text_home_city_choose_default));
        }else{
            mChooseCity.setText(mSelectCity.getCityName());
        }
        updateUser();
        // The loading layout stays until HomeApiBack switches to the content or the error layout.
        setLayoutVisible(LAYOUT_LOADING_VISIBLE_ERROR_GONE);
        getHttpData();
    }

    @OnClick(R.id.image_search_car)
    public  void SearchCar(View view)
    {
        String strSearch = mTextSearchCar.getText().toString();
        // An empty keyword only shows a toast. Otherwise the text goes to SearchFragment under
        // "Search_Data".
        if(TextUtil.isEmpty(strSearch))
        {
            Toast.makeText(getActivity(),"请输入关键字",Toast.LENGTH_SHORT).show();
        }else{
            Bundle bundle = new Bundle();
            bundle.putString("Search_Data",strSearch);
            jumpToContainerFragment(SearchFragment.class.getName(),bundle);
        }
    }

    @OnClick(R.id.text_choose_city)
    public void clickCityChoose(View view)
    {
        if (!isClickCity) {
            isClickCity = true;
            Bundle bundle = new Bundle();
            bundle.putInt(CityChooseFragment.KEY_FROM_TYPE, CityChooseFragment.VALUE_FROM_TYPE_MAIN);
            Intent intent = ActivityHelper.createIntent(getActivity(),
                    CityChooseFragment.class.getName(), bundle);
            // Request code 1001 is handled by the city branch of onActivityResult.
            startActivityForResult(intent, 1001,BaseFragmentActivity.VERTICAL);
        }
    }

    @OnClick(R.id.lable_search_car)
    public void ShowSearchText(View view)
    {
        mTextSearchCar.setVisibility(View.VISIBLE);
        mLableSearchCar.setVisibility(View.GONE);
        // Requesting focus triggers the focus listener, which opens the keyboard.
        mTextSearchCar.requestFocus();
    }

    private void HideSearchText(View view)
    {
        // Guards against the fields being null, as they are after unbind clears them, since the
        // keyboard callbacks can call this late.
        if(null!=mLableSearchCar && null!=mTextSearchCar)
        {
            mLableSearchCar.setVisibility(View.VISIBLE);
            mTextSearchCar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored entirely.
        if (resultCode == Activity.RESULT_OK) {
            Bundle bundle = new Bundle();
            switch (requestCode) {
                // Codes 10 and 11 come from clickGridView for the first two menu items (position
                // plus 10). Both go on to QAResultFragment with code 15, carrying from_type and
                // QAResult when data is present. Code 12 has no case.
                case 10:
                case 11:
                    if (data != null) {
                        int fromType = data.getIntExtra("from_type", 0);
                        QuestionAnswerListModel answerList = (QuestionAnswerListModel) data.getSerializableExtra("QAResult");
                        bundle.putSerializable("QAResult", answerList);
                        bundle.putInt("from_type", fromType);
                    }
                    jumpToContainerFragment(QAResultFragment.class.getName(), 15, bundle);
                    break;
                case 15:
                    if (data != null) {
                        boolean isRestart = data.getBooleanExtra("restart", false);
                        // A restart reopens the first menu item when from_type is 1 and the second
                        // otherwise, for example from_type 1 leads to clickGridView(0) and code 10
                        // again. Without a restart, the host, which must be a HomeActivity,
                        // switches to open_type (default 0).
                        if (isRestart) {
                            int fromType = data.getIntExtra("from_type", 0);
                            if (fromType == 1) {
                                clickGridView(0);
                            } else {
                                clickGridView(1);
                            }
                        } else {
                            int openType = data.getIntExtra("open_type", 0);
                            ((HomeActivity) getActivity()).SwitchView(openType);
                        }
                    }
                    break;
                case 1001:
                    if (data != null) {
                        // The new city only updates the label here. onResume later compares it
                        // against the city saved in preferences.
                        mSelectCity = (CityDbModel) data.getExtras().getSerializable("select_city");
                        updateView();
                    }
                    break;
            }
        }
    }

    /**
     * Offers the switch once: the static isCancelled flag is set right after the dialog is shown,
     * whichever button is then pressed. Confirm saves the city and updates the label; cancel does
     * nothing.
     */
    private void openSwitchCity(final CityDbModel city) {
        if (!HelperApplication.isCancelled) {
            DialogManager.getDialog(getActivity(), getString(R.string.text_warning_change_city),
                    getString(R.string.text_confirm), getString(R.string.text_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (null != city) {
                                SelectCityPreferences.getInstance(getActivity()).savePreferences(city);
                                mSelectCity = city;
                                updateView();
                            }
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    },null).show();
            HelperApplication.isCancelled = true;
        }
    }

    public void onEventMainThread(LocateEvent event) {
        // Events tagged for another requester are ignored, and only SUCCESS is acted on.
        if (event != null && event.getTag() == this) {
            switch (event.getState()) {
                case SUCCESS:
                    CityDbModel cityModel = event.getCity();
                    if (null != cityModel) {
                        // City ids are compared ignoring case with the saved one, so the prompt
                        // appears only when the located city differs.
                        if (!cityModel.getCityId().equalsIgnoreCase(SelectCityPreferences.getInstance(getActivity()).getCityId())) {
                            openSwitchCity(cityModel);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MyLocationProvider.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Picks up a city saved elsewhere by comparing ids with the saved copy and refreshing the
        // label when they differ. isClickCity is cleared so menu and city taps work again after
        // returning.
        CityDbModel savedCity = SelectCityPreferences.getInstance(getActivity()).loadPreferences();
        if (!mSelectCity.getCityId().equals(savedCity.getCityId())) {
            mSelectCity = savedCity;
            updateView();
        }
        isClickCity = false;
    }

    private void updateView() {
        mChooseCity.setText(mSelectCity.getCityName());
    }

    @Override
    protected void setLayoutVisible(int visibility) {
        // Tabs and pager are shown only for LAYOUT_ALL_GONE; every other state hides them before
        // the base class sets its own layouts.
        mTabs.setVisibility(visibility == LAYOUT_ALL_GONE ? View.VISIBLE : View.GONE);
        mPager.setVisibility(visibility == LAYOUT_ALL_GONE ? View.VISIBLE : View.GONE);
        super.setLayoutVisible(visibility);
    }

    @Override
    protected BaseRequest buildHttpRequest() {
        if (null != mHomeRequest && !mHomeRequest.isCanceled()) {
            mHomeRequest.cancel();
        }
        // The GET response is parsed into HomeApiModel by SimpleAnalyst, and caching is allowed.
        mHomeRequest = new GsonRequest<HomeApiModel>(Request.Method.GET, Const.UrlHotAuto, new HomeApiBack());
        mHomeRequest.setAnalyst(new SimpleAnalyst(HomeApiModel.class));
        mHomeRequest.setShouldCache(true);
        return mHomeRequest;
    }

    public void initCityData() {
        // A version below 1 means the city data has not been set up, so CityInitJob is queued in
        // the background. This needs the job manager started in AfterViewCreated.
        if (CityDbUtil.getInstance(getActivity()).getVersion() < 1) {
            if (null != mJobManager) {
                mJobManager.addJobInBackground(new CityInitJob());
            }
        }
    }

    protected void processRequestSuccess(HomeApiModel response) {
        // A null response or a null HotSelList shows the error layout instead of the pager.
        if (null != response && null != response.HotSelList) {
            TopListPagerAdapter adapter = new TopListPagerAdapter(response.HotSelList,MainFragment.this);
            mPager.setAdapter(adapter);
            // 4dp in pixels, truncated to int: 8 at density 2.0 and 6 at density 1.5.
            int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
            mPager.setPageMargin(pageMargin);
            // The tab strip is attached after the adapter is set, so it can read the pages.
            mTabs.setViewPager(mPager);
            setLayoutVisible(LAYOUT_ALL_GONE);
        } else {
            setLayoutVisible(LAYOUT_ERROR_VISIBLE_LOADING_GONE);
        }
    }

    /**
     * Each position becomes request code position plus 10 and is passed as "_to_page": 0 opens
     * PKFragment with 10, 1 opens QAFragment with 11, and 2 opens FilterFragment with 12.
     */
    public void clickGridView(int position) {
        if (!isClickCity) {
            isClickCity = true;
            Bundle bundle = new Bundle();
            switch (position) {
                case 0:
                    bundle.putInt("_to_page", position);
                    jumpToContainerFragment(PKFragment.class.getName(), position+10, bundle);
                    break;
                case 1:
                    bundle.putInt("_to_page", position);
                    jumpToContainerFragment(QAFragment.class.getName(), position+10, bundle);
                    break;
                case 2:
                    bundle.putInt("_to_page", position);
                    jumpToContainerFragment(FilterFragment.class.getName(), position+10, bundle);
                    break;
            }
        }
    }

    @Override
    public void clickHotSelListItem(HotSelItemModel hotSelListModel) {
        if(null != hotSelListModel) {
            Bundle bundle = new Bundle();
            bundle.putInt("series_id", hotSelListModel.getSeriesId());
            bundle.putLong("auto_model_type_id", hotSelListModel.getModelTypeID());
            bundle.putString("series_name", hotSelListModel.getTypeName());
            bundle.putString("model_name", hotSelListModel.getModelName());
            startActivity(ActivityHelper.createSinaIntent(getActivity(), CarSeriesFragment.class.getName(), bundle));
        }
    }

    @Override
    public boolean onBackPressed() {
        boolean isHide = false;
         if(mTextSearchCar.getVisibility() == View.VISIBLE)
        {
            HideSearchText(null);
            isHide = true;
        }
        return isHide;
    }

    /**
     * Callback for the home request: success goes to processRequestSuccess, failure to the error
     * layout.
     */
    class HomeApiBack extends RequestCallBack<HomeApiModel> {
        @Override
        public void onErrorResponse(VolleyError error) {
            // The error layout is set only when both base layouts exist. NetUtils then reports the
            // error to the user.
            if (null != GetLayoutError() && null != GetLayoutLoading()) {
                setLayoutVisible(LAYOUT_ERROR_VISIBLE_LOADING_GONE);
            }
            NetUtils.Error(getActivity(), error);
        }

        @Override
        public void onResponse(HomeApiModel response) {
            processRequestSuccess(response);
        }
    }
}
