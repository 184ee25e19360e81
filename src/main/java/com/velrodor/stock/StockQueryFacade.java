/*
 * Runs two asynchronous stock queries, one for a date's new listings and one for a customer's
 * winning lots, and delivers each as a StockResult on the main thread. The static entry points
 * fetch a lazily created shared StockDataManager, which builds the request, enqueues it on
 * StockRequestFactory and, in the response callback, copies each non-null entry into a StockItem.
 * Every response, failed or not, ends in notifyResult, so a non-null callback always receives a
 * result.
 */
package com.velrodor.stock;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.velrodor.base.encrypt.UPSM;
import com.velrodor.taf.call.TafResponse;
import com.velrodor.taf.call.TafCall;
import com.velrodor.taf.call.TafCallback;
import com.velrodor.taf.protocol.HAZQ.NewStock;
import com.velrodor.taf.protocol.HAZQ.NewStockReq;
import com.velrodor.taf.protocol.HAZQ.NewStockRsp;
import com.velrodor.taf.protocol.HAZQ.StockRequestFactory;
import com.velrodor.taf.protocol.HAZQ.WinLots;
import com.velrodor.taf.protocol.HAZQ.WinLotsReq;
import com.velrodor.taf.protocol.HAZQ.WinLotsRsp;

import java.util.ArrayList;
import java.util.List;

public class StockQueryFacade {
    public interface StockCallback {
        void onResult(StockResult result);
    }
    /**
     * Holds the request factory and a main-looper Handler shared by every query; a single instance
     * is kept in a static field.
     */
    private static class StockDataManager {
        private Handler mainHandler;
        private StockRequestFactory service;

        /**
         * volatile so the double-checked creation in getInstance publishes a fully built object to
         * other threads.
         */
        private static volatile StockDataManager instance;

        private StockDataManager(Context ctx) {
            this.service = new StockRequestFactory(ctx, "haCfgData");
            this.mainHandler = new Handler(Looper.getMainLooper());
        }

        /**
         * Only the Context passed on the first call is used; once the instance exists, later
         * contexts are ignored.
         */
        static StockDataManager getInstance(Context context) {
            if(instance == null) {
                synchronized (StockDataManager.class) {
                    // Checked again inside the lock so two threads that both saw null still create
                    // only one instance.
                    if(instance == null) {
                        instance = new StockDataManager(context);
                    }
                }
            }
            return instance;
        }

        /**
         * Sends the date unchanged and maps each NewStock to a StockItem with code, name, closing
         * price, exchange type and stock type.
         */
        private void queryNewStocks(String date, final StockCallback callback) {
            NewStockReq req = new NewStockReq();
            req.date = date;

            service.getNewStock(req).enqueue(new TafCallback<StockRequestFactory.NewStockResult>(){
				@Override
				public void onResponse(TafCall<StockRequestFactory.NewStockResult> call, TafResponse<StockRequestFactory.NewStockResult> response) {
					StockResult result = new StockResult();
					if(response.isSuccess()
							&& response.result != null) {
						NewStockRsp rsp = response.result.newStockRsp;
						if(rsp != null) {
							NewStock[] newStocks = rsp.vNewStockList;
							// resultCode is set only for a non-empty list, so a successful reply
							// with no stocks still reaches the callback with resultCode -1 and
							// null items.
							if(newStocks != null
									&& newStocks.length > 0) {
								result.resultCode = rsp.iRet;
                                String msg = rsp.sMsg;
								List<StockItem> items = new ArrayList<StockItem>();
								for(int i = 0; i < newStocks.length; i++) {
									NewStock item = newStocks[i];
									// Null entries are skipped, so three entries with one null
									// yield two items.
									if(item == null) continue;
									StockItem target = new StockItem();
									target.code = item.stock_code;
									target.name = item.stock_name;
                                    String marketDate = item.market_date;
									target.price = item.close_price;
									target.exchangeType = item.exchange_type;
									target.stockType = item.stype;

									items.add(target);
								}
								result.items = items;
							}
						}
					}
					// Reached on every path, so the callback fires once per response even when
					// nothing was parsed.
					notifyResult(callback, result);
				}
            });
        }

        /**
         * Builds the request from the customer number and maps each WinLots entry to a StockItem
         * with code, name, price, amount and stock type.
         */
        private void queryWinLots(String custNo, final StockCallback callback) {
            WinLotsReq req = new WinLotsReq();
            // A null or empty number is sent as an empty string instead of being encrypted.
            if(TextUtils.isEmpty(custNo)) {
                req.cust_no = "";
            } else {
                // the customer number is encrypted with the server's public key before it is sent
                req.cust_no = UPSM.encrypt("048159e5f4e6b4aeddeed06cf592ac72bd816fb4feaeb5c2c186ae976eae51a0b1efe56cac30e902c791517a1b11159c933a56cd3ee488ae5568dfce52a71d5380", custNo, 0, true);
            }

            service.getWinLots(req).enqueue(new TafCallback<StockRequestFactory.WinLotsResult>(){
                @Override
                public void onResponse(TafCall<StockRequestFactory.WinLotsResult> call, TafResponse<StockRequestFactory.WinLotsResult> response) {
                    StockResult result = new StockResult();
                    if(response.isSuccess()
                            && response.result != null) {
                        WinLotsRsp rsp = response.result.winLotsRsp;
                        if(rsp != null) {
                            WinLots[] items = rsp.vWinLots;
                            // As with new stocks, a missing or empty lot list leaves resultCode at
                            // -1 and items null.
                            if(items != null
                                    && items.length > 0) {
                                result.resultCode = rsp.iRet;
                                String msg = rsp.sMsg;
                                List<StockItem> stockItems = new ArrayList<StockItem>();
                                for(int i = 0; i < items.length; i++) {
                                    WinLots item = items[i];
                                    // Null entries are dropped rather than mapped, so stockItems
                                    // can be shorter than the response array.
                                    if(item == null) continue;
                                    StockItem target = new StockItem();
                                    target.code = item.stock_code;
                                    target.name = item.stock_name;
                                    target.price = item.stock_price;
                                    target.amount = item.amount;
                                    String fundAccount = item.fund_account;
                                    target.stockType = item.stock_type;

                                    stockItems.add(target);
                                }
                                result.items = stockItems;
                            }
                        }
                    }
                    notifyResult(callback, result);
                }
            });
        }

        /**
         * Posting to the main looper runs the callback on the UI thread whatever thread delivered
         * the response; a null callback means the result is dropped.
         */
        private void notifyResult(final StockCallback callback, final StockResult result) {
            if(callback != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(result);
                    }
                });
            }
        }
    }

    /**
     * Returns at once; the result arrives later through callback on the main thread.
     */
    public static void queryNewStocks(Context context, String date, StockCallback callback) {
        StockDataManager.getInstance(context).queryNewStocks(date, callback);
    }

    /**
     * Returns at once; custNo may be null or empty, in which case an empty customer number is
     * sent.
     */
    public static void queryWinLots(Context context, String custNo, StockCallback callback) {
        StockDataManager.getInstance(context).queryWinLots(custNo, callback);
    }
}
