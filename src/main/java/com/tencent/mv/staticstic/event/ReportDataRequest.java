/*
 * Builds a network request that carries a list of ReportData records and a CommpassData in one
 * ReportDataReq under the name "ReportData". A Parcel constructor and CREATOR let the request be
 * rebuilt from a Parcel.
 */
package com.tencent.mv.staticstic.event;

import GARNERIX.CommpassData;
import GARNERIX.ReportData;
import GARNERIX.ReportDataReq;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mv.protocol.request.TinNetworkRequest;

import java.util.ArrayList;

public class ReportDataRequest extends TinNetworkRequest {

    public ReportDataRequest(ArrayList<ReportData> dataList, CommpassData commpassData){
        super("ReportData", "Report", true);
        ReportDataReq reportDataReq = new ReportDataReq();
        reportDataReq.dataList = dataList;
        reportDataReq.compassData = commpassData;
        // The request body goes into the inherited req field that TinNetworkRequest holds.
        this.req = reportDataReq;
    }

    public ReportDataRequest(Parcel in) {
        super(in);
    }

    /**
     * Android looks up this static CREATOR field to recreate the request from a Parcel. It
     * delegates to the Parcel constructor above.
     */
    public static final Parcelable.Creator<ReportDataRequest> CREATOR = new ReportDataRequestCreator();

}
