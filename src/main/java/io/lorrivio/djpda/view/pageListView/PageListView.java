/*
 * Paged list widget that switches among a progress bar, a tappable empty or error text and a
 * pull-to-refresh RecyclerView according to an integer page state. Every state change goes through
 * setPageState, which records the state and posts it to RefreshHandler; handlePageState then
 * updates visibility and, for the loading, refresh and more states, calls requestData. requestData
 * asks the PageStateChangedListener set by initPage to fetch page pageNum, passing this view as
 * the RequestListener whose callbacks stop the spinner and forward the response. The caller then
 * reports the item count through setDataSize, which advances pageNum and picks the next state.
 */
package io.lorrivio.djpda.view.pageListView;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmetor.lib.core.base.WHandler;
import com.dalmetor.lib.entity.ResultDto;
import com.dalmetor.lib.utils.GsonUtil;
import com.dalmetor.lib.utils.StringUtil;
import com.dalmetor.lib.utils.netUtil.RequestListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.nohttp.rest.Response;

import io.lorrivio.djpda.R;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

public class PageListView extends FrameLayout implements RequestListener, View.OnClickListener,
        OnRefreshListener, OnLoadMoreListener {

    private Context ctx;

    /**
     * Number of the next page to request, starting at 1; setDataSize moves it forward only after a
     * non-empty page, so a failing first page leaves it at 1.
     */
    private int pageNum = 1;
    /**
     * Fixed page size passed to onRequest; nothing in this class changes it.
     */
    private int pageSize = 10;
    /**
     * Stays -1 until init sets NONE; it takes the new value at once, before the handler has
     * applied it to the views.
     */
    private int pageState = -1;

    private SmartRefreshLayout refreshLayout;
    private AppCompatTextView tvEmpty;
    private ProgressBar pbLoading;
    private RecyclerView rv;

    private RefreshHandler rHandler;
    private PageStateChangedListener refreshListener;
    private BaseQuickAdapter mAdapter;
    /**
     * The what value passed to onRequest; network callbacks carrying any other what are ignored.
     */
    private int requestTag;
    /**
     * The caller's list from initPage; it is cleared when a first-page or refresh request goes
     * out.
     */
    private ArrayList dataList;
    /**
     * 错误信息
     */
    private String errMsg;
    private final int PAGE_STATE_WHAT = 0x00;

    public PageListView(Context context) {
        super(context);
        init(context);
    }

    public PageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PageListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        ctx = context;
        errMsg = "加载出错了，点我重新加载";
        View view = LayoutInflater.from(context).inflate(R.layout.page_list_view, this, true);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        setRefreshable(false);//设置下拉刷新为不可用

        // Touches on the content are blocked while refreshing or loading more, so the list cannot
        // be scrolled or tapped during a request.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableFooterFollowWhenLoadFinished(true);

        rv = view.findViewById(R.id.refresh_list_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManagerScrollTop(context);
        rv.setLayoutManager(layoutManager);

        tvEmpty = view.findViewById(R.id.page_tv_empty);
        tvEmpty.setOnClickListener(this);
        pbLoading = view.findViewById(R.id.page_loading);
        // The handler must exist before the setPageState call below, since postPageState sends
        // through it.
        rHandler = new RefreshHandler(this);
        setLoadable(false);
        setPageState(PageState.NONE);
        ClassicsFooter classicsFooter = view.findViewById(R.id.prl_footer);
        classicsFooter.setTextSizeTitle(13);
        classicsFooter.setProgressResource(R.drawable.sample_footer_loading_progress);
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageState() {
        return pageState;
    }

    public void setPageState(int pageState) {
        this.pageState = pageState;
        postPageState();
    }

    /**
     * Jumps back to the first item only when the list is showing and non-empty, then restarts from
     * page 1 through LOADING, which also clears the data.
     */
    public void refreshList() {
        if (rv != null && rv.getVisibility() == VISIBLE
                && refreshLayout != null && refreshLayout.getVisibility() == VISIBLE
                && mAdapter != null && mAdapter.getData().size() > 0) {
            ((LinearLayoutManager) Objects.requireNonNull(rv.getLayoutManager())).scrollToPositionWithOffset(0, 0);
        }
        setPageState(PageState.LOADING);//切换到加载状态进行加载数据
    }

    /**
     * The state is boxed into msg.obj and unboxed by RefreshHandler, so handlePageState runs when
     * the message is processed, not inside setPageState.
     */
    private void postPageState() {
        Message message = rHandler.obtainMessage();
        message.what = PAGE_STATE_WHAT;
        message.obj = pageState;
        rHandler.sendMessage(message);
    }

    /**
     * 设置是否允许下拉刷新
     *
     * @param enable 是否允许
     */
    public void setRefreshable(boolean enable) {
        refreshLayout.setEnableRefresh(enable);
    }

    /**
     * 设置是否允许加载
     *
     * @param loadable 是否允许
     */
    public void setLoadable(boolean loadable) {
        refreshLayout.setEnableLoadMore(loadable);
    }

    /**
     * 停止加载
     */
    private void stopLoading() {
        // Loading and refresh finish the header; any other state, including LIST during a
        // load-more started by onLoadMore, finishes the footer. Each finish runs only if the
        // layout is in that animation.
        if (pageState == PageState.LOADING || pageState == PageState.REFRESH) {
            if (refreshLayout.getState() == RefreshState.Refreshing) {
                refreshLayout.finishRefresh();
            }
        } else {
            if (refreshLayout.getState() == RefreshState.Loading) {
                refreshLayout.finishLoadMore();
            }
        }
    }

    /**
     * At most one of the progress bar, the empty text and the list is visible; NONE hides all
     * three.
     */
    private void handlePageState(int state) {
        pbLoading.setVisibility(state == PageState.LOADING ? VISIBLE : GONE);
        tvEmpty.setVisibility(state == PageState.EMPTY || state == PageState.ERROR ? VISIBLE : GONE);
        boolean showList = state == PageState.LIST || state == PageState.REFRESH || state == PageState.MORE
                || state == PageState.NO_MORE || state == PageState.NO_MORE_ERROR;
        refreshLayout.setVisibility(showList ? VISIBLE : GONE);

        if (state == PageState.NONE) {
            setRefreshable(false);
            setLoadable(false);
        } else if (state == PageState.LOADING) {
            setRefreshable(false);
            setLoadable(false);
            refreshLayout.setNoMoreData(false);
            pageNum = 1;
            requestData();
        } else if (state == PageState.EMPTY) {
            tvEmpty.setText("数据为空");
            setRefreshable(false);
            setLoadable(false);
        } else if (state == PageState.ERROR) {
            tvEmpty.setText(errMsg);
            setRefreshable(false);
            setLoadable(false);
        } else if (state == PageState.LIST) {
            setRefreshable(true);
            setLoadable(true);
            refreshLayout.setNoMoreData(false);
            updateData();
        } else if (state == PageState.REFRESH) {
            setPageNum(1);
            requestData();
            refreshLayout.setNoMoreData(false);
        } else if (state == PageState.MORE) {
            // pageNum is not changed here, so the page already advanced by setDataSize is fetched.
            setRefreshable(false);
            setLoadable(false);
            requestData();
        } else if (state == PageState.NO_MORE) {
            // Load-more is left as it was; the no-more flag stops further footer loads.
            setRefreshable(true);
            refreshLayout.setNoMoreData(true);//  加载更多达到最后了
        } else if (state == PageState.NO_MORE_ERROR) {
            // The footer load is marked failed but loading stays enabled, so pulling up again
            // calls requestData with the same pageNum and retries that page.
            setRefreshable(true);
            setLoadable(true);
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the empty or error text restarts from page 1.
        if (v.getId() == R.id.page_tv_empty) {
            setPageState(PageState.LOADING);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        setPageState(PageState.REFRESH);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Requests pageNum without changing state, so pageState stays LIST and stopLoading later
        // finishes the footer.
        requestData();
    }

    /**
     * Example: page 1 with 10 items gives LIST and pageNum 2; after page 2, an empty page 3 gives
     * NO_MORE with pageNum still 3; an empty first page gives EMPTY.
     */
    public void setDataSize(int size) {//size为本次加载到的条目数
        if (size == 0) {//如果没加载到数据证明已达到最后一页了
            if (pageNum == 1) {
                setPageState(PageState.EMPTY);//第一次没有加载到数据
            } else {
                setPageState(PageState.NO_MORE);
            }
        } else {
            setPageState(PageState.LIST);
            pageNum++;
        }
    }

    /**
     * Must be called before any request can go out, since requestData does nothing without the
     * listener. A non-empty list counts as page 1 already loaded, so pageNum becomes 2; a null or
     * empty list triggers LOADING.
     */
    public <T> void initPage(BaseQuickAdapter adapter, ArrayList<T> list, int tag, PageStateChangedListener listener) {
        refreshListener = listener;
        requestTag = tag;
        mAdapter = adapter;
        dataList = list;
        rv.setAdapter(adapter);
        setPageNum(1);
        if (dataList != null && dataList.size() > 0) {
            updateData();
            setPageState(PageState.LIST);
            pageNum++;
        } else {
            setPageState(PageState.LOADING);
        }
    }

    /**
     * requestData 选项
     * (1) PageState.REFRESH------------pageNum  为 1   pageSize 默认
     * (2) PageState.MORE------------pageNum自增 1   pageSize 默认
     * (3) PageState.LOADING----------pageNum  为 1,   pageSize 默认
     */
    public void requestData() {
        if (refreshListener != null) {
            // Only REFRESH and LOADING clear the list, so load-more keeps the earlier items;
            // updateData then rebinds the adapter.
            if (dataList != null && (pageState == PageState.REFRESH || pageState == PageState.LOADING)) {
                dataList.clear();
                updateData();
            }
            refreshListener.onRequest(this, requestTag, pageNum, pageSize);
        }
    }

    @Override
    public void onTaskFinished(int what, Response result) {
        // Only responses with this view's tag are handled; the spinner is stopped first and the
        // current pageNum is passed on so the caller knows which page arrived.
        if (requestTag == what) {
            if (refreshListener != null) {
                stopLoading();
                refreshListener.onSuccess(what, result, pageNum);
            }
        }
    }

    private void updateData() {
        if (mAdapter != null) {
            // Hands the adapter its own data list back through setNewData, which rebinds every
            // row.
            mAdapter.setNewData(mAdapter.getData());
        }
    }

    @Override
    public void onTaskError(int what, Response result) {
        if (requestTag == what) {
            if (refreshListener != null) {
                stopLoading();
                // A null or blank response is treated as a network failure; otherwise the body is
                // parsed as a ResultDto and its result code picks the message shown in the error
                // text.
                if (result == null || StringUtil.isNull(result.toString())) {
                    errMsg = "网络不给力!请检查网络...";
                } else {
                    try {
                        ResultDto res = GsonUtil.getInstance().fromJson(result.get().toString(), ResultDto.class);
                        String resultCode = res.getResultCode();
                        String exMsg = res.getExceptionMessage();
                        // A lost session also notifies the listener through onKickOut, before
                        // onFailure below.
                        if ("loginfailure".equals(resultCode) || "kickout".equals(resultCode)) {
                            exMsg = "登录已失效,请重新登录";
                            errMsg = exMsg;
                            refreshListener.onKickOut(result, exMsg);
                        } else if ("00010".equals(resultCode)) {
                            exMsg = "会员码已失效，请会员刷新重新获取";
                            errMsg = exMsg;
                        } else if ("00017".equals(resultCode)) {
                            exMsg = "服务异常!";
                            errMsg = exMsg;
                        } else {
                            errMsg = exMsg;
                        }
                    } catch (Exception ex) {
                        // Any parse failure, including a body that is not JSON, falls back to a
                        // fixed message.
                        errMsg = "数据格式出错，请联系示例科技进行反馈";
                    }
                }
                // pageNum 1 means no page has loaded yet, so the full-screen error replaces the
                // list; on later pages the list stays and the footer is marked failed.
                if (pageNum == 1) {
                    setPageState(PageState.ERROR);
                } else {
                    setPageState(PageState.NO_MORE_ERROR);
                }
                refreshListener.onFailure(what, result);
            }
        }
    }

    @Override
    public void onTaskError(String tag, String url, Map requestParams, Response res) {

    }

    /**
     * Being static, it holds no implicit reference to an outer instance; the view reaches it
     * through the WHandler constructor and the handleMsg parameter.
     */
    public static class RefreshHandler extends WHandler<PageListView> {

        public RefreshHandler(PageListView pageListView) {
            super(pageListView);
        }

        @Override
        public void handleMsg(Message msg, PageListView pageListView) {
            // Messages with any other what value are ignored.
            if (msg.what == pageListView.PAGE_STATE_WHAT) {
                pageListView.handlePageState((int) msg.obj);
            }
        }
    }
}
