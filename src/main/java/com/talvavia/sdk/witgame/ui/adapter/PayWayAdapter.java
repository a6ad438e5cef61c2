/*
 * Binds payment options to grid items, sizing each icon as a square whose side is a fraction of
 * one screen side divided by the column count.
 */
package com.talvavia.sdk.witgame.ui.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvavia.sdk.witgame.common.ui.adapter.ViewHolder;
import com.talvavia.sdk.witgame.common.ui.adapter.ViewHolderAdapter;
import com.talvavia.sdk.witgame.common.utils.LogHelper;
import com.talvavia.sdk.witgame.model.PayWay;

import java.util.List;

public class PayWayAdapter extends ViewHolderAdapter<PayWay>{
    private int itemWidth=100;
    private int columnCount=2;
    /**
     * columnCount must not be zero because updateItemWidth divides by it; the width computed here
     * is reused by every convert until updateItemWidth is called again.
     */
    public PayWayAdapter(Context context, List<PayWay> datas,int columnCount) {
        super(context, datas,"shunbsdk_witgame_item_payway");
        this.columnCount=columnCount;
        updateItemWidth();
    }

    @Override
    public void convert(ViewHolder holder, PayWay payWay) {
        ImageView iconView=holder.findView("shunbsdk_witgame_payway_gridview_item_iview_icon");
        iconView.setImageResource(resolveId(payWay.getIconResName()));
        // The height copies the width so the icon stays square.
        iconView.getLayoutParams().width = itemWidth;
        iconView.getLayoutParams().height = iconView.getLayoutParams().width;
        iconView.requestLayout();
        TextView textView=holder.findView("shunbsdk_witgame_payway_gridview_item_tview_name");
        textView.setText(payWay.getName());
        LogHelper.e("convert",""+itemWidth+" "+columnCount
        +" "+context.getResources().getDisplayMetrics().widthPixels+" "+context.getResources().getDisplayMetrics().heightPixels);
    }

    public void updateItemWidth() {
        // Portrait uses the shorter screen side times 0.6 and landscape the longer side times 0.4,
        // and the compound assignment truncates back to int; for a 1080 by 1920 screen with 3
        // columns, portrait gives 1080/3=360 then 216, and landscape gives 1920/3=640 then 256.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            itemWidth = Math.min(context.getResources().getDisplayMetrics().widthPixels,context.getResources().getDisplayMetrics().heightPixels) / columnCount;
            itemWidth*=0.6F;
        }else{
            itemWidth = Math.max(context.getResources().getDisplayMetrics().widthPixels,context.getResources().getDisplayMetrics().heightPixels) / columnCount;
            itemWidth*=0.4F;
        }
    }
}
