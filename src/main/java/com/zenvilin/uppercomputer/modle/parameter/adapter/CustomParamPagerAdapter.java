/*
 * Supplies one fragment page per parameter group to a FragmentPagerAdapter and uses the group code
 * as the tab title. pageType picks the page type: 1 builds a FragmentParamForm for the group
 * index, and any other value builds a FragmentCustomParamForm, with name passed in when one was
 * given. getItem and instantiateItem both fold a position that is out of range back into the group
 * list before using it. instantiateItem also records the fragment tag for each position in
 * mTagList.
 */
package com.zenvilin.uppercomputer.modle.parameter.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zenvilin.uppercomputer.modle.parameter.FragmentCustomParamForm;
import com.zenvilin.uppercomputer.modle.parameter.FragmentParamForm;
import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterGroupBean;

import java.util.ArrayList;
import java.util.List;

public class CustomParamPagerAdapter extends FragmentPagerAdapter {

    private final String TAG = "CustomParamPagerAdapter";

    private Context mContext;
    private FragmentManager fragmentManager;

    private List<ParameterGroupBean> parameterGroup;
    private String name;

    private List<String> mTagList;

    private int pageType;

    public CustomParamPagerAdapter(FragmentManager fm, Context context, List<ParameterGroupBean> param, int type) {
        super(fm);
        this.fragmentManager = fm;
        this.mContext = context;
        this.parameterGroup = param;
        this.pageType = type;
    }

    public CustomParamPagerAdapter(FragmentManager fm, Context context, List<ParameterGroupBean> param, int type, String name) {
        super(fm);
        this.fragmentManager = fm;
        this.mContext = context;
        this.parameterGroup = param;
        this.pageType = type;
        this.name = name;

    }

    @Override
    public Fragment getItem(int position) {
        // Positions past the end wrap around: with 3 groups, position 5 becomes 2. A negative
        // position is then made positive.
        if (position >= parameterGroup.size()) {
            position = position % parameterGroup.size();
        }
        if (position < 0) {
            position = -position;
        }
        if(pageType == 1){
            return FragmentParamForm.newInstance(true,false,true, position, 2);
        } else{
            return name != null ? FragmentCustomParamForm.newInstance(position, name) :
                    FragmentCustomParamForm.newInstance(position);
        }

    }

    @Override
    public int getCount() {
        return parameterGroup.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (mTagList == null) {
            mTagList = new ArrayList<String>();
        }

        if (position >= mTagList.size()) {
            int count = mTagList.size();
            for (int i = count; i <= position; i++) {
                // Pads the list with placeholder strings so the set call below has an index to
                // write to. For example, an empty list and position 2 add "0", "1" and "2".
                mTagList.add(i, i + "");
            }
        }

        // Records a tag built from the container id and getItemId. It uses the same
        // "android:switcher:" form that FragmentPagerAdapter uses to find its fragments.
        mTagList.set(position, makeFragmentName(container.getId(), (int) getItemId(position)));

        if (position >= parameterGroup.size()) {
            position = position % parameterGroup.size();
        }
        if (position < 0) {
            position = -position;
        }
        // super uses this folded position to look up or create the fragment.
        return super.instantiateItem(container, position);
    }

    private static String makeFragmentName(int viewId, long index) {
        return "android:switcher:" + viewId + ":" + index;  
    }  

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (position >= parameterGroup.size()) {
            int index = position % parameterGroup.size();
        }


    }

    @Override
    public CharSequence getPageTitle(int position) {
        return parameterGroup.get(position).getGroupCode();
    }

    /**
     * Replaces the group list without notifying the pager. getCount and the titles reflect the new
     * list once the pager refreshes.
     */
    public void setParams(List<ParameterGroupBean> params) {
        parameterGroup = params;
    }

    public List<ParameterGroupBean> getParams() {
        return parameterGroup;
    }
}
