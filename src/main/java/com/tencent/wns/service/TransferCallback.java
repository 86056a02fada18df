/*
 * Turns the outcome of a transfer started by ServantRequestTask into an UploadResponse bundle for
 * the task's IServiceCallback. Success copies the fields of the QmfDownstream reply. Raw data
 * arrives as a succeeded response with both codes 0. Errors carry the WNS code and message with no
 * body. Each path does nothing when the task has no callback, and a RemoteException from the
 * remote side is only logged.
 */
package com.tencent.wns.service;

import android.os.RemoteException;

import com.tencent.wns.data.protocol.ProtocolCallback;
import com.tencent.wns.ipc.IServiceCallback;
import com.tencent.wns.ipc.UploadResponse;
import com.tencent.wns.jce.QMF_PROTOCAL.QmfDownstream;
import com.tencent.wns.log.Logger;

import java.io.Serializable;

class TransferCallback implements ProtocolCallback {
   final ServantRequestTask task;

   TransferCallback(ServantRequestTask dispatchEvent) {
      this.task = dispatchEvent;
   }

   @Override
   public void onSuccess(long uin, int bizCode, Object rspObject, boolean fromServer) {
      IServiceCallback cb = this.task.callback;
      if(cb != null) {
         try {
            // The response object is treated as a QmfDownstream. A null object is reported as
            // error 539 through onError instead.
            QmfDownstream dss = (QmfDownstream)rspObject;
            if(dss == null) {
               this.onError(uin, 539, "Success But No Data !?");
            } else {
               UploadResponse rsp = new UploadResponse();
               rsp.setWnsCode(dss.WnsCode);
               rsp.setBusiBuff(dss.BusiBuff);
               rsp.setBizCode(dss.BizCode);
               rsp.setErrMsg(dss.WnsErrorMsg);
               rsp.setFromServer(fromServer);
               // Succeeded mirrors fromServer, so a reply that did not come from the server is
               // reported as not succeeded even on this success path.
               rsp.setSucceeded(fromServer);
               rsp.setExtra((Serializable)dss.Extra);
               Logger.i(this.task.servant.logTag, "END Transfer(S) => " + rsp);
               this.task.callback.onResponse(rsp.toBundle());
            }
         } catch (RemoteException ex) {
            Logger.i(this.task.servant.logTag, "透传回调远端异常", ex);
         }

      }
   }

   @Override
   public void onDataReceived(long uin, boolean fromServer, byte[] data) {
      if(this.task.callback != null) {
         try {
            UploadResponse rsp = new UploadResponse();
            // Raw data has no WNS or biz code of its own, so both are 0 and the response counts as
            // succeeded whether or not it came from the server.
            rsp.setWnsCode(0);
            rsp.setBusiBuff(data);
            rsp.setBizCode(0);
            rsp.setErrMsg((String)null);
            rsp.setFromServer(fromServer);
            rsp.setSucceeded(true);
            Logger.i(this.task.servant.logTag, "END Transfer(V) => " + rsp);
            this.task.callback.onResponse(rsp.toBundle());
         } catch (RemoteException ex) {
            Logger.i(this.task.servant.logTag, "透传回调远端异常", ex);
         }

      }
   }

   @Override
   public void onError(long uin, int errCode, String errMsg) {
      if(this.task.callback != null) {
         try {
            UploadResponse rsp = new UploadResponse();
            // The error code goes into the WnsCode slot, while BizCode is 0, the body is null and
            // fromServer is false.
            rsp.setWnsCode(errCode);
            rsp.setBusiBuff((byte[])null);
            rsp.setBizCode(0);
            rsp.setErrMsg(errMsg);
            rsp.setFromServer(false);
            rsp.setSucceeded(false);
            Logger.w(this.task.servant.logTag, "END Transfer(F) => " + rsp);
            this.task.callback.onResponse(rsp.toBundle());
         } catch (RemoteException ex) {
            Logger.i(this.task.servant.logTag, "透传回调远端异常", ex);
         }

      }
   }
}
