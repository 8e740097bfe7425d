/*
 * Runs four kinds of searches and pushes the results into the caller's adapter and hint TextView.
 * Communities and elevators are searched over the network, POIs through the AMap search service,
 * and bundling errors are filtered from a list held by BundlingErrorListUtils. Each search shows a
 * no-results message in the hint when nothing matches. The POI search keeps its adapter, hint and
 * keyword in fields between searchPois and the asynchronous onPoiSearched callback, so a newer
 * search changes where an older one's results land. One shared instance comes from getInstance.
 */
package search;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.LogUtils;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.modle.more.adapter.SearchCommunityAdapter;
import com.zenvilin.uppercomputer.modle.more.bean.BundlingErrorBean;
import com.zenvilin.uppercomputer.modle.more.bean.CommunityListBean;
import com.zenvilin.uppercomputer.modle.more.bean.ElevatorCheckUpListBean;
import com.zenvilin.uppercomputer.modle.more.deviceBundling.adapter.ErrorReportAdapter;
import com.zenvilin.uppercomputer.modle.more.deviceBundling.utils.BundlingErrorListUtils;
import com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.adapter.ElevatorCheckUpAdapter;
import com.zenvilin.uppercomputer.net.BaseMap;
import com.zenvilin.uppercomputer.net.BaseNetUtils;
import com.zenvilin.uppercomputer.net.DateCallBack;
import com.zenvilin.uppercomputer.net.ServiceException;
import com.zenvilin.uppercomputer.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import map.PoiItemAdapter;

public class SearchHelper implements PoiSearch.OnPoiSearchListener {

    private static SearchHelper instance;


    /**
     * Lazily creates the instance on the first call. The null check repeats inside the lock so
     * that two racing threads build only one instance.
     */
    public static SearchHelper getInstance() {
        if (instance == null) {
            synchronized (SearchHelper.class) {
                if (instance == null) {
                    instance = new SearchHelper();
                }
            }
        }
        return instance;
    }


