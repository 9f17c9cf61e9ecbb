package com.didi.common.map.model;

public class AnimationOverlayStyle {
}
