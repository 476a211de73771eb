/*
 * Builds function buttons from the "desktop_function" config and shows them in a NineCaseGridView
 * through a NineCaseAdapter, using the inherited createButton with the layout given by
 * getButtonlayout.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;

import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

import java.util.ArrayList;

public class HomeNineCaseComponent extends HomeFunctionButtons
{
	private NineCaseGridView gridView;
	private ArrayList<Button> buttons ;
	public HomeNineCaseComponent(AbstractActivity activity, Handler mainHandler)
	{
		super(activity, mainHandler);
	}
	@Override
	protected int getButtonlayout()
	{
		return R.layout.home_ninecase_button_item;
	}

	@Override
	public void getView(ViewGroup parent)
	{
		LayoutInflater inflater;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// inflate with a non-null root attaches the layout and returns root, so the grid is looked
		// up inside parent.
		ViewGroup view = (ViewGroup) inflater.inflate(R.layout.home_ninecase_layout, parent);
		gridView = (NineCaseGridView) view.findViewById(R.id.ninecase);
		buttons = new ArrayList<Button>();
		String func = WinnerApplication.getInstance().getConfig().getString("desktop_function");
		// Entries are comma-separated and each splits on ":" into the two arguments of
		// createButton; for "a:b,,c" the empty entry is skipped and "c", having one part, makes no
		// button.
		String[] items = func.split(",");
		for (int i = 0; i < items.length; i++)
		{
			String item = items[i];
			if(item==null || item.length()<=0)
				continue;
			String[]parts = item.split(":");
			if(parts.length>=2){
				Button button = createButton(item.split(":")[0], item.split(":")[1]);
				// A null result from createButton leaves that entry out of the grid; kept buttons
				// get 15 px between icon and text.
				if(button != null){ 
					button.setCompoundDrawablePadding(15);
					if(button != null){
						buttons.add(button);
					}
				}
			}
		}
		
		 
		gridView.setAdapter(new NineCaseAdapter(this,activity,buttons));
	}

}
