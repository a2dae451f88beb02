/*
 * Runs a paged questionnaire for choosing a car. Question groups are fetched from the server one
 * page at a time and appended to mQuestionGroup, and the group at mPageIndex is shown in a list.
 * The user answers through inline switches, a side drawer of options, a brand drawer or a wheel
 * dialog. After the last group, a tabbed confirm view of all groups is shown, and the next press
 * returns every answer to the host activity. mPageIndex, mMaxPage and mEnd together decide whether
 * Next fetches a page, shows a cached page, opens the confirm view or finishes.
 */
package com.renronix.chooseautohelper.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.GsonBuilder;
import com.renronix.chooseautohelper.BaseHttpFragment;
import com.renronix.chooseautohelper.Const;
import com.renronix.chooseautohelper.HelperApplication;
import com.renronix.chooseautohelper.R;
import com.renronix.chooseautohelper.Request.BaseRequest;
import com.renronix.chooseautohelper.Request.GsonRequest;
import com.renronix.chooseautohelper.Request.RequestCallBack;
import com.renronix.chooseautohelper.Request.SimpleAnalyst;
import com.renronix.chooseautohelper.adpter.QuestionAdapter;
import com.renronix.chooseautohelper.adpter.QuestionGroupPagerAdapter;
import com.renronix.chooseautohelper.job.JobUtil;
import com.renronix.chooseautohelper.model.PKQuestionModel;
import com.renronix.chooseautohelper.model.QuestionAnswerListModel;
import com.renronix.chooseautohelper.model.QuestionAnswerModel;
import com.renronix.chooseautohelper.model.QuestionGroupModel;
import com.renronix.chooseautohelper.model.QuestionItemModel;
import com.renronix.chooseautohelper.model.QuestionOptionModel;
import com.renronix.chooseautohelper.util.NetUtils;
import com.renronix.chooseautohelper.widget.BackPressedListener;
import com.renronix.chooseautohelper.widget.PagerSlidingTabStrip;
import com.renronix.chooseautohelper.widget.WheelView;

import java.util.ArrayList;

