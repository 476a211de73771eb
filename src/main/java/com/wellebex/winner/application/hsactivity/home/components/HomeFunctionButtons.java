/*
 * Builds the home screen's function buttons from the home-function entries in the app config.
 * getView inflates the container, and setFunctionButtons walks the config keys, asking
 * createButton for a Button per key. createButton maps each known key to an icon, a target
 * activity class and a numeric view id, and getButton inflates the Button and attaches a
 * FunctionButtonClickListener. The listener branches mainly on that id, so the ids here and its id
 * checks must stay in step.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.help.HelpActivity;
import com.wellebex.winner.application.hsactivity.home.DesktopWebPageActivity;
import com.wellebex.winner.application.hsactivity.home.HomeConfigActivity;
import com.wellebex.winner.application.hsactivity.info.activity.InfoHybridActivity;
import com.wellebex.winner.application.hsactivity.info.activity.InfoRealtimeActivity;
import com.wellebex.winner.application.hsactivity.info.activity.InfoServiceMainActivity;
import com.wellebex.winner.application.hsactivity.message.MessageCenterActivity;
import com.wellebex.winner.application.hsactivity.quote.block.ExitMarketStockActivity;
import com.wellebex.winner.application.hsactivity.quote.block.RegionActivity;
import com.wellebex.winner.application.hsactivity.quote.dde.QuoteDDEListActivity;
import com.wellebex.winner.application.hsactivity.quote.fund.FundMarketActivity;
import com.wellebex.winner.application.hsactivity.quote.hk.HKMainBordActivity;
import com.wellebex.winner.application.hsactivity.quote.indexs.DapanStockActivity;
import com.wellebex.winner.application.hsactivity.quote.mystock.MyStockActivity;
import com.wellebex.winner.application.hsactivity.quote.option.StockOptionActivity;
import com.wellebex.winner.application.hsactivity.quote.outerexchange.OuterExchangeActivity;
import com.wellebex.winner.application.hsactivity.quote.outerplate.OuterPlateActivity;
import com.wellebex.winner.application.hsactivity.quote.sort.ForeignExchangeSortActivity;
import com.wellebex.winner.application.hsactivity.quote.sort.FuturesPaiming;
import com.wellebex.winner.application.hsactivity.quote.sort.GlobalIndexActivity;
import com.wellebex.winner.application.hsactivity.quote.sort.OuterDiscActivity;
import com.wellebex.winner.application.hsactivity.quote.sort.PaimingStockActivity;
import com.wellebex.winner.application.hsactivity.quote.sort.PaimingStraitActivity;
import com.wellebex.winner.application.hsactivity.quote.sort.QuotationActivity;
import com.wellebex.winner.application.hsactivity.quote.sort.ShareTransferPaimingActivity;
import com.wellebex.winner.application.hsactivity.safe.SafeActivity;
import com.wellebex.winner.application.hsactivity.setting.About;
import com.wellebex.winner.application.hsactivity.setting.UserSetActivity;
import com.wellebex.winner.model.home.HomeFunctionItem;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class HomeFunctionButtons extends HomeComponent
{
  /**
   * Buttons from the latest setFunctionButtons call by config key; null until the first call and
   * cleared at the start of each later one.
   */
  private Map<String, Button> functions = null;
  /**
   * Container found by R.id.function_buttons; buttons are added in the order the config map's key
   * iterator yields them.
   */
  private LinearLayout mFunctionButtons;

  public HomeFunctionButtons(AbstractActivity activity, Handler handler)
  {
    super(activity, handler);
  }

  /**
   * Inflates with no parent, so the root of getButtonlayout must be a Button, and it takes layout
   * params only when added to the container. The ids are fixed constants from createButton, not
   * generated view ids, and the listener compares against them directly.
   */
  private Button getButton(String title, int iconRes, Class<?> targetClass, int buttonId)
  {
    Button button = (Button)this.activity.getLayoutInflater().inflate(getButtonlayout(), null);
    button.setId(buttonId);
    button.setText(title);
    // Icon on the left or on top, depending on the home layout setting
    if (HomeConfigActivity.homeFlag == 1)
      button.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
    else
      button.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
    button.setOnClickListener(new FunctionButtonClickListener(this, targetClass));
    return button;
  }

  /**
   * Nothing to do on create, pause, resume or network data; the buttons are built in getView.
   */
  @Override
  public void OnCreate()
  {
  }

  @Override
  public void OnPause()
  {
  }

  @Override
  public void OnResume()
  {
  }

  @Override
  public void ReceiveData(INetworkEvent event)
  {
  }

  /**
   * An unknown key leaves button null, which setFunctionButtons skips. Stock and futures keys for
   * one function share an id: 1-20 and 2-3 both give id 13, which the listener routes to 1-20 or
   * 2-3 by app type. Ids 94, 95 and 103 match no listener id check and are routed by class alone.
   */
  protected Button createButton(String key, String title)
  {
    Button button = null;
    if ((key.equals("1-7")) || (key.equals("2-4-1")))
    {
      button = getButton(title, R.drawable.home_optional, MyStockActivity.class, 1);
    }
    else if ((key.equals("1-21")) || (key.equals("2-6")))
    {
      if (WinnerApplication.getInstance().getAppConfig().isTradeEnabled())
        button = getButton(title, R.drawable.home_trade, null, 2);
      else
        button = getButton(title, R.drawable.home_trade, null, 2);
    }
    else if (key.equals("1-18"))
    {
      button = getButton(title, R.drawable.icon_shishizixun, InfoServiceMainActivity.class, 3);
    }
    else if (key.equals("1-8"))
    {
      button = getButton(title, R.drawable.home_marketindex, DapanStockActivity.class, 4);
    }
    else if ((key.equals("1-9")) || (key.equals("2-11")))
    {
      // Both ranking classes get id 5, which the listener forwards as 1-9 before any class check,
      // so this flag only changes the intent's component.
      if (WinnerApplication.getInstance().getAppConfig().isStraitRanking())
        button = getButton(title, R.drawable.home_ranking, PaimingStraitActivity.class, 5);
      else
        button = getButton(title, R.drawable.home_ranking, PaimingStockActivity.class, 5);
    }
    else if (key.equals("1-13"))
    {
      button = getButton(title, R.drawable.home_futures, FuturesPaiming.class, 6);
    }
    else if (key.equals("1-15"))
    {
      // A data source value ending in "1" picks OuterDiscActivity, any other OuterPlateActivity;
      // id 7 either way.
      if (WinnerApplication.getInstance().getSettings().getString("outer_disc_futures_data_source").endsWith("1"))
        button = getButton(title, R.drawable.home_waipan, OuterDiscActivity.class, 7);
      else
        button = getButton(title, R.drawable.home_waipan, OuterPlateActivity.class, 7);
    }
    else if (key.equals("1-16"))
    {
      // Same switch for foreign exchange: ForeignExchangeSortActivity or OuterExchangeActivity, id
      // 8 either way.
      if (WinnerApplication.getInstance().getSettings().getString("foreign_exchange_data_source").endsWith("1"))
        button = getButton(title, R.drawable.home_foreignexchange, ForeignExchangeSortActivity.class, 8);
      else
        button = getButton(title, R.drawable.home_foreignexchange, OuterExchangeActivity.class, 8);
    }
    else if (key.equals("1-14"))
    {
      button = getButton(title, R.drawable.home_hk, HKMainBordActivity.class, 9);
    }
    else if ((key.equals("1-20")) || (key.equals("2-3")))
    {
      button = getButton(title, R.drawable.home_set, UserSetActivity.class, 13);
    }
    else if (key.equals("1-17"))
    {
      button = getButton(title, R.drawable.home_fund, FundMarketActivity.class, 15);
    }
    else if (key.equals("1-22"))
    {
      button = getButton(title, R.drawable.home_messagecenter, MessageCenterActivity.class, 25);
    }
    else if (key.equals("1-23"))
    {
      button = getButton(title, R.drawable.home_dde, QuoteDDEListActivity.class, 26);
    }
    else if (key.equals("1-10"))
    {
      button = getButton(title, R.drawable.home_bankuai, RegionActivity.class, 27);
    }
    else if (key.equals("2-4-5"))
    {
      // Keys 2-4-5, 2-4-3, 2-4-2 and 2-4-4 all target FuturesPaiming; only their ids 28 to 31
      // differ, and the listener turns each into its own page_market and page_title before
      // forwarding 1-13.
      button = getButton(title, R.drawable.home_futures, FuturesPaiming.class, 28);
    }
    else if (key.equals("2-4-3"))
    {
      button = getButton(title, R.drawable.home_futures, FuturesPaiming.class, 29);
    }
    else if (key.equals("2-4-2"))
    {
      button = getButton(title, R.drawable.home_futures, FuturesPaiming.class, 30);
    }
    else if (key.equals("2-4-4"))
    {
      button = getButton(title, R.drawable.home_futures, FuturesPaiming.class, 31);
    }
    else if (key.equals("1-27"))
    {
      button = getButton(title, R.drawable.home_delisting, ExitMarketStockActivity.class, 32);
    }
    else if (key.equals("1-24"))
    {
      // InfoHybridActivity backs five buttons (ids 91, 92, 93, 96, 97), which the listener tells
      // apart by id and forwards as 1-24, 1-25, 1-93, 1-33 and 1-34.
      button = getButton(title, R.drawable.home_meiricaopan, InfoHybridActivity.class, 91);
    }
    else if (key.equals("1-25"))
    {
      button = getButton(title, R.drawable.home_news, InfoHybridActivity.class, 92);
    }
    else if (key.equals("1-93"))
    {
      button = getButton(title, R.drawable.home_data, InfoHybridActivity.class, 93);
    }
    else if (key.equals("2-15"))
    {
      button = getButton(title, R.drawable.home_waipan, DesktopWebPageActivity.class, 103);
    }
    else if (key.equals("1-31"))
    {
      button = getButton(title, R.drawable.home_anquan, SafeActivity.class, 94);
    }
    else if (key.equals("1-32"))
    {
      button = getButton(title, R.drawable.home_quanqiuzs48, GlobalIndexActivity.class, 95);
    }
    else if (key.equals("1-33"))
    {
      button = getButton(title, R.drawable.home_wodexinxi, InfoHybridActivity.class, 96);
    }
    else if (key.equals("1-34"))
    {
      button = getButton(title, R.drawable.home_chanpinzhongxin1, InfoHybridActivity.class, 97);
    }
    else if (key.equals("1-35"))
    {
      button = getButton(title, R.drawable.home_geguqiquan, StockOptionActivity.class, 35);
    }
    else if (key.equals("1-12"))
    {
      button = getButton(title, R.drawable.home_histroy, MyStockActivity.class, 10);
    }
    else if (key.equals("1-43"))
    {
      // The listener forwards id 43 as 1-4-2 without the intent, so this target class is not
      // passed on.
      button = getButton(title, R.drawable.icon_kehufuwu, SalesDepartmentInfoActivity.class, 43);
    }
    else if (key.equals("1-44"))
    {
      button = getButton(title, R.drawable.icon_shishizixun, InfoRealtimeActivity.class, 44);
    }
    else if (key.equals("1-45"))
    {
      button = getButton(title, R.drawable.icon_zixuanzixun, MyStockActivity.class, 45);
    }
    else if (key.equals("1-46"))
    {
      // Null target: the listener shows a toast for id 46 and returns before building an Intent.
      button = getButton(title, R.drawable.icon_yuyuekaihu, null, 46);
    }
    else if (key.equals("1-19"))
    {
      button = getButton(title, R.drawable.home_help, HelpActivity.class, 19);
    }
    else if (key.equals("1-48"))
    {
      button = getButton(title, R.drawable.home_rank_gz, ShareTransferPaimingActivity.class, 48);
    }
    else if (key.equals("1-91"))
    {
      // Ids 98, 99 and 100 all carry About; the listener routes 98 to 1-91, and 99 and 100 by
      // trade login and account kind.
      button = getButton(title, R.drawable.home_about, About.class, 98);
    }
    else if (key.equals("1-21-4"))
    {
      button = getButton(title, R.drawable.home_baojiahuigou, About.class, 99);
    }
    else if (key.equals("1-21-11"))
    {
      button = getButton(title, R.drawable.home_yinzhengzhuanzhang, About.class, 100);
    }
    else if (key.equals("1-36"))
    {
      // In the listener, id 101 forwards 1-36 and returns, so this target never takes the 1-14
      // class route that id 9 uses.
      button = getButton(title, R.drawable.home_hugangtong, HKMainBordActivity.class, 101);
    }
    else if (key.equals("1-37"))
    {
      button = getButton(title, R.drawable.home_ranking, QuotationActivity.class, 102);
    }
    return button;
  }

  /**
   * Override point for the per-button layout; its root must be a Button because getButton casts
   * the inflated view.
   */
  protected int getButtonlayout()
  {
    return R.layout.home_function_button_item;
  }

  @Override
  public void getView(ViewGroup group)
  {
    // inflate with a non-null root attaches the layout to group and returns group itself, so group
    // must be a LinearLayout and findViewById searches all of it.
    LinearLayout layout = (LinearLayout)LayoutInflater.from(this.activity).inflate(R.layout.home_functionbuttons_layout, group);
    this.mFunctionButtons = ((LinearLayout)layout.findViewById(R.id.function_buttons));
    setFunctionButtons(this.mFunctionButtons);
  }

  protected void setFunctionButtons(LinearLayout layout)
  {
    // getHomeFunctions keeps the order of the settings, so buttons are added in config order.
    HashMap<String, HomeFunctionItem> functionMap = WinnerApplication.getInstance().getAppConfig().getHomeFunctions();
    Iterator<String> iterator = functionMap.keySet().iterator();
    // Reuses the map across calls, clearing it so keys from an earlier build do not linger.
    if (this.functions == null)
      this.functions = new HashMap<>();
    else
      this.functions.clear();
    while (iterator.hasNext())
    {
      String key = iterator.next();
      // Only the title comes from the config entry; icon, target class and id are fixed per key in
      // createButton.
      Button button = createButton(key, functionMap.get(key).getTitle());
      // Keys createButton does not know are skipped, so they appear neither in the map nor in the
      // layout.
      if (button == null)
        continue;
      this.functions.put(key, button);
      layout.addView(button);
    }
  }
}
