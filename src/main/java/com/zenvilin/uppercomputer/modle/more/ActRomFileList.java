/*
 * Lists main-control program versions fetched page by page through WbApi, filtered by elevator
 * number and elevator type chosen in a drop-down popup. init builds the title bar, list, popup and
 * type options, then requests page 1. getMcpList reads its filter from checkelevatorNumber and
 * checkelevatorTypeId, which the search button fills from the popup. Pull-to-refresh reloads page
 * 1, and load-more advances currentPage while it is below totalPage. Each response stops both
 * refresh indicators and hides loadingMore, then replaces the list for page 1 or appends to it for
 * later pages.
 */
package com.zenvilin.uppercomputer.modle.more;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.http.ErrorResponse;
import com.zenvilin.uppercomputer.modle.more.adapter.PopEleTypeAdapter;
import com.zenvilin.uppercomputer.modle.more.adapter.RomFileListAdapter;
import com.zenvilin.uppercomputer.modle.more.bean.ElevatorTypeBean;
import com.zenvilin.uppercomputer.modle.more.bean.McpBean;
import com.zenvilin.uppercomputer.modle.more.request.QueryWbMcpListReq;
import com.zenvilin.uppercomputer.modle.more.response.QueryWbMcpVersionListRes;
import com.zenvilin.uppercomputer.utils.JsonUtils;
import com.zenvilin.uppercomputer.utils.StringUtils2;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.views.SwipeRefreshUpLayout;
import com.zenvilin.uppercomputer.views.TitleBarView;

import com.zenvilin.uppercomputer.http.callback.ResponseCallback;
import remote.api.WbApi;

import java.util.ArrayList;
import java.util.List;

import com.zenvilin.uppercomputer.views.ListDividerDecoration;

