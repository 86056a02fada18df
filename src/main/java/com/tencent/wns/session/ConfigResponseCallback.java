/*
 * Handles the reply to a config request. Every outcome is first reported to the session manager
 * under the request's command. A reason 548 reply that carries data is cast to the config response
 * and passed to the config manager. A plain success (reason 0), and every error, go to the
 * manager's service callback together with the original request and flags.
 */
package com.tencent.wns.session;

import QMF_PROTOCAL.mobile_get_config_rsp;

import com.tencent.wns.config.ConfigManager;
import com.tencent.wns.data.protocol.ProtocolCallback;
import com.tencent.wns.data.protocol.ProtocolRequest;

class ConfigResponseCallback implements ProtocolCallback {
	final SessionManager manager;
	final ProtocolRequest request;
	final byte flags;
	ConfigResponseCallback(SessionManager manager, ProtocolRequest request, byte flags){
		this.manager = manager;
		this.request = request;
		this.flags = flags;
	}
	
	@Override
	public void onSuccess(long uin, int reason, Object data, boolean fromService) {
		manager.reportResult(reason, request.getCommand());
		
		if (reason == 548) {  
			// 如果下发配置则先更新配置
			if (data != null) {
				mobile_get_config_rsp rsp = (mobile_get_config_rsp) data;
				ConfigManager.getInstance().updateConfig(rsp.cookies, rsp.scene_flag, rsp.getConfig());
			}
		} else {
			// Success reasons other than 0 and 548 are reported above but never forwarded to the
			// service callback.
			if (reason == 0 && manager.serviceCallback != null)
				manager.serviceCallback.onRequestResult(uin, reason, null, flags, request);
		}
	}

	@Override
	public void onError(long uin, int reason, String err) {
		manager.reportResult(reason, request.getCommand());
		if (manager.serviceCallback != null)
			manager.serviceCallback.onRequestResult(uin, reason, (err != null) ? err.getBytes() : null, flags, request);
	}

	@Override
	public void onDataReceived(long uin, boolean fromService, byte[] pushData) {
	}
}
