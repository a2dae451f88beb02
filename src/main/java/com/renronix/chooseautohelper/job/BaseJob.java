/*
 * Base for background jobs: the default constructor sets priority 1 with no other Params options,
 * and the add and cancel hooks do nothing.
 */
package com.renronix.chooseautohelper.job;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

public abstract class BaseJob extends Job {

    public BaseJob() {
        this(new Params(1));
    }


    protected BaseJob(Params params) {
        super(params);
    }

    @Override
    public void onAdded() {

    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // Returning false ends a job at its first exception instead of running it again.
        return false;
    }

}
