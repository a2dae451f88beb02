/*
 * List adapter that shows one row per PKModel, drawing the title and the check mark as selected
 * when the model is checked. The adapter keeps the caller's list by reference rather than copying
 * it, so changes made to that list elsewhere show after notifyDataSetChanged.
 */
package com.renronix.chooseautohelper.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renronix.chooseautohelper.R;
import com.renronix.chooseautohelper.model.PKModel;

import java.util.ArrayList;

public class PKAdapter extends BaseAdapter {

    // 与PKFragment共用同一个列表
    private ArrayList<PKModel> mPKList;

    public PKAdapter(ArrayList<PKModel> pkList) {
        this.mPKList = pkList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows before a list is given.
        return mPKList == null ? 0 : mPKList.size();
    }

    @Override
    public PKModel getItem(int position) {
        return mPKList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The series id serves as the row id, so two models of the same series would report the
        // same id.
        return getItem(position).getSeriesId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row keeps its ViewHolder in its tag, so findViewById runs only when a row is
        // first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pk_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PKModel model = getItem(position);
        holder.mTextTitle.setText(model.getSeriesName());
        holder.mTextTitle.setSelected(model.getIsChecked());
        holder.mCheckbox.setSelected(model.getIsChecked());
        return convertView;
    }

    static class ViewHolder {
        TextView mTextTitle;
        ImageView mCheckbox;

        ViewHolder(View v) {
            mTextTitle = (TextView) v.findViewById(R.id.text_title);
            mCheckbox = (ImageView) v.findViewById(R.id.checkbox);
        }
    }
}
