/*
 * Shows the most recent saved account and lets the user pick another from a drop-down list, delete
 * entries, or go on to log in with the selection. Accounts are copied from accountStore into the
 * shared `accounts` list, which the adapter displays, and currentAccount tracks which entry the
 * header views show. Tapping the header or arrow builds the popup once, then toggles it, and the
 * arrow rotates when the popup opens and again on every dismissal. The confirm button hands the
 * selected account to the callback method that matches its platform id. An empty list or the
 * "other login" button reports onNoAccounts.
 */
package com.talvavia.sdk.witgame.ui.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvavia.sdk.witgame.common.annotation.ClassInject;
import com.talvavia.sdk.witgame.common.annotation.FieldInject;
import com.talvavia.sdk.witgame.common.annotation.ResInjectType;
import com.talvavia.sdk.witgame.data.database.Platform;
import com.talvavia.sdk.witgame.data.model.Account;
import com.talvavia.sdk.witgame.ui.adapter.LoginAccountAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 历史账号登录
 */

@ClassInject(value = "shunbsdk_witgame_layout_user_login_history")
public class LoginHistoryLayout extends BaseRelativeLayout implements View.OnClickListener {
    @FieldInject(name = "shunbsdk_witgame_layout_user_login_history_tview_nickName", type = ResInjectType.VIEW)
    private TextView nickNameText;
    @FieldInject(name = "shunbsdk_witgame_layout_user_login_history_tview_type", type = ResInjectType.VIEW)
    private TextView typeText;
    @FieldInject(name = "shunbsdk_witgame_layout_user_login_history_iview_last", type = ResInjectType.VIEW)
    private ImageView lastAccountIcon;
    @FieldInject(name = "shunbsdk_witgame_layout_user_login_history_view_last", type = ResInjectType.VIEW)
    private View historyView;
    @FieldInject(name = "shunbsdk_witgame_layout_user_login_history_btn_ok", type = ResInjectType.VIEW)
    private Button okButton;

    /**
     * Looked up by name in initView rather than injected; its rotation (0 or 180 degrees) mirrors
     * whether the popup is open.
     */
    private ImageView arrowIcon;

    /**
     * The list handed to the adapter; it is assigned once and afterwards only refilled in place
     * with clear/addAll or remove, each followed by notifyDataSetChanged.
     */
    private ArrayList<Account> accounts;

    private LoginAccountAdapter accountAdapter;
    private LoginHistoryCallBack callBack;

    /**
     * The account shown in the header and used by the confirm button; null once the last account
     * has been deleted.
     */
    private Account currentAccount;

    /**
     * Built lazily by showAccountPopup and null until the first open; it is set back to null when
     * deletion empties the list, so the next open rebuilds it.
     */
    private PopupWindow popupWindow;

    /**
     * Duration in milliseconds shared by the expand and collapse arrow animations.
     */
    private final int animDuration = 200;

    public LoginHistoryLayout(Context context) {
        super(context);
    }

