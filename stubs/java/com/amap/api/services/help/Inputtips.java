// Stand-in for the AMap input tips (com.amap.api.services.help), a remote service that does not run here. The app
// only implements its listener; rCode 1000 = success.
package com.amap.api.services.help;

import java.util.List;

public class Inputtips {

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }
}
