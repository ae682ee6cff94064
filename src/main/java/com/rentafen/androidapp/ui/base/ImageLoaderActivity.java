/*
 * Gives subclasses the ImageLoader singleton and display options built by
 * ImageLoaderFragment.createOptions. The options are built once from imageStyle, so a later change
 * to imageStyle does not alter them.
 */
package com.rentafen.androidapp.ui.base;

import android.os.Bundle;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 需要加载网络图片的Activity的基类。子类在 super.onCreate 之前设置 imageStyle。
 */
public class ImageLoaderActivity extends BaseActivity {

	/** 0: 原样显示；大于0: 圆角半径（像素） */
	protected int imageStyle = 0;
	protected ImageLoader imageLoader;
	protected DisplayImageOptions options;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageLoader = ImageLoader.getInstance();
		options = ImageLoaderFragment.createOptions(imageStyle);
	}
}
