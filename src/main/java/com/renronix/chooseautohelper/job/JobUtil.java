/*
 * Builds a JobManager whose Configuration id is the owner object's toString(). It keeps one to
 * three consumer threads, lets each consumer take three jobs before another is started, and keeps
 * idle consumers alive for 120 seconds.
 */
package com.renronix.chooseautohelper.job;

import android.content.Context;

import com.path.android.jobqueue.JobManager;
import com.path.android.jobqueue.config.Configuration;
import com.path.android.jobqueue.log.CustomLogger;

public class JobUtil {
    public static JobManager configureJobManager(Object object,final Context context) {
        // The logger reports debug as enabled, but all three of its methods discard their
        // messages, so the queue writes no log output.
        final Configuration configuration = new Configuration.Builder(context)
                .customLogger(new CustomLogger() {
                    private static final String TAG = "JOBS";
                    @Override
                    public boolean isDebugEnabled() {
                        return true;
                    }
                    @Override
                    public void d(String text, Object... args) {
                    }
                    @Override
                    public void e(Throwable t, String text, Object... args) {
                    }
                    @Override
                    public void e(String text, Object... args) {
                    }
                })
                .minConsumerCount(1)//always keep at least one consumer alive
                .maxConsumerCount(3)//up to 3 consumers at a time
                .loadFactor(3)//3 jobs per consumer
                .consumerKeepAlive(120)//wait 2 minute
                .id(object.toString())
                .build();
        // The value stays null if the constructor throws, so callers get null instead of an
        // exception and must check for it, as UnConcernedJobUtil does.
        JobManager jobManager = null;
        try {
            jobManager = new JobManager(context, configuration);
        } catch (Exception e) {
        }
        return jobManager;
    }
}
