/*
 * Supplies one FragmentParamForm page per ParameterGroupBean in a fragment pager, with the group's
 * code as the page title. The list from the constructor or setParams sets the page count. The
 * display flags and groupId are handed unchanged to each page that getItem builds. instantiateItem
 * and getItem fold a position at or past the list size back into range with a modulo before the
 * base class finds or creates the fragment. Fragments the base class has already attached are
 * reused, so setGroupId only reaches pages built after the call.
 */
package com.zenvilin.uppercomputer.modle.parameter.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zenvilin.uppercomputer.modle.parameter.FragmentParamForm;
import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterGroupBean;

import java.util.ArrayList;
import java.util.List;

public class ParameterPagerAdapter extends FragmentPagerAdapter {
    private final String TAG = "ParameterPagerAdapter";
    List<ParameterGroupBean> parameterGroup;
    private List<String> mTagList;
    private Context mContext;
    private FragmentManager fragmentManager;

    private boolean isShowRealTimeData = true;
    private boolean isShowParamCompareTable;
    private boolean isNeedToRead;
    private int groupId;
    public ParameterPagerAdapter(FragmentManager fm,Context context, List<ParameterGroupBean> parameterGroup,boolean isShowParamCompareTable,boolean isNeedToRead) {
        super(fm);
        this.fragmentManager = fm;
        mContext = context;
        this.parameterGroup = parameterGroup;
        this.isShowParamCompareTable = isShowParamCompareTable;
        this.isNeedToRead = isNeedToRead;
    }
    /**
     * Builds the same tag format that FragmentPagerAdapter gives its fragments; for example,
     * viewId 7 and index 2 give android:switcher:7:2.
     */
    private static String makeFragmentName(int viewId, long index) {
        return "android:switcher:" + viewId + ":" + index;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if(null == mTagList){
            mTagList = new ArrayList<>();
        }
        // The tag list grows on demand. For position 3 and an empty list, placeholders "0" to "3"
        // are added, then slot 3 is overwritten with the real tag.
        if(position >= mTagList.size()){
            for(int i=mTagList.size(); i<= position; i++){
                mTagList.add(i,""+i);
            }
        }
        mTagList.set(position,makeFragmentName(container.getId(),(int) getItemId(position)));
        // Folds the position into range; for example, 5 with 3 groups becomes 2. An empty group
        // list makes the modulo divide by zero and throw.
        if(position >= parameterGroup.size()){
            position = position % parameterGroup.size();
        }
        // A negative position is passed on as its absolute value.
        return super.instantiateItem(container, position < 0 ? -position: position);
    }

    // Pages are never destroyed; their fragments stay attached.
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if(position >= parameterGroup.size()){
            position = position % parameterGroup.size();
        }
    }

    @Override
    public Fragment getItem(int position) {
        if(position >= parameterGroup.size()){
            position = position % parameterGroup.size();
        }
        // Each new page gets the adapter's current flags and groupId. isShowRealTimeData is always
        // true here because nothing in this class changes it.
        return FragmentParamForm.newInstance(isShowRealTimeData,isShowParamCompareTable,isNeedToRead,position < 0 ? -position : position,groupId);
    }

    @Override
    public int getCount() {
        return parameterGroup.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Unlike the methods above, this does not fold the position, so it must be inside the
        // list.
        return parameterGroup.get(position).getGroupCode();
    }

    public List<ParameterGroupBean> getParams() {
        return parameterGroup;
    }

    public void setGroupId(int groupId){
        this.groupId = groupId;
    }
    /**
     * Only swaps the list reference. The pager sees the new count after a notifyDataSetChanged
     * call, which this method does not make.
     */
    public void setParams(List<ParameterGroupBean> parameterGroup){
        this.parameterGroup = parameterGroup;
    }
}
