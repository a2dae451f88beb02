/*
 * Lets the user pick a city from a letter-indexed full list or from a live search, then saves the
 * choice and closes the host activity. City data is loaded by background jobs, with the database
 * seeded first when its version is below 1. These jobs post events on the bus, and the main-thread
 * handlers build the adapters and the letter sidebar from them. Typing queues a SQL search job
 * whose results replace the search list, while an empty box brings the full list back. The
 * from-type argument sets the header controls and decides whether a pick opens the home screen or
 * returns an activity result.
 */
package com.renronix.chooseautohelper;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnTextChanged;

import com.activeandroid.ActiveAndroid;
import com.renronix.chooseautohelper.adpter.CityAdapter;
import com.renronix.chooseautohelper.adpter.SearchCityAdapter;
import com.renronix.chooseautohelper.db.CityDbUtil;
import com.renronix.chooseautohelper.job.BaseJob;
import com.renronix.chooseautohelper.job.CityInitJob;
import com.renronix.chooseautohelper.job.JobUtil;
import com.renronix.chooseautohelper.model.AreaDbModel;
import com.renronix.chooseautohelper.model.CityDbModel;
import com.renronix.chooseautohelper.util.BusProvider;
import com.renronix.chooseautohelper.util.UiUtils;
import com.renronix.chooseautohelper.widget.BackPressedListener;
import com.renronix.chooseautohelper.widget.KeyboardRelativeLayout;
import com.renronix.chooseautohelper.widget.LetterCataView;
import com.renronix.chooseautohelper.widget.LocateEvent;
import com.renronix.chooseautohelper.widget.MyLocationProvider;
import com.renronix.chooseautohelper.widget.amazinglistview.AmazingListView;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.path.android.jobqueue.JobManager;

import java.util.ArrayList;
import java.util.List;

