/* Stand-in for the host framework (com.quicksdk), which no registry serves: only what the adapter uses. */
package com.quicksdk.apiadapter;

public interface IAdapterFactory {
    ISdkAdapter adtSdk();

    IUserAdapter adtUser();

    IPayAdapter adtPay();

    IActivityAdapter adtActivity();

    IExtendAdapter adtExtend();
}
