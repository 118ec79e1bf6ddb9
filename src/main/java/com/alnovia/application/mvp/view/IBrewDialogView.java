/*
 * Dialog contract: show a MachineInfo, toggle loading, and close the dialog.
 */
package com.alnovia.application.mvp.view;

import com.alnovia.application.mvp.model.bean.MachineInfo;

public interface IBrewDialogView {
    void closeDialog();

    void setMachineInfo(MachineInfo machineInfo);

    void showLoading();

    void hideLoading();

}
