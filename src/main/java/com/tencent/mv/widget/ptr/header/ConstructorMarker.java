package com.tencent.mv.widget.ptr.header;

/**
 * Marker parameter type for the package-level constructor of StoreHouseRunner.
 */
class ConstructorMarker {
}
