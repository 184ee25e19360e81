/*
 * Builds typed remote calls for news data and defines the result types they return. The factory
 * holds one application context and app key, and hands them, with a caller's request object, to
 * one of six nested TafCall subclasses. Each call puts its request into a WupPacket under "req"
 * and builds its result from a packet: an int result code plus a response body. The call classes
 * differ only in the operation string passed to TafCall and in their request, response and result
 * types. ColumnBriefListCall and BriefListCall take the same NewsIdListReq and both yield a
 * NewsListRsp.
 */
package com.velrodor.taf.protocol.News;

import android.content.Context;

import com.velrodor.taf.call.TafCall;
import com.velrodor.taf.wup.WupPacket;

public final class NewsRequestFactory
{
    /**
     * Holds the application context derived in the constructor; every call this factory creates
     * receives this same context.
     */
    private final Context context;
    private final String appKey;

    public NewsRequestFactory(Context context, String appKey)
    {
        // Calling getApplicationContext means a null context fails here with a
        // NullPointerException, before any call can be created.
        this.context = context.getApplicationContext();
        this.appKey = appKey;
    }

    /**
     * The request is stored by reference and not copied or checked, so a null request or a later
     * change to it reaches the call as is.
     */
    public AgreementsCall createAgreementsCall(final AgreementRequest param){
			AgreementsCall call =new AgreementsCall(context, appKey, param);
			return call;
    }
    public ColumnBriefListCall createColumnBriefListCall(final NewsIdListReq req) {
        return new ColumnBriefListCall(context, appKey, req);
    }

    public BriefListCall createBriefListCall(final NewsIdListReq req) {
        return new BriefListCall(context, appKey, req);
    }

    public ColumnInfoCall createColumnInfoCall(final ColumnInfoReq req) {
        return new ColumnInfoCall(context, appKey, req);
    }

    public NewsListCall createNewsListCall(final NewsListReq req) {
        return new NewsListCall(context, appKey, req);
    }

    /**
     * Unlike the other list calls, this call's result carries a NewsIdListRsp instead of a
     * NewsListRsp.
     */
    public StocksNewsCall createStocksNewsCall(final stocksNewsReq req) {
        return new StocksNewsCall(context, appKey, req);
    }

       
    /**
     * Immutable holder whose two final fields are set once, from whatever readResponse obtained
     * from the packet.
     */
    public static final class ColumnBriefListResult {
        public final int resultCode;
        public final NewsListRsp rsp;
        
        public ColumnBriefListResult(final int resultCode, final NewsListRsp rsp) {
            this.resultCode = resultCode;
            this.rsp = rsp;
        }
    }

    public static final class BriefListResult {
        public final int resultCode;
        public final NewsListRsp rsp;
        
        public BriefListResult(final int resultCode, final NewsListRsp rsp) {
            this.resultCode = resultCode;
            this.rsp = rsp;
        }
    }

    public static final class ColumnInfoResult {
        public final int resultCode;
        public final ColumnInfoRsp rsp;
        
        public ColumnInfoResult(final int resultCode, final ColumnInfoRsp rsp) {
            this.resultCode = resultCode;
            this.rsp = rsp;
        }
    }

    public static final class NewsListResult {
        public final int resultCode;
        public final NewsListRsp rsp;
        
        public NewsListResult(final int resultCode, final NewsListRsp rsp) {
            this.resultCode = resultCode;
            this.rsp = rsp;
        }
    }

    /**
     * Its body type, NewsIdListRsp, sets it apart from the other list results in this file.
     */
    public static final class StocksNewsResult {
        public final int resultCode;
        public final NewsIdListRsp rsp;
        
        public StocksNewsResult(final int resultCode, final NewsIdListRsp rsp) {
            this.resultCode = resultCode;
            this.rsp = rsp;
        }
    }
    
    public static final class AgreementResult{
    	public final int resultCode;
    	public final AgreementResponse rsp;
    	public AgreementResult(final int resultCode,final AgreementResponse rsp){
    		this.resultCode=resultCode;
    		this.rsp=rsp;
    	}
    }
    
