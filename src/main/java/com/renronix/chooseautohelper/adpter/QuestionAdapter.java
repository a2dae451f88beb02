/*
 * Renders a list of questions, each row showing a title and content plus either an on/off switch
 * or a text answer line, with an optional more icon. getView picks the row form: the more icon and
 * the switch appear only when the adapter was not built with noMore and the question is not
 * read-only, and switch-type questions then show the switch. Switch toggles reach the registered
 * SwitchListener with the row position, while mBroadcasting mutes that callback during the
 * adapter's own setChecked calls. Update swaps the backing list and redraws.
 */
package com.renronix.chooseautohelper.adpter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renronix.chooseautohelper.R;
import com.renronix.chooseautohelper.model.QuestionItemModel;
import com.renronix.chooseautohelper.util.TextUtil;

import java.util.ArrayList;

/**
 * Title:问题列表 Adpter
 */

public class QuestionAdapter extends BaseAdapter {
    /**
     * Backing list; it may be null, and then the adapter reports zero rows.
     */
    private ArrayList<QuestionItemModel> DataList;

    /**
     * When nomore is true, every row hides the more icon and switch questions fall back to the
     * text line.
     */
    public QuestionAdapter(ArrayList<QuestionItemModel> dataList, boolean nomore) {
        DataList = dataList;
        noMore = nomore;
    }

    private boolean noMore = false;

    public void Update(ArrayList<QuestionItemModel> dataList) {
        DataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Read by the switch callback; getView clears it around its own setChecked calls so only user
     * toggles are forwarded.
     */
    private boolean mBroadcasting = true;

    public void SetOnCheckedChangeListener(SwitchListener listener) {
        mSwitchListener = listener;
    }

    private SwitchListener mSwitchListener;

    public interface SwitchListener {
        void OnCheckedChangeListener(int position, boolean value);
    }

    public QuestionAdapter(ArrayList<QuestionItemModel> dataList) {
        this(dataList, false);
    }

    public ArrayList<QuestionItemModel> getData() {
        return DataList;
    }

    public int getCount() {
        return DataList != null ? DataList.size() : 0;
    }

    public QuestionItemModel getItem(int i) {
        return DataList != null ? DataList.get(i) : null;
    }

    public long getItemId(int i) {
        // Uses the question ID as the row ID, or 0 when the list or the item is null.
        return (DataList != null && DataList.get(i) != null) ? DataList.get(i).getQuestionID() : 0;
    }

    public View getView(final int position, View view, ViewGroup viewgroup) {
        final QuestionItemModel questionItem = getItem(position);
        ViewHolder holder;
        //更多按钮是否显示
        boolean hasMore = true;
        // Rows are recycled: a new view stores its holder as its tag, and a reused view gets the
        // holder back from that tag.
        if (view == null) {
            view = LayoutInflater.from(viewgroup.getContext()).inflate(
                    R.layout.item_question_list, viewgroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        //标题
        holder.mTextTitle.setText(questionItem.getQuestionTitle());
        //内容
        holder.mTextSubTitle.setText(questionItem.getQuestionContent());
        if (noMore) {
            hasMore = false;
        }
        //只读
        if (questionItem.getReadOnly()) {
            hasMore = false;
        }
        //可编辑的开关类型问题
        if (questionItem.getUIType() == QuestionItemModel.UIType_Switch && hasMore) {
            holder.mLineOption.setVisibility(View.GONE);
            holder.mSwitchOption.setVisibility(View.VISIBLE);
            //Switch状态 规定被选中的在第二个
            if (questionItem.getQuestionOptions() != null
                    && questionItem.getQuestionOptions().size() == 2) {
                // A recycled switch may still carry the listener bound to its previous position,
                // so without muting, this setChecked could report the old row to the listener.
                mBroadcasting = false;
                holder.mSwitchOption.setChecked(questionItem.getQuestionOptions()
                        .get(1).getIsSelected());
                mBroadcasting = true;
            } else {
                mBroadcasting = false;
                // Without exactly two options the switch shows as off.
                holder.mSwitchOption.setChecked(false);
                mBroadcasting = true;
            }
            //状态变化回调
            if (mSwitchListener != null)
                holder.mSwitchOption
                        .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                                // position is captured from this getView call, so each rebind
                                // replaces the listener with one for the row now shown.
                                if (mBroadcasting) mSwitchListener.OnCheckedChangeListener(position, isChecked);
                            }
                        });
        } else {
            holder.mSwitchOption.setVisibility(View.GONE);
            holder.mLineOption.setVisibility(View.VISIBLE);
            // Read-only questions show the stored answer value as is; editable ones show the
            // answer string built by the model, or a placeholder prompt when that is empty.
            String textRight = questionItem.getAnswerValue();
            //只读
            if (!questionItem.getReadOnly()) {
                textRight = questionItem.GetQuestionAnswerStr();
                if (TextUtil.isEmpty(textRight)) {
                    textRight = "请选择";
                }
            }
            holder.mTextData.setText(textRight);
            // Selected state and bold face both mark whether the question has an answer.
            holder.mTextData.setSelected(questionItem.HasAnswer());
            holder.mTextData.setTypeface(questionItem.HasAnswer()?Typeface.DEFAULT_BOLD:Typeface.DEFAULT);
        }
        holder.mImageMore.setVisibility(hasMore ? View.VISIBLE : View.GONE);
        return view;
    }

    //当前修改的position
    private int index = -1;

    /**
     * Stores a row position for callers; it starts at -1 and getView does not read it.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    static class ViewHolder {
        @Bind(R.id.image_more)
        ImageView mImageMore;
        @Bind(R.id.text_title)
        TextView mTextTitle;
        @Bind(R.id.text_sub_title)
        TextView mTextSubTitle;
        @Bind(R.id.text_data)
        TextView mTextData;
        @Bind(R.id.line_option)
        View mLineOption;
        @Bind(R.id.switch_option)
        Switch mSwitchOption;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
