package com.tencent.mv.view.module.homepage.vm.impl.starrank;

// Marker type for the package-private BannerViewHolder constructor
class ConstructorMarker
{
}
