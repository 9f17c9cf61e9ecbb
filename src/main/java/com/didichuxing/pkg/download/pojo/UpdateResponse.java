package com.didichuxing.pkg.download.pojo;

/**
 * The package server's answer to getUpdates.
 */
public class UpdateResponse {
    public int errno;
    public String errmsg;
    public UpdateBean data;
}
