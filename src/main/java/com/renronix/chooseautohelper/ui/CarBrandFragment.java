/*
 * Shows a car-brand list fetched over HTTP, grouped into lettered sections with a side letter
 * index. Tapping a brand either opens a sub-brand panel in a right-hand drawer or, when the
 * from-type is 2, toggles it as one of several answers to a question. AfterViewCreated reads the
 * arguments, sets up the title and drawer, shows the loading layout and starts the request made by
 * buildHttpRequest. GetBrandsCallBack passes the parsed model to processRequestSuccess, which
 * creates or refreshes the adapter, rebuilds the letter index and switches between the list and
 * the error layout. Back presses go first to the sub-brand fragment, then close an outer drawer
 * supplied through setFrameDrawer.
 */
package com.renronix.chooseautohelper.ui;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.android.volley.VolleyError;
import com.google.gson.GsonBuilder;
import com.renronix.chooseautohelper.BaseHttpFragment;
import com.renronix.chooseautohelper.Const;
import com.renronix.chooseautohelper.R;
import com.renronix.chooseautohelper.Request.BaseRequest;
import com.renronix.chooseautohelper.Request.GsonRequest;
import com.renronix.chooseautohelper.Request.RequestCallBack;
import com.renronix.chooseautohelper.Request.SimpleAnalyst;
import com.renronix.chooseautohelper.adpter.CarBrandAdapter;
import com.renronix.chooseautohelper.model.AutoBrandModel;
import com.renronix.chooseautohelper.model.CarBrandLetterListModel;
import com.renronix.chooseautohelper.model.CarBrandLetterModel;
import com.renronix.chooseautohelper.model.QuestionAnswerModel;
import com.renronix.chooseautohelper.model.QuestionItemModel;
import com.renronix.chooseautohelper.model.QuestionOptionModel;
import com.renronix.chooseautohelper.util.NetUtils;
import com.renronix.chooseautohelper.util.UiUtils;
import com.renronix.chooseautohelper.widget.BackPressedListener;
import com.renronix.chooseautohelper.widget.LetterCataView;
import com.renronix.chooseautohelper.widget.amazinglistview.AmazingListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements the letter-index, drawer and back-press callbacks so that the host can route those
 * events to this fragment.
 */
