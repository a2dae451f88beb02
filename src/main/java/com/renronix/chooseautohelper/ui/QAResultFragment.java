/*
 * Shows the result list of a car-choosing questionnaire and lets the user save one choice, share
 * it, or leave through the bottom tabs. When the view is created, it posts the passed-in answers
 * as JSON, together with the current user and, in PK mode, the stored PK ids. The response fills a
 * QAResultAdapter, whose item callbacks either open the car series screen or start a save. Saving
 * runs a second POST guarded by the mInSaved and mSaved flags; success records the chosen index,
 * marks it in the adapter and reveals the share button. Every exit finishes the host activity with
 * RESULT_OK and a bundle saying whether to restart.
 */
package com.renronix.chooseautohelper.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.renronix.chooseautohelper.adpter.QAResultAdapter;
import com.renronix.chooseautohelper.model.BaseModel;
import com.renronix.chooseautohelper.model.QAResultItemModel;
import com.renronix.chooseautohelper.model.QAResultListModel;
import com.renronix.chooseautohelper.model.QuestionAnswerListModel;
import com.renronix.chooseautohelper.model.SaveRecordModel;
import com.renronix.chooseautohelper.util.ActivityHelper;
import com.renronix.chooseautohelper.util.NetUtils;
import com.renronix.chooseautohelper.util.TextUtil;
import com.renronix.chooseautohelper.widget.BackPressedListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Acts as the adapter's item listener and as the host's back-press handler, so both list taps and
 * the back key are routed through this fragment.
 */
public class QAResultFragment extends BaseHttpFragment implements QAResultAdapter.OnItemSelectedListener, BackPressedListener {
    public final static String TAG = CarBrandFragment.class.getSimpleName();
    /**
     * Path of a hidden file at the root of external storage, used as the share image target.
     */
    public final static String SHARED_IMAGE_FILE = Environment.getExternalStorageDirectory() + "/.Temp";

    public final static String ARG_RESULT = "QAResult";
    public static final String ARG_RESTART = "restart";
    public static final String ARG_OPEN_TYPE = "open_type";

    /**
     * Defaults to 0; a value of 1 selects PK mode, which changes the title and adds stored PK ids
     * to the request.
     */
    private int mFromType;
    private QuestionAnswerListModel mAnswerList;

    private QAResultListModel mQAResultList;
    private QAResultAdapter mAdapter;
    private GsonRequest<QAResultListModel> mQAResultRequest;


    /**
     * mSaved becomes true only after the server confirms a save and is never cleared here, so a
     * result can be saved once per fragment instance. mInSaved is true while a save request is in
     * flight.
     */
    private boolean mSaved;
    private boolean mInSaved;
    private GsonRequest<BaseModel> mSaveRequest;

    @Bind(R.id.text_title) TextView mTextTitle;
    @Bind(R.id.line_data) LinearLayout mLineData;
    @Bind(R.id.line_menu) LinearLayout mLineMenu;
    @Bind(R.id.line_load) LinearLayout mLineLoad;
    @Bind(R.id.list_view) ListView mListView;
    @Bind(R.id.image_share)ImageView mImageShare;
    @Bind(R.id.layout_title_back) View mLayoutTitleBack;
    @Bind(R.id.image_title_back) ImageView mImageBack;

