package com.tencent.mv.view.module.homepage.vm.impl;

// Marker type that lets package code reach TouchDirectionTracker's private constructor.
class SyntheticConstructorMarker {
}
