package com.didi.unifylogin.base.net.pojo.response;

import java.util.List;

public class GateKeeperResponse extends BaseResponse {
    public List<Role> roles;

    public static class Role {
        public int id;
        public String text;
    }
}
