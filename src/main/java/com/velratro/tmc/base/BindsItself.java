package com.velratro.tmc.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a screen or page that calls ButterKnife.bind on itself, so that it is bound once, by its own
 * binding: BaseActivity, BaseMvpActivity, MvpActivity and BaseLazyFragment leave the binding to it. With afterCreate,
 * the screen binds itself only after super.onCreate while its setup (initData, initView...) already uses
 * its views: its base binds it for that setup and lets that binding go at the end of onCreate.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Inherited
public @interface BindsItself {
    boolean afterCreate() default false;
}
