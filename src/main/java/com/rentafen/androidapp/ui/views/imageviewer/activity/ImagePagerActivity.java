/*
 * Pages through the image addresses passed in the "images" extra with a ViewPager, one full-size
 * ImageView per page, each filled by the inherited imageLoader with the inherited options.
 * imageStyle keeps its default of 0, so images show without rounded corners.
 */
package com.rentafen.androidapp.ui.views.imageviewer.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rentafen.androidapp.R;
import com.rentafen.androidapp.ui.base.ImageLoaderActivity;

/**
 * 图片浏览：左右翻页显示 "images"（完整地址数组）中的图片。
 */
public class ImagePagerActivity extends ImageLoaderActivity {

	private String[] images;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_pager_activity);
		setTitle("附件");
		images = getIntent().getStringArrayExtra("images");
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new ImagePagerAdapter());
	}

	private class ImagePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return images.length;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// A fresh ImageView is built every time a page is instantiated, and the loader fills
			// it asynchronously.
			ImageView imageView = new ImageView(ImagePagerActivity.this);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			imageLoader.displayImage(images[position], imageView, options);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Pairs with addView in instantiateItem, so pages the pager drops leave the container.
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the view itself as the page key, so comparing identity is
			// enough.
			return view == object;
		}
	}
}
