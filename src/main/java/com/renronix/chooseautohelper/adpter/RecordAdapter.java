/*
 * Shows a list of records by title, with a checkbox image per row that is visible only while edit
 * mode is on. ToggleEdit and Update each change state and then call notifyDataSetChanged so the
 * rows redraw. getView reads the current mEdit and each record's checked flag on every bind.
 */
package com.renronix.chooseautohelper.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renronix.chooseautohelper.R;
import com.renronix.chooseautohelper.model.RecordItemModel;

import java.util.ArrayList;

/**
 * Title:记录列表 Adpter
 */

public class RecordAdapter extends BaseAdapter {

    public RecordAdapter(ArrayList<RecordItemModel> modelArrayList) {
        mListRecord = modelArrayList;
    }

    public void ToggleEdit(boolean edit) {
        mEdit = edit;
        notifyDataSetChanged();
    }

    public boolean IsEdit() {
        return mEdit;
    }

    /**
     * Edit mode starts off.
     */
    private boolean mEdit = false;
    private ArrayList<RecordItemModel> mListRecord;

    public void Update(ArrayList<RecordItemModel> modelArrayList) {
        mListRecord = modelArrayList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mListRecord != null ? mListRecord.size() : 0;
    }

    @Override
    public RecordItemModel getItem(int position) {
        return mListRecord != null ? mListRecord.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Uses the record ID as the row ID, or 0 when the list is null.
        return mListRecord != null ? getItem(position).getRecordID() : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        ViewHolder holder;
        // Rows are recycled: a new view stores its holder as its tag, and a reused view gets the
        // holder back from that tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_record_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RecordItemModel model = getItem(position);
        holder.mTextTitle.setText(model.getRecordTitle());
        // The record's checked flag drives both the title's selected state and whether the
        // checkbox image is enabled, so recycled rows always take the look of the record now
        // bound.
        holder.mTextTitle.setSelected(model.getIsChecked());
        holder.mCheckBox.setEnabled(model.getIsChecked());
        // INVISIBLE rather than GONE keeps the checkbox's space, so titles do not shift when edit
        // mode toggles.
        holder.mCheckBox.setVisibility(mEdit ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    /**
     * Fields are filled by ButterKnife from the row's view IDs when the holder is built.
     */
    static public class ViewHolder {
        @Bind(R.id.checkbox)
        public ImageView mCheckBox;
        @Bind(R.id.text_title)
        public TextView mTextTitle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
