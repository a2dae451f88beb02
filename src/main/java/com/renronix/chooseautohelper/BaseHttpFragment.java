/*
 * Abstract fragment for screens loading data over HTTP, whose layout must supply the error panel,
 * loading panel and refresh button bound here. Subclasses build the request, getHttpData sends it
 * tagged with this fragment, and a refresh click shows loading and sends it again.
 * setLayoutVisible switches between panel states, and onDestroyView stops the job manager and
 * cancels this fragment's requests.
 */
package com.renronix.chooseautohelper;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.renronix.chooseautohelper.Request.BaseRequest;
import com.renronix.chooseautohelper.job.JobUtil;

public abstract class BaseHttpFragment extends BaseFragment {

    @Bind(R.id.layout_error)
    LinearLayout mLayoutError;
    @Bind(R.id.layout_loading)
    RelativeLayout mLayoutLoading;


    protected static final int LAYOUT_ALL_GONE = 1;
    protected static final int LAYOUT_LOADING_VISIBLE_ERROR_GONE = 2;
    protected static final int LAYOUT_ERROR_VISIBLE_LOADING_GONE = 3;

    protected com.path.android.jobqueue.JobManager mJobManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Goes through the override below, so the fragment gets its own JobUtil-built manager
        // rather than the host's.
        mJobManager = getJobManager();
    }

    protected abstract BaseRequest buildHttpRequest();

    /**
     * <获取错误布局>
     */
    public View GetLayoutError()
    {
        return mLayoutError;
    }

    /**
     * <获取加载布局>
     */
    public View GetLayoutLoading()
    {
        return mLayoutLoading;
    }
    @Override
    public void onDestroyView() {
        if (mJobManager != null)
            mJobManager.stop();
        mJobManager = null;
        // Same tag that getHttpData uses, so requests sent by getHttpData are cancelled along with
        // the view.
        cancelAllRequests(this);
        super.onDestroyView();
    }

    @Override
    public com.path.android.jobqueue.JobManager getJobManager() {
        // Rebuilt on demand after onDestroyView has cleared it.
        if (mJobManager == null)
            mJobManager = JobUtil.configureJobManager(this, getActivity());
        return mJobManager;
    }

    protected void getHttpData(){
        executeRequest(buildHttpRequest(), this);
    }

    @OnClick(R.id.button_click)
    public void clickRefresh(View v){
        setLayoutVisible(LAYOUT_LOADING_VISIBLE_ERROR_GONE);
        getHttpData();
    }

    protected void setLayoutVisible(int status){

        // The fields are null before binding and after ButterKnife.unbind, so such calls are
        // logged and ignored; unknown status values change nothing.
        if(mLayoutError==null||mLayoutLoading==null){
            Log.e("Error","NULL Layout");
            return;
        }

        switch (status){
            case LAYOUT_ALL_GONE:
                mLayoutError.setVisibility(View.GONE);
                // The loading panel fades through the host BaseActivity's helper and stays as it
                // is under any other host.
                fadeGone(false, new View[]{mLayoutLoading});
                break;
            case LAYOUT_LOADING_VISIBLE_ERROR_GONE:
                mLayoutLoading.setVisibility(View.VISIBLE);
                if(mLayoutError.getVisibility()!=View.GONE)
                    mLayoutError.setVisibility(View.GONE);
                break;
            case LAYOUT_ERROR_VISIBLE_LOADING_GONE:
                fadeGone(false, new View[]{mLayoutLoading});
                if(mLayoutError.getVisibility()!=View.VISIBLE)
                    mLayoutError.setVisibility(View.VISIBLE);
                break;
        }

    }


}
