/*
 * Stand-in for the Mitake market-data SDK's QuoteItem (no registry serves the Mitake SDK): a
 * stock's quote, of which the app sets and reads the code and the subtype.
 */
package com.mitake.core;

public class QuoteItem {
    public String id;
    public String subtype;
}
