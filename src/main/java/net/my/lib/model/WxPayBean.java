/*
 * Holds the prepay answer: the order number, plus the prepay id, nonce, timestamp and sign that
 * start the WeChat payment. It has getters only.
 */
package net.my.lib.model;

/** The WeChat prepay order of an order (gn=dd&cz=ddzf, zffs 2). */
public class WxPayBean {
    private boolean success;
    private String ddbh;
    private String prepayid;
    private String noncestr;
    /**
     * Kept as a String, exactly as the answer gives it, with no conversion to a number.
     */
    private String timestamp;
    private String sign;

    public boolean isSuccess() {
        return success;
    }

    public String getDdbh() {
        return ddbh;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
