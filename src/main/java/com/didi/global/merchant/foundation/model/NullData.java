/*
 * Empty model for a JSON payload whose fields are all ignored.
 */
package com.didi.global.merchant.foundation.model;

import app.json2.JsonNullPolicy;

@JsonNullPolicy
public class NullData {
}
