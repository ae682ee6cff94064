/*
 * Bottom-sheet popup offering take photo, pick from album and cancel. initView inflates the layout
 * and hands each button and the content view a listener built with this instance. Those listeners
 * can reach the activity, fragment, content view and save file through the static accessors. The
 * Context constructor skips initView, so with it nothing is inflated and activity stays null.
 */
package com.rentafen.androidapp.ui.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.rentafen.androidapp.R;

import java.io.File;

import unnamed.TakePhotoCameraClickListener;
import unnamed.TakePhotoDismissListener;
import unnamed.TakePhotoPickClickListener;
import unnamed.TakePhotoTouchListener;

public class TakePhotoView extends PopupWindow {
	private View contentView;//菜单布局
	private Activity activity;//Activity窗口
	private Button takePhotoButton = null;//拍照按钮
	private Button pickPhotoButton = null;//选相册按钮
	private Button cancelButton = null;//取消按钮
	private Fragment fragment = null;//fragment
	
	/**
	 * Single field behind both the static getSaveFile/setSaveFile pair and the instance
	 * getSavePictrueFile/setSavePictrueFile pair.
	 */
	private File savePictureFile = null;
	
    /**
     * MIME type that matches any image.
     */
    public static final String IMAGE_UNSPECIFIED = "image/*";//图片类型

	public static View getMenuView(TakePhotoView view) {
		return view.contentView;
	}

	/**
	 * 照相入口
	 * @param activity
	 */
	public TakePhotoView(Activity activity) {
		super(activity);
		
		initView(activity);
	}

	public TakePhotoView(Context context) {
		super(context);
	}
	
	/**
	 * fragment的入口
	 * @param fragment
	 */
	public TakePhotoView(Fragment fragment) {
		// Uses the fragment's activity, so the fragment must already be attached when this is
		// constructed.
		super(fragment.getActivity());
		this.fragment = fragment;
		initView(fragment.getActivity());
	}

	public static Activity getActivity(TakePhotoView view) {
		return view.activity;
	}

	public static Fragment getFragment(TakePhotoView view) {
		return view.fragment;
	}

	public static File getSaveFile(TakePhotoView view) {
		return view.savePictureFile;
	}

	public static void setSaveFile(TakePhotoView view, File savePictureFile) {
		view.savePictureFile = savePictureFile;
	}
	
	/**
	 * 初始化菜单说数值
	 * @param activity
	 */
	private void initView(Activity activity) {
		// Stored here, so activity is set only by the constructors that call initView.
		this.activity = activity;
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.take_photo, null);
		takePhotoButton = (Button) contentView.findViewById(R.id.btnTakePhoto);
		pickPhotoButton = (Button) contentView.findViewById(R.id.btnPickPhoto);
		cancelButton = (Button) contentView.findViewById(R.id.btnCancel);
		cancelButton.setOnClickListener(new TakePhotoDismissListener(this));
		takePhotoButton.setOnClickListener(new TakePhotoCameraClickListener(this));
		pickPhotoButton.setOnClickListener(new TakePhotoPickClickListener(this));
		
		//设置子View
		this.setContentView(contentView);
		//设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		//设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		//设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);
		// Black with alpha 0xb0, giving a semi-transparent backdrop.
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		this.setBackgroundDrawable(dw);
		// The touch listener is attached to the inflated layout itself rather than to a button.
		contentView.setOnTouchListener(new TakePhotoTouchListener(this));
	}

	/**
	 * Same field as getSaveFile, under a second name.
	 */
	public File getSavePictrueFile() {
		return savePictureFile;
	}

	public void setSavePictrueFile(File savePictrueFile) {
		this.savePictureFile = savePictrueFile;
	}
}
