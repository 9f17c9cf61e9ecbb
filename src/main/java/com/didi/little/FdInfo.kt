/*
 * Pairs a file descriptor's name with its path; FdSnapshot sorts descriptors by that path.
 */
package com.didi.little

data class FdInfo(var name: String,
                  var path: String)
