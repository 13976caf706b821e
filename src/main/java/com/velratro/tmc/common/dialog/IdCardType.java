package com.velratro.tmc.common.dialog;

import java.io.Serializable;

/**
 * A certificate type offered in the type pickers: key (1 ID card, J, T, H, passport ...) and
 * name. chinese: names are written in Chinese by default; bilingualism: a Chinese or English
 * name may be given. checked marks the current choice in a picker.
 */
public class IdCardType implements Serializable {
    private String key;
    private String name;
    private boolean chinese;
    private boolean bilingualism;
    private boolean checked;

    public IdCardType(String key, String name) {
        this.key = key;
        this.name = name;
    }

    public IdCardType(String key, String name, boolean checked) {
        this(key, name);
        this.checked = checked;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public boolean isChinese() {
        return chinese;
    }

    public boolean isBilingualism() {
        return bilingualism;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
