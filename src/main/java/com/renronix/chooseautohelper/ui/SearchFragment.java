/*
 * Runs a car search by keyword and lists the matches, each of which the user can open. A first
 * keyword may come from the arguments under ARG_SEARCH. Later searches start from the search
 * button, the Enter key or pull-to-refresh, and all of these pass through SearchCar, which rejects
 * empty text. Search logs an analytics event, shows the loading layout, stores the keyword in the
 * shared mSearchModel and calls the inherited getHttpData; buildHttpRequest then adds the current
 * user, serialises the model to JSON and POSTs it. SearchCallBack hands a successful result to
 * processRequestSuccess, which keeps the list and binds it to the adapter.
 */
package com.renronix.chooseautohelper.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.android.volley.Request;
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
import com.renronix.chooseautohelper.adpter.CarSearchAdapter;
import com.renronix.chooseautohelper.model.CarSearchModel;
import com.renronix.chooseautohelper.model.SearchModel;
import com.renronix.chooseautohelper.model.SearchResultModel;
import com.renronix.chooseautohelper.util.ActivityHelper;
import com.renronix.chooseautohelper.util.NetUtils;
import com.renronix.chooseautohelper.util.TextUtil;
import com.renronix.chooseautohelper.util.UiUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchFragment extends BaseHttpFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Argument key for an optional starting keyword.
     */
    public static final String ARG_SEARCH = "Search_Data";
    @Bind(R.id.image_search_car)
    ImageView mImageSearchCar;
    @Bind(R.id.text_search_car)
    TextView mTextSearchCar;
    @Bind(R.id.list_view)
    ListView mListView;
    @Bind(R.id.swipy_refresh)
    SwipeRefreshLayout mRefreshLayout;
    //延迟任务
    private Handler mHandler;
    /**
     * Keyword taken from the arguments in AfterViewCreated; later searches read the text view
     * instead.
     */
    private String mSearchData;
    private GsonRequest<SearchResultModel> mSearchRequest;
    //要搜索的数据对像
    private SearchModel mSearchModel;
    private CarSearchAdapter mAdapter;
    /**
     * Last successful result list. ItemClick indexes into it, so it must match what the adapter
     * shows.
     */
    private ArrayList<CarSearchModel> mListSearch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here rather than with the view so that HideKeyboard can post to it from
        // AfterViewCreated; onDestroyView clears its pending tasks.
        mHandler = new Handler();
        mSearchModel = new SearchModel();
    }

    @Override
    protected int GetContentID() {
        return R.layout.fragment_search;
    }

    @Override
    public void AfterViewCreated() {
        // Adjust-resize shrinks the window when the soft keyboard opens, so the list is resized
        // rather than covered.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        initSearchView();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key yields the empty string, which skips the automatic search below; the
            // keyword is shown in the text view either way.
            mSearchData = bundle.getString(ARG_SEARCH, "");
        }
        mTextSearchCar.setText(mSearchData);
        if (!TextUtil.isEmpty(mSearchData)) {
            Search(mSearchData);
        }
        HideKeyboard();

    }


    private void HideKeyboard() {
        // Clearing focus fires the focus listener from initSearchView, which hides the keyboard at
        // once; the posted task hides it again after 300 ms.
        mTextSearchCar.clearFocus();
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                //延迟隐藏软键盘,防止自动弹出软键盘效果
                UiUtils.HideKeyboard(mTextSearchCar);
            }
        }, 300);
    }

    @OnClick(R.id.image_search_car)
    public void SearchCar(View v) {
        // onRefresh calls this with a null view, and the view is unused. On empty text the refresh
        // spinner is stopped here, because no request will be sent to stop it.
        if (TextUtil.isEmpty(mTextSearchCar.getText())) {
            Toast.makeText(getActivity(), "请输入关键字", Toast.LENGTH_SHORT).show();
            mRefreshLayout.setRefreshing(false);
        } else {
            HideKeyboard();
            Search(mTextSearchCar.getText().toString());
        }
    }

    @OnClick(R.id.image_close)
    public void CloseSearch(View v) {
        getActivity().finish();
    }

    /**
     * Every search, refreshes included, logs a "SearchCar" event with the keyword under "data"
     * before the request is sent.
     */
    public void Search(String strData) {
        //记录搜索事件
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("data", strData);
        MobclickAgent.onEvent(getActivity(), "SearchCar", map);
        setLayoutVisible(LAYOUT_LOADING_VISIBLE_ERROR_GONE);
        // The keyword must be set before getHttpData, because buildHttpRequest serialises this
        // model as the request body.
        mSearchModel.setSearchKey(strData);
        getHttpData();
    }


    @Override
    protected BaseRequest buildHttpRequest() {
        // Volley does not deliver responses for a cancelled request, so a slow earlier search
        // cannot replace newer results.
        if (mSearchRequest != null && !mSearchRequest.isCanceled()) {
            mSearchRequest.cancel();
        }
        // The user is read again on each build, so the body carries whoever is current when the
        // request is sent.
        mSearchModel.setUserModel(HelperApplication.GetUserModel());
        Gson gson = new GsonBuilder().create();
        String strSearch = gson.toJson(mSearchModel);
        mSearchRequest = new GsonRequest<SearchResultModel>(Request.Method.POST, Const.UrlSearch, strSearch, new SearchCallBack());
        mSearchRequest.setAnalyst(new SimpleAnalyst<SearchResultModel>(SearchResultModel.class));
        // Replies to POSTs with changing keywords are not cached.
        mSearchRequest.setShouldCache(false);
        return mSearchRequest;
    }

    private void initSearchView() {
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setRefreshing(false);
        mTextSearchCar.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down event acts, so one Enter press starts one search. Returning
                // true consumes the event, so the text view does not also handle Enter.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    //强制隐藏键盘
                    mTextSearchCar.clearFocus();
                    SearchCar(v);
                    return true;
                }
                return false;
            }
        });
        // The keyboard follows focus: gaining focus shows it, and losing focus hides it.
        mTextSearchCar.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    UiUtils.ShowKeyboard(v);
                } else {
                    UiUtils.HideKeyboard(v);
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        // Removes the delayed keyboard task so that it cannot run against a view that has been
        // torn down.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    class SearchCallBack extends RequestCallBack<SearchResultModel> {

        @Override
        public void onErrorResponse(VolleyError error) {
            // The error layout and the spinner reset are skipped if either layout view is missing,
            // but the error is reported regardless.
            if (GetLayoutError() != null && GetLayoutLoading() != null) {
                SearchFragment.this.setLayoutVisible(LAYOUT_ERROR_VISIBLE_LOADING_GONE);
                mRefreshLayout.setRefreshing(false);
            }
            NetUtils.Error(getActivity(), error);
        }

        @Override
        public void onResponse(SearchResultModel searchResultModel) {
            processRequestSuccess(searchResultModel);
        }
    }

    private void processRequestSuccess(SearchResultModel searchResultModel) {
        // A null or unsuccessful result keeps the previous list and adapter contents, yet the
        // loading layout is still hidden and the spinner stopped.
        if (searchResultModel != null && searchResultModel.isSuccess()) {
            mListSearch = searchResultModel.getCarSearchs();
            bindData();
        }
        setLayoutVisible(LAYOUT_ALL_GONE);
        mRefreshLayout.setRefreshing(false);
    }

    @OnItemClick(R.id.list_view)
    void ItemClick(int position) {
        // Ignores clicks whose position falls outside the current list, e.g. position 3 when there
        // are only 3 results.
        if (mListSearch != null && mListSearch.size() > 0 && position >= 0 && position < mListSearch.size()) {
            CarSearchModel carSearchModel = mListSearch.get(position);
            if (carSearchModel != null) {
                //查看车辆具体信息
                Bundle bundle = new Bundle();
                // Uses the same bundle keys as RecordViewFragment, filled here from the search
                // item's series ID, model type ID, type name and model name.
                bundle.putInt("series_id", carSearchModel.getSeriesId());
                bundle.putLong("auto_model_type_id", carSearchModel.getModelTypeID());
                bundle.putString("series_name", carSearchModel.getTypeName());
                bundle.putString("model_name", carSearchModel.getModelName());
                Intent it = ActivityHelper.createSinaIntent(getActivity(), CarSeriesFragment.class.getName(), bundle);
                startActivity(it);
            }
        }
    }

    private void bindData() {
        // The first result creates and attaches the adapter; later searches hand the new list to
        // Update on the same adapter.
        if (mAdapter == null) {
            mAdapter = new CarSearchAdapter(mListSearch);
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.Update(mListSearch);
        }
    }

    /**
     * A pull-to-refresh searches again with whatever text is in the view now, which may differ
     * from the previous keyword.
     */
    @Override
    public void onRefresh() {
        //刷新操作相当于重新搜索数据
        SearchCar(null);
    }
}
