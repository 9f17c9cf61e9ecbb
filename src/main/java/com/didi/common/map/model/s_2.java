package com.didi.common.map.model;

public class s_2 {
}
