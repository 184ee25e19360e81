/*
 * Declares an empty class with no fields or methods.
 */
package com.velrodor.h2.account.model;

public class Placeholder {
}
