package com.velratro.tmc.net.bean;

import java.util.List;

/**
 * The answer of an upload: the server addresses of the stored pictures.
 */
public class ImgLoad {

    private List<String> uploadPath;

    public List<String> getUploadPath() {
        return uploadPath;
    }
}
