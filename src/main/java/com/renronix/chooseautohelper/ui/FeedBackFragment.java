/*
 * Shows a feedback form and sends its text by email. Once the view exists, AfterViewCreated sets
 * the title and gives the send button a listener. That listener reads the edit box and builds an
 * ACTION_SENDTO mailto intent to Const.AppFeedBackEmail with a fixed subject, then starts it, or
 * shows a toast when the text is empty or the launch fails. The back image finishes the whole host
 * activity.
 */
package com.renronix.chooseautohelper.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.renronix.chooseautohelper.BaseFragment;
import com.renronix.chooseautohelper.Const;
import com.renronix.chooseautohelper.R;

public class FeedBackFragment extends BaseFragment {
    @Bind(R.id.text_title)
    TextView mTextTitle;
    @Bind(R.id.fee_back_edit)
    EditText mFeedBackEdit;
    @Bind(R.id.feed_back_btn)
    Button mFeedBackBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Supplies the layout resource that the base class inflates for this fragment.
     */
    @Override
    protected int GetContentID() {
        return R.layout.fragment_feed_back;
    }

    @OnClick(R.id.image_title_back)
    public void CloseFeedBack(View view) {
        // Finishes the host activity rather than popping just this fragment.
        getActivity().finish();
    }

    @Override
    protected void AfterViewCreated() {
        mTextTitle.setText("意见反馈");
        // The send button is wired here by hand rather than through a binder annotation.
        mFeedBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = mFeedBackEdit.getText().toString();
                // Only a zero-length text is rejected; text of spaces alone, such as "  ", still
                // gets sent.
                if (!TextUtils.isEmpty(content)) {
                    Intent mail = new Intent(Intent.ACTION_SENDTO);
                    mail.setType("text/plain");
                    mail.putExtra(Intent.EXTRA_SUBJECT, "推聊Android客户端 - 信息反馈");
                    mail.putExtra(Intent.EXTRA_TEXT, content);
                    // With ACTION_SENDTO, this mailto address limits the match to apps that handle
                    // email.
                    mail.setData(Uri.parse("mailto:" + Const.AppFeedBackEmail));
                    mail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        startActivity(mail);
                    } catch (Exception ex) {
                        Toast.makeText(getActivity(), "错误:" + ex.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "请输入一点点内容嘛！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


}
