/*
 * Wraps the getUserOrderCount remote call. The API object holds an application context and a
 * servant name, and createCountTask builds a TafCall task from them plus a request. The task puts
 * the request into the outgoing packet under "req". parseResponse turns the reply packet into a
 * UserOrderCountResult that pairs a decoded int with the decoded GetUserOrderCountRsp.
 */
package com.velrodor.taf.protocol.Order;

import android.content.Context;

import com.velrodor.taf.call.TafCall;
import com.velrodor.taf.wup.WupPacket;

/**
 *  quick query api for GetUserOrderCount
 */
public final class UserOrderCountApi {

  private final Context context; //context in Task
  private final String serverName;  //servant

  public UserOrderCountApi(Context ctx, String servant) {
      // Keeping the application context instead of ctx means the API does not hold a reference to
      // the caller's own context object.
      this.context = ctx.getApplicationContext();
      this.serverName = servant;
  }

  //获取请求接口 getUserOrderCount
  public UserOrderCountTask createCountTask(GetUserOrderCountReq req)  {
      return new UserOrderCountTask(this.context, this.serverName, req);
  }


  // 获取结果
  public final static class UserOrderCountResult {

      public final int count;
      public final GetUserOrderCountRsp rsp;

      public UserOrderCountResult(int count, GetUserOrderCountRsp rsp) {
          this.count = count;
          this.rsp = rsp;
      }

  }

  public final static class UserOrderCountTask extends TafCall<UserOrderCountResult> {

      private final GetUserOrderCountReq req;

      public UserOrderCountTask(Context context, String servant, GetUserOrderCountReq req) {
          // The servant comes from the owning API, and the fixed string names the remote operation
          // this task calls.
          super(context, servant, "getUserOrderCount");
          this.req = req;
      }

      @Override
      public void writeRequest(WupPacket encoder) {
          encoder.put("req", this.req);
      }

      @Override
      public UserOrderCountResult parseResponse(WupPacket decoder) {
          // 默认 ret =0
          int ret = decoder.get("", 0);
          // The int read under the empty key becomes the result's count; it is stored separately
          // and is not a field of rsp.
          GetUserOrderCountRsp rsp = decoder.get(
                  "rsp", new GetUserOrderCountRsp());
          return new UserOrderCountResult(ret, rsp);
      }
  }

}
