/*
 * Turns a record's list of QA result items into rows of a ListView. The constructor and Update
 * both read the result list and the selected index from a RecordItemModel, and Update then redraws
 * the list. Each row is inflated once from item_qaresult_list and bound through a ButterKnife
 * ViewHolder that is kept as the view's tag for reuse. getView fills in the text, six performance
 * icons, a Picasso car image, a nested feature list and the selection marker. It also forwards
 * taps on the car image to the listener, if one is set.
 */
package com.renronix.chooseautohelper.adpter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renronix.chooseautohelper.HelperApplication;
import com.renronix.chooseautohelper.R;
import com.renronix.chooseautohelper.model.AutoPerformanceModel;
import com.renronix.chooseautohelper.model.QAResultItemModel;
import com.renronix.chooseautohelper.model.RecordItemModel;
import com.renronix.chooseautohelper.util.TextUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Result about record list
 */
public class RecordViewAdapter extends BaseAdapter {
    private ArrayList<QAResultItemModel> mListResult;
    /**
     * Position of the selected row, compared with each position in getView; a value outside
     * 0..count-1 marks no row.
     */
    private int mSelIdx;
    private QAResultAdapter.OnItemSelectedListener mOnItemSelectedListener;

    public RecordViewAdapter(RecordItemModel record) {
        mListResult = record.getQAResults();
        mSelIdx = record.getSelectedIdx();
    }

    /**
     * The listener may stay null; image taps are then ignored.
     */
    public void SetOnItemSelectedListener(QAResultAdapter.OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    /**
     * Without notifyDataSetChanged the ListView would keep drawing rows from the previous list and
     * index.
     */
    public void Update(RecordItemModel record) {
        mListResult = record.getQAResults();
        mSelIdx = record.getSelectedIdx();
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is never asked for a position.
        return mListResult != null ? mListResult.size() : 0;
    }

    @Override
    public QAResultItemModel getItem(int i) {
        // i must lie in 0..size-1, or ArrayList.get throws IndexOutOfBoundsException.
        return mListResult != null ? mListResult.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids do not stay with an item across Update.
        return mListResult != null ? i : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        ViewHolder holder;
        // A new row is inflated with attachToRoot false because the ListView attaches it itself;
        // the holder is stored as the tag so recycled rows skip binding again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_qaresult_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final QAResultItemModel resultItem = getItem(position);
        if (resultItem != null) {
            // A fresh feature adapter is set on every bind because a recycled row may have shown
            // another item's features.
            carFeatureAdapter featureAdapter = new carFeatureAdapter(resultItem.getFeatures());
            holder.mListReason.setAdapter(featureAdapter);
        }

        // Order 1 shows as "No.1", and the price gets the 万 unit appended, e.g. 15.95 becomes
        // "15.95万".
        holder.mTextOrder.setText("No." + resultItem.getOrder());
        holder.mTextName.setText(resultItem.getBrandName());
        holder.mTextFactory.setText(resultItem.getFactoryName());
        holder.mTextPrice.setText(resultItem.getPrice() + "万");
        // The count is wrapped in bold red HTML inside a fixed sentence, and Html.fromHtml turns
        // it into styled text.
        holder.mTextUserCount.setText(
                Html.fromHtml("<p>已经有 <strong><font color='#FF0000'>" + resultItem.getUserCount() + "</font></strong> 位车友选择</p>")
        );

        AutoPerformanceModel performance = resultItem.getPerformance();
        // Each of the six scores is mapped to an icon drawable by
        // HelperApplication.GetPerformanceImgResource.
        holder.mImagAcc.setImageResource(HelperApplication.GetPerformanceImgResource(performance.getAcceleration()));
        holder.mImagFuel.setImageResource(HelperApplication.GetPerformanceImgResource(performance.getFuelEconomy()));
        holder.mImagFeature.setImageResource(HelperApplication.GetPerformanceImgResource(performance.getFeatures()));
        holder.mImagHandler.setImageResource(HelperApplication.GetPerformanceImgResource(performance.getHandling()));
        holder.mImagRearSeat.setImageResource(HelperApplication.GetPerformanceImgResource(performance.getRearSeat()));
        holder.mImagSafe.setImageResource(HelperApplication.GetPerformanceImgResource(performance.getSafety()));

        // An empty URL is passed as null, so Picasso makes no request and shows the placeholder;
        // tagging with the context lets requests be paused or cancelled per screen.
        Picasso.with(context)
                .load(TextUtil.isEmpty(resultItem.getImageUrl()) ? null : resultItem.getImageUrl())
                .placeholder(R.drawable.ic_placeholder_model)
                .error(R.drawable.ic_placeholder_model)
                .fit()
                .centerCrop()
                .tag(context)
                .into(holder.mImageCar);

        // Both the marker and the enabled state are set on every bind, so a recycled row does not
        // keep the previous row's selection.
        holder.mLineSelect.setVisibility(position == mSelIdx ? View.VISIBLE : View.GONE);
        holder.mImageSelect.setEnabled(position == mSelIdx);

        // The listener field is read at click time, so a listener set later also applies to rows
        // already shown.
        holder.mImageCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemSelectedListener != null) {
                    mOnItemSelectedListener.onImageClickCar(resultItem);
                }
            }
        });
        return convertView;
    }

    /**
     * Holds one row's views, looked up once by ButterKnife when the row is inflated.
     */
    static class ViewHolder {
        @Bind(R.id.image_car)
        ImageView mImageCar;
        //No.1
        @Bind(R.id.text_order)
        TextView mTextOrder;
        //天津一汽丰田
        @Bind(R.id.text_factory)
        TextView mTextFactory;
        //15.95 ~ 23.43万
        @Bind(R.id.text_price)
        TextView mTextPrice;
        //卡罗拉
        @Bind(R.id.text_name)
        TextView mTextName;
        //推荐理由
        @Bind(R.id.text_reason)
        TextView mTextReason;
        @Bind(R.id.list_reason)
        ListView mListReason;
        @Bind(R.id.line_select)
        LinearLayout mLineSelect;
        @Bind(R.id.image_select)
        ImageView mImageSelect;
        //当前意向车型
        @Bind(R.id.text_select)
        TextView mTextSelect;
        //已经有 43543 位车友选择
        @Bind(R.id.text_user_count)
        TextView mTextUserCount;
        @Bind(R.id.img_acc)
        ImageView mImagAcc;
        @Bind(R.id.img_fuel)
        ImageView mImagFuel;
        @Bind(R.id.img_handler)
        ImageView mImagHandler;
        @Bind(R.id.img_feature)
        ImageView mImagFeature;
        @Bind(R.id.img_rearseat)
        ImageView mImagRearSeat;
        @Bind(R.id.img_safe)
        ImageView mImagSafe;

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Binds an order text view and a reason text view from the given view through ButterKnife.
     */
    static class ReasonHolder {
        //No.1
        @Bind(R.id.text_order)
        TextView mTextOrder;
        //推荐理由
        @Bind(R.id.text_reason)
        TextView mTextReason;

        ReasonHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
