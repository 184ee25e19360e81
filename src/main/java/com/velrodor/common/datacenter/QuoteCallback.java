/*
 * Receives a DataCenterResult when a data-center request finishes.
 */
package com.velrodor.common.datacenter;

public interface QuoteCallback {
        void onResult(DataCenterResult result);
}
