/*
 * Shows one question's options in a side drawer and records the user's picks on that question
 * item. AfterViewCreated or Update loads the item, keeps a copy of its current answer ids, and
 * lets BindData pick a single- or multi-choice adapter. Row clicks change the item's selection.
 * Closing the drawer reports the position to an OptionSelectListener, along with whether a
 * country-type answer changed. setFrameDrawer must be called before onBackPressed, and a question
 * must be bound before any row or close click.
 */
package com.renronix.chooseautohelper.ui;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.renronix.chooseautohelper.BaseFragment;
import com.renronix.chooseautohelper.R;
import com.renronix.chooseautohelper.adpter.MutiOptionAdapter;
import com.renronix.chooseautohelper.adpter.SingleOptionAdapter;
import com.renronix.chooseautohelper.model.QuestionItemModel;
import com.renronix.chooseautohelper.widget.BackPressedListener;

import java.util.ArrayList;
import java.util.Collections;

public class QuestionOptionFragment extends BaseFragment implements BackPressedListener {
    public static final String ARG_ITEM = "QuestionItem";
    private QuestionItemModel mQuestionItem;
    private int mPosition;
    /**
     * Snapshot of the answer's option ids taken when a question is loaded; IsUpdateCountry
     * compares the live answer against it.
     */
    private ArrayList<Integer> mOldOptionIDs;
    private DrawerLayout mFrameDrawer;
    private View mFrameDrawerRight;
    private OptionSelectListener mOptionSelectListener;
    BaseAdapter mAdapter = null;
    @Bind(R.id.list_view)
    ListView mListView;
    @Bind(R.id.text_title)
    TextView mTextTitle;

    public static QuestionOptionFragment newInstance(Bundle bundle) {
        QuestionOptionFragment fragment = new QuestionOptionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int GetContentID() {
        return R.layout.fragment_question_option;
    }

    @Override
    public void AfterViewCreated() {
        // Title Text
        mTextTitle.setText("问题选项");

        Bundle bundle = getArguments();
        if (bundle != null) {
            mQuestionItem = (QuestionItemModel) bundle.getSerializable(ARG_ITEM);
            if (mQuestionItem != null && mQuestionItem.GetQuestionAnswer() != null) {
                // Cloned so later selections made on the live answer list do not change the
                // snapshot.
                mOldOptionIDs = (ArrayList<Integer>) mQuestionItem.GetQuestionAnswer().getOptionIDs().clone();
            }
            // Falls back to position 0 when the bundle carries no "position" entry.
            mPosition = bundle.getInt("position", 0);
            BindData();
        }
    }

    public void setFrameDrawer(DrawerLayout drawerLayout, View frameDrawerRight) {
        mFrameDrawer = drawerLayout;
        mFrameDrawerRight = frameDrawerRight;
    }

    /**
     * Reuses the fragment for another question; the snapshot is only retaken when the new item has
     * an answer.
     */
    public void Update(int position, QuestionItemModel questionItem) {
        mPosition = position;
        mQuestionItem = questionItem;
        if (mQuestionItem != null && mQuestionItem.GetQuestionAnswer() != null) {
            mOldOptionIDs = (ArrayList<Integer>) mQuestionItem.GetQuestionAnswer().getOptionIDs().clone();
        }
        BindData();
    }

    /**
     * Chooses the adapter by question type. A null item or an unknown type hides the list and
     * shows a toast saying no options were found; only a known type reaches the early return.
     */
    private void BindData() {
        if (mQuestionItem != null) {
            mTextTitle.setText(mQuestionItem.getQuestionTitle());
            switch (mQuestionItem.getQuestionType()) {
                case QuestionItemModel.SINGLE_OPTION:
                    mAdapter = new SingleOptionAdapter(mQuestionItem.getQuestionOptions());
                    break;
                case QuestionItemModel.MUTI_OPTION:
                    mAdapter = new MutiOptionAdapter(mQuestionItem.getQuestionOptions());
                    break;
                default:
                    mAdapter = null;
                    break;
            }
            if (mAdapter != null) {
                mListView.setAdapter(mAdapter);
                mListView.setVisibility(View.VISIBLE);
                return;
            }
        }
        mListView.setVisibility(View.GONE);
        Toast.makeText(getActivity(), "找不到问题对应的选项。", Toast.LENGTH_SHORT).show();
    }

    @OnItemClick(R.id.list_view)
    public void onItemClick(int position) {
        // A single-choice pick closes the drawer straight away, while a multi-choice pick leaves
        // it open for more selections; other types ignore the click.
        switch (mQuestionItem.getQuestionType()) {
            case QuestionItemModel.SINGLE_OPTION:
                mQuestionItem.UpdateOptionSelectedIdx(position);
                mAdapter.notifyDataSetChanged();
                closeDrawer();
                break;
            case QuestionItemModel.MUTI_OPTION:
                mQuestionItem.UpdateOptionSelectedIdx(position);
                mAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Order-insensitive comparison of the answer ids. For example, old [3,1] and new [1,3] both
     * sort to [1,3] and give false, while new [1,4] gives true. Any missing piece also gives
     * false. The snapshot is sorted in place.
     */
    private boolean IsUpdateCountry() {
        boolean bRet = false;
        if (mOldOptionIDs != null && mQuestionItem != null && mQuestionItem.GetQuestionAnswer() != null
                && mQuestionItem.GetQuestionAnswer().getOptionIDs() != null) {
            ArrayList<Integer> tmpIDs = (ArrayList<Integer>) mQuestionItem.GetQuestionAnswer().getOptionIDs().clone();
            Collections.sort(mOldOptionIDs);
            Collections.sort(tmpIDs);
            if (!tmpIDs.equals(mOldOptionIDs)) {
                bRet = true;
            } else {
                bRet = false;
            }
        }
        return bRet;
    }

    public void SetOptionSelectListener(OptionSelectListener listener) {
        mOptionSelectListener = listener;
    }

    @Override
    public boolean onBackPressed() {
        boolean ret = false;
        // Returns true, consuming the back press, only while the right drawer is open.
        if (mFrameDrawer.isDrawerOpen(mFrameDrawerRight)) {
            closeDrawer();
            ret = true;
        }

        return ret;
    }

    @OnClick(R.id.image_close)
    public void closeDrawer() {
        // Only a country-type question whose answer ids changed reports true. Every other close
        // reports false, and nothing is reported without a listener.
        if (mQuestionItem.getDataType() == QuestionItemModel.DataType_Country) {
            if (mOptionSelectListener != null) {
                // 判断国别是否变化，车型发生变化
                if (IsUpdateCountry()) {
                    mOptionSelectListener.onOptionClosed(mPosition, true);
                    return;
                }
            }
        }
        if (mOptionSelectListener != null)
            mOptionSelectListener.onOptionClosed(mPosition, false);
    }

    /**
     * Told the bound position on each close and whether the country answer changed.
     */
    public interface OptionSelectListener {
        void onOptionClosed(int position, boolean updateCountry);
    }
}
