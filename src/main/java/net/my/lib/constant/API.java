package net.my.lib.constant;

import com.velratro.tmc.net.RxRetrofitManager;

/**
 * The shop server's addresses. The shop is served at "esb?gn=..&cz=.." of the app's own server
 * (the base URL setting, RxRetrofitManager.getBaseUrl()).
 */
public class API {

    /** Prefix of every shop call; gn (module) and cz (operation) follow. */
    public static final String ESB = RxRetrofitManager.getBaseUrl() + "esb?";

    /** Shop logout (LUserInfoUtils clears the local token before it posts this). */
    public static final String LOGOUT = ESB + "gn=yh&cz=tc";
}
