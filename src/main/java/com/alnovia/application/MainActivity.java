/*
 * Runs the app's home screen: a map that locates the user once, shows nearby machines as icons
 * with a list of them, and a drawer menu leading to account screens. onCreate wires the views, the
 * presenter and EventBus, and then the map calls activate, which starts a single-shot location
 * client whose result arrives in onLocationChanged. When the camera reaches the fix, the presenter
 * is asked for nearby machines, user info and, once per activity instance, ads. The IMainView
 * methods below update the map, list, drawer header and badges. machineList2 and poiItems are
 * shared by markMachineList and the overlay and must stay index-aligned, and the buy button's text
 * doubles as its mode.
 */
package com.alnovia.application;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.animation.AlphaAnimation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.apkfuns.xprogressdialog.XProgressDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alnovia.application.activity.AboutUsActivity;
import com.alnovia.application.activity.BaseActivity;
import com.alnovia.application.activity.ChangeActivity;
import com.alnovia.application.activity.CoupeListActivity;
import com.alnovia.application.activity.FreeCoffeeActivity;
import com.alnovia.application.activity.OrderListActivity;
import com.alnovia.application.activity.ProductionListActivity;
import com.alnovia.application.activity.PushListActivity;
import com.alnovia.application.activity.SettingActivity;
import com.alnovia.application.activity.UserInfoActivity;
import com.alnovia.application.adapter.MachineAdapter2;
import com.alnovia.application.callback.MyRoudeListener;
import com.alnovia.application.cn.hugo.android.scanner.CaptureActivity;
import com.alnovia.application.fragment.AlertFragmentDialog;
import com.alnovia.application.fragment.UpdateDialog;
import com.alnovia.application.mvp.model.bean.InitBean;
import com.alnovia.application.mvp.model.bean.MachineBean;
import com.alnovia.application.mvp.model.bean.NearbyMachineList;
import com.alnovia.application.mvp.model.bean.UserInfoBean;
import com.alnovia.application.mvp.presenter.MainPagePresenter;
import com.alnovia.application.mvp.view.IMainView;
import com.alnovia.application.overlay.PoiOverlay;
import com.alnovia.application.utils.AMapUtil;
import com.alnovia.application.utils.SPUtils;
import com.alnovia.application.view.WalkRouteOverlay;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as its own location source and location listener: the map calls activate and deactivate,
 * the location client reports to onLocationChanged, and that method forwards a good fix to
 * mListener.
 */