    public LoginHistoryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoginHistoryLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context) {
        //选择账号及按钮的点击事件
        arrowIcon = findViewByName("shunbsdk_witgame_layout_user_login_history_iview_select");
        // The header, the arrow and the select area all share one click branch that toggles the
        // popup.
        findViewByName("shunbsdk_witgame_layout_user_login_history_view_last").setOnClickListener(this);
        arrowIcon.setOnClickListener(this);
        findViewByName("shunbsdk_witgame_layout_user_login_history_view_select").setOnClickListener(this);
        okButton.setOnClickListener(this);
        findViewByName("shunbsdk_witgame_layout_user_login_history_btn_other_login").setOnClickListener(this);

        accounts = new ArrayList<>();
        accountAdapter = new LoginAccountAdapter(context, accounts);
        // Deletion removes the entry from both the in-memory list and accountStore, then moves the
        // selection to the new head of the list.
        accountAdapter.setOnDeleteListener(new LoginAccountAdapter.OnDeleteListener() {
            @Override
            public void onDelete(View deleteView, int position) {
                Account account = accounts.remove(position);
                accountStore.removeAccount(account.getPlatformId(), account.getUid());
                // Example: deleting index 0 of [A, B, C] leaves [B, C]; B becomes current and,
                // being accounts.get(0), is labelled "上次登录".
                if (accounts.size() > 0) {
                    setCurrentAccount(accounts.get(0));
                } else {
                    setCurrentAccount(null);
                    if (callBack != null) {
                        callBack.onNoAccounts();
                    }
                }
                // Notified after the selection is updated so the open popup redraws without the
                // removed row.
                accountAdapter.notifyDataSetChanged();

                // With nothing left to show, the popup is closed and dropped so that
                // showAccountPopup builds a new one later.
                if (accounts.size() <= 0) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        });

        View lastIconView = findViewByName("shunbsdk_witgame_layout_user_login_history_iview_last");
        // The icon is a square 13% of the first child's width; for example, a width of 600 gives
        // 78 px on each side.
        int iconSize = (int) (getChildAt(0).getLayoutParams().width * 0.13f);
        lastIconView.getLayoutParams().width = iconSize;
        lastIconView.getLayoutParams().height = iconSize;
        lastIconView.requestLayout();

        // Fills the list and header once the views are wired.
        refreshAccounts();
    }

    @Override
    public void onClick(View view) {

        // Ids are resolved by resource name on each click, so the branches are an if chain rather
        // than a switch.
        int id = view.getId();
        if (id == getResId("shunbsdk_witgame_layout_user_login_history_view_last")
                || id == getResId("shunbsdk_witgame_layout_user_login_history_iview_select")
                || id == getResId("shunbsdk_witgame_layout_user_login_history_view_select")) {

            // Returns at once if the popup already exists, so only the first click builds it.
            showAccountPopup();

            // With an empty list nothing opens; the delete handler has already sent the user away
            // via onNoAccounts.
            if (accounts.size() > 0) {

                if (!popupWindow.isShowing()) {
                    expandArrow();

                    logDebug("choiceLoginView2 getWidth " + historyView.getWidth());
                    // Drops below historyView, shifted 5 px right and 15 px up; the arrow starts
                    // rotating before the popup appears.
                    popupWindow.showAsDropDown(historyView, 5, -15);
                } else {
                    popupWindow.dismiss();
                }

            }
        } else if (id == getResId("shunbsdk_witgame_layout_user_login_history_btn_ok")) {
            // Does nothing without a selection or a callback; a platform id matching none of the
            // four branches also makes no call.
            if (currentAccount != null && callBack != null) {

                // Password accounts resend the stored username and password, while the three
                // third-party platforms pass the stored third-party login data and nickname.
                if (currentAccount.getPlatformId() == Platform.TALVAVIA.getId()) {
                    callBack.onAccountLogin(currentAccount.getUsername(), currentAccount.getPassword());
                } else if (currentAccount.getPlatformId() == Platform.BOX7724_QQ.getId()) {
                    callBack.onQqLogin(currentAccount.getBox7724LoginData(), currentAccount.getNickname());
                } else if (currentAccount.getPlatformId() == Platform.BOX7724_WX.getId()) {
                    callBack.onWxLogin(currentAccount.getBox7724LoginData(), currentAccount.getNickname());
                } else if (currentAccount.getPlatformId() == Platform.BOX7724_SINA.getId()) {
                    callBack.onSinaLogin(currentAccount.getBox7724LoginData(), currentAccount.getNickname());
                }

            }

        } else if (id == getResId("shunbsdk_witgame_layout_user_login_history_btn_other_login")) {
            if (callBack != null) {
                // "Other login" reuses onNoAccounts so the host switches to the other login
                // methods.
                callBack.onNoAccounts();
            }
        }
    }

    @Override
    protected void adjustChildHeight() {
        super.adjustChildHeight();
        // Height is 90% of the width; for example, 600 wide gives 540 tall.
        getChildAt(0).getLayoutParams().height = (int) (getChildAt(0).getLayoutParams().width * 0.9f);
        getChildAt(0).requestLayout();
    }

    /**
     * Reloads from accountStore and selects the first entry, or tells the callback there are no
     * accounts when the store is empty.
     */
    public void refreshAccounts() {
        accounts.clear();
        accounts.addAll(accountStore.getAccounts());
        accountAdapter.notifyDataSetChanged();
        if (accounts.size() > 0) {
            currentAccount = accounts.get(0);
            setCurrentAccount(currentAccount);
        } else {
            if (callBack != null) {
                callBack.onNoAccounts();
            }
        }
    }

    /**
     * A null account only clears the selection; the header views keep their previous text and
     * icon.
     */
    public void setCurrentAccount(Account account) {

        if (account == null) {
            currentAccount = null;
            return;
        } else {
            currentAccount = account;
        }

        // Reset to the password-login icon first, then replaced below for third-party platforms.
        lastAccountIcon.setImageResource(getResId("shunbsdk_icon_login_bt"));


        String nickName = currentAccount.getNickname();

        // An empty nickname falls back to the username.
        if (nickName.isEmpty()) {
            nickName = currentAccount.getUsername();
        }
        nickNameText.setText(nickName);

        String lastLoginTimeType = "";
        // Identity check against the head of the list, so the caller must keep `accounts`
        // non-empty whenever it passes a non-null account; every other entry shows its login date
        // instead.
        if (accounts.get(0) == currentAccount) {
            lastLoginTimeType = "上次登录";
        } else {
            // The stored time is in seconds; multiplying by 1000L gives milliseconds in long
            // arithmetic, for example 86400 becomes 86,400,000.
            lastLoginTimeType = new SimpleDateFormat("yyyy-MM-dd").format(new Date(currentAccount.getLastLoginTime() * 1000L));
        }

        // The default label is kept for password accounts and for any unmatched platform id.
        String typeStr = "账号登录";
        if (currentAccount.getPlatformId() == Platform.TALVAVIA.getId()) {
            lastAccountIcon.setImageResource(getResId("shunbsdk_icon_login_bt"));
        } else if (currentAccount.getPlatformId() == Platform.BOX7724_QQ.getId()) {
            lastAccountIcon.setImageResource(getResId("shunbsdk_icon_login_qq"));
            typeStr = "QQ";
        } else if (currentAccount.getPlatformId() == Platform.BOX7724_WX.getId()) {
            lastAccountIcon.setImageResource(getResId("shunbsdk_icon_login_wx"));
            typeStr = "微信";
        } else if (currentAccount.getPlatformId() == Platform.BOX7724_SINA.getId()) {
            lastAccountIcon.setImageResource(getResId("shunbsdk_icon_login_sina"));
            typeStr = "新浪";
        }

        // Yields text such as "上次登录 QQ" or a date followed by the type.
        typeText.setText(lastLoginTimeType + " " + typeStr);
    }

    //弹窗初始化
    private void showAccountPopup() {
        // Built at most once; later calls return here while the popup object still exists.
        if (popupWindow != null) {
            return;
        }

        // Reloads from the store before building the list, so the popup shows the store's current
        // contents.
        accounts.clear();
        accounts.addAll(accountStore.getAccounts());
        FrameLayout frameLayout = new FrameLayout(context);

        ListView listView = new ListView(context);
        // Width is historyView's width minus 10 px, so historyView needs to be laid out before the
        // first open.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(historyView.getWidth() - 10, FrameLayout.LayoutParams.WRAP_CONTENT);
        listView.setLayoutParams(params);
        frameLayout.addView(listView);

        listView.setBackgroundResource(getResId("shunbsdk_witgame_login_popwindow_acount_list_bg"));
        listView.setDivider(new ColorDrawable(getResId("shunbsdk_witgame_login_popwindow_acount_list_line_color")));
        listView.setDividerHeight(0);
        // A transparent selector suppresses the pressed highlight on rows.
        listView.setSelector(new ColorDrawable(0));

        listView.setAdapter(accountAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selecting a row updates the header and closes the popup; the dismiss listener
                // then rotates the arrow back.
                Account item = (Account) parent.getItemAtPosition(position);
                setCurrentAccount(item);
                popupWindow.dismiss();
            }
        });


        // Focusable popup; with outside touches enabled and a background drawable set, a tap
        // outside dismisses it.
        popupWindow = new PopupWindow(frameLayout,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // Every dismissal path (outside tap, row click, toggle click, deletion) funnels through
        // here to collapse the arrow.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                collapseArrow();
            }
        });
    }

    //展开收起动画
    private void expandArrow() {
        // Rotates the arrow linearly from 0 to 180 degrees over animDuration; the lifecycle
        // listener below takes no action.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 180);
        valueAnimator.setDuration(animDuration);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                arrowIcon.setRotation(value);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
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
        valueAnimator.start();
    }

    private void collapseArrow() {
        // Mirror of expandArrow, rotating linearly from 180 back to 0.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(180, 0);
        valueAnimator.setDuration(animDuration);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                arrowIcon.setRotation(value);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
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
        valueAnimator.start();
    }


    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // After a configuration change the anchor width can change, so the popup list is resized
        // to match.
        updatePopupWidth(newConfig);
    }

    /**
     * Defers the resize to the next global layout pass so historyView.getWidth() reflects the new
     * layout; if no popup exists yet, it does nothing.
     */
    public void updatePopupWidth(Configuration newConfig) {
        logDebug("choiceLoginView getWidth " + historyView.getWidth());
        if (popupWindow != null) {
            historyView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // 移除全局布局监听器，以避免重复调用
                    historyView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    // 更新PopupWindow的宽度
                    ViewGroup contentView = (ViewGroup) popupWindow.getContentView();

                    //更新弹窗内容宽度
                    View listView = contentView.getChildAt(0);
                    // Same width-minus-10 rule used when the popup was built; update() re-applies
                    // the popup's layout.
                    listView.getLayoutParams().width = historyView.getWidth() - 10;
                    popupWindow.update();
                }
            });
        }

    }

    public LoginHistoryCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(LoginHistoryCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Each time the view becomes visible it reloads from accountStore, guarded by a null check
        // on the store.
        if (visibility == VISIBLE) {
            if (accountStore != null) {
                refreshAccounts();
            }
        }
    }

    /**
     * 历史选择登录回调
     */
    public interface LoginHistoryCallBack {
        /**
         * 无登录账号或选择其他方式登录
         */
        void onNoAccounts();

        /**
         * 账号登录
         */
        void onAccountLogin(String name, String password);

        /**
         * qq登录
         *
         * @param accessToken  qq登录数据
         * @param authNickName 用户昵称
         */
        void onQqLogin(String accessToken, String authNickName);

        /**
         * 微信登录
         *
         * @param accessToken  微信登录数据
         * @param authNickName 用户昵称
         */
        void onWxLogin(String accessToken, String authNickName);

        /**
         * 新浪登录
         *
         * @param accessToken  新浪登录数据
         * @param authNickName 用户昵称
         */
        void onSinaLogin(String accessToken, String authNickName);
    }
}
