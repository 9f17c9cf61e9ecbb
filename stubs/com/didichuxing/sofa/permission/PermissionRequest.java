// Stand-in for the permission SDK's request: a request for runtime permissions made on behalf of a host.
package com.didichuxing.sofa.permission;

public class PermissionRequest<T> {
}
