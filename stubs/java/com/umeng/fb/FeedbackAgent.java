// Stand-in for Umeng's FeedbackAgent (not served by any registry): opens the app's own FeedBackFragment
// in a FragmentContainerActivity instead of Umeng's feedback screen.
package com.umeng.fb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.renronix.chooseautohelper.ui.FeedBackFragment;
import com.renronix.chooseautohelper.util.ActivityHelper;

public class FeedbackAgent {
    private final Context mContext;

    public FeedbackAgent(Context context) {
        mContext = context;
    }

    public void startFeedbackActivity() {
        Intent intent = ActivityHelper.createIntent(mContext, FeedBackFragment.class.getName());
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }
}
