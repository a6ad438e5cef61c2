package com.talvavia.sdk.witgame.ui.view;

import com.talvavia.sdk.witgame.common.ui.dialog.ProcessDialog;
import com.talvavia.sdk.witgame.model2.EmptyRequest;
import com.talvavia.sdk.witgame.model2.QueryOrderResult;

public interface PayDataCallback extends LoadingDialog {
    ProcessDialog getSProgressDialog();

    void onQueryOrderResult(QueryOrderResult result);

    void onQueryOrderByNoResult(EmptyRequest result);

    void onUseQibiResult(EmptyRequest result);
}
