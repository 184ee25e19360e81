package com.velrodor.orm;

/**
 * Base of records that are also parsed from server JSON; stored like any {@link OrmRecord}.
 */
public abstract class OrmEntity extends OrmRecord {
}
