/*
 * Holds one magazine's identifier, subscribe-only flag, special flag and modified date as plain
 * strings behind getters and setters; being Serializable lets lists and arrays of it be written to
 * files and read back, as the offline store test does.
 */
package com.calvatia.metalam.model;

import java.io.Serializable;

/**
 * @class PdfInfo
 *        information of one magazine
 */
public class PdfInfo implements Serializable {

	/**
	 * All four fields stay null until set, and the flags are strings, so callers compare text
	 * values such as "0" rather than booleans.
	 */
	private String identifier;
	private String isSubscribeOnly;
	private String isSpecialFlag;
	private String modifiedDate;

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public String getIsSubscribeOnly() {
		return isSubscribeOnly;
	}

	public void setIsSubscribeOnly(String isSubscribeOnly) {
		this.isSubscribeOnly = isSubscribeOnly;
	}

	public String getIsSpecialFlag() {
		return isSpecialFlag;
	}

	public void setIsSpecialFlag(String isSpecialFlag) {
		this.isSpecialFlag = isSpecialFlag;
	}

	public String getModifiedDate() {
		return modifiedDate;
	}

	public void setModifiedDate(String modifiedDate) {
		this.modifiedDate = modifiedDate;
	}
}
