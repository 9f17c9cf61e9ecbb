package com.didi.common.map.model;

public class t_2 {
}
