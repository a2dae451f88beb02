/*
 * Base class for the app's activities. onCreate inflates and binds the layout that a subclass
 * names through GetContentID, then calls AfterCreated for further setup. The JobManager is created
 * on the first call to getJobManager and is stopped, together with the view bindings, in
 * onDestroy.
 */
package com.renronix.chooseautohelper;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.path.android.jobqueue.JobManager;
import com.renronix.chooseautohelper.job.JobUtil;
import com.renronix.chooseautohelper.util.AnimationUtils;

public class BaseActivity extends Activity {

    private JobManager mJobManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int id = GetContentID();
        // An id of 0 or less, which is the default, skips setContentView and ButterKnife binding,
        // so a subclass that builds its views in code still gets AfterCreated.
        if (id > 0) {
            setContentView(id);
            ButterKnife.bind(this);
        }
        AfterCreated(savedInstanceState);
    }

    protected int GetContentID() {
        return 0;
    }

    protected void AfterCreated(Bundle savedInstanceState) {
    }

    public JobManager getJobManager() {
        if (mJobManager == null)
            mJobManager = JobUtil.configureJobManager(this, this);
        return mJobManager;
    }

    public void fadeGone(boolean value, View... views) {
        for (View v : views)
            AnimationUtils.fadeGone(this, v, value);
    }

    public void fadeInvisible(boolean value, View... views) {
        for (View v : views)
            AnimationUtils.fadeInvisible(this, v, value);
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        if (mJobManager != null)
            mJobManager.stop();
        super.onDestroy();
    }
}