    /**
     * 查询小区
     */
    public void searchCommunities(BaseActivity activity, SearchCommunityAdapter mAdapter, String name, TextView tvHint, boolean showProgress) {

        BaseMap baseMap = new BaseMap();
        // Requests only page 1 with size 1000, filtered by name; the values are sent as strings.
        baseMap.put("page", "1");
        baseMap.put("size", "1000");
        baseMap.put("name", name);
        baseMap.setShowProgress(showProgress);
        new BaseNetUtils(activity).get("http://api.example/v1/communities", baseMap, new DateCallBack<CommunityListBean>() {
            @Override
            public void onFailure(int ecode, ServiceException e) {
                super.onFailure(ecode, e);
                ToastUtils2.showToastText(getErrorMsg());
            }

            @Override
            public void onSuccess(int code, CommunityListBean castBean) {
                super.onSuccess(code, castBean);
                // Only code 2 reads records. Code 3 shows the error text, and any other code does
                // nothing.
                switch (code) {
                    case 2:
                        List<CommunityListBean.RecordsBean> list = castBean.getRecords();
                        // A null or empty record list keeps the old adapter contents and shows the
                        // no-result hint instead.
                        if (list != null && list.size() > 0) {
                            mAdapter.setData(list, name);
                            tvHint.setVisibility(View.GONE);
                        } else {
                            tvHint.setText("没有找到“" + name + "”的搜索结果");
                            tvHint.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 3:
                        ToastUtils2.showToastText(getErrorMsg());
                        break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * 搜索地址
     */
    private PoiItemAdapter mAdapter;
    /**
     * State shared between searchPois and onPoiSearched; each call overwrites it before the async
     * search starts.
     */
    private TextView tvHint;
    private String query;

    public void searchPois(Context context, PoiItemAdapter adapter, String query, TextView tvCenterSearching) {
        mAdapter = adapter;
        tvHint = tvCenterSearching;
        this.query = query;
        // Only the keyword is set, and results are requested 20 per page at page number 0.
        PoiSearch.Query searchQuery = new PoiSearch.Query(query, "", "");
        searchQuery.setPageSize(20);
        searchQuery.setPageNum(0);
        PoiSearch poiSearch = null;
        try {
            // If building the search throws, the stack trace is printed and the method returns.
            // The fields are already updated but no callback follows, so the hint stays as it was.
            poiSearch = new PoiSearch(context, searchQuery);
        } catch (AMapException e) {
            e.printStackTrace();
            return;
        }
        poiSearch.setOnPoiSearchListener(this);
        // Results arrive later in onPoiSearched, which reads the fields set above.
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int resultCode) {
        // Non-success codes are ignored, leaving the list and hint unchanged.
        if (resultCode == AMapException.CODE_AMAP_SUCCESS) {
            LogUtils.e(poiResult.getPois().toString() + resultCode);
            // Example: 3 POIs replace the list and hide the hint, while 0 POIs show the not-found
            // message with the query.
            if (poiResult.getPois().size() > 0) {
                mAdapter.setData(poiResult.getPois(), query);
                tvHint.setVisibility(View.GONE);
            } else {
                tvHint.setText("没有搜到“" + query + "”的相关地址");
                tvHint.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * 搜索电梯
     */
    public void searchElevators(BaseActivity activity, ElevatorCheckUpAdapter adapter, String keyword, TextView tvCenterSearching) {
        BaseNetUtils baseNetUtils = new BaseNetUtils(activity);
        BaseMap baseMap = new BaseMap();
        // The internalNumber filter is sent only for a non-empty keyword. An empty keyword
        // therefore asks for page 1 of all elevators, up to 100.
        if (!TextUtils.isEmpty(keyword)) {
            baseMap.put("internalNumber", keyword);
        }
        baseMap.put("page", 1);
        baseMap.put("size", 100);
        baseNetUtils.post("http://inspection.example/v1/elevator-inspections/examine_elevators", baseMap, new DateCallBack<ElevatorCheckUpListBean>() {
            @Override
            public void onFailure(int ecode, ServiceException e) {
                super.onFailure(ecode, e);
                ToastUtils2.showToastText(getErrorMsg());
                tvCenterSearching.setText("没有找到“" + keyword + "”的搜索结果");
                tvCenterSearching.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(int code, ElevatorCheckUpListBean castBean) {
                super.onSuccess(code, castBean);
                switch (code) {
                    case 2:
                        // A null bean, null records or an empty list all lead to the no-result
                        // message.
                        if (castBean == null || castBean.getRecords() == null || castBean.getRecords().size() <= 0) {
                            tvCenterSearching.setText("没有找到“" + keyword + "”的搜索结果");
                            tvCenterSearching.setVisibility(View.VISIBLE);
                        } else {
                            // Records are appended with addAll rather than replacing existing
                            // rows, and the hint is not hidden on this path.
                            adapter.addAll(castBean.getRecords());
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    // Code 5 is handled like a failure. Other codes fall through without any UI
                    // change.
                    case 5:
                        ToastUtils2.showToastText(getErrorMsg());
                        tvCenterSearching.setText("没有找到“" + keyword + "”的搜索结果");
                        tvCenterSearching.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    // 搜索绑定故障列表
    public void searchBundlingErrors(BaseActivity activity, ErrorReportAdapter adapter, String keyword, TextView tvCenterSearching) {
        // Filters in memory the list returned by BundlingErrorListUtils; no network call happens
        // here.
        List<BundlingErrorBean> list = new ArrayList<>();
        final BundlingErrorListUtils utils = BundlingErrorListUtils.getInstance(activity);
        List<BundlingErrorBean> errorList = utils.getErrorList();
        if (errorList != null && errorList.size() > 0) {
            // 遍历查找数据
            for (BundlingErrorBean s : errorList) {
                // Entries without a contract number are skipped. Matching is a case-sensitive
                // substring test: for example, keyword "12" matches "A123".
                if (!TextUtils.isEmpty(s.getContractNo())) {
                    if (s.getContractNo().contains(keyword)) {
                        list.add(s);
                    }
                }
            }
            // Only a non-empty match list replaces the adapter data and returns early.
            if (list.size() > 0) {
                adapter.setData(list, keyword);
                tvCenterSearching.setVisibility(View.GONE);
                return;
            }
        }
        // Reached when the source list is null or empty or nothing matched; the adapter keeps its
        // old rows.
        tvCenterSearching.setText("没有找到“" + keyword + "”的搜索结果");
        tvCenterSearching.setVisibility(View.VISIBLE);
    }
}