public class QAFragment extends BaseHttpFragment implements DrawerLayout.DrawerListener,
        BackPressedListener, QuestionAdapter.SwitchListener,
        CarBrandFragment.MutiItemSelectListener,
        QuestionOptionFragment.OptionSelectListener {

    public static final String TAG = CarBrandFragment.class.getSimpleName();

    /**
     * 启动类型
     * 1-pk进入，其他为智能选车,默认为0
     */
    private int mFromType;

    public static final String ARG_FROM_TYPE = "from_type";  //启动的活动类型

    public static final String ARG_POSITION = "position";// 问题项的位置


    private Handler mHandler;




    @Bind(R.id.list_view)
    ListView mListView;

    @Bind(R.id.text_title)
    TextView mTextTitle;

    @Bind(R.id.line_data)
    View mLineData;

    @Bind(R.id.line_qa)
    LinearLayout mLineQA;

    @Bind(R.id.line_confirm)
    LinearLayout mLineConfirm;

    @Bind(R.id.tabs)
    PagerSlidingTabStrip mTabs;

    @Bind(R.id.pager)
    ViewPager mPager;

    @Bind(R.id.drawer_layout_option)
    DrawerLayout mDrawerLayout;

    @Bind(R.id.fragment_container_option)
    FrameLayout mFragmentOption;

    @Bind(R.id.fragment_container_brand)
    View mFragmentBrand;

    @Bind(R.id.drawer_right_option)
    View mDrawerRight;//控制右侧的

    @Bind(R.id.drawer_right_brand)
    View mDrawerBrand;//控制右侧的

    /**
     * 下一页的按钮
     */
    @Bind(R.id.button_next)
    Button mButtonNext;


    /**
     * Holds the questions of the group at mPageIndex. It is set by bindData and read by
     * UpdateQuestionNext and OpenBrandList.
     */
    private ArrayList<QuestionItemModel> mQuestions;


    /**
     * 总的问题组
     */
    private ArrayList<QuestionGroupModel> mQuestionGroup;

    /**
     * Holds the latest page request. buildHttpRequest cancels an unfinished one before replacing
     * it, so a stale page response does not arrive after a newer request.
     */
    private GsonRequest<QuestionGroupModel> mQuestionGroupRequest;

    /**
     * Created on the first bindData, with this fragment as the switch listener. Later pages reuse
     * it through Update instead of building a new adapter.
     */
    private QuestionAdapter mAdapter;


    /**
     * 当前的请求页面
     */
    private int mPageIndex = 0;


    /**
     * 最大页面索引.
     */
    private int mMaxPage = 1;
    /**
     * 是否已经完成
     */
    private boolean mEnd = false;

    /**
     * 当前的控制fragment
     */
    private QuestionOptionFragment mCurrentFragment;

    /**
     * 品牌控制Fragment
     */
    private CarBrandFragment mCarBrandFragment;

    /**
     * The from type defaults to 0 when there are no arguments or the key is absent. Any value
     * other than 1 runs the smart-choice flow, with its own URL and title.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler = new Handler();
        mJobManager = JobUtil.configureJobManager(this, getActivity());
        Bundle bundle = getArguments();
        if (bundle != null) {
            mFromType = bundle.getInt(ARG_FROM_TYPE, 0);
        }
    }
    @Override
    protected int GetContentID() {
        return R.layout.fragment_qa;
    }

    /**
     * Resets to the first page and locks the drawers closed, so they open only from code when an
     * item is tapped. It then shows the question layout with its loading state and fetches page 0.
     * mQuestionGroup is created only if it is null.
     */
    @Override
    public void AfterViewCreated() {
        //所有问题
        if (mQuestionGroup == null) {
            mQuestionGroup = new ArrayList<QuestionGroupModel>();
        }

        mDrawerLayout.setDrawerListener(this);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        ShowConfirm(false);
        mPageIndex = 0;
        setLayoutVisible(LAYOUT_LOADING_VISIBLE_ERROR_GONE);
        getHttpData();
    }

    /**
     * Serialises a PKQuestionModel to JSON as the POST body, carrying the current mPageIndex. In
     * PK mode (type 1) it also carries the series IDs from HelperApplication.LoadPKData and goes
     * to the PK URL. For example, mPageIndex 2 in PK mode posts index 2 plus the stored IDs. The
     * response is parsed into a QuestionGroupModel.
     */
    @Override
    protected BaseRequest buildHttpRequest() {
        //取消请求
        if (mQuestionGroupRequest != null && !mQuestionGroupRequest.isCanceled()) {
            mQuestionGroupRequest.cancel();
        }
        ArrayList<Integer> lstPK = new ArrayList<Integer>();
        PKQuestionModel pkQuestionModel = new PKQuestionModel();
        pkQuestionModel.setIndexID(mPageIndex);
        if (mFromType == 1) {
            //PKIDs初始化
            lstPK = HelperApplication.LoadPKData();
            pkQuestionModel.setSeriesIDs(lstPK);
            String strPKIds = new GsonBuilder().create().toJson(pkQuestionModel);
            mQuestionGroupRequest = new GsonRequest(Request.Method.POST, Const.UrlPostPKQuestionByModule, strPKIds, new GetQuestionGroupCallBack());
        }
        else
        {
            String strPKIds = new GsonBuilder().create().toJson(pkQuestionModel);
            mQuestionGroupRequest = new GsonRequest(Request.Method.POST, Const.UrlGetQuestionByModule, strPKIds, new GetQuestionGroupCallBack());
        }
        mQuestionGroupRequest.setAnalyst(new SimpleAnalyst(QuestionGroupModel.class));
        mQuestionGroupRequest.setShouldCache(true);
        return mQuestionGroupRequest;
    }

    /**
     * 绑定数据
     */
    private void bindData() {
        //读取问题数据并绑定
        mTextTitle.setText(mQuestionGroup.get(mPageIndex).getQuestionGroupName());
        // Requires mPageIndex < mQuestionGroup.size(), or get throws. NextGroup fetches instead of
        // binding when the page is not cached yet.
        mQuestions = mQuestionGroup.get(mPageIndex).getQuestions();

        if(mAdapter==null)
        {
            mAdapter = new QuestionAdapter(mQuestions);
            mAdapter.SetOnCheckedChangeListener(this);
            mListView.setAdapter(mAdapter);
        }
        else
        {
            mAdapter.Update(mQuestions);
        }
        // The Next button is recomputed for the newly bound page, because its answered count
        // differs from the previous page.
        UpdateQuestionNext();
    }

    /**
     * Returns early when the list or the base loading/error views are gone, for example after the
     * view has been destroyed. A non-null model is appended. Pages are requested only when
     * mPageIndex equals the list size, so the new group lands at index mPageIndex and is then
     * bound.
     */
    protected void processRequestSuccess(QuestionGroupModel model) {
        if (mListView == null || GetLayoutError() == null || GetLayoutLoading() == null) {
            return;
        }
        //添加到mQuestionGroup中
        if (model != null) {
            mQuestionGroup.add(model);
            bindData();
            // Status -1 marks the final group. With mEnd set, NextGroup stops fetching and moves
            // on to the confirm view.
            if (model.getStatus() == -1) {
                mEnd = true;
            }
        }
        // A null model appends nothing. The error layout is shown unless the adapter still has
        // rows from an earlier page.
        if (mAdapter != null && mAdapter.getCount() > 0) {
            setLayoutVisible(LAYOUT_ALL_GONE);
        } else {
            setLayoutVisible(LAYOUT_ERROR_VISIBLE_LOADING_GONE);
        }

    }




    /**
     * 更新下一页按钮状态
     */
    private void UpdateQuestionNext() {
        // Next is enabled only when the answer count of the current group equals its question
        // count. For example, 5 questions with 4 answered leaves it disabled. Empty or missing
        // data also disables it.
        boolean canNext;
        if (mQuestions == null || mQuestions.size() <= 0 || mQuestionGroup == null || mQuestionGroup.size() <= 0)
            canNext = false;
        else if (mQuestions.size() == mQuestionGroup.get(mPageIndex).GetAnswerCount()) {
            canNext = true;
        } else {
            canNext = false;
        }
        mButtonNext.setEnabled(canNext);
    }
    /**
     * Errors show the error layout, if the base views still exist, and are reported through
     * NetUtils. Successes go to processRequestSuccess.
     */
    class GetQuestionGroupCallBack extends RequestCallBack<QuestionGroupModel> {

        @Override
        public void onErrorResponse(VolleyError error) {
            if (GetLayoutError() != null && GetLayoutLoading() != null) {
                setLayoutVisible(LAYOUT_ERROR_VISIBLE_LOADING_GONE);
            }
            NetUtils.Error(getActivity(), error);
        }

        @Override
        public void onResponse(QuestionGroupModel model) {
            processRequestSuccess(model);
        }

    }


    /**
     * 绑定确认的数据
     */
    private void BindConfirmData() {

        QuestionGroupPagerAdapter adapter = new QuestionGroupPagerAdapter(mQuestionGroup);
        mPager.setAdapter(adapter);
        // Converts 4dp into pixels for the current screen. At density 2.0 this gives 8px between
        // confirm pages.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());

        mPager.setPageMargin(pageMargin);
        mTabs.setViewPager(mPager);
    }


    /**
     * Swaps the question list layout and the confirm layout. The confirm view also rebuilds its
     * pager from every fetched group, while the question view restores the flow title for the
     * current mFromType.
     */
    public void ShowConfirm(boolean isConfirm) {
        mLineQA.setVisibility(isConfirm ? View.GONE : View.VISIBLE);
        mLineConfirm.setVisibility(isConfirm ? View.VISIBLE : View.GONE);
        if (isConfirm) {
            mTextTitle.setText("问题确认");
            BindConfirmData();
        } else {
            mTextTitle.setText(mFromType == 1 ? "PK选车" : "智能选车");
        }
    }


    /**
     * 返回上一页，第一页时取消
     */
    @OnClick(R.id.image_title_back)
    void CloseQA(View view) {
        // mPageIndex equals mMaxPage only while the confirm view is shown, so back from there
        // returns to the last fetched group. Otherwise it steps back one page, and stepping back
        // from page 0 to -1 cancels the activity.
        if (mPageIndex == mMaxPage) {
            mPageIndex = mQuestionGroup.size() - 1;
            ShowConfirm(false);
            bindData();
        } else {
            mPageIndex--;
            if (mPageIndex == -1) {
                getActivity().setResult(Activity.RESULT_CANCELED);
                getActivity().finish();
            } else {
                bindData();
            }
        }
    }


    /**
     * 获得问题的结果
     */
    private QuestionAnswerListModel GetQuestionResult() {
        // Flattens the answers of every fetched group, in page order, into one list model. This is
        // the model that NextGroup returns as QAResult.
        QuestionAnswerListModel questionResult = new QuestionAnswerListModel();
        ArrayList<QuestionAnswerModel> listQuestionItem = new ArrayList<QuestionAnswerModel>();

        for (QuestionGroupModel questionGroup : mQuestionGroup) {
            listQuestionItem.addAll(questionGroup.GetQuestionAnswer());
        }
        questionResult.setQAAnswers(listQuestionItem);

        return questionResult;

    }


    @Override
    protected void setLayoutVisible(int state) {
        // The data area is visible only when neither the loading view nor the error view is shown.
        mLineData.setVisibility(state == LAYOUT_ALL_GONE ? View.VISIBLE : View.GONE);
        super.setLayoutVisible(state);
    }

    /**
     * 下一页
     */
    @OnClick(R.id.button_next)
    void NextGroup(View view) {
        // Trace with two groups, where page 1 has status -1: mMaxPage becomes 2 when page 1 is
        // fetched. Next on page 1 matches mMaxPage - 1, so it opens confirm and moves to index 2.
        // Next on index 2 matches mMaxPage, so it finishes with RESULT_OK and the answers.
        if (mEnd && mPageIndex == mMaxPage) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable(ARG_FROM_TYPE, mFromType);
            bundle.putSerializable("QAResult", GetQuestionResult());
            intent.putExtras(bundle);
            this.getActivity().setResult(Activity.RESULT_OK, intent);
            this.getActivity().finish();
        } else if (mEnd && mPageIndex == mMaxPage - 1) {

            ShowConfirm(true);
            mPageIndex++;
        } else {
            mPageIndex++;
            //如果还未请求
            if (!mEnd && mPageIndex >= mQuestionGroup.size()) {
                setLayoutVisible(LAYOUT_LOADING_VISIBLE_ERROR_GONE);
                mMaxPage = mQuestionGroup.size() + 1;
                getHttpData();
            } else {
                bindData();
            }
        }

    }



    /**
     * Pending requests and handler messages are dropped before the base view teardown.
     * processRequestSuccess also guards against a null list.
     */
    @Override
    public void onDestroyView() {
        cancelAllRequests(this);
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }


    /**
     * Null or read-only items are ignored. Drawer-type items open the option or brand drawer, and
     * wheel-type items open the wheel dialog. Other UI types do nothing here, because switches
     * report through OnCheckedChangeListener.
     */
    @OnItemClick(R.id.list_view)
    public void onItemClick(int position) {
        QuestionItemModel questionItem = mAdapter.getItem(position);
        if (questionItem == null || questionItem.getReadOnly())
            return;
        if (questionItem.getUIType() == QuestionItemModel.UIType_Drawer) {//点击问题列表的问题项
            ShowOption(position, questionItem);
        } else if (questionItem.getUIType() == QuestionItemModel.UIType_ScrollWheel) {
            OpenWheel(position, questionItem);
        }

    }

    /**
     * Calls super.setLayoutVisible directly, bypassing this class's override, so mLineData keeps
     * its visibility while the rows and the Next state are refreshed.
     */
    private void UpdateAdapter() {
        super.setLayoutVisible(LAYOUT_LOADING_VISIBLE_ERROR_GONE);
        mAdapter.notifyDataSetChanged();
        UpdateQuestionNext();
        super.setLayoutVisible(LAYOUT_ALL_GONE);

    }


    /**
     * 打开滚轮选择框
     */
    public void OpenWheel(final int position, final QuestionItemModel questionItem) {
        View outerView = LayoutInflater.from(getActivity()).inflate(R.layout.wheel_view, null);
        final WheelView wv = (WheelView) outerView.findViewById(R.id.wheel_view_wv);
        wv.setOffset(2);
        wv.setItems(questionItem.GetWheelOptions());
        // A saved wheel position is preselected only when it is not negative.
        int tmpPosition = questionItem.GetWheelPosition();
        if (tmpPosition >= 0)
            wv.setSelection(tmpPosition);

        new AlertDialog.Builder(getActivity()).setTitle(questionItem.getQuestionTitle())
                .setView(outerView)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // On confirm, the chosen wheel index is written into the question at
                        // position on the current page, only if that question has an options list,
                        // and the list is then refreshed.
                        ArrayList<QuestionItemModel> questions = mQuestionGroup.get(mPageIndex).getQuestions();
                        if (questions != null) {
                            ArrayList<QuestionOptionModel> options = questions.get(position).getQuestionOptions();
                            if (options != null) {
                                questions.get(position).UpdateOptionSelectedIdx(wv.getSelectedIndex());
                                UpdateAdapter();
                            }
                        }
                    }
                })
                .show();
    }

    /**
     * 打开品牌列表
     */
    public void OpenBrandList(int position, QuestionItemModel questionItem) {
        QuestionAnswerModel questionAnswer = null;
        // When the item directly above this one is a country question, its answer is passed to the
        // brand fragment as from_country.
        if (position > 0 && position - 1 < mQuestions.size()) {
            QuestionItemModel countryItem = mQuestions.get(position - 1);
            if (countryItem.getDataType() == QuestionItemModel.DataType_Country)//地区
                questionAnswer = countryItem.GetQuestionAnswer();
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // The brand fragment is created once, with from type 2 and the position. Later opens reuse
        // it through Update, so only one instance lives in the drawer container.
        if (mCarBrandFragment == null) {
            Bundle args = new Bundle();
            args.putInt(ARG_FROM_TYPE, 2);
            args.putInt(ARG_POSITION, position);
            if (questionAnswer != null)
                args.putSerializable("from_country", questionAnswer);
            args.putSerializable("QuestionItem", questionItem);
            mCarBrandFragment = CarBrandFragment.newInstance(args);
            mCarBrandFragment.SetMutiItemSelectListener(this);
            transaction.replace(mDrawerBrand.getId(), mCarBrandFragment, CarListFragment.class.getName());
        } else {
            mCarBrandFragment.Update(position, questionItem, questionAnswer);
        }
        transaction.show(mCarBrandFragment);

        transaction.commitAllowingStateLoss();
        //这时候才设置Drawer
        mCarBrandFragment.setFrameDrawer(mDrawerLayout, mDrawerBrand);
        mDrawerLayout.openDrawer(mDrawerBrand);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    /**
     * 展开选项框
     */
    public void ShowOption(int position, QuestionItemModel questionItem) {
        boolean isBrand = false;
        if (questionItem.getDataType() == QuestionItemModel.DataType_Brand) {//品牌时
            isBrand = true;
            OpenBrandList(position, questionItem);
        } else {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();

            // One QuestionOptionFragment is shared by every non-brand drawer question and
            // retargeted through Update on later taps.
            if (mCurrentFragment == null) {
                Bundle args = new Bundle();
                args.putInt(ARG_POSITION, position);
                args.putSerializable("QuestionItem", questionItem);
                mCurrentFragment = QuestionOptionFragment.newInstance(args);
                mCurrentFragment.SetOptionSelectListener(this);
                transaction.replace(mFragmentOption.getId(), mCurrentFragment, QuestionOptionFragment.class.getSimpleName());
            } else
                mCurrentFragment.Update(position, questionItem);
            transaction.show(mCurrentFragment);
            transaction.commitAllowingStateLoss();
            //这时候才设置Drawer
            mCurrentFragment.setFrameDrawer(mDrawerLayout, mDrawerRight);
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            mDrawerLayout.openDrawer(mDrawerRight);
        }
        // Only the drawer for the current kind of question is made visible, so the option drawer
        // and the brand drawer never show together.
        mDrawerBrand.setVisibility(isBrand ? View.VISIBLE : View.GONE);
        mDrawerRight.setVisibility(isBrand ? View.GONE : View.VISIBLE);
    }


    /**
     * Checks in order: the inner fragments first, then any open end drawer, then the option drawer
     * and the brand drawer. If none of them handles the press, it behaves like the title back
     * button. Every path returns true, so the activity never handles back itself.
     */
    @Override
    public boolean onBackPressed() {
        if (mCurrentFragment != null && mCurrentFragment.onBackPressed()) {
            return true;
        }

        if (mCarBrandFragment != null && mCarBrandFragment.onBackPressed()) {
            return true;
        }

        if (mDrawerLayout != null) {
            if (mDrawerLayout.isDrawerOpen(Gravity.END)) {
                mDrawerLayout.closeDrawer(Gravity.END);
                return true;
            }
            if (mDrawerLayout.isDrawerOpen(mDrawerRight)) {
                mDrawerLayout.closeDrawer(mDrawerRight);
                return true;
            }
            if (mDrawerLayout.isDrawerOpen(mDrawerBrand)) {
                mDrawerLayout.closeDrawer(mDrawerBrand);
                return true;
            }
        }
        CloseQA(null);
        return true;
    }


    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {

    }

    @Override
    public void onDrawerClosed(View drawerView) {
        // Relocking stops the user from swiping a drawer open when no question item has been
        // chosen.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }


    @Override
    public void OnCheckedChangeListener(int position, boolean isChecked) {
        ArrayList<QuestionItemModel> questions = mQuestionGroup.get(mPageIndex).getQuestions();
        if (questions != null && position < questions.size()) {
            ArrayList<QuestionOptionModel> options = questions.get(position).getQuestionOptions();
            if (options != null && options.size() == 2) {
                questions.get(position).UpdateOptionSelectedIdx(isChecked ? 1 : 0);
            }
        }

        UpdateQuestionNext();
    }

    @Override
    public void onBrandClosed(int position, ArrayList<QuestionOptionModel> questionItems) {
        ArrayList<QuestionItemModel> questions = mQuestionGroup.get(mPageIndex).getQuestions();
        questions.get(position).setQuestionOptions(questionItems);
        UpdateAdapter();
        mDrawerLayout.closeDrawer(mDrawerBrand);
    }

    @Override
    public void onOptionClosed(int position, boolean isCountry) {

        //如果需要更新列表
        if (isCountry) {

            ArrayList<QuestionItemModel> questions = mQuestionGroup.get(mPageIndex).getQuestions();
            // OpenBrandList reads the country from the item above a brand question. So when the
            // country changes, for example at position 3, a brand question at position 4 has its
            // options cleared.
            if (position + 1 < questions.size()) {
                QuestionItemModel questionItem = questions.get(position + 1);
                if (questionItem.getDataType() == QuestionItemModel.DataType_Brand) {//如果下一项是品牌
                    questions.get(position + 1).setQuestionOptions(new ArrayList<QuestionOptionModel>());
                }
            }
        }
        UpdateAdapter();
        mDrawerLayout.closeDrawer(mDrawerRight);
    }
}
