/*
 * Stand-in for the Mitake market-data SDK's L2TickResponseV2 (no registry serves the Mitake SDK):
 * the type of a request's answer. With no Mitake server no answer is ever made, so it holds
 * nothing.
 */
package com.mitake.core.response;

public class L2TickResponseV2 {
}
