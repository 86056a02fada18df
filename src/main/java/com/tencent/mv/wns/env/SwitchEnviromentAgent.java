/*
 * Contract for choosing among EnvironmentConfig entries: getConfigs supplies the list and
 * setConfig selects one. EnvironmentType names each environment with an int code and a display
 * title.
 */
package com.tencent.mv.wns.env;

import java.util.ArrayList;

public abstract interface SwitchEnviromentAgent
{
	public abstract void setConfig(EnvironmentConfig config);

	public abstract ArrayList<EnvironmentConfig> getConfigs();

	/**
	 * Every code listed here is distinct, so getValue identifies a single constant. The titles are
	 * display text only.
	 */
	public enum EnvironmentType {
		WORK_ENVIROMENT(0, "正式环境"),

		SELF_DEFINE(1001, "自定义"),

		DB_TGW(401, "DB-TGW"),
		DB2(504, "DB2 203.0.113.1"),
		DEV001(503, "开发环境 203.0.113.2"),
		DEV004(508, "测试环境 203.0.113.3"),
		DEV005(509, "鉴权环境 203.0.113.4"),

		TEST001(601, "TEST_001"),
		TEST002(602, "TEST_002"),
		TEST003(603, "TEST_003"),
		TEST004(604, "TEST_004"),
		TEST005(605, "TEST_005"),

		TOUCH001(701, "TOUCH_001"),

		SZ_TELECOM(101, "深圳电信"),
		SZ_UNICOM(102, "深圳联通"),
		SZ_CMCC(103, "深圳移动"),

		SH_TELECOM(201, "上海电信"),
		SH_UNICOM(202, "上海联通"),
		SH_CMCC(203, "上海移动"),
		SH_GRAY(205, "上海灰度环境"),

		TJ_TELECOM(301, "天津电信"),
		TJ_UNICOM(302, "天津联通"),
		TJ_CMCC(303, "天津移动"),
		TJ_GRAY(305, "天津灰度环境"),

		HK(351, "香港");

		private int value;
		private String title;

		private EnvironmentType(int value, String title)
		{
			this.value = value;
			this.title = title;
		}

		/**
		 * Returns the numeric code given in the constant's declaration.
		 */
		public int getValue() {
			return this.value;
		}

		public String getTitle() {
			return this.title;
		}
	}
}
