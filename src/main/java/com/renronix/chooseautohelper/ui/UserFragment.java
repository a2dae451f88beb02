/*
 * Shows the user page: once the view exists, it fills the list with a two-entry menu and opens
 * another fragment when an entry is tapped. bindData builds the adapter only on its first call and
 * reattaches the same adapter on later calls, so the menu is not rebuilt. Each row is bound
 * through ViewHolder, and the tapped position picks the target fragment.
 */
package com.renronix.chooseautohelper.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.renronix.chooseautohelper.BaseFragment;
import com.renronix.chooseautohelper.R;
import com.renronix.chooseautohelper.model.HomeMenuModel;

import java.util.ArrayList;

public class UserFragment extends BaseFragment {

    @Bind(R.id.text_user)
    TextView mTextUser;
    @Bind(R.id.image_head)
    ImageView mImageHead;
    @Bind(R.id.list_view)
    ListView mListView;
    private ArrayAdapter<HomeMenuModel> mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int GetContentID() {
        return R.layout.fragment_user;
    }

    @Override
    protected void AfterViewCreated() {
        bindData();
    }

    protected void bindData() {
        // The adapter is built once per fragment instance; later calls skip straight to setAdapter
        // with the existing adapter.
        if (mAdapter == null) {
            ArrayList<HomeMenuModel> listModel = new ArrayList<HomeMenuModel>();
            HomeMenuModel model = new HomeMenuModel();
            model.setmName("我的收藏");
            model.setmImgId(R.drawable.ic_favorite);
            listModel.add(model);
            model = new HomeMenuModel();
            model.setmName("我的记录");
            model.setmImgId(R.drawable.ic_save);
            listModel.add(model);
            // Entry order matters: onItemClick maps position 0 to the first model added and
            // position 1 to the second.
            mAdapter = new ArrayAdapter<HomeMenuModel>(getActivity(), R.layout.item_user_list, R.id.text_name, listModel) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // The base adapter inflates or reuses the row and writes the item's toString
                    // into text_name; the holder lines then replace that text with the model's
                    // name and set its icon.
                    convertView = super.getView(position, convertView, parent);
                    HomeMenuModel model = getItem(position);
                    ViewHolder holder = new ViewHolder(convertView);
                    holder.mTextName.setText(model.getmName());
                    holder.mImageIcon.setImageResource(model.getmImgId());
                    return convertView;
                }
            };
        }
        mListView.setAdapter(mAdapter);
    }

    @OnItemClick(R.id.list_view)
    public void onItemClick(int position) {
        Bundle b = new Bundle();
        switch (position) {
            case 0:
                // The tapped position goes on as _from_page, so the opened fragment gets 0 here
                // and 1 for the records entry.
                b.putInt("_from_page", position);
                jumpToContainerFragment(FavoriteFragment.class.getName(), b);
                break;
            case 1:
                b.putInt("_from_page", position);
                jumpToContainerFragment(RecordFragment.class.getName(), b);
                break;
        }
    }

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
