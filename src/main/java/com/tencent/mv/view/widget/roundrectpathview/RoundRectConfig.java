/*
 * Holds the state the renderer draws from: size, corner radius, rotation in degrees, traced
 * percent, colours, stroke width and checked flag. The fields are package-private so the view and
 * the renderer in this package use them directly.
 */
package com.tencent.mv.view.widget.roundrectpathview;

import android.graphics.Color;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class RoundRectConfig
{
	float rotation = 0.0f;

	int width = 0;
	int height = 0;

	float radius = 15.0f;
	float percent = 0.00f;

	int strokeColor = Color.BLUE;
	int fillColor = Color.RED;
	int strokeWidth = 10;
	boolean checked = false;

	public RoundRectConfig()
	{
		Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
	}

	/**
	 * Copies field by field, so the renderer keeps a snapshot that later in-place edits to the
	 * source do not change.
	 */
	static RoundRectConfig copy(RoundRectConfig source)
	{
		RoundRectConfig config = new RoundRectConfig();

		config.fillColor = source.fillColor;
		config.height = source.height;
		config.checked = source.checked;
		config.percent = source.percent;
		config.radius = source.radius;
		config.rotation = source.rotation;
		config.strokeColor = source.strokeColor;
		config.strokeWidth = source.strokeWidth;
		config.width = source.width;

		return config;
	}
}
