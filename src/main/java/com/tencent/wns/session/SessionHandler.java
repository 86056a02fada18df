/*
 * Runs the session manager's message loop on the given looper and dispatches on the message code.
 * The codes cover results of opening sessions, periodic timeout and idle checks, push delivery,
 * session errors, speed tests, heartbeat replies and server overload. Each branch reads and
 * changes the manager's session fields and numeric state directly. The state numbers tested here
 * must therefore match those the manager sets.
 */
package com.tencent.wns.session;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.base.os.info.NetworkState;
import com.tencent.wns.config.ConfigManager;
import com.tencent.wns.config.SpeedTestConfig;
import com.tencent.wns.report.ConnectionManager;
import com.tencent.wns.data.protocol.ProtocolPacket;
import com.tencent.wns.log.Logger;
import com.tencent.wns.service.WnsGlobal.RuntimeState;
import com.tencent.wns.service.WnsNotifier;
import com.tencent.wns.speedtest.IpScoreTest;
import com.tencent.wns.speedtest.SpeedTest;
import com.tencent.wns.speedtest.ThirdPartySpeedTest;

class SessionHandler extends Handler {
	
	final SessionManager manager;

	SessionHandler(SessionManager manager, Looper looper) {
		super(looper);
		this.manager = manager;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		// session打开成功
		case 1: {
			// An opened session is matched in order: abandoned ones are closed, active or trying
			// ones are reported as opened, pending ones are reported and removed from the pending
			// set, and any other is closed.
			Session session = (Session) msg.obj;
			if (manager.isAbandonedSession(session)) {
				Logger.warn("SessionManager",
						"handleMessage MSG_TYPE_OPEN_SESSION_SUCCESS is AbandonSession");
				manager.abandonedSessions.remove(session);
				session.close();
				return;
			} else if (manager.isTryingSession(session) || session == manager.masterSession
					|| session == manager.slaveSession || session == manager.tempSession) {
				if (session == manager.masterSession)
					manager.onMasterSessionOpened();
				// The flag is read before onSessionOpened runs, so pending requests are flushed
				// here only if they were still unsent when this open was reported.
				final boolean sent = manager.pendingRequestsSent;
				manager.onSessionOpened(session, msg.arg1);
				if (!sent) {
					manager.sendPendingRequests();
				}
				return;
			} else if (manager.pendingOpenSessions.contains(session)) {
				manager.onSessionOpened(session, msg.arg1);
				manager.pendingOpenSessions.remove(session);
				return;
			}else{
				session.close();
				Logger.error("SessionManager",
					"handleMessage MSG_TYPE_OPEN_SESSION_SUCCESS is unknown session");
				return; 
			}
		
		}

		// session打开失败
		case 2: {
			Session session = (Session) msg.obj;
			if (manager.isAbandonedSession(session)) {
				Logger.warn("SessionManager",
						"handleMessage MSG_TYPE_OPEN_SESSION_FAIL is AbandonSession");
				manager.abandonedSessions.remove(session);
				session.close();
				return;
			}
			if (session == manager.masterSession) {
				Logger.warn("SessionManager",
						"handleMessage MSG_TYPE_OPEN_SESSION_FAIL is mMasterSession,mState = " + manager.state);
				// In state 4 the slave takes over as master, the state drops to 3 and a heartbeat
				// goes out on the new master. Otherwise the master is cleared, the state goes to
				// 0, and a new open is tried only if delayed packets wait and the network is up.
				if (manager.state == 4) {
					manager.masterSession.close();
					manager.setMasterSession(manager.slaveSession);
					manager.slaveSession = null;
					manager.setState(3);
					manager.serviceCallback.sendHeartbeat();
				}else {
					//关闭连接及sesson后，进入重试过程
					manager.setState(0);
					manager.masterSession.close();
					manager.setMasterSession(null);
					if(!manager.delayedPackets.isEmpty()){
						if(NetworkState.isNetworkAvailable()){
							manager.openSession();
						}
					}
				}
				return;
				
			} else if (session == manager.slaveSession) {
				Logger.warn("SessionManager",
						"handleMessage MSG_TYPE_OPEN_SESSION_FAIL is mSlaverSession,mState = " + manager.state);
				manager.slaveSession.close();
				manager.slaveSession = null;
				// A failed slave in state 4 returns the manager to 3; in state 5 a new open starts
				// only if no master remains.
				if (manager.state == 4) {
					manager.setState(3);
				} else if (manager.state == 5) {
					
					//只有在没有master session在工作的情况下，才需要这么做
					if(manager.masterSession == null){
						
						manager.openSession();
					}
				}
				return;
			} else if (session == manager.tempSession) {
				
				Logger.warn("SessionManager",
						"handleMessage MSG_TYPE_OPEN_SESSION_FAIL is mTempSession,mState = " + manager.state);
				
				manager.tempSession.close();
				manager.tempSession = null;
				
				if (manager.state == 2) {
					
					manager.setState(1);
				}
					
			}

			// A failed temp session falls through to here as well, so it is then also checked
			// against the trying set.
			if (manager.isTryingSession(session)) {
				Logger.warn("SessionManager",
						"handleMessage MSG_TYPE_OPEN_SESSION_FAIL is isTryingSession,mState = " + manager.state);
				manager.onSessionOpenFailed(session, msg.arg1);
			} else {
				Logger.error("SessionManager",
						"handleMessage MSG_TYPE_OPEN_SESSION_FAIL is unknown session");
				session.close();
			}
			
			return;
		}

		case 3: {
			manager.openSession();
			return;
		}

		case 4: {

			// Periodic pass: timeouts are checked on every held session and sessions are recycled.
			// Then either an idle last session is reopened when a reconnect is pending, or a slave
			// idle for at least the configured heartbeat time (default 180000 ms) is abandoned.
			// The pass ends with scheduleDispose.
			manager.prepareDispose();
			manager.cleanupSessions();

			if (manager.tempSession != null) {
				manager.tempSession.checkTimeout();
			}
			if (manager.masterSession != null) {
				manager.masterSession.checkTimeout();
			}
			if (manager.slaveSession != null) {
				manager.slaveSession.checkTimeout();
			}

			for (Session session : manager.tryingSessions) {
				if (session != null) {
					session.checkTimeout();
				}
			}
			for (Session session : manager.abandonedSessions) {
				if (session != null) {
					session.checkTimeout();
				}
			}

			manager.recycleSessions();

			Session lastIdleSession = manager.getLastSession();
			if (lastIdleSession != null && lastIdleSession.isIdle()
					&& manager.pendingReconnect) {
				manager.openSession();
				// Cleared after the open so one pending reconnect triggers only one open.
				manager.pendingReconnect = false;
			}
			else if (manager.slaveSession != null
					&& manager.slaveSession.getLastActiveTime() > 0) {
				long idleTime = System.currentTimeMillis()
						- manager.slaveSession.getLastActiveTime();
				if (idleTime >= ConfigManager.getInstance().getHeartbeatConfig()
						.getLong("HeartbeatTime", 3 * 60 * 1000L)) {
					Logger.warn("SessionManager", "slave session idle for " + idleTime
							+ " ms ,so abandon it");
					manager.abandonSlaveSession();
				}
			}

			manager.scheduleDispose();
			return;
		}

		case 5: {
			int packetId = msg.arg1;
			if (manager.pushListener != null) {
				// arg1 selects the push kind: 0 carries a ProtocolPacket and 1 a PushPayload;
				// other values, or no listener, drop the message.
				if (packetId == 0) {
					ProtocolPacket packet = (ProtocolPacket) msg.obj;
					manager.pushListener.onDrivePush(packet);
				} else if (packetId == 1) {
					PushPayload payload = (PushPayload) msg.obj;
					if (payload != null) {
						manager.pushListener.onVPush(payload.getCommand(), payload.getData(), payload.getExtra());
					}
				}
			}
			return;
		}

		// session出错
		case 6: {
			Session session = (Session) msg.obj;
			int error = msg.arg1;
			
			Logger.error("SessionManager" , "MSG_TYPE_SESSION_ERROR reason = " + error);

			// 562 is only forwarded as a service event. Other errors reopen the same session to
			// its own server when the network is up and the app is in the foreground or the
			// session was busy; otherwise all sessions are closed.
			if (error == 562) {
				if (manager.serviceCallback != null)
					manager.serviceCallback.onServiceEvent(562, null, null);
			} else {
				if (session == manager.masterSession){
					
					ConnectionManager.getInstance().setMasterSessionInfo(null);
				}
				
				if(NetworkState.isNetworkAvailable() && (manager.runtimeState == RuntimeState.Foreground || !session.isIdle())){
					
					//有网络、前台、或非空闲断开，则立即重连
					manager.prepareReconnect();
					session.open(manager.uin, session.getServerProfile(), true);
				}else{
				
					manager.closeAllSessions();
				}
			}
			return;
		}

		case 7: {
			
			SpeedTestConfig waConfig = ConfigManager.getInstance().getSpeedTestConfig();
			
			if (waConfig != null) {
				SpeedTest.getInstance().startTest(manager.uin, waConfig.getTestTargets());
			}
			
			// The flag is cleared before the test starts, so a test that throws is not retried on
			// the next message.
			if(manager.needScoreTest){
				
				manager.needScoreTest = false;
				
				try {
					
					final IpScoreTest test = new IpScoreTest();
					test.startTest(manager.uin);
					
				} catch (Exception e) {
					Logger.info("SessionManager", " ScoreTes error", e);
				}
			}
			
			
			
			return;
		}
		case 8: {
			
			manager.closeAllSessions();
			// Sessions close before the service hears the event; the error text is read from the
			// message bundle under ERROR_MSG.
			manager.serviceCallback.onServiceEvent(msg.arg1, msg.getData().getString("ERROR_MSG"), msg.obj);
			return;
		}
		case 9:
			ProtocolPacket pkt = (ProtocolPacket) msg.obj;
			if (pkt != null) {
				// Null packets are ignored; the stored queue is what case 2 checks before
				// reopening after a master failure.
				manager.delayedPackets.add(pkt);
			}
			return;
		case 10:
			
			manager.resetDomainAddress();

			return;
		case 11:

			manager.detectSessionState();

			return;
		// 心跳回包
		case 12:
			int reason = msg.arg1;
			// The client hears the heartbeat's result as event 8 (0 for an answer).
			WnsNotifier.sendEvent(8, reason == 548 ? 0 : reason);
			// Both 548 and 0 count as success. On failure in state 5, the master is abandoned and
			// a new open starts if there is no slave. In the background a 515 alternates: the
			// first schedules a single reopen after 1000 ms, and the next one closes all sessions.
			if (reason != 548 && reason != 0) {

				if (manager.state == 5) {

					Logger.warn("SessionManager",
							"send heartbeat fail under detect_seesion_state");

					manager.abandonedSessions.add(manager.masterSession);
					manager.setMasterSession(null);

					if (manager.slaveSession == null) {

						manager.openSession();
					}
					manager.reportSessionEvent(553);
				}

				if (manager.runtimeState != RuntimeState.Foreground
						&& reason == 515) {

					if (manager.retryHeartbeatOnFail) {

						Logger.warn("SessionManager", "send heartbeat fail,so try once again");
						manager.retryHeartbeatOnFail = false;

						if (NetworkState.isNetworkAvailable()) {

							this.sendMessageDelayed(
									obtainMessage(3),
									1000L);
						}
					} else {

						Logger.warn("SessionManager", "send heartbeat fail,so close session");
						manager.retryHeartbeatOnFail = true;
						manager.closeAllSessions();
					}
				}
				return;
			}
			
			// A successful heartbeat in state 5 returns the manager to 3, clears the detect time
			// and flushes pending requests.
			if (manager.state == 5) {

				Logger.warn("SessionManager",
						"send heartbeat success under detect_seesion_state");

				manager.setState(3);

				manager.reportSessionEvent(551);

				manager.sessionDetectTime = 0L;
				manager.sendPendingRequests();
			}

			manager.retryHeartbeatOnFail = true;
			if (manager.masterSession != null) {
				// arg2 is the session number the heartbeat went on. A reply from another session,
				// once the master has already answered, triggers a fresh heartbeat on the master.
				// The master's own first reply marks it as answered.
				if (manager.masterSession.getSessionNo() != msg.arg2
						&& manager.masterSession.isHeartbeatBack()) {

					if (manager.serviceCallback != null) {
						
						Logger.info("SessionManager" , "heartbeat back but its not on master session ,and master session hb has  back, send hb via master session again");
						manager.serviceCallback.sendHeartbeat();
					}
					return;
				} else {
					if (manager.masterSession.getSessionNo() == msg.arg2
							&& manager.masterSession.isHeartbeatBack() == false) {

						Logger.info("SessionManager", "first heartbeat on session no:" + manager.masterSession.getSessionNo() + " back");
						manager.masterSession.setHeartbeatBack(true);
					}
					
				}
			}
			return;

		case 13: {
			
			Logger.warn("SessionManager", "server is overload!!!");
			
			// Removing any queued 14 before reposting restarts the window on every overload
			// report, so sessions close only 30 s after the latest one.
			this.removeMessages(14);
			
			this.sendEmptyMessageDelayed(14, 30 * 1000L);
			
			return;
		}

		case 14: {
			
			Logger.warn("SessionManager", "overload more than 30s,so close sessions");
			manager.closeAllSessions();
			return;
		}
		case 15:
			ThirdPartySpeedTest.getInstance().startIfDue();
			break;
		default:
			Logger.error("SessionManager", "handleMessage unknown msgid = " + msg.what);
			return;
		}
	}
}
