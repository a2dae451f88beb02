/*
 * Lists the current user's records fetched from the server, and lets the user open one or select
 * several and delete them. After the view is created it shows the loading layout and starts the
 * fetch. buildHttpRequest posts the user model, and RecordCallBack hands the parsed list to
 * processRequestSuccess, which feeds one RecordAdapter through bindData. The adapter holds edit
 * mode. In edit mode, row clicks flip each item's checked flag and mSelCount. Delete sends the
 * checked ids from a worker thread, and DelRecordCallBack removes the checked rows on success.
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
import com.renronix.chooseautohelper.adpter.RecordAdapter;
import com.renronix.chooseautohelper.model.BaseModel;
import com.renronix.chooseautohelper.model.RecordItemModel;
import com.renronix.chooseautohelper.model.UserModel;
import com.renronix.chooseautohelper.util.NetUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class RecordFragment extends BaseHttpFragment {
    private ArrayList<RecordItemModel> mRecordList;
    private RecordAdapter mAdapter;
    private GsonRequest<ArrayList<RecordItemModel>> mRecordRequest;
    private GsonRequest<BaseModel> mDelRecordRequest;
    /**
     * Number of checked rows. It goes up or down on each toggle in edit mode and returns to 0
     * after a successful delete; the delete button is enabled only while it is above 0.
     */
    private int mSelCount;
    /**
     * True while a delete request is pending; either delete callback clears it.
     */
    private boolean mInDelete;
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int GetContentID() {
        return R.layout.fragment_record;
    }

    @Override
    public void AfterViewCreated() {
        // Title Text
        mTextTitle.setText("我的记录");

        // Edit Text
        UpdateEditText();

        mSelCount = 0;

        // Shows the loading layout before the fetch; RecordCallBack later switches to the data or
        // error layout.
        setLayoutVisible(LAYOUT_LOADING_VISIBLE_ERROR_GONE);
        getHttpData();
    }

    @OnClick(R.id.button_edit)
    void ToggleEdit(View v) {
        // Assumes the adapter exists. The edit button only becomes visible in the data layout with
        // a non-empty list, which comes after a successful load.
        mAdapter.ToggleEdit(!mAdapter.IsEdit());
        UpdateEditText();
    }

    void UpdateEditText() {
        // Edit or Delete
        mButtonDelete.setVisibility((mAdapter != null && mAdapter.IsEdit() && mAdapter.getCount() > 0) ?
                View.VISIBLE : View.GONE);
        mButtonEdit.setText((mAdapter != null && mAdapter.IsEdit()) ? "完成" : "编辑");
    }

    @Override
    protected void setLayoutVisible(int layoutType) {
        mButtonEdit.setVisibility((layoutType == LAYOUT_ALL_GONE && mRecordList != null && mRecordList.size() > 0) ?
                View.VISIBLE : View.GONE);
        mLineData.setVisibility((layoutType == LAYOUT_ALL_GONE) ?
                View.VISIBLE : View.GONE);
        mFragmentContainer.setVisibility((layoutType == LAYOUT_ALL_GONE) ?
                View.GONE : View.VISIBLE);
        mButtonDelete.setVisibility((layoutType == LAYOUT_ALL_GONE && mAdapter != null && mAdapter.IsEdit()) ?
                View.VISIBLE : View.GONE);
        mButtonDelete.setEnabled(layoutType == LAYOUT_ALL_GONE && mRecordList != null && mRecordList.size() > 0 && mSelCount > 0);
        super.setLayoutVisible(layoutType);
    }

    /**
     * The first call creates and attaches the adapter; later calls hand the new list to the same
     * adapter.
     */
    private void bindData() {
        if (mAdapter == null) {
            mAdapter = new RecordAdapter(mRecordList);
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.Update(mRecordList);
        }
    }

    @OnClick(R.id.image_back)
    public void CloseRecord(View view) {
        getActivity().finish();
    }

    @OnItemClick(R.id.list_view)
    public void onItemClick(int position) {
        // Ignores clicks on positions outside the list. In edit mode, checking two rows and then
        // unchecking one leaves mSelCount at 1, so delete stays enabled. Outside edit mode, the
        // click opens RecordViewFragment with the record's id.
        if (mRecordList != null && mRecordList.size() > 0) {
            if (position >= 0 && position < mRecordList.size()) {
                RecordItemModel recordItem = mRecordList.get(position);
                if (recordItem != null) {
                    if (mAdapter.IsEdit()) {
                        boolean sel = !recordItem.getIsChecked();
                        recordItem.setIsChecked(sel);
                        if (sel) {
                            mSelCount++;
                        } else {
                            mSelCount--;
                        }
                        bindData();
                        mButtonDelete.setEnabled(mSelCount > 0);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("Record_ID",recordItem.getRecordID());
                        jumpToContainerFragment(RecordViewFragment.class.getName(), bundle);
                    }
                }
            }
        }
    }

    @Override
    protected BaseRequest buildHttpRequest() {
        // A pending list request is cancelled so only the latest response is bound. The user model
        // goes out as the JSON body, and the reply is parsed as a record list.
        if (mRecordRequest != null && !mRecordRequest.isCanceled()) {
            mRecordRequest.cancel();
        }
        UserModel userModel = HelperApplication.GetUserModel();
        Gson gson = new GsonBuilder().create();
        String strUser = gson.toJson(userModel);
        mRecordRequest = new GsonRequest<ArrayList<RecordItemModel>>(Request.Method.POST, Const.UrlRecord, strUser, new RecordCallBack());
        mRecordRequest.setAnalyst(new SimpleAnalyst(new TypeToken<ArrayList<RecordItemModel>>() {
        }.getType()));
        mRecordRequest.setShouldCache(true);
        return mRecordRequest;
    }

    private void processRequestSuccess(ArrayList<RecordItemModel> model) {
        // mRecordList is set before setLayoutVisible so its edit-button check sees the new list.
        // Edit mode is then switched off after every reload.
        mRecordList = model;
        bindData();
        setLayoutVisible(LAYOUT_ALL_GONE);
        if (mAdapter != null) {
            mAdapter.ToggleEdit(false);
        }
        UpdateEditText();
    }

    @OnClick(R.id.button_delete)
    void Delete(View view) {
        if (mRecordList != null && mRecordList.size() > 0) {
            ArrayList<Integer> tmpList = new ArrayList<>();
            // Collects the ids of checked rows. mInDelete blocks a second request, and the button
            // stays disabled until a callback runs.
            for (RecordItemModel item : mRecordList) {
                if (item.getIsChecked()) {
                    tmpList.add(item.getRecordID());
                }
            }
            if (tmpList.size() > 0) {
                if (mInDelete) {
                    Toast.makeText(getActivity(), "操作正在进行中，请稍候再试！", Toast.LENGTH_SHORT).show();
                } else {
                    mInDelete = true;
                    mButtonDelete.setEnabled(false);
                    DoDelRecord(tmpList);
                }
            } else {
                Toast.makeText(getActivity(), "请先选择数据！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void DoDelRecord(final ArrayList<Integer> tmpList) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                delRecordData(tmpList);
            }
        }).start();
    }

    /**
     * The ids go out as a JSON array, for example [3,7], and the reply is not cached.
     */
    protected void delRecordData(ArrayList<Integer> tmpList) {
        if (mDelRecordRequest != null && !mDelRecordRequest.isCanceled()) {
            mDelRecordRequest.cancel();
        }
        Gson gson = new GsonBuilder().create();
        String strRecordIds = gson.toJson(tmpList);
        mDelRecordRequest = new GsonRequest<>(Request.Method.POST, Const.UrlDelRecord, strRecordIds, new DelRecordCallBack());
        mDelRecordRequest.setAnalyst(new SimpleAnalyst(BaseModel.class));
        mDelRecordRequest.setShouldCache(false);
        executeRequest(mDelRecordRequest, this);
    }

    private void delRecordSuccess(BaseModel baseModel) {
        if (baseModel != null && baseModel.isSuccess()) {
            // On success the checked rows are removed locally instead of being refetched. For
            // example, rows 1–4 with 2 and 4 checked become [1,3] with mSelCount 0. On failure the
            // list is left as it was.
            Iterator<RecordItemModel> sListIterator = mRecordList.iterator();
            while (sListIterator.hasNext()) {
                RecordItemModel item = sListIterator.next();
                if (item.getIsChecked()) {
                    sListIterator.remove();
                }
            }
            mSelCount = 0;
            bindData();
            Toast.makeText(getActivity(), "删除记录成功！", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), "删除记录失败：" + (baseModel != null ? baseModel.getMsg() : ""), Toast.LENGTH_SHORT).show();
        }
        mInDelete = false;
        mButtonDelete.setEnabled(mSelCount > 0);
        // Once no rows remain, edit mode ends and the edit button is hidden.
        if (mAdapter != null && mAdapter.getCount() == 0) {
            mAdapter.ToggleEdit(false);
            UpdateEditText();
            mButtonEdit.setVisibility(View.GONE);
        }
    }

    class DelRecordCallBack extends RequestCallBack<BaseModel> {
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            mInDelete = false;
            // Re-enables delete so the user can retry with the same selection.
            mButtonDelete.setEnabled(true);
            NetUtils.Error(getActivity(), "删除记录失败：", volleyError);
        }

        @Override
        public void onResponse(BaseModel baseModel) {
            delRecordSuccess(baseModel);
        }
    }

    class RecordCallBack extends RequestCallBack<ArrayList<RecordItemModel>> {
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            // Switches to the error layout only when the base fragment has both the error and
            // loading layouts.
            if (GetLayoutError() != null && GetLayoutLoading() != null) {
                setLayoutVisible(LAYOUT_ERROR_VISIBLE_LOADING_GONE);
            }
            NetUtils.Error(getActivity(), volleyError);
        }

        @Override
        public void onResponse(ArrayList<RecordItemModel> recordList) {
            processRequestSuccess(recordList);
        }
    }
}
