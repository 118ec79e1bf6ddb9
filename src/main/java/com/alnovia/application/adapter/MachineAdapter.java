/*
 * Feeds a list of nearby-machine entries into a list view, one row per entry, showing the machine
 * number, name, address, address detail and an icon that Glide loads from the entry's icon value.
 * The list view drives it through getCount and getView. getView reuses a row view when one is
 * passed in, along with the holder stored in that view's tag.
 */
package com.alnovia.application.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alnovia.application.R;
import com.alnovia.application.mvp.model.bean.NearbyMachineList;

import java.util.List;

public class MachineAdapter extends BaseAdapter {

    private Context context;
    /**
     * Holds the entries that are shown, by position; getCount and getView both read this list.
     */
    private List<NearbyMachineList.ContentEntity> mList;
    private LayoutInflater inflater;

    public MachineAdapter() {
    }

    /**
     * Keeps the context and list and gets the inflater from the context. The empty constructor
     * leaves all three null, so rows can only be built after this one has been used.
     */
    public MachineAdapter(Context context, List mList) {
        this.context = context;
        this.mList = mList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // The id is just the row position, so it shifts when entries are added or removed ahead of
        // it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MachineHolder holder;
        NearbyMachineList.ContentEntity bean = mList.get(position);
        // A row is inflated only when the list view offers no view to recycle; its holder goes
        // into the tag so that a recycled row can find it again.
        if (convertView == null) {
            holder = new MachineHolder();
            convertView = inflater.inflate(R.layout.item_machine, parent, false);
            convertView.setTag(holder);
        } else {
            holder = (MachineHolder) convertView.getTag();
        }
        // The child views are looked up again on every call, for new and recycled rows alike, and
        // then filled with the current entry.
        holder.img_icon = (ImageView) convertView.findViewById(R.id.img_icon);
        holder.tv_machineCode = (TextView) convertView.findViewById(R.id.tv_machineCode);
        holder.tv_machineName = (TextView) convertView.findViewById(R.id.tv_machineName);
        holder.tv_address = (TextView) convertView.findViewById(R.id.tv_machineAddress);
        holder.tv_addressDetail = (TextView) convertView.findViewById(R.id.tv_machineAddressDetail);

        holder.tv_machineCode.setText(bean.getMachineNumber());
        holder.tv_machineName.setText(bean.getMachineName());
        holder.tv_address.setText(bean.getMachineAddress());
        holder.tv_addressDetail.setText(bean.getMachineAddressDetail());
        Glide.with(context).load(bean.getMachineIco()).into(holder.img_icon);

        return convertView;
    }

    /**
     * Holds references to one row's child views; it lives in the row view's tag.
     */
    class MachineHolder {
        public ImageView img_icon;
        public TextView tv_machineCode;
        public TextView tv_machineName;
        public TextView tv_coupe;
        public TextView tv_address;
        public TextView tv_addressDetail;
    }
}
