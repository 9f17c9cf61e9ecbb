/*
 * Empty marker type taken by ImageUploader's public constructor.
 */
package com.didiglobal.merchant.foundation.flutter_merchant_foundation.network.file_upload;

public final class ConstructorTag {}
