/*
 * Gives presenters a shared base. The constructor reduces the given context to the application
 * context. From that context it obtains the API service, the record data source and a resource
 * lookup, which subclasses reach through protected fields. getString resolves a string resource by
 * its name through that lookup, and showToast shows a message on the application context.
 */
package com.talvavia.sdk.witgame.presenter;

import android.content.Context;

import com.talvavia.sdk.witgame.api.ApiService;
import com.talvavia.sdk.witgame.api.ApiServiceProxy;
import com.talvavia.sdk.witgame.common.res.ResourceLookup;
import com.talvavia.sdk.witgame.common.utils.ToastUtils;
import com.talvavia.sdk.witgame.data.DataManager;
import com.talvavia.sdk.witgame.data.contract.DataSource;

public class BasePresenter {
    protected Context context;
    protected ApiService api;
    protected DataSource recordStore;
    protected ResourceLookup stringResolver;

    /**
     * The no-argument constructor is private and throws, so every subclass has to pass a non-null
     * context.
     */
    @SuppressWarnings("unused")
    private BasePresenter() {
        throw new UnsupportedOperationException();
    }

    protected BasePresenter(Context context) {
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        this.context = context.getApplicationContext();
        this.api = ApiServiceProxy.getInstance(this.context);
        this.recordStore = DataManager.getInstance(this.context);
        this.stringResolver = new ResourceLookup(this.context);
    }

    protected String getString(String resName) {
        return context.getString(stringResolver.getResourceId(resName));
    }

    protected void showToast(String msg){
        ToastUtils.showToast(this.context, msg);
    }
}
