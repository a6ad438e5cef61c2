/*
 * Base dialog that resolves its theme, layout views and strings by resource name through a
 * ResourceLookup rather than by compiled ids. The constructor turns a theme name into a style id
 * before the Dialog constructor runs, then keeps its own lookup in resolver for the helpers. In
 * onCreate, ViewInjector sets the layout named by a subclass's ClassInject annotation and fills
 * its annotated fields, and only then is rootView looked up by name. Subclasses therefore must
 * call super.onCreate before touching injected views.
 */
package com.talvavia.sdk.witgame.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.talvavia.sdk.witgame.common.res.ResourceLookup;
import com.talvavia.sdk.witgame.common.utils.LogHelper;
import com.talvavia.sdk.witgame.common.utils.ToastUtils;
import com.talvavia.sdk.witgame.common.utils.ViewInjector;

public class BaseDialog extends Dialog {

    // UI Components
    //===========================================================
    protected View rootView;

    // Dependencies
    //===========================================================
    protected ResourceLookup resolver;

    // LifeCycle Callbacks
    //===========================================================
    public BaseDialog(@NonNull Context context){
        // Without an explicit theme, the common dialog style with this resource name is used.
        this(context,"shunbsdk_witgame_dialog_common");
    }
    public BaseDialog(@NonNull Context context, @NonNull String theme) {
        // A separate lookup is built inline because the super call must be the first statement, so
        // the resolver field cannot be set yet.
        super(context, new ResourceLookup(context).getResourceId(theme));
        initResolver(context);
    }

    private void initResolver(Context context){
        resolver = new ResourceLookup(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 处理界面注入逻辑
        ViewInjector.inject(this);
        // rootView stays null when the current content has no view with this name.
        rootView = findViewByName("shunbsdk_witgame_root_layout");
    }


    // Helpers
    //===========================================================

    protected View findViewByName(String resName){
        // Lookups run against the dialog's current content, so they find nothing before the layout
        // has been set in onCreate.
        return super.findViewById(getResId(resName));
    }
    protected int getResId(String resName){
        return resolver.getResourceId(resName);
    }
    protected void showToast(String msg){
        ToastUtils.showToast(getContext(), msg);
    }
    protected void showToastByName(String resName){
        showToastById(getResId(resName));
    }
    protected void showToastById(int id){
        showToast(getContext().getString(id));
    }
    protected void logError(String msg){
        // The tag is the runtime subclass name, so errors are labelled with the concrete dialog
        // class.
        LogHelper.e(getClass().getSimpleName(),msg);
    }
    protected String getResString(int resid) {
        return getContext().getString(resid);
    }
    protected String getResStringByName(String name) {
        return getContext().getString(getResId(name));
    }
}
