/*
 * Builds the one call for rising-reason data. The factory keeps the application context and app
 * key, and RasingReasonCall writes one RasingReasonReq under "req". It reads the reply into a
 * RasingReasonResult.
 */
package com.velrodor.taf.protocol.News;

import android.content.Context;

import com.velrodor.taf.call.TafCall;
import com.velrodor.taf.wup.WupPacket;

public final class RasingReasonFactory {
	 	private final Context context;
	    private final String appKey;

	    public RasingReasonFactory(Context context, String appKey)
	    {
	        this.context = context.getApplicationContext();
	        this.appKey = appKey;
	    }
	    
	    public RasingReasonCall createRasingReasonCall(final RasingReasonReq req) {
	        return new RasingReasonCall(context, appKey, req);
	    }
	    
	    public static final class RasingReasonCall extends TafCall<RasingReasonResult> {
	        private final RasingReasonReq request;
	        
	        public RasingReasonCall(final Context context, final String appKey, final RasingReasonReq request) {
	            // "getRasingReasonBs" goes to TafCall together with the context and key; it is the
	            // only operation string in this factory.
	            super(context, appKey, "getRasingReasonBs");
	            
	            this.request = request;
	        }
	        
	        @Override
	        public void writeRequest(final WupPacket pkg) {
	            pkg.put("req", this.request);
	        }
	        
	        @Override
	        public RasingReasonResult readResponse(final WupPacket pkg) {
	            // Reads the body from the "res" entry, not the "rsp" key the news calls use, with
	            // a new RasingReasonRes as fallback.
	            return new RasingReasonResult(pkg.get("", 0), pkg.get("res", new RasingReasonRes()));
	        }
	    }
	    
	    /**
	     * Keeps only the response body: the int passed to the constructor is not stored, so it
	     * cannot be read from this object.
	     */
	    public static final class RasingReasonResult {
	        public final RasingReasonRes response;
	        
	        public RasingReasonResult(final int resultCode, final RasingReasonRes response) {
	        	this.response = response;
	        }
	    }

}
