package com.velratro.tmc.personalcenter.bean;

/**
 * Posted after an employee was added; info "1" asks the lists to reload.
 */
public class EditContastsEvent {

    private String info;

    public EditContastsEvent(String info) {
        this.info = info;
    }

    public String getInfo() {
        return info;
    }
}
