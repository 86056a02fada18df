/*
 * Makes a span of a TextCell's text draw in the paint's link color without an underline, and on
 * click starts the cell's intent, but only when the cell is clickable and the intent is not null.
 */
package com.tencent.mv.view.module.homepage.vm.impl_second_page.videoinfo.widget.text;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class TextCellLinkSpan extends ClickableSpan
{
	final TextCell cell;

	TextCellLinkSpan(TextCell cell)
	{
		this.cell = cell;
	}

	@Override
	public void updateDrawState(TextPaint ds)
	{
		ds.setColor(ds.linkColor);
		ds.setUnderlineText(false);
	}

	@Override
	public void onClick(View widget)
	{
		if (cell.clickable())
		{
			Intent intent = cell.getIntent();
			if (intent != null)
			{
				widget.getContext().startActivity(intent);
			}
		}
	}
}
