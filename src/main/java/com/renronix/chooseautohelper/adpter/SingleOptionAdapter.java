/*
 * List adapter that shows question options, one row per model in the list given to the
 * constructor. getView reuses a row's ViewHolder through the view's tag. It then sets the title
 * and marks both the title and the select indicator from the model's selected flag. The list is
 * kept by reference, not copied.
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
 * 用户问题选项
 */
public class SingleOptionAdapter extends BaseAdapter {
    private ArrayList<QuestionOptionModel> DataList;
    private int index;

    public SingleOptionAdapter(ArrayList<QuestionOptionModel> dataList) {
        DataList = dataList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so zero rows are reported.
        return DataList != null ? DataList.size() : 0;
    }

    @Override
    public QuestionOptionModel getItem(int i) {
        return DataList != null ? DataList.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        // The id comes from the model's option id, not the position. A null list gives 0.
        return DataList != null ? getItem(i).getQuestionOptionID() : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QuestionOptionModel questionOption = getItem(position);

        ViewHolder holder;
        // A row is inflated only when none is recycled, and its holder is stored as the tag so
        // later calls skip the view lookups. A reused row has all three properties rewritten
        // below, so no stale state carries over.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_single_option_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.mTextTitle.setText(questionOption.getQuestionOptionTitle());
        // Both views get the same flag, so the title and the indicator always agree in selected
        // state.
        holder.mTextTitle.setSelected(questionOption.getIsSelected());
        holder.mViewSelect.setSelected(questionOption.getIsSelected());

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.text_title)
        TextView mTextTitle;
        @Bind(R.id.view_select)
        View mViewSelect;

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
