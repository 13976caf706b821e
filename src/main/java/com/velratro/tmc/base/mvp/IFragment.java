/*
 * Extends the IView contract with a getter for a Bundle held by the implementing view.
 */
package com.velratro.tmc.base.mvp;

import android.os.Bundle;

public interface IFragment extends IView {
    Bundle getBundle();

}
