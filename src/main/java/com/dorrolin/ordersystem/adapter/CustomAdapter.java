/*
 * Binds a list of string maps, one per dish, to list rows that show an image from a file path, a
 * headline and a toggle button. getView reuses inflated rows through a view holder, sets the
 * button label from isOrdered or the row's "isd" value, and attaches a click handler. A click
 * flips the label between "订购" and "取消", writes the new "isd" value to the database through
 * AddFoodDbHelper by headline, copies it into the row's map, and notifies an optional
 * OnButtonChangeListener.
 */
package com.dorrolin.ordersystem.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorrolin.ordersystem.R;
import com.dorrolin.ordersystem.ToastHelper;
import com.dorrolin.ordersystem.dao.AddFoodDbHelper;

import java.util.HashMap;
import java.util.List;

public class CustomAdapter extends BaseAdapter {
	List<HashMap<String, String>> items;
	private LayoutInflater from;
	/**
	 * Sets the starting label of every row's button: "取消" when true, otherwise as the row's "isd"
	 * says ("取消" for "1", "订购" else).
	 */
	boolean isOrdered;
	/**
	 * Holds a row's three child views. ViewUtils.inject fills the fields from the ids in their
	 * annotations, so each inflated row is looked up only once.
	 */
	class CustomViewHolder
	{
		@ViewInject(R.id.item10)
		ImageView item1;
		@ViewInject(R.id.item20)
		TextView item2;
		@ViewInject(R.id.item30)
		Button item3;
	}
	Context context;
	private Bitmap bm = null;
	public CustomAdapter(Context context,List<HashMap<String, String>> items,boolean isOrdered) {
		from = LayoutInflater.from(context);
		this.items=items;
		this.context=context;
		this.isOrdered = isOrdered;
	}
	@Override
	public int getCount() {
		return items.size();

	}

	@Override
	public HashMap<String, String> getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the position itself, so a row's id changes when items are added or removed
		// before it.
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CustomViewHolder holder = null;
		if(convertView == null)
		{
			convertView = from.inflate(R.layout.item, null);
			holder = new CustomViewHolder();
			ViewUtils.inject(holder, convertView);
			// The holder rides on the view's tag, so a recycled convertView skips both inflation
			// and injection.
			convertView.setTag(holder);
		}
		else
		{
			holder = (CustomViewHolder) convertView.getTag();
		}
		// The label shows "取消" when isOrdered or when the row's "isd" is "1". It is rewritten on
		// every bind, including for recycled views.
		final TextView textView =holder.item3;
		if(isOrdered || "1".equals(getItem(position).get("isd")))
			textView.setText("取消");
		else
			textView.setText("订购");
		OnClickListener(textView,position);
		// A focusable child keeps a ListView from passing row taps to its OnItemClickListener, so
		// the image and the button are made non-focusable.
		holder.item1.setFocusable(false);
		holder.item1.setFocusableInTouchMode(false);
		textView.setFocusable(false);
		textView.setFocusableInTouchMode(false);
		IMG(holder.item1,getItem(position).get("imag"));//加载图片
		TV(holder.item2,getItem(position).get("headline"));
		
		return convertView;
	}
	
	/**
	 * The label text is the state: the handler reads it to decide what to write, so getView must
	 * set exactly "订购" or "取消". Each bind replaces the previous listener on a recycled button.
	 */
	public void OnClickListener(final TextView textView,final int position)
	{
		textView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String is = "0";
				if(textView.getText().toString().equals("订购"))
				{
					textView.setText("取消");
					is="1";
				ToastHelper.showLongToast(context, "订购成功!!!");
				}
				
				else
				{
					is= "0";
					textView.setText("订购");
					ToastHelper.showLongToast(context, "取消订购成功!!!");
				}
				// Rows are matched by headline, so every stored dish with that headline gets the
				// new flag. A helper is opened and closed on each click.
				AddFoodDbHelper db =new AddFoodDbHelper(context);
				db.isDingGou(is, getItem(position).get("headline"),
						getItem(position).get("imag"),
						getItem(position).get("common_price"),
						getItem(position).get("describe"));
				db.close();
				// Writing into the shared map keeps the label right when the row is rebound after
				// scrolling, unless isOrdered forces "取消".
				getItem(position).put("isd", is);
								if(buttonChangeListener != null) {
									// The listener always receives true and is told only that some
									// row changed, not which one.
									buttonChangeListener.onButtonChange(true);
								}
			}
		});
	}
	private OnButtonChangeListener buttonChangeListener;
	public void setButtonChangeListener(OnButtonChangeListener buttonChangeListener) {
		this.buttonChangeListener = buttonChangeListener;
	}
	public interface OnButtonChangeListener {
		public void onButtonChange(Boolean isChange);
	}
	
	/**
	 * text must not be null, since toString is called on it.
	 */
	private void TV(TextView tv,String text){
		tv.setText(text.toString());
	}
	
	private void IMG(ImageView imag,String filePath){
		BitmapFactory.Options opts=new BitmapFactory.Options();
        // The file is decoded at a quarter of its width and height, so an 800x600 file becomes
        // 200x150, about a sixteenth of the memory. If the file can't be decoded, decodeFile
        // returns null and the view shows only its white background.
        opts.inSampleSize = 4; //图片压缩4倍
		imag.setBackgroundColor(Color.parseColor("#ffffff"));
		bm = BitmapFactory.decodeFile(filePath,opts);
		imag.setImageBitmap(bm);
    	
	}
	
}
