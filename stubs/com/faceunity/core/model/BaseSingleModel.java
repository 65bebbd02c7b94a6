/*
 * Stand-in for FaceUnity's single-bundle model base. Subclasses send parameters through w and C,
 * build their full map in j and name their controller in s; with no renderer, nothing receives them.
 */
package com.faceunity.core.model;

import com.faceunity.core.entity.FUBundleData;
import java.util.LinkedHashMap;

public abstract class BaseSingleModel {
    protected final FUBundleData controlBundle;

    public BaseSingleModel(FUBundleData controlBundle) {
        this.controlBundle = controlBundle;
    }

    protected void w(String key, Object value) {
    }

    protected void C(String key, String path) {
    }

    protected abstract LinkedHashMap<String, Object> j();

    protected abstract Object s();
}
