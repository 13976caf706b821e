package com.velratro.tmc.plane.PlaneInternationalQuery;

import com.velratro.tmc.base.mvp.IView;

/**
 * Contract of the international inquiry screens; they need no presenter, so V adds nothing.
 */
public interface PlaneInternationalContrast {

    interface V extends IView {
    }
}
