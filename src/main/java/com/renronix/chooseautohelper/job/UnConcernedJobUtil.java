/*
 * Holds one process-wide JobManager, created on the first addJobInBackground from the application
 * Context with this holder as the owner id. If creation returns null, the job is not queued and
 * the next call tries creation again.
 */
package com.renronix.chooseautohelper.job;

import com.renronix.chooseautohelper.HelperApplication;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.JobManager;

/**
 *  a single instance job manager
 */
public class UnConcernedJobUtil {
    private static final UnConcernedJobUtil INSTANCE = new UnConcernedJobUtil();

    private void createJobManagerIfNotExists() {
        if (null == mJobManager) {
            mJobManager = JobUtil.configureJobManager(this, HelperApplication.getContext());
        }
    }

    public static UnConcernedJobUtil getInstance() {
        return INSTANCE;
    }

    public void addJobInBackground(Job job) {
        createJobManagerIfNotExists();
        if (null != mJobManager) {
            mJobManager.addJobInBackground(job);
        }
    }

    private JobManager mJobManager;
}
