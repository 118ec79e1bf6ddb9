/*
 * Binds nearby-machine entries to list rows showing machine number, name, offer text, status and
 * an image. Child views are found once, when a row is first inflated, and kept in a ViewHolder in
 * the row's tag. A recycled row then only needs its text, its image and the visibility of its
 * offer view reset for the new entry.
 */
package com.alnovia.application.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alnovia.application.R;
import com.alnovia.application.mvp.model.bean.NearbyMachineList;

import java.util.List;

public class MachineAdapter2 extends BaseAdapter {

    private Context context;
    private List<NearbyMachineList.ContentEntity> content;
    private TextView tv_machineCode, tv_machineName, tv_machineCoupe, tv_machineState;

    public MachineAdapter2() {
    }

    /**
     * Stores the given list and context; the empty constructor leaves both null, so getCount would
     * fail until this one has been used.
     */
    public MachineAdapter2(Context context, List<NearbyMachineList.ContentEntity> content) {
        this.context = context;
        this.content = content;
    }

    @Override
    public int getCount() {
        return content.size();
    }

    @Override
    public Object getItem(int position) {
        return content.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        NearbyMachineList.ContentEntity entity = content.get(position);
        // Lookups happen only on first inflation; a recycled row takes its views from the holder
        // in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_machine2, parent, false);
            holder.tv_machineCode = (TextView) convertView.findViewById(R.id.tv_machineCode);
            holder.tv_machineName = (TextView) convertView.findViewById(R.id.tv_machineName);
            holder.tv_machineCoupe = (TextView) convertView.findViewById(R.id.tv_machineCoupe);
            holder.tv_machineState = (TextView) convertView.findViewById(R.id.tv_machineState);
            holder.img_avatar = (ImageView) convertView.findViewById(R.id.img_avatar);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_machineCode.setText(entity.getMachineNumber());
        holder.tv_machineName.setText(entity.getMachineName());
        holder.tv_machineCoupe.setText(entity.getFavourable());
        holder.tv_machineState.setText(entity.getMachineStatus());

        // DiskCacheStrategy.ALL lets Glide keep both the original and the transformed image on
        // disk, so a row that scrolls back into view can load its image from disk.
        Glide.with(context).load(entity.getMachineIco()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.img_avatar);

        // Visibility is set in both branches because a recycled row may still carry the state of
        // an earlier entry. A null or empty offer hides the view with INVISIBLE, so it still takes
        // up its space and the row layout stays the same.
        if (entity.getFavourable() != null && !(entity.getFavourable().equals(""))) {
            holder.tv_machineCoupe.setVisibility(View.VISIBLE);
        } else {
            holder.tv_machineCoupe.setVisibility(View.INVISIBLE);
        }

        Log.e("machine",entity.toString());
        return convertView;
    }

    class ViewHolder {
        public TextView tv_machineCode;
        public TextView tv_machineName;
        public TextView tv_machineCoupe;
        public TextView tv_machineState;
        public ImageView img_avatar;
    }
}
