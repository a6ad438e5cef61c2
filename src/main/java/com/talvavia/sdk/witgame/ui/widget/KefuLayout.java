/*
 * Builds a customer-support panel: a titled page with a back control, an SDK version label, and a
 * list of contact rows created in code. setKefuData clears kefuLayout and appends one horizontal
 * row per non-blank QQ entry, then one row per non-blank phone entry. Each row holds an icon, a
 * numbered label, the contact text stretched across the free width, and action buttons. QQ rows
 * can copy the number to the clipboard or open a chat if QQ is installed, and phone rows can start
 * a call. The back control is forwarded to the OnBackListener set through setCallBack.
 */
package com.talvavia.sdk.witgame.ui.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvavia.sdk.witgame.SdkConstants;
import com.talvavia.sdk.witgame.common.annotation.ClassInject;
import com.talvavia.sdk.witgame.common.annotation.FieldInject;
import com.talvavia.sdk.witgame.common.annotation.ResInjectType;
import com.talvavia.sdk.witgame.common.utils.NetworkUtils;

import java.util.List;

@ClassInject(value = "shunbsdk_witgame_layout_user_kefu")
public class KefuLayout extends BaseRelativeLayout implements OnClickListener {
    /**
     * Receives back clicks; while it is null, back clicks are ignored.
     */
    private OnBackListener callBack;
    /**
     * initView writes the version string into this annotated field, so it has to be bound to its
     * named view before initView runs.
     */
    @FieldInject(name = "shunbsdk_witgame_user_kefu_tview_version", type = ResInjectType.VIEW)
    private TextView versionView;
    /**
     * Container for the contact rows built in code; its child count is what hasKefuItems reports.
     */
    @FieldInject(name = "shunbsdk_witgame_user_kefu_layout", type = ResInjectType.VIEW)
    private LinearLayout kefuLayout;

    public KefuLayout(Context context) {
        super(context);
    }

    public KefuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KefuLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initView(Context context) {
        // The back view is wired to this class's onClick, which matches it by resource id.
        findViewByName("shunbsdk_witgame_layout_view_back").setOnClickListener(this);
        ((TextView) findViewByName("shunbsdk_witgame_layout_tview_title")).setText(getStringByName("shunbsdk_witgame_login_kefu_title"));
        //版本信息
        versionView.setText("v" + SdkConstants.SDK_VERSION);
    }

    @Override
    public void onClick(View v) {
        // Only the back view uses this listener; the contact buttons have their own anonymous
        // listeners.
        if (v.getId() == getResId("shunbsdk_witgame_layout_view_back")) {
            if (callBack != null)
                callBack.onBack();
        }
    }

    public boolean hasKefuItems() {
        // True once setKefuData has added at least one row; false before any call, or when every
        // entry was null or blank.
        return kefuLayout.getChildCount() > 0;
    }

