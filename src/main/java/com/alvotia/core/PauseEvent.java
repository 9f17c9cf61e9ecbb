package com.alvotia.core;

public class PauseEvent implements Describable {
}
