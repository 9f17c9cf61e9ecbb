package com.didi.soda.web.model;

import java.io.Serializable;

/**
 * What a web page hands over when it asks for photos.
 */
public class PhotoJsBridgeData {

    public static class GetPhotoData implements Serializable {
    }
}
