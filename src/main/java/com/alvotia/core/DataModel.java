package com.alvotia.core;

public interface DataModel {
}
