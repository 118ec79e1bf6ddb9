/*
 * Shows a machine's products as list rows with an image, a name, a second name, two prices
 * formatted by APPUtils.MoneyUtils and a description, and passes taps on to an OnAddSCListener.
 * The host sets the listener through setAddProListener. Tapping the add icon calls addProduction;
 * tapping the product image or the row's linear layout calls buyProduction. Each call gets the
 * row's product and the tapped view.
 */
package com.alnovia.application.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alnovia.application.R;
import com.alnovia.application.mvp.model.bean.MachineProduction;
import com.alnovia.application.utils.APPUtils;

import java.util.ArrayList;

public class ProductionAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<MachineProduction.ContentEntity.ProductListEntity> mList;
    private LayoutInflater layoutInflater;
    /**
     * Receives the row taps; it has to be set before any row is tapped, since the click handlers
     * call it without a null check.
     */
    private OnAddSCListener listener;

    public void setAddProListener(OnAddSCListener listener) {
        this.listener = listener;
    }

    public ProductionAdapter() {
    }

    /**
     * Keeps the list and context and gets the inflater from the context; getCount and getView need
     * this constructor, because the empty one leaves all three unset.
     */
    public ProductionAdapter(Context context, ArrayList mList) {
        this.context = context;
        this.mList = mList;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // It is final so that the click listeners created below can capture this row's product.
        final MachineProduction.ContentEntity.ProductListEntity production = mList.get(position);
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_production, parent, false);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The child views are looked up again on every call, for new and recycled rows, before
        // they are filled.
        viewHolder.img_addsc = (ImageView) convertView.findViewById(R.id.img_addsc);
        viewHolder.img_production = (ImageView) convertView.findViewById(R.id.img_production);
        viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        viewHolder.tv_eName = (TextView) convertView.findViewById(R.id.tv_ename);
        viewHolder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
        viewHolder.tv_salesPrice = (TextView) convertView.findViewById(R.id.tv_salesPrice);
        viewHolder.tv_prodes = (TextView) convertView.findViewById(R.id.tv_prodes);
        viewHolder.ll_pro = (LinearLayout) convertView.findViewById(R.id.ll_pro);

        Glide.with(context).load(production.getAppProductImg()).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.img_production);
        viewHolder.tv_name.setText(production.getProductName());

        viewHolder.tv_eName.setText(production.getProductEname());
        // Both prices go through the same money formatter, so the list price and the sales price
        // appear in one format.
        viewHolder.tv_price.setText(APPUtils.MoneyUtils(production.getPrice1()));
        viewHolder.tv_salesPrice.setText(APPUtils.MoneyUtils(production.getSalesPrice1()));
        viewHolder.tv_prodes.setText(production.getProductDesc());

        // New listeners are attached on every bind and replace those a recycled row kept from its
        // earlier entry, so a tap always reports the product now shown.
        viewHolder.img_addsc.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.addProduction(production, v);
            }
        });

        // The image and the row layout below both lead to buyProduction with the same product, so
        // a tap on either one gives the same result.
        viewHolder.img_production.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.buyProduction(production, v);
            }
        });

        viewHolder.ll_pro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.buyProduction(production, v);
            }
        });

        return convertView;
    }

    /**
     * Implemented by the host; each method gets the row's product and the view that was tapped.
     */
    public interface OnAddSCListener {
        //添加商品（商品实体，视图）
        void addProduction(MachineProduction.ContentEntity.ProductListEntity production, View view);

        /**
         * Called for taps on the product image or on the row layout.
         */
        void buyProduction(MachineProduction.ContentEntity.ProductListEntity production, View view);
    }

    class ViewHolder {
        private TextView tv_name;
        private TextView tv_eName;
        private TextView tv_price;
        private TextView tv_prodes;
        private TextView tv_salesPrice;
        private ImageView img_production;
        private ImageView img_addsc;
        private LinearLayout ll_pro;
    }
}
