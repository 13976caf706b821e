// Stand-in for the WeChat SDK's IWXAPI (com.tencent.mm.sdk.openapi); the old sdk package is not served.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * The app's handle on WeChat, made by WXAPIFactory.
 */
public interface IWXAPI {

    /** True once the app id is registered with WeChat. */
    boolean registerApp(String appId);

    /** True when WeChat took the request. */
    boolean sendReq(PayReq req);
}
