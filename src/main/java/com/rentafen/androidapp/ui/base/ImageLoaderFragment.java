/*
 * Fragment base that holds the ImageLoader singleton and DisplayImageOptions built once in
 * onCreate from imageStyle. createOptions is package-visible, so ImageLoaderActivity builds
 * identical options.
 */
package com.rentafen.androidapp.ui.base;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.rentafen.androidapp.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * 需要加载网络图片的Fragment的基类。子类在 super.onCreate 之前设置 imageStyle。
 */
public class ImageLoaderFragment extends BaseFragment {

	/** 0: 原样显示；大于0: 圆角半径（像素） */
	protected int imageStyle = 0;
	protected ImageLoader imageLoader;
	protected DisplayImageOptions options;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageLoader = ImageLoader.getInstance();
		options = createOptions(imageStyle);
	}

	/**
	 * 图片加载选项：内存和磁盘缓存，空地址或失败时显示 ic_launcher。
	 */
	static DisplayImageOptions createOptions(int imageStyle) {
		// RGB_565 stores 2 bytes per pixel instead of 4, halving bitmap memory but dropping alpha.
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_launcher)
				.showImageOnFail(R.drawable.ic_launcher)
				.cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565);
		// For example imageStyle 10 draws 10 px rounded corners; 0 or a negative value keeps the
		// default displayer.
		if (imageStyle > 0) {
			builder.displayer(new RoundedBitmapDisplayer(imageStyle));
		}
		return builder.build();
	}
}