public class ActRomFileList extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;
    @BindView(R.id.rv_rom_downloder)
    RecyclerView rvRomDownloder;
    @BindView(R.id.loading_more)
    ProgressBar loadingMore;
    /**
     * Looked up with findViewById in initRecycleView rather than bound like the annotated fields.
     */
    private SwipeRefreshUpLayout swipeRefreshLayout;
    private RomFileListAdapter loaderAdapter;
    /**
     * Null until the first page-1 response assigns it. Responses for later pages append to this
     * same list.
     */
    private List<McpBean> mcpList;
    private int currentPage = 1;

    /**
     * Load-more only requests another page while this exceeds currentPage.
     */
    private int totalPage = 1;
    private String checkelevatorNumber = "";
    /**
     * Filter values sent with every request. They default to "" and -1 until a search sets them.
     */
    private int checkelevatorTypeId = -1;


    private EditText edCheckId;
    private PopEleTypeAdapter popAdapter;
    private PopupWindow mPopWindow;

    private List<ElevatorTypeBean> elevatorTypes = new ArrayList<>(); // 梯种类型
    private ElevatorTypeBean checkType;


    /**
     * Fills the popup with three fixed types. Their string ids are parsed to int by onClick, so
     * each must stay numeric.
     */
    private void getElevatorTypeList() {
        elevatorTypes.add(new ElevatorTypeBean("1","直梯"));
        elevatorTypes.add(new ElevatorTypeBean("2", "扶梯"));
        elevatorTypes.add(new ElevatorTypeBean("3", "自动人行道"));
        popAdapter.setElevatorTypes(elevatorTypes);
        popAdapter.notifyDataSetChanged();
    }

    /**
     * 获取下载列表
     * @param pageNumber
     */
    private void getMcpList(int pageNumber, String id, int type) {
        // The request takes the elevator number, the type id and the page number, all as strings.
        QueryWbMcpListReq req = new QueryWbMcpListReq(checkelevatorNumber,String.valueOf(checkelevatorTypeId),String.valueOf(pageNumber));
        WbApi.selectAllMpVersions(req, new ResponseCallback() {
            @Override
            public void onFailed(ErrorResponse e) {
                // The response can arrive after the activity is closing, so the views are left
                // alone then.
                if (isFinishing()) {
                    return;
                }
                // Clearing both swipe states and hiding loadingMore lets the refresh listener's
                // isShown guard accept a new pull.
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setLoading(false);
                loadingMore.setVisibility(View.GONE);
            }

            @Override
            public void onSuccessed(ErrorResponse errorResponse) {
                if (isFinishing()) {
                    return;
                }
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setLoading(false);
                loadingMore.setVisibility(View.GONE);

                QueryWbMcpVersionListRes res = JsonUtils.fromJson(errorResponse.getResult(), QueryWbMcpVersionListRes.class);
                // An empty or missing page only triggers a toast; processing still continues
                // below.
                if (res.getData()==null||res.getData().size()<=0){
                    ToastUtils2.showToastText("没有更多数据");
                }

                // Page 1 replaces the list and hands it to the adapter, while any other page
                // appends to the list already held.
                if (pageNumber==1){
                    mcpList = res.getData();
                    loaderAdapter.setDatas(mcpList);
                }else {
                    mcpList.addAll(res.getData());
                }

                loaderAdapter.notifyDataSetChanged();

            }
        });
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.act_rom_filelist;
    }

    @Override
    protected void init() {
        initTitleBar();
        // Showing the spinner before the first request makes pull-to-refresh ignore pulls until
        // the response hides it.
        loadingMore.setVisibility(View.VISIBLE);
        initRecycleView();
        // Must run before getElevatorTypeList, which uses the popAdapter created here.
        showPopWindow();
        getElevatorTypeList();
        getMcpList(1, checkelevatorNumber, checkelevatorTypeId);
    }

    private void initTitleBar() {
        titleBarView.setTvTitleText("主控程序下载");
        titleBarView.setIvRightImage(R.mipmap.icon_choose);
        titleBarView.setLeftOnClickListener(view -> finish());
        titleBarView.setRightOnClickListener(view -> {
            // The popup opens below the title bar only once showPopWindow has built it.
            if (mPopWindow != null)
                mPopWindow.showAsDropDown(titleBarView);
        });
    }


    private void initRecycleView() {

        swipeRefreshLayout = findViewById(R.id.layout_swipe_refresh);

        rvRomDownloder.addItemDecoration(new ListDividerDecoration(this, 0));
        rvRomDownloder.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvRomDownloder.setLayoutManager(layoutManager);

        loaderAdapter = new RomFileListAdapter(this);
        loaderAdapter.setDatas(mcpList);
        rvRomDownloder.setAdapter(loaderAdapter);


        swipeRefreshLayout.setOnRefreshListener(() -> {
            // A visible loadingMore means a request is in flight, so the pull is ignored.
            if (!loadingMore.isShown()) {
                getMcpList(1, checkelevatorNumber, checkelevatorTypeId);
                // The request passes 1 directly; currentPage is reset so the next load-more asks
                // for page 2.
                currentPage=1;
            }
        });
        swipeRefreshLayout.setOnLoadListener(() -> {
            // Ignores the load callback while the layout still reports a load in progress.
            if (swipeRefreshLayout.isLoading()) {
                return;
            }
            // With totalPage 3 and currentPage 1, this requests page 2.
            if (totalPage > currentPage) {
                currentPage++;
                // the request uses the page number after the increment
                getMcpList(currentPage, checkelevatorNumber, checkelevatorTypeId);
                // Also blocks pull-to-refresh until the page arrives.
                loadingMore.setVisibility(View.VISIBLE);
            }
        });

    }

    private void showPopWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_rom_dowm_choose, null);
        // 创建PopupWindow对象，其中：
        // 第一个参数是用于PopupWindow中的View，第二个参数是PopupWindow的宽度，
        // 第三个参数是PopupWindow的高度，第四个参数指定PopupWindow能否获取焦点
        mPopWindow = new PopupWindow(contentView, -1, -1, true);

        RecyclerView rvElevatorType = (RecyclerView) contentView.findViewById(R.id.rv_elevator_type);

        TextView btnSeach = contentView.findViewById(R.id.btn_seach);
        btnSeach.setOnClickListener(this);

        edCheckId = (EditText) contentView.findViewById(R.id.ed_ele_id);

        rvElevatorType.setHasFixedSize(true);

        // The type options are laid out in two columns.
        rvElevatorType.setLayoutManager(new GridLayoutManager(this, 2));

        // Each tap stores the chosen type, which then persists until another is chosen, even
        // across later searches.
        popAdapter = new PopEleTypeAdapter(this, o -> checkType = (ElevatorTypeBean) o);
        rvElevatorType.setAdapter(popAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_seach:
                // A blank field becomes "", so the number filter is cleared.
                checkelevatorNumber = StringUtils2.isEmpty(edCheckId.getText().toString()) ? "":edCheckId.getText().toString();
                // With no type chosen the id falls back to -1; otherwise its string id is parsed,
                // so "2" gives 2.
                checkelevatorTypeId = checkType == null ? -1 : Integer.parseInt(checkType.getElevatorTypeId());
                getMcpList(1, checkelevatorNumber, checkelevatorTypeId);
                // Resetting the page keeps later load-more requests counting from this new
                // filtered first page.
                currentPage = 1;
                mPopWindow.dismiss();
                break;


        }
    }

}
