package com.didi.common.map.model;

public class p_2 {
}
