package com.velratro.tmc.common.loadSirCallback;

import com.kingja.loadsir.callback.Callback;
import com.velratro.tmc.R;

/**
 * The status pages a screen can show over its content (through AutoLoadSirPageListener), and the
 * view contract of a screen that shows them.
 */
public final class StatusPageSetting {

    private StatusPageSetting() {
    }

    /**
     * A screen with status pages. Until the screen has set up its pages these calls do nothing.
     */
    public interface V {
        void showLoading();

        void showSuccess();

        void showEmpty();

        void showNoLocation();

        void showTimeOut();

        void showTimeOut(String msg);

        void showNotNetSupport();
    }

    /**
     * The status pages. The name is the part after "|" of the status a reload listener receives.
     */
    public enum Pages {
        LOADING(LoadingCallback.class),
        EMPTY(EmptyPageCallback.class),
        TIMEOUT(TimeoutCallback.class);

        private final Class<? extends Callback> callback;

        Pages(Class<? extends Callback> callback) {
            this.callback = callback;
        }

        public Class<? extends Callback> getCallback() {
            return callback;
        }
    }

    public static class LoadingCallback extends Callback {
        @Override
        protected int onCreateView() {
            return R.layout.status_page_loading;
        }
    }

    public static class EmptyPageCallback extends Callback {
        @Override
        protected int onCreateView() {
            return R.layout.status_page_empty;
        }
    }

    public static class TimeoutCallback extends Callback {
        @Override
        protected int onCreateView() {
            return R.layout.status_page_timeout;
        }
    }
}
