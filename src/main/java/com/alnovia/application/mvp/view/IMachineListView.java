/*
 * Extends the dialog contract with initDate for a nearby-machine list. The three overrides only
 * re-declare inherited methods without changing them.
 */
package com.alnovia.application.mvp.view;

import com.alnovia.application.mvp.model.bean.MachineInfo;
import com.alnovia.application.mvp.model.bean.NearbyMachineList;

public interface IMachineListView extends IBrewDialogView {
    void initDate(NearbyMachineList listBean);

    @Override
    void hideLoading();

    @Override
    void setMachineInfo(MachineInfo machineInfo);

    @Override
    void showLoading();

}