    @Bind(R.id.line_home) LinearLayout mLineHome;
    @Bind(R.id.text_home) TextView mTextHome;
    @Bind(R.id.image_home) ImageView mImageHome;
    @Bind(R.id.line_user) LinearLayout mLineUser;
    @Bind(R.id.text_user) TextView mTextUser;
    @Bind(R.id.image_user) ImageView mImageUser;
    @Bind(R.id.line_more) LinearLayout mLineMore;
    @Bind(R.id.text_more) TextView mTextMore;
    @Bind(R.id.image_more) ImageView mImageMore;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mFromType = bundle.getInt("from_type",0);
            // The answers arrive as a Serializable under ARG_RESULT. buildHttpRequest sends them
            // as the request body.
            mAnswerList = (QuestionAnswerListModel) bundle.getSerializable(ARG_RESULT);
        }
    }

    @Override
    protected int GetContentID() {
        return R.layout.fragment_qaresult;
    }

    @Override
    public void AfterViewCreated() {
        // Highlights the home tab and hides share and back, since share appears only after a save.
        // The loading layout shows while the first request runs.
        UpdateMenu(0);
        mImageShare.setVisibility(View.GONE);
        mLayoutTitleBack.setVisibility(View.GONE);
        mTextTitle.setText(mFromType==1?"PK结果":"选车结果");
        setLayoutVisible(LAYOUT_LOADING_VISIBLE_ERROR_GONE);
        getHttpData();
    }

    @Override
    protected void setLayoutVisible(int state) {
        // The data list and bottom menu show only in LAYOUT_ALL_GONE, the state where neither the
        // loading nor the error layout is visible. Every other state hides them and lets the base
        // class show loading or error.
        mLineData.setVisibility(state==LAYOUT_ALL_GONE?View.VISIBLE:View.GONE);
        mLineMenu.setVisibility(state==LAYOUT_ALL_GONE?View.VISIBLE:View.GONE);
        super.setLayoutVisible(state);
    }

    private void bindData(){
        // A missing or empty result list opens the empty popup, whose buttons restart or leave the
        // questionnaire. Binding still continues after the popup is shown.
        if (mQAResultList == null || mQAResultList.getQAResults() == null || mQAResultList.getQAResults().size() == 0){
            PopupEmpty();
        }
        // The adapter is built on the first response and then reused; later responses only notify
        // it of changes.
        if (mAdapter==null){
            mAdapter=new QAResultAdapter(mQAResultList.getQAResults());
            mAdapter.SetOnItemSelectedListener(this);
            mListView.setAdapter(mAdapter);
        }else{
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        Picasso.with(getActivity()).cancelTag(getActivity());
        super.onDestroyView();
    }

    @Override
    protected BaseRequest buildHttpRequest() {
        // Cancelling an unfinished earlier request keeps its response from reaching
        // GetQuestionGroupCallBack after a retry.
        if (mQAResultRequest != null && !mQAResultRequest.isCanceled()) {
            mQAResultRequest.cancel();
        }

        // In PK mode, the PK ids loaded from HelperApplication are attached to the answers before
        // they are serialized.
        if (mFromType == 1){
            ArrayList<Integer> lstPK = HelperApplication.LoadPKData();
            mAnswerList.setPKIDs(lstPK);
        }

        mAnswerList.setUserModel(HelperApplication.GetUserModel());

        // The whole answer model, with the user and any PK ids, becomes the JSON POST body. The
        // 10-second timeout and disabled cache mean each load goes to the server.
        String strAnswerList = new GsonBuilder().create().toJson(mAnswerList);
        mQAResultRequest = new GsonRequest<QAResultListModel>(
                Request.Method.POST, Const.UrlPostPKQuestionAnswer, strAnswerList, new GetQuestionGroupCallBack());
        mQAResultRequest.SetTimeOut(10 * 1000);
        mQAResultRequest.setAnalyst(new SimpleAnalyst<QAResultListModel>(QAResultListModel.class));
        mQAResultRequest.setShouldCache(false);
        return mQAResultRequest;
    }

    protected void processRequestSuccess(QAResultListModel model) {
        // A response that arrives after the view was destroyed finds these views null and is
        // dropped without touching any layout.
        if (mListView == null
                || GetLayoutError() == null
                || GetLayoutLoading() == null)
        {
            return;
        }

        if (model != null) {
            mQAResultList = model;
            bindData();
        }
        // A null model skips binding. Whether the data or the error layout then shows depends only
        // on whether an adapter was already built by an earlier response.
        if ((mAdapter != null
             && mAdapter.getCount() >= 0))
        {
            setLayoutVisible(LAYOUT_ALL_GONE);
        } else {
            setLayoutVisible(LAYOUT_ERROR_VISIBLE_LOADING_GONE);
        }
    }

    @Override
    public void onImageClickCar(QAResultItemModel resultItem) {
        if (resultItem != null){
            Bundle bundle = new Bundle();
            bundle.putInt("series_id",resultItem.getSeriesId());
            bundle.putLong("auto_model_type_id",resultItem.getModelTypeID());
            bundle.putString("series_name",resultItem.getBrandName());
            bundle.putString("model_name",resultItem.getFactoryName());
            startActivity(ActivityHelper.createSinaIntent(getActivity(),CarSeriesFragment.class.getName(), bundle));
        }
    }

    @Override
    public void onItemSelectedCar(int position) {
        SaveResult(position);
    }

    /**
     * The in-flight check comes before the saved check, so a tap during a save shows "saving, try
     * again later" rather than "already saved". mInSaved is set before the thread starts, so a
     * second tap in between is rejected.
     */
    public void SaveResult(int position){
        if (mInSaved){
            Toast.makeText(getActivity(),"选车结果正在保存，请稍候再试！", Toast.LENGTH_SHORT).show();
        }else if (mSaved){
            Toast.makeText(getActivity(),"选车结果已经保存，不能重复！", Toast.LENGTH_SHORT).show();
        }else{
            mInSaved = true;
            DoSave(position);
        }
    }

    /**
     * Finishes with open_type set to the tapped tab (0 home, 1 user, 2 more) and restart false.
     */
    public void CancelQAResult(int from){
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_OPEN_TYPE,from);
        bundle.putBoolean(ARG_RESTART,false);
        FinishQA(bundle);
    }

    /**
     * Finishes with restart true and carries mFromType back under from_type.
     */
    public void RestartQA(){
        Bundle bundle = new Bundle();
        bundle.putSerializable("from_type",mFromType);
        bundle.putBoolean(ARG_RESTART,true);
        FinishQA(bundle);
    }

    /**
     * Both exits go through here: the bundle becomes the extras of a RESULT_OK intent, and the
     * host activity finishes so the caller receives it as its activity result.
     */
    public void FinishQA(Bundle bundle){
        Intent intent = new Intent();
        intent.putExtras(bundle);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * Binds the two buttons of a popup layout, and each button first dismisses the popup. Done
     * restarts the questionnaire; cancel leaves toward the tab index given at construction.
     */
    class HomeHolder {
        private PopupWindow mPopup;
        private int mFrom;

        @OnClick(R.id.button_done)void onRestart(View view){
            mPopup.dismiss();
            RestartQA();
        }

        @OnClick(R.id.button_cancel)void OnCancel(View view){
            mPopup.dismiss();
            CancelQAResult(mFrom);
        }

        HomeHolder(PopupWindow popup,int from,View view){
            mFrom = from;
            mPopup = popup;
            ButterKnife.bind(this,view);
        }
    }

    @OnClick(R.id.line_home) public void SwitchHome(View view){
        SwitchView(0);
    }
    @OnClick(R.id.line_user) public void SwitchUser(View view){
        SwitchView(1);
    }
    @OnClick(R.id.line_more) public void SwitchMore(View view){
        SwitchView(2);
    }

    /**
     * An index of 0, 1 or 2 selects the home, user or more tab text and enables only that tab's
     * icon; any other value deselects all three.
     */
    private void UpdateMenu(int from){
        mTextHome.setSelected(from==0);
        mTextUser.setSelected(from==1);
        mTextMore.setSelected(from==2);
        mImageHome.setEnabled(from==0);
        mImageUser.setEnabled(from==1);
        mImageMore.setEnabled(from==2);
    }

    private void SwitchView(int from){
        UpdateMenu(from);

        // After a save the user leaves directly; before one, a confirmation popup is shown, and
        // dismissing it re-highlights home. For example, tapping user (1) while unsaved highlights
        // user and shows the popup; cancel then dismisses it (home re-highlighted) and finishes
        // with open_type 1.
        if (mSaved){
            CancelQAResult(from);
        }else{
            PopupWindow homePopup = new PopupWindow(getActivity());
            homePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            homePopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            homePopup.setFocusable(true);
            homePopup.setOutsideTouchable(true);

            View view = getActivity().getLayoutInflater().inflate(R.layout.popup_qa_result_notify, null);
            homePopup.setContentView(view);
            // The holder is kept reachable by the click listeners it binds onto the popup's
            // buttons.
            HomeHolder holder = new HomeHolder(homePopup,from,view);

            homePopup.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            homePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    UpdateMenu(0);
                }
            });
        }
    }

    /**
     * Uses the same holder as the tab popup with index 0, so cancel here finishes with open_type
     * 0.
     */
    private void PopupEmpty(){
        PopupWindow emptyPopup = new PopupWindow(getActivity());
        emptyPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        emptyPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        emptyPopup.setFocusable(true);
        emptyPopup.setOutsideTouchable(true);

        View view=getActivity().getLayoutInflater().inflate(
                R.layout.popup_qa_result_empty, null);
        emptyPopup.setContentView(view);
        HomeHolder holder = new HomeHolder(emptyPopup,0,view);

        emptyPopup.showAtLocation(getActivity().getWindow().getDecorView(),
                Gravity.CENTER, 0, 0);
    }

    @Override
    public boolean onBackPressed() {
        // With data showing, back acts like tapping home (a confirmation popup unless already
        // saved). During loading or error it leaves at once with open_type 0. Both branches return
        // true.
        if (mLineData.getVisibility() != View.GONE){
            SwitchView(0);
        }else{
            CancelQAResult(0);
        }
        return true;
    }


    /**
     * saveData runs on a new thread, and the request itself is queued through executeRequest.
     */
    private void DoSave(final int position){
        new Thread(new Runnable() {
            @Override
            public void run() {
                saveData( position);
            }
        }).start();

    }

    private int mPosition;
    protected void saveData(int position) {
        // Kept so that the success handler marks this index and OnShare later shares the same
        // item.
        mPosition = position;
        if (mSaveRequest != null && !mSaveRequest.isCanceled()) {
            mSaveRequest.cancel();
        }

        SaveRecordModel saveRecord = new SaveRecordModel();
        saveRecord.setUserModel(HelperApplication.GetUserModel());
        // For example, selecting position 2 sends the result list id, SelectedIdx 2 and the model
        // type id of the third item.
        saveRecord.setResultID(mQAResultList.getResultListID());
        saveRecord.setSelectedIdx(position);
        saveRecord.setModelTypeID(mQAResultList.getQAResults().get(position).getModelTypeID());

        String strUser  = new GsonBuilder().create().toJson(saveRecord);
        mSaveRequest = new GsonRequest<BaseModel>(
                Request.Method.POST, Const.UrlSaveRecord, strUser, new SaveCallBack());
        mSaveRequest.setAnalyst(new SimpleAnalyst<BaseModel>(BaseModel.class));
        mSaveRequest.setShouldCache(true);
        executeRequest(mSaveRequest, this);
    }

    /**
     * mInSaved is cleared whatever the outcome, so a failed save can be retried. Only a
     * server-confirmed success sets mSaved, marks the row and shows the share button.
     */
    private void saveRequestSuccess(BaseModel baseModel) {
        if(baseModel != null && baseModel.isSuccess()){
            mSaved = true;
            mAdapter.SetSaveIdx(mPosition);
            mImageShare.setVisibility(View.VISIBLE);
            Toast.makeText(getActivity(),"保存成功！",Toast.LENGTH_SHORT).show();
        }
        mInSaved = false;
    }
    @OnClick(R.id.image_share) void OnShare(View view){

        // The share button becomes visible only after a save, so mPosition here is the saved item.
        QAResultItemModel resultItem = mQAResultList.getQAResults().get(mPosition);

        // For example, brand A priced 12.5 yields the share title, then "A  12.5万", a blank line,
        // and then the app name and slogan.
        String strMessage = getString(R.string.text_share_title) + resultItem.getBrandName() + "  " + resultItem.getPrice() + "万\n\n"
                + getString(R.string.app_name) + getString(R.string.text_share_slogan);

        final Intent intent = new Intent(Intent.ACTION_SEND);
        boolean IsText = true;
        if (!IsText && !TextUtil.isEmpty(resultItem.getImageUrl())) {
            ImageView image = new ImageView(getActivity());
            Target target = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    try {
                        FileOutputStream ostream = new FileOutputStream(new File(SHARED_IMAGE_FILE));
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, ostream);
                        ostream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onBitmapFailed(Drawable drawable) {

                }
                @Override
                public void onPrepareLoad(Drawable drawable) {

                }
            };
            Picasso.with(getActivity())
                    .load(resultItem.getImageUrl())
                    .into(target);

            intent.setType("image/jpeg");
            intent.putExtra(Intent.EXTRA_TEXT, strMessage);
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(SHARED_IMAGE_FILE)));
        } else {
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TITLE, "分享选车结果");
            intent.putExtra(Intent.EXTRA_TEXT, strMessage);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The chooser lets the user pick the target app on each share.
        startActivity(Intent.createChooser(intent, "分享选车结果"));
    }
    class GetQuestionGroupCallBack extends RequestCallBack<QAResultListModel> {
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            // The layout views are checked because the error may arrive after the view is gone.
            // The error is reported through NetUtils in either case.
            if (GetLayoutError() != null
                && GetLayoutLoading() != null) {
                setLayoutVisible(LAYOUT_ERROR_VISIBLE_LOADING_GONE);
            }
            NetUtils.Error(getActivity(), volleyError);
        }

        @Override
        public void onResponse(QAResultListModel object) {
            processRequestSuccess(object);
        }

    }

    class SaveCallBack extends RequestCallBack<BaseModel> {
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            // Clearing mInSaved lets the user try the save again after a failure.
            NetUtils.Error(getActivity(),"保存失败：",volleyError);
            mInSaved = false;
        }

        @Override
        public void onResponse(BaseModel object) {
            saveRequestSuccess(object);
        }
    }

}