    /**
     * Wraps one AgreementRequest; only the "getAgreements" string and the AgreementResponse type
     * set it apart from the other calls here.
     */
    public static final class AgreementsCall extends TafCall<AgreementResult>{
    	private final AgreementRequest request;
    	public AgreementsCall(Context context, String appKey,AgreementRequest req) {
			super(context, appKey, "getAgreements");
			this.request=req;
		}

		@Override
		public void writeRequest(WupPacket pkg)
		{
			// All calls in this file write under the same "req" key, so the packet holds exactly
			// one request entry per call.
			pkg.put("req", request);
		}
		
		@Override
		public AgreementResult readResponse(WupPacket pkg)
		{
			// The result code comes from pkg.get with 0 as its fallback, and the body from the
			// "rsp" entry with a freshly built AgreementResponse as its fallback.
			return new AgreementResult(
					pkg.get("", 0),pkg.get("rsp", new AgreementResponse()));
		}
		
    }
   

    public static final class ColumnBriefListCall extends TafCall<ColumnBriefListResult> {
        private final NewsIdListReq request;
        
        public ColumnBriefListCall(final Context context, final String appKey, final NewsIdListReq request) {
            super(context, appKey, "getColumnBriefList");
            
            this.request = request;
        }
        
        @Override
        public void writeRequest(final WupPacket pkg) {
            pkg.put("req", this.request);
        }
        
        @Override
        public ColumnBriefListResult readResponse(final WupPacket pkg) {
            // The fallback NewsListRsp is constructed on every call, whether or not the packet
            // holds an "rsp" entry.
            return new ColumnBriefListResult(pkg.get("", 0), pkg.get("rsp", new NewsListRsp()));
        }
    }

    public static final class BriefListCall extends TafCall<BriefListResult> {
        private final NewsIdListReq request;
        
        public BriefListCall(final Context context, final String appKey, final NewsIdListReq request) {
            super(context, appKey, "getBriefList");
            
            this.request = request;
        }
        
        @Override
        public void writeRequest(final WupPacket pkg) {
            pkg.put("req", this.request);
        }
        
        @Override
        public BriefListResult readResponse(final WupPacket pkg) {
            return new BriefListResult(pkg.get("", 0), pkg.get("rsp", new NewsListRsp()));
        }
    }

    public static final class ColumnInfoCall extends TafCall<ColumnInfoResult> {
        private final ColumnInfoReq request;
        
        public ColumnInfoCall(final Context context, final String appKey, final ColumnInfoReq request) {
            super(context, appKey, "getColumnInfo");
            
            this.request = request;
        }
        
        @Override
        public void writeRequest(final WupPacket pkg) {
            pkg.put("req", this.request);
        }
        
        @Override
        public ColumnInfoResult readResponse(final WupPacket pkg) {
            return new ColumnInfoResult(pkg.get("", 0), pkg.get("rsp", new ColumnInfoRsp()));
        }
    }

    public static final class NewsListCall extends TafCall<NewsListResult> {
        private final NewsListReq request;
        
        public NewsListCall(final Context context, final String appKey, final NewsListReq request) {
            super(context, appKey, "getNewsList");
            
            this.request = request;
        }
        
        @Override
        public void writeRequest(final WupPacket pkg) {
            pkg.put("req", this.request);
        }
        
        @Override
        public NewsListResult readResponse(final WupPacket pkg) {
            return new NewsListResult(pkg.get("", 0), pkg.get("rsp", new NewsListRsp()));
        }
    }

    public static final class StocksNewsCall extends TafCall<StocksNewsResult> {
        private final stocksNewsReq request;
        
        public StocksNewsCall(final Context context, final String appKey, final stocksNewsReq request) {
            super(context, appKey, "getStocksNews");
            
            this.request = request;
        }
        
        @Override
        public void writeRequest(final WupPacket pkg) {
            pkg.put("req", this.request);
        }
        
        @Override
        public StocksNewsResult readResponse(final WupPacket pkg) {
            // Decodes the "rsp" entry as a NewsIdListRsp, matching the body type StocksNewsResult
            // declares.
            return new StocksNewsResult(pkg.get("", 0), pkg.get("rsp", new NewsIdListRsp()));
        }
    }
}
