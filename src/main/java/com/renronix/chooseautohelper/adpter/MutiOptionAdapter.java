/*
 * Feeds a list of question options to a list widget, inflating one row per option and showing
 * whether each option is selected. Rows are recycled: a new row gets a ViewHolder stored in its
 * tag, and a reused row reads that holder back, so each row's views are looked up only once.
 */
package com.renronix.chooseautohelper.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renronix.chooseautohelper.R;
import com.renronix.chooseautohelper.model.QuestionOptionModel;

import java.util.ArrayList;

/**
 * 选择题 多选样式适配
 */
public class MutiOptionAdapter extends BaseAdapter {

    /**
     * The caller's list is kept by reference, not copied, and a null list counts as empty.
     */
    private ArrayList<QuestionOptionModel> DataList;
    private int index;

    public MutiOptionAdapter(ArrayList<QuestionOptionModel> list) {
        DataList = list;
    }

    @Override
    public int getCount() {
        return DataList != null ? DataList.size() : 0;
    }

    @Override
    public QuestionOptionModel getItem(int position) {
        return DataList != null ? DataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Uses the option's own ID instead of its position, and gives 0 when the list is null.
        return DataList != null ? getItem(position).getQuestionOptionID() : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QuestionOptionModel model = getItem(position);
        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_muti_option_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mTextTitle.setText(model.getQuestionOptionTitle());
        // Both selection states are set on every call, because a recycled row still carries the
        // previous option's selection.
        holder.mTextTitle.setSelected(model.getIsSelected());
        holder.mViewSelect.setSelected(model.getIsSelected());

        return convertView;
    }


    static class ViewHolder {
        @Bind(R.id.text_title)
        TextView mTextTitle;                //选项标题
        @Bind(R.id.view_select)
        View mViewSelect;                   //选中标记

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
