/*
 * An empty final class; it declares no fields, constants or methods.
 */
package com.didi.flutter.uni_apollo;

public final class ApolloConstants {}
