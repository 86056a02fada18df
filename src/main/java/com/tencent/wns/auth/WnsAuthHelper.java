/*
 * Starts account authentication by building an AuthTask from the request and running it with a
 * WnsAuthCallback listener, which answers the client and then calls back into reportWtLoginDetail.
 * Input and network failures are answered directly with a BundleResult, not through notifyFailure.
 * reportWtLoginDetail picks a report key from the task's login type, bounds the measured duration
 * and sends a single report through ConnectionManager.
 */
package com.tencent.wns.auth;

import android.os.RemoteException;
import com.tencent.base.debug.Tracer;
import com.tencent.base.os.info.NetworkState;
import com.tencent.wns.ipc.BundleResult;
import com.tencent.wns.ipc.BundleResponseContext;
import com.tencent.wns.ipc.IServiceCallback;
import com.tencent.wns.log.Logger;
import com.tencent.wns.login.AuthResult;
import com.tencent.wns.login.AuthTask;
import com.tencent.wns.login.WtLoginTracker;
import com.tencent.wns.report.ConnectionManager;
import com.tencent.wns.report.ReportParams;

public class WnsAuthHelper extends AuthHelper {

    private static final AuthHelper instance = new WnsAuthHelper();

    public static AuthHelper getInstance() {
        return instance;
    }
    
    @Override
    public int auth(BundleResponseContext request, IServiceCallback callback) throws RemoteException {
        Tracer.mark("auth arrived service server");

        // An empty account counts as missing and gets 522, and it is checked before the network.
        // Both failures return -1 without starting a task, and each response is skipped when the
        // callback is null.
        if ((request == null) || request.getWnsAccount() == null || request.getWnsAccount().length() < 1) {
            BundleResult br = new BundleResult();
            br.setResultCode(522);
            if (callback != null) {
                callback.onResponse(br.toBundle());
            }
            return -1;
        } else {
            if (!NetworkState.isAvailable()) {
                BundleResult br = new BundleResult();
                br.setResultCode(519);
                if (callback != null) {
                    callback.onResponse(br.toBundle());
                }
                return -1;
            }
        }

        try {
            AuthTask t = new AuthTask(request.getWnsAccount(), request.getAuthCredential(), request.getAuthMode(),
                    request.getAuthFlags(), request.getAuthExtra(), request.getAuthOptions());
            t.setStartTime(System.currentTimeMillis());

            Logger.info("WnsAuthHelper", "BEGIN Auth => " + t);

            t.setListener(new WnsAuthCallback(this, callback));
            t.start();
        } catch (Exception e) {
            // Any exception while building or starting the task is rethrown as an Error, which the
            // declared RemoteException does not cover.
            throw new Error(e);
        }
        return 0;
    }

    final void reportWtLoginDetail(final AuthTask t, final AuthResult r, final long start, final long end) {

        // A null result was sent to the client as 525.
        int ret = (r == null) ? 525 : r.getResultCode();

        // Only 519 ends here; every other code, including 0 for success, can be reported.
        switch (ret) {
            case 519:
                // no network, nothing to report
                return;
            default:
                break;
        }

        String reportKey = null;
        String detail = null;

        // Login types 100, 101 and 105 share one key, and 102 and 103 each add the task's extra
        // info in braces before the tracker detail. Type 109 has its own key, and any other type
        // leaves reportKey null so nothing is sent.
        switch (t.getLoginType()) {
            case 100:
            case 101:
            case 105:
                reportKey = "wns.internal.login.wt";
                detail = WtLoginTracker.getInstance().getDetail();
                break;

            case 102:
                reportKey = "wns.internal.login.wt.refresh";
                detail = "{" + t.getExtraInfo() + "}, " + WtLoginTracker.getInstance().getDetail();
                break;

            case 103:
                reportKey = "wns.internal.login.wt.qq";
                detail = "{" + t.getExtraInfo() + "}, " + WtLoginTracker.getInstance().getDetail();
                break;

            case 109:
                reportKey = "wns.internal.login.wt.fast";
                detail = WtLoginTracker.getInstance().getDetail();
                break;

            default:
                break;
        }

        if (reportKey == null) {
            return;
        }

        Logger.debug("WnsAuthHelper", "WTLOGIN-DETAIL: " + detail);

        long timeCost = end - start;

        // Durations under 1 ms or over one hour (3,600,000 ms) are replaced by 1234567: 1500 ms is
        // kept, while 0 ms, a negative value or 7,200,000 ms are replaced.
        if (timeCost < 1L || timeCost > (1 * 60 * 60 * 1000L)) {
            timeCost = 1234567L; // invalid
        }

        ReportParams params = ConnectionManager.getInstance().obtainParams();
        params.set(9, t.getAccount());
        params.set(10, reportKey);
        params.set(12, Long.valueOf(timeCost));
        params.set(11, Integer.valueOf(ret));
        params.set(17, detail);
        params.set(13, Integer.valueOf(0));
        params.set(14, Integer.valueOf(0));
        params.set(15, "N/A");
        params.set(16, "0");
        params.set(18, Integer.valueOf(0));
        // The report is followed at once by flush and upload on the same ConnectionManager, so
        // each finished authentication is sent without waiting for others.
        ConnectionManager.getInstance().report(params);
        ConnectionManager.getInstance().flush();
        ConnectionManager.getInstance().upload();
    }
}