public class MainActivity extends BaseActivity implements LocationSource,
        AMapLocationListener, IMainView, AMap.OnMarkerClickListener {


    @InjectView(R.id.mapview)
    MapView mapView;
    /**
     * Obtained from mapView in onCreate; every later map call assumes onCreate has already run.
     */
    private AMap aMap;
    /**
     * Set by activate and cleared by deactivate; onLocationChanged drops any fix while it is null.
     */
    private LocationSource.OnLocationChangedListener mListener;
    /**
     * Last successful fix. walkToMattburgMachine reads it as the route start, so it stays null
     * until the first fix succeeds.
     */
    private LatLng myLocation;
    private CameraPosition mPosition;
    /**
     * Created lazily in activate and destroyed in deactivate and onDestroy; null means no client
     * exists at the moment.
     */
    private AMapLocationClient mClient;
    private AMapLocationClientOption mOption;
    @InjectView(R.id.ll_machineInfo)
    LinearLayout llMachineInfo;
    @InjectView(R.id.tv_machineDetail)
    TextView tvMachineDetail;
    @InjectView(R.id.tv_machineDistance)
    TextView tvMachineDistance;
    @InjectView(R.id.tv_walkTime)
    TextView tvWalkTime;
    @InjectView(R.id.btn_buy)
    Button btnBuy;
    @InjectView(R.id.img_scan)
    ImageView imgScan;
    @InjectView(R.id.img_relocation)
    ImageView imgRelocation;
    private MainPagePresenter mainPressenter;
    private ArrayList<MachineBean> machineList;
    private EventBus eventBus;
    @InjectView(R.id.lv_machine)
    ListView lvMachine;
    @InjectView(R.id.img_news)
    ImageView imgNews;
    /**
     * Spins imgRelocation while a location request is pending; cleared on both the success and the
     * failure path.
     */
    private Animation rotateAnim;

    @InjectView(R.id.img_sign)
    ImageView imgSign;
    @InjectView(R.id.tv_message_number1)
    TextView tvMessageNumber1;
    private AMapLocationListener mlocationListener;
    @InjectView(R.id.navigationview)
    NavigationView navigationview;
    TextView tv_message_number2;
    @InjectView(R.id.dl_content)
    DrawerLayout mLayout;
    @InjectView(R.id.img_open)
    ImageView img_open;
    private ImageView img_avatar;
    /**
     * Time of the last back press, read by onBackPressed; 0 means there has been none yet.
     */
    private long currentTime = 0;
    private WalkRouteOverlay walkRouteOverlay;
    private RouteSearch mRouteSearch;
    private View headerView;
    private MachineAdapter2 mAdapter2;
    private WalkRouteResult mWalkRouteResult;
    private LatLonPoint mFromPoint;
    private LatLonPoint mToPoint;
    private XProgressDialog dialog;
    private ArrayList<Marker> markerList;
    /**
     * Request code for the scanner activity, matched in onActivityResult.
     */
    private static final int SCANREQ = 1;
    /**
     * The machines last passed to markMachineList. ViewPoiOverlay reads it with the same index as
     * poiItems.
     */
    private List<NearbyMachineList.ContentEntity> machineList2;
    private ArrayList<PoiItem> poiItems;
    /**
     * Set by selectMarker. Once the buy button has left its buy-now text, btn_buy sends this
     * marker's attached machine to the product list.
     */
    private Marker selectedMarker;
    /**
     * Draws each machine on the map as a small custom view made of its title and icon.
     */
    class ViewPoiOverlay extends PoiOverlay{

        public ViewPoiOverlay(AMap aMap,List<PoiItem> list) {
            super(aMap,list);

        }

        /**
         * index is the position in the overlay's PoiItem list and is used directly on
         * machineList2, so both lists must hold the same machines in the same order. The icon file
         * name is the last slash-separated segment of the machine's icon path with an icon_
         * prefix: a path a/b/cup.png gives icon_cup.png, and a path with no slash is used whole.
         * fromView renders the inflated view into the marker bitmap.
         */
        @Override
        protected BitmapDescriptor getBitmapDescriptor(int index) {

            View view = View.inflate(MainActivity.this, R.layout.custom_view,null);
            TextView textView = (TextView) view.findViewById(R.id.title);
            textView.setText(getTitle(index));

            ImageView img_icon = (ImageView) view.findViewById(R.id.img_icon);
            String[] urlNames = machineList2.get(index).getMachineIco().split("/");
            String imageName = urlNames[urlNames.length-1];
            img_icon.setImageBitmap(getImageFromAssetsFile("icon_"+imageName));
            return BitmapDescriptorFactory.fromView(view);

        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.inject(this);
        setTitleColorRes(R.color.brown);
        // The buy button stays inert until the first fix's camera animation finishes and onFinish
        // enables it.
        btnBuy.setClickable(false);

        rotateAnim = AnimationUtils.loadAnimation(this, R.anim.location_round_anim);
        // The presenter gets this activity both as context and as the IMainView it reports to.
        mainPressenter = new MainPagePresenter(this, this);
        eventBus = EventBus.getDefault();
        // Registered here and unregistered in onDestroy; onEvent receives UserInfoBean posts only
        // in between.
        eventBus.register(this);
        // A null tint list keeps the menu icons in their own colours rather than one shared tint.
        navigationview.setItemIconTintList(null);
        dialog = new XProgressDialog(this, "请稍后");
      //使用getHeaderView方法，获取xml中的头布局
         headerView = navigationview.getHeaderView(0);
        //设置头布局的点击事件
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击跳转到个人信息界面
                Intent userIntent = new Intent(MainActivity.this,
                        UserInfoActivity.class);
                startActivity(userIntent);
            }
        });
       // The header badge is kept in tv_message_number2 so that showMessageNumber and
       // hideMessageNumber can change it together with tvMessageNumber1.
       ImageView btn_msg = (ImageView) headerView.findViewById(R.id.btn_message);
         tv_message_number2 = (TextView) headerView.findViewById(R.id.tv_message_number2);
        btn_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击跳转到消息界面
                Intent pushIntent = new Intent(MainActivity.this,
                        PushListActivity.class);
                startActivity(pushIntent);
            }
        });

        // Returning true for every item, including ids that match no case, marks the tapped item
        // as selected in the drawer.
        navigationview.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_order:
                        //我的订单
                        Intent targetIntent = new Intent(MainActivity.this, OrderListActivity.class);
                        startActivity(targetIntent);
                        break;
                    case R.id.menu_coupon:
                        //我的优惠券
                        targetIntent=new Intent(MainActivity.this,CoupeListActivity.class);
                        targetIntent.putExtra("wayType","0");
                        startActivity(targetIntent);
                        break;
                    case R.id.menu_mypoints:
                        //兑换中心
                        targetIntent=new Intent(MainActivity.this,ChangeActivity.class);
                        startActivity(targetIntent);
                        break;
                    case R.id.menu_abountus:
                        targetIntent=new Intent(MainActivity.this,AboutUsActivity.class);
                        startActivity(targetIntent);
                        break;
                    case R.id.menu_connectus:
                        //联系我们
                        AlertFragmentDialog dialog = new AlertFragmentDialog();
                        dialog.show(getSupportFragmentManager(),"alertdialog");
                        break;
                    case R.id.menu_setting:
                        targetIntent=new Intent(MainActivity.this,SettingActivity.class);
                        startActivity(targetIntent);
                        break;
                    case R.id.menu_free:
                        targetIntent=new Intent(MainActivity.this,FreeCoffeeActivity.class);
                        startActivity(targetIntent);
                        break;

                    default:
                        break;
                }
                return true;
            }
        });


        // mapView must receive onCreate before its map is fetched and configured below.
        mapView.onCreate(savedInstanceState);// 此方法必须重写

        // Starts the camera at the position saved by the last successful fix, so the map opens
        // there before a new fix arrives.
        LatLng savedLocation = new SPUtils(this).getLocation();

        aMap = mapView.getMap();
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(savedLocation));
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        // With this activity set as the source and my-location enabled, the map calls activate,
        // which starts locating.
        aMap.setLocationSource(this);
        aMap.setMyLocationEnabled(true);
        aMap.setOnMarkerClickListener(this);
        // Created here because later callbacks clear or iterate these lists without checking for
        // null.
        markerList = new ArrayList<>();
        machineList=new ArrayList<>();
        poiItems = new ArrayList<PoiItem>();
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        // Row positions go straight to the presenter, so they must match the order of the list
        // that initMachinelistView gave the adapter.
        lvMachine.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                mainPressenter.gotoProductList(position);
            }
        });
        // Arms the one-time ad request. onFinish clears it after the first successful fix, so
        // later relocations do not fetch ads again.
        displayAd = true;

    }

    /**
     * The false initializer runs while the object is built, before onCreate, so the true set in
     * onCreate is the value the first fix sees.
     */
    private boolean displayAd = false;

    @Override
    protected void onResume() {
        super.onResume();

        mapView.onResume();
        // Refreshes the unread-message badge on every return to this screen, using the stored
        // token.
        mainPressenter.showMsgNumber(this,new SPUtils(this).getToken());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and destroys the location client before the map view is destroyed, so no fix
        // arrives for a torn-down map.
        eventBus.unregister(this);
        if (mClient != null) {
            mClient.stopLocation();//停止定位
            mClient.onDestroy();//销毁定位客户端。
        }
        mapView.onDestroy();// 此方法必须重写
    }

    @Override
    protected void onPause() {
        super.onPause();

        mapView.onPause();// 此方法必须重写
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);// 此方法必须重写

    }



    /**
     * Only an activation with no client builds one. It is set for a single, most recent,
     * high-accuracy fix, so each further fix needs another startLocation call, as the relocation
     * button makes. The spinner and progress dialog stay up until onLocationChanged ends them.
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;

        if (mClient == null) {
            mClient = new AMapLocationClient(this);//初始化定位
            mOption = new AMapLocationClientOption();//初始化定位参数
            mOption.setOnceLocation(true);
            mOption.setOnceLocationLatest(true);
            mClient.setLocationListener(this);
            mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mClient.setLocationOption(mOption);//设置定位参数
            mClient.startLocation();//启动定位
            imgRelocation.startAnimation(rotateAnim);
            dialog.show();
        }

    }

    /**
     * Stops, destroys and nulls the client, so the next activate builds a fresh one.
     */
    @Override
    public void deactivate() {

        mListener = null;

        if (mClient != null) {
            mClient.stopLocation();
            mClient.onDestroy();
        }
        mClient = null;
    }

    /**
     * A fix that arrives without a map listener is dropped. Error code 0 means success: the map is
     * cleared, the fix goes to the map, its coordinates are saved and the camera animates to it.
     * Any other code, or an exception during that work, shows the same failure toast and a dialog
     * that offers a scan purchase or the app's permission settings.
     */
    @Override
    public void onLocationChanged(final AMapLocation aMapLocation) {

        if (mListener != null && aMapLocation != null) {
            if (aMapLocation != null
                    && aMapLocation.getErrorCode() == 0) {

                dialog.dismiss();
                imgRelocation.clearAnimation();
                // Clearing first removes earlier machine markers and any route before the new
                // machines are drawn.
                aMap.clear();
                try {
                    mListener.onLocationChanged(aMapLocation);
                    // Stored as floats, which keep about seven significant digits; this is the
                    // position onCreate starts from next time.
                    new SPUtils(this).setLocation((float) aMapLocation.getLongitude(),(float) aMapLocation.getLatitude());
                    myLocation = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());

                    CameraUpdateFactory factory = new CameraUpdateFactory();
                    CameraUpdate update = CameraUpdateFactory.newLatLngZoom(myLocation,17);
                    mPosition = new CameraPosition.Builder().target(myLocation).build();
                    AMapOptions mapOption = new AMapOptions();
                    mapOption.camera(mPosition);
                    // Animates over 1000 ms to zoom level 17. The follow-up requests run only when
                    // the animation completes; onCancel does nothing.
                    aMap.animateCamera(update,1000, new AMap.CancelableCallback() {
                        @Override
                        public void onFinish() {
                            Log.e("location","定位成功");
                            // The nearby-machine request uses the raw fix, not the camera target.
                            mainPressenter.getNearbyMachineList(aMapLocation);
                            btnBuy.setClickable(true);
                            btnBuy.setBackgroundResource(R.drawable.selector_loginbg2);
                            mainPressenter.getuserInfo(MainActivity.this,new SPUtils(MainActivity.this).getToken());
                            if (displayAd){
                                mainPressenter.getAds(MainActivity.this,new SPUtils(MainActivity.this).getToken(),
                                        getSupportFragmentManager().beginTransaction());
                                displayAd = false;
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });


                } catch (Exception e) {
                    Toast.makeText(this, "定位失败，请稍后再试", Toast.LENGTH_SHORT).show();
                    dialog.hide();
                    imgRelocation.clearAnimation();
                    AlertDialog.Builder builder= new AlertDialog.Builder(this);
                    builder.setMessage("定位失败，请检查定位权限");
                    // The negative button opens the scanner, so a purchase can still go ahead
                    // without a location; its result comes back with request code SCANREQ.
                    builder.setNegativeButton("快捷购买",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent scanIntent = new Intent(MainActivity.this, CaptureActivity.class);
                            startActivityForResult(scanIntent,SCANREQ);
                        }
                    });
                    builder.setPositiveButton("设置权限",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getAppDetailSettingIntent(MainActivity.this);
                        }
                    });

                    AlertDialog dialog=builder.create();
                    dialog.show();
                }
            } else {
                // Reached on a non-zero error code. The code and info are logged before the same
                // failure dialog the exception path shows.
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
                Toast.makeText(this, "定位失败，请稍后再试", Toast.LENGTH_SHORT).show();
                dialog.hide();
                imgRelocation.clearAnimation();
                AlertDialog.Builder builder= new AlertDialog.Builder(this);
                builder.setMessage("定位失败，请检查定位权限");
                builder.setNegativeButton("快捷购买",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent scanIntent = new Intent(MainActivity.this, CaptureActivity.class);
                        startActivityForResult(scanIntent,SCANREQ);
                    }
                });
                builder.setPositiveButton("设置权限",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getAppDetailSettingIntent(MainActivity.this);
                    }
                });

                AlertDialog dialog=builder.create();
                dialog.show();
            }

        }
    }

    /**
     * Skips the search when the destination equals the current fix exactly, comparing doubles.
     * Otherwise it queries a walking route from myLocation to descPoint. The listener takes the
     * first path, removes any previous route overlay and shows the friendly distance and time. A
     * failed search or an empty path list leaves both texts unchanged.
     */
    @Override
    public void walkToMattburgMachine(LatLonPoint descPoint) {
        if (!(descPoint.getLatitude()==myLocation.latitude&&descPoint.getLongitude()==myLocation.longitude)){

            mRouteSearch = new RouteSearch(this);
            mRouteSearch.setRouteSearchListener(new MyRoudeListener(){
                @Override
                public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
                    if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
                        if (result != null && result.getPaths() != null) {
                            if (result.getPaths().size() > 0) {
                                mWalkRouteResult = result;
                                final WalkPath walkPath = mWalkRouteResult.getPaths()
                                        .get(0);
                                if (walkRouteOverlay != null) {
                                    walkRouteOverlay.removeFromMap();
                                    walkRouteOverlay =null;
                                }

                                // The casts truncate toward zero, so a distance of 523.8 becomes
                                // 523 before formatting.
                                int dis = (int) walkPath.getDistance();
                                int dur = (int) walkPath.getDuration();
                                String des = AMapUtil.getFriendlyTime(dur)+"("+AMapUtil.getFriendlyLength(dis)+")";
                                Log.e("description",des);
                                tvMachineDistance.setText(AMapUtil.getFriendlyLength(dis));
                                tvWalkTime.setText(AMapUtil.getFriendlyTime(dur));
                            } else if (result != null && result.getPaths() == null) {

                            }
                        }
                    }
                }
            });
            // The start point is read from myLocation, so a fix must have succeeded before any
            // destination arrives here.
            mFromPoint=new LatLonPoint(myLocation.latitude,myLocation.longitude);

            RouteSearch.FromAndTo f2t = new RouteSearch.FromAndTo(mFromPoint,descPoint);
            // The search runs asynchronously, so its result only reaches the listener set above.
            RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(f2t,0);
            mRouteSearch.calculateWalkRouteAsyn(query);
        }

    }

    /**
     * Clears poiItems and rebuilds it in the order of machineList, which keeps it aligned with
     * machineList2 for the overlay's index lookups.
     */
    @Override
    public void markMachineList(final List<NearbyMachineList.ContentEntity> machineList) {
        poiItems.clear();
        machineList2 = machineList;
         for (NearbyMachineList.ContentEntity machine:machineList){
            Log.e("machineList",machine.getMachineName());
             Log.e("location",machine.getLatitude()+","+machine.getLongitude());
            LatLng latLng = new LatLng(machine.getLatitude(),machine.getLongitude());
            PoiItem item = new PoiItem(machine.getMachineName(),
                    new LatLonPoint(latLng.latitude, latLng.longitude),
                    machine.getMachineNumber(),
                    machine.getMachineAddress());
            poiItems.add(item);
             com.amap.api.maps.model.animation.Animation animation = new AlphaAnimation(0,1);
             animation.setDuration(400);
             animation.setInterpolator(new LinearInterpolator());
        }
        // One overlay draws all the machines, once the list of items is complete.
        ViewPoiOverlay poiOverlay = new ViewPoiOverlay(aMap, poiItems);
        poiOverlay.removeFromMap();
        poiOverlay.addToMap();
    }

    /**
     * Resets every marker in markerList to the cup icon, gives the chosen one that icon too,
     * records it and shows its machine name. The button text then becomes buy_tomb, which onClick
     * reads as the mode that opens this machine's product list. The marker's object must be a
     * ContentEntity, or the cast throws a ClassCastException.
     */
    @Override
    public void selectMarker(Marker marker) {
        for (Marker oneMarker:markerList){
            oneMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.map_cup_icon));
        }
        marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.map_cup_icon));
        selectedMarker = marker;
        tvMachineDetail.setText(((NearbyMachineList.ContentEntity)marker.getObject()).getMachineName());
        tvMachineDetail.setSelected(true);
        btnBuy.setText(R.string.buy_tomb);
    }

    /**
     * Shows the dialog only when it exists and is hidden, so repeated calls do not stack it.
     */
    @Override
    public void showLoading() {
        if (dialog!=null&&!dialog.isShowing()){
            dialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (dialog.isShowing()){
            dialog.hide();
        }
    }

    /**
     * Fills the drawer header with the level, the nickname and the avatar. A user level of 3 shows
     * as lv 3. Glide caches the image on disk and falls back to the avatar resource on error. It
     * also stores img_avatar, which onEvent later loads into.
     */
    @Override
    public void setUserInfoView(UserInfoBean bean) {
         img_avatar = (ImageView) headerView.
                findViewById(R.id.img_avatar);
        TextView tv_nickName = ((TextView) headerView.findViewById(R.id.tv_nickName));
        TextView tv_level = (TextView) headerView.findViewById(R.id.tv_level);
        tv_level.setText(new StringBuilder("lv ").append(bean.getContent().getUserLeave()));
        String nickName = bean.getContent().getNickName();
        tv_nickName.setText(nickName);
        Glide.with(this)
                .load(bean.getContent().getUserAvatar())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.avatar)
                .into(img_avatar);
    }

    @Override
    public void initMachinelistView(List<NearbyMachineList.ContentEntity> content) {
        // The adapter is created on the first call; a later call (a relocation) brings a new list,
        // which a new adapter shows, so the rows are the list that gotoProductList indexes.
        if (mAdapter2 == null) {
            mAdapter2 = new MachineAdapter2(this, content);
            lvMachine.setAdapter(mAdapter2);
        } else {
            lvMachine.setAdapter(mAdapter2 = new MachineAdapter2(this, content));
        }
    }

    /**
     * Hands the update URL to UpdateDialog under the key url and shows it with the tag
     * updateversion.
     */
    @Override
    public void showVersionDialog(InitBean bean) {
        UpdateDialog updatedialog = new UpdateDialog();
        Bundle bundle = new Bundle();
        bundle.putString("url",bean.getUpdate_url());
        updatedialog.setArguments(bundle);
        updatedialog.show(getSupportFragmentManager(),"updateversion");
    }

    @Override
    public void hideSignIcon() {
    }

    @Override
    public void showSignIcon() {
        imgSign.setVisibility(View.VISIBLE);
    }

    /**
     * number+"" turns the count into text; the main-screen badge and the drawer-header badge
     * always show the same value.
     */
    @Override
    public void showMessageNumber(int number) {
        tvMessageNumber1.setText(number+"");
        tvMessageNumber1.setVisibility(View.VISIBLE);
        tv_message_number2.setText(number+"");
        tv_message_number2.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideMessageNumber() {
        // INVISIBLE keeps the badges' space in the layout, unlike GONE.
        tvMessageNumber1.setVisibility(View.INVISIBLE);
        tv_message_number2.setVisibility(View.INVISIBLE);
    }

    /**
     * Returning true marks the click as handled, so the map skips its default reaction, and the
     * info window is hidden explicitly.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        marker.hideInfoWindow();
        return true;
    }


    /**
     * Handles the six views bound by the injector by switching on the id. btn_buy compares its
     * current text with buy_rightnow: while they are equal, the presenter's machine list opens;
     * once selectMarker has changed the text, selectedMarker's machine goes to
     * ProductionListActivity.
     */
    @OnClick({R.id.img_relocation,R.id.btn_buy,R.id.img_scan,R.id.img_news,
    R.id.img_sign,R.id.img_open})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_open:
                mLayout.openDrawer(navigationview);
                break;

            case R.id.img_sign:
                mainPressenter.sign_in(this,new SPUtils(this).getToken());
                break;
            case R.id.btn_buy:
                if (btnBuy.getText().toString().equals(getResources().getString(R.string.buy_rightnow))){
                    mainPressenter.gotoMachineList();
                }else{
                    Intent producitonIntent = new Intent(this, ProductionListActivity.class);
                    producitonIntent.putExtra("machine",(NearbyMachineList.ContentEntity)selectedMarker.getObject());
                    startActivity(producitonIntent);
                }
                break;
            case R.id.img_relocation:
                // Reuses the existing client for one more single fix, and the result again goes
                // through onLocationChanged.
                Toast.makeText(this,"正在重新定位",Toast.LENGTH_SHORT).show();
                mClient.startLocation();
                imgRelocation.startAnimation(rotateAnim);
                dialog.show();
                break;
            case R.id.img_scan:
                Intent scanIntent = new Intent(this, CaptureActivity.class);
                startActivityForResult(scanIntent,SCANREQ);
                break;
            case R.id.img_news:
                Intent newsIntent = new Intent(this, PushListActivity.class);
                startActivity(newsIntent);
                break;
            default:
                break;
        }
    }

    /**
     * Only scanner results that carry data go on: the scanned machineId and productId, together
     * with the stored token, start a scan payment. A null data intent does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SCANREQ:
                if (data!=null){
                    String machineId = data.getStringExtra("machineId");
                    String productId = data.getStringExtra("productId");
                    mainPressenter.payScanOrder(this,new SPUtils(this).getToken(),
                            machineId,productId);
                }
                break;
            default:
                break;
        }
    }
    /**
     * *** 处理双击退出***
     */

    @Override
    public void onBackPressed() {
        // 判断时间间隔
        if (System.currentTimeMillis() - currentTime < 1000) {
            // Exits only when two presses fall within 1000 ms: presses at 5000 and 5600 finish,
            // while presses at 5000 and 6200 only show the toast again. currentTime is updated on
            // every press, and its starting 0 makes the first press always show the toast.
            finish();
        } else {
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
        }
        currentTime = System.currentTimeMillis();
    }

    /**
     * EventBus delivers UserInfoBean posts here. It updates the header nickname and loads the
     * avatar into the img_avatar that setUserInfoView stored.
     */
    @Subscribe
    public void onEvent(UserInfoBean bean){
        TextView tv_nickName = ((TextView) headerView.findViewById(R.id.tv_nickName));
        tv_nickName.setText(bean.getContent().getNickName());
        Glide.with(this)
                .load(bean.getContent().getUserAvatar())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.avatar)
                .into(img_avatar);
        Log.e("avatar",bean.getContent().getUserAvatar());
    }
    /**
     * The persistable overload is left empty, so it saves nothing; the one-argument overload above
     * is the one that saves the map state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {

    }

    /**
     * Opens the named asset and decodes it. When that file cannot be opened it falls back to
     * map_cup_icon.png, so a machine with no matching icon shows the default cup. The stream is
     * closed once decoding is done.
     */
    private Bitmap getImageFromAssetsFile(String fileName)
    {
        Bitmap image = null;
        AssetManager am = getResources().getAssets();
        InputStream is = null;
        try {
            is = am.open(fileName);
        } catch (IOException e) {
            try {
                is = am.open("map_cup_icon.png");
            } catch (IOException e1) {
                e1.printStackTrace();
            }

        }
        image = BitmapFactory.decodeStream(is);
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return image;

    }



    /**
     * Tries the launch intents of two specific packages in turn and starts the first one that
     * resolves. Otherwise it opens the system app-details page for this package in a new task; on
     * SDK 8 and below it uses the older settings component, with the package name passed as an
     * extra.
     */
    private void getAppDetailSettingIntent(Context context) {

        Intent appIntent=context.getPackageManager().getLaunchIntentForPackage("com.iqoo.secure");
        if(appIntent!=null){
            context.startActivity(appIntent);
        }else {
            appIntent=context.getPackageManager().getLaunchIntentForPackage("com.oppo.safe");
            if(appIntent!=null){
                context.startActivity(appIntent);
            }else {
                Intent intent =new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= 9) {
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                } else if (Build.VERSION.SDK_INT <= 8) {
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                    intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                }
                startActivity(intent);
            }

        }
    }




    /**
     * Handles only request code 0, and only when the first permission is READ_PHONE_STATE. A
     * denial shows permission_failed; a grant needs no action here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 0:
                if (permissions.length > 0 && grantResults.length > 0
                        && permissions[0].equals("android.permission.READ_PHONE_STATE")) {

                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(this, R.string.permission_failed, Toast.LENGTH_SHORT).show();
                    }
                }
                break;

        }

    }
}
