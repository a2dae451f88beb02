/*
 * Adapts a list of saved favorite models to rows showing an image, a title and a check mark. The
 * list reference is stored as given, so Update swaps it and refreshes. ToggleEdit switches an edit
 * mode that shows or hides the check mark on every row, and a null list counts as empty.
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
import com.renronix.chooseautohelper.model.CarFavoriteModel;
import com.renronix.chooseautohelper.util.TextUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CarFavoriteAdapter extends BaseAdapter {

    public static class ViewHolder
    {
        @Bind(R.id.image_icon)
        public ImageView mImageIcon;
        @Bind(R.id.text_title)
        public TextView mTextTitle;
        @Bind(R.id.checkbox)
        public ImageView mCheckBox;


        ViewHolder( View view )
        {
            ButterKnife.bind( this, view );
        }
    }

    /**
     * Held by reference; changes made to the caller's list appear after the next refresh.
     */
    private ArrayList<CarFavoriteModel> mListFavorite;
    private boolean mEdit = false;

    /**
     * Stores the mode and redraws, so every visible row picks up the new check mark visibility at
     * once.
     */
    public void ToggleEdit( boolean edit )
    {
        mEdit = edit;
        notifyDataSetChanged();
    }

    public boolean IsEdit()
    {
        return mEdit;
    }


    public CarFavoriteAdapter( ArrayList<CarFavoriteModel> listFavorite )
    {
        mListFavorite = listFavorite;
    }

    public void Update( ArrayList<CarFavoriteModel> listFavorite )
    {
        mListFavorite = listFavorite;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mListFavorite != null ? mListFavorite.size() : 0;
    }

    @Override
    public CarFavoriteModel getItem(int position) {
        return mListFavorite != null ? mListFavorite.get( position ) : null;
    }

    @Override
    public long getItemId(int position) {
        // Uses the favorite's own ID as the row ID.
        return mListFavorite != null ? getItem( position ).getFavoriteID() : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        Context context = parent.getContext();

        if( convertView == null )
        {
            convertView = LayoutInflater.from( context ).inflate( R.layout.item_list_car_favorite, parent, false );

            viewHolder = new ViewHolder( convertView );
            convertView.setTag( viewHolder );
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Non-null here, because getView is only called for positions below getCount, which is 0
        // when the list is null.
        CarFavoriteModel model = getItem( position );

        if( !TextUtil.isEmpty( model.getModelImage() ) ) {
            Picasso.with(context)
                    .load( model.getModelImage() )
                    .placeholder( R.drawable.ic_placeholder_rank_list )
                    .error( R.drawable.ic_placeholder_model )
                    .tag(context)
                    .into( viewHolder.mImageIcon );
        } else {
            // Cancels any load still pending from this row's previous item so it cannot overwrite
            // the placeholder.
            Picasso.with(context).cancelRequest( viewHolder.mImageIcon );
            viewHolder.mImageIcon.setImageResource( R.drawable.ic_placeholder_rank_list );
        }

        viewHolder.mTextTitle.setText( model.getTypeName() );

        // The checked flag drives both the title's selected state and the check mark's enabled
        // state.
        viewHolder.mTextTitle.setSelected( model.getIsChecked() );
        viewHolder.mCheckBox.setEnabled( model.getIsChecked() );
        // INVISIBLE rather than GONE keeps the check mark's space outside edit mode, so rows keep
        // their layout when the mode toggles.
        viewHolder.mCheckBox.setVisibility( mEdit ? View.VISIBLE : View.INVISIBLE );

        return convertView;
    }
}
