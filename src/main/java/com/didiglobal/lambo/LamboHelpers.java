/*
 * Final class with no members; it defines nothing callable.
 */
package com.didiglobal.lambo;

public final class LamboHelpers {
}
