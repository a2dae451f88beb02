/*
 * Shows a list of image URLs as rows, each loaded into one ImageView through Picasso, with a
 * placeholder shown while loading, on error, or when the URL is empty. Update swaps the stored
 * list and refreshes, and a null list counts as empty.
 */
package com.renronix.chooseautohelper.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renronix.chooseautohelper.R;
import com.renronix.chooseautohelper.util.TextUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CarImageAdapter extends BaseAdapter {

    public static class ViewHolder
    {
        @Bind(R.id.image)
        public ImageView mImage;

        ViewHolder( View view )
        {
            ButterKnife.bind( this, view );
        }
    }

    /**
     * URL list held by reference; a null or empty entry shows the placeholder.
     */
    private ArrayList<String> mListImage;

    public CarImageAdapter( ArrayList<String> lstImage )
    {
        mListImage = lstImage;
    }

    public void Update( ArrayList<String> lstImage )
    {
        mListImage = lstImage;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mListImage != null ? mListImage.size() : 0;
    }

    @Override
    public String getItem(int position) {
        return mListImage != null ? mListImage.get( position ) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        Context context = parent.getContext();

        if( convertView == null )
        {
            convertView = LayoutInflater.from( context ).inflate( R.layout.item_car_image_list, parent, false );

            viewHolder = new ViewHolder( convertView );
            convertView.setTag( viewHolder );
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        String imgUrl = getItem( position );

        if( !TextUtil.isEmpty( imgUrl ) ) {

            // fit() sizes the decode to the view's measured bounds, and centerCrop fills them,
            // cropping the overflow.
            Picasso.with(context)
                    .load( imgUrl )
                    .placeholder( R.drawable.ic_placeholder_model )
                    .error( R.drawable.ic_placeholder_model )
                    .fit()
                    .centerCrop()
                    .tag(context)
                    .into( viewHolder.mImage );
        } else {
            // Cancels a pending load left from the recycled row's previous URL so it can't replace
            // the placeholder.
            Picasso.with(context).cancelRequest( viewHolder.mImage );
            viewHolder.mImage.setImageResource( R.drawable.ic_placeholder_model );
        }

        return convertView;
    }
}
