/*
 * Builds a selectable recharge tile in code: a centered column with the amount and a unit label on
 * one row and a coin bonus of 100 times the amount below. The amount and the starting selection
 * come from the rCount and rSelect XML attributes, looked up by name, with 1 and unselected as
 * defaults. refreshState maps the selected flag to background and text colors. onClick always
 * selects the tile and reports its amount to the SelectListener, while setSelect changes the state
 * without notifying anyone.
 */
package com.talvavia.sdk.witgame.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvavia.sdk.witgame.common.res.ResourceLookup;
import com.talvavia.sdk.witgame.common.utils.LogHelper;

import java.util.HashMap;
import java.util.Map;

public class RechargeRMBLayout extends RelativeLayout implements View.OnClickListener {
    /**
     * Amount shown and reported on click; it stays 1 unless the rCount attribute is given.
     */
    private int rechargeCount = 1;
    private boolean selected = false; // 是否选择
    private SelectListener selectListener;
    private TextView amountText, unitText, bonusText;
    /**
     * Background drawable ids resolved by name once in the constructor and swapped by
     * refreshState.
     */
    private int selectedBackground, unselectedBackground;
    public RechargeRMBLayout(Context context) {
        this(context, null);
    }

    public RechargeRMBLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RechargeRMBLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public RechargeRMBLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        ResourceLookup lookup = new ResourceLookup(context);
        selectedBackground = lookup.getResourceId("shunbsdk_witgame_payway_recharge_je_select");
        unselectedBackground = lookup.getResourceId("shunbsdk_witgame_payway_recharge_je_none");
        // Bottom padding is 10 pixels, not dp.
        setPadding(0, 0, 0, 10);

        /**
         * 取得自定义属性
         */
        int count = attrs == null ? 0 : attrs.getAttributeCount();
        // Maps attribute names to their index, so rCount and rSelect are found regardless of
        // namespace or order; a repeated name keeps its last index.
        Map<String, Integer> attrsMap = new HashMap<String, Integer>();
        for (int i = 0; i < count; i++) {
            attrsMap.put(attrs.getAttributeName(i), i);
            LogHelper.e("d", "name=" + attrs.getAttributeName(i) + " index=" + i);
        }
        // rCount="6" shows 6 in the amount and 600 in the bonus line.
        rechargeCount = attrsMap.get("rCount") == null ? 1 :
                attrs.getAttributeIntValue(attrsMap.get("rCount"), 1);
        selected = attrsMap.get("rSelect") == null ? false :
                attrs.getAttributeBooleanValue(attrsMap.get("rSelect"), false);
        setBackgroundResource(selected ? selectedBackground : unselectedBackground);

        setClickable(true);
        setOnClickListener(this);

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        linearLayout.setLayoutParams(lp);
        addView(linearLayout);
        LinearLayout rowLinear = new LinearLayout(context);
        rowLinear.setOrientation(LinearLayout.HORIZONTAL);
        rowLinear.setGravity(Gravity.CENTER_HORIZONTAL);
        linearLayout.addView(rowLinear);
        amountText = new TextView(context);
        amountText.setText(""+rechargeCount);
        amountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        rowLinear.addView(amountText);
        unitText = new TextView(context);
        unitText.setText("元");
        unitText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rowLinear.addView(unitText);
        bonusText = new TextView(context);
        // The bonus is 100 times the amount, so 30 gives 3000, and it is kept to one line.
        bonusText.setText(100 * rechargeCount + "奇币");
        bonusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        bonusText.setLines(1);
        linearLayout.addView(bonusText);

        refreshState();
    }

    public boolean isSelect() {
        return selected;
    }

    /**
     * Changes the look only; the listener is not called, so this is the only way back to the
     * unselected state.
     */
    public void setSelect(boolean selected) {
        this.selected = selected;
        refreshState();
    }

    private int getStyleableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "styleable", context.getPackageName());
    }

    private int getAttrId(Context context, String name) {
        return context.getResources().getIdentifier(name, "attr", context.getPackageName());
    }

    /**
     * Clicking never unselects; clicking an already selected tile still notifies the listener
     * again with the same amount.
     */
    @Override
    public void onClick(View v) {
        selected = true;
        setBackgroundResource(selectedBackground);
        refreshState();
        if (selectListener != null) {
            selectListener.onSelected(rechargeCount);
        }
    }

    private void refreshState() {
        setBackgroundResource(selected ? selectedBackground : unselectedBackground);
        // The background is applied even before the text views exist; the colors wait until they
        // are built.
        if (amountText == null) return;
        // Selected tiles use white text; unselected ones use grey for the amount and unit and a
        // separate color for the bonus.
        amountText.setTextColor(selected ? Color.parseColor("#ffffff") : Color.parseColor("#666666"));
        unitText.setTextColor(selected ? Color.parseColor("#ffffff") : Color.parseColor("#666666"));
        bonusText.setTextColor(selected ? Color.parseColor("#ffffff") : Color.parseColor("#ff9352"));
    }

    public RechargeRMBLayout setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    public interface SelectListener {
        void onSelected(int currentRMB);
    }
}
