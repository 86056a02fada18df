/*
 * Builds the "wns.speed4test" request that reports speed-test IP results. The constructor copies
 * the given entries, encodeBody packs them into a WnsCmdSpeed4TestReq through JceCodec, and
 * success or failure drops the list and tells any callback with the request sequence.
 */
package com.tencent.wns.data.protocol;

import com.tencent.wns.jce.QMF_PROTOCAL.QmfDownstream;
import com.tencent.wns.jce.QMF_SERVICE.WnsCmdSpeed4TestReq;
import com.tencent.wns.jce.QMF_SERVICE.WnsReportTestIpInfo;
import com.tencent.wns.log.Logger;
import com.tencent.wns.util.JceCodec;

import java.util.ArrayList;

public class SpeedTestReportRequest extends ProtocolPacket {

	ArrayList<WnsReportTestIpInfo> testIpInfos = new ArrayList<WnsReportTestIpInfo>();

	/**
	 * The argument list must not be null, because the loop dereferences it. Null entries are
	 * skipped, so the kept list can be shorter than the one passed in.
	 */
	public SpeedTestReportRequest(final long uin, final ArrayList<WnsReportTestIpInfo> testIpInfos) {
		super(uin);

		setCommand("wns.speed4test");

		for (WnsReportTestIpInfo testIpInfo : testIpInfos) {
			if(testIpInfo != null){
				this.testIpInfos.add(testIpInfo);
			}
		}
	}

	@Override
	void onSuccess(QmfDownstream data) {
		// Both outcomes release the entries, and the field then stays null for the rest of this
		// object's life.
		if(this.testIpInfos != null){
			this.testIpInfos.clear();
			this.testIpInfos = null;
		}
		if (callback != null)
			callback.onDataSendSuccess(getRequestSeq(), 0, null, false);
	}

	@Override
	void onFailure(int err, String errMsg) {
		Logger.info("SpeedTestReportRequest", String.format("[Session No:%d] ", sessionNo) + String.format("[S:%d] ", getSeqNo())
				+ "Speed Test Report Failed errCode = " + err);
		if(this.testIpInfos != null){
			this.testIpInfos.clear();
			this.testIpInfos = null;	
		}
		if (callback != null)
			callback.onDataSendFailed(getRequestSeq(), err, errMsg);
	}

	@Override
	byte[] encodeBody() {
		WnsCmdSpeed4TestReq testReq = new WnsCmdSpeed4TestReq();
		// The request points at this same list rather than a copy of it.
		testReq.test_ip_info = this.testIpInfos;
		return JceCodec.encode(testReq);
	}

}
