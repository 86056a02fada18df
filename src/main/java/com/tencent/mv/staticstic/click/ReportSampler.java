/*
 * Holds one random decision: resample enables it when a draw in [0,1) is at most the rate, about
 * 1% for 0.01.
 */
package com.tencent.mv.staticstic.click;

import java.util.Random;

/**
 * 上报采样：按采样率随机决定是否启用
 */
final class ReportSampler {

	private static final Random random = new Random();

	private boolean enabled;

	public void resample(float sampleRate) {
		enabled = (random.nextFloat() <= sampleRate);
	}

	public boolean isEnabled() {
		return enabled;
	}
}
