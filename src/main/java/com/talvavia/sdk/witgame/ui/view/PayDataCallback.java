/*
 * Receives the two order query replies and the reply that confirms an order by password, and hands
 * out the view's ProcessDialog.
 */
package com.talvavia.sdk.witgame.ui.view;

import com.talvavia.sdk.witgame.common.ui.dialog.ProcessDialog;
import com.talvavia.sdk.witgame.model2.EmptyResult;
import com.talvavia.sdk.witgame.model2.QueryOrderResult;

public interface PayDataCallback extends LoadingDialog {
    ProcessDialog getProgressDialog();

    void onQueryOrderResult(QueryOrderResult result);

    void onQueryOrderByNoResult(EmptyResult result);

    void onUseQibiResult(EmptyResult result);
}