public class CarBrandFragment extends BaseHttpFragment implements LetterCataView.LetterListener,
        DrawerLayout.DrawerListener, BackPressedListener {
    public static final String TAG = CarBrandFragment.class.getSimpleName();

    /**
     * Argument keys read in AfterViewCreated. A from-type of 2 selects multi-select question mode,
     * and a from-type of 1 passes is_close=true to the sub-brand fragment.
     */
    public static final String ARG_FROM_TYPE = "from_type";
    public static final String ARG_OPEN_TYPE = "open_type";

    public static final String ARG_SELECT_CAR_ID = "select_car_id";
    public static final String ARG_COUNTRY = "from_country";

    /**
     * Outer drawer and panel set by setFrameDrawer and used only by onBackPressed; mDrawerLayout
     * is the drawer that hosts the sub-brand panel.
     */
    private DrawerLayout mFrameDrawer;
    private View mFrameDrawerRight;
    /**
     * Created on the first openSubBrand call and reused after that.
     */
    private CarSubBrandFragment mCurrentFragment;

    @Bind(R.id.text_title)
    TextView mTextTitle;

    private MutiItemSelectListener mMutiItemSelectListener;

    @Bind(R.id.letter_cata_view)
    LetterCataView mLetterCataView;

    @Bind(R.id.text_area)
    TextView mTextArea;

    @Bind(R.id.amazing_list_view)
    protected AmazingListView mAmazingListView;

    @Bind(R.id.drawer_layout_brand)
    DrawerLayout mDrawerLayout;

    @Bind(R.id.drawer_right_brand)
    View mDrawerRight;

    @Bind(R.id.image_title_back)
    View mImageTitleBack;

    @Bind(R.id.image_close)
    ImageView mImageClose;

    @Bind(R.id.layout_title_back)
    View mLayoutTitleBack;

    int mOpenType;
    int mFromType;
    /**
     * Question position, handed back unchanged through onBrandClosed.
     */
    int mPosition;
    int mSelectCarId;
    private QuestionItemModel mQuestionItem;
    private QuestionAnswerModel mCountryAnswer;

    private CarBrandLetterListModel mCarBrandLetterListModel;
    private CarBrandAdapter mAdapter;

    /**
     * Kept so that building a new request cancels a fetch that is still pending.
     */
    private GsonRequest<CarBrandLetterListModel> mFindBrandRequest;

    @Override
    protected int GetContentID() {
        return R.layout.fragment_car_brand;
    }

    @Override
    public void AfterViewCreated() {
        // Without arguments every field stays at zero or null, which gives plain brand-browsing
        // mode.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mFromType = bundle.getInt(ARG_FROM_TYPE, 0);
            mOpenType = bundle.getInt(ARG_OPEN_TYPE);
            mPosition = bundle.getInt("position", 0);
            mSelectCarId = bundle.getInt(ARG_SELECT_CAR_ID);
            mQuestionItem = (QuestionItemModel) bundle.getSerializable("QuestionItem");
            mCountryAnswer = (QuestionAnswerModel) bundle.getSerializable(ARG_COUNTRY);
        }

        initView();
        setupDrawer();
        // The loading layout is shown before fetching, so the list stays hidden until a response
        // arrives.
        setLayoutVisible(LAYOUT_LOADING_VISIBLE_ERROR_GONE);
        getHttpData();
    }

    @Override
    protected void setLayoutVisible(int visible) {
        // The list is visible only in the LAYOUT_ALL_GONE state, when neither the loading nor the
        // error layout is shown; every other state hides it.
        mAmazingListView.setVisibility(visible == LAYOUT_ALL_GONE ? View.VISIBLE : View.GONE);
        super.setLayoutVisible(visible);
    }

    public void setupDrawer() {
        getActivity().getFragmentManager().findFragmentById(R.id.fragment_container);
        mDrawerLayout.setScrimColor(getResources().getColor(R.color.color_dim_transparent));
        mDrawerLayout.setDrawerListener(this);
        // Locked closed so the user cannot swipe the sub-brand panel open; openSubBrand unlocks it
        // and onDrawerClosed locks it again.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        ViewGroup.LayoutParams rparams = mDrawerRight.getLayoutParams();
        if (null == rparams)
            rparams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

        // The panel is as wide as the screen, so when open it covers the whole brand list.
        rparams.width = UiUtils.getScreenWidth(getActivity());
        mDrawerRight.setLayoutParams(rparams);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    protected BaseRequest buildHttpRequest() {
        if (null != mFindBrandRequest && !mFindBrandRequest.isCanceled())
            mFindBrandRequest.cancel();

        // With at least one country option chosen, the answer is serialized to JSON and sent as a
        // POST body; otherwise the request is built without a body.
        if (null != mCountryAnswer && null != mCountryAnswer.getOptionIDs() &&
                mCountryAnswer.getOptionIDs().size() > 0) {
            String answerList = new GsonBuilder().create().toJson(mCountryAnswer);
            mFindBrandRequest = new GsonRequest<>(com.android.volley.Request.Method.POST, Const.UrlAutobrand, answerList, new GetBrandsCallBack());
        }
        else {
            mFindBrandRequest = new GsonRequest<>(Const.UrlAutobrand, new GetBrandsCallBack());
        }

        // Responses are parsed into CarBrandLetterListModel, and Volley may serve repeated fetches
        // from its cache.
        mFindBrandRequest.setAnalyst(new SimpleAnalyst(CarBrandLetterListModel.class));
        mFindBrandRequest.setShouldCache(true);
        return mFindBrandRequest;
    }

    /**
     * Re-runs the fetch for a new question position and answer, showing the loading layout until
     * the callback arrives.
     */
    public void Update(int position, QuestionItemModel questionItem, QuestionAnswerModel answer) {
        mPosition = position;
        mQuestionItem = questionItem;
        mCountryAnswer = answer;
        setLayoutVisible(LAYOUT_LOADING_VISIBLE_ERROR_GONE);
        getHttpData();
    }

    /**
     * Height left for the letter index. For example, a 1920 px screen with a 75 px status bar, 30
     * px margins and 100 px items gives 1920 - 75 - 60 - 200 = 1585.
     */
    private int calculateLetterView() {
        Activity activity = getActivity();
        int viewHeight = (int) (UiUtils.getScreenHeight(activity)
                - UiUtils.getStatusBarHeight(activity));

        // 再减去上下的margin
        viewHeight -= getResources().getDimension(
                R.dimen.size_margin_top_and_bottom_slide_letter) * 2;

        // 减去2个热门车
        viewHeight -= getResources().getDimension(
                R.dimen.car_brand_find_item_height) * 2;

        return viewHeight;
    }

    private void initView() {
        // In mode 2 the title comes from the question; without a question item the generic title
        // is used.
        if (mFromType == 2 && null != mQuestionItem) {
            mTextTitle.setText(mQuestionItem.getQuestionTitle());
        } else {
            mTextTitle.setText(R.string.text_find_car_by_brand);
        }

        // Mode 2 shows a centered title with a close icon and hides the back layout; other modes
        // do the reverse.
        mImageClose.setVisibility(mFromType == 2 ? View.VISIBLE : View.GONE);
        mLayoutTitleBack.setVisibility(mFromType == 2 ? View.GONE : View.VISIBLE);
        mTextTitle.setGravity(mFromType == 2 ? Gravity.CENTER : Gravity.LEFT);
    }

    public static CarBrandFragment newInstance(Bundle bundle) {
        CarBrandFragment fragment = new CarBrandFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 更新侧边栏字母
     */
    private void updateSections() {
        // Returns early if the adapter or the index view does not exist yet.
        if (null == mAdapter || null == mLetterCataView)
            return;

        String[] array = mAdapter.getSections();
        if (null == array || array.length <= 0)
            return;

        // 先设定字母的布局
        int viewHeight = calculateLetterView();
        // Copied into an ArrayList because the list from Arrays.asList is fixed-size and remove
        // would throw UnsupportedOperationException.
        List<String> arr = new ArrayList<>(Arrays.asList(array));
        // This fixed section label is left out, so the index lists only the remaining sections.
        if (arr.contains("\u70ed\u95e8\u8f66")) {
            arr.remove("\u70ed\u95e8\u8f66");
        }

        mLetterCataView.setCataLetter(arr, viewHeight,
                -1, -1);
        mLetterCataView.setLetterListener(this);
    }

    protected void processRequestSuccess(CarBrandLetterListModel carBrandListModel) {
        // Ignores responses that arrive after the views are gone.
        if (null == mAmazingListView || null == GetLayoutError() || null == GetLayoutLoading()) {
            return;
        }

        if (null != carBrandListModel) {
            mCarBrandLetterListModel = carBrandListModel;
            ArrayList<CarBrandLetterModel> datas = mCarBrandLetterListModel
                    .getCarBrandList();
            // A null or empty brand list leaves the adapter as it was.
            if (null != datas && datas.size() > 0) {
                // The first success builds the adapter, preselects options already answered in
                // mode 2 and attaches the pinned section header. Later successes update the
                // existing adapter in place.
                if (null == mAdapter) {
                    mAdapter = new CarBrandAdapter(carBrandListModel, mFromType == 2);
                    if (mFromType == 2 && null != mQuestionItem && null != mQuestionItem.GetQuestionAnswer()) {
                        mAdapter.SetSelList(mQuestionItem.GetQuestionAnswer().getOptionIDs());
                    }
                    mAmazingListView.setAdapter(mAdapter);

                    View header = LayoutInflater.from(getActivity()).inflate(
                            R.layout.layout_pinner_gray, mAmazingListView,
                            false);
                    mAmazingListView.setPinnedHeaderView(header);
                } else {
                    if (mFromType == 2 && null != mQuestionItem) {
                        QuestionAnswerModel answer = mQuestionItem.GetQuestionAnswer();
                        if (null != answer) {
                            // In mode 2 the current answer's option IDs go to the adapter along
                            // with the new data.
                            mAdapter.update(carBrandListModel, answer.getOptionIDs());
                        }
                        else {
                            mAdapter.update(carBrandListModel);
                        }
                    }
                    else {
                        mAdapter.update(carBrandListModel);
                    }
                }
            }

            // 更新侧边栏的字母
            updateSections();
        }

        // The error layout is shown when no adapter exists or it has no rows, including after a
        // null response.
        if (null == mAdapter || mAdapter.getCount() == 0) {
            setLayoutVisible(LAYOUT_ERROR_VISIBLE_LOADING_GONE);
        } else {
            setLayoutVisible(LAYOUT_ALL_GONE);
        }
    }

    @OnClick(R.id.layout_title_back)
    public void clickBack(View view) {
        // The back layout, visible only outside mode 2, closes the whole activity.
        getActivity().finish();
    }

    @OnClick(R.id.image_close)
    public void closeBrand() {
        // The close icon, visible only in mode 2, follows the same path as the back key.
        onBackPressed();
    }

    /**
     * 设置侧滑DrawerLayout
     */
    public void setFrameDrawer(DrawerLayout drawer, View drawerRight) {
        this.mFrameDrawer = drawer;
        this.mFrameDrawerRight = drawerRight;
    }

    @Override
    public boolean onBackPressed() {
        // The open sub-brand fragment gets the first chance to consume the back press.
        if (mCurrentFragment != null && mCurrentFragment.onBackPressed()) {
            return true;
        }

        if (mFrameDrawer != null && mFrameDrawer.isDrawerOpen(mFrameDrawerRight)) {
            // In mode 2 the selected items are reported through the listener, and the drawer is
            // closed directly only when the listener or model is missing. Either way the press
            // counts as handled.
            if (mFromType == 2) {
                if (mMutiItemSelectListener != null && mCarBrandLetterListModel != null) {
                    ArrayList<QuestionOptionModel> list = mCarBrandLetterListModel.GetSelectedItem();
                    mMutiItemSelectListener.onBrandClosed(mPosition, list);
                } else {
                    mFrameDrawer.closeDrawer(mFrameDrawerRight);
                }
            } else {
                mFrameDrawer.closeDrawer(mFrameDrawerRight);
            }

            return true;
        }

        // Returning false lets the host handle the back press.
        return false;
    }

    @OnItemClick(R.id.amazing_list_view)
    public void onItemClick(int position) {
        // Rows that are not AutoBrandModel instances are ignored.
        Object o = mAmazingListView.getItemAtPosition(position);
        if (o instanceof AutoBrandModel) {
            AutoBrandModel brand = (AutoBrandModel) o;
            // Mode 2 toggles the brand's selection and redraws the list; other modes open
            // sub-brands, except for the ID_HEAD entry.
            if (mFromType == 2) {
                brand.setIsSelected(!brand.getIsSelected());
                mAdapter.notifyDataSetChanged();
            } else if (brand.getBrandID() != AutoBrandModel.ID_HEAD) {
                openSubBrand(brand);
            }
        }
    }

    public void openSubBrand(AutoBrandModel brand) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();

        // The first call creates the sub-brand fragment with this fragment's mode settings; later
        // calls reuse it through open(brand).
        if (mCurrentFragment == null) {
            Bundle b = new Bundle();
            b.putSerializable("_brand_sub", brand);
            b.putInt(CarBrandFragment.ARG_FROM_TYPE, mFromType);
            b.putInt(CarBrandFragment.ARG_OPEN_TYPE, mOpenType);
            b.putBoolean("is_close", mFromType == 1);
            b.putInt(ARG_SELECT_CAR_ID, mSelectCarId);
            mCurrentFragment = CarSubBrandFragment.newInstance(b);
            ft.add(R.id.fragment_container_right_brand,
                    mCurrentFragment, TAG);
        } else {
            mCurrentFragment.open(brand);
        }

        ft.show(mCurrentFragment);
        // commitAllowingStateLoss does not throw if the activity state has already been saved, but
        // the transaction may then be lost on restore.
        ft.commitAllowingStateLoss();

        // Hands the sub-fragment the inner drawer so it can close itself, then unlocks the drawer
        // and opens it.
        mCurrentFragment.setFrameDrawer(mDrawerLayout, mDrawerRight);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        mDrawerLayout.openDrawer(mDrawerRight);
    }

    public void SetMutiItemSelectListener(MutiItemSelectListener listener) {
        mMutiItemSelectListener = listener;
    }

    // LetterListener 点击字母后的处理
    @Override
    public void onLetterSelected(int position, String letter) {
        // Shows the chosen letter in an overlay and jumps the list to the matching section.
        if (null != mAdapter && null != mAmazingListView) {
            mTextArea.setText(letter);
            mTextArea.setVisibility(View.VISIBLE);
            mTextArea.setGravity(Gravity.CENTER);
            mAmazingListView.setSelection(mAdapter
                    .getPositionForSection(position));
        }
    }

    // LetterListener 触摸结束后的回调
    @Override
    public void onTouchEnd() {
        // Hides the letter overlay once the finger lifts.
        mTextArea.setVisibility(View.GONE);
    }

    @Override
    public void onDrawerSlide(View view, float v) {

    }

    @Override
    public void onDrawerOpened(View view) {

    }

    @Override
    public void onDrawerClosed(View view) {
        // Relocks the drawer so a swipe cannot reopen the panel.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void onDrawerStateChanged(int i) {

    }

    /**
     * Routes Volley results back into the fragment.
     */
    class GetBrandsCallBack extends RequestCallBack<CarBrandLetterListModel> {
        @Override
        public void onErrorResponse(VolleyError error) {
            // Switches to the error layout only if it and the loading layout still exist, then
            // reports the error through NetUtils.
            if (null != GetLayoutError() && null != GetLayoutLoading()) {
                setLayoutVisible(LAYOUT_ERROR_VISIBLE_LOADING_GONE);
            }
            NetUtils.Error(getActivity(), error);
        }

        @Override
        public void onResponse(CarBrandLetterListModel carBrandLetterListModel) {
            processRequestSuccess(carBrandLetterListModel);
        }
    }

    /**
     * Receives the question position and the selected brand options when the drawer is closed in
     * mode 2.
     */
    public interface MutiItemSelectListener {
        void onBrandClosed(int position, ArrayList<QuestionOptionModel> modelList);
    }
}
