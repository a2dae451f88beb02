/*
 * Shows the details of one question record fetched from the server by its ID. The ID comes from
 * the fragment arguments under ARG_RECORDID. AfterViewCreated shows the loading layout and calls
 * the inherited getHttpData, while buildHttpRequest supplies the GsonRequest. Its RecordCallBack
 * either switches to the error layout, or stores the parsed RecordItemModel, binds it to the list
 * adapter and reveals the data area. Tapping a car image in the list opens CarSeriesFragment for
 * that car.
 */
package com.renronix.chooseautohelper.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.renronix.chooseautohelper.BaseHttpFragment;
import com.renronix.chooseautohelper.Const;
import com.renronix.chooseautohelper.R;
import com.renronix.chooseautohelper.Request.BaseRequest;
import com.renronix.chooseautohelper.Request.GsonRequest;
import com.renronix.chooseautohelper.Request.RequestCallBack;
import com.renronix.chooseautohelper.Request.SimpleAnalyst;
import com.renronix.chooseautohelper.adpter.QAResultAdapter;
import com.renronix.chooseautohelper.adpter.RecordViewAdapter;
import com.renronix.chooseautohelper.model.QAResultItemModel;
import com.renronix.chooseautohelper.model.RecordItemModel;
import com.renronix.chooseautohelper.util.ActivityHelper;
import com.renronix.chooseautohelper.util.NetUtils;

public class RecordViewFragment extends BaseHttpFragment implements QAResultAdapter.OnItemSelectedListener {
    /**
     * Argument key for the record ID; callers put an int under it, and onCreate reads it.
     */
    public static final String ARG_RECORDID = "Record_ID";
    @Bind(R.id.text_title)
    TextView mTextTitle;
    @Bind(R.id.list_view)
    ListView mListView;
    @Bind(R.id.line_data)
    View mLineData;
    //提问记录ID
    private int mRecordID;
    /**
     * Kept so that a repeated load can cancel the previous request before a new one is built.
     */
    private GsonRequest<RecordItemModel> mRecordRequest;
    //提问记录数据对像
    private RecordItemModel mRecordItem;
    /**
     * Created on the first successful load and reused afterwards; see bindData.
     */
    private RecordViewAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // With no arguments or no such key the ID stays 0, and the request URL then ends in
            // "0".
            mRecordID = bundle.getInt(ARG_RECORDID, 0);
        }
    }

    @Override
    protected int GetContentID() {
        return R.layout.fragment_record_view;
    }

    @Override
    public void AfterViewCreated() {
        mTextTitle.setText("记录详情");
        setLayoutVisible(LAYOUT_LOADING_VISIBLE_ERROR_GONE);
        getHttpData();
    }

    protected void setLayoutVisible(int layoutState) {
        // The data area is shown only for LAYOUT_ALL_GONE; any other state hides it before the
        // base class updates the loading and error layouts.
        mLineData.setVisibility(layoutState == LAYOUT_ALL_GONE ? View.VISIBLE : View.GONE);
        super.setLayoutVisible(layoutState);
    }

    /**
     * Does nothing until a record has arrived. The first call creates the adapter with this
     * fragment as its listener and attaches it; later calls pass the new record to Update, so the
     * list keeps the same adapter.
     */
    private void bindData() {
        if (mRecordItem != null) {
            if (mAdapter == null) {
                mAdapter = new RecordViewAdapter(mRecordItem);
                mAdapter.SetOnItemSelectedListener(this);
                mListView.setAdapter(mAdapter);
            } else {
                mAdapter.Update(mRecordItem);
            }

        }
    }

    @OnClick(R.id.image_title_back)
    public void CloseRecordView(View v) {
        getActivity().finish();
    }

    @Override
    protected BaseRequest buildHttpRequest() {
        // Volley does not deliver responses for a cancelled request, so an unfinished older
        // request cannot overwrite the newer one.
        if (mRecordRequest != null && !mRecordRequest.isCanceled()) {
            mRecordRequest.cancel();
        }
        // The record ID is appended to the base URL as text, e.g. ID 57 gives Const.UrlRecordView
        // + "57".
        mRecordRequest = new GsonRequest<RecordItemModel>(Const.UrlRecordView + String.valueOf(mRecordID), new RecordCallBack());
        mRecordRequest.setAnalyst(new SimpleAnalyst<RecordItemModel>(RecordItemModel.class));
        // The URL depends only on the ID, so repeat views of the same record may be answered from
        // Volley's response cache.
        mRecordRequest.setShouldCache(true);
        return mRecordRequest;
    }


    class RecordCallBack extends RequestCallBack<RecordItemModel> {

        @Override
        public void onErrorResponse(VolleyError error) {
            // The layout switch is skipped when either view is absent, but the network error is
            // reported either way.
            if (GetLayoutError() != null && GetLayoutLoading() != null) {
                RecordViewFragment.this.setLayoutVisible(LAYOUT_ERROR_VISIBLE_LOADING_GONE);
            }
            NetUtils.Error(getActivity(), error);
        }

        @Override
        public void onResponse(RecordItemModel recordItemModel) {
            processRequestSuccess(recordItemModel);
        }
    }

    /**
     * Stores the record, binds it, then reveals the data area; a null result leaves the list as it
     * was but still hides the loading layout.
     */
    private void processRequestSuccess(RecordItemModel recordItemModel) {
        mRecordItem = recordItemModel;
        bindData();
        setLayoutVisible(LAYOUT_ALL_GONE);
    }

    @Override
    public void onItemSelectedCar(int position) {
        //选中，取消选择
    }

    //查看车型详情
    @Override
    public void onImageClickCar(QAResultItemModel itemModel) {
        // Copies the car's series ID, model type ID, brand name and factory name into a bundle
        // under the keys shown. It then starts the activity that ActivityHelper builds to host
        // CarSeriesFragment with those arguments.
        if (itemModel != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("series_id", itemModel.getSeriesId());
            bundle.putLong("auto_model_type_id", itemModel.getModelTypeID());
            bundle.putString("series_name", itemModel.getBrandName());
            bundle.putString("model_name", itemModel.getFactoryName());
            Intent it = ActivityHelper.createSinaIntent(getActivity(), CarSeriesFragment.class.getName(), bundle);
            startActivity(it);

        }
    }
}
