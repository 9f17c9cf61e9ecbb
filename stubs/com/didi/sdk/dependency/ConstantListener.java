// Stands in for the SDK's host constants: the business ids the host app owns.
package com.didi.sdk.dependency;

public interface ConstantListener {

    String[] getBusinessIds();
}
