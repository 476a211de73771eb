/*
 * Adapter with a single row that builds a table of buttons, one per named security type of each
 * market whose marketType lies from 16384 up to 20223, laid out three to a row. The market and
 * type lists come from the QuoteSimpleInitPacket singleton. Every button shares one
 * MarketButtonClickListener, which opens that type's list.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.armo.quote.util.MarketTypeUtils;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuMarketData;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuType;
import com.wellebex.stockwinner.nxsh.R;

import java.util.List;

public class SecuTypeGridAdapter extends BaseAdapter
{
    Context context;
    private View.OnClickListener clickListener = new MarketButtonClickListener(this);

    public SecuTypeGridAdapter(Context context)
    {
        this.context = context;
    }

    /**
     * One row holds the whole table.
     */
    public int getCount()
    {
        return 1;
    }

    public Object getItem(int position)
    {
        return null;
    }

    public long getItemId(int position)
    {
        return position;
    }

    /**
     * The table is built only when convertView is null. A recycled view is returned as it is, with
     * only focus and padding set again, so new market data shows only in a fresh view. When the
     * market list is null an empty table is returned, even if a recycled view was given.
     */
    public View getView(int position, View convertView, ViewGroup parent)
    {
        TableLayout tableLayout = new TableLayout(this.context);
        // The table takes the full width and the height of its content.
        tableLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        List<SimpleSecuMarketData> marketList = QuoteSimpleInitPacket.getInstance().getSecuMarketList();
        if (marketList == null)
            return tableLayout;
        if (convertView == null)
        {
            TableRow tableRow = null;
            int count = 0;
            for (SimpleSecuMarketData marketData : marketList)
            {
                // Only markets with 16384 <= marketType < 20224 get buttons.
                if ((marketData.secuCRC.marketType < 16384) || (marketData.secuCRC.marketType >= 20224))
                    continue;
                SimpleSecuType[] secuTypes = QuoteSimpleInitPacket.getInstance()
                        .getSecuTypeList(MarketTypeUtils.MakeBourseMarket(marketData.secuCRC.marketType));

                if (secuTypes == null)
                    continue;
                int typeCount = secuTypes.length;
                int n = 0;
                while (n < typeCount)
                {
                    SimpleSecuType secuType = secuTypes[n];
                    // A type is shown when its name is non-null and either nameLength is nonzero
                    // or the name is non-empty.
                    if ((secuType != null) && (secuType.typeName != null) && ((secuType.nameLength != 0) || (secuType.typeName.length() > 0)))
                    {
                        Button button = new Button(this.context);
                        // Weight 1 on every cell splits the row width equally among its three
                        // cells.
                        button.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, 1.0F));
                        button.setPadding(0, 2, 0, 2);
                        button.setBackgroundResource(R.drawable.home_info_bg);
                        button.setGravity(Gravity.CENTER);
                        button.setText(secuType.typeName.trim());
                        // The id carries the stock type to MarketButtonClickListener, which
                        // ignores an id of 0.
                        button.setId(secuType.stockType);
                        button.setTextColor(Color.BLACK);
                        button.setTextSize(18.0F);
                        button.setOnClickListener(this.clickListener);
                        // three buttons per row
                        if (count % 3 == 0)
                        {
                            // A full row is added only when the next one starts, so the last row
                            // is still unadded after the loop.
                            if (tableRow != null)
                                tableLayout.addView(tableRow);
                            tableRow = new TableRow(this.context);
                            tableRow.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
                        }
                        tableRow.addView(button);
                        ++count;
                    }
                    ++n;
                }
            }
            if (tableRow != null)
            {
                // fill the last row with empty cells
                if (count % 3 != 0)
                {
                    // For example, 7 buttons leave 1 in the last row, so pad runs from 1 to 2 and
                    // adds two fillers, keeping the real buttons at a third of the width.
                    int pad = count % 3;
                    while (pad < 3)
                    {
                        TextView filler = new TextView(this.context);
                        filler.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, 1.0F));
                        filler.setBackgroundDrawable(null);
                        tableRow.addView(filler);
                        ++pad;
                    }
                }
                // Adds the last row, full or padded, which the loop never added.
                tableLayout.addView(tableRow);
            }
            convertView = tableLayout;
        }
        // Runs for both fresh and recycled views.
        convertView.setFocusable(false);
        convertView.setPadding(0, 5, 0, 0);
        return convertView;

    }

}
