/*
 * Pager adapter that shows one page per image URL, loaded through Universal Image Loader with the
 * options given to the constructor. Each page is inflated on demand and added to the container.
 * The inflated view itself is the page key: isViewFromObject matches it and destroyItem removes
 * it. A failed load shows a toast whose text depends on the failure type, and no pager state is
 * saved.
 */
package com.alnovia.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.alnovia.application.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

public class ImagePagerAdapter extends PagerAdapter {

	private String[] images;
	private Context context;
	ImageLoader imageLoader;
	private DisplayImageOptions options;
	 
	/**
	 * images must be non-null, because getCount returns its length.
	 */
	public ImagePagerAdapter(String[] images, LayoutInflater inflater,ImageLoader imageLoader,DisplayImageOptions options,Context context) {
		this.images = images;
		this.imageLoader=imageLoader;
		this.options=options;
		this.context=context;
		
	}
	
	

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// object is the view returned by instantiateItem, so it can be removed from the container
		// directly.
		container.removeView((View) object);
		
	}

	@Override
	public int getCount() {
		return images.length;
	}
	
	@Override
	public Object instantiateItem(ViewGroup view, int position) {		
			View imageLayout = View.inflate(context, R.layout.item_pager_image, null);
			assert imageLayout != null;
			ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
			// CENTER_CROP fills the whole page and crops whatever part of the image overflows.
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageLoader.displayImage(images[position], imageView, options,new SimpleImageLoadingListener(){
				@Override
				public void onLoadingFailed(String imageUri, View view,
						FailReason failReason) {
					String message = null;
					// Each known FailReason type maps to its own message for the toast below.
					switch (failReason.getType()) {
						case IO_ERROR:
							message = "请检查您的网络";
							break;
						case DECODING_ERROR:
							message = "Image can't be decoded";
							break;
						case NETWORK_DENIED:
							message = "Downloads are denied";
							break;
						case OUT_OF_MEMORY:
							message = "Out Of Memory error";
							break;
						case UNKNOWN:
							message = "未知错误";
							break;
					}
					Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
				}
			});
		
		// The page view is inserted at index 0 of the container and also returned as the key for
		// this position.
		view.addView(imageLayout, 0);
		return imageLayout;//图片的展示
	}

	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// A simple equality check is enough, because the key returned by instantiateItem is the
		// view itself.
		return view.equals(object);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		// Returning null here, together with the empty restoreState, means no pager state is kept
		// across recreation.
		return null;
	}

	
}
