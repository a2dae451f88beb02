/*
 * Base fragment that inflates a layout chosen by subclasses, binds it with ButterKnife and keeps
 * the root view until the view is destroyed. Lifecycle callbacks report page start and end to
 * Umeng and cancel Picasso loads tagged with the host activity. Activity launches carry an
 * animType extra and trigger the host BaseFragmentActivity's enter transition. Requests, job
 * managers and fades go through RequestManager or the host BaseActivity.
 */
package com.renronix.chooseautohelper;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.renronix.chooseautohelper.Request.RequestManager;
import com.renronix.chooseautohelper.job.JobUtil;
import com.renronix.chooseautohelper.ui.FragmentContainerActivity;
import com.path.android.jobqueue.JobManager;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

public class BaseFragment extends Fragment {

    private View mContentView;

    public    final String    TAG               =    getClass().getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // Subclasses override GetContentID with a layout id; with the default 0 the framework's
        // own view is used.
        if (GetContentID() > 0) {
            // attachToRoot is false because the framework adds the returned view to the container
            // itself.
            view = inflater.inflate(GetContentID(), container, false);
        } else
            view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        mContentView = view;
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has bound the fields, so overrides can use them.
        AfterViewCreated();
    }

    protected void AfterViewCreated(){

    };

    /**
     * 取消所有volley任务
     * @param tag 请求tag
     */
    public void cancelAllRequests(Object tag){
        RequestManager.cancelAll(tag);
    };

    @Override
    public void onDestroyView() {
        /**
         * 取消所有以activity为tag的picasso任务
         */
        Picasso.with(getActivity()).cancelTag(getActivity());
        mContentView = null;
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    protected int GetContentID() {
        return 0;
    }

    public View getContentView(){
        return mContentView;
    }

    /**
     * mContentView is null before onCreateView and after onDestroyView, so call this only in
     * between.
     */
    public View findViewById(int id) {
        return mContentView.findViewById(id);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());

    }

    @Override
    public void onResume() {
        super.onResume();
        // Opens the Umeng page that onPause closes, both keyed by the runtime class name.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 在fragment直接创建activity的时候需要附带animType。
     * 具体animtype取值在BaseFragmentActivity中
     * @see <code>BaseFragmentActivity.HORIZONTAL</code>
     *
     * @param intent activity启动的intent
     * @param animType 页面跳转的方式
     */
    public void startActivity(Intent intent, int animType){
        // BaseFragmentActivity.onCreate reads this extra to replay the matching exit transition on
        // finish.
        intent.putExtra("animType",animType);
        super.startActivity(intent);
        // Applied right after the launch; the host must be a BaseFragmentActivity for the cast to
        // succeed.
        AttachTranslateInAnimation(animType);
    }

    /**
     * 在fragment直接创建activity的时候需要附带animType。
     * 具体animtype取值在BaseFragmentActivity中
     * @see <code>BaseFragmentActivity.HORIZONTAL</code>
     *
     * @param intent activity启动的intent
     * @param animType 页面跳转的方式
     */
    public void startActivityForResult(Intent intent,int requestCode, int animType){
        intent.putExtra("animType",animType);
        super.startActivityForResult(intent,requestCode);
        AttachTranslateInAnimation(animType);
    }

    private void AttachTranslateInAnimation(int animType) {
        BaseFragmentActivity activity= (BaseFragmentActivity) getActivity();
        activity.AttachTranslateInAnimation(animType);
    }

    public void executeRequest(Request<?> request,Object tag){
        // A null tag falls back to this fragment, so cancelAllRequests(this) also cancels such
        // requests.
        RequestManager.executeRequest(request, tag==null?this:tag);
    }

    protected JobManager getJobManager() {
        Activity activity = getActivity();
        // Shares the host BaseActivity's manager when there is one; otherwise JobUtil builds one
        // for this fragment.
        if(activity instanceof BaseActivity)
            return ((BaseActivity) activity).getJobManager();
        return JobUtil.configureJobManager(this,getActivity());
    }

    protected void fadeGone(boolean value,View[] views){
        // Does nothing when the host is not a BaseActivity.
        if(getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).fadeGone(value,views);
    }

    protected void fadeInvisible(boolean value,View[] views){
        if(getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).fadeInvisible(value,views);

    }

    public void jumpToContainerFragment(String className, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), FragmentContainerActivity.class);
        // The fragment class name travels under class_name with the bundle's entries merged in,
        // and the container opens with the horizontal animation.
        intent.putExtra("class_name", className);
        intent.putExtras(bundle);
        startActivity(intent,BaseFragmentActivity.HORIZONTAL);
    }

    public void jumpToContainerFragment(String className, int requestCode, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), FragmentContainerActivity.class);
        intent.putExtra("class_name", className);
        intent.putExtras(bundle);
        startActivityForResult(intent,requestCode, BaseFragmentActivity.HORIZONTAL);
    }


}
