/*
 * Hosts the three bottom tabs and swaps one fragment into a single container to match the tapped
 * tab. On create it logs in: a background thread posts the JSON of the stored user model, and a
 * success reply's GUID is saved for later launches. Requests carry this activity as their tag, and
 * onDestroy cancels them together with the job manager. Back presses go to the current fragment
 * first, and otherwise need a second press within three seconds to end the app.
 */
package com.renronix.chooseautohelper;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.GsonBuilder;
import com.renronix.chooseautohelper.Request.GsonRequest;
import com.renronix.chooseautohelper.Request.RequestCallBack;
import com.renronix.chooseautohelper.Request.RequestManager;
import com.renronix.chooseautohelper.Request.SimpleAnalyst;
import com.renronix.chooseautohelper.model.UserModel;
import com.renronix.chooseautohelper.ui.FindFragment;
import com.renronix.chooseautohelper.ui.MainFragment;
import com.renronix.chooseautohelper.ui.UserFragment;
import com.renronix.chooseautohelper.widget.BackPressedListener;
import com.path.android.jobqueue.JobManager;

/**
 * The views are bound from the layout returned by GetContentID, and AfterCreated shows the home
 * tab.
 */
public class HomeActivity extends BaseFragmentActivity {

    @Bind(R.id.text_home)
    TextView mTextHome;
    @Bind(R.id.image_home)
    ImageView mImageHome;
    @Bind(R.id.line_home)
    LinearLayout mLineHome;

    @Bind(R.id.text_user)
    TextView mTextUser;
    @Bind(R.id.image_user)
    ImageView mImageUser;
    @Bind(R.id.line_user)
    LinearLayout mLineUser;

    @Bind(R.id.text_more)
    TextView mTextMore;
    @Bind(R.id.image_more)
    ImageView mImageMore;
    @Bind(R.id.line_more)
    LinearLayout mLineMore;
    /**
     * The selected tab: 0 is home, 1 is user and 2 is more.
     */
    int mFragmentType = 0;

    private JobManager mJobManager;
    private GsonRequest<UserModel> mLoginRequest;

    @Override
    protected int GetContentID() {
        return R.layout.activity_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mJobManager = getJobManager();
        DoLogin();
    }

    private void DoLogin() {

        // Building the login request reads preferences and serializes the model, which is done
        // here instead of on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                getHttpData();
            }
        }).start();
    }

    @Override
    protected void AfterCreated(Bundle savedInstanceState) {
        SwitchView(0);
    }

    @OnClick(R.id.line_home)
    public void SwitchHome(View view) {
        SwitchView(0);
    }

    @OnClick(R.id.line_user)
    public void SwitchUser(View view) {
        SwitchView(1);
    }

    @OnClick(R.id.line_more)
    public void SwitchMore(View view) {
        SwitchView(2);
    }

    private long firstTime;

    @Override
    public void onBackPressed() {
        // The current fragment gets the first chance; if it returns true, the press is consumed
        // here. Otherwise a press within 3000 ms of the previous one exits. For example, presses
        // at t and t+2000 exit, while t+4000 only shows the toast again. Because firstTime starts
        // at 0, the first press always shows the toast.
        Fragment fragment = getFragmentManager().findFragmentById(R.id.fragment_container);

        if (fragment == null || !(fragment instanceof BackPressedListener)
                || !((BackPressedListener) fragment).onBackPressed()) {
            if (System.currentTimeMillis() - firstTime < 3000) {
                finish();
                // This leads to HelperApplication.Exit, which ends the process.
                getApplication().onTerminate();
            } else {
                firstTime = System.currentTimeMillis();
                Toast.makeText(this, R.string.press_again_back, Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Only the chosen tab has its text selected and its icon enabled. A value outside 0–2 clears
     * all three tabs but leaves the fragment unchanged.
     */
    public void SwitchView(int type) {
        mFragmentType = type;
        mTextHome.setSelected(mFragmentType == 0);
        mTextUser.setSelected(mFragmentType == 1);
        mTextMore.setSelected(mFragmentType == 2);
        mImageHome.setEnabled(mFragmentType == 0);
        mImageUser.setEnabled(mFragmentType == 1);
        mImageMore.setEnabled(mFragmentType == 2);
        switch (mFragmentType) {
            case 0:
                SwitchFragment(R.id.fragment_container, MainFragment.class);
                break;
            case 1:
                SwitchFragment(R.id.fragment_container, UserFragment.class);
                break;
            case 2:
                SwitchFragment(R.id.fragment_container, FindFragment.class);
                break;
        }
    }


    @Override
    public void onDestroy() {
        // Cancels by this activity's tag, the same tag executeRequest uses by default.
        if (mJobManager != null)
            mJobManager.stop();
        RequestManager.cancelAll(this);
        super.onDestroy();
    }

    public void executeRequest(Request<?> request, Object tag) {
        // Defaults the tag to the activity, so the cancel in onDestroy covers this request.
        if (tag == null)
            tag = this;
        RequestManager.executeRequest(request, tag);
    }


    protected void getHttpData() {
        // Replaces any pending login so only the newest reply reaches the callback.
        if (mLoginRequest != null && !mLoginRequest.isCanceled()) {
            mLoginRequest.cancel();
        }
        final int method = Request.Method.POST;

        String url = Const.UrlLogin;

        UserModel userModel = HelperApplication.GetUserModel();
        String loginJson = new GsonBuilder().create().toJson(userModel);

        mLoginRequest = new GsonRequest<UserModel>(method, url, loginJson, new LoginCallBack());
        mLoginRequest.setAnalyst(new SimpleAnalyst<>(UserModel.class));
        // Not cached, so every launch asks the server again.
        mLoginRequest.setShouldCache(false);
        executeRequest(mLoginRequest, this);
    }


    private void processRequestSuccess(UserModel res){
        // Only a successful reply is saved, and SaveUserModel still ignores it if the GUID is
        // empty.
        if(res!=null&&res.isSuccess()){
            HelperApplication.SaveUserModel(res);
        }else{
            Log.d("Login Error","Error");
        }

    }

    /**
     * Routes the login reply to processRequestSuccess; errors are only logged, so the stored GUID
     * stays as it was.
     */
    class LoginCallBack extends RequestCallBack<UserModel> {

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            Log.d("Login Error",volleyError.toString());
        }

        @Override
        public void onResponse(UserModel userModel) {
            processRequestSuccess(userModel);
        }
    }
}
