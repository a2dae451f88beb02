/*
 * Supplies the three tabs of a car series screen: summary, parameters and images. Each tab's
 * fragment is made from a class picked by position. It gets the series id, name, position and
 * model type id as arguments and is handed the drawer views it needs. The new fragment is kept in
 * a sparse array so that obtain can return it later. SetImageFavorite must be called before the
 * parameter tab is built, or that fragment never receives the favorite image.
 */
package com.renronix.chooseautohelper.adpter;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import com.renronix.chooseautohelper.R;
import com.renronix.chooseautohelper.ui.CarSeriesImageSummaryFragment;
import com.renronix.chooseautohelper.ui.CarSeriesParameterFragment;
import com.renronix.chooseautohelper.ui.CarSeriesSummaryFragment;

public class CarSeriesTabProvider implements FragmentProvider {

    /**
     * The order here fixes each position's title and matches the class choice below, so getCount
     * is 3.
     */
    private final int[] TITLE_RES = {
            R.string.text_title_of_car_summary,
            R.string.text_title_of_car_parameter,
            R.string.text_title_of_car_image,
    };
    private Activity activity;
    private int id;
    private String name;
    private long amtid;

    private DrawerLayout drawerLayout;
    private View rightView;
    private View carView;
    /**
     * Holds the latest fragment made for each position; a position that has not been built yet
     * yields null from obtain.
     */
    private SparseArray<Fragment> array;
    private ImageView mImageFavorite;

    public CarSeriesTabProvider(Activity activity, int id, String name, long amtid, DrawerLayout drawerLayout, View rightView, View carView) {
        this.activity = activity;
        this.id = id;
        this.name = name;
        this.amtid = amtid;
        this.drawerLayout = drawerLayout;
        this.rightView = rightView;
        this.carView = carView;
        array = new SparseArray<>();
    }

    @Override
    public int getCount() {
        return TITLE_RES.length;
    }

    @Override
    public Fragment getFragmentForPosition(int position) {
        Bundle args = new Bundle();
        args.putInt("series_id", this.id);
        args.putString("series_name", this.name);
        args.putInt("position", position);
        args.putLong("auto_model_type_id", this.amtid);
        String clazz = CarSeriesSummaryFragment.class.getName();
        // Any position other than 1 or 2 falls back to the summary fragment.
        if (position == 1) {
            clazz = CarSeriesParameterFragment.class.getName();
        } else if (position == 2) {
            clazz = CarSeriesImageSummaryFragment.class.getName();
        }

        Fragment fragment = Fragment.instantiate(activity, clazz, args);
        if (fragment instanceof CarSeriesSummaryFragment) {
            ((CarSeriesSummaryFragment) fragment).setFrameDrawer(this.drawerLayout, this.rightView, this.carView);
        } else if (fragment instanceof CarSeriesParameterFragment) {
            ((CarSeriesParameterFragment) fragment).setFrameDrawer(this.drawerLayout, this.rightView, this.carView);
            if (mImageFavorite != null)
                ((CarSeriesParameterFragment) fragment).SetImageFavorite(mImageFavorite);
        } else if (fragment instanceof CarSeriesImageSummaryFragment) {
        }
        // Each call makes a new instance and replaces the one stored for that position.
        array.put(position, fragment);

        return fragment;
    }

    public void SetImageFavorite(ImageView imageFavorite) {
        mImageFavorite = imageFavorite;
    }

    @Override
    public String getTitleForPosition(int position) {
        // A position outside 0 to 2 throws ArrayIndexOutOfBoundsException.
        return activity.getString(TITLE_RES[position]);
    }

    @Override
    public Fragment obtain(int position) {
        return array != null ? array.get(position) : null;
    }
}
