package com.tencent.mv.widget.mvView;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class TimedEvent {
	int time;
	int flags;
	public static final int COMMAND_BIT_SHOW = 1;
	public static final int COMMAND_BIT_HIDE = 2;
	public static final int COMMAND_BIT_CLEAR = 4;
	public static final int COMMAND_BIT_END = 8;
	public static final char COMMAND_SHOW = '\u0001';
	public static final char COMMAND_HIDE = '\u0002';
	public static final char COMMAND_CLEAR = '\u0004';
	public static final char COMMAND_END = '\b';

	public TimedEvent(int flags, int time) {
		this.flags = flags;
		this.time = time;
		Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
	}
}
