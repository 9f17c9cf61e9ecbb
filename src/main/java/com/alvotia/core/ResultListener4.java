package com.alvotia.core;

public interface ResultListener4 {

    void onResult(LocationError r);

}
