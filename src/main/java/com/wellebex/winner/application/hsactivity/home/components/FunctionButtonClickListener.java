/*
 * Routes taps on the home screen's function buttons. Each button carries a numeric view id and a
 * target activity class, and onClick turns them into an Intent that it hands, with a string key,
 * to EventTracker.forward. Id checks run first: some add extras, some check the trade login and
 * account kind, and some return early. Buttons that fall through are routed by target class, and
 * for some classes also by the app type read from the app config. The listener reaches the
 * activity through its HomeFunctionButtons and keeps no other state.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.wellebex.winner.application.navigation.EventTracker;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.help.HelpActivity;
import com.wellebex.winner.application.hsactivity.home.DesktopWebPageActivity;
import com.wellebex.winner.application.hsactivity.info.activity.InfoServiceMainActivity;
import com.wellebex.winner.application.hsactivity.quote.block.RegionActivity;
import com.wellebex.winner.application.hsactivity.quote.fund.FundMarketActivity;
import com.wellebex.winner.application.hsactivity.quote.hk.HKMainBordActivity;
import com.wellebex.winner.application.hsactivity.quote.indexs.DapanStockActivity;
import com.wellebex.winner.application.hsactivity.quote.mystock.MyStockActivity;
import com.wellebex.winner.application.hsactivity.quote.outerexchange.OuterExchangeActivity;
import com.wellebex.winner.application.hsactivity.quote.outerplate.OuterPlateActivity;
import com.wellebex.winner.application.hsactivity.quote.sort.ForeignExchangeSortActivity;
import com.wellebex.winner.application.hsactivity.quote.sort.GlobalIndexActivity;
import com.wellebex.winner.application.hsactivity.quote.sort.OuterDiscActivity;
import com.wellebex.winner.application.hsactivity.quote.sort.PaimingStockActivity;
import com.wellebex.winner.application.hsactivity.safe.SafeActivity;
import com.wellebex.winner.application.hsactivity.setting.UserSetActivity;
import com.wellebex.winner.account.TradeAccountManager;
import com.wellebex.winner.util.AppUtil;
import com.wellebex.winner.util.QuoteNavigator;

class FunctionButtonClickListener
  implements View.OnClickListener
{
  /**
   * Owning component; its activity is the context for the Intent and the first argument of every
   * forward call.
   */
  final HomeFunctionButtons host;
  /**
   * Component class for the Intent and the key of the class dispatch; createButton passes null for
   * ids 2 and 46, which return before it is used.
   */
  final Class targetClass;

  FunctionButtonClickListener(HomeFunctionButtons host, Class targetClass)
  {
    this.host = host;
    this.targetClass = targetClass;
  }

  // Button ids are the ones assigned in HomeFunctionButtons.createButton
  @Override
  public void onClick(View view)
  {
    // Read before any branch; the class dispatch compares it with "stock", "cultural" and
    // "future", and a value matching none leaves the app-type branches forwarding nothing.
    String appType = WinnerApplication.getInstance().getAppConfig().getAppType();
    // Id 2 opens trading through QuoteNavigator, not an Intent; returning here and in the toast
    // case keeps the Intent below from being built with the null class ids 2 and 46 carry.
    if (view.getId() == 2)
    {
      QuoteNavigator.openTrade(this.host.activity);
      return;
    }
    if ((view.getId() == 42) || (view.getId() == 46))
    {
      AppUtil.showToast("建设中");
      return;
    }
    // Built once and shared by all later branches, so extras added by an id case travel with any
    // later forward, including one in the class dispatch.
    Intent intent = new Intent(this.host.activity.getApplicationContext(), this.targetClass);
    // Id 6 is forwarded as 1-13 without returning, so it still runs through every check below,
    // class dispatch included.
    if (view.getId() == 6)
      EventTracker.forward(this.host.activity, "1-13", intent);
    if (view.getId() == 5)
      EventTracker.forward(this.host.activity, "1-9", intent);
    if (view.getId() == 1)
      EventTracker.forward(this.host.activity, "1-7", intent);
    // Id 99 (key 1-21-4) depends on the trade session. A logged-in stock account forwards 5-1 if
    // it is a margin account and 1-21-4 otherwise. No login, no current account or a non-stock
    // account forwards 1-21-1 with tradeType 0, and the target class plays no part in the choice.
    if (view.getId() == 99)
    {
      TradeAccountManager accountManager = WinnerApplication.getInstance().getTradeManager();
      if ((accountManager.isLoggedIn()) && (accountManager.getCurrentAccount() != null) && (accountManager.getCurrentAccount().isStockTrade()))
      {
        if (accountManager.getCurrentAccount().isMarginTrade())
          EventTracker.forward(this.host.activity, "5-1", intent);
        else
          EventTracker.forward(this.host.activity, "1-21-4", intent);
      }
      else
      {
        intent.putExtra("tradeType", 0);
        EventTracker.forward(this.host.activity, "1-21-1", intent);
      }
    }
    // Id 100 (key 1-21-11) uses the same account test but passes its key on: as the id extra on
    // the margin route 5-1, or as next_activity_id beside tradeType 0 on the 1-21-1 fallback. It
    // does not return.
    if (view.getId() == 100)
    {
      TradeAccountManager accountManager = WinnerApplication.getInstance().getTradeManager();
      if ((accountManager.isLoggedIn()) && (accountManager.getCurrentAccount() != null) && (accountManager.getCurrentAccount().isStockTrade()))
      {
        if (accountManager.getCurrentAccount().isMarginTrade())
        {
          intent.putExtra("id", "1-21-1");
          EventTracker.forward(this.host.activity, "5-1", intent);
        }
        else
        {
          EventTracker.forward(this.host.activity, "1-21-11", intent);
        }
      }
      else
      {
        intent.putExtra("tradeType", 0);
        intent.putExtra("next_activity_id", "1-21-11");
        EventTracker.forward(this.host.activity, "1-21-1", intent);
      }
    }
    // Id 16 only gets the is_kefu extra and is left to the class dispatch; every other id goes
    // through the else chain, where several cases return at once.
    if (view.getId() == 16)
    {
      intent.putExtra("is_kefu", "true");
    }
    else
    {
      if (view.getId() == 28)
      {
        // page_market is put as a short, so a receiver must read it as a short extra; ids 28 to 31
        // share FuturesPaiming and differ only in these two extras.
        intent.putExtra("page_market", (short) 16896);
        intent.putExtra("page_title", "上海市场");
        EventTracker.forward(this.host.activity, "1-13", intent);
        return;
      }
      if (view.getId() == 29)
      {
        intent.putExtra("page_market", (short) 16640);
        intent.putExtra("page_title", "大连市场");
        EventTracker.forward(this.host.activity, "1-13", intent);
        return;
      }
      if (view.getId() == 30)
      {
        intent.putExtra("page_market", (short) 17152);
        intent.putExtra("page_title", "郑州市场");
        EventTracker.forward(this.host.activity, "1-13", intent);
        return;
      }
      if (view.getId() == 31)
      {
        intent.putExtra("page_market", (short) 17664);
        intent.putExtra("page_title", "中金期货");
        EventTracker.forward(this.host.activity, "1-13", intent);
        return;
      }
      // Ids 91 to 93 and 96 to 98 each get their own key here but do not return, so they continue
      // to the class dispatch.
      if (view.getId() == 91)
        EventTracker.forward(this.host.activity, "1-24", intent);
      else if (view.getId() == 92)
        EventTracker.forward(this.host.activity, "1-25", intent);
      else if (view.getId() == 93)
        EventTracker.forward(this.host.activity, "1-93", intent);
      else if (view.getId() == 96)
        EventTracker.forward(this.host.activity, "1-33", intent);
      else if (view.getId() == 97)
        EventTracker.forward(this.host.activity, "1-34", intent);
      else if (view.getId() == 98)
        EventTracker.forward(this.host.activity, "1-91", intent);
      else
      {
        // Message center needs a trade login; logged out, the intent goes to 1-3 with
        // next_activity_id set to 1-22 instead of forwarding 1-22.
        if (25 == view.getId())
        {
          if (!WinnerApplication.getInstance().getTradeManager().isLoggedIn())
          {
            intent.putExtra("next_activity_id", "1-22");
            EventTracker.forward(this.host.activity, "1-3", intent);
            return;
          }
          EventTracker.forward(this.host.activity, "1-22", intent);
          return;
        }
        if (26 == view.getId())
        {
          EventTracker.forward(this.host.activity, "1-23", intent);
          return;
        }
        // Ids 32, 35, 43, 19, 48 and 101 use the two-argument forward, so neither the intent nor
        // its extras are passed on.
        if (32 == view.getId())
        {
          EventTracker.forward(this.host.activity, "1-27");
        }
        else if (35 == view.getId())
        {
          EventTracker.forward(this.host.activity, "1-35");
        }
        else if (41 == view.getId())
        {
          intent.putExtra("titles", "金点子咨询-2001-false");
          EventTracker.forward(this.host.activity, "1-18", intent);
        }
        else if (43 == view.getId())
        {
          EventTracker.forward(this.host.activity, "1-4-2");
        }
        else if (44 == view.getId())
        {
          // The cast holds for listeners made in getButton, which inflates a Button; getText
          // returns a CharSequence, so title is stored as a CharSequence extra.
          intent.putExtra("title", ((Button)view).getText());
          EventTracker.forward(this.host.activity, "1-44", intent);
        }
        else if (19 == view.getId())
        {
          EventTracker.forward(this.host.activity, "1-19");
        }
        else if (48 == view.getId())
        {
          EventTracker.forward(this.host.activity, "1-48");
        }
        else
        {
          // Id 101 returns so its HKMainBordActivity target does not also take the 1-14 route
          // below; id 102 does not, and reaches the class dispatch after forwarding 1-37.
          if (101 == view.getId())
          {
            EventTracker.forward(this.host.activity, "1-36");
            return;
          }
          if (102 == view.getId())
          {
            intent.putExtra("market_name", "产品中心");
            EventTracker.forward(this.host.activity, "1-37", intent);
          }
        }
      }
    }
    // Ids 1, 5 and 19 were forwarded above; the class dispatch would forward them a second time.
    if ((view.getId() == 1) || (view.getId() == 5) || (view.getId() == 19))
      return;
    // Class-based dispatch. isAssignableFrom also matches subclasses.
    if (MyStockActivity.class.isAssignableFrom(this.targetClass))
    {
      // Ids 1, 10 and 45 share MyStockActivity, and id 1 has already returned, so the id picks the
      // route. In a stock or cultural app, id 10 forwards 1-12 with type history and id 45
      // forwards 1-7 with type stockinfo. In a future app, both go to 2-4-1.
      if ((appType.equals("stock")) || (appType.equals("cultural")))
      {
        if (10 == view.getId())
        {
          intent.putExtra("type", "history");
          EventTracker.forward(this.host.activity, "1-12", intent);
        }
        else if (45 == view.getId())
        {
          intent.putExtra("type", "stockinfo");
          EventTracker.forward(this.host.activity, "1-7", intent);
        }
        else
        {
          EventTracker.forward(this.host.activity, "1-7", intent);
        }
      }
      else if (appType.equals("future"))
      {
        EventTracker.forward(this.host.activity, "2-4-1", intent);
      }
      return;
    }
    if (InfoServiceMainActivity.class.isAssignableFrom(this.targetClass))
    {
      intent.putExtra("info_site", "HA");
      EventTracker.forward(this.host.activity, "1-18", intent);
      return;
    }
    if (DapanStockActivity.class.isAssignableFrom(this.targetClass))
    {
      EventTracker.forward(this.host.activity, "1-8", intent);
      return;
    }
    // An app type outside stock, cultural and future forwards nothing here, and the else keeps
    // every later class check from running.
    if (PaimingStockActivity.class.isAssignableFrom(this.targetClass))
    {
      if ((appType.equals("stock")) || (appType.equals("cultural")))
      {
        EventTracker.forward(this.host.activity, "1-9", intent);
        return;
      }
      if (appType.equals("future"))
      {
        EventTracker.forward(this.host.activity, "2-11", intent);
        return;
      }
    }
    else
    {
      // Both classes createButton can pick for key 1-15 forward 1-15, and both for key 1-16
      // forward 1-16, so the data source setting only changes the intent's component.
      if (OuterPlateActivity.class.isAssignableFrom(this.targetClass))
      {
        EventTracker.forward(this.host.activity, "1-15", intent);
        return;
      }
      if (OuterDiscActivity.class.isAssignableFrom(this.targetClass))
      {
        EventTracker.forward(this.host.activity, "1-15", intent);
        return;
      }
      if (OuterExchangeActivity.class.isAssignableFrom(this.targetClass))
      {
        EventTracker.forward(this.host.activity, "1-16", intent);
        return;
      }
      if (ForeignExchangeSortActivity.class.isAssignableFrom(this.targetClass))
      {
        EventTracker.forward(this.host.activity, "1-16", intent);
        return;
      }
      if (GlobalIndexActivity.class.isAssignableFrom(this.targetClass))
      {
        EventTracker.forward(this.host.activity, "1-32", intent);
        return;
      }
      if (HKMainBordActivity.class.isAssignableFrom(this.targetClass))
      {
        EventTracker.forward(this.host.activity, "1-14", intent);
        return;
      }
      // Only stock and future are routed for Help, so a cultural app forwards nothing.
      if (HelpActivity.class.isAssignableFrom(this.targetClass))
      {
        if (appType.equals("stock"))
        {
          EventTracker.forward(this.host.activity, "1-19", intent);
          return;
        }
        if (appType.equals("future"))
        {
          EventTracker.forward(this.host.activity, "2-7", intent);
          return;
        }
      }
      else
      {
        if (UserSetActivity.class.isAssignableFrom(this.targetClass))
        {
          if ((appType.equals("stock")) || (appType.equals("cultural")))
          {
            EventTracker.forward(this.host.activity, "1-20", intent);
            return;
          }
          if (appType.equals("future"))
          {
            EventTracker.forward(this.host.activity, "2-3", intent);
            return;
          }
        }
        else
        {
          if (FundMarketActivity.class.isAssignableFrom(this.targetClass))
          {
            EventTracker.forward(this.host.activity, "1-17", intent);
            return;
          }
          if (RegionActivity.class.isAssignableFrom(this.targetClass))
          {
            EventTracker.forward(this.host.activity, "1-10", intent);
            return;
          }
          // Key 2-15's button has id 103, which no id check above matches, so this class check
          // alone sets its route.
          if (DesktopWebPageActivity.class.isAssignableFrom(this.targetClass))
          {
            EventTracker.forward(this.host.activity, "2-15", intent);
            return;
          }
          if (SafeActivity.class.isAssignableFrom(this.targetClass))
            EventTracker.forward(this.host.activity, "1-31", intent);
        }
      }
    }
  }
}
