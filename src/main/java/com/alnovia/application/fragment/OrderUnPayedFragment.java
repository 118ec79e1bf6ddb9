/*
 * Shows unpaid orders in an expandable list: each group is an order, and its children are the
 * items from getOrderFormList. onCreateView injects the views, creates the presenter and requests
 * data for "10". The presenter returns the data through initDate, which copies it into new group
 * and child lists and builds a new UnPayedAdapter on every call. Each group row has pay and cancel
 * buttons that call the presenter; cancel also drops the group locally at once. Swipe-to-refresh
 * is wired but disabled right after creation.
 */
package com.alnovia.application.fragment;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.apkfuns.xprogressdialog.XProgressDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alnovia.application.R;
import com.alnovia.application.mvp.model.bean.OrderBean;
import com.alnovia.application.mvp.model.bean.OrderListBean;
import com.alnovia.application.mvp.presenter.OrderListPresenter;
import com.alnovia.application.mvp.view.IOrderListView;
import com.alnovia.application.utils.APPUtils;
import com.alnovia.application.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderUnPayedFragment extends Fragment implements IOrderListView, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Filled by ButterKnife.inject in onCreateView and cleared by reset in onDestroyView.
     */
    @InjectView(R.id.lv_unpayed)
    ExpandableListView lvUnpayed;
    @InjectView(R.id.swrl_content)
    SwipeRefreshLayout swrlContent;
    /**
     * Created in onCreateView and dismissed in onDestroyView; the loading callbacks here never
     * show it.
     */
    private XProgressDialog dialog;

    private OrderListBean listBean;

    /**
     * Parallel to childContent: index i of childContent holds the items of the i-th order here, so
     * both lists must change together, as the cancel handler does.
     */
    private List<OrderListBean.ContentEntity> groupContent;
    private List<List<OrderListBean.ContentEntity.OrderFormListEntity>> childContent;

    private OrderListPresenter presenter;
    private UnPayedAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_order_unpayed, container, false);
        // Must run before lvUnpayed or swrlContent is used, including in init and the refresh
        // setup below.
        ButterKnife.inject(this, view);
        dialog = new XProgressDialog(getActivity(), "请稍后", 1);
        presenter = new OrderListPresenter(getActivity(), this);

        init();
        loadDate();
        swrlContent.setOnRefreshListener(this);
        // Disables the pull gesture, so onRefresh is not triggered by the user while this stays
        // false.
        swrlContent.setEnabled(false);
        return view;
    }

    private void loadDate() {
        // "10" is passed to the presenter as the order state to load.
        presenter.LoadDate("10");
    }

    private void init() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected view fields; the dialog is then dismissed and dropped.
        ButterKnife.reset(this);
        dialog.dismiss();
        dialog = null;
    }

    @Override
    public void showLoading() {

        if (!getActivity().isFinishing()) {
        }

    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void initDate(Object object) {
        // Unchecked cast: the presenter must pass a List of OrderListBean.ContentEntity.
        List<OrderListBean.ContentEntity> GList = (List<OrderListBean.ContentEntity>) object;

        for (OrderListBean.ContentEntity contentEntity : GList) {
            Log.e("Glist", contentEntity.getTitle());
        }
        // New lists on every call, so an earlier adapter keeps its own old lists.
        groupContent = new ArrayList<>();
        childContent = new ArrayList();
        groupContent.addAll(GList);
        // For example, two orders with 3 and 1 items give groupContent of size 2 and childContent
        // [[a,b,c],[d]].
        for (int i = 0; i < GList.size(); i++) {
            List<OrderListBean.ContentEntity.OrderFormListEntity> clist = new ArrayList<>();
            clist.addAll(GList.get(i).getOrderFormList());
            childContent.add(clist);
        }
        mAdapter = new UnPayedAdapter(getActivity(), groupContent, childContent);
        // Any exception while setting the adapter or the click handler is logged under a fixed tag
        // and swallowed.
        try {
            lvUnpayed.setAdapter(mAdapter);
            // Toggles the group itself, expanding without animation, and returns true so the
            // list's default handling does not toggle it a second time.
            lvUnpayed.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    if (parent.isGroupExpanded(groupPosition)) {
                        parent.collapseGroup(groupPosition);
                    } else {
                        parent.expandGroup(groupPosition, false);
                    }

                    return true;
                }
            });
        } catch (Exception e) {
            Log.e("产生异常", "未支付的订单");
        }
    }

    @Override
    public void showRedbag() {
    }

    @Override
    public void hideRedbag() {
    }

    @Override
    public void onRefresh() {

        // Requests a reload, then collapses the last group and redraws the current adapter before
        // the new data arrives. The reloaded data later comes through initDate with a fresh
        // adapter.
        presenter.LoadDate("10");
        // groupContent.size() - 1 is the last group index; groupContent and mAdapter are null if no
        // data has arrived yet.
        lvUnpayed.collapseGroup(groupContent.size() - 1);
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Holds the same list objects the fragment passes in, so removals made here also change the
     * fragment's groupContent and childContent.
     */
    public class UnPayedAdapter extends BaseExpandableListAdapter {

        private List<OrderListBean.ContentEntity> groupContent;
        private List<List<OrderListBean.ContentEntity.OrderFormListEntity>> childContent;

        private Context context;

        /**
         * Bound to the looper of the thread that creates the adapter. Each message only calls
         * notifyDataSetChanged, so refresh posts the redraw to that thread instead of running it
         * inline.
         */
        private Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                UnPayedAdapter.this.notifyDataSetChanged();
                super.handleMessage(msg);
                Log.e("unpayrefres", "刷新数据");
            }

        };

        public UnPayedAdapter(Context context, List<OrderListBean.ContentEntity> groupContent, List<List<OrderListBean.ContentEntity.OrderFormListEntity>> childContent) {
            this.context = context;
            this.groupContent = groupContent;
            this.childContent = childContent;
        }

        /**
         * Queues the redraw, then collapses and re-expands the given group on the view; the queued
         * notify runs after this method returns.
         */
        public void refresh(ExpandableListView view, int groupPosition) {
            handler.sendMessage(new Message());
            view.collapseGroup(groupPosition);
            view.expandGroup(groupPosition);
        }

        public void refresh() {
            handler.sendMessage(new Message());
            Log.e("unpayrefres", "刷新");
        }

        /**
         * Observers are kept by the base class, so notifyDataSetChanged reaches the list view
         * through this adapter.
         */
        @Override
        public void registerDataSetObserver(DataSetObserver dataSetObserver) {
            super.registerDataSetObserver(dataSetObserver);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
            super.unregisterDataSetObserver(dataSetObserver);
        }

        @Override
        public int getGroupCount() {
            return groupContent != null ? groupContent.size() : 0;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // groupPosition must be within childContent's range.
            return childContent != null ? childContent.get(groupPosition).size() : 0;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groupContent.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return childContent.get(groupPosition).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // The group id comes from the order's getId value.
            return groupContent.get(groupPosition).getId();
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Child ids are just positions within their group.
            return childPosition;
        }

        /**
         * A group's id is its order's id, which stays with the order when others are removed.
         */
        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
            GroupViewHolder groupViewHolder;
            final OrderListBean.ContentEntity contentEntity = groupContent.get(groupPosition);
            if (view == null) {
                // Inflated without a parent, unlike the fragment's own layout.
                view = LayoutInflater.from(context).inflate(R.layout.item_unpayed_group, null);
                groupViewHolder = new GroupViewHolder();
                groupViewHolder.tv_orderTime = (TextView) view.findViewById(R.id.tv_orderTime);
                groupViewHolder.tv_shopCount = (TextView) view.findViewById(R.id.tv_orderCount);
                groupViewHolder.tv_oderNumber = (TextView) view.findViewById(R.id.tv_orderNumber);
                groupViewHolder.tv_orderPrice = (TextView) view.findViewById(R.id.tv_orderPrice);
                groupViewHolder.btn_pay = (TextView) view.findViewById(R.id.btn_pay);
                groupViewHolder.btn_cancel = (TextView) view.findViewById(R.id.btn_cancel);
                view.setTag(groupViewHolder);
            } else {
                groupViewHolder = (GroupViewHolder) view.getTag();
            }

            groupViewHolder.tv_orderTime.setText(contentEntity.getCreateTime());
            groupViewHolder.tv_shopCount.setText(contentEntity.getTotalProductCount() + "杯");
            groupViewHolder.tv_oderNumber.setText("交易订单：" + contentEntity.getOrderId());
            groupViewHolder.tv_orderPrice.setText(APPUtils.MoneyUtils(contentEntity.getPayPrice()));

            // Builds an OrderBean with code "01" that copies the group's price, order id and
            // title, and hands it to presenter.payOrder.
            groupViewHolder.btn_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderBean orderBean = new OrderBean();
                    orderBean.setCode("01");
                    orderBean.setMsg("成功");
                    // ContentEntity is an inner class, so it needs an enclosing OrderBean
                    // instance; a separate new one is used here.
                    OrderBean.ContentEntity entity = new OrderBean().new ContentEntity();
                    entity.setPayPrice(contentEntity.getPayPrice());
                    entity.setOrderId(contentEntity.getOrderId());
                    entity.setTitle(contentEntity.getTitle());
                    orderBean.setContent(entity);
                    presenter.payOrder(getActivity(), orderBean);
                }
            });

            groupViewHolder.btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cancel request uses the token stored through SPUtils.
                    presenter.cancelOrder(getActivity(), new SPUtils(getActivity()).getToken(), contentEntity.getOrderId());
                    Log.e("mainOrder", contentEntity.getOrderId());
                    // The group and its child list are removed right after the cancel call is
                    // sent, before any result comes back, and the list is redrawn.
                    groupContent.remove(groupPosition);
                    childContent.remove(groupPosition);
                    refresh();
                }
            });

            return view;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
            ChildViewHolder childViewHolder;
            // Looks up the item by group index and then by child index in the parallel child list.
            final OrderListBean.ContentEntity.OrderFormListEntity orderFormListEntity = childContent.get(groupPosition).get(childPosition);

            if (view == null) {
                childViewHolder = new ChildViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.item_unpayed_child, null);
                childViewHolder.tv_orderCount = (TextView) view.findViewById(R.id.tv_orderCount);
                childViewHolder.tv_orderName = (TextView) view.findViewById(R.id.tv_proName);
                childViewHolder.tv_orderNumber = (TextView) view.findViewById(R.id.tv_orderNumber);
                childViewHolder.tv_orderPrice = (TextView) view.findViewById(R.id.tv_orderPrice);
                childViewHolder.img_order = (ImageView) view.findViewById(R.id.img_pro);
                view.setTag(childViewHolder);
            } else {
                childViewHolder = (ChildViewHolder) view.getTag();
            }
            Glide.with(getActivity()).load(orderFormListEntity.getProductImg()).diskCacheStrategy(DiskCacheStrategy.ALL).into(childViewHolder.img_order);
            childViewHolder.tv_orderName.setText(orderFormListEntity.getProductName());
            childViewHolder.tv_orderPrice.setText(APPUtils.MoneyUtils(orderFormListEntity.getOrderPrice()));
            // The count is shown after an "X" prefix.
            childViewHolder.tv_orderCount.setText("X" + orderFormListEntity.getTotalProductCount());
            childViewHolder.tv_orderNumber.setText("订单编号：" + orderFormListEntity.getOrderId());

            return view;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Every child row can be selected.
            return true;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEmpty() {
            // Reports the adapter as non-empty even when there are no groups.
            return false;
        }

        @Override
        public void onGroupExpanded(int groupPosition) {

        }

        @Override
        public void onGroupCollapsed(int groupPosition) {

        }

        /**
         * The base class combines the ids, so each group and child has its own combined id.
         */
        @Override
        public long getCombinedChildId(long groupId, long childId) {
            return super.getCombinedChildId(groupId, childId);
        }

        @Override
        public long getCombinedGroupId(long groupId) {
            return super.getCombinedGroupId(groupId);
        }

        /**
         * Stored as the tag of a group row, so a recycled row reuses its looked-up views.
         */
        class GroupViewHolder {
            public TextView tv_orderTime;
            public TextView tv_shopCount;
            public TextView tv_oderNumber;
            public TextView tv_orderPrice;
            public TextView btn_pay;
            public TextView btn_cancel;
        }

        /**
         * Stored as the tag of a child row for the same reuse.
         */
        class ChildViewHolder {
            public ImageView img_order;
            public TextView tv_orderName;
            public TextView tv_orderCount;
            public TextView tv_orderNumber;
            public TextView tv_orderPrice;
        }

    }
}
