/*
 * Lists machines near the user for an order and hands the chosen one back to whoever listens on
 * EventBus. It reads an optional orderId and asks BrewDialogPresenter to load machines using the
 * token, orderId and fragment manager. The presenter answers through initDate and the loading
 * callbacks. A tap on a row copies that machine's fields into a MachineInfo.ContentEntity, posts
 * it on the default EventBus (BrewDialogFragment.OnEvent takes it while registered) and dismisses
 * this dialog.
 */
package com.alnovia.application.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alnovia.application.R;
import com.alnovia.application.adapter.MachineAdapter;
import com.alnovia.application.mvp.model.bean.MachineInfo;
import com.alnovia.application.mvp.model.bean.NearbyMachineList;
import com.alnovia.application.mvp.presenter.BrewDialogPresenter;
import com.alnovia.application.mvp.view.IMachineListView;
import com.alnovia.application.utils.APPUtils;
import com.alnovia.application.utils.SPUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MachineListDialogFragment extends DialogFragment implements IMachineListView {


    private ListView lv_machine;

    private MachineAdapter mAdapter;
    private BrewDialogPresenter presenter;
    /**
     * Stays null when the arguments carry no "orderId", and is passed to the presenter either way.
     */
    private String orderId = null;
    private RelativeLayout rl_loading;


    private EventBus eventBus;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // ColorDrawable(0) is fully transparent, so only the inflated layout is drawn, not the
        // window's default background.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        if (getArguments().getString("orderId") != null) {
            orderId = getArguments().getString("orderId");
        }
        View view = inflater.inflate(R.layout.layout_machinelist, container, false);
        rl_loading = (RelativeLayout) view.findViewById(R.id.rl_loading);
        lv_machine = (ListView) view.findViewById(R.id.lv_machine);
        presenter = new BrewDialogPresenter(getActivity(), this);
        presenter.getUserLoacation(getActivity(), new SPUtils(getActivity()).getToken(), orderId, getFragmentManager());

        // Used only to post; this fragment has no subscriber method and never registers.
        eventBus = EventBus.getDefault();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        //设置对话框大小
        getDialog().getWindow().setLayout(APPUtils.getScreenWidth(getActivity()) * 10 / 11,
                APPUtils.getScreenHeight(getActivity()) * 3 / 4);

    }

    @Override
    public void initDate(NearbyMachineList nearbyMachineList) {
        // The same list backs the adapter, so a clicked position indexes the matching machine.
        final List<NearbyMachineList.ContentEntity> mList = nearbyMachineList.getContent();
        mAdapter = new MachineAdapter(getActivity(), nearbyMachineList.getContent());
        lv_machine.setAdapter(mAdapter);
        lv_machine.setOnItemClickListener(new AdapterView.OnItemClickListener() {//监听点击事件，获取点击位置的Machine的信息
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NearbyMachineList.ContentEntity contentEntity = mList.get(position);
                // ContentEntity is an inner class, so it needs a MachineInfo instance to be
                // created from.
                MachineInfo.ContentEntity info = new MachineInfo().new ContentEntity();
                info.setMachineName(contentEntity.getMachineName());
                info.setMachineIco(contentEntity.getMachineIco());
                info.setMachineNumber(contentEntity.getMachineNumber());
                info.setId(contentEntity.getId());
                info.setMachineAddressDetail(contentEntity.getMachineAddressDetail());

                // With EventBus's default posting mode, subscribers run on this thread during
                // post, so the brew dialog is updated before this one is dismissed.
                eventBus.post(info);
                dismiss();
            }
        });

    }

    @Override
    public void setMachineInfo(MachineInfo machineInfo) {

    }

    @Override
    public void closeDialog() {
        this.dismiss();
    }

    @Override
    public void showLoading() {
        // Only the overlay is shown; the list underneath is left as is.
        rl_loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        rl_loading.setVisibility(View.GONE);

    }
}
