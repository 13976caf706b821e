package com.velratro.tmc.common.bean;

/**
 * The query of the travel application list in its older form; the list now sends a
 * CrmAppformModel, and only keeps a field of this type.
 */
public class RequestApplyNoListBean {
}
