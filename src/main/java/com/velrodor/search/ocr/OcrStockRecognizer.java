/*
 * Sends one picture to the remote OCR service named "commocr" and turns any stocks it recognizes
 * into OcrStock objects. recognize builds an OCRReq from the recognition type, the device and
 * login info and the picture bytes, then queues the call. When onResponse runs, it fills a new
 * OcrStockRecognizer and posts it to the UI thread through OcrCallback. resultCode becomes 0 only
 * for a successful response, and stocks is filled only when that response carries a stock list.
 */
package com.velrodor.search.ocr;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.velrodor.common.ChatRoomVisibilityState;
import com.velrodor.taf.TAFCache;
import com.velrodor.taf.call.TafCall;
import com.velrodor.taf.call.TafCallback;
import com.velrodor.taf.call.TafResponse;
import com.velrodor.taf.protocol.COMM.BaseInfo;
import com.velrodor.taf.protocol.COMM.OCRManager;
import com.velrodor.taf.protocol.COMM.OCRReq;
import com.velrodor.taf.protocol.COMM.PicInfo;
import com.velrodor.taf.protocol.COMM.StockInfo;
import com.velrodor.taf.util.AppUtils;
import com.velrodor.base.thread.UiThread;

import java.util.ArrayList;

public class OcrStockRecognizer {
    /**
     * One recognized stock, passed between components as a Parcelable. Equality and hashing use
     * only stockName and stockCode, so martType plays no part in them.
     */
    public static class OcrStock implements Parcelable {

        public static final Creator<OcrStock> CREATOR = new Creator<OcrStock>() {
            public OcrStock createFromParcel(Parcel in) {
                return new OcrStock(in);
            }

            public OcrStock[] newArray(int size) {
                return new OcrStock[size];
            }
        };

        public int martType;

        public String stockCode;

        public String stockName;

        /**
         * Starts with martType 0 and empty strings rather than nulls. Instances read back from a
         * Parcel may still hold null strings.
         */
        public OcrStock() {
            martType = 0;
            stockCode = "";
            stockName = "";
        }

        /**
         * Two stocks with the same name and code but different martType count as equal. Two null
         * names also match, while a null against a non-null name does not.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            // Compares exact classes, so an instance of a subclass never equals an OcrStock.
            if (OcrStock.class != obj.getClass())
                return false;
            OcrStock other = (OcrStock) obj;
            if (stockName == null) {
                if (other.stockName != null)
                    return false;
            } else if (!stockName.equals(other.stockName))
                return false;
            if (stockCode == null) {
                if (other.stockCode != null)
                    return false;
            } else if (!stockCode.equals(other.stockCode))
                return false;
            return true;
        }

        /**
         * Hashes the same two fields that equals compares, name first and then code, with null
         * counted as 0. This keeps equal objects at equal hashes.
         */
        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((stockName == null) ? 0 : stockName.hashCode());
            result = prime * result + ((stockCode == null) ? 0 : stockCode.hashCode());
            return result;
        }

        public int describeContents() {
            return 0;
        }

        /**
         * Writes the int first and then code and name. The Parcel constructor below must read them
         * back in exactly this order.
         */
        public void writeToParcel(Parcel out, int flags) {
            out.writeInt(martType);
            out.writeString(stockCode);
            out.writeString(stockName);
        }

        public OcrStock(Parcel in) {
            martType = in.readInt();
            stockCode = in.readString();
            stockName = in.readString();
        }
    }

    public static class OcrConfig {
        public static int DEFAULT_VALUE = 1;
    }

    public interface OcrCallback {
        void onResult(OcrStockRecognizer recognizer);
    }

    /**
     * Stays -1 from the constructor unless the response succeeds; isSuccess is true only when it
     * is 0.
     */
    public int resultCode;

    /**
     * Stays null when the response has no stock list. It is empty, not null, when the list exists
     * but has no entries.
     */
    public ArrayList<OcrStock> stocks;

    public OcrStockRecognizer() {
        resultCode = -1;
    }

    public boolean isSuccess() {
        return resultCode == 0;
    }

    /**
     * ocrIdentifyId becomes the request type, and bmp and name become the picture content and file
     * name. The callback runs later on the UI thread, not inside this call.
     */
    public static void recognize(Context context, int ocrIdentifyId, String name, byte[] bmp,
            final OcrCallback callback) {
        // 请求参数
        OCRReq ocrReq;
        BaseInfo baseInfo;
        PicInfo picInfo;

        ocrReq = new OCRReq();
        ocrReq.eType = ocrIdentifyId;

        baseInfo = new BaseInfo();
        baseInfo.sGuid = TAFCache.getGuid(context);
        baseInfo.sXua = TAFCache.getLoginInfo(context);
        // The IMEI is filled only when ChatRoomVisibilityState.isDeviceInfoVisible returns true; otherwise
        // an empty string is sent.
        baseInfo.sImei = ChatRoomVisibilityState.isDeviceInfoVisible(context) ? AppUtils.getImei(context) : "";
        ocrReq.stInfo = baseInfo;

        picInfo = new PicInfo();
        picInfo.eFileType = 1;
        picInfo.vtContent = bmp;
        picInfo.sPicName = name;
        ocrReq.stContent = picInfo;

        OCRManager commOCR = new OCRManager(context, "commocr");

        // 创建请求
        TafCall<OCRManager.OCRResult> ocrCall = commOCR.createRequest(ocrReq);
        ocrCall.enqueue(new TafCallback<OCRManager.OCRResult>() {
            @Override
            public void onResponse(TafCall<OCRManager.OCRResult> config, TafResponse<OCRManager.OCRResult> response) {
                // A new result object is made for each response. On an unsuccessful response it
                // keeps resultCode -1 and null stocks, and is still delivered.
                final OcrStockRecognizer result = new OcrStockRecognizer();
                // 请求成功
                if (response.isSuccess()) {
                    result.resultCode = 0;
                    // 结果不为空
                    if (response.result != null && response.result.rsp != null) {
                        int ocrIdentifyId;
                        ocrIdentifyId = response.result.rsp.eType;
                        if (response.result.rsp.stockOCRRsp != null && response.result.rsp.stockOCRRsp.vtStks != null) {
                            ArrayList<OcrStock> stocks = new ArrayList<>();
                            StockInfo[] vtStks = response.result.rsp.stockOCRRsp.vtStks;
                            // Copies each StockInfo into an OcrStock field by field, keeping the
                            // server's order.
                            for (int j = 0; j < vtStks.length; j++) {
                                StockInfo stockInfo = vtStks[j];
                                OcrStock ocrStock = new OcrStock();
                                ocrStock.martType = stockInfo.iMartType;
                                ocrStock.stockCode = stockInfo.sStkCode;
                                ocrStock.stockName = stockInfo.sStkName;
                                stocks.add(ocrStock);
                            }
                            result.stocks = stocks;
                        }
                        if (response.result.rsp.commOCRRsp != null) {
                            String conetnt = response.result.rsp.commOCRRsp.sContent;
                        }
                    }
                }
                // Posting moves the callback off the network callback thread, so callers may touch
                // views directly in onResult.
                UiThread.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(result);
                    }
                });
            }
        });
    }
}
