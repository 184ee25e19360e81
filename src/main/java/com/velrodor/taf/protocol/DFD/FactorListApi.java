/*
 * Runs the factor-list call: createListFactorsTask wraps a GetFactorListReq in a ListFactorsTask.
 * Its buildRequest puts the request into the outgoing packet under stReq, and its parseResponse
 * turns the reply packet into a ListFactorsResult that holds a result code and a GetFactorListRsp.
 */
package com.velrodor.taf.protocol.DFD;

import android.content.Context;

import com.velrodor.taf.call.TafCall;
import com.velrodor.taf.wup.WupPacket;

public final class FactorListApi {

	private final Context context;
	private final String serviceName;

	public FactorListApi(final Context context, final String serviceName) {
		// Keeps the application context rather than the caller's, so a task built later does not
		// hold on to a shorter-lived context.
		this.context = context.getApplicationContext();
		this.serviceName = serviceName;
	}

	public ListFactorsTask createListFactorsTask(final GetFactorListReq req) {
		return new ListFactorsTask(this.context, this.serviceName, req);
	}

	public static final class ListFactorsTask extends TafCall<ListFactorsResult> {
		private final GetFactorListReq request;

		public ListFactorsTask(final Context context, final String serviceName, final GetFactorListReq request) {
			super(context, serviceName, "listFactors");
			this.request = request;
		}

		@Override
		public void buildRequest(final WupPacket packet) {
			packet.put("stReq", this.request);
		}

		@Override
		public ListFactorsResult parseResponse(final WupPacket packet) {
			return new ListFactorsResult(packet.get("", 0), packet.get("stRsp", new GetFactorListRsp()));
		}
	}

	public static final class ListFactorsResult {
		public final int resultCode;

		public final GetFactorListRsp response;

		public ListFactorsResult(final int resultCode, final GetFactorListRsp response) {
			this.resultCode = resultCode;
			this.response = response;
		}
	}
}
