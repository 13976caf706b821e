// Stand-in for the WeChat SDK's WXAPIFactory (com.tencent.mm.sdk.openapi). WeChat pay is a billing service that does
// not run here: the handle registers nothing and takes no payment, so an order stays unpaid.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new NoWeChatApi();
    }

    /** No WeChat app to talk to: every request is refused and nothing is paid. */
    private static class NoWeChatApi implements IWXAPI {

        @Override
        public boolean registerApp(String appId) {
            return false;
        }

        @Override
        public boolean sendReq(PayReq req) {
            Log.w("WXAPI", "no WeChat here; order " + req.prepayId + " stays unpaid");
            return false;
        }
    }
}
