package com.tencent.mv.service.reddot;

import GARNERIX.GetUndealCountRsp;

import com.qq.taf.jce.JceStruct;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.service.BusinessData;
import com.tencent.mv.service.JceListDecoder;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Map;

public class GetUndealCountDecoder implements JceListDecoder
{
	/**
	 * This static buffer is shared by every instance of the decoder.
	 */
	private static ByteArrayOutputStream buffer = new ByteArrayOutputStream(4096);

	public GetUndealCountDecoder()
	{
		Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
	}

	@Override
	public ArrayList<BusinessData> decodeList(JceStruct rsp)
	{
		GetUndealCountRsp response = (GetUndealCountRsp) rsp;
		ArrayList<BusinessData> list = new ArrayList<>();
		if (response != null)
		{
			QZoneLog.debug(GetUndealCountRequest.TAG, "splash rsp decode");
			BusinessData bizData = new BusinessData();

			// Clearing first keeps bytes from an earlier decode out of this entry's binary data.
			buffer.reset();
			try
			{
				ObjectOutputStream out = new ObjectOutputStream(buffer);
				out.writeObject(response);
				out.close();
			} catch (IOException e)
			{
				e.printStackTrace();
			}

			bizData.extra = response;
			bizData.setPrimeKey("GetUndealCount");
			// toByteArray copies the bytes out, so the reset below does not affect the stored
			// data.
			bizData.setBinaryData(buffer.toByteArray());
			bizData.setTimeStamp(Long.valueOf(System.currentTimeMillis()));
			buffer.reset();
			list.add(bizData);
		}

		return list;
	}

	@Override
	public Map<String, ArrayList<BusinessData>> decodeMap(JceStruct rsp)
	{
		return null;
	}
}
