/*
 * Main map screen contract. It shows user info, a message count badge and a sign icon, lists and
 * marks nearby machines, and selects a map Marker. walkToMattburgMachine takes a LatLonPoint, and
 * showVersionDialog takes an InitBean.
 */
package com.alnovia.application.mvp.view;

import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.alnovia.application.mvp.model.bean.InitBean;
import com.alnovia.application.mvp.model.bean.NearbyMachineList;
import com.alnovia.application.mvp.model.bean.UserInfoBean;

import java.util.List;

public interface IMainView {
    void setUserInfoView(UserInfoBean userInfoBean);

    void hideMessageNumber();

    void showMessageNumber(int count);

    void showSignIcon();

    void hideSignIcon();

    void initMachinelistView(List<NearbyMachineList.ContentEntity> machineList);

    void showVersionDialog(InitBean initBean);

    void selectMarker(Marker marker);

    void walkToMattburgMachine(LatLonPoint latLonPoint);

    void markMachineList(List<NearbyMachineList.ContentEntity> machineList);

    void showLoading();

    void hideLoading();


}
