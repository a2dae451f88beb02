/*
 * Shows the signed-in user's saved car favorites and lets them be removed in bulk.
 * AfterViewCreated shows the loading layout and starts the load; buildHttpRequest posts the user
 * model as JSON, and FavoriteCallBack either shows the error layout or stores the returned list
 * and binds it to the adapter. In edit mode, row taps toggle each model's checked flag and adjust
 * mSelCount. The delete button posts the checked favorite IDs, and DelFavoriteCallBack prunes
 * those rows on success. mListFavorite, mSelCount, mInDelete and mAdapter are shared by these
 * handlers, and setLayoutVisible derives button states from them.
 */
package com.renronix.chooseautohelper.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.google.gson.reflect.TypeToken;
import com.renronix.chooseautohelper.BaseHttpFragment;
import com.renronix.chooseautohelper.Const;
import com.renronix.chooseautohelper.HelperApplication;
import com.renronix.chooseautohelper.R;
import com.renronix.chooseautohelper.Request.BaseRequest;
import com.renronix.chooseautohelper.Request.GsonRequest;
import com.renronix.chooseautohelper.Request.RequestCallBack;
import com.renronix.chooseautohelper.Request.SimpleAnalyst;
import com.renronix.chooseautohelper.adpter.CarFavoriteAdapter;
import com.renronix.chooseautohelper.model.BaseModel;
import com.renronix.chooseautohelper.model.CarFavoriteModel;
import com.renronix.chooseautohelper.model.UserModel;
import com.renronix.chooseautohelper.util.ActivityHelper;
import com.renronix.chooseautohelper.util.NetUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class FavoriteFragment extends BaseHttpFragment {
    private GsonRequest<ArrayList<CarFavoriteModel>> mFavoriteRequest;
    private GsonRequest<BaseModel> mDelFavoriteRequest;
    private CarFavoriteAdapter mAdapter;
    /**
     * Stays null until the first list response arrives, so every reader checks for null first.
     */
    private ArrayList<CarFavoriteModel> mListFavorite;
    /**
     * Number of rows currently checked; the delete button is enabled only while it is above zero,
     * and a successful delete resets it to zero.
     */
    private int mSelCount;

    @Bind(R.id.fragment_container)
    View mFragmentContainer;

    @Bind(R.id.button_delete)
    Button mButtonDelete;
    @Bind(R.id.button_edit)
    TextView mButtonEdit;
    @Bind(R.id.text_title)
    TextView mTextTitle;
    @Bind(R.id.list_view)
    ListView mListView;
    @Bind(R.id.line_data)
    View mLineData;

    /**
     * True while a delete request is pending; both the success and error callbacks clear it.
     */
    private boolean mInDelete;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int GetContentID() {
        return R.layout.fragment_favorite;
    }

    @Override
    public void AfterViewCreated() {
        mTextTitle.setText("我的收藏");
        // The adapter is not created yet at this point, so the null checks hide the delete button
        // and label the edit button "编辑".
        UpdateEditText();
        mSelCount = 0;
        setLayoutVisible(LAYOUT_LOADING_VISIBLE_ERROR_GONE);
        getHttpData();
    }

    @OnClick(R.id.button_edit)
    void ToggleEdit(View view) {
        // Flips the adapter's edit mode, then refreshes the label and the delete button's
        // visibility to match it.
        mAdapter.ToggleEdit(!mAdapter.IsEdit());
        UpdateEditText();
    }

    void UpdateEditText() {
        // The delete button shows only in edit mode with at least one row; the label reads "完成"
        // while editing.
        mButtonDelete.setVisibility(mAdapter != null && mAdapter.IsEdit() && mAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
        mButtonEdit.setText(mAdapter != null && mAdapter.IsEdit() ? "完成" : "编辑");
    }

    @OnItemClick(R.id.list_view)
    void ItemClick(int position) {
        // Guards the list index, since the list may be null, empty or shorter than the clicked
        // position.
        if (null != mListFavorite && mListFavorite.size() > 0 && position >= 0 && position < mListFavorite.size()) {
            CarFavoriteModel obj = mListFavorite.get(position);
            if (obj != null) {
                if (mAdapter.IsEdit()) {
                    // Flips the row's checked flag and keeps the count in step; for example,
                    // checking two rows and then unchecking one leaves mSelCount at 1 and delete
                    // enabled.
                    boolean sel = !obj.getIsChecked();
                    obj.setIsChecked(sel);
                    if (sel)
                        mSelCount++;
                    else
                        mSelCount--;
                    // Rebinding passes the list back to the adapter so the changed check state is
                    // redrawn.
                    bindData();
                    mButtonDelete.setEnabled(mSelCount > 0);
                } else {
                    //启动对应车型
                    Bundle bundle = new Bundle();
                    // Outside edit mode a tap opens the series screen, passing the favorite's
                    // series and model identifiers and names.
                    bundle.putInt("series_id", obj.getSeriesId());
                    bundle.putLong("auto_model_type_id", obj.getModelTypeID());
                    bundle.putString("series_name", obj.getTypeName());
                    bundle.putString("model_name", obj.getModelName());
                    startActivity(ActivityHelper.createSinaIntent(getActivity(), CarSeriesFragment.class.getName(), bundle));
                }
            }
        }
    }

    private void bindData() {
        // The adapter is built once, on the first bind; later binds hand the current list to
        // Update.
        if (mAdapter == null) {
            mAdapter = new CarFavoriteAdapter(mListFavorite);
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.Update(mListFavorite);
        }
    }

    @OnClick(R.id.image_back)
    public void CloseFavorite(View view) {
        getActivity().finish();
    }

    @OnClick(R.id.button_delete)
    void Delete(View view) {
        if (null != mListFavorite && mListFavorite.size() > 0) {
            ArrayList<Integer> tmpList = new ArrayList<>();
            // Gathers the favorite IDs of the checked rows; an empty result only shows the "select
            // first" toast.
            for (CarFavoriteModel item : mListFavorite) {
                if (item.getIsChecked()) {
                    tmpList.add(item.getFavoriteID());
                }
            }
            if (tmpList.size() > 0) {
                if (mInDelete)
                    Toast.makeText(getActivity(), "操作正在进行中，请稍候再试！", Toast.LENGTH_SHORT).show();
                else {
                    // Set before the request starts and the button is disabled, so a second tap
                    // during the request gets the busy toast instead.
                    mInDelete = true;
                    mButtonDelete.setEnabled(false);
                    DoDelFavorite(tmpList);
                }
            } else {
                Toast.makeText(getActivity(), "请先选择数据！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void DoDelFavorite(final ArrayList<Integer> tmpList) {
        // Builds and submits the delete request on a new background thread rather than the
        // caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                delFavoriteData(tmpList);
            }
        }).start();
    }

    protected void delFavoriteData(ArrayList<Integer> tmpList) {
        // An earlier delete request that is not yet cancelled is cancelled before the field is
        // replaced.
        if (null != mDelFavoriteRequest && !mDelFavoriteRequest.isCanceled()) {
            mDelFavoriteRequest.cancel();
        }
        Gson gson = new GsonBuilder().create();
        // The request body is the ID list as a JSON array, e.g. [3, 7].
        String strFavorite = gson.toJson(tmpList);
        mDelFavoriteRequest = new GsonRequest<>(Request.Method.POST,
                Const.UrlDelFavorite, strFavorite,
                new DelFavoriteCallBack()
        );
        mDelFavoriteRequest.setAnalyst(new SimpleAnalyst(BaseModel.class));
        mDelFavoriteRequest.setShouldCache(false);
        executeRequest(mDelFavoriteRequest, this);
    }

    private void delFavoriteSuccess(BaseModel baseModel) {
        if (null != baseModel && baseModel.isSuccess()) {
            // Iterator.remove lets checked rows be dropped while looping; list.remove inside a
            // for-each would throw ConcurrentModificationException.
            Iterator<CarFavoriteModel> sListIterator = mListFavorite.iterator();
            while (sListIterator.hasNext()) {
                CarFavoriteModel item = sListIterator.next();
                if (item.getIsChecked()) {
                    sListIterator.remove();
                }
            }
            mSelCount = 0;
            bindData();
            Toast.makeText(getActivity(), "取消收藏成功！", Toast.LENGTH_SHORT).show();
        } else {
            // The server's message is appended only when a model came back.
            Toast.makeText(getActivity(), "取消收藏失败：" + (baseModel != null ? baseModel.getMsg() : ""), Toast.LENGTH_SHORT).show();
        }
        // Runs after both success and server-reported failure, so a new delete can start; after
        // success the button stays disabled because the count is zero.
        mInDelete = false;
        mButtonDelete.setEnabled(mSelCount > 0);
        // Once every row is gone, edit mode is left and the edit button is hidden.
        if (mAdapter != null && mAdapter.getCount() == 0) {
            mAdapter.ToggleEdit(false);
            UpdateEditText();
            mButtonEdit.setVisibility(View.GONE);
        }
    }

    class DelFavoriteCallBack extends RequestCallBack<BaseModel> {

        @Override
        public void onErrorResponse(VolleyError error) {
            // On a network error the button is re-enabled so the same selection can be retried.
            mInDelete = false;
            mButtonDelete.setEnabled(true);
            NetUtils.Error(getActivity(), "取消收藏失败：", error);
        }

        @Override
        public void onResponse(BaseModel baseModel) {
            delFavoriteSuccess(baseModel);
        }
    }

    @Override
    protected BaseRequest buildHttpRequest() {
        // Cancels an earlier load request that is still live before building the new one.
        if (null != mFavoriteRequest && !mFavoriteRequest.isCanceled()) {
            mFavoriteRequest.cancel();
        }
        UserModel userModel = HelperApplication.GetUserModel();
        Gson gson = new GsonBuilder().create();
        // The request body is the current user model serialized to JSON.
        String strUser = gson.toJson(userModel);
        mFavoriteRequest = new GsonRequest<>(Request.Method.POST,
                Const.UrlFavorite, strUser,
                new FavoriteCallBack()
        );
        // The anonymous TypeToken keeps the ArrayList element type so the response is parsed into
        // CarFavoriteModel items.
        mFavoriteRequest.setAnalyst(new SimpleAnalyst(new TypeToken<ArrayList<CarFavoriteModel>>() {
        }.getType()));
        mFavoriteRequest.setShouldCache(false);
        return mFavoriteRequest;
    }

    class FavoriteCallBack extends RequestCallBack<ArrayList<CarFavoriteModel>> {

        @Override
        public void onErrorResponse(VolleyError error) {
            // Switches to the error layout only when the base class's error and loading views
            // exist.
            if (GetLayoutError() != null && GetLayoutLoading() != null)
                setLayoutVisible(LAYOUT_ERROR_VISIBLE_LOADING_GONE);
            NetUtils.Error(getActivity(), error);
        }

        @Override
        public void onResponse(ArrayList<CarFavoriteModel> favoriteModels) {
            processRequestSuccess(favoriteModels);
        }
    }

    private void processRequestSuccess(ArrayList<CarFavoriteModel> favoriteModels) {
        // The response replaces the whole list; the edit state is then switched off and the
        // buttons are refreshed.
        mListFavorite = favoriteModels;
        setLayoutVisible(LAYOUT_ALL_GONE);
        bindData();
        if (mAdapter != null)
            mAdapter.ToggleEdit(false);
        UpdateEditText();
    }

    @Override
    protected void setLayoutVisible(int loadState) {
        // The edit button shows only after a successful load with at least one row. The data line
        // and the loading/error container are shown in opposite states.
        mButtonEdit.setVisibility(loadState == LAYOUT_ALL_GONE && mListFavorite != null && mListFavorite.size() > 0 ? View.VISIBLE : View.GONE);
        mLineData.setVisibility(loadState == LAYOUT_ALL_GONE ? View.VISIBLE : View.GONE);
        mFragmentContainer.setVisibility(loadState == LAYOUT_ALL_GONE ? View.GONE : View.VISIBLE);
        mButtonDelete.setVisibility(loadState == LAYOUT_ALL_GONE && mAdapter != null && mAdapter.IsEdit() ? View.VISIBLE : View.GONE);
        // Delete is enabled only when data is shown, the list is non-empty and at least one row is
        // checked; super then applies the base class's own layout states.
        mButtonDelete.setEnabled(loadState == LAYOUT_ALL_GONE && mListFavorite != null && mListFavorite.size() > 0 && mSelCount > 0);
        super.setLayoutVisible(loadState);
    }

}
