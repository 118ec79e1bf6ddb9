/*
 * Binds the views of MainActivity's layout into its annotated fields and sends six of them to its
 * single onClick handler. inject looks up each id in source, casts it into the matching target
 * field and, for clickable views, attaches a debouncing listener. reset sets the same fifteen
 * fields back to null. The fields are package-private in MainActivity, which is what lets this
 * class, in the same package, assign them directly.
 */
package com.alnovia.application;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps.MapView;

/**
 * T is bounded by MainActivity so that inject and reset can write that class's fields on any
 * subclass instance as well.
 */
public class MainActivity$$ViewInjector<T extends MainActivity> implements ButterKnife.Injector<T>{
  /**
   * findRequiredView fails with the quoted description when an id is absent from source, so every
   * listed id must exist in the inflated layout; castView then converts the view to the field's
   * declared type. The single local view is reused, so each listener must be attached before view
   * is reassigned to the next lookup.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mapview, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.mapview, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.ll_machineInfo, "field 'llMachineInfo'");
    target.llMachineInfo = finder.castView(view, R.id.ll_machineInfo, "field 'llMachineInfo'");
    view = finder.findRequiredView(source, R.id.tv_machineDetail, "field 'tvMachineDetail'");
    target.tvMachineDetail = finder.castView(view, R.id.tv_machineDetail, "field 'tvMachineDetail'");
    view = finder.findRequiredView(source, R.id.tv_machineDistance, "field 'tvMachineDistance'");
    target.tvMachineDistance = finder.castView(view, R.id.tv_machineDistance, "field 'tvMachineDistance'");
    view = finder.findRequiredView(source, R.id.tv_walkTime, "field 'tvWalkTime'");
    target.tvWalkTime = finder.castView(view, R.id.tv_walkTime, "field 'tvWalkTime'");
    view = finder.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onClick'");
    target.btnBuy = finder.castView(view, R.id.btn_buy, "field 'btnBuy'");
    // DebouncingOnClickListener collapses rapid repeated taps into one, so target.onClick runs
    // once per burst. It passes the tapped view on, which lets onClick tell the six sources apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_scan, "field 'imgScan' and method 'onClick'");
    target.imgScan = finder.castView(view, R.id.img_scan, "field 'imgScan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_relocation, "field 'imgRelocation' and method 'onClick'");
    target.imgRelocation = finder.castView(view, R.id.img_relocation, "field 'imgRelocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_machine, "field 'lvMachine'");
    target.lvMachine = finder.castView(view, R.id.lv_machine, "field 'lvMachine'");
    view = finder.findRequiredView(source, R.id.img_news, "field 'imgNews' and method 'onClick'");
    target.imgNews = finder.castView(view, R.id.img_news, "field 'imgNews'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_sign, "field 'imgSign' and method 'onClick'");
    target.imgSign = finder.castView(view, R.id.img_sign, "field 'imgSign'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_message_number1, "field 'tvMessageNumber1'");
    target.tvMessageNumber1 = finder.castView(view, R.id.tv_message_number1, "field 'tvMessageNumber1'");
    view = finder.findRequiredView(source, R.id.navigationview, "field 'navigationview'");
    target.navigationview = finder.castView(view, R.id.navigationview, "field 'navigationview'");
    // The drawer behind dl_content is stored under the field name mLayout, which is the name
    // onClick uses to open it.
    view = finder.findRequiredView(source, R.id.dl_content, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.dl_content, "field 'mLayout'");
    view = finder.findRequiredView(source, R.id.img_open, "field 'img_open' and method 'onClick'");
    target.img_open = finder.castView(view, R.id.img_open, "field 'img_open'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the fields inject assigned, in the same order; the click listeners set on the
   * views stay attached.
   */
  @Override public void reset(T target) {
    target.mapView = null;
    target.llMachineInfo = null;
    target.tvMachineDetail = null;
    target.tvMachineDistance = null;
    target.tvWalkTime = null;
    target.btnBuy = null;
    target.imgScan = null;
    target.imgRelocation = null;
    target.lvMachine = null;
    target.imgNews = null;
    target.imgSign = null;
    target.tvMessageNumber1 = null;
    target.navigationview = null;
    target.mLayout = null;
    target.img_open = null;
  }
}
