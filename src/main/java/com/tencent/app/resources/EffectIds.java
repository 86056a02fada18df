/*
 * Holds five int identifiers as static finals, each set once in the static block, so none of them
 * is a compile-time constant.
 */
package com.tencent.app.resources;

public final class EffectIds {
	public static final int no_effect;
	public static final int per_pixel_fragment_shader;
	public static final int per_pixel_vertex_shader;
	public static final int sphere;
	public static final int vertex;

	static {
		no_effect = 2131034113;
		per_pixel_fragment_shader = 2131034114;
		per_pixel_vertex_shader = 2131034115;
		sphere = 2131034116;
		vertex = 2131034117;
	}
}
