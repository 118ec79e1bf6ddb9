package com.alnovia.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

import com.nostra13.universalimageloader.cache.disc.impl.FileCountLimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.testin.agent.TestinAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Application subclass that sets up the image loader and the crash agent once per process, and
 * keeps a static list of open activities.
 */
public class MyApplication extends Application {
	private IWXAPI api;
	private static final String WXID = "wx88888";

	/**
	 * Created in onCreate; calling any of the static helpers before the Application exists throws
	 * NullPointerException.
	 */
	private static List<Activity> actlist;

	private static Context appContext;

	/** The JPush registration ID, set by JPushIdReceiver; null until it arrives. */
	public static String JPushId;

	@Override
	public void onCreate() {
		super.onCreate();

		// Must come before any activity registers itself through addActivity.
		actlist = new ArrayList<Activity>();
		appContext = getApplicationContext();
		initImageLoader(getApplicationContext());
		
		TestinAgent.init(this,"YOUR_TESTIN_APP_KEY","wandoujia");// 在应用启动过程中调用

	}

	/**
	 * Not called from onCreate, so api stays null unless something else calls this.
	 */
	private void regtoWx() {
		api = WXAPIFactory.createWXAPI(getApplicationContext(), WXID, true);
		api.registerApp(WXID);

	}

	/**
	 * The list does not check for duplicates, so adding the same activity twice keeps two entries.
	 */
	public static void addActivity(Activity activity) {
		actlist.add(activity);
		Log.i("添加activity", activity.toString());
		for (int i = 0; i < actlist.size(); i++) {
			Log.i("activity列表", actlist.get(i).toString());
		}
	}

	/**
	 * Removes the first matching entry only, then finishes the activity even if it was never in
	 * the list.
	 */
	public static void removeActivity(Activity activity) {
		
		Log.i("移除当前Activity","移除"+activity);
		actlist.remove(activity);
		activity.finish();
		
		
	}
	
	/**
	 * Drops the most recent entry without finishing it; on an empty list get(size - 1) throws
	 * IndexOutOfBoundsException.
	 */
	public static void RemoveActivity() {
		Log.i("移除activity", actlist.get(actlist.size()-1).toString());
		actlist.remove(actlist.size() - 1);
	}

	/**
	 * Finishes every tracked activity and empties the list.
	 */
	public static void AllRemoveActivity() {
		for (int i = 0; i < actlist.size(); i++) {
			actlist.get(i).finish();
		}
		actlist.clear();
	}

	public static Context getAppContext() {
		return appContext;
	}

	/**
	 * Finishes every tracked activity and opens the intent's screen in their place, so Back
	 * cannot return to them.
	 */
	public static void startActivityClearBack(Context context, Intent intent) {
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
		AllRemoveActivity();
	}

	/**
	 * Opens the screen that follows signing in or out (the map, or the login page), leaving none
	 * of the earlier screens behind it.
	 */
	public static void startLoginActivity(Context context, Intent intent) {
		startActivityClearBack(context, intent);
	}

	/**
	 * Memory cache is bounded at 2 MB (2 * 1024 * 1024 bytes); disk images are scaled to at most
	 * 480x800 and stored as JPEG at quality 75, at most 100 files of them.
	 */
	private void initImageLoader(Context context) {
		File cacheDir = StorageUtils.getOwnCacheDirectory(
				getApplicationContext(), "imageloader/MattburgImages");

		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				this).memoryCacheExtraOptions(480, 800)
				// max width, max height，即保存的每个缓存文件的最大长宽
				.discCacheExtraOptions(480, 800, Bitmap.CompressFormat.JPEG, 75,
						null).threadPoolSize(3)
				// 线程池内加载的数量
				.threadPriority(3)
				// 设置当前线程的优先级
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(
						new UsingFreqLimitedMemoryCache(2 * 1024 * 1024)) // You
																			// can
																			// pass
																			// your
																			// own
																			// memory
																			// cache
																			// implementation/你可以通过自己的内存缓存实现
				.memoryCacheSize(2 * 1024 * 1024).discCacheSize(50 * 1024 * 1024)
				.discCache(new FileCountLimitedDiscCache(cacheDir, 100))
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				// 将保存的时候的URI名称用MD5 加密
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				// 设置图片下载和显示的工作队列排序
				.discCacheFileCount(100)
				// 缓存的文件数量
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				.imageDownloader(new BaseImageDownloader(this, 5 * 1000, 30 * 1000))
				.writeDebugLogs() // Remove for release app
				.build();
		// 全局初始化此配置
		ImageLoader.getInstance().init(config);
	}

}
