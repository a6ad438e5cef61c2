/*
 * Shows a list of coupons for payment, lets the user pick one and reports the choice through
 * JuanActionCallback. setDatas loads the inner JuanListAdapter and shows or hides the empty view.
 * The adapter keeps its own list and reads selection from each Coupon's chosen flag. Each row's
 * JuanItemHolder selects a coupon, expands or collapses a detail area with ValueAnimator height
 * and scroll animations, and removes the coupon when its countdown view ends. initView creates the
 * adapter, so setDatas, getJuanCount and the use button need it to have run first; callbacks fire
 * only after setCallBack.
 */
package com.talvavia.sdk.witgame.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talvavia.sdk.witgame.common.annotation.ClassInject;
import com.talvavia.sdk.witgame.common.annotation.FieldInject;
import com.talvavia.sdk.witgame.common.annotation.ResInjectType;
import com.talvavia.sdk.witgame.common.res.ResourceLookup;
import com.talvavia.sdk.witgame.common.utils.DensityUtils;
import com.talvavia.sdk.witgame.model2.CouponListResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * initView calls methods on listView and emptyView, so these injected fields must already be bound
 * to views in this layout when initView runs.
 */
@ClassInject(value = "shunbsdk_witgame_layout_payway_juan")
public class PayWayJuanLayout extends BaseRelativeLayout implements View.OnClickListener {
    @FieldInject(name = "shunbsdk_witgame_payway_juan_listview", type = ResInjectType.VIEW)
    private ListView             listView;
    @FieldInject(name = "shunbsdk_witgame_payway_juan_tview_error", type = ResInjectType.VIEW)
    private TextView             emptyText;
    @FieldInject(name = "shunbsdk_witgame_payway_juan_view_error", type = ResInjectType.VIEW)
    private View                 emptyView;
    /**
     * Null until setCallBack is called; each onClick branch checks it, so taps before then do
     * nothing.
     */
    private JuanActionCallback   callback;
    /**
     * Created in initView. It holds the coupon list and selection state that getJuanCount,
     * setDatas and the use button read.
     */
    private JuanListAdapter      adapter;

    public PayWayJuanLayout(Context context) {
        super(context);
    }

