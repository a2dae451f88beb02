/*
 * Renders questionnaire result cars as list rows: order number, brand, factory, price in 万, user
 * count, six performance rating icons, a car picture and a nested list of feature reasons.
 * mSaveIndex switches the rows between two modes. While it is negative, every row shows a select
 * area whose tap reports its position to the listener. After SetSaveIdx stores an index, only that
 * row keeps the select area, with its select image enabled, and notifyDataSetChanged redraws every
 * row. A tap on the car picture hands the row's model to the listener in both modes, and both
 * click listeners are set again on every getView.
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
import com.renronix.chooseautohelper.util.TextUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * 问卷结果显示样式适配
 */
public class QAResultAdapter extends BaseAdapter {
    /**
     * -1 marks that no row has been saved yet; any negative value keeps the selection mode.
     */
    private int mSaveIndex = -1;

    private ArrayList<QAResultItemModel> mQAResult;
    private OnItemSelectedListener mOnItemSelectedListener;

    /**
     * Implemented by the host screen to react to taps in a row.
     */
    public interface OnItemSelectedListener {
        void onItemSelectedCar(int position);            //选择按钮

        void onImageClickCar(QAResultItemModel model);   //图片点击
    }

    public QAResultAdapter(ArrayList<QAResultItemModel> data) {
        this.mSaveIndex = -1;
        this.mQAResult = data;
    }

    /**
     * The listener may be left unset; both click handlers check it for null and then do nothing.
     */
    public void SetOnItemSelectedListener(OnItemSelectedListener listener) {
        this.mOnItemSelectedListener = listener;
    }

    /**
     * For example, SetSaveIdx(2) leaves the select area only on row 2, and a negative index brings
     * back the select area on every row; the redraw applies the change to rows already on screen.
     */
    public void SetSaveIdx(int index) {
        this.mSaveIndex = index;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mQAResult != null ? mQAResult.size() : 0;
    }

    @Override
    public QAResultItemModel getItem(int position) {
        // With no list this returns null rather than throwing.
        return mQAResult != null ? mQAResult.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position when an item exists there, and 0 otherwise.
        return mQAResult != null && mQAResult.get(position) != null ? position : 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The context comes from the parent because the constructor receives none.
        Context context = parent.getContext();
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_qaresult_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final QAResultItemModel resultItem = getItem(position);
        if (resultItem != null) {
            // A new feature adapter is built on each bind, so a recycled row shows this item's
            // features and not those of its earlier item.
            carFeatureAdapter featureAdapter = new carFeatureAdapter(resultItem.getFeatures());
            holder.mListReason.setAdapter(featureAdapter);
        }

        // For example, order 3 shows No.3, and a price of 10-15 shows 10-15万.
        holder.mTextOrder.setText("No." + resultItem.getOrder());
        holder.mTextName.setText(resultItem.getBrandName());
        holder.mTextFactory.setText(resultItem.getFactoryName());
        holder.mTextPrice.setText(resultItem.getPrice() + "万");

        holder.mTextUserCount.setText(Html.fromHtml("<p>已经有 <strong><font color='#FF0000'>" + resultItem.getUserCount() + "</font></strong> 位车友选择</p>"));

        AutoPerformanceModel perModel = resultItem.getPerformance();

        // Each of the six ratings is turned into a drawable resource by
        // HelperApplication.GetPerformanceImgResource.
        holder.mImagAcc.setImageResource(HelperApplication.GetPerformanceImgResource(perModel.getAcceleration()));
        holder.mImagFuel.setImageResource(HelperApplication.GetPerformanceImgResource(perModel.getFuelEconomy()));
        holder.mImagFeature.setImageResource(HelperApplication.GetPerformanceImgResource(perModel.getFeatures()));
        holder.mImagHandler.setImageResource(HelperApplication.GetPerformanceImgResource(perModel.getHandling()));
        holder.mImagRearSeat.setImageResource(HelperApplication.GetPerformanceImgResource(perModel.getRearSeat()));
        holder.mImagSafe.setImageResource(HelperApplication.GetPerformanceImgResource(perModel.getSafety()));

        // An empty URL is passed as null, so Picasso loads nothing and the placeholder is shown;
        // fit scales the picture to the ImageView's measured size and centerCrop fills it.
        Picasso.with(context)
                .load(TextUtil.isEmpty(resultItem.getImageUrl()) ? null : resultItem.getImageUrl())
                .placeholder(R.drawable.ic_placeholder_result)
                .error(R.drawable.ic_placeholder_result)
                .fit()
                .centerCrop()
                .tag(context)
                .into(holder.mImageCar);


        if (this.mSaveIndex < 0) {
            // In selection mode a tap reports this row's position, captured when the row was
            // bound.
            holder.mLineSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemSelectedListener != null) {
                        mOnItemSelectedListener.onItemSelectedCar(position);
                    }
                }
            });

            holder.mLineSelect.setVisibility(View.VISIBLE);
            // The select image stays disabled until a row is saved; being enabled marks the saved
            // row.
            holder.mImageSelect.setEnabled(false);
        } else {
            // With mSaveIndex 1, row 1 shows the select area with an enabled image and every other
            // row hides it with GONE, which also removes its space.
            holder.mLineSelect.setVisibility(this.mSaveIndex == position ? View.VISIBLE : View.GONE);
            holder.mImageSelect.setEnabled(this.mSaveIndex == position);
        }

        // The listener gets the model bound here, so a recycled row reports its current item.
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
     * Caches the row's child views, which ButterKnife binds by id when the holder is built.
     */
    static class ViewHolder {

        //汽车展示图片
        @Bind(R.id.image_car)
        ImageView mImageCar;

        @Bind(R.id.text_order)
        TextView mTextOrder;                //排序序号

        @Bind(R.id.text_factory)
        TextView mTextFactory;              //工厂名称

        @Bind(R.id.text_price)
        TextView mTextPrice;                //价格范围

        //汽车名称
        @Bind(R.id.text_name)
        TextView mTextName;
        //车辆选择原因
        @Bind(R.id.text_reason)
        TextView mTextReason;
        //选择理由列表
        @Bind(R.id.list_reason)
        ListView mListReason;

        @Bind(R.id.line_select)
        LinearLayout mLineSelect;

        //选择按钮
        @Bind(R.id.image_select)
        ImageView mImageSelect;

        @Bind(R.id.text_select)
        TextView mTextSelect;

        @Bind(R.id.text_user_count)
        TextView mTextUserCount;

        //性能表现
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


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ReasonHolder {
        @Bind(R.id.text_order)
        TextView mTextOrder;                //排序序号

        @Bind(R.id.text_reason)
        TextView mTextReason;              //选择原因

        ReasonHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
