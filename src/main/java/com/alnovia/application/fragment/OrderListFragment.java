/*
 * Shows the orders for one state string, passed in the fragment arguments, and loads them through
 * OrderListPresenter when the view is created and on each swipe-to-refresh. The presenter answers
 * through the IOrderListView callbacks. The loading callbacks show and hide the host activity's
 * dialog, and initDate fills the shared mList that the inner OrderAdapter reads. The red-bag
 * callbacks toggle the share image. In the "20" state, onResume also requests share content. When
 * orderState is also 1, initDate posts the first order on the default EventBus if its brew flag is
 * nonzero. Row buttons report back to the host OrderListActivity through onOrderListClickListener.
 */
package com.alnovia.application.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.apkfuns.xprogressdialog.XProgressDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alnovia.application.R;
import com.alnovia.application.activity.OrderListActivity;
import com.alnovia.application.mvp.model.bean.BrewOrderList;
import com.alnovia.application.mvp.presenter.OrderListPresenter;
import com.alnovia.application.mvp.view.IOrderListView;
import com.alnovia.application.utils.APPUtils;
import com.alnovia.application.utils.SPUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单列表的fragment
 */
public class OrderListFragment extends Fragment implements IOrderListView, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private ListView orderList;
    private OrderListPresenter presenter;
    private SwipeRefreshLayout swrl_content;
    /**
     * Backing list for OrderAdapter. It is null until the first initDate; after that the same
     * instance is cleared and refilled, so the adapter keeps reading the current data.
     */
    private ArrayList<BrewOrderList.ContentEntity> mList;
    private OrderAdapter mAdapter;

    /**
     * Replaced in onCreateView by the "state" argument. It selects the presenter query, the row
     * button label and whether the brew flag gates the button.
     */
    private String state = "20";
    private EventBus eventBus;
    /**
     * Read from the "orderState" argument, which defaults to 0 when absent; only the value 1
     * enables the EventBus post in initDate.
     */
    private int orderState;
    /**
     * Set in onAttach to the host OrderListActivity; used to inflate rows and as the adapter's
     * click listener.
     */
    private Context context;
    private ImageView btn_share;
    /**
     * Loading uses the activity's dialog field instead; this one is only created here and
     * dismissed in onDestroy.
     */
    private XProgressDialog dialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_orderlist, null);
        dialog = new XProgressDialog(getActivity(), "请稍后", 1);
        orderList = (ListView) view.findViewById(R.id.lv_orderlist);
        swrl_content = (SwipeRefreshLayout) view.findViewById(R.id.swrl_content);
        btn_share = (ImageView) view.findViewById(R.id.btn_share);
        btn_share.setOnClickListener(this);
        swrl_content.setOnRefreshListener(this);
        presenter = new OrderListPresenter(getActivity(), this);
        // The arguments must be set before the view is created, because state and orderState come
        // from the "state" and "orderState" keys.
        state = getArguments().getString("state");
        orderState = getArguments().getInt("orderState");
        // Starts the first load; the rows arrive later through initDate.
        presenter.loadUnBrewOrderList(state);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Share content is requested on every resume, not only at creation, while the state is
        // "20".
        if ("20".equals(state)) {
            presenter.getShareContent(getActivity(), new SPUtils(getActivity()).getToken());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dialog.dismiss();
        dialog = null;
    }

    /**
     * Depends on the host being OrderListActivity and exposing its dialog field.
     */
    @Override
    public void showLoading() {
        ((OrderListActivity) getActivity()).dialog.show();
    }

    @Override
    public void hideLoading() {
        ((OrderListActivity) getActivity()).dialog.hide();
        // Also stops the swipe spinner, so a refresh started by the gesture ends when loading
        // ends.
        swrl_content.setRefreshing(false);
    }

    @Override
    public void initDate(Object object) {
        // The first call builds the adapter and wires the host activity as its listener; later
        // calls only refill the list.
        if (mList == null) {
            mList = new ArrayList<>();
            // Unchecked cast: the presenter must pass an ArrayList of BrewOrderList.ContentEntity,
            // or this throws ClassCastException.
            mList.addAll((ArrayList<BrewOrderList.ContentEntity>) object);
            for (BrewOrderList.ContentEntity contentEntity : mList) {
                Log.e("order", contentEntity.toString());
            }
            mAdapter = new OrderAdapter();
            mAdapter.setOrderListener((OrderListActivity) context);
            orderList.setAdapter(mAdapter);
            Log.e("contenta", "" + mList.size());
        } else {
            // Clearing and refilling the same instance lets notifyDataSetChanged redraw from the
            // data the adapter already holds.
            mList.clear();
            mList.addAll((ArrayList<BrewOrderList.ContentEntity>) object);
            orderList.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            swrl_content.setRefreshing(false);
            Log.e("contentb", "" + mList.size());
        }
        // Closes the activity's dialog only if it exists and is open.
        if (((OrderListActivity) getActivity()).dialog != null) {
            if (((OrderListActivity) getActivity()).dialog.isShowing()) {
                ((OrderListActivity) getActivity()).dialog.dismiss();
            }
        }
        // All three conditions must hold: state "20", orderState 1, and a non-empty list whose
        // first order has getIsBrew() != 0. For example, if the first order's flag is 0, nothing
        // is posted even when the second order's flag is 1.
        if (state.equals("20")) {
            if (orderState == 1) {
                if (!mList.isEmpty() && mList.get(0).getIsBrew() != 0) {
                    Log.e("orderState", orderState + "Post");
                    eventBus = EventBus.getDefault();
                    eventBus.post(mList.get(0));
                }
            }
        }

    }

    @Override
    public void showRedbag() {
        btn_share.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRedbag() {
        // INVISIBLE keeps the image's space in the layout, unlike GONE.
        btn_share.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onRefresh() {
        // Repeats the creation-time query; hideLoading or initDate clears the refreshing
        // indicator.
        presenter.loadUnBrewOrderList(state);
    }

    @Override
    public void onClick(View v) {
        // Only the share image is registered with this listener.
        switch (v.getId()) {
            case R.id.btn_share:
                presenter.startShare();
                break;
        }
    }

    /**
     * Implemented by OrderListActivity. It receives the row position, the order, the machine id as
     * a string and the fragment's current state.
     */
    public interface onOrderListClickListener {
        void onBrewClick(int position, BrewOrderList.ContentEntity order, String machineId, String state);

    }

    /**
     * Stored as the tag of each inflated row, so recycled rows skip findViewById.
     */
    public class MyViewHolder {
        private TextView tv_name, tv_order_number, btn_copy, tv_price, tv_time;
        private Button btn_brew;
        private ImageView img_product;

    }

    /**
     * Reads the fragment's mList directly, so its count and items follow whatever initDate last
     * put there.
     */
    public class OrderAdapter extends BaseAdapter {
        private onOrderListClickListener listener;

        public void setOrderListener(onOrderListClickListener listener) {
            this.listener = listener;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position is used as the id, so ids are not tied to orders across refills.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final BrewOrderList.ContentEntity order = mList.get(position);
            Log.e("order", order.toString());
            MyViewHolder holder;
            // Reuses a recycled row and its holder when one is given.
            if (convertView == null) {
                holder = new MyViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_orderlist, parent, false);
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                holder.tv_order_number = (TextView) convertView.findViewById(R.id.tv_order_number);
                holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
                holder.btn_brew = (Button) convertView.findViewById(R.id.btn_brew);
                holder.img_product = (ImageView) convertView.findViewById(R.id.img_product);
                holder.btn_copy = (TextView) convertView.findViewById(R.id.btn_copy_orderNum);
                holder.tv_time = (TextView) convertView.findViewById(R.id.tv_order_time);
                convertView.setTag(holder);
            } else {
                holder = (MyViewHolder) convertView.getTag();
            }
            holder.tv_name.setText("商品名称：" + order.getProductName());
            holder.tv_order_number.setText("订单编号：" + order.getOrderId());
            holder.tv_price.setText("商品价格：" + APPUtils.MoneyUtils(order.getPayPrice()));
            holder.tv_time.setText("订单时间：" + order.getCreateTime());
            Glide.with(OrderListFragment.this.getActivity()).load(order.getProductImg()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.img_product);
            // Only "20" and "50" set a label; in any other state the button keeps the text from
            // the layout or from the row's previous use.
            switch (state) {
                case "20":
                    holder.btn_brew.setText("去冲泡");
                    break;
                case "50":
                    holder.btn_brew.setText("反馈");
                    break;
            }
            // Set for every row first; the "20" branch below may replace or remove it.
            holder.btn_brew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onBrewClick(position, order, "" + order.getMachineId(), state);
                }
            });
            holder.btn_copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the order id to the presenter to copy it.
                    presenter.copyOrderNumber(getActivity(), order.getOrderId());
                }
            });
            // Both branches set the background and the listener, so a recycled row does not keep
            // the previous order's look. In the else branch, setting a listener makes the button
            // clickable again after an earlier setClickable(false).
            if (state.equals("20")) {
                if (order.getIsBrew() == 0) {
                    holder.btn_brew.setClickable(false);
                    holder.btn_brew.setOnClickListener(null);
                    holder.btn_brew.setBackgroundResource(R.drawable.shape_brown);
                } else {
                    holder.btn_brew.setBackgroundColor(getResources().getColor(R.color.white));
                    holder.btn_brew.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onBrewClick(position, order, "" + order.getMachineId(), state);
                        }
                    });
                }
            }
            return convertView;
        }
    }

    /**
     * This support-library version calls onAttach with the Activity.
     */
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // support-v4 r7 attaches with the Activity (it has no onAttach(Context)). Stored cast to OrderListActivity, so attaching to any other activity throws
        // ClassCastException.
        this.context = (OrderListActivity) context;
    }
}
