/*
 * Lets the user brew one paid order at a chosen machine with a chosen sugar level. The arguments
 * supply the machine id and the serialized order. The view shows only the sugar options the order
 * lists and asks BrewDialogPresenter for the machine's details, which come back through
 * setMachineInfo and the loading callbacks. Tapping the machine row opens
 * MachineListDialogFragment, which posts the picked machine on EventBus to OnEvent. OnEvent swaps
 * machineId and refreshes the machine details through the presenter. The brew button sends token,
 * order id, current machineId and sugar code to the presenter, which can close this dialog through
 * closeDialog.
 */
package com.alnovia.application.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.apkfuns.xprogressdialog.XProgressDialog;
import com.bumptech.glide.Glide;
import com.alnovia.application.R;
import com.alnovia.application.mvp.model.bean.BrewOrderList;
import com.alnovia.application.mvp.model.bean.MachineInfo;
import com.alnovia.application.mvp.presenter.BrewDialogPresenter;
import com.alnovia.application.mvp.view.IBrewDialogView;
import com.alnovia.application.utils.APPUtils;
import com.alnovia.application.utils.SPUtils;
import com.alnovia.application.view.SugarSelectView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BrewDialogFragment extends DialogFragment implements View.OnClickListener, IBrewDialogView {

    private TextView tv_proName;
    private SugarSelectView sugar1, sugar2, sugar3;
    private Button btn_brew;
    private LinearLayout ll_machine;

    /**
     * Starts as the "machineId" argument and is replaced by OnEvent when another machine is
     * picked; whatever it holds at tap time is sent with the brew request.
     */
    private String machineId = "";
    /**
     * Code "3" is what gets sent if the user taps no option, unless the 美式 check in onCreateView
     * sets "0" first.
     */
    private String sugar = "3";//糖味：0典雅糖味，1浓醇糖味，3浓郁糖味
    private BrewDialogPresenter presenter;

    private RelativeLayout rl_content;
    private RelativeLayout rl_loading;
    private ImageView img_machineIcon;
    private TextView tv_machineName;
    private TextView tv_machineCode;

    private EventBus eventBus;
    private XProgressDialog dialog;//对话框

    private BrewOrderList.ContentEntity order;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Requesting FEATURE_NO_TITLE must happen before the dialog's content is added, which is
        // why it comes first in onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        machineId = getArguments().getString("machineId");

        // Same "order" argument as read again below; this copy is used only for the 美式 name check.
        BrewOrderList.ContentEntity contentEntity = (BrewOrderList.ContentEntity) getArguments().getSerializable("order");
        String pName = contentEntity.getProductName();

        dialog = new XProgressDialog(getActivity(), "请稍后", 1);

        View view = inflater.inflate(R.layout.layout_brewdialog, container, false);
        tv_proName = (TextView) view.findViewById(R.id.tv_proName);
        sugar1 = (SugarSelectView) view.findViewById(R.id.sugar1);
        sugar1.setOnClickListener(this);
        sugar2 = (SugarSelectView) view.findViewById(R.id.sugar2);
        sugar2.setOnClickListener(this);
        sugar3 = (SugarSelectView) view.findViewById(R.id.sugar3);
        sugar3.setOnClickListener(this);
        btn_brew = (Button) view.findViewById(R.id.btn_brew);
        btn_brew.setOnClickListener(this);
        ll_machine = (LinearLayout) view.findViewById(R.id.ll_machine);
        ll_machine.setOnClickListener(this);
        rl_content = (RelativeLayout) view.findViewById(R.id.rl_brewlayout);
        rl_loading = (RelativeLayout) view.findViewById(R.id.rl_loadinglayout);
        img_machineIcon = (ImageView) view.findViewById(R.id.img_machineIcon);
        tv_machineName = (TextView) view.findViewById(R.id.tv_machineName);
        tv_machineCode = (TextView) view.findViewById(R.id.tv_machineCode);

        order = (BrewOrderList.ContentEntity) getArguments().getSerializable("order");//获取订单
        this.tv_proName.setText("商品名称:" + order.getProductName());
        // Each comma-separated code reveals one option; for example "0,3" shows sugar1 and sugar3
        // and leaves sugar2 as the layout sets it. Codes other than 0, 1 and 3 are ignored.
        String[] sugarCodes = order.getSugarTaste().split(",");//分割SugarTaste
        for (String sgr : sugarCodes) {
            switch (sgr) {
                case "0":
                    sugar1.setVisibility(View.VISIBLE);
                    break;
                case "1":

                    sugar2.setVisibility(View.VISIBLE);
                    break;
                case "3":

                    sugar3.setVisibility(View.VISIBLE);
                    break;
            }
        }

        presenter = new BrewDialogPresenter(getActivity(), this);
        // The result arrives asynchronously through this view's showLoading, hideLoading and
        // setMachineInfo methods.
        presenter.getMachineInfo(getActivity(), machineId);//初始化fragment时获取机器信息

        eventBus = EventBus.getDefault();
        // Registered here and unregistered in onDestroyView, so a closed dialog takes no more
        // machine picks.
        eventBus.register(this);

        // A product name containing 美式 starts with the first option selected and code "0",
        // regardless of which codes the order lists.
        if (pName.indexOf("美式") != -1) {
            initSugar();
            sugar1.setSugarSelect(true);
            Log.e("click", "sugar1");
            sugar = "0";
        }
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_brew:
                // The token is read fresh from SPUtils on each tap.
                presenter.brewCoffee(getActivity(), new SPUtils(getActivity()).getToken(), order.getOrderId(), machineId, sugar);//调用冲泡
                break;
            case R.id.ll_machine:
                // The picked machine does not come back as a return value; it arrives later in
                // OnEvent through EventBus.
                MachineListDialogFragment mDialog = new MachineListDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("orderId", order.getOrderId());
                mDialog.setArguments(bundle);
                mDialog.show(getFragmentManager(), "machineDialog");
                break;
            case R.id.sugar1:
                initSugar();
                sugar1.setSugarSelect(true);
                Log.e("click", "sugar1");
                sugar = "0";
                break;
            case R.id.sugar2:
                initSugar();
                sugar2.setSugarSelect(true);
                Log.e("click", "sugar2");
                sugar = "1";
                break;
            case R.id.sugar3:
                initSugar();
                sugar3.setSugarSelect(true);
                Log.e("click", "sugar3");
                sugar = "3";
                break;
        }
    }

    //初始化糖味(0典雅糖味，1浓醇糖味，3浓郁糖味)
    private void initSugar() {
        sugar1.setSugarSelect(false);
        sugar2.setSugarSelect(false);
        sugar3.setSugarSelect(false);
    }

    @Override
    public void showLoading() {
        // The content is hidden while loading, so the brew button cannot be tapped mid-request.
        rl_content.setVisibility(View.GONE);
        rl_loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        rl_content.setVisibility(View.VISIBLE);
        rl_loading.setVisibility(View.GONE);
    }

    //刷新对话框信息
    @Override
    public void setMachineInfo(MachineInfo machineInfo) {
        tv_machineName.setText(machineInfo.getContent().getMachineName());
        tv_machineCode.setText(machineInfo.getContent().getMachineAddressDetail());
        //加载机器Icon
        Glide.with(getActivity()).load(machineInfo.getContent().getMachineIco()).into(img_machineIcon);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        eventBus.unregister(this);
    }

    //关闭对话框
    @Override
    public void closeDialog() {
        this.dismiss();
    }

    //订阅EventBus事件
    @Subscribe
    public void OnEvent(MachineInfo.ContentEntity event) {
        // Wraps the picked machine in a MachineInfo with code "01" and message "成功" so it can be
        // handed to presenter.setMachineInfo, the same type the view's setMachineInfo takes.
        MachineInfo info = new MachineInfo();
        info.setCode("01");
        info.setMsg("成功");
        info.setContent(event);
        // The id is turned into text by concatenation; for example id 12 becomes "12", and the
        // next brew uses that machine.
        machineId = event.getId() + "";
        presenter.setMachineInfo(getActivity(), info);
    }


}
