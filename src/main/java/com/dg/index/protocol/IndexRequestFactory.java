/*
 * Builds one remote-call task per request type; every task shares the application context and app
 * key given at construction. Each task subclasses TafCall with its own operation string. In
 * writeRequest it puts the request object into the packet under "stReq". In readResponse it reads
 * the "stRsp" entry into a small result holder. A caller builds a request struct and obtains a
 * task from the matching new...Task method.
 */
package com.dg.index.protocol;

import android.content.Context;

public final class IndexRequestFactory {
	private final String appKey;
	private final Context context;

	public IndexRequestFactory(Context context, String appKey) {
		// Keeps the application context rather than the one passed in, so an Activity handed to
		// the factory is not held for the factory's lifetime. A null context throws here.
		this.context = context.getApplicationContext();
		this.appKey = appKey;
	}

	/**
	 * The request is stored by reference, so changes made to it before writeRequest runs are
	 * included in the packet.
	 */
	public GetDrawIconsTask newDrawIconsTask(GetDrawIconsReq req) {
		return new GetDrawIconsTask(this.context, this.appKey, req);
	}

	public GetIndexListTask newIndexListTask(GetIndexListReq req) {
		return new GetIndexListTask(this.context, this.appKey, req);
	}

	public GetIndexTemplateTask newIndexTemplateTask(GetIndexTemplateReq req) {
		return new GetIndexTemplateTask(this.context, this.appKey, req);
	}

	public GetKPMSTask newKPMSTask(GetKPMSReq req) {
		return new GetKPMSTask(this.context, this.appKey, req);
	}

	/**
	 * Result holder that exposes only the decoded response struct.
	 */
	public static final class GetDrawIconsResult {
		public final GetDrawIconsRsp rsp;

		public GetDrawIconsResult(int ret, GetDrawIconsRsp rsp) {
			this.rsp = rsp;
		}
	}

	public static final class GetDrawIconsTask extends com.velrodor.taf.call.TafCall<IndexRequestFactory.GetDrawIconsResult> {
		private final GetDrawIconsReq req;

		public GetDrawIconsTask(Context context, String appKey, GetDrawIconsReq req) {
			// The operation string is the only thing that distinguishes this call from the other
			// three tasks at the TafCall level.
			super(context, appKey, "getDrawIcons");
			this.req = req;
		}

		@Override
		public IndexRequestFactory.GetDrawIconsResult readResponse(com.velrodor.taf.wup.WupPacket packet) {
			// "stRsp" is read with a fresh empty GetDrawIconsRsp as its second argument. The int
			// under the empty key is read with 0 alongside it and passed to the result as ret.
			return new IndexRequestFactory.GetDrawIconsResult(packet.get("", 0), packet.get("stRsp", new GetDrawIconsRsp()));
		}

		@Override
		public void writeRequest(com.velrodor.taf.wup.WupPacket packet) {
			// All four tasks put their request under the same "stReq" key, and all read their
			// response from "stRsp".
			packet.put("stReq", this.req);
		}
	}

	public static final class GetIndexListResult {
		public final GetIndexListRsp rsp;

		public GetIndexListResult(int ret, GetIndexListRsp rsp) {
			this.rsp = rsp;
		}
	}

	public static final class GetIndexListTask extends com.velrodor.taf.call.TafCall<GetIndexListResult> {
		private final GetIndexListReq req;

		public GetIndexListTask(Context context, String appKey, GetIndexListReq req) {
			// Same structure as GetDrawIconsTask; only the operation string and the request and
			// response types differ.
			super(context, appKey, "getIndexList");
			this.req = req;
		}

		@Override
		public IndexRequestFactory.GetIndexListResult readResponse(com.velrodor.taf.wup.WupPacket packet) {
			// A new empty GetIndexListRsp is created on every call, so results never share a
			// response object.
			return new IndexRequestFactory.GetIndexListResult(packet.get("", 0), packet.get("stRsp", new GetIndexListRsp()));
		}

		@Override
		public void writeRequest(com.velrodor.taf.wup.WupPacket packet) {
			packet.put("stReq", this.req);
		}
	}

	public static final class GetIndexTemplateResult {
		public final GetIndexTemplateRsp rsp;

		public GetIndexTemplateResult(int ret, GetIndexTemplateRsp rsp) {
			this.rsp = rsp;
		}
	}

	public static final class GetIndexTemplateTask extends com.velrodor.taf.call.TafCall<GetIndexTemplateResult> {
		private final GetIndexTemplateReq req;

		public GetIndexTemplateTask(Context context, String appKey, GetIndexTemplateReq req) {
			// Operation string for the template lookup call.
			super(context, appKey, "getIndexTemplate");
			this.req = req;
		}

		@Override
		public IndexRequestFactory.GetIndexTemplateResult readResponse(com.velrodor.taf.wup.WupPacket packet) {
			return new IndexRequestFactory.GetIndexTemplateResult(packet.get("", 0), packet.get("stRsp", new GetIndexTemplateRsp()));
		}

		@Override
		public void writeRequest(com.velrodor.taf.wup.WupPacket packet) {
			packet.put("stReq", this.req);
		}
	}

	public static final class GetKPMSResult {
		public final GetKPMSRsp rsp;

		public GetKPMSResult(int ret, GetKPMSRsp rsp) {
			this.rsp = rsp;
		}
	}

	public static final class GetKPMSTask extends com.velrodor.taf.call.TafCall<IndexRequestFactory.GetKPMSResult> {
		private final GetKPMSReq req;

		public GetKPMSTask(Context context, String appKey, GetKPMSReq req) {
			// Operation string for the KPMS call.
			super(context, appKey, "getKPMS");
			this.req = req;
		}

		@Override
		public IndexRequestFactory.GetKPMSResult readResponse(com.velrodor.taf.wup.WupPacket packet) {
			// Follows the same "stRsp" and empty-key pattern as the other three tasks.
			return new IndexRequestFactory.GetKPMSResult(packet.get("", 0), packet.get("stRsp", new GetKPMSRsp()));
		}

		@Override
		public void writeRequest(com.velrodor.taf.wup.WupPacket packet) {
			packet.put("stReq", this.req);
		}
	}
}