    public PayWayJuanLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PayWayJuanLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context) {
        // The three controls and the empty view share one listener; onClick tells them apart by
        // comparing the clicked view's id with resource ids looked up by name.
        findViewByName("shunbsdk_witgame_payway_juan_iview_back").setOnClickListener(this);
        findViewByName("shunbsdk_witgame_payway_juan_tview_no_use").setOnClickListener(this);
        findViewByName("shunbsdk_witgame_payway_juan_btn_use").setOnClickListener(this);
        emptyView.setOnClickListener(this);

        // The adapter gets the layout's Context so it can inflate rows and resolve resource names.
        adapter = new JuanListAdapter(context);
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Ids are resolved by name on every click, so renaming a resource breaks matching silently
        // instead of failing at compile time.
        int id = v.getId();
        if (id == getResId("shunbsdk_witgame_payway_juan_iview_back")) {
            if (callback != null) {
                callback.onBack();
            }
        } else if (id == getResId("shunbsdk_witgame_payway_juan_tview_no_use")) {
            if (callback != null) {
                callback.onNoUse();
            }
        } else if (id == getResId("shunbsdk_witgame_payway_juan_btn_use")) {
            if (callback == null)
                return;
            // With at least one coupon, getSelectedJuan falls back to the first coupon and marks
            // it chosen when none is flagged, so a non-empty list reports that coupon's code and
            // amount. An empty list sends onBack instead.
            if(adapter.getCount()>0){
                CouponListResult.Coupon selected = adapter.getSelectedJuan();
                if (selected == null) {
                    callback.onBack();
                } else {
                    callback.onJuanUse(selected.getCode(), selected.getAmount());
                }
            }else{
                callback.onBack();
            }
        }
    }

    @Override
    protected void adjustChildHeight() {
        super.adjustChildHeight();

        // After the base class sets child heights, the first child's height is made equal to its
        // width param. If that width is MATCH_PARENT or WRAP_CONTENT, the height takes the same
        // negative mode constant instead of a pixel size.
        getChildAt(0).getLayoutParams().height = getChildAt(0).getLayoutParams().width;
        getChildAt(0).requestLayout();
    }


    public int getJuanCount() {
        // Reads the adapter, so this needs initView to have run. The count drops when countdowns
        // remove expired coupons.
        return adapter.getCount();
    }

    public void setDatas(List<CouponListResult.Coupon> list,String msg) {
        // setJuans copies the entries and marks the first coupon chosen. The empty view is shown
        // only when no entries were copied, which includes a null list.
        adapter.setJuans(list);
        emptyView.setVisibility(adapter.getCount() == 0 ? VISIBLE : GONE);

        if(adapter.getCount() == 0){
            // A null, empty or blank msg falls back to the built-in refresh prompt. Any other msg
            // is shown unchanged, so "  " shows the prompt and " x " shows " x ".
            boolean noMessage = (msg==null||msg.trim().isEmpty());
            emptyText.setText(noMessage?"暂无代金券,点击刷新":msg);
        }
    }

    /**
     * Raised only from onClick. onJuanUse receives the chosen coupon's code and its amount as an
     * int.
     */
    public interface JuanActionCallback {
        /**
         * 立即使用
         *
         * @param juanCode  代金券码
         * @param juanPrice 代金券金额
         */
        void onJuanUse(String juanCode, int juanPrice);

        /**
         * 不使用代金券
         */
        void onNoUse();

        /**
         * 左上角 返回
         */
        void onBack();

    }

    public void setCallBack(JuanActionCallback callBack) {
        this.callback = callBack;
    }

    /**
     * Copies the caller's entries into its own list, so adding to or removing from the caller's
     * list later does not change the rows. The Coupon objects are shared, and this adapter changes
     * their chosen and showExplain flags.
     */
    private class JuanListAdapter extends BaseAdapter {
        private int                    itemLayoutRes;
        private ResourceLookup         resHelper;
        private final List<CouponListResult.Coupon> juans = new ArrayList<>();
        private Context                context;

        public JuanListAdapter(Context context) {
            this.context = context;
            resHelper = new ResourceLookup(context);
            juans.clear();
            // The row layout id is resolved by name once here and reused for every inflation in
            // getView.
            itemLayoutRes = resHelper.getResourceId("shunbsdk_witgame_list_item_payway_juan");
        }

        /**
         * Clears first, so a null or empty list leaves zero rows, and both paths call
         * notifyDataSetChanged so the ListView redraws. Only the first coupon's flag is set; flags
         * already true on other coupons stay as they are.
         */
        public JuanListAdapter setJuans(List<CouponListResult.Coupon> list) {
            juans.clear();
            if(list==null||list.size()==0){
                notifyDataSetChanged();
                return this;
            }
            juans.addAll(list);
            juans.get(0).setChosen(true);
            notifyDataSetChanged();
            return this;
        }

        /**
         * Scans in list order and returns the first coupon whose chosen flag is set. If none is
         * set and the list is not empty, it marks the first coupon chosen and refreshes the rows,
         * so this getter can change state. It returns null only for an empty list.
         */
        public CouponListResult.Coupon getSelectedJuan(){
            CouponListResult.Coupon selected = null;
            for(CouponListResult.Coupon juan : juans){
                if(juan.isChosen()){
                    selected = juan;
                    break;
                }
            }
            //如果没有选中的那么就是未选.默认选中第一个
            if(selected==null&&juans.size()>0){
                selected = juans.get(0);
                selected.setChosen(true);
                notifyDataSetChanged();
            }
            return selected;
        }

        @Override
        public int getCount() {
            return juans.size();
        }

        @Override
        public Object getItem(int position) {
            return getJuanAt(position);
        }

        public CouponListResult.Coupon getJuanAt(int position) {
            return juans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, final ViewGroup parent) {
            // Rows are recycled: a holder is built only for a newly inflated view and reused
            // afterwards. Every field below must therefore be reset from this position's coupon,
            // or data from an earlier row shows through.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(itemLayoutRes, null, false);
                convertView.setTag(new JuanItemHolder(convertView));
            }
            CouponListResult.Coupon juan = getJuanAt(position);
            JuanItemHolder holder = (JuanItemHolder) convertView.getTag();
            // Concatenating with "" turns the amount into a String. Passing the int straight to
            // setText would be read as a string resource id.
            holder.moneyText.setText(juan.getAmount()+"");
            holder.descText.setText(juan.getAmountCanUse());
            holder.nameText.setText(juan.getName()+"");
            // The current coupon is stored as a tag on each clickable or timed view. The listeners
            // built once in the holder read these tags, so they act on whichever coupon the
            // recycled row now shows.
            holder.timeView.setTag(juan);
            holder.timeView.setEndTime(juan.getEndTime(),juan.getValidity());
            holder.checkBox.setChecked(juan.isChosen());
            holder.explainToggle.setTag(juan);
            holder.checkBox.setTag(juan);
            holder.contentView.setTag(juan);
            holder.detailView.setTag(juan);
            holder.explainText.setText(juan.getDescription());

            // The expanded state belongs to the coupon, not the row. Recycled rows therefore set
            // the arrow angle and detail visibility directly, with no animation.
            if(juan.isShowExplain()){
                holder.arrowIcon.setRotation(180);
                holder.detailView.setVisibility(View.VISIBLE);
                holder.ssjIcon.setVisibility(View.VISIBLE);
            }else{
                holder.arrowIcon.setRotation(0);
                holder.detailView.setVisibility(View.GONE);
                holder.ssjIcon.setVisibility(View.GONE);
            }

            // The left area's background depends only on the coupon's tag style flag and is reset
            // on every bind, because recycled views keep the previous background.
            if(juan.isDefaultTagStyle()){
                holder.leftView.setBackgroundResource(getResId("shunbsdk_witgame_payway_juan_left_common_bg"));
            } else {
                holder.leftView.setBackgroundResource(getResId("shunbsdk_witgame_payway_juan_left_exclusive_bg"));
            }
            return convertView;
        }


        /**
         * Built once per inflated row. It sizes the row from the screen dimensions, and its click
         * and countdown listeners find their coupon through tags set in getView.
         */
        private class JuanItemHolder {
            View     itemView;
            TextView moneyText; //金额
            TextView descText;  //描述
            TextView nameText;  //名称
            View     explainToggle; //展开隐藏说明
            ImageView arrowIcon; //旋转的箭头
            CheckBox checkBox;  //代金券选择框
            JuanTimeView timeView; //倒计时
            View leftView; //左侧区域
            View contentView;
            ImageView ssjIcon;
            View detailView;
            TextView explainText; //说明

            /**
             * These 300 values are only starting values; the constructor overwrites itemHeight and
             * detailHeight from the screen size.
             */
            final int defaultHeight = 300;
            int itemHeight = defaultHeight, detailHeight = defaultHeight;

            public JuanItemHolder(View convertView) {
                this.itemView = convertView;

                moneyText = (TextView) convertView.findViewById(resHelper.getResourceId("shunbsdk_witgame_list_item_payway_juan_tview_money"));
                descText = (TextView) convertView.findViewById(resHelper.getResourceId("shunbsdk_witgame_list_item_payway_juan_tview_desc"));
                nameText = (TextView) convertView.findViewById(resHelper.getResourceId("shunbsdk_witgame_list_item_payway_juan_tview_name"));
                explainToggle = convertView.findViewById(resHelper.getResourceId("shunbsdk_witgame_list_item_payway_juan_view_explain"));
                arrowIcon = (ImageView) convertView.findViewById(resHelper.getResourceId("shunbsdk_witgame_list_item_payway_juan_iview_explain"));
                checkBox = (CheckBox) convertView.findViewById(resHelper.getResourceId("shunbsdk_witgame_list_item_payway_juan_cbox"));
                timeView = (JuanTimeView) convertView.findViewById(resHelper.getResourceId("shunbsdk_witgame_list_item_payway_juan_tview_time"));

                //监听倒计时结束后删除代金券
                timeView.setOnEndListener(new JuanTimeView.OnEndListener() {
                    @Override
                    public void onEnd(JuanTimeView juanTimeView) {
                        // The expired coupon comes from the time view's tag. If it was chosen,
                        // selection moves to the new first coupon. The refresh prompt then appears
                        // when no coupons remain.
                        CouponListResult.Coupon expired = (CouponListResult.Coupon) juanTimeView.getTag();
                        juans.remove(expired);
                        if(juans.size()>0){
                            if(expired.isChosen()){
                                juans.get(0).setChosen(true);
                            }
                        }
                        notifyDataSetChanged();
                        if(juans.size() == 0){
                            emptyView.setVisibility(View.VISIBLE);
                            emptyText.setText("暂无代金券,点击刷新");
                        } else {
                            emptyView.setVisibility(View.GONE);
                        }
                    }
                });
                contentView = convertView.findViewById(resHelper.getResourceId("shunbsdk_witgame_list_item_payway_juan_view_item1"));
                ssjIcon = (ImageView) convertView.findViewById(resHelper.getResourceId("shunbsdk_witgame_list_item_payway_juan_iview_ssj"));
                // The icon and detail area start hidden, and getView then sets them from each
                // coupon's showExplain flag.
                ssjIcon.setVisibility(View.GONE);
                detailView = convertView.findViewById(resHelper.getResourceId("shunbsdk_witgame_list_item_payway_juan_view_item2"));
                detailView.setVisibility(View.GONE);
                explainText = (TextView) convertView.findViewById(resHelper.getResourceId("shunbsdk_witgame_list_item_payway_juan_tview_explain_content"));

                contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the row body and tapping the checkbox both go through
                        // selectJuan, so they select in the same way.
                        CouponListResult.Coupon juan = (CouponListResult.Coupon) v.getTag();
                        selectJuan(juan);
                    }
                });
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The CheckBox toggles itself on click, but selectJuan refreshes the rows
                        // and getView resets every box from the chosen flags. Tapping an already
                        // chosen box therefore leaves it checked.
                        CouponListResult.Coupon juan = (CouponListResult.Coupon) checkBox.getTag();
                        selectJuan(juan);
                    }
                });
                explainToggle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CouponListResult.Coupon juan = (CouponListResult.Coupon) explainToggle.getTag();
                        // The flag flips together with the arrow and height animations. getView,
                        // which reads the flag, then agrees with the final state even if the row
                        // is rebound while animating.
                        if (juan.isShowExplain()) {
                            rotateArrowDown();
                            juan.setShowExplain(false);
                            closeDetail();
                        } else {
                            rotateArrowUp();
                            juan.setShowExplain(true);
                            expandItem();
                        }
                    }
                });
                // Row height is 23% of the shorter screen side. On a 1080×1920 screen: 1080 × 0.23
                // = 248.4 → 248 px.
                itemHeight = (int) (Math.min(getResources().getDisplayMetrics().widthPixels,getResources().getDisplayMetrics().heightPixels)*0.23f);
                LinearLayout.LayoutParams contentLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight);
                contentView.setLayoutParams(contentLp);
                contentView.requestLayout();
                leftView = convertView.findViewById(resHelper.getResourceId("shunbsdk_witgame_list_item_payway_juan_view_left"));
                // Left area width is 93% of the row height, for example 248 × 0.93 = 230.64 → 230
                // px.
                leftView.getLayoutParams().width = (int) (itemHeight * 0.93f);
                leftView.getLayoutParams().height = itemHeight;
                leftView.requestLayout();
                // Detail height is about 4/3 of the row height, for example 248 × 1.333 = 330.58 →
                // 330 px. The scroll durations below are scaled by this value.
                detailHeight = (int) (itemHeight*1.333f);
                LinearLayout.LayoutParams detailLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, detailHeight);
                detailView.setLayoutParams(detailLp);
                detailView.requestLayout();

                // A throwaway TextView at 11sp measures the label's width. The icon's left margin
                // becomes itemHeight + 10dp + half that width. The cast requires the icon's parent
                // to be a FrameLayout.
                TextView measureView = new TextView(context);
                measureView.setTextSize(11);
                ((FrameLayout.LayoutParams) ssjIcon.getLayoutParams()).leftMargin = (int)(itemHeight + DensityUtils.dp2px(context, 10) + measureView.getPaint().measureText("使用详情") / 2f);
                ssjIcon.requestLayout();
            }

            /**
             * Clears every coupon's flag before setting the tapped one, so after a tap exactly one
             * coupon is chosen. A null tag is ignored.
             */
            private void selectJuan(CouponListResult.Coupon juan){
                if(juan == null) return;
                for(CouponListResult.Coupon coupon : juans){
                    coupon.setChosen(false);
                }
                juan.setChosen(true);
                notifyDataSetChanged();
            }

            //展开iteam
            private void expandItem(){
                ssjIcon.setVisibility(View.VISIBLE);
                detailView.setVisibility(View.VISIBLE);
               // 剩余的空间就不能全部展示说明了。
                final int disBottom = listView.getHeight()-itemHeight-detailHeight;
                logDebug("top2===="+"getTop "+itemView.getTop()+" dstTop "+disBottom+" "+(itemView.getTop()-disBottom)+" "+detailHeight);
                if(itemView.getTop()>disBottom){
                    scrollThenOpen(itemView.getTop()-disBottom);
                } else {
                    openDetail();
                }
            }

            //超出部分大于详情高度时先向上滚动, 再展开详情
            //否则直接展开
            private void scrollThenOpen(int distance){
                // When the overflow exceeds one detail height, the list first scrolls by the
                // excess, then opens with a scroll that follows the growth. For distance 500 and
                // detailHeight 330, it scrolls 170 px over 170/330 × 300 ≈ 154 ms. Otherwise it
                // opens with that scroll straight away.
                if(distance>detailHeight){
                    distance -= detailHeight;
                    ValueAnimator animator = ValueAnimator.ofInt(0,distance);
                    final int duration = (int)(distance*1.0f/detailHeight * 300);
                    animator.setDuration(duration);
                    animator.setInterpolator(new LinearInterpolator());
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        // scrollListBy is relative, so each frame passes only the change since the
                        // previous frame. lastValue belongs to this animator.
                        int lastValue = 0;
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            int value = (int)animation.getAnimatedValue();
                            listView.scrollListBy(value - lastValue);
                            lastValue = value;
                        }
                    });
                    animator.addListener(new AnimatorListenerAdapter(){
                        @Override
                        public void onAnimationCancel(Animator animation) {
                            super.onAnimationCancel(animation);
                            // Positions are read again because the list has moved. Scrolling by
                            // top − disBottom − detailHeight puts the row's top at list height −
                            // itemHeight, so its bottom meets the list bottom before the detail
                            // grows.
                            final int disBottom = listView.getHeight() - itemHeight - detailHeight;
                            int scroll = itemView.getTop()-disBottom-detailHeight;
                            listView.scrollListBy(scroll);
                            openDetailWithScroll();
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            final int disBottom = listView.getHeight() - itemHeight - detailHeight;
                            int scroll = itemView.getTop()-disBottom-detailHeight;
                            listView.scrollListBy(scroll);
                            openDetailWithScroll();
                        }
                    });
                    animator.start();
                } else {
                    openDetailWithScroll();
                }
            }

            //展开详情, 详情超出列表底部时同步滚动列表, 完成后再调整位置
            private void openDetailWithScroll(){
                // Grows the detail from 0 to detailHeight in 300 ms. The previous height is read
                // back from the layout params. bottom is how far the row sits below disBottom.
                // Once the detail's height passes detailHeight − bottom, the detail would cross
                // the list bottom, so the list scrolls by that frame's growth.
                ValueAnimator animator = ValueAnimator.ofInt(0,detailHeight);
                final int duration = 300;
                animator.setDuration(duration);
                animator.setInterpolator(new LinearInterpolator());
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    int lastValue = 0,offset=0;
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        final int disBottom = listView.getHeight()-itemHeight-detailHeight;
                        int bottom = itemView.getTop()-disBottom;//距离底部
                        lastValue = detailView.getLayoutParams().height;//上一状态
                        int currentValue = (int)animation.getAnimatedValue();//当前状态
                        detailView.getLayoutParams().height = currentValue;
                        detailView.requestLayout();
                        //详情超出列表底部时滚动列表
                        if(currentValue> detailHeight - bottom){
                            int dy = currentValue - lastValue;
                            listView.scrollListBy(dy);
                        }
                    }
                });
                animator.addListener(new AnimatorListenerAdapter(){
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        super.onAnimationCancel(animation);
                        // Cancel and end both force the full height before alignItemTop, so the
                        // final position is computed from the fully open detail.
                        detailView.getLayoutParams().height = detailHeight;
                        detailView.requestLayout();
                        //调整位置
                        alignItemTop();
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        detailView.getLayoutParams().height = detailHeight;
                        detailView.requestLayout();
                        //调整位置
                        alignItemTop();
                    }
                });
                animator.start();
            }

            //滚动列表, 使item顶部位于'列表高度-item高度-详情高度'处, 让上下两部分都显示
            private void alignItemTop(){
                // Scrolls the row's top to disBottom so the row and its whole detail end at the
                // list bottom. For a top of 500 with disBottom 422, it scrolls 78 px over 78/330 ×
                // 300 ≈ 70 ms. A negative value scrolls the other way, which is why the duration
                // uses the absolute value.
                final int disBottom = listView.getHeight() - itemHeight - detailHeight;
                int scroll = itemView.getTop()-disBottom;
                ValueAnimator animator = ValueAnimator.ofInt(0,scroll);
                final int duration = (int)(Math.abs(scroll)*1.0f/detailHeight * 300);
                animator.setDuration(duration);
                animator.setInterpolator(new LinearInterpolator());
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    int lastValue = 0;
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int value = (int)animation.getAnimatedValue();
                        listView.scrollListBy(value - lastValue);
                        logDebug("top2====scrollListBy  "+(value-lastValue));
                        lastValue = value;
                    }
                });
                animator.start();
            }

            /**
             * Used when the row already fits with its detail: only the height is animated and the
             * list does not scroll.
             */
            private void openDetail(){
                ValueAnimator animator = ValueAnimator.ofInt(0,detailHeight);
                final int duration = 300;
                animator.setDuration(duration);
                animator.setInterpolator(new LinearInterpolator());
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        detailView.getLayoutParams().height = (int) animation.getAnimatedValue();
                        detailView.requestLayout();
                    }
                });
                animator.addListener(new AnimatorListenerAdapter(){
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        super.onAnimationCancel(animation);
                        detailView.getLayoutParams().height = detailHeight;
                        detailView.requestLayout();
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        detailView.getLayoutParams().height = detailHeight;
                        detailView.requestLayout();
                    }
                });
                animator.start();
            }

            //关闭item
            private void closeDetail(){
                // Shrinks the detail to 0, then hides it and resets the layout height to
                // detailHeight. Without that reset, a later expand or a getView rebind that sets
                // the detail visible would show it at zero height.
                ValueAnimator animator = ValueAnimator.ofInt(detailHeight,0);
                final int duration = 300;
                animator.setDuration(duration);
                animator.setInterpolator(new LinearInterpolator());
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        detailView.getLayoutParams().height = (int) animation.getAnimatedValue();
                        detailView.requestLayout();
                    }
                });
                animator.addListener(new AnimatorListenerAdapter(){
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        super.onAnimationCancel(animation);
                        ssjIcon.setVisibility(View.GONE);
                        detailView.setVisibility(View.GONE);
                        detailView.getLayoutParams().height = detailHeight;
                        detailView.requestLayout();
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        ssjIcon.setVisibility(View.GONE);
                        detailView.setVisibility(View.GONE);
                        detailView.getLayoutParams().height = detailHeight;
                        detailView.requestLayout();
                    }
                });
                animator.start();
            }

            //箭头向上旋转180度动画
            private void rotateArrowUp(){
                // Always animates from 0 to 180 degrees, whatever the arrow's current angle,
                // matching the 180 that getView sets for an expanded row.
                ValueAnimator animator = ValueAnimator.ofFloat(0,180);
                final int duration = 300;
                animator.setDuration(duration);
                animator.setInterpolator(new LinearInterpolator());
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float v = (float)animation.getAnimatedValue();
                        arrowIcon.setRotation(v);
                    }
                });
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                animator.start();
            }

            // 箭头向下旋转180度动画
            private void rotateArrowDown(){
                // Mirror of rotateArrowUp: goes from 180 to 0, the angle getView sets for a
                // collapsed row.
                ValueAnimator animator = ValueAnimator.ofFloat(180,0);
                final int duration = 300;
                animator.setDuration(duration);
                animator.setInterpolator(new LinearInterpolator());
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float v = (float)animation.getAnimatedValue();
                        arrowIcon.setRotation(v);
                    }
                });
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                animator.start();
            }
        }
    }
}
