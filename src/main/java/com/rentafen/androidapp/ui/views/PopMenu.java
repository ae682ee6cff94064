/*
 * Drop-down popup menu showing a list of strings. Items live in a list read directly by the inner
 * adapter, which backs a ListView inside a PopupWindow of fixed width. addItem and addItems don't
 * notify the adapter, so the ListView sees new items only when it next queries the adapter. The
 * show methods centre the popup horizontally below an anchor view and enable focus and outside
 * touches once it is shown.
 */
package com.rentafen.androidapp.ui.views;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rentafen.androidapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹出菜单
 *
 */
public class PopMenu {
	
	private Context context;
	private ListView listView;
	private PopupWindow popupWindow;
	private List<String> items;

    /**
     * Cached in each row's tag so recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView textView;
    }

	final class ItemAdapter extends BaseAdapter {
		
		public String getText(int position) {  
            return items.get(position);  
        }
		
		@Override
		public Object getItem(int position) {
			return getText(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
            // A null convertView means no row is being recycled, so a new one is inflated and its
            // holder stored.
            if (convertView == null) {
            	convertView = LayoutInflater.from(context).inflate(R.layout.pomenu_item, parent, false);
                holder = new ViewHolder();
                convertView.setTag(holder);
                
                holder.textView = (TextView)convertView.findViewById(R.id.textView);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            
            holder.textView.setText(items.get(position));
			return convertView;
		}
		
	}
	
	public ListView getListView() {
		return listView;
	}
	
	/**
	 * 创建弹出菜单
	 * @param context
	 */
	public PopMenu(Context context) {
		this.context = context;
		// Initial capacity 5; the list grows as items are added.
		this.items = new ArrayList<String>(5);
		
		View view = LayoutInflater.from(context).inflate(R.layout.popmenu, null);
		listView = (ListView) view.findViewById(R.id.listView);
		listView.setAdapter(new ItemAdapter());
		listView.setFocusableInTouchMode(false);
		listView.setFocusable(true);
		// Width comes from the popmenu_width dimension; height wraps the list contents.
		popupWindow = new PopupWindow(view, context.getResources().getDimensionPixelSize(R.dimen.popmenu_width), ViewGroup.LayoutParams.WRAP_CONTENT);
		// A non-null background drawable is what lets PopupWindow react to outside touches and the
		// back key.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
	}
	
	/**
	 * 设置菜单点击事件
	 */
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);
	}
	
	/**
	 * 填充菜单数据
	 */
	public void addItems(String[] items) {
		for (String s : items) {
			this.items.add(s);
		}
	}
	
	/**
	 * 添加菜单项
	 */
	public void addItem(String item) {
		items.add(item);
	}

	/**
	 * 显示
	 * @param parent
	 */
	public void showAsDropDown(View parent) {
		int[] location = new int[2];
		parent.getLocationOnScreen(location);
		int right = location[0] + parent.getWidth();
		// Horizontal offset from the parent's left edge that centres the popup under it. A parent
		// at screen x 100 and 200 wide gives right 300; with a 160-px popup, x = 100 - 80 = 20.
		int x = (right - location[0]) / 2 - popupWindow.getWidth() / 2;
		
		popupWindow.showAsDropDown(parent, x, 0);
		
		// These are set after showing, so the update() call is what applies them to the window
		// already on screen.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.update();
	}

	/**
	 * 显示
	 * @param parent
	 */
	public void showAsDropDownForBelow(View parent) {
		// Same centring calculation and offsets as showAsDropDown.
		int[] location = new int[2];
		parent.getLocationOnScreen(location);
		int right = location[0] + parent.getWidth();
		int x = (right - location[0]) / 2 - popupWindow.getWidth() / 2;
		
		popupWindow.showAsDropDown(parent, x, 0);
		
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.update();
	}

	/**
	 * dismiss
	 */
	public void dismiss() {
		popupWindow.dismiss();
	}
	
	/**
	 * Returns the display's density scale, the pixels per density-independent pixel.
	 */
	public static float getSreenDensity(Context context){
	   	DisplayMetrics metric = context.getResources().getDisplayMetrics();
	   	return metric.density;
	}

}
