/*
 * Binds a list of ImageTitleItem entries to rows of the image_and_title_view layout, one row per
 * entry in list order. Each row shows the entry's image resource, title and detail text, and the
 * row view's tag is set to the entry's tag so click handlers can read it back.
 */
package com.wellebex.winner.application.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.stockwinner.nxsh.R;

import java.util.ArrayList;

/**
 * 图片列表
 */
class ImageTitleAdapter extends BaseAdapter {

	final AEStyle style;
	
	private ArrayList<ImageTitleItem> items;

	/**
	 * The list is raw-typed, but every element must be an ImageTitleItem because getView reads
	 * each as one.
	 */
	public ImageTitleAdapter(AEStyle aeStyle,ArrayList items) {
		this.style = aeStyle;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null){
			// Only a new row is inflated; a recycled row is reused, and its child views are looked
			// up again on every bind.
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.image_and_title_view, null);

		}
		ImageView iv = (ImageView) convertView.findViewById(R.id.iv);
		TextView title = (TextView) convertView.findViewById(R.id.tv);
		TextView detail = (TextView) convertView.findViewById(R.id.detail);
		
		ImageTitleItem bean = items.get(position);
        iv.setImageResource(bean.imageResId);
        title.setText(bean.title);
        detail.setText(bean.detail);
        // The tag is set on every bind, so a recycled row carries the tag of the entry it now
        // shows.
        convertView.setTag(bean.tag);
		
		
		return convertView;
	}
	
	
}
