/*
 * Shows a list of section names inside a drawer panel and highlights the chosen one. The chosen
 * index is kept in the fragment's arguments Bundle under ARG_POSITION. Every row render reads it,
 * and reOpen restores the scroll position from it. The host must call setFrameDrawer before
 * closeDrawer or onBackPressed, because both use the drawer fields directly. setListener registers
 * who is told about a selection.
 */
package com.renronix.chooseautohelper.ui;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.renronix.chooseautohelper.BaseFragment;
import com.renronix.chooseautohelper.R;
import com.renronix.chooseautohelper.util.UiUtils;
import com.renronix.chooseautohelper.widget.BackPressedListener;

public class CarParameterGroupsFragment extends BaseFragment implements BackPressedListener {
    /**
     * Argument key for the String array of section names that feeds the list.
     */
    public static final String ARG_SECTIONS = "sections";
    /**
     * Argument key for the selected row index. A missing key reads as 0, so row 0 starts out
     * highlighted.
     */
    public static final String ARG_POSITION = "position";

    @Bind(R.id.layout_content)
    LinearLayout mLayoutContent;
    @Bind(R.id.list_view)
    ListView mListView;

    private DrawerLayout mFrameDrawer;
    private View mFrameDrawerRight;
    private ArrayAdapter<String> mAdapter;
    private Listener mListener;

    @Override
    protected int GetContentID() {
        return R.layout.fragment_car_parameter_groups;
    }

    public static CarParameterGroupsFragment newInstance(Bundle args) {
        CarParameterGroupsFragment fragment = new CarParameterGroupsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setFrameDrawer(DrawerLayout frameDrawer,View frameDrawerRight){
        mFrameDrawer = frameDrawer;
        mFrameDrawerRight = frameDrawerRight;
    }

    /**
     * Only String items react. The listener is told first. The index is then written into the
     * arguments, and the adapter is refreshed so getView redraws the highlight on the new row.
     */
    @OnItemClick(R.id.list_view)
    public void onItemClick(int position) {
        Object obj = mListView.getItemAtPosition(position);
        if(obj instanceof String){
            String name = (String)obj;

            if(mListener != null){
                mListener.onGroupSelect(position,name);
            }

            getArguments().putInt(ARG_POSITION,position);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void AfterViewCreated() {
        // Left padding is one sixth of the screen width. For example, a 1080 px wide screen gives
        // (int) 180.0 = 180 px.
        int width = (int) (UiUtils.getScreenWidth(getActivity()) *0.1666666666666667f);
        mLayoutContent.setPadding(width,0,0,0);

        bindData(getArguments().getStringArray(ARG_SECTIONS));
    }

    /**
     * Does nothing until the adapter exists, that is, before AfterViewCreated has run. bindData
     * then reattaches the existing adapter and does not build a new one.
     */
    public void reOpen(){
        if(mAdapter != null){
            mAdapter.notifyDataSetChanged();
            if(mListView != null){
                mListView.setSelection(getArguments().getInt(ARG_POSITION));
                bindData(getArguments().getStringArray(ARG_SECTIONS));
            }
        }
    }

    private void bindData(String[] sections){
        // The adapter is built once, from the first non-null array. Later calls reuse it, so a
        // different sections array is ignored. If sections is null and no adapter exists yet, the
        // list gets a null adapter.
        if(sections != null && mAdapter == null){
            mAdapter = new ArrayAdapter<String>(getActivity(),R.layout.layout_item_car_group,R.id.text_name,sections){
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view =  super.getView(position, convertView, parent);
                    TextView name = (TextView)view.findViewById(R.id.text_name);
                    View indicator = view.findViewById(R.id.view_indicator);
                    String str = getItem(position);

                    name.setText(str);

                    // A row counts as selected when its position equals the stored ARG_POSITION.
                    // Both the label and the indicator get that state.
                    boolean IsSel = false;
                    if(getArguments() != null &&
                            getArguments().getInt(ARG_POSITION) == position){
                        IsSel = true;
                    }
                    name.setSelected(IsSel);
                    indicator.setSelected(IsSel);
                    return view;
                }
            };
        }
        mListView.setAdapter(mAdapter);
        mListView.setSelection(getArguments().getInt(ARG_POSITION));
    }


    @OnClick({R.id.image_close,R.id.layout_content})
    public void closeDrawer(){
        mFrameDrawer.closeDrawer(mFrameDrawerRight);
    }

    @Override
    public boolean onBackPressed() {
        // Returns true only if the drawer was open and is now being closed, which tells the caller
        // the back press was consumed.
        boolean res = false;
        if(mFrameDrawer.isDrawerOpen(mFrameDrawerRight)){
            closeDrawer();
            res = true;
        }

        return res;
    }

    public void setListener(Listener l){
        mListener = l;
    }

    public interface Listener{
        void onGroupSelect(int order,String groupName);
    }
}