    public void setKefuData(List<String> qqs, List<String> phones) {
        // Clearing first makes each call a full replacement, so calling it twice with the same
        // lists does not duplicate rows.
        kefuLayout.removeAllViews();
        //qq
        if (qqs != null && qqs.size() > 0) {
            // The row number is i + 1 from the list index, not a count of the rows shown, so a
            // skipped blank entry leaves a gap: for ["", "12345"] the only row is labelled 2.
            for (int i = 0; i < qqs.size(); i++) {
                final String qq = qqs.get(i);
                // Null or whitespace-only entries are skipped and get no row.
                if (qq != null && !qq.trim().isEmpty()) {
                    LinearLayout layout = new LinearLayout(context);
                    layout.setOrientation(LinearLayout.HORIZONTAL);
                    layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    {
                        ImageView view = new ImageView(context);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // Gap of 10 pixels between the icon and the label; layout margins are raw
                        // pixels, not dp.
                        layoutParams.rightMargin = 10;
                        layoutParams.gravity = Gravity.CENTER_VERTICAL;
                        view.setLayoutParams(layoutParams);
                        view.setImageResource(getResId("shunbsdk_witgame_login_icon_yonghu"));
                        layout.addView(view);
                    }
                    {
                        TextView view = new TextView(context);
                        view.setText(getStringByName("shunbsdk_witgame_login_kefu_label2") + (i + 1) + " ");
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.gravity = Gravity.CENTER_VERTICAL;
                        view.setLayoutParams(layoutParams);
                        layout.addView(view);
                    }
                    {
                        TextView view = new TextView(context);
                        view.setText(qq);
                        // Zero width with weight 1 makes the contact text take all the width left
                        // after the icon, the label and the buttons, which pushes the buttons to
                        // the right edge.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.gravity = Gravity.CENTER_VERTICAL;
                        layoutParams.weight = 1;
                        view.setLayoutParams(layoutParams);
                        layout.addView(view);
                    }
                    {
                        Button btn = new Button(context);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.gravity = Gravity.CENTER_VERTICAL;
                        btn.setText(getStringByName("shunbsdk_witgame_login_kefu_label_copy_qq"));
                        // The number is stored on the button and read back from the tag in the
                        // click handler.
                        btn.setTag(qq);
                        btn.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String qq = v.getTag().toString();
                                // Puts the number on the system clipboard as plain text, replacing
                                // the current primary clip, and then confirms with a toast.
                                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData clipData = ClipData.newPlainText("Label", qq);
                                //剪切板的操作
                                clipboardManager.setPrimaryClip(clipData);
                                //显示一个toast
                                showToast(getStringByName("shunbsdk_witgame_tips_copy_ok"));
                            }
                        });
                        layout.addView(btn);
                    }
                    { //打开QQ
                        Button btn = new Button(context);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.gravity = Gravity.CENTER_VERTICAL;
                        btn.setText(getStringByName("shunbsdk_witgame_login_kefu_label_open_qq"));
                        btn.setTag(qq);
                        btn.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String qq = v.getTag().toString();
                                // Checks for the QQ app first; if it is missing, a toast is shown
                                // and no chat is opened.
                                if (NetworkUtils.isQqInstalled(context)) {
                                    NetworkUtils.openQqChat(context, qq);
                                } else {
                                    showToast(getStringByName("shunbsdk_witgame_tips_qq_not_install"));
                                }
                            }
                        });
                        layout.addView(btn);
                    }
                    kefuLayout.addView(layout);
                }
            }
        }
        //电话
        if (phones != null && phones.size() > 0) {
            // Phone rows are appended after all QQ rows and numbered from 1 by their own list
            // index, separately from the QQ numbering.
            for (int i = 0; i < phones.size(); i++) {
                final String phone = phones.get(i);
                if (phone != null && !phone.trim().isEmpty()) {
                    LinearLayout layout = new LinearLayout(context);
                    layout.setOrientation(LinearLayout.HORIZONTAL);
                    layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    {
                        ImageView view = new ImageView(context);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.rightMargin = 10;
                        layoutParams.gravity = Gravity.CENTER_VERTICAL;
                        view.setLayoutParams(layoutParams);
                        // Uses the same icon resource as the QQ rows.
                        view.setImageResource(getResId("shunbsdk_witgame_login_icon_yonghu"));
                        layout.addView(view);
                    }
                    {
                        TextView view = new TextView(context);
                        view.setText(getStringByName("shunbsdk_witgame_login_kefu_label_tel") + (i + 1) + " ");
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.gravity = Gravity.CENTER_VERTICAL;
                        view.setLayoutParams(layoutParams);
                        layout.addView(view);
                    }
                    {
                        TextView view = new TextView(context);
                        view.setText(phone);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.gravity = Gravity.CENTER_VERTICAL;
                        layoutParams.weight = 1;
                        view.setLayoutParams(layoutParams);
                        layout.addView(view);
                    }
                    {
                        Button btn = new Button(context);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.gravity = Gravity.CENTER_VERTICAL;
                        btn.setText(getStringByName("shunbsdk_witgame_login_kefu_label_call"));
                        btn.setTag(phone);
                        btn.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String phone = v.getTag().toString();
                                // Hands the number taken from the button's tag to
                                // NetworkUtils.callPhone.
                                NetworkUtils.callPhone(context, phone);
                            }
                        });
                        layout.addView(btn);
                    }
                    kefuLayout.addView(layout);
                }
            }
        }
    }

    /**
     * Replaces any previous listener; passing null makes back clicks do nothing.
     */
    public void setCallBack(OnBackListener listener) {
        callBack = listener;
    }

    public interface OnBackListener {
        void onBack();
    }
}
