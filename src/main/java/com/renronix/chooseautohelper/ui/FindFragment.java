/*
 * Shows the "更多" screen: a title bar with its back layout hidden, and two lists. One list has
 * three action rows (clear cache, version check, feedback) and the other has a single about row.
 * Row clicks are dispatched by position, so the order in which bindData adds items must match the
 * switch cases in onItemMoreClick and onItemAboutClick. Results of the cache clear and the update
 * check come back as messages on mHandler, which turns what -1 and -2 into toasts.
 */
package com.renronix.chooseautohelper.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.renronix.chooseautohelper.BaseFragment;
import com.renronix.chooseautohelper.HelperApplication;
import com.renronix.chooseautohelper.R;
import com.renronix.chooseautohelper.model.HomeMenuModel;
import com.renronix.chooseautohelper.widget.UpdateManager;
import com.umeng.fb.FeedbackAgent;

import java.util.ArrayList;

public class FindFragment extends BaseFragment {

    /**
     * mAdapter also works as a built-once flag: bindData creates both adapters only while it is
     * null, and reuses them after that.
     */
    private ArrayAdapter<HomeMenuModel> mAdapter;
    private ArrayAdapter<HomeMenuModel> mAdapterAbout;


    @Bind(R.id.text_title)
    TextView mTextTitle;
    @Bind(R.id.image_title_back)
    ImageView mImageTitleBack;

    @Bind(R.id.list_more)
    ListView mListViewMore;
    @Bind(R.id.list_about)
    ListView mListViewAbout;

    @Bind(R.id.layout_title_back)
    View mLayoutTitleBack;


    /**
     * A plain Handler ignores every message, so anything sent to this one before AfterViewCreated
     * replaces it produces no toast.
     */
    private Handler mHandler = new Handler();

    public FindFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int GetContentID() {
        return R.layout.fragment_find;
    }

    @Override
    public void AfterViewCreated() {
        mLayoutTitleBack.setVisibility(View.GONE);
        mTextTitle.setText("更多");
        bindData();
        // Replaces the default handler with one that reacts to two codes, -1 for an update error
        // and -2 for a finished cache clear. Any other what value is ignored.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case -1:
                        //更新出错
                        Bundle b = msg.getData();
                        // getData creates an empty Bundle when none was set, so a -1 message
                        // without an "Error" string still shows the default text "更新错误".
                        if (b != null) {
                            String strError = msg.getData().getString("Error", "更新错误");
                            Toast.makeText(getActivity(), strError, Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case -2:
                        //清除缓存完成
                        Toast.makeText(getActivity(), "清除缓存完成", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        };
    }

    @OnItemClick(R.id.list_more)
    public void onItemMoreClick(int position) {
        // Positions follow the insertion order in bindData: 0 clears the cache, 1 checks the
        // version and 2 opens feedback. Any other position does nothing.
        switch (position) {
            case 0:
                ClearCache();
                break;
            case 1:
                // The handler is passed in so the update check can post back to it, and a -1
                // message there becomes an error toast.
                new UpdateManager(getActivity(), mHandler).CheckUpdate();
                break;
            case 2:
                //意见反馈
                FeedbackAgent agent = new FeedbackAgent(getActivity());
                agent.startFeedbackActivity();
                break;

        }
    }

    /**
     * 清除缓存
     */
    private void ClearCache() {
        // The cache is cleared only from the positive button. The negative listener is empty, so
        // choosing "否" just closes the dialog.
        new AlertDialog.Builder(getActivity()).setTitle("清除缓存").setIcon(
                android.R.drawable.ic_dialog_info).setPositiveButton("是",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HelperApplication.ClearCache();

                        // Completion is reported through the handler's -2 case instead of showing
                        // the toast here.
                        mHandler.sendEmptyMessage(-2);

                    }

                }).setNegativeButton("否", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {


            }

        }).show();

    }

    @OnItemClick(R.id.list_about)
    public void onItemAboutClick(int position) {
        // The about list has only row 0, which opens AboutFragment with an empty argument Bundle.
        switch (position) {
            case 0:
                jumpToContainerFragment(AboutFragment.class.getName(), new Bundle());
                break;
        }
    }

    @OnClick(R.id.image_title_back)
    public void CloseFind(View view) {
        // Finishes the whole hosting activity rather than just removing this fragment.
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        // Drops pending -1 or -2 messages so none is handled after the view has been torn down.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    protected void bindData() {
        if (mAdapter == null) {

            ArrayList<HomeMenuModel> list = new ArrayList<>();
            HomeMenuModel modelCache = new HomeMenuModel();
            modelCache.setmName("清除缓存");
            modelCache.setmImgId(R.drawable.ic_trash);
            list.add(modelCache);

            HomeMenuModel model = new HomeMenuModel();
            model.setmName("版本检测");
            model.setmImgId(R.drawable.ic_version);
            list.add(model);

            HomeMenuModel models = new HomeMenuModel();
            models.setmName("意见反馈");
            models.setmImgId(R.drawable.ic_suggestion);
            list.add(models);

            ArrayList<HomeMenuModel> listAbout = new ArrayList<>();
            HomeMenuModel About = new HomeMenuModel();
            About.setmName("关于");
            About.setmImgId(R.drawable.ic_about);
            listAbout.add(About);

            // Passing R.id.text_name lets super.getView inflate item_user_list, or reuse
            // convertView, and fill that text with toString(). The override then overwrites it
            // with getmName() and sets the icon from getmImgId().
            mAdapter = new ArrayAdapter<HomeMenuModel>(getActivity(), R.layout.item_user_list, R.id.text_name,
                    list){
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    HomeMenuModel item = getItem(position);
                    // A new ViewHolder is bound on every call, so the two view lookups are
                    // repeated for every row each time it is drawn.
                    ViewHolder holder = new ViewHolder(view);
                    holder.mTextName.setText(item.getmName());
                    holder.mImageIcon.setImageResource(item.getmImgId());
                    return view;

                }
            };

            mAdapterAbout = new ArrayAdapter<HomeMenuModel>(getActivity(), R.layout.item_user_list, R.id.text_name,
                    listAbout) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    HomeMenuModel item = getItem(position);
                    ViewHolder holder = new ViewHolder(view);
                    holder.mTextName.setText(item.getmName());
                    holder.mImageIcon.setImageResource(item.getmImgId());
                    return view;
                }
            };


        }

        // This runs on every call, even when the adapters already existed, so a newly created
        // view's lists get the same adapters.
        mListViewMore.setAdapter(mAdapter);
        mListViewAbout.setAdapter(mAdapterAbout);
    }

    /**
     * Holds the icon and name views of one item_user_list row, and both ids must exist in that
     * layout.
     */
    static class ViewHolder {
        @Bind(R.id.image_icon)
        ImageView mImageIcon;
        @Bind(R.id.text_name)
        TextView mTextName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