public class CityChooseFragment extends BaseFragment implements LetterCataView.LetterListener,
        KeyboardRelativeLayout.KeyBoardStateChangeListener, BackPressedListener, AbsListView.OnScrollListener {
    public static final String TAG =
            CityChooseFragment.class.getSimpleName();

    /**
     * Values for KEY_FROM_TYPE. LAUNCH also hides the back control and makes a pick (or a back
     * press) open HomeActivity. MAIN and LAUNCH share the search-keyboard wiring. Any other value,
     * including a missing argument (0), takes the default branch in InitView.
     */
    public static final int VALUE_FROM_TYPE_LAUNCH = 1;
    public static final int VALUE_FROM_TYPE_MAIN = 2;
    public static final int VALUE_FROM_TYPE_OTHER = 3;
    public static final String KEY_FROM_TYPE = "from_type";

    /**
     * Extra key under which the chosen CityDbModel is returned as a Serializable when the fragment
     * was not opened from launch.
     */
    public static final String KEY_SELECT_CITY = "select_city";
    public static final String KEY_SLIDE = "slide";

    @Bind(R.id.layout_title_back) RelativeLayout mLayoutBack;
    @Bind(R.id.layout_city) RelativeLayout mListCityLayout;
    @Bind(R.id.image_title_back) ImageView mImageBack;
    @Bind(R.id.image_search_icon) ImageView mImageSearch;
    @Bind(R.id.image_search_clear) View mSearchDelete;
    @Bind(R.id.layout_no_data) LinearLayout mLayoutNoData;
    @Bind(R.id.letter_cataview_area) LetterCataView mLetterCataView;
    @Bind(R.id.layout_background) KeyboardRelativeLayout mKeyboardLayout;
    @Bind(R.id.text_area) TextView mTextArea;
    @Bind(R.id.edit_search) EditText mEditSearch;
    @Bind(R.id.list_search) ListView mListSearch;
    @Bind(R.id.layout_content) FrameLayout mFrameContent;
    @Bind(R.id.list_city)
    AmazingListView mAmazingListCity;

    private JobManager mJobManager;
    private CityAdapter mCityAdapter;
    private SearchCityAdapter mSearchCityAdapter;

    private ArrayList<CityDbModel> mSearch = new ArrayList<>();
    private int mFromType;

    private ChooseListener mListener;
    /**
     * Set once a FAILED or SUCCESS location event arrives, so onResume stops restarting the
     * locator after a result has been seen.
     */
    private boolean mLocateFinished;
    /**
     * Tracks keyboard state from KeyboardRelativeLayout callbacks. The focus listener reads it to
     * decide whether losing focus should toggle the soft input closed.
     */
    private boolean isKeyboardVisible;

    public static CityChooseFragment newInstance(Bundle pArgs) {
        CityChooseFragment fragment = new CityChooseFragment();
        fragment.setArguments(pArgs);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard hidden when the screen opens, and resizes the window instead of
        // panning when it does appear.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        Bundle args = getArguments();
        if (args != null) {
            mFromType = args.getInt(KEY_FROM_TYPE);
        }
        // Registration lets the onEventMainThread handlers below receive posted job and location
        // events.
        BusProvider.getInstance().register(this);

        mJobManager = JobUtil.configureJobManager(this, getActivity());
    }

    @Override
    public void onDestroyView() {
        BusProvider.getInstance().unregister(this);
        if (mJobManager != null) {
            mJobManager.stop();
        }
        super.onDestroyView();
    }

    @Override
    protected int GetContentID() {
        return R.layout.fragment_city_choose;
    }

    @Override
    protected void AfterViewCreated() {
        // mCityAdapter outlives the view because it belongs to the fragment instance. When the
        // view is recreated, Fill re-attaches the existing adapter instead of queueing the
        // database load again.
        InitView();
        if (mCityAdapter == null) {
            InitData();
        } else {
            Fill();
        }
    }

    private void InitView() {
        switch (mFromType){
            // There is no break here: LAUNCH hides the back layout and then falls through to the
            // MAIN setup. Only these two types get the keyboard listener, the search-list scroll
            // listener and the editor-action handler that drops focus.
            case VALUE_FROM_TYPE_LAUNCH:
                mLayoutBack.setVisibility(View.GONE);
            case VALUE_FROM_TYPE_MAIN:
                mSearchDelete.setVisibility(View.GONE);

                mSearchCityAdapter = new SearchCityAdapter(getActivity(), mSearch);
                mListSearch.setAdapter(mSearchCityAdapter);
                mKeyboardLayout.setOnKeyboardStateChangeListener(this);
                mListSearch.setOnScrollListener(this);

                mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        clearFocus();
                        return false;
                    }
                });
                break;
            // Other types only switch the back icon to a close icon and attach the search adapter.
            default:
                mImageBack.setImageResource(R.drawable.ic_close_white);
                mSearchCityAdapter = new SearchCityAdapter(getActivity(), mSearch);
                mListSearch.setAdapter(mSearchCityAdapter);
                break;
        }
    }

    private void Fill() {
        // Called either from AfterViewCreated with a surviving adapter or from the CityInitEvent
        // handler after a load. Each call re-attaches the adapter, scroll listener and pinned
        // header to the current view.
        mAmazingListCity.setAdapter(mCityAdapter);
        mAmazingListCity.setOnScrollListener(this);
        View pinneredHeaderView =
                LayoutInflater.from(getActivity()).inflate(R.layout.layout_pinner_gray,
                        mAmazingListCity, false);
        mAmazingListCity.setPinnedHeaderView(pinneredHeaderView);

        String[] mStrArr = mCityAdapter.getSections();

        if (mStrArr != null && mStrArr.length > 0) {
            int height = calculateLetterView();

            List<String> lstLetter = new ArrayList<String>(
                    java.util.Arrays.asList(mStrArr));
            lstLetter.remove(0); //不要"热"
            // The sidebar holds every section except the first, so sidebar index i corresponds to
            // adapter section i + 1. onLetterSelected adds 1 for this reason.
            mLetterCataView.setCataLetter(lstLetter, height,
                    -1, -1);
            mLetterCataView.setLetterListener(this);
        }
    }

    private void InitData() {
        // Seeding is queued only when the stored city database version is below 1. LoadCityJob is
        // always queued afterwards so the list is read back from the tables. Neither job is queued
        // without a job manager.
        if (CityDbUtil.getInstance(getActivity()).getVersion() < 1
                && mJobManager != null) {
            mJobManager.addJobInBackground(new CityInitJob());
        }

        if (mJobManager != null) {
            mJobManager.addJobInBackground(new LoadCityJob());
        }
    }

    /**
     * Sidebar height is the screen minus the status bar, two slide-letter margins and two city
     * item heights. For example, 1920 - 75 - 2×20 - 2×50 = 1705 px.
     */
    private int calculateLetterView() {
        int height = (int) (UiUtils.getScreenHeight(
                getActivity()) - UiUtils.getStatusBarHeight(getActivity()));
        height -= getResources().getDimension(R.dimen.size_margin_top_and_bottom_slide_letter)*2;
        height -= getResources().getDimension(R.dimen.city_choose_city_item_height)*2;
        return height;
    }

    @OnClick(R.id.image_search_clear)
    public void clear() {
        mEditSearch.setText("");
    }

    @OnClick(R.id.layout_title_back)
    public void clickBack(View view) {
        getActivity().finish();
    }

    /**
     * A null event or one whose tag is another object is treated as START. Such events therefore
     * still lead to a list refresh without setting mLocateFinished.
     */
    public void onEventMainThread(LocateEvent event) {
        LocateEvent.LocateState state = LocateEvent.LocateState.START;

        if (event != null && event.getTag() == this) {
            state = event.getState();
        }

        switch (state) {
            case FAILED:
                onLocationFailed();
                mLocateFinished = true;
                break;
            case SUCCESS:
                onLocationSuccess();
                mLocateFinished = true;
                break;
            case START:
                onLocationStart();
                break;
        }
    }

    /**
     * Posted by CityInitJob and also by LoadCityJob. An empty or null area list leaves the list
     * and sidebar unbuilt.
     */
    public void onEventMainThread(CityInitJob.CityInitEvent event) {
        if (event.alAreaDBModel != null && event.alAreaDBModel.size() > 0) {
            mCityAdapter = new CityAdapter(getActivity(),
                    event.alAreaDBModel, this);
            Fill();
        }
    }

    public void onEventMainThread(CityAdapter.CityAdapterEvent event) {
        if (event.model != null) {
            selectCityAndClose(event.model);
        }
    }

    /**
     * Results replace the search adapter contents. When there are zero matches, the no-data view
     * is shown in place of the search list.
     */
    public void onEventMainThread(SearchCityJob.SearchCityEvent event) {
        mSearchCityAdapter.update(event.alAreaDBModel);
        if (mSearchCityAdapter.getCount() == 0) {
            mLayoutNoData.setVisibility(View.VISIBLE);
            mListSearch.setVisibility(View.GONE);
        } else {
            mLayoutNoData.setVisibility(View.GONE);
            mListSearch.setVisibility(View.VISIBLE);
        }
    }

    @OnItemClick(R.id.list_search)
    public void onItemClickSearchCity(int position) {
        Object o = mListSearch.getItemAtPosition(position);
        if (o instanceof CityDbModel) {
            selectCityAndClose((CityDbModel) o);
            return;
        }
    }

    /**
     * Saves the city through the location provider first. A launch-type screen then opens
     * HomeActivity, while any other type hands the city back as a RESULT_OK intent. The activity
     * is finished in both cases.
     */
    private void selectCityAndClose(CityDbModel city) {
        MyLocationProvider.getInstance().saveLocationPreferences(city);
        if(mFromType==VALUE_FROM_TYPE_LAUNCH) {
            Intent intent = new Intent(getActivity(), HomeActivity.class);
            startActivity(intent);
        }else{
            Intent intent = new Intent();
            Bundle data = new Bundle();
            data.putSerializable(KEY_SELECT_CITY, city);
            intent.putExtras(data);
            getActivity().setResult(Activity.RESULT_OK, intent);
        }
        getActivity().finish();
    }

    @OnTextChanged(value = R.id.edit_search, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        // Spaces, newlines and carriage returns are stripped before matching, so " bei jing\n"
        // searches for "beijing". Input made only of those characters counts as empty.
        String key = s.toString().replaceAll(" ", "").replaceAll("\\n", "")
                .replaceAll("\\r", "");

        // A non-empty key queues a search and hides the full list. An empty key clears old
        // results, hides both the no-data view and the clear button, and shows the full list
        // again.
        if (!TextUtils.isEmpty(key)) {
            if (mJobManager != null) {
                mJobManager.addJobInBackground(new SearchCityJob(key));
            }
            mSearchDelete.setVisibility(View.VISIBLE);
            mListCityLayout.setVisibility(View.GONE);
        } else {
            mSearchCityAdapter.clear();
            mLayoutNoData.setVisibility(View.GONE);
            mSearchDelete.setVisibility(View.GONE);
            mListCityLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * All three location callbacks only refresh the city adapter, if it exists, so its rows can
     * redraw from the current locator state.
     */
    public void onLocationFailed() {
        if (mCityAdapter != null) {
            mCityAdapter.notifyDataSetChanged();
        }
    }

    public void onLocationStart() {
        if (mCityAdapter != null) {
            mCityAdapter.notifyDataSetChanged();
        }
    }

    public void onLocationSuccess() {
        if (mCityAdapter != null) {
            mCityAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with register in onResume, so the provider holds this fragment only while it is in
        // the foreground. The focus listener is also removed so it does not fire while paused.
        MyLocationProvider.getInstance().unregister(this);
        mEditSearch.setOnFocusChangeListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();

        MyLocationProvider provider = MyLocationProvider.getInstance();
        provider.register(this);

        // Location runs again on every resume until a FAILED or SUCCESS event has been seen.
        if (!mLocateFinished) {
            provider.Start(this);
        }

        mEditSearch.setOnFocusChangeListener(mOnFocusChangeListener);
    }

    /**
     * Runs on the job queue thread and reports its results through a SearchCityEvent on the bus
     * instead of touching views.
     */
    class SearchCityJob extends BaseJob {
        private String mKeyWord;

        public SearchCityJob(String key) {
            mKeyWord = key;
        }

        @Override
        public void onRun() throws Throwable {
            SQLiteDatabase db;
            db = ActiveAndroid.getDatabase();
            // Joins cities to their area rows and excludes the area whose letter equals the first
            // bound value. The simplified and full names must start with the key, while city_name
            // may contain it anywhere. For example, key "ab" binds "ab%", "ab%" and "%ab%".
            String sql =
                    "select * from cities,area_letter where cities.area=area_letter.Id and area_letter.letter!=? "
                            + "and (cities.city_name_simplified like ? or cities.city_name_full like ? or cities.city_name like ?)";
            Cursor cursor = NBSSQLiteInstrumentation.rawQuery(db, sql, new String[] {
                    "\u70ed\u95e8", mKeyWord + "%", mKeyWord + "%", "%" + mKeyWord + "%"
            });

            ArrayList<CityDbModel> array = new ArrayList<CityDbModel>();
            // Only id, name, province id and province name are copied from each row into the
            // model.
            while (cursor.moveToNext()) {
                String cityId = cursor.getString(cursor.getColumnIndex("city_id"));
                String cityName =
                        cursor.getString(cursor.getColumnIndex("city_name"));
                String provinceId =
                        cursor.getString(cursor.getColumnIndex("province_id"));
                String provinceName =
                        cursor.getString(cursor.getColumnIndex("province"));
                CityDbModel model = new CityDbModel();
                model.setCityId(cityId);
                model.setCityName(cityName);
                model.setProvinceId(provinceId);
                model.setProvince(provinceName);
                AreaDbModel letter =
                        new AreaDbModel();
                model.setAreaDbModel(letter);
                model.setLetter(letter.getLetter());
                array.add(model);
            }
            cursor.close();
            SearchCityEvent event = new SearchCityEvent();
            event.alAreaDBModel = array;
            BusProvider.getInstance().post(event);
        }

        public class SearchCityEvent {
            public ArrayList<CityDbModel> alAreaDBModel;
        }
    }

    class LoadCityJob extends BaseJob {
        @Override
        public void onRun() throws Throwable {
            // Attaches each area's cities to it, then posts the same CityInitEvent type as the
            // seeding job, so one handler builds the list for both jobs.
            List<AreaDbModel> arrayArea = AreaDbModel.getAll();
            for (int i = 0; i < arrayArea.size(); i++) {
                AreaDbModel model = arrayArea.get(i);
                model.setAlCityDbModel(new ArrayList<CityDbModel>(
                        CityDbModel.getAll(model)));
            }

            CityInitJob.CityInitEvent event = new CityInitJob.CityInitEvent();
            event.alAreaDBModel = new ArrayList<AreaDbModel>(arrayArea);
            BusProvider.getInstance().post(event);
        }
    }

    private View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // While the search box is focused the search icon is hidden. On blur the icon returns,
            // and the keyboard is toggled only if it is currently shown, so a hidden keyboard is
            // not opened.
            if (hasFocus) {
                mImageSearch.setVisibility(View.GONE);
            } else {
                if(mImageSearch!=null) {
                    mImageSearch.setVisibility(View.VISIBLE);
                }
                if(isKeyboardVisible) {
                    UiUtils.toggleSoftInput(getActivity());
                }
            }
        }
    };

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // This listener is also set on the plain search ListView, so the type check limits
        // pinned-header updates to the city list.
        if (view instanceof AmazingListView) {
            ((AmazingListView) view).configureHeaderView(firstVisibleItem);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Any scroll state change on either list drops search focus. Through the focus listener,
        // that also closes an open keyboard.
        clearFocus();
    }

    @Override
    public void onLetterSelected(int position, String letter) {
        // Ignored until the city adapter and list exist. The overlay letter stays visible until
        // onTouchEnd hides it.
        if (mCityAdapter != null && mAmazingListCity != null) {
            mTextArea.setText(letter);
            mTextArea.setVisibility(View.VISIBLE);
            mTextArea.setGravity(Gravity.CENTER);
            mAmazingListCity.setSelection(mCityAdapter
                    .getPositionForSection(position + 1));
        }
    }

    @Override
    public void onTouchEnd() {
        mTextArea.setVisibility(View.GONE);
    }

    public void setChooseListener(ChooseListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onBackPressed() {
        if(!TextUtils.isEmpty(mEditSearch.getText().toString())){
            mEditSearch.setText("");
        }else if(mFromType==VALUE_FROM_TYPE_LAUNCH){
            MyLocationProvider provider = MyLocationProvider.getInstance();
            CityDbModel cityLocated = provider.getLocatedCity();
            if (cityLocated != null &&!TextUtils.isEmpty(cityLocated.getCityId()) && !TextUtils.isEmpty(cityLocated.getCityName())) {
                provider.saveLocationPreferences(cityLocated);
            }
            Intent intent = new Intent(getActivity(), HomeActivity.class);
            startActivity(intent);
            getActivity().finish();
        }
        else{
            clearFocus();
            getActivity().finish();
        }
        return true;
    }

    public void clearFocus(){
        if(mEditSearch.isFocused()) {
            mEditSearch.clearFocus();
        }
    }

    @Override
    public void onKeyBoardStateChanged(int flag) {
        // Any flag other than the show state is treated as the keyboard being hidden.
        if(flag == KeyboardRelativeLayout.KEYBOARD_STATE_SHOW){
            isKeyboardVisible = true;
        }else{
            isKeyboardVisible = false;
        }
    }

    public interface ChooseListener {
        void onCityChosen(CityDbModel city);

    }

    public static class CityChangeEvent {
        public CityDbModel cityDbModel;
    }
}
