/*
 * Binds saved login accounts to list rows, showing each account's display name and an icon for its
 * login platform. Taps on a row's delete icon are reported to the listener along with that row's
 * position.
 */
package com.talvavia.sdk.witgame.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvavia.sdk.witgame.common.ui.adapter.ViewHolder;
import com.talvavia.sdk.witgame.common.ui.adapter.ViewHolderAdapter;
import com.talvavia.sdk.witgame.data.database.Platform;
import com.talvavia.sdk.witgame.data.model.Account;

import java.util.List;

/**
 * 登录账号适配器
 */
public class LoginAccountAdapter extends ViewHolderAdapter<Account> {
    private OnDeleteListener  onDeleteListener;
    public interface OnDeleteListener{
        void onDelete(View view,int pos);
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public LoginAccountAdapter(Context context,List<Account> datas) {
        super(context, datas, "shunbsdk_witgame_list_item_login_account");
    }

    @Override
    protected void setupHolder(ViewHolder holder) {
        super.setupHolder(holder);
        // The listener is attached once per holder and reads the position from the view's tag,
        // which convert refreshes on every bind so reused rows report their current position; taps
        // are ignored while no delete listener is set.
        holder.findView("shunbsdk_witgame_list_item_login_account_iview_delete").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteListener != null) {
                    onDeleteListener.onDelete(v,(int)v.getTag());
                }
            }
        });
    }

    @Override
    public void convert(ViewHolder holder, Account account) {
        TextView usernameTextView = holder.findView("shunbsdk_witgame_list_item_login_account_tview_name");
        String nickname = account.getNickname();
        // The nickname is preferred and the username is shown only when the nickname is empty.
        usernameTextView.setText(nickname.isEmpty() ? account.getUsername() : nickname);
        // Must stay in step with the click handler, which casts this tag back to an int.
        holder.findView("shunbsdk_witgame_list_item_login_account_iview_delete").setTag(holder.getPosition());
        ImageView thirdPartyIconImageView = holder.findView("shunbsdk_witgame_list_item_login_account_iview_type");
        // The default icon is set first so a reused row never keeps the previous account's icon,
        // and a platform id that matches none of the cases below keeps this default.
        thirdPartyIconImageView.setImageResource(resolveId("shunbsdk_icon_login_bt"));
        if (account.getPlatformId() == Platform.TALVAVIA.getId()) {
            thirdPartyIconImageView.setImageResource(resolveId("shunbsdk_icon_login_bt"));
        } else if (account.getPlatformId() == Platform.BOX7724_QQ.getId()) {
            thirdPartyIconImageView.setImageResource(resolveId("shunbsdk_icon_login_qq"));
        } else if (account.getPlatformId() == Platform.BOX7724_WX.getId()){
            thirdPartyIconImageView.setImageResource(resolveId("shunbsdk_icon_login_wx"));
        } else if (account.getPlatformId() == Platform.BOX7724_SINA.getId()){
            thirdPartyIconImageView.setImageResource(resolveId("shunbsdk_icon_login_sina"));
        }
    }
}
