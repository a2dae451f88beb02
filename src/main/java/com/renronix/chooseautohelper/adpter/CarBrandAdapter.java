/*
 * Feeds a sectioned, pinned-header brand list. Brands arrive grouped by letter in a
 * CarBrandLetterListModel and are held as (letter, brand list) pairs. Every list position is a
 * flat index that runs through those sections in order, and getCount, getItem,
 * getSectionForPosition and getPositionForSection each walk the pairs, summing section sizes, to
 * map between flat positions and sections. Rows are bound from the AutoBrandModel at a position,
 * with brand icons loaded through Picasso. An optional selection mode, fixed at construction,
 * shows a select marker and reflects each model's selected flag, and update rebuilds the pairs in
 * place, can mark selected brand IDs, and then refreshes the list.
 */
package com.renronix.chooseautohelper.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renronix.chooseautohelper.R;
import com.renronix.chooseautohelper.model.AutoBrandModel;
import com.renronix.chooseautohelper.model.CarBrandLetterListModel;
import com.renronix.chooseautohelper.model.CarBrandLetterModel;
import com.renronix.chooseautohelper.util.CustomPair;
import com.renronix.chooseautohelper.widget.amazinglistview.AmazingAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CarBrandAdapter extends AmazingAdapter {

    public static final String SECTION_HEAD = "热门车";

    private static final int VIEW_TYPE_HEAD = 0;
    private static final int VIEW_TYPE_CONTENT = 1;
    private static final int VIEW_TYPE_COUNT = 2;

    /**
     * Section data in display order; this order defines both the flat positions and the section
     * indices, and update refills this same list rather than replacing it.
     */
    private ArrayList<CustomPair<String, ArrayList<AutoBrandModel>>> mCustomPairs;

    /**
     * Fixed at construction; when true, rows show the select marker and take their selected state
     * from each model's flag.
     */
    private boolean isSelect;

    /**
     * Brand IDs last passed to SetSelList, kept as given; the flags on the models carry the state
     * used for drawing.
     */
    private ArrayList<Integer> mSelList;

    /**
     * Sets the selected flag on every item whose brand ID is in selList. Flags are only ever set
     * here, so items selected earlier stay selected, and a null list changes nothing. Each getItem
     * call walks the sections, so the loop costs positions times sections.
     */
    public void SetSelList( ArrayList<Integer> selList ) {
        mSelList = selList;
        if( mSelList != null )
            for( int i = 0, tmpCount = getCount(); i < tmpCount; ++i )
            {
                // contains compares the boxed brand ID against the Integer entries, so a list
                // holding 12 matches an item with brand ID 12.
                if( mSelList.contains( getItem(i).getBrandID() ) )
                    getItem( i ).setIsSelected( true );
            }
    }

    /**
     * @param brandModel 查询品牌信息
     * @param isSel 标识是否需要条目选中判别
     */
    public CarBrandAdapter( CarBrandLetterListModel brandModel, boolean isSel ) {

        isSelect = isSel;

        // The brand model must be non-null; a null letter list from it just yields no sections.
        ArrayList<CarBrandLetterModel> carBrandLetters = brandModel.getCarBrandList();
        mCustomPairs = buildCustomPairs( carBrandLetters );
    }

    public CarBrandAdapter( CarBrandLetterListModel brandModel ) {

        // Selection mode off: no select marker, and model flags are not drawn.
        this( brandModel, false );

    }

    @Override
    protected void onNextPageRequested( int page ) {

    }

    /**
     * Shows the grey letter bar above a row only when the list asks for a header there and the row
     * is not the ID_HEAD entry. In every other case the bar is hidden, so a recycled row doesn't
     * keep a stale title.
     */
    @Override
    protected void bindSectionHeader( View view, int position, boolean displaySectionHeader ) {
        View layout = view.findViewById( R.id.pinner_grey_layout );
        if ( layout != null ) {
            if ( displaySectionHeader ) {
                if ( getItem( position ).getBrandID() != AutoBrandModel.ID_HEAD ) {
                    layout.setVisibility( View.VISIBLE );
                    TextView lSectionTitle = (TextView) layout.findViewById( R.id.pinner_grey_text );
                    // The title is the letter of the section holding this position; with section
                    // sizes 1, 3, 2, position 3 shows the second section's letter.
                    lSectionTitle.setText( getSections()[ getSectionForPosition( position ) ] );
                } else {
                    layout.setVisibility( View.GONE );
                }
            } else {
                layout.setVisibility( View.GONE );
            }
        }
    }

    /**
     * Reuses the tagged ViewHolder when a row is recycled and rebinds image, name and selection
     * state from the model at this position.
     */
    @Override
    public View getAmazingView( int position, View convertView, ViewGroup parent ) {
        Context context = parent.getContext();

        int viewType = getItemViewType( position );
        switch ( viewType ) {
            case VIEW_TYPE_HEAD:
                break;

            case VIEW_TYPE_CONTENT:
                ViewHolder viewHolder;
                if ( convertView == null ) {
                    convertView = LayoutInflater.from( context ).inflate( R.layout.item_car_brand, parent, false );
                    viewHolder = new ViewHolder(convertView);
                    // isSelect never changes for this adapter, so setting the marker visibility
                    // once at inflation stays correct on reuse.
                    viewHolder.mViewSelect.setVisibility( isSelect ? View.VISIBLE : View.GONE );

                    convertView.setTag( viewHolder );
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }
                AutoBrandModel autoBrandModel = getItem( position );
                int brandID = autoBrandModel.getBrandID();

                int imageSize = context.getResources().getDimensionPixelSize( R.dimen.image_size_of_hot_and_star );
                if ( brandID == AutoBrandModel.ID_HEAD ) {
                    viewHolder.mImage.setScaleType( ImageView.ScaleType.CENTER_INSIDE );
                    // Tagging the request with the context groups it in Picasso with the other
                    // loads from this screen.
                    Picasso.with( context )
                            .load( R.drawable.ic_brand_hot )
                            .placeholder( R.drawable.ic_placeholder_brand )
                            .error( R.drawable.ic_placeholder_brand )
                            .centerInside()
                            .resize( imageSize, imageSize )
                            .tag( context )
                            .into( viewHolder.mImage );

                }
                else {
                    if ( !TextUtils.isEmpty( autoBrandModel.getBrandIcon() ) ) {
                        viewHolder.mImage.setScaleType( ImageView.ScaleType.CENTER_CROP );
                        Picasso.with( context )
                                .load( autoBrandModel.getBrandIcon() )
                                .placeholder( R.drawable.ic_placeholder_brand )
                                .error( R.drawable.ic_placeholder_brand )
                                .fit()
                                .centerCrop()
                                .tag( context )
                                .into( viewHolder.mImage );
                    } else {
                        // A recycled row may still have a load pending for its previous brand;
                        // cancelling first keeps that load from replacing the placeholder later.
                        Picasso.with( context ).cancelRequest( viewHolder.mImage );
                        viewHolder.mImage.setImageResource( R.drawable.ic_placeholder_brand );
                    }
                    viewHolder.mText.setText( autoBrandModel.getBrandName() );
                    viewHolder.mText.setSelected( true );
                }
                // In selection mode the model's flag overrides the selected state set above, so
                // the text and the marker both follow it.
                if ( isSelect ) {
                    viewHolder.mText.setSelected( autoBrandModel.getIsSelected() );
                    viewHolder.mViewSelect.setSelected( autoBrandModel.getIsSelected() );
                }

                break;

        }

        return convertView;
    }

    /**
     * Fades the floating header out completely while the top position is the ID_HEAD entry;
     * otherwise it applies the given alpha and shows that position's section letter.
     */
    @Override
    public void configurePinnedHeader( View view, int position, int alpha ) {
        TextView lSectionHeader = (TextView) view.findViewById( R.id.pinner_grey_text );
        if( getItem( position ).getBrandID() == AutoBrandModel.ID_HEAD )
            view.setAlpha( 0.0f );
        else
            view.setAlpha( alpha );
        lSectionHeader.setText( getSections()[ getSectionForPosition( position ) ] );
    }

    @Override
    public int getPositionForSection( int section ) {
        // Clamps the section into range before summing. With no sections it becomes -1, the loop
        // never runs and the result is 0.
        if ( section < 0 ) section = 0;
        if ( section >= mCustomPairs.size() ) section = mCustomPairs.size() - 1;
        // Adds up the sizes of all earlier sections; with sizes 1, 3, 2, section 2 starts at 1 + 3
        // = 4.
        int c = 0;
        for ( int i = 0; i < mCustomPairs.size(); i++ ) {
            if ( section == i ) { // 当前需要的值
                return c;
            }
            c += mCustomPairs.get( i ).second.size();
        }
        return 0;
    }

    @Override
    public int getSectionForPosition( int position ) {
        // Finds the section whose range [c, c + size) contains the position. With sizes 1, 3, 2,
        // position 3 is past section 0 (0..0) and inside section 1 (1..3), so 1 is returned; a
        // position past the end falls back to 0.
        for ( int i = 0, c = 0; i < mCustomPairs.size(); i++ ) {
            if ( position >= c && position < c + mCustomPairs.get( i ).second.size() ) {
                return i;
            }
            c += mCustomPairs.get( i ).second.size();
        }
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getCount() {
        // The total row count is the sum of all section sizes, recomputed on each call.
        int res = 0;
        for ( int i = 0; i < mCustomPairs.size(); i++ ) {
            res += mCustomPairs.get( i ).second.size();
        }
        return res;
    }

    @Override
    public AutoBrandModel getItem( int position ) {
        // Uses the same range walk as getSectionForPosition and returns the entry at the offset
        // inside the section. With sizes 1, 3, 2, position 4 gives the last entry of section 1
        // (offset 3); positions past the end give null.
        for ( int i = 0, c = 0; i < mCustomPairs.size(); i++ ) {
            if ( position >= c && position < c + mCustomPairs.get( i ).second.size() ) {
                return mCustomPairs.get( i ).second.get( position - c );
            }
            c += mCustomPairs.get( i ).second.size();
        }
        return null;
    }

    @Override
    public long getItemId( int position ) {

        // The brand ID doubles as the row ID.
        return getItem( position ).getBrandID();

    }

    @Override
    public int getItemViewType( int position ) {
        // ID_HEAD entries get their own view type, so they are never recycled into brand rows or
        // the reverse.
        if ( getItem( position ).getBrandID() == AutoBrandModel.ID_HEAD ) {
            return VIEW_TYPE_HEAD;
        } else {
            return VIEW_TYPE_CONTENT;
        }
    }

    @Override
    public String[] getSections() {
        // Built fresh on every call, with one entry per section in the same order that positions
        // map to.
        String[] res = new String[ mCustomPairs.size() ];
        for ( int i = 0; i < mCustomPairs.size(); i++ ) {
            res[ i ] = mCustomPairs.get( i ).first;
        }
        return res;
    }

    /**
     * Wraps each letter group as a (letter, brands) pair in input order. A null input gives an
     * empty list, so the adapter shows nothing rather than failing.
     */
    private ArrayList<CustomPair<String, ArrayList<AutoBrandModel>>> buildCustomPairs( ArrayList<CarBrandLetterModel> carBrandLetterModels ) {

        ArrayList<CustomPair<String, ArrayList<AutoBrandModel>>> customPairs = new ArrayList<>();
        if ( carBrandLetterModels != null ) {
            for ( CarBrandLetterModel letterModel : carBrandLetterModels ) {
                customPairs.add( new CustomPair<String, ArrayList<AutoBrandModel>>( letterModel.getLetter(), letterModel.getBrands() ) );
            }
        }
        return customPairs;
    }

    private void addHead( List<CarBrandLetterModel> carBrandLetterModels ) {

        if ( carBrandLetterModels != null ) {

            CarBrandLetterModel head = new CarBrandLetterModel();
            head.setLetter( SECTION_HEAD );
            ArrayList<AutoBrandModel> autoBrandModels = new ArrayList<>();
            AutoBrandModel headModel = new AutoBrandModel();
            headModel.setBrandID( AutoBrandModel.ID_HEAD );
            headModel.setBrandName( SECTION_HEAD );
            autoBrandModels.add( headModel );
            head.setBrands( autoBrandModels );
            carBrandLetterModels.add( 0, head );

        }

    }

    /**
     * Views of one brand row, bound once by ButterKnife and kept in the row's tag.
     */
    static class ViewHolder {
        @Bind(R.id.image)
        ImageView mImage;
        @Bind(R.id.text)
        TextView mText;
        @Bind(R.id.view_select)
        View mViewSelect;

        ViewHolder( View view ) {
            ButterKnife.bind( this, view );
        }
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void update( CarBrandLetterListModel brandModel ) {
        update( brandModel, null );
    }

    /**
     * A null model leaves the data untouched and skips the refresh. Otherwise the pairs are
     * replaced in place and IDs are marked selected only when given. notifyDataSetChanged runs
     * last so the list redraws with both the new data and the new flags.
     */
    public void update( CarBrandLetterListModel brandModel, ArrayList<Integer> selBrandIDs ) {
        if ( brandModel != null ) {
            ArrayList<CarBrandLetterModel> carBrandLetters = brandModel.getCarBrandList();
            mCustomPairs.clear();
            mCustomPairs.addAll( buildCustomPairs( carBrandLetters ) );
            if( selBrandIDs != null )
                SetSelList( selBrandIDs );
            notifyDataSetChanged();
        }
    }
}
