// Stand-in for the Tencent upload SDK (not available): the result of an UPS image upload.
package com.tencent.upload.uinterface.data;

public class UpsImageUploadResult {
}
