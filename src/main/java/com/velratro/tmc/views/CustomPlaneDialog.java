package com.velratro.tmc.views;

/**
 * The flight screens' notice dialog with a picture (shown through
 * DialogUtil.showDialogWithPicture); only its button listener is used by the screens.
 */
public class CustomPlaneDialog {

    private CustomPlaneDialog() {
    }

    public static class Builder {
        public interface OnBottomClickListener {
            void onLeftClick();

            void onRightClick();
        }
    }
}
