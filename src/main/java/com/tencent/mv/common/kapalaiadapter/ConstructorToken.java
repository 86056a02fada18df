/*
 * Empty marker type used to reach ModelCompatManager's package-private constructor.
 */
package com.tencent.mv.common.kapalaiadapter;

class ConstructorToken { }
