// Stand-in for the WeChat SDK's PayReq (com.tencent.mm.sdk.modelpay); the old sdk package is not served.
package com.tencent.mm.sdk.modelpay;

/**
 * A payment order for the WeChat app, filled from the server's prepay answer.
 */
public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
